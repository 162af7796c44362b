/*
 * Shows a vertical news list built entirely in memory. initdata fills a NewsBean with ten
 * identical HBean headline entries and ten SBean person entries, then hands it to Newsadapter. No
 * request is made, so sucecess and error do nothing, and the adapter's click callback is ignored.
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

public class ZlnewsFragment extends BaseFragment {
    private RecyclerView recycel;
    View view;
    /**
     * Slot under which the root view is registered in vp; it is 1 unless the two-argument
     * constructor sets it.
     */
    private int fragmentID = 1;
    CustomViewPager vp;
    Newsadapter newsadapter;

    public ZlnewsFragment() {
    }

    public ZlnewsFragment(int fragmentID, CustomViewPager vp) {
        this.fragmentID = fragmentID;
        this.vp = vp;
    }

    @Override
    public void persenter() {

    }

    @Override
    public View initlayout(LayoutInflater mInflater, ViewGroup container) {
        view = mInflater.inflate(R.layout.hostlaout, container, false);
        // Registers the inflated root with the pager under fragmentID. vp is null when the system
        // recreated the fragment, and registration is skipped then.
        if (vp != null) {
            vp.setObjectForPosition(view, fragmentID);
        }
        return view;
    }

    @Override
    public void initview() {
        // Runs after initlayout, since it reads the inflated view to find the list.
        recycel = (RecyclerView) view.findViewById(R.id.recycel);
    }

    @Override
    public void initlinsenter() {

    }

    @Override
    public void initdata() {
        NewsBean bean = new NewsBean();
        ArrayList<HBean> alist = new ArrayList<HBean>();
        ArrayList<SBean> slist = new ArrayList<SBean>();
        // Each pass adds one HBean and one SBean, so both lists end with ten matching entries.
        for (int i = 0; i < 10; i++) {
            HBean hbean = new HBean();
            hbean.setName("《首届“神州杯”海峡两岸书画大赛》颁奖典礼琴书华景");
            hbean.setNews("中联新闻");
            hbean.setNumber(12);
            hbean.setXueyuan("中国书画院");
            hbean.setTime("00-10 12:04");

            SBean sbean = new SBean();
            sbean.setName("李明");
            sbean.setChenghao("中国好人");
            sbean.setHead_img("http://img4.imgtn.bdimg.com/it/u=2734328304,4259871410&fm=26&gp=0.jpg");
            sbean.setIsgz(false);
            slist.add(sbean);

            alist.add(hbean);
        }
        bean.setHlist(alist);
        bean.setSlist(slist);
        // The bean is built fully before the adapter is created, so the list shows all twenty
        // entries on first layout.
        recycel.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsadapter = new Newsadapter(bean, getActivity());
        recycel.setAdapter(newsadapter);
        // The callback's string argument is discarded, so clicks reported through it have no
        // effect.
        newsadapter.setOnitmclicks(new Newsadapter.Onitmclicks() {
            @Override
            public void getstr(String genduo) {

            }
        });


    }

    @Override
    public void sucecess(Object obj) {

    }

    @Override
    public void error(String error) {

    }
}
