/*
 * Live-section screen with two tabs over a ViewPager of two child fragments, keeping the tab, the
 * page and two action buttons in sync. Choosing a tab moves the pager, and swiping the pager
 * selects the tab. The first page shows rekb and the second shows up_zp. Each button checks
 * runtime permissions and getIssm() before opening a creation screen. When getIssm() is not 1, it
 * shows a toast and opens MySetActivity instead. initview fills list, which initdata hands to the
 * pager adapter, so initview must run first.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.ZpTypeActivity;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.myactivity.CreatLiveActivity;
import com.ixritor.zlys.myactivity.MySetActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveFragment extends BaseFragment {
    View view;

    ViewPager vp3;
    /**
     * Pager pages in order: index 0 matches the first tab and index 1 the second, so order here
     * must match the tab order added in initdata.
     */
    ArrayList<Fragment> list = new ArrayList<>();


    private RelativeLayout adc;


    Button btn;
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.livelaout, container, false);

        return view;
    }
    RelativeLayout rekb;
    TabLayout tab;
 private    RelativeLayout retitle;
    private FragmentManager manager;
    TextView up_zp;
    ZbFragment zbFragment;
    JgsFragment jgsFragment;
    @Override
    public void initview() {
        rekb =  view.findViewById(R.id.rekb);
        vp3 =  view.findViewById(R.id.vpdf);
        manager = getActivity().getSupportFragmentManager();

        tab = view.findViewById(R.id.tab);
        adc = view.findViewById(R.id.adc);

        btn=view.findViewById(R.id.btn);

        up_zp = view.findViewById(R.id.up_zp);
        zbFragment = new ZbFragment();
        jgsFragment = new JgsFragment();
        list.add(zbFragment);
        list.add(jgsFragment);


    }

    boolean boo;
    int permission;
    @Override
    public void initdata() {
        // Storage permission is read once here and reused by the up_zp click handler; a grant made
        // later is not reflected in this field.
        permission = ActivityCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        tab.setTabIndicatorFullWidth(false);
        tab.addTab(tab.newTab().setText("直播"));
        tab.addTab(tab.newTab().setText("讲故事"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // Tabs are matched by their label text, so these strings must stay identical to
                // the ones passed to addTab; a renamed tab would match neither branch.
                if (tabs.getText().equals("直播")) {
                    vp3.setCurrentItem(0);
                    rekb.setVisibility(View.VISIBLE);
                    up_zp.setVisibility(View.GONE);


                } else if(tabs.getText().equals("讲故事")){

                    vp3.setCurrentItem(1);
                    rekb.setVisibility(View.GONE);
                   up_zp.setVisibility(View.VISIBLE);

                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tabs) {

            }
        });

        vp3.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        // Selecting the tab here re-enters onTabSelected, which sets the same page
                        // and the same visibility again.
                        tab.getTabAt(0).select();
                        rekb.setVisibility(View.VISIBLE);
                        up_zp.setVisibility(View.GONE);
                        break;

                    case 1:
                        tab.getTabAt(1).select();
                        rekb.setVisibility(View.GONE);
                       up_zp.setVisibility(View.VISIBLE);



                        break;


                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

        }
        });


        // The child fragment manager ties the pages to this fragment; getItem returns the
        // instances built in initview, so getCount is 2.
        vp3.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
    public void initlinsenter() {
        rekb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 the click only logs and opens nothing.
                if( Build.VERSION.SDK_INT >= 23 ){
                    // Both camera and audio must already be granted; otherwise they are requested
                    // with code 101, and the user must tap again afterwards because this handler
                    // stops after the request.
                    if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        // Only a getIssm() value of exactly 1 opens CreatLiveActivity; any other
                        // value shows the toast and opens MySetActivity.
                        if (getIssm()==1){
                            Intent intent =new Intent(getActivity(), CreatLiveActivity.class);
                            startActivity(intent);
                        }else {
                            Toast.makeText(getActivity(),"您还没有通过实名认证",Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getActivity(),MySetActivity.class));
                        }

                    }else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA","android.permission.RECORD_AUDIO"}, 101);
                    }
                }else{
                    Log.e("TAG", "版本较低 " );
                }

            }
        });
        up_zp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //       保存(本地)权限
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // 没有写的权限，去申请写的权限，会弹出对话框
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);


                }
                if (getIssm()==1){
                startActivity(new Intent(getActivity(),ZpTypeActivity.class));
                }else {
                    Toast.makeText(getActivity(),"您还没有通过实名认证",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(),MySetActivity.class));
                }
            }
        });
    }

    @Override
    public void persenter() {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
    }

    @Override
    public void sucecess(Object msg) {

    }

    @Override
    public void error(String msg) {

    }
    /**
     * Request code for the storage request, distinct from the 101 used for camera and audio, so a
     * permission result handler can tell the two apart.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    //申请权限的操作
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
}
