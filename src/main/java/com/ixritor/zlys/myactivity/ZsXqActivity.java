/*
 * Shows a detail screen with a title bar, an article body loaded into a WebView, a like toggle,
 * and a comment list that initData fills with two PlBean entries built in memory. Two full-screen
 * popups are inflated once in initview and reused: one for writing a comment, opened from repl,
 * and one for picking a report reason from list2, opened from rejb. Fields must be bound in
 * initview before initdata and initlisenter use them, and each popup's child views are looked up
 * again every time it opens. The server callbacks sucecess and error and the persenter hook do
 * nothing here.
 */
package com.ixritor.zlys.myactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyJbAdapter;
import com.ixritor.zlys.adapter.Zspladapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.PlBean;

import java.util.ArrayList;

public class ZsXqActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    /**
     * Views bound in initview; zan is the like icon, and its image follows the liked flag.
     */
    private ImageView head,sc,img,jvbao,zan,fx,scd,plb;
    private TextView name;
    private TextView yhpl;

    private TextView biaoti;
    private TextView ssz;
    private TextView allqb;
    private RecyclerView recycelview;
    /**
     * Comment rows for the main list; initData clears and refills it, and the adapter built there
     * is handed this same list.
     */
    ArrayList<PlBean> list=new ArrayList<>();
    private RelativeLayout repl;
    /**
     * popWindow holds the comment-entry layout and popWindow1 the report layout; each is created
     * once in initview and afterwards only shown and dismissed.
     */
    PopupWindow popWindow,popWindow1;
    private RelativeLayout refx;
    private RelativeLayout resc;
    private RelativeLayout rejb;
    private WebView web;
    View popview,popview1;
    /**
     * Replaced by a new adapter each time the report popup opens.
     */
    MyJbAdapter myJbAdapter;

    @Override
    public void persenter() {

    }


    /**
     * Report reason labels, shown four to a row in the report popup, so eleven entries give rows
     * of 4, 4 and 3. They are added in initview, so a second initview call would add them twice.
     */
    ArrayList<String> list2=new ArrayList<>();
    @Override
    public void initview() {

        list2.add("不感兴趣");
        list2.add("标题夸张");
        list2.add("低俗色情");

        list2.add("过时新闻");
        list2.add("题文不符");
        list2.add("虚假谣言");
        list2.add("歧视诋毁");
        list2.add("广告软文");
        list2.add("内容缺失");
        list2.add("令人反感");
        list2.add("自定义");

        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        head = (ImageView) findViewById(R.id.head);
        name = (TextView) findViewById(R.id.name);
        sc = (ImageView) findViewById(R.id.sc);
        biaoti = (TextView) findViewById(R.id.biaoti);
        img = (ImageView) findViewById(R.id.img);
        web = (WebView) findViewById(R.id.web);
        jvbao = (ImageView) findViewById(R.id.jvbao);
        rejb = (RelativeLayout) findViewById(R.id.rejb);
        ssz = (TextView) findViewById(R.id.ssz);
        zan = (ImageView) findViewById(R.id.zan);
        yhpl = (TextView) findViewById(R.id.yhpl);
        allqb = (TextView) findViewById(R.id.allqb);
        recycelview = (RecyclerView) findViewById(R.id.recycelview);
        plb = (ImageView) findViewById(R.id.plb);
        // plb, repl, fx, refx, scd and resc send clicks to this activity's onClick, which does
        // nothing. A View keeps only one click listener, so whichever setOnClickListener on repl
        // runs last, here or in initlisenter, is the one that acts.
        plb.setOnClickListener(this);
        repl = (RelativeLayout) findViewById(R.id.repl);
        repl.setOnClickListener(this);
        fx = (ImageView) findViewById(R.id.fx);
        fx.setOnClickListener(this);
        refx = (RelativeLayout) findViewById(R.id.refx);
        refx.setOnClickListener(this);
        scd = (ImageView) findViewById(R.id.scd);
        scd.setOnClickListener(this);
        resc = (RelativeLayout) findViewById(R.id.resc);
        resc.setOnClickListener(this);
        // Inflated with a null parent, so the root's own layout params are dropped and the
        // PopupWindow size decides.
        popview=LayoutInflater.from(this).inflate(R.layout.ppopwindow,null);
        // -1 is MATCH_PARENT for both width and height, so the popup fills the window.
        popWindow=new PopupWindow(popview, -1,-1);
        // Panning the window when the keyboard opens, together with INPUT_METHOD_NEEDED, keeps the
        // comment field in view while typing.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popview1=LayoutInflater.from(this).inflate(R.layout.jbpopwindow,null);
        popWindow1=new PopupWindow(popview1, -1,-1);
        popWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow1.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void initdata() {
        titlename.setText("详情");
        // initData needs recycelview, so initview must have run first. RecyclerView lays out
        // nothing until it has a layout manager, so setting one on the next line, after the
        // adapter, still works.
        initData(1);
        recycelview.setLayoutManager(new LinearLayoutManager(this));
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // liked starts false, so the first tap sets it and shows guanzhu1, and the next
                // tap goes back to guanzhu.
                if(liked){
                    liked=false;
                    zan.setImageResource(R.drawable.guanzhu);
                }else{
                    liked=true;
                    zan.setImageResource(R.drawable.guanzhu1);
                }
            }
        });

        web.loadUrl("http://www.shop.example/goods/goods_content?gid=402");
    }

    @Override
    public void initlisenter() {
         repl.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Making the popup focusable lets its EditText receive the keyboard and lets the
                 // back key close the popup.
                 popWindow.setContentView(popview);
                 popWindow.setFocusable(true);
                 popWindow.showAsDropDown(recycelview,0,0);
                 // Child views are found and given new listeners on every open; each new listener
                 // replaces the previous one rather than stacking on it.
                 RelativeLayout cha=popview.findViewById(R.id.cha);
                  EditText ed_liuy = popview.findViewById(R.id.ed_ly);

              Button btn=popview.findViewById(R.id.btn);
                      btn.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              ed_liuy.getText().toString();
                              popWindow.dismiss();
                          }
                      });
                 cha.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         popWindow.dismiss();
                     }
                 });
             }
         });
        rejb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow1.setContentView(popview1);
                popWindow1.setFocusable(true);
                // Anchored just below rejb with no x or y offset.
                popWindow1.showAsDropDown(rejb,0,0);
                RelativeLayout cha=popview1.findViewById(R.id.cha);
                Button btn=popview1.findViewById(R.id.btn);
                // This local recycelview is the grid inside the popup, not the comment list field
                // with the same name.
                RecyclerView recycelview=popview1.findViewById(R.id.recycelview);
                recycelview.setLayoutManager(new GridLayoutManager(ZsXqActivity.this,4));
                // A new adapter over list2 on each open, so any state the previous adapter held is
                // dropped when the popup reopens.
                myJbAdapter = new MyJbAdapter(ZsXqActivity.this,list2);
                recycelview.setAdapter(myJbAdapter);
                myJbAdapter.notifyDataSetChanged();
                cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow1.dismiss();
                    }
                });
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // The tapped position goes straight back to the adapter's setColor, so the adapter
                // alone decides how the chosen reason is shown.
                myJbAdapter.setOnItemclick(new MyJbAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                          myJbAdapter.setColor(position);
                    }
                });

            }
        });

        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   finish();
            }
        });

    }
    @Override
    public int initlayout() {
        return R.layout.activity_zs_xq;
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * Builds two sample comments in memory rather than asking the server. Clearing the list first
     * keeps repeated calls from doubling the rows, and bean1 never gets a name, so it keeps
     * PlBean's default.
     */
    private void initData(int page) {
            list.clear();
            PlBean bean = new PlBean();
            bean.setId(0);
            bean.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
            bean.setContent("时间考虑的回复的空间是sldfjld的数据放到空间是你发的是看见你");
            bean.setTime("2019-03-02 16:37:28");
            bean.setName("呵呵");
        bean.setZan(999);
            PlBean bean1 = new PlBean();
        bean1.setId(1);
            bean1.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
            bean1.setContent("时间考虑的回复的空间是");
            bean1.setTime("2019-03-02 16:37:28");
        bean1.setZan(999);
            list.add(bean);
        list.add(bean1);

            // A new adapter is attached on each call, and both of its item callbacks are left
            // empty.
            Zspladapter zspladapte= new Zspladapter(list,this);
            recycelview.setAdapter(zspladapte);
            zspladapte.notifyDataSetChanged();

            zspladapte.setOnItmClick(new Zspladapter.OnItmClick() {
                @Override
                public void setData(int position) {

                }

                @Override
                public void setData1(int positon) {

                }
            });
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String s) {

    }

     boolean liked;



}
