/*
 * Course detail screen with a video player, two tabs bound to a two-page pager, and a report
 * popup. initview inflates the popup, builds the two fragments and the eleven report reasons, and
 * loads the player. initdata links the tabs and the pager in both directions, and initlisenter
 * opens the popup from the report row. Tab selection is matched by tab text while page changes are
 * matched by index, so tab titles, tab order and fragment order must stay in step. onPause
 * releases any playing video.
 */
package com.ixritor.zlys.myactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyJbAdapter;
import com.ixritor.zlys.adapter.MyLyAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.fragment.ContentFragment;
import com.ixritor.zlys.fragment.KcJsFragment;
import com.ixritor.zlys.wegiht.CustomViewPager;

import java.util.ArrayList;

public class KcXqActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private ImageView share;
    private RelativeLayout tilte;
    private RelativeLayout retable;
    private ImageView imgbg;
    private TextView kc_name;
    private TextView ffgm;
    private TextView scxx;
    private ImageView jvbao;
    private TabLayout tab;
    private CustomViewPager vp;
    private RelativeLayout rejb;
    private RelativeLayout renr;
    private RelativeLayout contente;
    private RecyclerView recycelview2;
    private LinearLayout l1;
    /**
     * Pager pages in order: index 0 is the content list fragment and index 1 the course
     * introduction fragment. These indexes match the tab positions used in onPageSelected.
     */
    ArrayList<Fragment> list = new ArrayList<>();

    @Override
    public void initview() {


        // The popup is built once and reused. Its content view, adapter and listeners are set
        // again each time the report row is tapped.
        popview = LayoutInflater.from( this ).inflate( R.layout.jbpopwindow, null );
        popWindow = new PopupWindow( popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        // ADJUST_PAN together with INPUT_METHOD_NEEDED lets the soft keyboard appear over the
        // full-screen popup, panning the window instead of resizing it.
        popWindow.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
        popWindow.setInputMethodMode( PopupWindow.INPUT_METHOD_NEEDED );

        recycelview2 = (RecyclerView) findViewById( R.id.recycelview2 );

        backs = (ImageView) findViewById( R.id.backs );
        titlename = (TextView) findViewById( R.id.titlename );
        share = (ImageView) findViewById( R.id.share );
        tilte = (RelativeLayout) findViewById( R.id.tilte );
        imgbg = (ImageView) findViewById( R.id.imgbg );
        kc_name = (TextView) findViewById( R.id.kc_name );
        ffgm = (TextView) findViewById( R.id.ffgm );
        scxx = (TextView) findViewById( R.id.scxx );
        jvbao = (ImageView) findViewById( R.id.jvbao );
        rejb = (RelativeLayout) findViewById( R.id.rejb );
        contente = (RelativeLayout) findViewById( R.id.contente );
        tab = (TabLayout) findViewById( R.id.tab );
        vp = (CustomViewPager) findViewById( R.id.vp );

        retable= (RelativeLayout) findViewById( R.id.retable );
        // Each fragment receives its own pager index and the pager itself.
        ContentFragment fragment1 = new ContentFragment(0,vp);
        KcJsFragment fragment2 = new KcJsFragment(1,vp);

        list.add( fragment1 );
        list.add( fragment2 );

        // Report reasons in display order, ending with the custom option. A reason's index here is
        // the position later passed to getposition and setColor.
        list2.add( "不感兴趣" );
        list2.add( "标题夸张" );
        list2.add( "低俗色情" );
        list2.add( "过时新闻" );
        list2.add( "题文不符" );
        list2.add( "虚假谣言" );
        list2.add( "歧视诽谤" );
        list2.add( "广告软文" );
        list2.add( "内容缺失" );
        list2.add( "令人反感" );
        list2.add( "自定义" );
        // setUp takes the video URL, screen mode 0 and a title. The thumbnail is set to the app
        // launcher icon.
        JZVideoPlayerStandard jvPlayer = (JZVideoPlayerStandard) findViewById( R.id.jzplayerview );
        jvPlayer.setUp( "http://jzvd.nathen.cn/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4",
                0, "饺子闭眼睛" );
        jvPlayer.thumbImageView.setImageResource( R.mipmap.ic_launcher );
    }

    PopupWindow popWindow;
    View popview;

    @Override
    public void initdata() {

        // Tabs are added in the same order as the fragments in list, so tab 0 and page 0 show the
        // same content.
        tab.setTabIndicatorFullWidth( false );
        tab.addTab( tab.newTab().setText( "内容列表" ) );
        tab.addTab( tab.newTab().setText( "课程介绍" ) );
        //设置tablayout点击
        tab.addOnTabSelectedListener( new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Matching is by the tab's text, so these strings must stay identical to the ones
                // passed to setText above. A tab whose text matches neither leaves the pager where
                // it is.
                if (tab.getText().equals( "内容列表" )) {
                    vp.setCurrentItem( 0 );
                } else if (tab.getText().equals( "课程介绍" )) {
                    vp.setCurrentItem( 1 );
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        } );

        vp.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                //根据当前变换tab
                vp.resetHeight( i );
                switch (i) {
                    case 0:
                        tab.getTabAt( 0 ).select();
                        break;
                    case 1:
                        tab.getTabAt( 1 ).select();
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        } );
        //设置viewpager适配器
        vp.setAdapter( new FragmentPagerAdapter( getSupportFragmentManager() ) {
            @Override
            public Fragment getItem(int position) {
                return list.get( position );
            }

            @Override
            public int getCount() {
                return list.size();
            }

        } );
        // resetHeight is applied to page 0 here because onPageSelected is not called for the first
        // page shown after setAdapter.
        vp.resetHeight( 0 );
    }

    @Override
    public void initlisenter() {

        backs.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        } );


        rejb.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出举报窗口
                popWindow.setContentView( popview );
                popWindow.setFocusable( true );
                    popWindow.showAsDropDown( rejb,0,0 );
                final RelativeLayout cha = popview.findViewById( R.id.cha );
                final Button btn = popview.findViewById( R.id.btn );
                RecyclerView recycelview = popview.findViewById( R.id.recycelview );
                // Reasons are laid out four per row, so the eleven entries fill three rows.
                recycelview.setLayoutManager( new GridLayoutManager( KcXqActivity.this,4 ) );
                // A fresh adapter is created on every opening, so state held by the previous
                // adapter, such as a highlighted reason, is not carried over.
                myJbAdapter = new MyJbAdapter( KcXqActivity.this, list2 );
                recycelview.setAdapter( myJbAdapter );
                myJbAdapter.notifyDataSetChanged();

                cha.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close control only dismisses the popup. The reason list and adapter
                        // are rebuilt the next time it opens.
                        popWindow.dismiss();
                    }
                } );
                btn.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                } );

                myJbAdapter.setOnItemclick( new MyJbAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                       // Tapping a reason passes its index in list2 to setColor on the adapter
                       // created for this opening.
                       myJbAdapter.setColor( position );
                    }
                } );
            }
        } );

    }


    MyJbAdapter myJbAdapter;
ArrayList<String> list2 = new ArrayList<>();
    @Override
    public void persenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_kc_xq;
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String s) {

    }

    MyLyAdapter ma;


    @Override

    protected void onPause() {
        super.onPause();
        // Releases every player from the cn.jzvd library when the screen leaves the foreground, so
        // playback stops instead of continuing behind other screens.
        JZVideoPlayerStandard.releaseAllVideos();

    }
}
