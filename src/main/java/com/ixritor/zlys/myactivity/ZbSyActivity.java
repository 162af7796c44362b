/*
 * Shows a paged list of live-room earnings with a running total, loading ten entries per request
 * into a pull-to-refresh list. initData posts the request through the inherited persenterimpl, and
 * sucecess or error then update page, list1 and the views. Pull-to-refresh resets page to 1,
 * load-more increments it, and error steps it back. list1 is shared with the adapter ma, so every
 * change to it is followed by notifyDataSetChanged.
 */
package com.ixritor.zlys.myactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.LiveSyAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ZbsyBean;
import com.ixritor.zlys.bean.ZbsyBeans;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.wegiht.WaveView;

import java.util.ArrayList;
import java.util.HashMap;

public class ZbSyActivity extends BaseActivity {
    private WaveView waveView;
    private ImageView back;
    private TextView qianbao;
    private TextView jilei;
    private TextView money;
    private RelativeLayout reqianbao;
    private XRecyclerView rlv;
    ArrayList<ZbsyBean> list = new ArrayList<>();
    ArrayList<ZbsyBeans.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list1 = new ArrayList<>();
    LiveSyAdapter ma;
    private RelativeLayout rewsj;
    /**
     * Page number of the last request: reset to 1 on refresh, raised by one on load-more, and
     * lowered again by error on any page after the first.
     */
    int page = 1;
    boolean boo;

    @Override
    public int initlayout() {
        return R.layout.activity_zb_sy;
    }

    @Override
    public void initview() {
        waveView = findViewById(R.id.waveView);
        back = findViewById(R.id.back);
        qianbao = findViewById(R.id.qianbao);
        jilei = findViewById(R.id.jilei);
        money = findViewById(R.id.money);
        reqianbao = findViewById(R.id.reqianbao);
        rlv = findViewById(R.id.recycel);
        rewsj = findViewById(R.id.rewsj);
    }

    @Override
    public void initdata() {
        waveView.startAnimation();
        // Requests the first page; sucecess then clears list1 before filling it because page is 1.
        initData(1);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds list1 itself, so sucecess edits that same list in place rather than
        // assigning a new one.
        ma = new LiveSyAdapter(this, list1);
        rlv.setAdapter(ma);
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);
        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                list.clear();
                initData(page);
                rlv.refreshComplete();
                System.out.println("===page刷==" + page);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request is sent; if it fails, error lowers it again so the
                // next load-more asks for the same page (page 3 fails, page returns to 2, the next
                // pull requests 3 again).
                page++;
                initData(page);
                rlv.loadMoreComplete();
                System.out.println("===page加==" + page);
            }
        });
        ma.setOnItmClick(new LiveSyAdapter.OnItmClick() {
            @Override
            public void setData(int position) {

            }

            @Override
            public void setData1(int position) {

            }
        });
    }

    @Override
    public void initlisenter() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object o) {
        dismissProgress(this);
        if (o instanceof ZbsyBeans) {
            ZbsyBeans bb = (ZbsyBeans) o;
            // Only a response whose getIs_success() is "S" changes the list; any other value just
            // shows the server's message.
            if (bb.getIs_success().equals("S")) {
                // The first page replaces the list, while later pages are appended below it.
                if (page == 1) {
                    list1.clear();
                    ma.notifyDataSetChanged();
                }
                money.setText(bb.getAllPriceSum());
                rewsj.setVisibility(View.GONE);
                list1.addAll(bb.getLiveRoomEntityListVo().getLiveRoomEntities());
                ma.notifyDataSetChanged();
            } else {
                Toast.makeText(ZbSyActivity.this, bb.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String json) {
        // A failed first page makes rewsj visible, while a failed later page undoes the page
        // increment and shows a toast instead.
        if (page == 1) {
            rewsj.setVisibility(View.VISIBLE);
            boo = true;
            dismissProgress(this);
        } else {
            page--;
            boo = true;
            dismissProgress(this);
            Toast.makeText(ZbSyActivity.this, "没有更多了...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the fixed query fields plus the given page with limit 10 and shows a progress
     * indicator, which sucecess and error both dismiss.
     */
    private void initData(int page2) {
        HashMap map = MapUtlis.Map();
        map.put("service", "select_live_earnings");
        map.put("uuid", "" + shand1.getAppLoginIdentity());
        map.put("page", "" + page2);
        map.put("type", "");
        map.put("limit", "10");
        showProgress(this);
        persenterimpl.posthttp("", map, ZbsyBeans.class);
    }
}
