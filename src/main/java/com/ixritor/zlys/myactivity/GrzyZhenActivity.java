/*
 * Creates five pages in initview, each with its own Bundle carrying the same "id", and matches
 * them to five tabs in initdata. Page index, tab index and list index must therefore stay aligned.
 * The tab and pager listeners mirror each other as in GrZyActivity, and reselecting a tab does
 * nothing, so they do not loop. The offscreen limit keeps all five pages alive while the user
 * switches tabs.
 */
package com.ixritor.zlys.myactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.fragment.JmFragment;
import com.ixritor.zlys.fragment.SwFragment;
import com.ixritor.zlys.fragment.ZyKtFragment;
import com.ixritor.zlys.fragment.ZyLivesFragment;
import com.ixritor.zlys.fragment.ZyPmFragment;

import java.util.ArrayList;

/**
 * Personal home page (个人主页) of the user whose id comes in the "id" extra. Each page gets the
 * same id as its "id" argument and loads that user's personal_* page: show, course, library,
 * live rooms and auctions.
 */
public class GrzyZhenActivity extends BaseActivity {

    ArrayList<Fragment> list = new ArrayList<>();
    private TextView backs;
    private TextView titlename;
    private TabLayout tab;
    private ViewPager vp;

    @Override
    public int initlayout() {
        return R.layout.activity_grzy_zhen;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tab = findViewById(R.id.tab);
        vp = findViewById(R.id.vp);
        titlename.setText("个人主页");
        // A user id as the caller holds it, text or number.
        Bundle extras = getIntent().getExtras();
        // The extra is read as an Object, so its type does not matter. For example, an Integer 42
        // becomes "42", while a missing extra or no extras at all gives null, and each page
        // receives that null as its id.
        String id = extras == null || extras.get("id") == null ? null : String.valueOf(extras.get("id"));
        // Page order is the tab order below.
        Fragment[] pages = {new JmFragment(), new ZyKtFragment(), new SwFragment(),
                new ZyLivesFragment(), new ZyPmFragment()};
        for (Fragment page : pages) {
            // Each page gets a new Bundle, since setArguments keeps the Bundle it is given and the
            // pages should not share one.
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            page.setArguments(bundle);
            list.add(page);
        }
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initdata() {
        // Titles follow the pages: personal_show, personal_course, personal_library,
        // personal_ilived and personal_auction.
        tab.addTab(tab.newTab().setText("节目"));
        tab.addTab(tab.newTab().setText("课堂"));
        tab.addTab(tab.newTab().setText("书屋"));
        tab.addTab(tab.newTab().setText("直播"));
        tab.addTab(tab.newTab().setText("拍卖"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                vp.setCurrentItem(tabs.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tabs) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, so the five tabs above must
                // cover every page in list.
                tab.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With five pages, a limit equal to list.size() means pages are not destroyed when the
        // user swipes away, so returning to a tab does not recreate its view.
        vp.setOffscreenPageLimit(list.size());
        // getItem returns the prepared instances, which already carry the arguments set in
        // initview.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
