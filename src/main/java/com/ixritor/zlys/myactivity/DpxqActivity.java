/*
 * Shows a shop's product grid and lets the user add items to the cart, with a ball that flies from
 * the tapped item to the cart button. gethttps fills a two-column RecyclerView through
 * ShaoppingXqAdapter. An add-to-cart tap raises the shared counter ZlApplication.number and posts
 * an Integer on EventBus so reEventBus refreshes the badge; it then hands the ball to the
 * main-thread handler, which runs setAnim. The sort popup under btn1 is sized from btn1's window
 * position, which onWindowFocusChanged records. initview must run before the other setup methods,
 * since they use the views it binds.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.ShaoppingXqAdapter;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.SpBean;
import com.ixritor.zlys.utils.SpaceItemDecoration;
import com.ixritor.zlys.wegiht.TopMiddlePopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DpxqActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back,serch,head,gz;
    private EditText ed_shaoppingname;
    private RelativeLayout adc,regz,ret,add1;
    private TextView name, fsnumber, gztext,numbers;
    private View v2, v3, v4, v6, v7;
    private RadioGroup rg;
    private RadioButton btn1,btn3,btn4,btn2;
    private RecyclerView recycel;
    private ViewGroup anim_mask_layout;
    /**
     * Price-order flag for btn3: false shows the down arrow and true the up arrow; it starts
     * false, so the first tap switches to up.
     */
    boolean boo1;
    private int[] startLocation;
    private ImageView ball;
    /**
     * Window position of btn1, filled in onWindowFocusChanged; it stays {0,0} until the window
     * first gains focus.
     */
    int[] endLocation1 = new int[2];
     /**
      * Display height in pixels, used to size the sort popup.
      */
     int height;
    TopMiddlePopup middlePopup;
    /**
     * Static, so every instance shares the latest size written by getScreenPixels.
     */
    public static int screenW,screenH;
    ShaoppingXqAdapter shaoppingAdapter;
      /**
       * Created on the main thread with the no-argument constructor, so messages are handled on
       * the main looper; message 0 starts the fly-to-cart animation with the ball and
       * startLocation fields set just before it is sent.
       */
      private android.os.Handler handler=new android.os.Handler(){
          @Override
          public void handleMessage(Message msg) {
              if (msg.what==0) {
                  setAnim(ball, startLocation);
              }
          }
      };
    /**
     * Built once on the first showPop and reused, so its height is fixed at that moment.
     */
    PopupWindow pop;
    @Override

    public void initview() {
        back = findViewById(R.id.back);
        serch = findViewById(R.id.serch);
        ed_shaoppingname = findViewById(R.id.ed_shaoppingname);
        adc = findViewById(R.id.adc);
        head = findViewById(R.id.head);
        name = findViewById(R.id.name);
        fsnumber = findViewById(R.id.fsnumber);
        gz = findViewById(R.id.gz);
        gztext = findViewById(R.id.gztext);
        regz = findViewById(R.id.regz);
        ret = findViewById(R.id.ret);
        v2 = findViewById(R.id.v2);
        btn1 = findViewById(R.id.btn1);
        v3 = findViewById(R.id.v3);
        btn2 = findViewById(R.id.btn2);
        v4 = findViewById(R.id.v4);
        btn3 = findViewById(R.id.btn3);
        v6 = findViewById(R.id.v6);
        btn4 = findViewById(R.id.btn4);
        v7 = findViewById(R.id.v7);
        rg = findViewById(R.id.rg);
        recycel = findViewById(R.id.recycel);
        numbers=findViewById(R.id.numbers);
        add1=findViewById(R.id.add1);
        // Only btn4 is routed to this activity's onClick; the other views get their own listeners
        // in initlisenter.
        btn4.setOnClickListener(this);
    }

    @Override
    public void initdata() {
                height = getWindowManager()
                .getDefaultDisplay().getHeight();
        getScreenPixels();
        // A zero count hides the badge; the text is still set so it is ready when the badge is
        // shown again.
        if (ZlApplication.number==0){

            numbers.setVisibility(View.GONE);
        }
        numbers.setText(""+ZlApplication.number);
        Drawable drawableRight;
        drawableRight = getResources().getDrawable(R.drawable.xiala);
        // setCompoundDrawables draws nothing unless bounds are set, so each icon gets an explicit
        // pixel size, here 25 by 30.
        drawableRight.setBounds(0, 0, 25, 30);
        btn1.setCompoundDrawables(null, null, drawableRight, null);
        Drawable drawableRight1;
        drawableRight1 = getResources().getDrawable(R.drawable.shaixuan);
        drawableRight1.setBounds(0, 0, 40, 45);
        btn4.setCompoundDrawables(null, null, drawableRight1, null);
        Drawable drawableRight3;
        drawableRight3 = getResources().getDrawable(R.drawable.price_down);
        drawableRight3.setBounds(0, 0, 30, 35);
        btn3.setCompoundDrawables(null, null, drawableRight3, null);
        // Builds the list once during setup; true goes to ShaoppingXqAdapter as its flat argument.
        gethttps(true);
    }

    @Override
    public void initlisenter() {
        //价格排序图标切换
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the arrow icon changes here; this listener does not reorder the list.
                if (boo1) {
                    Drawable drawableRight;
                    drawableRight = getResources().getDrawable(R.drawable.price_down);
                    drawableRight.setBounds(0, 0, 30, 35);
                    btn3.setCompoundDrawables(null, null, drawableRight, null);
                    boo1 = false;

                } else {
                    boo1 = true;
                    Drawable drawableRight;
                    drawableRight = getResources().getDrawable(R.drawable.price_up);
                    drawableRight.setBounds(0, 0, 30, 35);
                    btn3.setCompoundDrawables(null, null, drawableRight, null);
                }
            }
        });
        // Opens CartActivity from the cart button, which is also the landing point of the flying
        // ball.
        add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DpxqActivity.this, CartActivity.class));

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // btn1 opens the sort-option popup directly below itself.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showPop();

            }
        });
    }






    private void submit() {
        // validate
        String naem = ed_shaoppingname.getText().toString().trim();
        // Input is trimmed first, so text of only spaces counts as empty and only shows the hint
        // toast.
        if (TextUtils.isEmpty(naem)) {
            Toast.makeText(this, "搜索店铺内商品", Toast.LENGTH_SHORT).show();
            return;
        }


    }

    @Override
    public int initlayout() {
        return R.layout.activity_dpxq;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String err) {

    }

    @Override
    public void onClick(View v) {
        // btn4 is the only view given this listener, so this is the only branch that can run.
        switch (v.getId()){
            case R.id.btn4:

                 startActivity(new Intent(this,ErJiLbActivity.class));


                break;
        }
    }
    /**
     * Flies v from mStartLocation to the cart button add1 over 800 ms, then hides it; both
     * positions are window coordinates, so they can be subtracted directly.
     */
    private void setAnim(final View v, int[] mStartLocation) {
         anim_mask_layout = null;
         anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        // addViewToAnimLayout places the ball by margins equal to its window position, which lines
        // up because the layer fills the decor view from its top-left corner.
        final View view = addViewToAnimLayout(anim_mask_layout, v, mStartLocation);
        int[] mEndLocation = new int[2];// 存储动画结束位置的X，Y坐标
        add1.getLocationInWindow(mEndLocation);// add1是购物车按钮的布局

        //计算位移
        int endX = mEndLocation[0] - mStartLocation[0] + 40;// 动画位移的X坐标
        int endY = mEndLocation[1] - mStartLocation[1];// 动画位移的y坐标
        // The horizontal move runs at constant speed while the vertical move speeds up, so the
        // ball traces a falling curve rather than a straight line.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0,
                endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0,
                endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // false lets each child keep its own interpolator instead of a shared one, which the
        // curved path depends on; the 800 ms set on the set is passed to both children.
        final AnimationSet set = new AnimationSet(false);
        // The set does not hold its end position, so the ball does not stay drawn over the cart.
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the ball here is what clears it from the screen once it reaches the cart.
                v.setVisibility(View.GONE);
                set.cancel();
                animation.cancel();
            }
        });

    }
    // 创建动画层
    private ViewGroup createAnimLayout() {
        // The decor view is the window's root, so a layer added to it covers the whole window, not
        // just the content view.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        // Transparent so the layer does not hide the screen below it while the ball flies.
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    // 将小球添加到动画层
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins equal to the window coordinates place the ball at its starting point inside the
        // full-window layer.
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }








    /**
     * Builds the product list, sets up the grid and adapter, and wires item clicks; flat is passed
     * straight to ShaoppingXqAdapter.
     */
    public void gethttps(Boolean flat){


     ArrayList<SpBean> strings=new ArrayList<>();

        SpBean bean =new SpBean();
        bean.setId(0);
        bean.setName("张大千山水画");
        bean.setPrice(1);
        bean.setNumber(13);
        bean.setSpimg("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=211761082,2250084228&fm=26&gp=0.jpg");

        strings.add(bean) ;


        SpBean bean1=new SpBean();
        bean1.setId(1);
        bean1.setName("齐白石山水");
        bean1.setNumber(13);
        bean1.setPrice(1);
        bean1.setSpimg("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=211761082,2250084228&fm=26&gp=0.jpg");

        strings.add(bean1);

        SpBean bean2=new SpBean();
        bean2.setId(2);
        bean2.setName("齐白石山水");
        bean2.setPrice(1);
        bean2.setNumber(2);
        bean2.setSpimg("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=211761082,2250084228&fm=26&gp=0.jpg");
        // The same bean2 object is added seven times, giving nine items in all; a change to any of
        // those seven rows changes them all.
        strings.add(bean2);
        strings.add(bean2);
        strings.add(bean2);
        strings.add(bean2);
        strings.add(bean2);
        strings.add(bean2);
        strings.add(bean2);


        recycel.setLayoutManager(new GridLayoutManager(this, 2));
        // Only the first call adds spacing; adding a decoration on every call would stack another
        // 5 of spacing each time.
        if (recycel.getItemDecorationCount() == 0) {
            recycel.addItemDecoration(new SpaceItemDecoration(5));
        }
         shaoppingAdapter = new ShaoppingXqAdapter(strings, this,flat);
        recycel.setAdapter(shaoppingAdapter);

        shaoppingAdapter.setOnItemclick(new ShaoppingXqAdapter.OnItemclick() {
            @Override
            public void getposition(int number) {
                // Any item tap opens SpxqActivity; the position is not passed on.
                startActivity(new Intent(DpxqActivity.this,SpxqActivity.class));
            }

            @Override
            public void getposition1(int number, View view) {
                //购物车+1
                ZlApplication.number++;
                // The Integer's value is not read; reEventBus only checks the type and then uses
                // ZlApplication.number.
                EventBus.getDefault().post(123);
                startLocation = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
                // Window coordinates of the tapped view, the same system setAnim uses for add1.
                view.getLocationInWindow(startLocation);// 动画开始位置的X、Y坐标
                ball = new ImageView(DpxqActivity.this);// 动画用的小球
                ball.setImageResource(R.mipmap.ic_launcher);// 设置小球的图片

                // The thread only sends message 0, so setAnim still runs on the main thread
                // through handler, after this click returns.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }).start();


            }
        });
        shaoppingAdapter.notifyDataSetChanged();

    }
    //接受eventbus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object event) {         //threadMode 指定执行的线程为主线程
        // Events that are not Integers are ignored.
        if (event instanceof Integer){
            // Counts of 99 or more show "99+": e.g. 150 gives "99+", 5 gives "5", and 0 hides the
            // badge.
            if (ZlApplication.number>=99){
                numbers.setText("99+");
                numbers.setVisibility(View.VISIBLE);
            }else {
                if (ZlApplication.number==0){
                    numbers.setVisibility(View.GONE);
                }else {
                    numbers.setVisibility(View.VISIBLE);
                }
                numbers.setText(""+ZlApplication.number);
            }
        }

    }








    //下拉类别弹窗
    private void setPopup(int sortTYPE) {
        // middlePopup is only created here, and onItemClickListener dismisses it, so this must run
        // before any of its items can be tapped.
        middlePopup = new TopMiddlePopup(this,screenW, screenH, onItemClickListener, getItemsName(),sortTYPE);
    }
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.e("当前条目", "onItemClick: "+position );
            // Only logs the position and closes the popup; positions follow getItemsName order, 0
            // to 2.
            middlePopup.dismiss();

        }
    };

    /**
     * The three labels, in the order that sets their positions in the popup list.
     */
    private ArrayList<String> getItemsName() {
        ArrayList<String> names = new ArrayList<>();

        names.add("综合排序");
        names.add("好评优先");
        names.add("评论数从高到低");

        return names;
    }

    public void getScreenPixels() {
        // Fills the static screenW and screenH used when building TopMiddlePopup.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenW = displayMetrics.widthPixels;
        screenH = displayMetrics.heightPixels;

    }

    /**选择popwindow*/
    private void showPop() {
        //设置contentView
        if(pop == null){
            View contentView = LayoutInflater.from(this).inflate(R.layout.viewpop, null);
            // Height runs from just below btn1 to the bottom of the screen, less 30: e.g. height
            // 1920 and btn1 at y 300 give 1920 − 330 = 1590; if shown before the window first
            // gains focus, endLocation1 is still {0,0} and the height is 1890.
            pop = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT,height-(endLocation1[1]+30), true);
            pop.setAnimationStyle(R.style.PopupWindowAnimStyle);
            pop.setFocusable(true);
            pop.setTouchable(true);
            pop.setContentView(contentView);

            TextView zh = contentView.findViewById(R.id.zh);
            TextView hp = contentView.findViewById(R.id.hp);
            TextView gd = contentView.findViewById(R.id.gd);

            // Each of the three options only closes the popup.
            zh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pop.dismiss();

                }
            });

            hp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });

            gd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });




        }
        // 控制popupwindow显示的位置（根据组件）
        if(pop.isShowing()){

        }else {
            // Shown only when not already open, so tapping btn1 again does nothing while the popup
            // is visible.
            int[] location = new int[2];
            btn1.getLocationOnScreen(location);
            // With NO_GRAVITY, x and y are measured from the screen's top-left, so the popup's
            // left edge meets btn1's left edge and its top meets btn1's bottom edge.
            pop.showAtLocation(btn1, Gravity.NO_GRAVITY,location[0], location[1]+btn1.getHeight());
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on every focus change, gained or lost, so endLocation1 is refreshed often, but
        // pop keeps the height from its first build.
        super.onWindowFocusChanged(hasFocus);
        // 获取控件的位置，这个必须要在窗口加载完毕才可以正确获取高度、宽度 返回值 x,y 0,0为窗体的左上角
        btn1.getLocationInWindow(endLocation1);

    }
}
