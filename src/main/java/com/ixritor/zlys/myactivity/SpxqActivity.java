package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ProdactBean;
import com.ixritor.zlys.fragment.SppjFragment;
import com.ixritor.zlys.fragment.SpxqFragment;
import com.ixritor.zlys.wegiht.CustomViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Product detail, built like CpxqActivity: page 0 the details (SpxqFragment), page 1 the reviews
 * (SppjFragment, which gets the product id as its "date" argument). The product id comes in "id";
 * "mall_id", when a caller knows the shop, opens the shop's home page.
 */
public class SpxqActivity extends BaseActivity {

    ArrayList<Fragment> list = new ArrayList<>();
    private CustomViewPager vp;
    private TextView backs;
    private TextView titlename;
    private TextView jd;
    private TabLayout tab;
    String id;
    String mall_id;

    @Override
    public int initlayout() {
        return R.layout.activity_spxq;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        vp = findViewById(R.id.vpd);
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tab = findViewById(R.id.tab);
        jd = findViewById(R.id.jd);
        // Callers put the ids as their beans hold them (text or number), so they are read as
        // either.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // String.valueOf turns a number extra into text, so 42 becomes "42". A missing key
            // stays null rather than becoming "null", which keeps jd hidden.
            id = extras.get("id") == null ? null : String.valueOf(extras.get("id"));
            mall_id = extras.get("mall_id") == null ? null : String.valueOf(extras.get("mall_id"));
        }
        // The list order is the pager and tab order: 0 is the details page, 1 the reviews page.
        SpxqFragment spxqFragment = new SpxqFragment(0, vp);
        SppjFragment sppjFragment = new SppjFragment(1, vp);
        Bundle bundle = new Bundle();
        // With no "id" extra, SppjFragment gets a null "date".
        bundle.putString("date", id);
        sppjFragment.setArguments(bundle);
        list.add(spxqFragment);
        list.add(sppjFragment);
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpxqActivity.this, MyWebActivity.class);
                intent.putExtra("weburl", "http://www.shop.example/mobile/v2/store_home_page.html?id=" + mall_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initdata() {
        titlename.setText("商品详情");
        // The shop button shows only when the caller passed a mall_id, so its click never builds a
        // shop address from a missing id.
        jd.setVisibility(mall_id == null ? View.GONE : View.VISIBLE);
        tab.addTab(tab.newTab().setText("商品详情"));
        tab.addTab(tab.newTab().setText("商品评价"));
        // The tabs are added before this listener, so selecting the first tab automatically calls
        // no listener; resetHeight(0) below covers that first page.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                vp.resetHeight(tabs.getPosition());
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
                vp.resetHeight(position);
                // Selecting the tab of the page already shown fires onTabReselected, which does
                // nothing, so the tab and the pager don't keep calling each other.
                tab.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With two pages, a limit of 1 keeps both fragments alive, so both are there for the bus
        // posts and neither is rebuilt on a switch.
        vp.setOffscreenPageLimit(1);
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
        vp.resetHeight(0);
        // Both pages wait for the product on the bus: SpxqFragment for a String, which its page
        // reads back through getDetails, and SppjFragment for a ProdactBean whose subject_id
        // loads the review page. They exist once the pager has laid out its first pages.
        vp.post(new Runnable() {
            @Override
            public void run() {
                // "" + id posts the text "null" when no id came in.
                EventBus.getDefault().post("" + id);
                ProdactBean prodactBean = new ProdactBean();
                prodactBean.setSubject_id(id);
                EventBus.getDefault().post(prodactBean);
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
