/*
 * Builds a three-page tabbed screen: a ViewPager holding three web fragments and a TabLayout with
 * three text tabs, kept in step by two listeners. Selecting a tab moves the pager by matching the
 * tab's text, and settling on a page selects the tab with the same index. initlayout must run
 * before initview, which reads the inflated view, and initview must run before initdata and
 * initlinsenter, which use the views and fragments it creates. A button opens a popup whose rows
 * open MyWebActivity on one of two pages or simply close it.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.myactivity.MyWebActivity;

import java.util.ArrayList;

public class WebFragment extends BaseFragment {
    TabLayout tab;

    ImageView fb;
    ViewPager vp;
    /**
     * Insertion order fixes the page index: position 0, 1 and 2 correspond to the first, second
     * and third tab added in initdata.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    WebonFragment webonFragment ;
    WebTowFragment towFragment ;
    WebThreeFragment webThreeFragment ;
    PopupWindow numberpopWindow;
    View numberview;
    View view;

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
         // Kept in a field because initview looks up every child view on it.
         view = inflater.inflate(R.layout.webfragment, container, false);
        return view;
    }

    @Override
    public void initview() {
        tab=  view.findViewById(R.id.tab);
        fb=  view.findViewById(R.id.fb);
        vp=  view.findViewById(R.id.vp);
        // The popup content is inflated once here and reused on every click of fb, so its child
        // views and listeners persist between showings.
        numberview = LayoutInflater.from(getActivity()).inflate(R.layout.twsp_popwind, null);
        numberpopWindow = new PopupWindow(numberview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         webonFragment = new WebonFragment();
         towFragment = new WebTowFragment();
         webThreeFragment = new WebThreeFragment();
        list.add(webonFragment);
        list.add(towFragment);
        list.add(webThreeFragment);
    }

    @Override
    public void initdata() {
        // The adapter hands out the pre-built instances from list rather than creating new ones,
        // and getCount reports three pages.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return list.get(i);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });


        tab.setTabIndicatorFullWidth(false);
        tab.addTab(tab.newTab().setText("圈子"));
        tab.addTab(tab.newTab().setText("新闻"));
        tab.addTab(tab.newTab().setText("未知"));
        // Pages are matched by tab label, so changing a label in addTab above also needs the same
        // change here; a label matching none leaves the pager where it is. This does not loop with
        // onPageSelected, because selecting an already selected tab only reaches the empty
        // onTabReselected.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().equals("圈子")){
                    vp.setCurrentItem(0);
                }else if (tab.getText().equals("新闻")){
                    vp.setCurrentItem(1);
                }else if (tab.getText().equals("未知")){
                    vp.setCurrentItem(2);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With three pages only indices 0 to 2 arrive; any other index would select no
                // tab.
                switch (i){
                    case 0:
                        tab.getTabAt(0).select();
                        break;
                    case 1:
                        tab.getTabAt(1).select();
                        break;
                    case 2:
                        tab.getTabAt(2).select();
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void initlinsenter() {
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row listeners are attached again on every click. Each setOnClickListener
                // replaces the previous listener, so they do not pile up.
                numberpopWindow.setContentView(numberview);
                numberpopWindow.setFocusable(true);
                numberpopWindow.showAsDropDown(v, 0, 0);
                RelativeLayout re = numberview.findViewById(R.id.re);
                RelativeLayout re1 = numberview.findViewById(R.id.re1);
                RelativeLayout re2 = numberview.findViewById(R.id.re2);
                re1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MyWebActivity.class);
                        // The page is passed as a relative name under the "weburl" extra; re2 does
                        // the same with the video page.
                        intent.putExtra("weburl", "apply_circle_picture.html");
                        startActivity(intent);
                        numberpopWindow.dismiss();
                    }
                });


                re2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MyWebActivity.class);
                        intent.putExtra("weburl", "apply_circle_video.html");
                        startActivity(intent);
                        numberpopWindow.dismiss();
                    }
                });


                // re only closes the popup without opening anything.
                re.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numberpopWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * This fragment sends no requests of its own, so the presenter hooks below have nothing to
     * handle.
     */
    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String error) {

    }
}
