/*
 * Shows a scrolling list of sample profile entries that can be pulled to refresh and opens a
 * detail screen when an entry is tapped. initlayout inflates the layout into view, initview looks
 * up the list widget from it, and initlinsenter gives that widget its layout manager and refresh
 * listener. initData is shared by initdata and the pull-to-refresh callback: it rebuilds the
 * shared list and installs a fresh adapter each time.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MjAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.MjBean;
import com.ixritor.zlys.myactivity.GrZyActivity;

import java.util.ArrayList;

public class FamousFragment extends BaseFragment {

    /**
     * Set by initlayout; initview calls findViewById on it, so it must already hold the inflated
     * layout.
     */
    View view;
    private TextView ed_shaoppingname;
    private ImageView sercs;
    private XRecyclerView rlv;
    private RelativeLayout serch;
    private RelativeLayout adc;
    /**
     * Shared with the adapter and cleared at the start of every initData call, so a refresh leaves
     * 15 entries rather than adding another 15.
     */
    ArrayList<MjBean> list = new ArrayList<>();
    /**
     * Reset to 1 on every pull-to-refresh before reloading.
     */
    int page =1;
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
       view = inflater.inflate(R.layout.famouslaout,container,false);
       return view;
    }

    @Override
    public void initview() {

        ed_shaoppingname = view.findViewById(R.id.ed_shaoppingname);
        rlv = view.findViewById(R.id.recycelview);


    }

    @Override
    public void initdata() {
        initData(page);
        
    }
    /**
     * Replaced by a new adapter on every initData call.
     */
    MjAdapter ma;

    @Override
    public void initlinsenter() {
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);

        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                      page = 1;
                      initData(page);
                      // initData fills the list synchronously, so the refresh indicator can be
                      // closed right after it returns.
                      rlv.refreshComplete();
                System.out.println("===page刷=="+page);
            }
            @Override
            public void onLoadMore() {
              
                // Only ends the load-more state; no entries are added here.
                rlv.loadMoreComplete();
            }});
    }






    @Override
    public void persenter() {

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void sucecess(Object modle) {

    }

    // Fills the list with sample entries; the page argument is not used yet
    private void initData(int page) {

        list.clear();
        
         // Builds 15 entries with ids 0 to 14, matching their adapter positions.
         for (int i = 0; i <15; i++) {
            MjBean mjBean = new MjBean();
            mjBean.setTime(123456L);
            mjBean.setChenghao("国宝级程序员");
            mjBean.setHead("https://dss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1169324558,751937500&fm=26&gp=0.jpg");
            mjBean.setContent("190年出生在山东曲阜擅长教育，有72弟子后世人尊称为圣人，名叫孔仲尼，又叫孔子著有《三字经》等著作。");
            mjBean.setId(i);
            mjBean.setSex("男");
            mjBean.setName("孔子");
            list.add(mjBean);
        }
        // Each call builds and sets a new adapter, which is why the click listener below is
        // attached again every time.
        ma = new MjAdapter(getActivity(), list);
        rlv.setAdapter(ma);
        ma.notifyDataSetChanged();

        ma.setOnItemclick(new MjAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {


                // Opens the same screen for every position; the tapped position is not put into
                // the Intent.
                startActivity(new Intent(getActivity(), GrZyActivity.class));
            }
        });


    }
}
