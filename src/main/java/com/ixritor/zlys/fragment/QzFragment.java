/*
 * Builds a two-tab feed screen: under "圈子" a RecyclerView of posts from data, under "新闻" a
 * RecyclerView of news items from list, with only one list visible at a time. Both lists are
 * filled with fixed sample entries when listeners are set up, and each adapter picks a row layout
 * from the entry's type field (0–3, where 3 is a video row). Scrolling the 圈子 list moves
 * playPosition and calls MyAdapter.setPlay so that only the chosen video row starts its player.
 * Tab switches, onPause and an Integer 0 event on the EventBus all call setPuse on both adapters
 * to release playing video. Touch events from the host MainActivity are fed to a GestureDetector
 * whose onFling reports horizontal swipes.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.MainActivity;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.DnewsBean;
import com.ixritor.zlys.bean.QzBean;
import com.ixritor.zlys.myactivity.FbQzIconActivity;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.QzUpVidoActivity;
import com.ixritor.zlys.myactivity.QzxqActivity;
import com.ixritor.zlys.utils.TimeUtlis;
import com.ixritor.zlys.wegiht.CustomViewPager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * Fragment that also acts as the GestureDetector listener; initlayout passes this instance to the
 * detector, so only onFling's result matters here, and the other gesture callbacks report nothing
 * as handled.
 */
public class QzFragment extends BaseFragment implements GestureDetector.OnGestureListener {
    CustomViewPager vp;
    TabLayout tab;
    View view;
    PopupWindow numberpopWindow;
    View numberview;

    /**
     * Index into data of the row the scroll listener last chose to play; it starts at 0 to match
     * MyAdapter.play, and it is compared before each setPlay so the same row is not rebound twice.
     */
    int playPosition = 0;
    /**
     * lvVideo shows the 圈子 posts through MyAdapter and lvVido2 shows the news items through
     * MyAdapter1; the tab listener keeps exactly one of them visible.
     */
    private RecyclerView lvVideo, lvVido2;
    private MyAdapter adapter;
    MyAdapter1 adapter1;
    private LinearLayoutManager mLayoutManager, mLayoutManager1;
    /**
     * News entries read by MyAdapter1; the adapter reads this list directly, so it must be filled
     * before the adapter is attached.
     */
    private List<DnewsBean.Result1Bean> list;
    /**
     * 圈子 entries read by MyAdapter and also read by MyAdapter1's video rows and by both setPlay
     * methods; every position passed to those must be a valid index here.
     */
    private List<QzBean.ResultBean> data;
    ImageView fb;
    private static final int FLING_MIN_VELOCITY = 0;

    private static final int FLING_MIN_DISTANCE = 50;//移动最小距离


