package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.myactivity.SerchActivity;
import com.ixritor.zlys.wegiht.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * News tab host: a two-page pager with a matching tab strip, each side keeping the other in sync.
 */
public class NewsFragment extends BaseFragment {

    ArrayList<Fragment> list = new ArrayList<>();
    private FrameLayout fragment;
    private TextView ed_shaoppingname;
    private RelativeLayout retitle, adc;
    HostFragment hostFragment;
    ZlnewsFragment zlnewsFragment;
    View view;
    TabLayout tab;
    CustomViewPager vp;
    TextView numbers;

    private FragmentManager manager;

    private ImageView serch;

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.newslaout, container, false);
        this.view = view;
        return view;
    }


    @Override
    public void initview() {

        vp = view.findViewById(R.id.vpd);

        manager = getActivity().getSupportFragmentManager();

        tab = view.findViewById(R.id.tab);
        fragment = view.findViewById(R.id.fragment);
        adc = view.findViewById(R.id.adc);
        numbers = view.findViewById(R.id.numbers);
        // The index passed to each page matches its slot in list and the value given to
        // resetHeight.
        hostFragment = new HostFragment(0, vp);
        zlnewsFragment = new ZlnewsFragment(1, vp);


        list.add(hostFragment);
        list.add(zlnewsFragment);
    }

    @Override
    public void initdata() {
        tab.addTab(tab.newTab().setText("热门"));
        tab.addTab(tab.newTab().setText("中联新闻"));


        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // Tabs are matched by label text, so renaming a tab in initdata must also change
                // these strings.
                if (tabs.getText().equals("热门")) {
                    vp.resetHeight(0);
                    vp.setCurrentItem(0);
                } else if (tabs.getText().equals("中联新闻")) {
                    vp.resetHeight(1);
                    vp.setCurrentItem(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Paging by swipe selects the matching tab, and selecting a tab sets the page;
        // re-selecting the same item adds no further change, which ends the loop.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                vp.resetHeight(position);
                switch (position) {
                    case 0:
                        tab.getTabAt(0).select();
                        break;
                    case 1:
                        tab.getTabAt(1).select();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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


        // Sizes the pager for the first page before any tab or swipe event arrives.
        vp.resetHeight(0);

    }

    @Override
    public void initlinsenter() {


        adc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SerchActivity.class));
            }
        });

    }

    @Override
    public void persenter() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("", "");
    }

    @Override
    public void error(String string) {

    }

    @Override
    public void sucecess(Object o) {
    }
}
