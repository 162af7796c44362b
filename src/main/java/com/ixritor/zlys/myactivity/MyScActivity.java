/*
 * Shows a pull-to-refresh, load-more list of ScBean items in an XRecyclerView and remembers the
 * text picked in a spinner. initdata loads page 1. A refresh resets the page to 1 and load-more
 * increments it, and both then call initData. initData clears the shared list, refills it and
 * installs a new MyScAdapter whose row click opens SpxqActivity.
 */
package com.ixritor.zlys.myactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyScAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ScBean;

import java.util.ArrayList;

public class MyScActivity extends BaseActivity {
    private ImageView backs;
    private TextView titlename;
    private TextView bianji;
    private RelativeLayout tilte;
    private TextView ckte;
    private Spinner sp_type;
    private RelativeLayout sclxre;
    private View view8;
    private XRecyclerView rlv;
    /**
     * Shared by initData and each adapter it creates; it is cleared before every fill, so entries
     * never pile up across pages.
     */
    ArrayList<ScBean> list =new ArrayList<>();
    private String info;
    /**
     * Starts at 1, goes back to 1 on refresh and rises by one on each load-more; for example, two
     * load-mores after opening make it 3.
     */
    private int page=1;
    @Override
    public int initlayout() {
        return R.layout.activity_my_sc;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        bianji = (TextView) findViewById(R.id.bianji);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        ckte = (TextView) findViewById(R.id.ckte);
        sp_type = (Spinner) findViewById(R.id.sp_type);
        sclxre = (RelativeLayout) findViewById(R.id.sclxre);
        view8 = (View) findViewById(R.id.view8);
        rlv = (XRecyclerView) findViewById(R.id.rlv_item);
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initdata() {

        initData(page);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initlisenter() {
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast expects the spinner's adapter to hold Strings; any other item type
                // throws ClassCastException here.
                info = (String) sp_type.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(MyScActivity.this));
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);
        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                initData(page);
                // initData fills the list synchronously, so the refresh header can be closed
                // straight after it returns.
                rlv.refreshComplete();
                System.out.println("===page刷=="+page);
            }

            @Override
            public void onLoadMore() {
                page++;
                initData(page);
                // As with refresh, completion is signalled at once, because no loading happens in
                // the background.
                rlv.loadMoreComplete();
                System.out.println("===page加=="+page);
            }
        });

    }
    // Fills the list with placeholder items; the page number is not used yet
    private void initData(int page) {
            list.clear();
            ScBean bean = new ScBean();
            bean.setBtn("课程");
            bean.setImg("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=4214941395,707510718&fm=26&gp=0.jpg");
            bean.setTitle("圣诞快乐");
            // The one bean instance is added three times, so all three rows refer to the same
            // object and a change to it shows in every row.
            for (int i=0;i<3;i++) {
                list.add(bean);

            }
            // A fresh adapter is made on each call, so the click listener below has to be attached
            // again every time.
            MyScAdapter adapter = new MyScAdapter(MyScActivity.this, list);
            rlv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItmClick(new MyScAdapter.OnItmClick() {
                @Override
                public void setData(int position) {
                    // The position is not read, so every row opens the same detail screen with no
                    // extras.
                    startActivity(new Intent(MyScActivity.this,SpxqActivity.class));
                }

                @Override
                public void setData1(int position) {

                }
            });
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String msg) {

    }
}