    /**
     * Inflates the root layout and hooks gestures: MainActivity forwards its touch events to the
     * registered listener, which passes them to the detector, which in turn calls this fragment's
     * onFling. The cast means the host activity must be MainActivity.
     */
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.quanzilaout, container, false);
        // The detector is captured by the anonymous listener below, so it lives as long as
        // MainActivity keeps that listener registered.
        GestureDetector mGestureDetector = new GestureDetector(getActivity(), this);
        MainActivity.MyOnTouchListener myOnTouchListener = new MainActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                return mGestureDetector.onTouchEvent(ev);
            }
        };

        ((MainActivity) getActivity()).registerMyOnTouchListener(myOnTouchListener);


        return view;
    }


    /**
     * Looks up the views from the root inflated in initlayout, so it must run after initlayout; it
     * also builds the menu popup once, which every later fb click reuses.
     */
    @Override
    public void initview() {
        fb = view.findViewById(R.id.fb);
        vp = view.findViewById(R.id.vpd);
        tab = view.findViewById(R.id.tab);
        lvVideo = view.findViewById(R.id.recycel);
        lvVido2 = view.findViewById(R.id.recycel2);
        numberview = LayoutInflater.from(getActivity()).inflate(R.layout.twsp_popwind, null);
        // The popup fills the whole window, so a tap anywhere outside its items lands on its own
        // content rather than on the list behind it.
        numberpopWindow = new PopupWindow(numberview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Adds the two tabs and switches lists on selection; the tab texts are compared below, so
     * renaming a tab here requires the same change in the listener.
     */
    @Override
    public void initdata() {

        // Keeps the selection indicator as wide as the tab text instead of the full tab.
        tab.setTabIndicatorFullWidth(false);
        tab.addTab(tab.newTab().setText("圈子"));
        tab.addTab(tab.newTab().setText("新闻"));

        // Only onTabSelected acts; re-selecting the current tab does nothing, so the visible list
        // and any playing video are left as they are.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Showing 圈子 hides the news list and releases video in the news adapter; the null
                // checks cover a selection that happens before the adapters are created in
                // initlinsenter.
                if (tab.getText().equals("圈子")) {
                    lvVideo.setVisibility(View.VISIBLE);
                    lvVido2.setVisibility(View.GONE);
                    if (adapter1 != null) {
                        adapter1.setPuse();
                    }

                } else if (tab.getText().equals("新闻")) {
                    // The mirror case: showing news hides 圈子 and releases video in the 圈子 adapter
                    // so it does not keep playing off screen.
                    lvVideo.setVisibility(View.GONE);
                    lvVido2.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.setPuse();
                    }

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Wires the fb menu, fills list and data with sample entries, and attaches both adapters; the
     * lists are assigned here, so both adapters and the scroll listener depend on this method
     * having run.
     */
    @Override
    public void initlinsenter() {

        // Each click re-shows the shared popup under fb and re-attaches the three item listeners,
        // replacing those from the previous click instead of adding more.
        fb.setOnClickListener(v -> {
            numberpopWindow.setContentView(numberview);
            // A focusable popup receives key and outside-touch events itself, so the back key
            // dismisses it before reaching the fragment's key listener.
            numberpopWindow.setFocusable(true);
            numberpopWindow.showAsDropDown(v, 0, 0);
            RelativeLayout re = numberview.findViewById(R.id.re);
            RelativeLayout re1 = numberview.findViewById(R.id.re1);
            RelativeLayout re2 = numberview.findViewById(R.id.re2);

            // re1 and re2 each open a screen and then dismiss the popup; re only dismisses, acting
            // as the cancel area.
            re1.setOnClickListener(v2 -> {
                startActivity(new Intent(getActivity(), FbQzIconActivity.class));
                numberpopWindow.dismiss();
            });

            re2.setOnClickListener(v1 -> {
                startActivity(new Intent(getActivity(), QzUpVidoActivity.class));
                numberpopWindow.dismiss();
            });

            re.setOnClickListener(v12 -> {
                numberpopWindow.dismiss();
            });
        });

        // Fresh lists on every call, so a second call discards earlier entries instead of
        // appending duplicates.
        data = new ArrayList<>();
        list = new ArrayList<>();


        // News sample: four entries with types 0, 1, 2 and 3 in that order, each type setting as
        // many images as its layout shows (type 0 one, type 1 two, types 2 and 3 three), so
        // MyAdapter1 gets one row of each layout.
        DnewsBean.Result1Bean result1Bean11 = new DnewsBean.Result1Bean();
        result1Bean11.setContent("学习是一种信仰,这话是对的.因为我们每个人要在这个世界上生存,必须要学习,学习是必要的");
        result1Bean11.setNewsdz("新闻网");
        result1Bean11.setImg1("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        result1Bean11.setPlnumber("120");
        result1Bean11.setZannumber("150");
        result1Bean11.setType(0);
        list.add(result1Bean11);

        DnewsBean.Result1Bean result1Bean = new DnewsBean.Result1Bean();
        result1Bean.setContent("学习是一种信仰,这话是对的.因为我们每个人要在这个世界上生存,必须要学习,学习是必要的");
        result1Bean.setNewsdz("新闻网");
        result1Bean.setImg1("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        result1Bean.setImg2("http://img4.imgtn.bdimg.com/it/u=1982148857,1224014957&fm=26&gp=0.jpg");
        result1Bean.setPlnumber("120");
        result1Bean.setZannumber("150");
        result1Bean.setType(1);
        list.add(result1Bean);

        DnewsBean.Result1Bean result1Bean1 = new DnewsBean.Result1Bean();
        result1Bean1.setContent("学习是一种信仰,这话是对的.因为我们每个人要在这个世界上生存,必须要学习,学习是必要的");
        result1Bean1.setNewsdz("新闻网");
        result1Bean1.setImg1("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        result1Bean1.setImg2("http://img4.imgtn.bdimg.com/it/u=1982148857,1224014957&fm=26&gp=0.jpg");
        result1Bean1.setImg3("http://img1.imgtn.bdimg.com/it/u=3591203423,751208130&fm=26&gp=0.jpg");
        result1Bean1.setPlnumber("120");
        result1Bean1.setZannumber("150");
        result1Bean1.setType(2);
        list.add(result1Bean1);

        DnewsBean.Result1Bean result1Bean2 = new DnewsBean.Result1Bean();
        result1Bean2.setContent("学习是一种信仰,这话是对的.因为我们每个人要在这个世界上生存,必须要学习,学习是必要的");
        result1Bean2.setNewsdz("新闻网");
        result1Bean2.setImg1("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        result1Bean2.setImg2("http://img4.imgtn.bdimg.com/it/u=1982148857,1224014957&fm=26&gp=0.jpg");
        result1Bean2.setImg3("http://img1.imgtn.bdimg.com/it/u=3591203423,751208130&fm=26&gp=0.jpg");
        result1Bean2.setPlnumber("120");
        result1Bean2.setZannumber("150");
        result1Bean2.setType(3);
        list.add(result1Bean2);


        // 圈子 sample: six entries with types 3, 0, 1, 3, 2, 3, and only the type 3 entries get a
        // video url; because data[0] is a video row and play starts at 0, the first row starts
        // playing as soon as it is bound.
        QzBean.ResultBean resultBean4 = new QzBean.ResultBean();
        resultBean4.setContente("学习是一种信仰,这话是对的.因为我们每个人要在这个世界上生存,必须要学习,学习是必要的,学无止境,书山有路勤为径,你好");
        resultBean4.setHead("http://img4.imgtn.bdimg.com/it/u=1694668002,850725844&fm=26&gp=0.jpg");
        resultBean4.setViedouurl("http://crk.momocdn.com/mv/DD/E6/DDE62798-C8F1-4526-ACC1-E2240328B12E20180406_h264.mp4");
        resultBean4.setLv("LV11");
        resultBean4.setImg1("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        resultBean4.setImg2("http://img4.imgtn.bdimg.com/it/u=1982148857,1224014957&fm=26&gp=0.jpg");
        resultBean4.setImg3("http://img1.imgtn.bdimg.com/it/u=3591203423,751208130&fm=26&gp=0.jpg");
        resultBean4.setName("Cat");
        resultBean4.setUsercontente("动物学院");
        resultBean4.setType(3);
        resultBean4.setReleaseTime(TimeUtlis.getTimes());
        resultBean4.setPlnumber(123);
        resultBean4.setZannumber(321);
        data.add(resultBean4);

        QzBean.ResultBean resultBean5 = new QzBean.ResultBean();
        resultBean5.setContente("学习是一种信仰,这话是对的.因为我们每个人要在这个世界上生存,必须要学习,学习是必要的,学无止境,书山有路勤为径,你好");
        resultBean5.setHead("http://img4.imgtn.bdimg.com/it/u=1694668002,850725844&fm=26&gp=0.jpg");
        resultBean5.setImg1("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        resultBean5.setImg2("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        resultBean5.setImg3("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        resultBean5.setLv("LV11");
        resultBean5.setName("Cat");
        resultBean5.setUsercontente("动物学院");
        resultBean5.setType(0);
        resultBean5.setReleaseTime(TimeUtlis.getTimes());
        resultBean5.setPlnumber(123);
        resultBean5.setZannumber(321);
        data.add(resultBean5);

        QzBean.ResultBean resultBean6 = new QzBean.ResultBean();
        resultBean6.setContente("学习是一种信仰,这话是对的.因为我们每个人要在这个世界上生存,必须要学习,学习是必要的,学无止境,书山有路勤为径,你好");
        resultBean6.setHead("http://img4.imgtn.bdimg.com/it/u=1694668002,850725844&fm=26&gp=0.jpg");
        resultBean6.setImg1("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        resultBean6.setImg2("http://img4.imgtn.bdimg.com/it/u=1982148857,1224014957&fm=26&gp=0.jpg");
        resultBean6.setImg3("http://img4.imgtn.bdimg.com/it/u=1982148857,1224014957&fm=26&gp=0.jpg");
        resultBean6.setLv("LV11");
        resultBean6.setName("Cat");
        resultBean6.setUsercontente("动物学院");
        resultBean6.setType(1);
        resultBean6.setReleaseTime(TimeUtlis.getTimes());
        resultBean6.setPlnumber(123);
        resultBean6.setZannumber(321);
        data.add(resultBean6);

        QzBean.ResultBean resultBean7 = new QzBean.ResultBean();
        resultBean7.setContente("学习是一种信仰,这话是对的.因为我们每个人要在这个世界上生存,必须要学习,学习是必要的,学无止境,书山有路勤为径,你好");
        resultBean7.setHead("http://img4.imgtn.bdimg.com/it/u=1694668002,850725844&fm=26&gp=0.jpg");
        resultBean7.setViedouurl("http://crk.momocdn.com/mv/DD/E6/DDE62798-C8F1-4526-ACC1-E2240328B12E20180406_h264.mp4");
        resultBean7.setLv("LV11");
        resultBean7.setImg1("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        resultBean7.setImg2("http://img4.imgtn.bdimg.com/it/u=1982148857,1224014957&fm=26&gp=0.jpg");
        resultBean7.setImg3("http://img1.imgtn.bdimg.com/it/u=3591203423,751208130&fm=26&gp=0.jpg");
        resultBean7.setName("Cat");
        resultBean7.setUsercontente("动物学院");
        resultBean7.setType(3);
        resultBean7.setReleaseTime(TimeUtlis.getTimes());
        resultBean7.setPlnumber(123);
        resultBean7.setZannumber(321);
        data.add(resultBean7);

        QzBean.ResultBean resultBean8 = new QzBean.ResultBean();
        resultBean8.setContente("学习是一种信仰,这话是对的.因为我们每个人要在这个世界上生存,必须要学习,学习是必要的,学无止境,书山有路勤为径,你好");
        resultBean8.setHead("http://img4.imgtn.bdimg.com/it/u=1694668002,850725844&fm=26&gp=0.jpg");

        resultBean8.setImg1("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        resultBean8.setImg2("http://img4.imgtn.bdimg.com/it/u=1982148857,1224014957&fm=26&gp=0.jpg");
        resultBean8.setImg3("http://img1.imgtn.bdimg.com/it/u=3591203423,751208130&fm=26&gp=0.jpg");
        resultBean8.setLv("LV11");
        resultBean8.setName("Cat");
        resultBean8.setUsercontente("动物学院");
        resultBean8.setType(2);
        resultBean8.setReleaseTime(TimeUtlis.getTimes());
        resultBean8.setPlnumber(123);
        resultBean8.setZannumber(321);
        data.add(resultBean8);

        QzBean.ResultBean resultBean9 = new QzBean.ResultBean();
        resultBean9.setContente("学习是一种信仰,这话是对的.因为我们每个人要在这个世界上生存,必须要学习,学习是必要的,学无止境,书山有路勤为径,你好");
        resultBean9.setHead("http://img4.imgtn.bdimg.com/it/u=1694668002,850725844&fm=26&gp=0.jpg");
        resultBean9.setViedouurl("http://crk.momocdn.com/mv/DD/E6/DDE62798-C8F1-4526-ACC1-E2240328B12E20180406_h264.mp4");
        resultBean9.setLv("LV11");
        resultBean9.setImg1("http://img2.imgtn.bdimg.com/it/u=1816822946,1443119610&fm=26&gp=0.jpg");
        resultBean9.setImg2("http://img4.imgtn.bdimg.com/it/u=1982148857,1224014957&fm=26&gp=0.jpg");
        resultBean9.setImg3("http://img1.imgtn.bdimg.com/it/u=3591203423,751208130&fm=26&gp=0.jpg");
        resultBean9.setName("Cat");
        resultBean9.setUsercontente("动物学院");
        resultBean9.setType(3);
        resultBean9.setReleaseTime(TimeUtlis.getTimes());
        resultBean9.setPlnumber(123);
        resultBean9.setZannumber(321);
        data.add(resultBean9);

        // The news list gets no scroll listener, so its video rows are never started by scrolling;
        // only lvVideo below drives playback.
        mLayoutManager1 = new LinearLayoutManager(getActivity());
        lvVido2.setLayoutManager(mLayoutManager1);
        adapter1 = new MyAdapter1();
        lvVido2.setAdapter(adapter1);

        mLayoutManager = new LinearLayoutManager(getActivity());
        lvVideo.setLayoutManager(mLayoutManager);
        adapter = new MyAdapter();
        lvVideo.setAdapter(adapter);
        // Chooses which 圈子 row plays from the first visible row's position and how much of it has
        // scrolled out, calling setPlay only when the choice changes.
        lvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION when nothing is
                // laid out, and findViewByPosition then gives null, which the check below turns
                // into an early return.
                if (mLayoutManager != null) {
                    //得到第一个可见视频的位置
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    //得到该位置的View
                    View childAt = mLayoutManager.findViewByPosition(firstVisibleItemPosition);
                    Log.e("你好", dy + "监听");
                    if (childAt == null) {
                        return;
                    }

                    // Scrolling down: getTop() + getHeight() is the first row's bottom edge. With
                    // a 900 px row, the threshold is 900 / 3 = 300; at top -650 the bottom is 250,
                    // which is at or under 300, so the next row (first + 1) becomes the player,
                    // while at top -400 the bottom is 500 and the first row keeps playing. With
                    // fewer than two children there is no next row to switch to.
                    if (dy > 0) {
                        //向下滚动
                        if (childAt.getTop() + childAt.getHeight() <= childAt.getHeight() / 3) {
                            //大部分已滑出，要播放下一个
                            if (mLayoutManager.getChildCount() < 2) {
                                return;
                            }
                            // Already playing the next row; returning here avoids rebinding it and
                            // restarting its video on every scroll pixel.
                            if (playPosition == firstVisibleItemPosition + 1) {
                                //说明已经播放下一个了
                                return;
                            }
                            //把第二个可见视频 设置为播放的视频
                            playPosition = firstVisibleItemPosition + 1;
                            //重新定位到 该位置
                            adapter.setPlay(playPosition);
                        } else {
                            // Most of the first row is still visible, so it stays the player,
                            // again skipping setPlay when it already is.
                            if (playPosition == firstVisibleItemPosition) {
                                return;
                            }
                            //把第一个可见视频 设置为播放的视频
                            playPosition = firstVisibleItemPosition;
                            //重新定位到 该位置
                            adapter.setPlay(playPosition);
                        }
                    }

                    // Scrolling up uses a higher threshold: for a 900 px row it is 900 * 2 / 3 =
                    // 600. At top -200 the bottom is 700, at least 600, so the first row plays; at
                    // top -500 the bottom is 400, so the row after it keeps playing. The gap
                    // between 300 and 600 means a small reversal does not flip playback back and
                    // forth.
                    if (dy < 0) {
                        if (childAt.getTop() + childAt.getHeight() >= childAt.getHeight() * 2 / 3) {
                            //v消失的没那么多，还是上一个
                            if (mLayoutManager.getChildCount() < 2) {
                                return;
                            }
                            // No change when the first row is already the player.
                            if (playPosition == firstVisibleItemPosition) {
                                return;
                            }
                            playPosition = firstVisibleItemPosition;
                            //重新定位到 该位置
                            adapter.setPlay(playPosition);
                        } else {
                            // Most of the first row is gone, so the next row is kept or made the
                            // player; this branch has no child-count check.
                            if (playPosition == firstVisibleItemPosition + 1) {
                                return;
                            }
                            //播放下一个视频
                            playPosition = firstVisibleItemPosition + 1;
                            adapter.setPlay(playPosition);
                        }
                    }
                }
            }
        });

    }

    /**
     * Does nothing; this fragment fills its lists locally in initlinsenter rather than through
     * this callback.
     */
    @Override
    public void sucecess(Object object) {

    }

    /**
     * Does nothing; no request in this fragment reports errors here.
     */
    @Override
    public void error(String msg) {

    }

    /**
     * Does nothing; this fragment creates no presenter.
     */
    @Override
    public void persenter() {

    }

    /**
     * Returns false so the down event is not reported as handled; the detector still tracks the
     * gesture and can call onFling on release.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Classifies a fling only by horizontal distance, ignoring velocity: e1.getX() - e2.getX()
     * below -89 is a left-to-right swipe and above 89 is right-to-left, and both return true.
     * Example: start 300, end 450 gives -150, so it is a left-to-right swipe; start 300, end 350
     * gives -50, so it returns false.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Any exception, for example from a null start event, is swallowed and ends in the false
        // return below.
        try {

            /*起始坐标减去当前坐标  小于负的最小距离从左向右滑*/
            if (e1.getX() - e2.getX() < -89.0F) {

                return true;
            }
            /*起始坐标减去当前坐标  大于最小距离从右向左滑*/
            else if (e1.getX() - e2.getX() > 89.0F) {


                return true;
            }

        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Releases video in both lists so nothing keeps playing while the fragment is not in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null) {
            adapter.setPuse();
        }

        if (adapter1 != null) {
            adapter1.setPuse();
        }

    }


    /**
     * Receives every posted object on the main thread, but reacts only to the Integer 0, which
     * releases video in both adapters; other values and types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object event) {

        if (event instanceof Integer) {
            Integer webEntity = (Integer) event;
            if (webEntity != null) {
                if (webEntity == 0) {
                    if (adapter != null) {
                        adapter.setPuse();
                    }

                    if (adapter1 != null) {
                        adapter1.setPuse();
                    }

                }
            }
        }
    }

    /**
     * Selects the first tab (圈子); select() fires onTabSelected, which swaps the visible list and
     * releases the news video. getTabAt(0) exists because initdata always adds two tabs.
     */
    public void flingLeft() {
        if (tab != null) {
            TabLayout.Tab tabAt = tab.getTabAt(0);
            tabAt.select();

        }

    }

    /**
     * Selects the second tab (新闻), which through onTabSelected shows the news list and releases
     * the 圈子 video.
     */
    public void flingRight() {
        Log.e("TAG", "flingRight: ---------------------------------");
        if (tab != null) {
            TabLayout.Tab tabAt = tab.getTabAt(1);

            tabAt.select();
        }

    }

    /**
     * Re-installs the back-key handler each time the fragment resumes, because the root view needs
     * focus to receive key events.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Focus in touch mode lets the root view take focus without a hardware navigation event,
        // so the key listener set below actually receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled; the key press always returns false, so
                // ACTION_DOWN for back goes on to other handlers.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // If the player library reports that it handled the back press, the event
                        // is consumed here; otherwise false lets the activity handle back as
                        // usual.
                        if (JCVideoPlayer.backPress()) {

                            return true;
                        } else {

                            return false;
                        }

                    } else {
                        return false;
                    }

                } else {
                    return false;
                }
            }
        });
    }


    /**
     * Adapter for the 圈子 list over data, with four row layouts selected by entry type; type 3 rows
     * hold a video player that plays only when its position equals play.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Scratch slot for the holder built in onCreateViewHolder; it is reassigned on every call
         * and only its latest value is returned.
         */
        RecyclerView.ViewHolder vh = null;
        /**
         * Position in data of the row allowed to play; onBindViewHolder compares it with each
         * bound position.
         */
        private int play = 0;
        /**
         * A holder wrapping the most recently inflated video row view, kept only so setPuse has a
         * player to call release on; it stays null until the first type 3 row is created.
         */
        ViewHolder3 vh3 = null;

        /**
         * Records the row to play and rebinds it only if its data entry has a video url; the bind
         * then starts that row's player. The position must be a valid index into data.
         */
        public void setPlay(int play) {
            this.play = play;
            if (data.get(play).getViedouurl() != null) {
                notifyItemChanged(play);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The viewType comes from getItemViewType, so only 0–3 occur here; each value picks a
            // layout and the matching holder class.
            switch (viewType) {

                case 0:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qz_itemimg1, parent, false);
                    vh = new ViewHolders(view);
                    break;
                case 1:
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.qz_itemimg2, parent, false);
                    vh = new ViewHolder1(view1);
                    break;
                case 2:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.qz_itemimg3, parent, false);
                    vh = new ViewHolder2(view2);
                    break;
                case 3:
                    View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.qz_itemv, parent, false);
                    vh = new ViewHolder3(view3);
                    // A second holder over the same view3 is stored in vh3; only vh is returned to
                    // RecyclerView.
                    vh3 = new ViewHolder3(view3);
                    break;

            }


            return vh;
        }


        /**
         * Fills a row from data at this position; the holder's class, fixed by the view type,
         * decides which fields and how many images are set.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


            if (holder instanceof ViewHolders) {
                ViewHolders holders = (ViewHolders) holder;

                holders.name.setText(data.get(position).getName());

                // Glide loads the avatar with 10 px rounded corners; with no error drawable here,
                // a failed avatar load leaves the image empty.
                Glide.with(getActivity()).load(data.get(position).getHead())
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holders.head);
                holders.content.setText(data.get(position).getContente());

                holders.xycontent.setText(TimeUtlis.getTimeAgo(data.get(position).getReleaseTime()) + "");
                // Post images fall back to zanwei3 when loading fails, so a missing url still
                // shows a placeholder.
                Glide.with(getActivity()).load(data.get(position).getImg1())
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holders.img1);
                holders.plnumber.setText(data.get(position).getPlnumber() + "");
                holders.zannumber.setText(data.get(position).getZannumber() + "");

                /*分享*/
                holders.refx.setOnClickListener(v -> {
                    // Share, comment and like only show a toast with their label; nothing is sent
                    // or changed.
                    Toast.makeText(getActivity(), "分享", Toast.LENGTH_SHORT).show();
                });
                /*评论*/
                holders.repl.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "评论", Toast.LENGTH_SHORT).show();
                });
                /*赞*/
                holders.rezan.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "赞", Toast.LENGTH_SHORT).show();
                });


                // Tapping the avatar opens GrzyZhenActivity, and tapping anywhere else on the row
                // opens QzxqActivity; neither intent carries data about the row.
                holders.head.setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), GrzyZhenActivity.class));
                });

                holders.itemView.setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), QzxqActivity.class));
                });

            } else if (holder instanceof ViewHolder1) {
                ViewHolder1 holder1 = (ViewHolder1) holder;
                holder1.name.setText(data.get(position).getName());
                Glide.with(getActivity()).load(data.get(position).getHead())
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.head);
                holder1.content.setText(data.get(position).getContente());
                holder1.xycontent.setText(TimeUtlis.getTimeAgo(data.get(position).getReleaseTime()) + "");
                Glide.with(getActivity()).load(data.get(position).getImg1() + "")
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.img1);
                Glide.with(getActivity()).load(data.get(position).getImg2())
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.img2);
                holder1.plnumber.setText(data.get(position).getPlnumber() + "");
                holder1.zannumber.setText(data.get(position).getZannumber() + "");

                /*分享*/
                holder1.refx.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "分享", Toast.LENGTH_SHORT).show();
                });
                /*评论*/
                holder1.repl.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "评论", Toast.LENGTH_SHORT).show();
                });
                /*赞*/
                holder1.rezan.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "赞", Toast.LENGTH_SHORT).show();
                });


                holder1.head.setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), GrzyZhenActivity.class));
                });

                holder1.itemView.setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), QzxqActivity.class));
                });

            } else if (holder instanceof ViewHolder2) {
                ViewHolder2 holder1 = (ViewHolder2) holder;
                holder1.name.setText(data.get(position).getName());
                Glide.with(getActivity()).load(data.get(position).getHead())
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.head);
                holder1.content.setText(data.get(position).getContente());
                holder1.xycontent.setText(TimeUtlis.getTimeAgo(data.get(position).getReleaseTime()) + "");
                Glide.with(getActivity()).load(data.get(position).getImg1())
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.img1);
                Glide.with(getActivity()).load(data.get(position).getImg2())
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.img2);
                Glide.with(getActivity()).load(data.get(position).getImg3())
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.img3);
                holder1.plnumber.setText(data.get(position).getPlnumber() + "");
                holder1.zannumber.setText(data.get(position).getZannumber() + "");

                /*分享*/
                holder1.refx.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "分享", Toast.LENGTH_SHORT).show();
                });
                /*评论*/
                holder1.repl.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "评论", Toast.LENGTH_SHORT).show();
                });
                /*赞*/
                holder1.rezan.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "赞", Toast.LENGTH_SHORT).show();
                });


                holder1.head.setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), GrzyZhenActivity.class));
                });

                holder1.itemView.setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), QzxqActivity.class));
                });

            } else if (holder instanceof ViewHolder3) {
                // Video row: same text, counts and click handling as the image rows, with the
                // player taking the place of the images.
                ViewHolder3 holder1 = (ViewHolder3) holder;
                holder1.name.setText(data.get(position).getName());
                Glide.with(getActivity()).load(data.get(position).getHead())
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.head);
                holder1.content.setText(data.get(position).getContente());
                holder1.xycontent.setText(TimeUtlis.getTimeAgo(data.get(position).getReleaseTime()) + "");
                holder1.plnumber.setText(data.get(position).getPlnumber() + "");
                holder1.zannumber.setText(data.get(position).getZannumber() + "");

                /*分享*/
                holder1.refx.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "分享", Toast.LENGTH_SHORT).show();
                });
                /*评论*/
                holder1.repl.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "评论", Toast.LENGTH_SHORT).show();
                });
                /*赞*/
                holder1.rezan.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "赞", Toast.LENGTH_SHORT).show();
                });
                holder1.itemView.setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), QzxqActivity.class));
                });


                // Assigned on every bind before setUp so the player's fullscreen setting is in
                // place before any playback starts.
                holder1.jzVideoPlayerStandard.FULLSCREEN_ORIENTATION = 0;
                // Only the row whose position equals play is set up with a title and started;
                // every other video row is set up with an empty title and released, so binding a
                // row also stops any playback it had from an earlier bind.
                if (play == position) {

                    holder1.jzVideoPlayerStandard.setUp(data.get(position).getViedouurl(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "闭眼睛");
                    holder1.jzVideoPlayerStandard.startVideo();
                    Glide.with(getActivity()).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1512110035&di=43af12f288d95526943eab387ad3680a&imgtype=jpg&er=1&src=http%3A%2F%2Fi1.hdslb.com%2Fbfs%2Farchive%2Fce0bfeccf93649e3f279a9fc26a203eb70ca6d4d.jpg").into(holder1.jzVideoPlayerStandard.thumbImageView);

                } else {//非当前播放项
                    holder1.jzVideoPlayerStandard.setUp(data.get(position).getViedouurl(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
                    Glide.with(getActivity()).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1512110035&di=43af12f288d95526943eab387ad3680a&imgtype=jpg&er=1&src=http%3A%2F%2Fi1.hdslb.com%2Fbfs%2Farchive%2Fce0bfeccf93649e3f279a9fc26a203eb70ca6d4d.jpg").into(holder1.jzVideoPlayerStandard.thumbImageView);
                    holder1.jzVideoPlayerStandard.release();

                }

                holder1.head.setOnClickListener(v -> {
                    startActivity(new Intent(getActivity(), GrzyZhenActivity.class));
                });


            }

        }

        /**
         * Row count follows data, so every bound position is a valid index into data.
         */
        @Override
        public int getItemCount() {


            return data.size();


        }

        /**
         * Maps the entry's type directly to a view type: 0, 1, 2 and 3 return themselves and any
         * other value returns 0, so an entry of type 7 is shown with the one-image layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (data.get(position).getType() == 0) {
                return 0;
            } else if (data.get(position).getType() == 1) {
                return 1;
            } else if (data.get(position).getType() == 2) {
                return 2;
            } else if (data.get(position).getType() == 3) {
                return 3;
            }
            return 0;
        }

        /**
         * Holder for the video row layout: the header and counter views plus the
         * JCVideoPlayerStandard that onBindViewHolder sets up, starts or releases.
         */
        class ViewHolder3 extends RecyclerView.ViewHolder {
            ImageView v1;
            TextView name;
            Button btn;
            TextView xycontent;
            TextView content;
            RelativeLayout refx;
            RelativeLayout repl;
            RelativeLayout rezan;
            TextView zannumber;
            TextView plnumber;
            ImageView head;

            JCVideoPlayerStandard jzVideoPlayerStandard;

            public ViewHolder3(View view) {
                super(view);

                v1 = view.findViewById(R.id.v1);
                name = view.findViewById(R.id.name);
                btn = view.findViewById(R.id.btn);
                xycontent = view.findViewById(R.id.xycontent);
                content = view.findViewById(R.id.content);
                refx = view.findViewById(R.id.refx);
                repl = view.findViewById(R.id.repl);
                rezan = view.findViewById(R.id.rezan);
                zannumber = view.findViewById(R.id.zannumber);
                plnumber = view.findViewById(R.id.plnumber);
                head = view.findViewById(R.id.head);
                // Looked up by id, so the qz_itemv layout must contain a player with the id
                // jzplayerview.
                jzVideoPlayerStandard=view.findViewById(R.id.jzplayerview);
            }
        }


        /**
         * Holder for the three-image layout, qz_itemimg3; the rows bind img1, img2 and img3.
         */
        class ViewHolder2 extends RecyclerView.ViewHolder {
            ImageView img3;
            ImageView img2;
            ImageView v1;
            TextView name;
            Button btn;
            TextView xycontent;
            ImageView img1;
            TextView content;
            RelativeLayout refx;
            RelativeLayout repl;
            RelativeLayout rezan;
            TextView zannumber;
            TextView plnumber;
            ImageView head;

            public ViewHolder2(View view) {
                super(view);
                img3 = view.findViewById(R.id.img3);
                img2 = view.findViewById(R.id.img2);
                v1 = view.findViewById(R.id.v1);

                name = view.findViewById(R.id.name);
                btn = view.findViewById(R.id.btn);
                xycontent = view.findViewById(R.id.xycontent);
                img1 = view.findViewById(R.id.img1);
                content = view.findViewById(R.id.content);
                refx = view.findViewById(R.id.refx);
                repl = view.findViewById(R.id.repl);
                rezan = view.findViewById(R.id.rezan);
                zannumber = view.findViewById(R.id.zannumber);
                plnumber = view.findViewById(R.id.plnumber);

                head = view.findViewById(R.id.head);

            }
        }

        /**
         * Holder for the two-image layout, qz_itemimg2; only img1 and img2 are bound.
         */
        class ViewHolder1 extends RecyclerView.ViewHolder {
            ImageView img2;
            ImageView v1;
            TextView name;
            Button btn;
            TextView xycontent;
            ImageView img1;
            TextView content;
            RelativeLayout refx;
            RelativeLayout repl;
            RelativeLayout rezan;
            TextView zannumber;
            TextView plnumber;
            ImageView head;

            public ViewHolder1(View view) {
                super(view);

                img2 = view.findViewById(R.id.img2);
                v1 = view.findViewById(R.id.v1);

                name = view.findViewById(R.id.name);
                btn = view.findViewById(R.id.btn);
                xycontent = view.findViewById(R.id.xycontent);
                img1 = view.findViewById(R.id.img1);
                content = view.findViewById(R.id.content);
                refx = view.findViewById(R.id.refx);
                repl = view.findViewById(R.id.repl);
                rezan = view.findViewById(R.id.rezan);
                zannumber = view.findViewById(R.id.zannumber);
                plnumber = view.findViewById(R.id.plnumber);

                head = view.findViewById(R.id.head);

            }
        }

        /**
         * Holder for the one-image layout, qz_itemimg1, which is also used for any unknown type.
         */
        class ViewHolders extends RecyclerView.ViewHolder {
            ImageView v1;
            TextView name;
            Button btn;
            TextView xycontent;
            ImageView img1;
            TextView content;
            RelativeLayout refx;
            RelativeLayout repl;
            RelativeLayout rezan;
            TextView zannumber;
            TextView plnumber;
            ImageView head;

            public ViewHolders(View view) {
                super(view);
                v1 = view.findViewById(R.id.v1);
                name = view.findViewById(R.id.name);
                btn = view.findViewById(R.id.btn);
                xycontent = view.findViewById(R.id.xycontent);
                img1 = view.findViewById(R.id.img1);
                content = view.findViewById(R.id.content);
                refx = view.findViewById(R.id.refx);
                repl = view.findViewById(R.id.repl);
                rezan = view.findViewById(R.id.rezan);
                zannumber = view.findViewById(R.id.zannumber);
                plnumber = view.findViewById(R.id.plnumber);

                head = view.findViewById(R.id.head);

            }
        }


        /**
         * Releases video through the player in vh3 when a video row has been created; before that
         * it does nothing.
         */
        public void setPuse() {  //关闭
            if (vh3 != null && vh3.jzVideoPlayerStandard != null) {
                vh3.jzVideoPlayerStandard.releaseAllVideos();
            }

        }

    }


    /**
     * Adapter for the news list over list, with the same four type-driven layouts; its rows have a
     * close button instead of an author header, and only type 3 rows carry a player.
     */
    class MyAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        RecyclerView.ViewHolder vh = null;
        private int play = 0;
        ViewHolder3 viewHolder3;


        /**
         * Records the row to play and rebinds it when the matching entry of data has a video url;
         * the position must be a valid index into data.
         */
        public void setPlay(int play) {
            this.play = play;
            if (data.get(play).getViedouurl() != null) {
                notifyItemChanged(play);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Same type-to-layout mapping as the 圈子 adapter, using the news_item layouts.
            switch (viewType) {

                case 0:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_itemimg1, parent, false);
                    vh = new ViewHolders(view);
                    break;
                case 1:
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_itemimg2, parent, false);
                    vh = new ViewHolder1(view1);
                    break;
                case 2:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_itemimg3, parent, false);
                    vh = new ViewHolder2(view2);
                    break;
                case 3:
                    View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_itemv, parent, false);
                    vh = new ViewHolder3(view3);
                    // As in the other adapter, a separate holder over the same video view is kept
                    // in viewHolder3 for setPuse, while vh is returned.
                    viewHolder3 = new ViewHolder3(view3);
                    break;

            }



            return vh;
        }





        /**
         * Fills a news row from list at this position; the close, share, comment and like buttons
         * only show toasts.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // One-image news row: content text, one image with the zanwei3 fallback, and the two
            // counters.
            if (holder instanceof ViewHolders) {
                ViewHolders holders = (ViewHolders) holder;
                holders.content.setText(list.get(position).getContent());
                Glide.with(getActivity()).load(list.get(position).getImg1())
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holders.img1);
                holders.plnumber.setText(list.get(position).getPlnumber() + "");
                holders.zannumber.setText(list.get(position).getZannumber() + "");

                /*分享*/
                holders.refx.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "分享", Toast.LENGTH_SHORT).show();
                });
                /*评论*/
                holders.repl.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "评论", Toast.LENGTH_SHORT).show();
                });
                /*赞*/
                holders.rezan.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "赞", Toast.LENGTH_SHORT).show();
                });
                // The close button only shows a toast; the row is not removed from list.
                holders.clos.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "关闭", Toast.LENGTH_SHORT).show();
                });


            } else if (holder instanceof ViewHolder1) {
                ViewHolder1 holder1 = (ViewHolder1) holder;
                holder1.content.setText(list.get(position).getContent());
                Glide.with(getActivity()).load(list.get(position).getImg1() + "")
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.img1);
                Glide.with(getActivity()).load(list.get(position).getImg2())
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.img2);
                holder1.plnumber.setText(list.get(position).getPlnumber() + "");
                holder1.zannumber.setText(list.get(position).getZannumber() + "");


                /*分享*/
                holder1.refx.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "分享", Toast.LENGTH_SHORT).show();
                });
                /*评论*/
                holder1.repl.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "评论", Toast.LENGTH_SHORT).show();
                });
                /*赞*/
                holder1.rezan.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "赞", Toast.LENGTH_SHORT).show();
                });

                holder1.clos.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "关闭", Toast.LENGTH_SHORT).show();
                });


            } else if (holder instanceof ViewHolder2) {
                ViewHolder2 holder1 = (ViewHolder2) holder;
                holder1.content.setText(list.get(position).getContent());
                Glide.with(getActivity()).load(list.get(position).getImg1())
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.img1);
                Glide.with(getActivity()).load(list.get(position).getImg2())
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.img2);
                Glide.with(getActivity()).load(list.get(position).getImg3())
                        .error(R.drawable.zanwei3)
                        .apply(bitmapTransform(new RoundedCorners(10)))
                        .into(holder1.img3);
                holder1.plnumber.setText(list.get(position).getPlnumber() + "");
                holder1.zannumber.setText(list.get(position).getZannumber() + "");

                /*分享*/
                holder1.refx.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "分享", Toast.LENGTH_SHORT).show();
                });
                /*评论*/
                holder1.repl.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "评论", Toast.LENGTH_SHORT).show();
                });
                /*赞*/
                holder1.rezan.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "赞", Toast.LENGTH_SHORT).show();
                });


            } else if (holder instanceof ViewHolder3) {
                // The text and counts come from list, as in the other branches; the player reads
                // data, the 圈子 list, since a news item carries no video, so the position must
                // also be a valid index into data.
                ViewHolder3 holder1 = (ViewHolder3) holder;
                holder1.content.setText(list.get(position).getContent());
                holder1.plnumber.setText(list.get(position).getPlnumber() + "");
                holder1.zannumber.setText(list.get(position).getZannumber() + "");

                /*分享*/
                holder1.refx.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "分享", Toast.LENGTH_SHORT).show();
                });
                /*评论*/
                holder1.repl.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "评论", Toast.LENGTH_SHORT).show();
                });
                /*赞*/
                holder1.rezan.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "赞", Toast.LENGTH_SHORT).show();
                });
                holder1.clos.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "关闭", Toast.LENGTH_SHORT).show();
                });


                holder1.jzVideoPlayerStandard.FULLSCREEN_ORIENTATION = 0;
                // With the sample lists, news position 3 is the only type 3 row and data.get(3) is
                // a 圈子 video entry with a url; since play starts at 0 and nothing calls setPlay
                // here, that row takes the else branch, set up with the title "视频" and released.
                if (play == position) {

                    holder1.jzVideoPlayerStandard.setUp(data.get(position).getViedouurl(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "闭眼睛");
                    holder1.jzVideoPlayerStandard.startVideo();
                    Glide.with(getActivity()).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1512110035&di=43af12f288d95526943eab387ad3680a&imgtype=jpg&er=1&src=http%3A%2F%2Fi1.hdslb.com%2Fbfs%2Farchive%2Fce0bfeccf93649e3f279a9fc26a203eb70ca6d4d.jpg").into(holder1.jzVideoPlayerStandard.thumbImageView);

                } else {//非当前播放项
                    holder1.jzVideoPlayerStandard.setUp(data.get(position).getViedouurl(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "视频");
                    Glide.with(getActivity()).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1512110035&di=43af12f288d95526943eab387ad3680a&imgtype=jpg&er=1&src=http%3A%2F%2Fi1.hdslb.com%2Fbfs%2Farchive%2Fce0bfeccf93649e3f279a9fc26a203eb70ca6d4d.jpg").into(holder1.jzVideoPlayerStandard.thumbImageView);
                    holder1.jzVideoPlayerStandard.release();

                }

            }

        }

        /**
         * Row count follows list, which has four entries after initlinsenter.
         */
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Same mapping as the 圈子 adapter, here over list: types 0–3 pass through unchanged and any
         * other type falls back to the one-image layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (list.get(position).getType() == 0) {
                return 0;
            } else if (list.get(position).getType() == 1) {
                return 1;
            } else if (list.get(position).getType() == 2) {
                return 2;
            } else if (list.get(position).getType() == 3) {
                return 3;
            }
            return 0;
        }

        /**
         * Holder for the news video row layout: close button, text, counters and the player, which
         * must have the id jzplayerview in news_itemv.
         */
        class ViewHolder3 extends RecyclerView.ViewHolder {
            ImageView clos;
            TextView content;
            RelativeLayout refx;
            RelativeLayout repl;
            RelativeLayout rezan;
            TextView zannumber;
            TextView plnumber;
            JCVideoPlayerStandard jzVideoPlayerStandard;

            public ViewHolder3(View view) {
                super(view);

                clos = view.findViewById(R.id.clos);
                content = view.findViewById(R.id.content);
                refx = view.findViewById(R.id.refx);
                repl = view.findViewById(R.id.repl);
                rezan = view.findViewById(R.id.rezan);
                zannumber = view.findViewById(R.id.zannumber);
                plnumber = view.findViewById(R.id.plnumber);
                jzVideoPlayerStandard = view.findViewById(R.id.jzplayerview);
            }
        }


        class ViewHolder2 extends RecyclerView.ViewHolder {
            ImageView clos;
            ImageView img3;
            ImageView img2;
            ImageView img1;
            TextView content;
            RelativeLayout refx;
            RelativeLayout repl;
            RelativeLayout rezan;
            TextView zannumber;
            TextView plnumber;

            public ViewHolder2(View view) {
                super(view);
                clos = view.findViewById(R.id.clos);
                img3 = view.findViewById(R.id.img3);
                img2 = view.findViewById(R.id.img2);
                img1 = view.findViewById(R.id.img1);
                content = view.findViewById(R.id.content);
                refx = view.findViewById(R.id.refx);
                repl = view.findViewById(R.id.repl);
                rezan = view.findViewById(R.id.rezan);
                zannumber = view.findViewById(R.id.zannumber);
                plnumber = view.findViewById(R.id.plnumber);

            }
        }

        class ViewHolder1 extends RecyclerView.ViewHolder {
            ImageView clos;
            ImageView img2;
            ImageView img1;
            TextView content;
            RelativeLayout refx;
            RelativeLayout repl;
            RelativeLayout rezan;
            TextView zannumber;
            TextView plnumber;

            public ViewHolder1(View view) {
                super(view);

                clos = view.findViewById(R.id.clos);
                img2 = view.findViewById(R.id.img2);
                img1 = view.findViewById(R.id.img1);
                content = view.findViewById(R.id.content);
                refx = view.findViewById(R.id.refx);
                repl = view.findViewById(R.id.repl);
                rezan = view.findViewById(R.id.rezan);
                zannumber = view.findViewById(R.id.zannumber);
                plnumber = view.findViewById(R.id.plnumber);
            }
        }

        class ViewHolders extends RecyclerView.ViewHolder {

            ImageView clos;
            ImageView img1;
            TextView content;
            RelativeLayout refx;
            RelativeLayout repl;
            RelativeLayout rezan;
            TextView zannumber;
            TextView plnumber;


            public ViewHolders(View view) {
                super(view);
                clos = view.findViewById(R.id.clos);
                img1 = view.findViewById(R.id.img1);
                content = view.findViewById(R.id.content);
                refx = view.findViewById(R.id.refx);
                repl = view.findViewById(R.id.repl);
                rezan = view.findViewById(R.id.rezan);
                zannumber = view.findViewById(R.id.zannumber);
                plnumber = view.findViewById(R.id.plnumber);

            }
        }


        /**
         * Releases video through the player kept in viewHolder3.
         */
        public void setPuse() {  //关闭
            try {
                // Before any video row has been created viewHolder3 is null, and the exception
                // this raises is caught and logged below instead of stopping the caller.
                if (viewHolder3.jzVideoPlayerStandard != null) {

                    viewHolder3.jzVideoPlayerStandard.releaseAllVideos();
                }

            } catch (Exception e) {
                // The exception's message is logged under a fixed tag and the call returns without
                // releasing anything.
                Log.e("崩溃异常", e.getMessage());
            }

        }

    }

}
