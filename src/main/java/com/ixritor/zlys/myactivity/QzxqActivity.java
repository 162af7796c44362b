/*
 * Builds a detail screen from fixed in-code data: a video player with a cover image, a
 * three-column grid of four image URLs and a vertical list of two PlBean entries. initview binds
 * every view field and makes the activity the click listener for btn and fb. initdata fills both
 * RecyclerViews through Imgadapter and Dtpladapter, and initlisenter configures the player and the
 * queryall link. initdata and initlisenter read the fields initview fills, so they need it to have
 * run first. Two paths open QzQbplActivity: the list's setData1 callback and a tap on queryall.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Dtpladapter;
import com.ixritor.zlys.adapter.Imgadapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.PlBean;
import com.ixritor.zlys.utils.SpaceItemDecoration;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

public class QzxqActivity extends BaseActivity implements View.OnClickListener {

    private ImageView head;
    private TextView name;
    private TextView xycontent;
    private Button btn;
    private TextView content;
    private LinearLayout reimg;
    private RelativeLayout reuser;
    private View view1;
    private TextView queryall;
    private RelativeLayout requeryall;
    private View view2;
    private RecyclerView recycelview;
    private RecyclerView rlv;
    private EditText ed_ly;
    private RelativeLayout repl;
    private Button fb;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    /**
     * Package-private, unlike the other view fields; initlisenter reads it and its thumbImageView,
     * so initview must bind it before that.
     */
    JCVideoPlayerStandard jzplayerview;

    @Override
    public int initlayout() {
        return R.layout.activity_qzxq;
    }

    @Override
    public void initview() {
        head = ((ImageView) findViewById(R.id.head));
        name = ((TextView) findViewById(R.id.name));
        xycontent = ((TextView) findViewById(R.id.xycontent));
        btn = ((Button) findViewById(R.id.btn));
        content = ((TextView) findViewById(R.id.content));
        img1 = ((ImageView) findViewById(R.id.img1));
        img2 = ((ImageView) findViewById(R.id.img2));
        img3 = ((ImageView) findViewById(R.id.img3));
        reimg = ((LinearLayout) findViewById(R.id.reimg));
        reuser = ((RelativeLayout) findViewById(R.id.reuser));
        view1 = ((View) findViewById(R.id.view1));
        queryall = ((TextView) findViewById(R.id.queryall));
        requeryall = ((RelativeLayout) findViewById(R.id.requeryall));
        view2 = ((View) findViewById(R.id.view2));
        recycelview = ((RecyclerView) findViewById(R.id.recycel));
        rlv = ((RecyclerView) findViewById(R.id.rlv1));
        ed_ly = ((EditText) findViewById(R.id.ed_ly));
        repl = ((RelativeLayout) findViewById(R.id.repl));
        fb = ((Button) findViewById(R.id.fb));
        jzplayerview = findViewById(R.id.jzplayerview);
        // btn and fb both route to this activity's onClick, which tells them apart by view id.
        btn.setOnClickListener(this);
        fb.setOnClickListener(this);
    }

    @Override
    public void initdata() {

        // The four identical URLs fill the three-column grid in two rows, three cells and then
        // one.
        ArrayList<String> urls = new ArrayList<>();
        urls.add("https://img14.360buyimg.com/imgb/s800x800_jfs/t1/86841/6/13291/153876/5e58a4b8E7aa7a4b5/ecbe4aaa4f355714.jpg");
        urls.add("https://img14.360buyimg.com/imgb/s800x800_jfs/t1/86841/6/13291/153876/5e58a4b8E7aa7a4b5/ecbe4aaa4f355714.jpg");
        urls.add("https://img14.360buyimg.com/imgb/s800x800_jfs/t1/86841/6/13291/153876/5e58a4b8E7aa7a4b5/ecbe4aaa4f355714.jpg");
        urls.add("https://img14.360buyimg.com/imgb/s800x800_jfs/t1/86841/6/13291/153876/5e58a4b8E7aa7a4b5/ecbe4aaa4f355714.jpg");
        // Each entry gets an explicit id, 0 and 1, plus a picture URL, text, time label, name and
        // a zan count.
        ArrayList<PlBean> beans = new ArrayList<>();
        PlBean bean = new PlBean();
        bean.setId(0);
        bean.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
        bean.setContent("时间考你发的是看见你");
        bean.setTime("1小时前");
        bean.setName("呵呵");
        bean.setZan(99);
        PlBean bean1 = new PlBean();
        bean1.setId(1);
        bean1.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
        bean1.setContent("时间考虑的回复的空间是");
        bean1.setTime("1小时前");
        bean1.setName("呵呵答");
        bean1.setZan(9);
        beans.add(bean);
        beans.add(bean1);
        // rlv (rlv1 in the layout) is the image grid and recycelview is the vertical list;
        // swapping their managers would lay the PlBean entries out in columns.
        rlv.setLayoutManager(new GridLayoutManager(this, 3));
        rlv.addItemDecoration(new SpaceItemDecoration(5));
        recycelview.setLayoutManager(new LinearLayoutManager(this));
        final Imgadapter imgadapter = new Imgadapter(urls, this);
        rlv.setAdapter(imgadapter);
        Dtpladapter dtpladapter = new Dtpladapter(beans, this);
        recycelview.setAdapter(dtpladapter);
        dtpladapter.notifyDataSetChanged();
        // Dtpladapter reports taps through two int callbacks; only setData1 acts here, and it
        // opens QzQbplActivity whatever index it receives.
        dtpladapter.setOnItmClick(new Dtpladapter.OnItmClick() {
            @Override
            public void setData(int ii) {

            }

            @Override
            public void setData1(int ii) {
                // No extras are put on the intent, so the opened screen cannot tell which entry
                // was tapped.
                startActivity(new Intent(QzxqActivity.this, QzQbplActivity.class));
            }
        });

        imgadapter.setOnItmClick(new Imgadapter.OnItmClick() {
            @Override
            public void setData(int ii) {

            }

            @Override
            public void setData1(int ii) {

            }
        });

    }

    @Override
    public void initlisenter() {

        // Gives the player its stream URL and title text before Glide fills the thumbnail below.
        jzplayerview.setUp("http://crk.momocdn.com/mv/DD/E6/DDE62798-C8F1-4526-ACC1-E2240328B12E20180406_h264.mp4", 0,"闭眼睛");
        // Glide puts the cover image into the player's own thumbImageView rather than a separate
        // view, so it shows inside the player frame.
        Glide.with(this).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1512110035&di=43af12f288d95526943eab387ad3680a&imgtype=jpg&er=1&src=http%3A%2F%2Fi1.hdslb.com%2Fbfs%2Farchive%2Fce0bfeccf93649e3f279a9fc26a203eb70ca6d4d.jpg").into(jzplayerview.thumbImageView);
        queryall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QzxqActivity.this, QzQbplActivity.class));
            }
        });
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String s) {

    }

    @Override
    public void persenter() {

    }

    /**
     * Shared handler for btn and fb from initview; it branches on the clicked view's id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Trims the ed_ly text before the check, so whitespace-only input such as three spaces becomes
     * empty and is rejected with a toast and an early return.
     */
    private void submit() {
        // validate
        String edLy = ed_ly.getText().toString().trim();
        if (TextUtils.isEmpty(edLy)) {
            Toast.makeText(this, "写点评论再走吧~", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
