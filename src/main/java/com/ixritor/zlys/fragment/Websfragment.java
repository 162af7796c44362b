/*
 * Hosts three child fragments in a ViewPager under a TabLayout and keeps tab and page selection in
 * step both ways. It also opens a full-screen popup menu whose entries start MyWebActivity pages.
 * initview builds the child fragments and the popup, initdata installs the adapter and the tabs,
 * and initlinsenter wires the page listener and the popup button. Page positions 0 to 2 follow the
 * list order and the tab text mapping, so those three must stay in the same order.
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

public class Websfragment extends BaseFragment {


    View view;
    TabLayout tab;
    ViewPager vp;

    /**
     * The three pages, created in initview and stored in list in the same order.
     */
    WebonFragment webonFragment;
    WebTowFragment webTowFragment;
    WebThreeFragment webThreeFragment;


    ChildFragment childFragment;
    ImageView fb;

    /**
     * Full-screen popup menu opened by fb; it is built once and shown on each click.
     */
    PopupWindow numberpopWindow;
    View numberview;

    /**
     * Page order for the adapter; index n is page n and is paired with tab n below.
     */
    ArrayList<Fragment> list = new ArrayList<>();

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.webalayout, container, false);
        return view;
    }

    @Override
    public void error(String messgae) {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void initview() {
        fb = (ImageView) view.findViewById(R.id.fb);
        vp = (ViewPager) view.findViewById(R.id.vp);
        tab = (TabLayout) view.findViewById(R.id.tab);

        webonFragment = new WebonFragment();
        webTowFragment = new WebTowFragment();
        webThreeFragment = new WebThreeFragment();

        list.add(webonFragment);
        list.add(webTowFragment);
        list.add(webThreeFragment);
        numberview = LayoutInflater.from(getActivity()).inflate(R.layout.twsp_popwind, null);
        // MATCH_PARENT on both sides makes the menu cover the screen below its anchor.
        numberpopWindow = new PopupWindow(numberview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void initdata() {

        // With three pages, a limit of 2 keeps every page attached, so WebViews in other tabs keep
        // their state while off screen.
        vp.setOffscreenPageLimit(2);
        // The child fragment manager is used because these pages are nested inside this fragment.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }

        });


        // Sizes the indicator to the tab's text, not the full tab width.
        tab.setTabIndicatorFullWidth(false);
        // The first added tab becomes selected automatically before the listener exists, which
        // matches page 0, so no page change happens at setup.
        tab.addTab(tab.newTab().setText("圈子"));
        tab.addTab(tab.newTab().setText("新闻"));
        tab.addTab(tab.newTab().setText("未知"));

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Maps tab text to page index, for example "新闻" to 1; renaming a tab means
                // updating this comparison too.
                if (tab.getText().equals("圈子")) {

                    vp.setCurrentItem(0);
                } else if (tab.getText().equals("新闻")) {
                    vp.setCurrentItem(1);
                } else if (tab.getText().equals("未知")) {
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

    }

    @Override
    public void initlinsenter() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selects tab n for page n. Selecting an already-selected tab only fires
                // onTabReselected, which does nothing, and ViewPager ignores setCurrentItem for
                // the current page, so the two listeners do not loop.
                switch (position) {
                    case 0:
                        tab.getTabAt(0).select();
                        break;
                    case 1:
                        tab.getTabAt(1).select();
                        break;
                    case 2:
                        tab.getTabAt(2).select();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
//        弹popwindow
        fb.setOnClickListener(new View.OnClickListener() {

            // Looked up again on every click, with fresh listeners each time the menu opens.
            RelativeLayout re2, re1, re;

            @Override
            public void onClick(View v) {

                numberpopWindow.setContentView(numberview);
                numberpopWindow.setFocusable(true);
                // Shows the menu just below the fb button with no offset.
                numberpopWindow.showAsDropDown(v, 0, 0);
                re = (RelativeLayout) numberview.findViewById(R.id.re);
                re1 = (RelativeLayout) numberview.findViewById(R.id.re1);
                re2 = (RelativeLayout) numberview.findViewById(R.id.re2);


                re1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MyWebActivity.class);
                        // Passes only the page name as "weburl", with no base path prepended.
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
                re.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // re only closes the menu.
                        numberpopWindow.dismiss();
                    }


                });


            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
