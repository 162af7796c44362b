/*
 * Shows a course list in a pull-to-refresh XRecyclerView, filled with three MyKcBean items built
 * in code. initdata loads page 1; pulling down resets page to 1 and scrolling to the end
 * increments it. Each of these paths calls initData, which clears the list, rebuilds the same
 * three items and attaches a new MyKcAdapter. The two item actions open SqkkActivity or
 * ZjlbActivity. The presenter callbacks are empty, so no response data reaches this screen.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyKcAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.MyKcBean;

import java.util.ArrayList;

public class WdkcActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private XRecyclerView rlv;
    /**
     * Shared between loads; initData clears it first, so it holds at most three items.
     */
    ArrayList<MyKcBean> list = new ArrayList<>();
    /**
     * Current page, starting at 1; only the loading listener changes it.
     */
    int page = 1;
    @Override
    public int initlayout() {
        return R.layout.activity_wdkc;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        rlv = (XRecyclerView) findViewById(R.id.kc_recycel);
    }

    @Override
    public void initdata() {
        initData(page);
        titlename.setText("课程列表");
    }

    @Override
    public void initlisenter() {
        // Loading more and pulling to refresh are both enabled, and both paths call initData.
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);
        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to the first page.
                page = 1;
                initData(page);
                // initData works synchronously, so the refresh can be marked complete as soon as
                // it returns.
                rlv.refreshComplete();
                System.out.println("===page刷=="+page);
            }

            @Override
            public void onLoadMore() {
                // Each load-more raises the page by one, for example 1 to 2 on the first scroll to
                // the end.
                page++;
                initData(page);
                rlv.loadMoreComplete();
                System.out.println("===page加=="+page);
            }
        });
    }


    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void error(String s) {

    }

    /**
     * The page argument does not affect the items: every call yields the same three beans, with
     * ids 0, 1 and 1 and zt 0, 1 and 2.
     */
    private void initData(int page) {
        list.clear();
        MyKcBean bean = new MyKcBean();
        bean.setHead_img("");
        bean.setId(0);
        bean.setMoney(1.00);
        bean.setNumber(2);
        bean.setZt(0);
        MyKcBean bean1 = new MyKcBean();
        bean1.setHead_img("");
        bean1.setId(1);
        bean1.setMoney(1.00);
        bean1.setNumber(2);
        bean1.setZt(1);
        MyKcBean bean2 = new MyKcBean();
        bean2.setHead_img("");
        bean2.setId(1);
        bean2.setMoney(1.00);
        bean2.setNumber(2);
        bean2.setZt(2);
        list.add(bean);
        list.add(bean1);
        list.add(bean2);
        // A new adapter replaces the old one on every call, so the item click listener is set
        // again each time.
        MyKcAdapter myKcAdapter = new MyKcAdapter(this, list);
        rlv.setAdapter(myKcAdapter);
        myKcAdapter.notifyDataSetChanged();
        // setData opens SqkkActivity and setData1 opens ZjlbActivity; neither uses the tapped
        // position.
        myKcAdapter.setOnItmClick(new MyKcAdapter.OnItmClick() {
            @Override
            public void setData(int pos) {
                startActivity(new Intent(WdkcActivity.this,SqkkActivity.class));
            }

            @Override
            public void setData1(int pos) {
                startActivity(new Intent(WdkcActivity.this,ZjlbActivity.class));
            }
        });

    }
}
