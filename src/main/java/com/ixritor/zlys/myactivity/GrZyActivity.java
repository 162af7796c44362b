/*
 * A two-tab TabLayout is paired with a ViewPager over list and kept in step both ways: choosing a
 * tab moves the pager, and changing the page selects the tab. Tab index, page index and list index
 * must match, so tab 0 (图文) is DToneFragment and tab 1 (视频) is DTtowFragment. The fragments are
 * created in initview, before initdata builds the adapter, and the adapter returns those same
 * instances.
 */
package com.ixritor.zlys.myactivity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.fragment.DToneFragment;
import com.ixritor.zlys.fragment.DTtowFragment;

import java.util.ArrayList;

/**
 * Works (个人作业): the circle posts as the signed-in user sees them (query_circle_list sends that
 * user as the viewer: the rows are other people's, with follow, report and shield), the posts with
 * pictures (DToneFragment, type "1") and the video posts (DTtowFragment, type "2"); the two types
 * are the ones MyAdapter draws as picture rows and video rows.
 */
public class GrZyActivity extends BaseActivity {

    /**
     * Filled in initview and read by position in the pager adapter, so its order is the tab order.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    private TextView backs;
    private TextView titlename;
    private TabLayout tab;
    private ViewPager vp;

    @Override
    public int initlayout() {
        return R.layout.activity_gr_zy;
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
        titlename.setText("个人作业");
        list.add(new DToneFragment());
        list.add(new DTtowFragment());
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
        tab.addTab(tab.newTab().setText("图文"));
        tab.addTab(tab.newTab().setText("视频"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // setCurrentItem triggers onPageSelected, which selects this same tab. That fires
                // onTabReselected, which is empty, so the two listeners do not call each other
                // without end.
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
                // getTabAt returns null for a position with no tab, so every page in list needs a
                // matching tab.
                tab.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // FragmentPagerAdapter asks getItem only for a position whose fragment the fragment
        // manager does not already hold. After the activity is recreated, the restored fragments
        // are used and the new ones in list are not.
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
