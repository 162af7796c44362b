/*
 * Builds a tabbed screen whose title and base URL come from the launching Intent's "name" and
 * "url" extras. Four or five fragments each receive that URL with a "?index=N" suffix in their
 * arguments. When the name equals either of two special titles, an extra LiveFawFragment and an
 * extra first tab label go at the front, which shifts every later index up by one. initview fills
 * the fragment and label lists, and initdata builds the tabs and the ViewPager from them. Two
 * listeners keep the selected tab and page in step, and the back icon finishes the activity.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.fragment.LiveFawFragment;
import com.ixritor.zlys.fragment.LiveFourFragment;
import com.ixritor.zlys.fragment.LiveOneFragment;
import com.ixritor.zlys.fragment.LiveThreeFragment;
import com.ixritor.zlys.fragment.LiveTowFragment;

import java.util.ArrayList;

public class LiveLbActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private TabLayout tab;
    private ViewPager vps;
    /**
     * Tab labels, kept in the same order as the fragments in list so that a tab position matches a
     * page position.
     */
    ArrayList<String> list1 =new ArrayList<>();
    /**
     * Set when the name matches one of the two special titles. It decides whether the index
     * suffixes for LiveOneFragment onward start at 1 or at 0.
     */
    boolean isLook2 = false;
    /**
     * Pages for the ViewPager: five fragments when isLook2 is set, four otherwise.
     */
    ArrayList<Fragment> list =new ArrayList<>();

    private FragmentManager manager;

    @Override
    public void initview() {

        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        tab = (TabLayout) findViewById(R.id.tab);
        vps = (ViewPager) findViewById(R.id.vpss);

        manager=getSupportFragmentManager();

        Intent intent =getIntent();
        // name is dereferenced by equals below, so the launching Intent has to supply it.
        String name =intent.getStringExtra("name");
        String url =intent.getStringExtra("url");

        titlename.setText(name);
        LiveTowFragment towFragment;
        LiveOneFragment oneFragment ;
        // Example with url "u": for a special title, fawFragment gets "u?index=0" and oneFragment
        // through fourFragment get "u?index=1" to "u?index=4". Otherwise oneFragment gets
        // "u?index=0" through fourFragment "u?index=3".
        if (name.equals("预约课堂")||name.equals("预约竞拍")){
            isLook2=true;
            LiveFawFragment fawFragment =new LiveFawFragment();
            Bundle bundle =new Bundle();
            bundle.putString("url",url+"?index=0");
            fawFragment.setArguments(bundle);
            list.add(fawFragment);
        }
         // Each later fragment's suffix equals its zero-based position in list, which is one
         // higher when isLook2 added the leading fragment.
         oneFragment= new LiveOneFragment();
              Bundle bundle1=new Bundle();
        if (isLook2){
            bundle1.putString("url",url+"?index=1");
        }else {
            bundle1.putString("url",url+"?index=0");}
        oneFragment.setArguments(bundle1);


         towFragment =new LiveTowFragment();
         Bundle bundle2 =new Bundle();

        if (isLook2){
            bundle2.putString("url",url+"?index=2");
        }else {
            bundle2.putString("url",url+"?index=1");}

        towFragment.setArguments(bundle2);
        LiveThreeFragment threeFragment =new LiveThreeFragment();
        Bundle bundle3 =new Bundle();
        if (isLook2){
            bundle3.putString("url",url+"?index=3");
        }else {
            bundle3.putString("url",url+"?index=2");
        }
        threeFragment.setArguments(bundle3);
        LiveFourFragment fourFragment =new LiveFourFragment();
        Bundle bundle4 =new Bundle();
        if (isLook2){
            bundle4.putString("url",url+"?index=4");
        }else {
            bundle4.putString("url",url+"?index=3");}
        fourFragment.setArguments(bundle4);
        list.add(oneFragment);
        list.add(towFragment);
        list.add(threeFragment);
        list.add(fourFragment);
        // The extra label is added only in the same case that added fawFragment, so list1 stays
        // aligned with list.
        if (name.equals("预约课堂")||name.equals("预约竞拍")){
        list1.add("直播中");}
        list1.add("即将开播");
        list1.add("待开播");
        list1.add("结束");
        list1.add("未开播");
    
    }

    @Override
    public void persenter() {



    }

    @Override
    public void initdata() {

        // Makes the indicator as wide as the tab's content rather than the whole tab.
        tab.setTabIndicatorFullWidth(false);

        for (int i=0;i<list1.size();i++){

            tab.addTab(tab.newTab().setText(list1.get(i)));
        }

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {

           // Maps the selected tab to a page by comparing its text with list1 in order. The first
           // matching label wins.
           if (tabs.getText().equals(list1.get(0))){
               vps.setCurrentItem(0);
           }else if (tabs.getText().equals(list1.get(1))){
               vps.setCurrentItem(1);
           }else if (tabs.getText().equals(list1.get(2))){
               vps.setCurrentItem(2);
           }else if (tabs.getText().equals(list1.get(3))){
               vps.setCurrentItem(3);
           }else {
               // Reached only for the fifth tab, which exists only when list1 holds five labels.
               if (list1.size()>4){
               vps.setCurrentItem(4);}
           }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        vps.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Mirrors swipes back onto the tabs. Case 4 can occur only when there are five
                // pages, and then a fifth tab exists too.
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
                    case 3:
                        tab.getTabAt(3).select();
                        break;
                    case 4:
                        tab.getTabAt(4).select();

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Pages come straight from list, so getItem's position lines up with the tab of the same
        // position in list1.
        vps.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return list.get(i);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });

    }

    @Override
    public void initlisenter() {
          
          backs.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  
                  // The back icon closes this screen.
                  finish();
              }
          });
    }

    @Override
    public void sucecess(Object info) {

    }

    @Override
    public void error(String info) {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_live_lb;
    }
}
