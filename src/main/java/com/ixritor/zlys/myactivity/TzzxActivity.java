/*
 * Shows the user's notifications ten per page and lets the user mark one or all of them as read.
 * Every request goes through persenterimpl.posthttp, and every reply arrives in sucecess. sucecess
 * tells the requests apart only by the response class: TzBean is a page of notifications, QbydBean
 * is read-all and YiduBean is one item marked read. The field page is shared by the loaders and
 * both callbacks. It decides whether a reply replaces or extends list, and whether an error means
 * an empty screen or the end of the data.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.TzAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.QbydBean;
import com.ixritor.zlys.bean.TzBean;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.bean.YiduBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;
import com.ixritor.zlys.utils.TimeUtlis;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通知中心
 */
public class TzzxActivity extends BaseActivity {
    /**
     * Page number of the last list request. At 1, a successful reply replaces list and an error
     * shows the empty view.
     */
    int page = 1;
    private ImageView shezhe;
    private TextView centertext;
    private TextView righttext;
    private RelativeLayout tilte;
    private XRecyclerView rlv;
    TzAdapter ackAdapter;
    /**
     * Backing list handed to TzAdapter. It is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    ArrayList<TzBean.PushMessageListVoBean.PushMessageRecordWithBLOBsBean> list = new ArrayList<>();
    private ImageView wsj;
    private TextView twsj;
    private RelativeLayout rewsj;
    UserEntityBean shand1;
    /**
     * Index of the row whose update_read request is in flight. It is set on click and read when
     * the YiduBean reply arrives, so a second click before that reply changes which row is opened.
     */
    int positions ;
    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        shezhe = findViewById(R.id.shezhe);
        centertext = findViewById(R.id.centertext);
        righttext = findViewById(R.id.righttext);
        tilte = findViewById(R.id.tilte);
        rlv = findViewById(R.id.recycevew);
        wsj = findViewById(R.id.wsj);
        twsj = findViewById(R.id.twsj);
        rewsj = findViewById(R.id.rewsj);
        centertext.setText("通知中心");
        righttext.setText("全部已读");
        // The saved user is needed by every request: its id for read-all and its login identity
        // for the list query, so initData relies on this read.
        shand1 = (UserEntityBean) SharedObject.readObject(this);
    }

    @Override
    public void initlisenter() {
        shezhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //全部已读
        righttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks all of this user's messages read. On an "S" reply, sucecess reloads from
                // page 1 so the read states come from the server.
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "read_all_message");
                map.put("user_id", shand1.getId());
                persenterimpl.posthttp("", map, QbydBean.class);

            }
        });
        //recycleview
        rlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //recycleview支持上拉加载
        rlv.setLoadingMoreEnabled(true);
        //下拉刷新
        rlv.setPullRefreshEnabled(true);
        rlv.setFocusableInTouchMode(false);

        ackAdapter = new TzAdapter(this, list);
        rlv.setAdapter(ackAdapter);


        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes the reply clear list before adding to
                // it.
                page = 1;
                initData(page);
                // The indicator is ended right after the request is sent, not when its reply
                // arrives.
                rlv.refreshComplete();
                System.out.println("===page刷==" + page);

            }

            @Override
            public void onLoadMore() {
                // Requests the next page, and its reply is appended. For example, after two loads
                // page is 3 and rows 21 to 30 are asked for.
                page++;
                initData(page);
                rlv.loadMoreComplete();
                System.out.println("===page加==" + page);

            }
        });
    }

    @Override
    public void initdata() {
        initData(page);
    }

    @Override
    public int initlayout() {
        return R.layout.activity_tzzx;
    }

    @Override
    public void sucecess(Object succes) {
        dismissProgress(this);
        if (succes instanceof QbydBean) {
            QbydBean qbydBean = (QbydBean) succes;
            // An is_success of "S" is the success marker for every reply handled here; any other
            // value shows the server's message.
            if (qbydBean.getIs_success().equals("S")) {
                page = 1;
                initData(page);
            } else {
                Toast.makeText(this, qbydBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (succes instanceof TzBean) {
            TzBean qbydBean = (TzBean) succes;
        }
        if (succes instanceof TzBean) {
            TzBean qbydBean = (TzBean) succes;
            if (qbydBean.getIs_success().equals("S")) {
                rlv.setVisibility(View.VISIBLE);
                // Only a first-page reply replaces the list; later pages append to it.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(qbydBean.getPushMessageListVo().getPushMessageRecordWithBLOBs());
                ackAdapter.notifyDataSetChanged();
                //条目点击监听
                ackAdapter.setOnItemclick(new TzAdapter.OnItemclick() {
                    @Override
                    public void getposition(int position) {
                        positions = position ;
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "update_read");
                        map.put("ids", list.get(position).getId() + "");
                        persenterimpl.posthttp("", map, YiduBean.class);
                        showProgress(TzzxActivity.this);
                    }
                });
            } else {
                Toast.makeText(this, qbydBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Runs after both success and failure, so the empty view follows the list contents
            // rather than only the reply status.
            if (list.size() == 0) {
                rewsj.setVisibility(View.VISIBLE);
            } else {
                rewsj.setVisibility(View.GONE);
            }
        }
        if (succes instanceof YiduBean) {
            YiduBean yiduBean = (YiduBean) succes;
            if (yiduBean.getIs_success().equals("S")) {
                // Marks the local row read without reloading, then opens the detail screen with
                // the row's id, its create time converted by TimeUtlis.DateToXML, and its content.
                list.get(positions).setIsRead("1");
                ackAdapter.notifyDataSetChanged();
                Intent intent = new Intent(this,XxxqActivity.class);
                intent.putExtra("id",list.get(positions).getId());
                intent.putExtra("time",""+ TimeUtlis.DateToXML(list.get(positions).getCreateTime()));
                intent.putExtra("content",""+list.get(positions).getContent());
                startActivity(intent);

            } else {
                Toast.makeText(this, yiduBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String error) {
        // On page 1 an error means there is nothing to show, so the empty view replaces the list.
        // On later pages it is read as the end of the data and the loaded rows stay visible.
        if (page == 1) {
            rewsj.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            dismissProgress(this);
        } else {
            Toast.makeText(this, "没有更多了...", Toast.LENGTH_SHORT).show();
            rlv.setVisibility(View.VISIBLE);
            dismissProgress(this);
        }
    }

    /**
     * Builds the query for one page: access_enter, the user's login identity as uuid, the page
     * number and a limit of 10, all as strings. The progress dialog it shows is dismissed in
     * sucecess or error.
     */
    private void initData(int page) {

        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "access_enter");
        map.put("uuid", shand1.getAppLoginIdentity() + "");
        map.put("page", page + "");
        map.put("limit", 10 + "");
        persenterimpl.posthttp("", map, TzBean.class);
        showProgress(this);
    }
}
