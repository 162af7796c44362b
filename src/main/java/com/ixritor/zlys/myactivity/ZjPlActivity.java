/*
 * Shows the 章节评论 title, a back button that closes the screen, and a vertical list drawn by
 * Zjpladapter over the list field. initview must run before initdata, because initdata attaches
 * the layout manager and adapter to the RecyclerView that initview finds.
 */
package com.ixritor.zlys.myactivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Zjpladapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.PlBean;

import java.util.ArrayList;

/**
 * Comments on a chapter (章节评论), the rows of Zjpladapter, opened from a course's content page.
 * No operation in the code returns them, so the list holds what is put into it.
 */
public class ZjPlActivity extends BaseActivity {

    /**
     * These are the adapter's rows. Whatever changes them must call notifyDataSetChanged on
     * adapter for the list to redraw.
     */
    ArrayList<PlBean> list = new ArrayList<>();
    Zjpladapter adapter;
    private TextView backs;
    private TextView titlename;
    private RecyclerView recycel;

    @Override
    public int initlayout() {
        return R.layout.activity_zj_pl;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        recycel = findViewById(R.id.recycel);
        titlename.setText("章节评论");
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
    public void initdata() {
        // A LinearLayoutManager made this way lays the rows out vertically, one per line.
        recycel.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Zjpladapter(list, this);
        recycel.setAdapter(adapter);
        // Both row callbacks have empty bodies, so tapping either target in a row changes nothing
        // on this screen.
        adapter.setOnItmClick(new Zjpladapter.OnItmClick() {
            @Override
            public void setData(int position) {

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
    public void error(String error) {

    }
}
