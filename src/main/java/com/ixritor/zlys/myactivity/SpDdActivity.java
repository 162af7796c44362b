/*
 * Shows a screen of goods orders built in memory, with status tabs, a select-all checkbox and a
 * delete button. initview binds the views and routes the checkbox and button clicks to onClick.
 * initdata fills the order list, creates the adapter and wires pull-to-refresh, the status tabs
 * and the row callbacks. It then picks a starting tab from the "bs" intent extra. Because the
 * adapter field is only created inside initData, the clicks handled in onClick depend on initdata
 * having run first.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Ddadapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.Ddbean;

import java.util.ArrayList;

/**
 *商品订单界面
 */
public class SpDdActivity extends BaseActivity implements View.OnClickListener {


    private ImageView backs;
    private TextView titlename;
    private CheckBox allck;
    private RelativeLayout tilte;
    private TabLayout tab;
    private XRecyclerView rlv;
    /**
     * Page counter passed to initData; pull-to-refresh resets it to 1.
     */
    private int page=1;
    /**
     * Backing list handed to the adapter; initData clears and refills this same instance on every
     * call.
     */
    ArrayList<Ddbean> list=new ArrayList<>();
    private Button delete;
    /**
     * Null until initData runs, and replaced with a new instance each time initData runs, for
     * example on refresh.
     */
    Ddadapter adapter;
    private RelativeLayout regl;
    /**
     * Not assigned anywhere in this class, so it keeps its default 0, which initData copies into
     * every order it builds.
     */
    private int flag;

    @Override
    public void initview() {

        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        tab = (TabLayout) findViewById(R.id.tab);
        rlv = (XRecyclerView) findViewById(R.id.recycelview);
        allck = (CheckBox) findViewById(R.id.allck);
        delete = (Button) findViewById(R.id.delete);
        regl = (RelativeLayout) findViewById(R.id.regl);
        // The delete button and the select-all checkbox share this activity's onClick, which tells
        // them apart by view id.
        delete.setOnClickListener(this);
        allck.setOnClickListener(this);
    }

    @Override
    public int initlayout() {
        return R.layout.activity_sp_dd;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initdata() {
        // Builds the list and attaches the adapter before the layout manager and loading listener
        // are configured below.
        initData(page,flag);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);
        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to the first page and rebuilds the list and adapter, then
                // refreshComplete hides the pull-down indicator.
                page=1;
                initData(page,flag);
                rlv.refreshComplete();
                System.out.println("===page刷=="+page);
            }

