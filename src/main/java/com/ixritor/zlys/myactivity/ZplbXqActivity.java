/*
 * Shows the sections of one album and starts adding a new one. initview reads the extras and
 * registers for EventBus, and initdata builds the list and calls initData. initData posts
 * select_my_chapter for the album id and the user's identity. sucecess replaces the rows and keeps
 * the album's cover, which the add button passes to UpVActivity. An 8001 event on the bus sends
 * the request again, and onDestroy unregisters from the bus.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.ZplbXqAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ZhuanJiBeans;
import com.ixritor.zlys.utils.MapUtlis;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One of the user's albums (去专辑详情 in ZuoPinActivity), with "nomeney", "type" ("1" audio),
 * "id" and "name". Lists the album's sections (select_my_chapter, as ZhuanJiActivity asks for
 * them) and adds a section: audio through YpTypeActivity, video through UpVActivity. Both end by
 * posting 8001 after the upload, which reloads the list here.
 */
public class ZplbXqActivity extends BaseActivity {

    ArrayList<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean> list = new ArrayList<>();
    ZplbXqAdapter adapter;
    private TextView backs;
    private TextView titlename;
    private TextView fabu;
    private RecyclerView recycel;
    /**
     * surfacePlot is set only by a successful answer, so it stays null until the first load
     * succeeds.
     */
    String nomeney, type, id, name, surfacePlot;

    @Override
    public int initlayout() {
        return R.layout.activity_zplb_xq;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        fabu = findViewById(R.id.fabu);
        recycel = findViewById(R.id.recycel);
        // ZuoPinActivity puts the album's id and type as its bean holds them, so they are read
        // whatever their type.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            nomeney = extras.getString("nomeney");
            // String.valueOf turns an Integer 1 into "1", so the "1".equals(type) test below
            // matches whether the caller put a number or text.
            type = extras.get("type") == null ? null : String.valueOf(extras.get("type"));
            id = extras.get("id") == null ? null : String.valueOf(extras.get("id"));
            name = extras.getString("name");
        }
        titlename.setText(name);
        // EventBus refuses to register the same subscriber twice, so the check keeps a second
        // initview call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing "1".equals(type) keeps a null type from throwing; a null type takes the
                // video branch.
                if ("1".equals(type)) {
                    Intent intent = new Intent(ZplbXqActivity.this, YpTypeActivity.class);
                    intent.putExtra("nomeney", nomeney);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ZplbXqActivity.this, UpVActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    // If the add button is tapped before the first successful load, surfacePlot is
                    // still null and UpVActivity gets null as "url".
                    intent.putExtra("url", surfacePlot);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initdata() {
        recycel.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZplbXqAdapter(this, list);
        recycel.setAdapter(adapter);
        adapter.setOnItmClick(new ZplbXqAdapter.OnItmClick() {
            @Override
            public void setData(int position) {

            }

            @Override
            public void setData1(int position) {

            }

            @Override
            public void setData2(int position) {

            }
        });
        // The first request is sent only after the adapter exists, because sucecess calls
        // adapter.notifyDataSetChanged on the answer.
        initData();
    }

    private void initData() {
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_my_chapter");
        map.put("uuid", shand1.getAppLoginIdentity());
        map.put("id", id);
        map.put("page", "1");
        // Only the first page of up to 100 sections is requested, and the list is never paged
        // further.
        map.put("limit", "100");
        persenterimpl.posthttp("", map, ZhuanJiBeans.class);
        // sucecess and error each dismiss this dialog, and a reload after 8001 shows it again.
        showProgress(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object event) {
        if (event instanceof Integer && (int) event == 8001) {
            initData();
        }
    }

    @Override
    public void sucecess(Object data) {
        dismissProgress(this);
        if (data instanceof ZhuanJiBeans) {
            ZhuanJiBeans beans = (ZhuanJiBeans) data;
            // When the answer is not "S", the rows and surfacePlot keep their previous values and
            // no message is shown.
            if (beans.getIs_success().equals("S")) {
                // The rows are replaced rather than appended, so a reload after an upload does not
                // duplicate sections.
                list.clear();
                list.addAll(beans.getTellStorySectionEntityListVo().getTellStorySectionEntities());
                adapter.notifyDataSetChanged();
                surfacePlot = beans.getTellStoryEntity().getSurfacePlot();
            }
        }
    }

    @Override
    public void error(String error) {
        dismissProgress(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in initview. Without it the bus would keep the
        // destroyed activity and still deliver 8001 to it.
        EventBus.getDefault().unregister(this);
    }
}
