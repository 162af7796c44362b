/*
 * Shows a circle comment list filled with two fixed sample PlBean entries, displayed through
 * Dtpladapter in a vertical RecyclerView, with only the back button wired.
 */
package com.ixritor.zlys.myactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Dtpladapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.PlBean;

import java.util.ArrayList;

public class QzQbplActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private RecyclerView recycelview;
    private ImageView zwpl;
    private RelativeLayout rez;
    private ImageView plb;
    private RelativeLayout repl;
    /**
     * This list is passed to Dtpladapter in initdata, so any change to it shows only after the
     * adapter is notified.
     */
    ArrayList<PlBean> list = new ArrayList<>();

    PopupWindow popWindow;
    View popview;
    Dtpladapter ma;

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        recycelview = (RecyclerView) findViewById(R.id.recycelview);
        zwpl = (ImageView) findViewById(R.id.zwpl);
        rez = (RelativeLayout) findViewById(R.id.rez);
        plb = (ImageView) findViewById(R.id.plb);
        repl = (RelativeLayout) findViewById(R.id.repl);
    }

    @Override
    public void initdata() {
        // Sets the title text before the list is bound.
        titlename.setText("圈子评论");
        PlBean plBean = new PlBean();
        plBean.setId(0);
        plBean.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
        plBean.setContent("时间考你发的是看见你");
        plBean.setTime("1小时前");
        // Besides url, content and time, each sample also carries a name and a zan count: 99 for
        // the first entry and 9 for the second.
        plBean.setName("呵呵");
        plBean.setZan(99);
        PlBean plBean1 = new PlBean();
        plBean1.setId(1);
        plBean1.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
        plBean1.setContent("时间考虑的回复的空间是");
        plBean1.setTime("1小时前");
        plBean1.setName("呵呵答");
        plBean1.setZan(9);
        list.add(plBean);
        list.add(plBean1);
        // A vertical LinearLayoutManager is set before the adapter, so the two samples are laid
        // out as a single column.
        recycelview.setLayoutManager(new LinearLayoutManager(this));
        ma = new Dtpladapter(list, this);
        recycelview.setAdapter(ma);
        ma.setOnItmClick(new Dtpladapter.OnItmClick() {
            @Override
            public void setData(int poition) {

            }

            @Override
            public void setData1(int poition) {

            }
        });
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this screen.
                finish();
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
    public void error(String data) {

    }

    @Override
    public int initlayout() {
        // Supplies the layout that the base activity inflates for this screen.
        return R.layout.activity_qz_qbpl;
    }
}