            @Override
            public void onLoadMore() {
                // Only ends the load-more footer animation; nothing is appended to the list here.
                rlv.loadMoreComplete();
                System.out.println("===page加=="+page);
            }
        });
                titlename.setText("商品订单");
        tab.addTab(tab.newTab().setText("全部"));
        tab.addTab(tab.newTab().setText("待付款"));
        tab.addTab(tab.newTab().setText("待发货"));
        tab.addTab(tab.newTab().setText("待收货"));
        tab.addTab(tab.newTab().setText("已完成"));
        tab.addTab(tab.newTab().setText("已取消"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Matches on the visible tab text, so these strings must stay identical to the
                // labels added above.
                if (tab.getText().equals("全部")){

                }else   if (tab.getText().equals("待付款")){

                }else   if (tab.getText().equals("待发货")){

                }else   if (tab.getText().equals("待收货")){

                }else   if (tab.getText().equals("已完成")){

                }else   if (tab.getText().equals("已取消")){

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
// Maps the "bs" extra to a tab index: 6 selects index 0, and 0 to 4 select index pos+1, so pos 2
// selects index 3. A missing extra reads as 0 and selects index 1. Any other value, such as 5,
// selects nothing here. The selection runs after the listener is registered.
int pos=getIntent().getIntExtra("bs",0);

        if (pos==6){
            tab.getTabAt(0).select();
        }else  if (pos==0){
            tab.getTabAt(1).select();
        }else if (pos==1){
            tab.getTabAt(2).select();
        }else  if (pos==2){
            tab.getTabAt(3).select();
        }else if (pos==3){
            tab.getTabAt(4).select();
        }else if (pos==4){
            tab.getTabAt(5).select();
        }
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
    public void sucecess(Object obj) {

    }

    @Override
    public void error(String msg) {

    }
    /**
     * allToggled flips on every select-all click, so it is true after an odd number of clicks.
     */
    boolean allToggled,secondToggle;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.allck:

                // Reads the adapter's select-all flag, stores its inverse and redraws the rows so
                // every row's checkbox follows the new state.
                boolean allcks = adapter.getAllcks();
                adapter.setAllcks(!allcks);
                adapter.notifyDataSetChanged();
                if (allToggled) {
                   allToggled=false;

                } else {

                    allToggled=true;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                // Lets the adapter apply its delete operation to its data, then redraws the list.
                adapter.deltate();
                adapter.notifyDataSetChanged();
                break;
        }

    }
    /**
     * Builds a fixed set of sample orders locally with no network call. Each order gets the
     * current flag and a distinct status text. The list is cleared first so that repeated calls,
     * such as refresh, do not stack duplicate rows.
     */
    private void initData(int page,int flag ){
        list.clear();
      Ddbean bean=new Ddbean();
        bean.setCjtime("2020-03-03 13:12:26");
        bean.setDpname("万江店铺");
        bean.setFlag(flag);
        bean.setKdf("快递费：0.01");
        bean.setNumber(1);
        bean.setZftime("2020-03-03 13:12:26");
        bean.setPrice(100);
        bean.setSp_img("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2906215186,4219929531&fm=26&gp=0.jpg");
        bean.setSpname("刘亦菲");
        bean.setZt("待支付");
        list.add(bean);

        list.clear();
        Ddbean bean0=new Ddbean();
        bean0.setCjtime("2020-03-03 13:12:26");
        bean0.setDpname("万江店铺");
        bean0.setFlag(flag);
        bean0.setKdf("快递费：0.01");
        bean0.setNumber(1);
        bean0.setZftime("2020-03-03 13:12:26");
        bean0.setPrice(100);
        bean0.setSp_img("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2906215186,4219929531&fm=26&gp=0.jpg");
        bean0.setSpname("刘亦菲");
        bean0.setZt("已完成");
        list.add(bean0);

        // The orders below differ only in status text and, from here on, quantity (1 or 2).
        Ddbean bean1=new Ddbean();
        bean1.setCjtime("2020-03-03 13:12:26");
        bean1.setDpname("万江店铺");
        bean1.setFlag(flag);
        bean1.setKdf("快递费：0.01");
        bean1.setNumber(1);
        bean1.setZftime("2020-03-03 13:12:26");
        bean1.setPrice(100);
        bean1.setSp_img("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2906215186,4219929531&fm=26&gp=0.jpg");
        bean1.setSpname("刘亦菲");
        bean1.setZt("已取消");
        list.add(bean1);


        Ddbean bean2=new Ddbean();
        bean2.setCjtime("2020-03-03 13:12:26");
        bean2.setDpname("万江店铺");
        bean2.setFlag(flag);
        bean2.setKdf("快递费：0.01");
        bean2.setNumber(2);
        bean2.setZftime("2020-03-03 13:12:26");
        bean2.setPrice(100);
        bean2.setSp_img("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2906215186,4219929531&fm=26&gp=0.jpg");
        bean2.setSpname("刘亦菲");
        bean2.setZt("待发货");
        list.add(bean2);


        Ddbean bean3=new Ddbean();
        bean3.setCjtime("2020-03-03 13:12:26");
        bean3.setDpname("万江店铺");
        bean3.setFlag(flag);
        bean3.setKdf("快递费：0.01");
        bean3.setNumber(2);
        bean3.setZftime("2020-03-03 13:12:26");
        bean3.setPrice(100);
        bean3.setSp_img("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2906215186,4219929531&fm=26&gp=0.jpg");
        bean3.setSpname("刘亦菲");
        bean3.setZt("待收货");
        list.add(bean3);


        Ddbean bean4=new Ddbean();
        bean4.setCjtime("2020-03-03 13:12:26");
        bean4.setDpname("万江店铺");
        bean4.setFlag(flag);
        bean4.setKdf("快递费：0.01");
        bean4.setNumber(2);
        bean4.setZftime("2020-03-03 13:12:26");
        bean4.setPrice(100);
        bean4.setSp_img("https://dss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2906215186,4219929531&fm=26&gp=0.jpg");
        bean4.setSpname("刘亦菲");
        bean4.setZt("待付款");
        list.add(bean4);

        // A new adapter is bound to the recycler on every call, so the click callbacks below are
        // registered again on that new instance each time.
        adapter = new Ddadapter(list, this);
        rlv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItmClick(new Ddadapter.OnItmClick() {
            @Override
            public void setData00(int position) {
                // Inverts the tapped row's checked state through the adapter, then copies the
                // adapter's select-all flag into the header checkbox so the two stay in step.
                adapter.setchildcks(position, !list.get(position).isChiledck());
                boolean allcks =adapter.getAllcks();
                allck.setChecked(allcks);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void setData(int po) {

            }

            @Override
            public void setData1(int po) {

            }

            @Override
            public void setData01(int position) {
                // Opens the order detail screen; no position or order data is put on the intent.
                startActivity(new Intent(SpDdActivity.this,DdXqActivity.class));

            }
        });

    }
}
