/*
 * A vertical list whose adapter is built over the activity's own list. Rows added to list appear
 * once the adapter is notified, and tapping a row does nothing because the click callback is
 * empty.
 */
package com.ixritor.zlys.myactivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.GmKcAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.MyKcBean;

import java.util.ArrayList;

/**
 * Bought courses (购买课程), the rows of GmKcAdapter. No operation in the code returns them, so
 * the list holds what is put into it.
 */
public class GmKcActivity extends BaseActivity {

    /**
     * Shared by reference with GmKcAdapter. To change the rows, add to or remove from this same
     * list and notify the adapter; assigning a new list would leave the adapter on the old one.
     */
    ArrayList<MyKcBean> list = new ArrayList<>();
    GmKcAdapter adapter;
    private TextView backs;
    private TextView titlename;
    private RecyclerView recycel;

    @Override
    public int initlayout() {
        return R.layout.activity_gm_kc;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        recycel = findViewById(R.id.recycel);
        titlename.setText("购买课程");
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
        recycel.setLayoutManager(new LinearLayoutManager(this));
        // Built in initdata, after initview has found recycel, so the view exists when the adapter
        // is attached.
        adapter = new GmKcAdapter(this, list);
        recycel.setAdapter(adapter);
        adapter.setOnItemclick(new GmKcAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {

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
