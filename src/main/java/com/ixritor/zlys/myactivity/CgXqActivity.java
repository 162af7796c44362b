/*
 * Shows a detail screen titled for a collection hall, with a three-column grid filled from three
 * GrZyBean items built in code rather than fetched from the server. Tapping any grid item opens
 * CpxqActivity, the sccp button opens ScCpActivity, and the back icon closes the screen. None of
 * these starts passes extras. The server callbacks do nothing.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.GrZyAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.GrZyBean;

import java.util.ArrayList;

public class CgXqActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private ImageView userimg;
    private TextView username;
    private TextView jieshaotext;
    private TextView jieshao;
    private RelativeLayout reuser;
    private TextView cgmc;
    private TextView cgjs;
    private TextView cgzs;
    private RecyclerView recycelview;
    Button sccp;
    /**
     * The list backing GrZyAdapter. Items are added in initdata before the adapter is created, so
     * the adapter sees them on first bind without any change notification.
     */
    ArrayList<GrZyBean> list = new ArrayList<>();
    GrZyAdapter grZyAdapter;


    @Override
    public int initlayout() {
      return R.layout.activity_cg_xq;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        userimg = (ImageView) findViewById(R.id.userimg);
        username = (TextView) findViewById(R.id.username);
        jieshaotext = (TextView) findViewById(R.id.jieshaotext);
        jieshao = (TextView) findViewById(R.id.jieshao);
        reuser = (RelativeLayout) findViewById(R.id.reuser);
        cgmc = (TextView) findViewById(R.id.cgmc);
        cgjs = (TextView) findViewById(R.id.cgjs);
        cgzs = (TextView) findViewById(R.id.cgzs);
        recycelview = (RecyclerView) findViewById(R.id.recycelview);
        sccp = (Button) findViewById(R.id.sccp);
    }

    @Override
    public void initdata() {
    titlename.setText("藏馆详情");
    GrZyBean bean = new GrZyBean();
    bean.setContent("测试");
    bean.setImh_url("http://img1.imgtn.bdimg.com/it/u=1141259048,554497535&fm=26&gp=0.jpg");
    // Only the first sample item sets isbf to true; the other two set it to false.
    bean.setIsbf(true);
    list.add(bean);
    GrZyBean bean1 = new GrZyBean();
    bean1.setContent("测试1");
    bean1.setImh_url("http://img0.imgtn.bdimg.com/it/u=1832270622,186182562&fm=26&gp=0.jpg");
    bean1.setIsbf(false);
    list.add(bean1);
    GrZyBean bean2 = new GrZyBean();
    bean2.setContent("测试3");
    bean2.setImh_url("http://img2.imgtn.bdimg.com/it/u=3566892839,574787901&fm=26&gp=0.jpg");
    bean2.setIsbf(false);
    list.add(bean2);
    // A span count of 3 puts all three sample items in a single row. A fourth item would start a
    // second row.
    recycelview.setLayoutManager(new GridLayoutManager(this, 3));
    grZyAdapter = new GrZyAdapter(list,this);
    recycelview.setAdapter(grZyAdapter);
    // The clicked position is ignored, so every item opens the same detail screen without saying
    // which item was chosen.
    grZyAdapter.setOnItemclick(new GrZyAdapter.OnItemclick() {
        @Override
        public void getposition(int position) {
            startActivity(new Intent(CgXqActivity.this,CpxqActivity.class));
        }
    });
    }

    @Override
    public void initlisenter() {
    backs.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
    sccp.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens ScCpActivity with no extras, whichever collection hall is shown.
            startActivity(new Intent(CgXqActivity.this,ScCpActivity.class));
        }
    });
    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object s) {

    }

    @Override
    public void error(String ex) {

    }
}
