package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyzjAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.MyKcBean;

import java.util.ArrayList;

/**
 * Chapters of a course (章节列表), the rows of MyzjAdapter, opened from an approved course and
 * after a chapter upload. No operation in the code returns them, so the list holds what is put
 * into it.
 */
public class ZjlbActivity extends BaseActivity {

    ArrayList<MyKcBean> list = new ArrayList<>();
    MyzjAdapter adapter;
    private TextView backs;
    private TextView titlename;
    private RecyclerView recycel;

    @Override
    public int initlayout() {
        return R.layout.activity_zjlb;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        recycel = findViewById(R.id.recycel);
        titlename.setText("章节列表");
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
        // The arguments are in the order (context, list), the reverse of Zjpladapter's. The list
        // is shared, so rows appear only when something adds to it and notifies the adapter.
        adapter = new MyzjAdapter(this, list);
        recycel.setAdapter(adapter);
        adapter.setOnItmClick(new MyzjAdapter.OnItmClick() {
            // The first and third row actions are empty; only setData1 leads anywhere.
            @Override
            public void setData(int position) {

            }

            @Override
            public void setData1(int position) {
                // 重新编辑 of a chapter: upload it again, as WdkcActivity sends a course's
                // re-edit to SqkkActivity.
                startActivity(new Intent(ZjlbActivity.this, SczjActivity.class));
            }

            @Override
            public void setData2(int position) {

            }
        });
    }

    /**
     * No request is made, so nothing arrives here.
     */
    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
