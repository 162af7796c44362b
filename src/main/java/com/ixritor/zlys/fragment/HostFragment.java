/*
 * Shows a news list inside one page of a CustomViewPager, filled with ten sample news items and
 * ten sample person entries. The two-argument constructor stores the pager and a page ID, and
 * initlayout uses them to register the inflated view with the pager under that ID. initview finds
 * the RecyclerView, and initdata builds one NewsBean holding both lists and binds it through
 * Newsadapter.
 */
package com.ixritor.zlys.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Newsadapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.HBean;
import com.ixritor.zlys.bean.NewsBean;
import com.ixritor.zlys.bean.SBean;
import com.ixritor.zlys.wegiht.CustomViewPager;

import java.util.ArrayList;

public class HostFragment extends BaseFragment {

    View view;
    Newsadapter newsadapter;
    private RecyclerView recycel;
    /**
     * Per instance, so each fragment keeps the pager and ID it was constructed with for its
     * initlayout call.
     */
    private CustomViewPager vp;
/**
 * Stays 1 when the no-argument constructor is used.
 */
private int fragmentID=1;

    /**
     * Android needs a public no-argument constructor to recreate fragments; with it vp stays null
     * and fragmentID keeps its default.
     */
    public HostFragment() {
    }

    /**
     * i becomes the ID the page's view is registered under in initlayout.
     */
    public HostFragment(int i, CustomViewPager viewpager) {

        fragmentID=i;
        vp=viewpager;

    }

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.hostlaout,container,false);
        // Registers this page's view under fragmentID so the pager can find it by position. vp is
        // null when the system recreated the fragment, and registration is skipped then.
        if (vp != null) {
            vp.setObjectForPosition(view,fragmentID);
        }
        return view;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void initview() {
        // Must run before initdata, which sets this widget's layout manager and adapter.
        recycel = view.findViewById(R.id.recycel);

    }

    @Override
    public void initdata() {
        // One NewsBean carries both lists into Newsadapter as a single data object.
        NewsBean newsBean = new NewsBean();
        ArrayList<HBean> hlist = new ArrayList<>();
        ArrayList<SBean> slist = new ArrayList<>();
        
        // Each pass adds one HBean and one SBean, so both lists end with 10 entries.
        for (int i = 0; i <10 ; i++) {
            HBean hBean = new HBean();
            hBean.setName("《首届“神州杯”海峡两岸书画大赛》颁奖典礼琴书华景");
            hBean.setNews("中联新闻");
            hBean.setNumber(12);
            hBean.setXueyuan("中国书画院");
            hBean.setTime("00-10 12:04");
            SBean bean = new SBean();
            bean.setName("李文远");
            bean.setChenghao("中国好人");
            bean.setHead_img("http://img4.imgtn.bdimg.com/it/u=2734328304,4259871410&fm=26&gp=0.jpg");
            bean.setIsgz(false);
            slist.add(bean);
            hlist.add(hBean);
        }
        newsBean.setHlist(hlist);
        newsBean.setSlist(slist);
        // The layout manager is set before the adapter so the list can lay out its rows once data
        // is bound.
        recycel.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsadapter = new Newsadapter(newsBean,getActivity());
        recycel.setAdapter(newsadapter);

        newsadapter.setOnitmclicks(new Newsadapter.Onitmclicks() {
            @Override
            public void getstr(String str) {

            }


        });

       
    }

    @Override
    public void initlinsenter() {

    }

    @Override
    public void sucecess(Object modle) {

    }
}
