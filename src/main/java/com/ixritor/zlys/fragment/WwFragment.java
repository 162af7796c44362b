/*
 * Shows a two-column grid of products for the category id passed in the fragment arguments. It
 * loads page 1, with up to 20 items, through the base presenter, and each successful response
 * replaces the list. Tapping an item opens a detail screen with its mall id and id. Tapping its
 * add control bumps a shared counter, posts an event and flies an icon from the tapped view toward
 * ShaoppingFragment.endLocation on a full-window overlay. An Integer event of 162 repeats the same
 * request. initlayout must run before initview and initdata, since both read the inflated view.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.ShaoppingAdapter;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.AllShaoppingBean;
import com.ixritor.zlys.myactivity.ProductLbActivity;
import com.ixritor.zlys.myactivity.SpxqActivity;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SpaceItemDecoration;
import com.ixritor.zlys.wegiht.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WwFragment extends BaseFragment {
    private ImageView ball;
    private RelativeLayout remore;
    View view;
    /**
     * Pager slot that this fragment's root is registered under; it stays 1 when the no-argument
     * constructor is used.
     */
    private int fragmentID = 1;
    public CustomViewPager vpz;
    private ViewGroup anim_mask_layout;//动画层
    private RecyclerView recycel;
    /**
     * Category id read from the "id" argument; it stays null when no arguments were supplied, and
     * it is sent as parent_type_id on every request.
     */
    String id;
    Bundle bundle;
    ShaoppingAdapter shaoppingAdapter;

    public WwFragment() {
    }

    /**
     * Keeps the pager and the slot so that initlayout can register the root view with the pager.
     */
    public WwFragment(int fragmentID, CustomViewPager vpz) {
        this.fragmentID = fragmentID;
        this.vpz = vpz;
    }

    @Override
    public void persenter() {

    }

    @Override
    public View initlayout(LayoutInflater mInflater, ViewGroup container) {
        view = mInflater.inflate(R.layout.alllaout, container, false);
        // Registers the inflated root with the pager under fragmentID when a pager was passed in.
        if (vpz != null) {
            vpz.setObjectForPosition(view, fragmentID);
        }
        return view;
    }

    @Override
    public void initview() {
        bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }

        remore = view.findViewById(R.id.remore);
        recycel = view.findViewById(R.id.recycela);

        // Request for the first page of up to 20 products in this category; the result arrives in
        // sucecess, which dismisses the progress dialog shown right after.
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "query_product_list");
        map.put("parent_type_id", id);
        map.put("page", "1");
        map.put("pageSize", "20");
        persenterimpl.posthttp("", map, AllShaoppingBean.class);
        showProgress(getActivity(), "加载中...");

    }

    @Override
    public void initlinsenter() {

    }

    @Override
    public void initdata() {
        // The adapter gets the same list instance that sucecess later clears and refills in place,
        // so notifyDataSetChanged is enough to redraw the grid.
        recycel.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycel.addItemDecoration(new SpaceItemDecoration(8));
        shaoppingAdapter = new ShaoppingAdapter(list, getActivity());
        recycel.setAdapter(shaoppingAdapter);
        shaoppingAdapter.setOnItemclick(new ShaoppingAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {
                Intent intent = new Intent(getActivity(), SpxqActivity.class);
                // Reads the item at the tapped position of the current list, so the position must
                // come from the adapter built over that list.
                intent.putExtra("mall_id", list.get(position).getMallId());
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void getposition1(int position, View view) {
                // Add path: bumps the shared counter in ZlApplication and posts the Integer 123 on
                // the default EventBus, which reEventBus here ignores since it reacts only to 162.
                // It then records the tapped view's window coordinates as the flight start.
                ZlApplication.number++;
                EventBus.getDefault().post(123);
                startLocation = new int[2];
                view.getLocationInWindow(startLocation);
                ball = new ImageView(getActivity());
                ball.setImageResource(R.mipmap.ic_launcher);
                // The background thread only sends message 0; the animation itself runs in
                // handler.handleMessage, on the thread whose looper the handler was bound to when
                // the fragment was built.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }).start();
            }
        });
        remore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ProductLbActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Reloads page 1 for the same category when the Integer 162 arrives; other integers and
     * non-Integer events are ignored. Unlike initview, it shows no progress dialog, though
     * sucecess still dismisses one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object eventBus) {
        if (eventBus instanceof Integer) {
            if ((Integer) eventBus == 162) {
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "query_product_list");
                map.put("parent_type_id", id);
                map.put("page", "1");
                map.put("pageSize", "20");
                persenterimpl.posthttp("", map, AllShaoppingBean.class);
            }
        }
    }

    /**
     * Window coordinates of the last tapped add control; getposition1 writes them and setAnim
     * reads them once the handler runs.
     */
    private int[] startLocation;

    /**
     * Handler() without arguments binds to the looper of the thread that creates the fragment.
     * Message 0 starts the fly animation using the ball and startLocation set just before.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                setAnim(ball, startLocation);
            }
        }
    };

    @Override
    public void sucecess(Object obj) {
        dismissProgress(getActivity());
        // Status "S" replaces the whole list with the returned products, so a repeated request
        // never duplicates items; any other status shows the server message instead.
        if (obj instanceof AllShaoppingBean) {
            AllShaoppingBean bean = (AllShaoppingBean) obj;
            if (bean.getIs_success().equals("S")) {
                list.clear();
                list.addAll(bean.getProductListVo().getProductInfoList());
                shaoppingAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(),bean.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String error) {
        dismissProgress(getActivity());
    }

    /**
     * Backing list shared with the adapter; it is only mutated, never reassigned.
     */
    ArrayList<AllShaoppingBean.ProductListVoBean.ProductInfoListBean> list =
            new ArrayList<AllShaoppingBean.ProductListVoBean.ProductInfoListBean>();


    /**
     * 商品添加到购物车
     *
     * @param v     做动画的小球
     * @param start 起点
     */
    private void setAnim(final View v, int[] start) {
        // Each call builds a new overlay on the window's decor view and adds the ball to it before
        // positioning the ball at the start point.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, start);
        // Offsets from the start to the target, with x shifted right by 40. For example, start
        // (100, 500) and endLocation (900, 80) give x = 900 - 100 + 40 = 840 and y = 80 - 500 =
        // -420.
        int x = ShaoppingFragment.endLocation[0] - start[0] + 40;
        int y = ShaoppingFragment.endLocation[1] - start[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, x, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        // X moves at constant speed while Y accelerates, so running both in one set bends the path
        // into a curve.
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, y);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        // false lets each child keep its own interpolator, and setDuration on the set gives both
        // children 800 ms.
        final AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);//动画的执行时间
        // The listener is attached after startAnimation, but the animation only starts on the next
        // draw, so onAnimationStart is still delivered.
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // The ball is hidden at the end; with fill-after off on the set, it would
                // otherwise snap back to its start point.
                v.setVisibility(View.GONE);
                set.cancel();
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * @Description: 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // The layer fills the decor view, so positions inside it match the window coordinates
        // taken from getLocationInWindow.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 将小球放到起点位置
     *
     * @param parent  动画层
     * @param view    小球
     * @param vloc    起点
     * @return 小球
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view, int[] vloc) {
        // The start point becomes the ball's left and top margins inside the full-window layer,
        // which places it over the tapped view; the same view object is returned.
        int x = vloc[0];
        int y = vloc[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }
}
