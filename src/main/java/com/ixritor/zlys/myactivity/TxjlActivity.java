/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. The
 * field page holds the page last asked for: refresh resets it to 1, load-more raises it, and error
 * lowers it again when a later page fails. initData sends the request for a page, and sucecess
 * either replaces list1 (page 1) or appends to it before telling the adapter. It then shows the
 * empty-state layout when list1 has no rows. Tapping a row opens TxXqActivity with that row's id.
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
import com.ixritor.zlys.adapter.MtxjlAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.TxJlBean;
import com.ixritor.zlys.bean.TxJlBean1;
import com.ixritor.zlys.bean.UserEntityBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;

import java.util.ArrayList;
import java.util.HashMap;

public class TxjlActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private XRecyclerView rlv;
    MtxjlAdapter ma;

    ArrayList<TxJlBean.CreateTransactionRecordsVoBean.ListBean> list = new ArrayList<>();
    /**
     * list1 is the list handed to the adapter, and the one that sucecess fills and clears.
     */
    ArrayList<TxJlBean1.CreateTransactionRecordsVoBean.ListBean> list1 = new ArrayList<>();
    boolean boo;
    int page = 1;
    private ImageView wsj;
    private TextView twsj;
    private RelativeLayout rewsj;

    @Override
    public int initlayout() {
        return R.layout.activity_txjl;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        rlv = (XRecyclerView) findViewById(R.id.recycelview);
        wsj = (ImageView) findViewById(R.id.wsj);
        twsj = (TextView) findViewById(R.id.twsj);
        rewsj = (RelativeLayout) findViewById(R.id.rewsj);
    }

    @Override
    public void initdata() {
        // The first page is requested before the list and adapter are set up below.
        initData(page);
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlename.setText("提现记录");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        ma = new MtxjlAdapter(this, list1);
        rlv.setAdapter(ma);
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);
        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(page);
                // The refresh indicator is cleared right after the request is issued, not when its
                // reply arrives.
                rlv.refreshComplete();
                System.out.println("===page刷==" + page);
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the load; if it fails, error steps it back so
                // the next load-more asks for that page again.
                page++;
                initData(page);
                rlv.loadMoreComplete();
                System.out.println("===page加==" + page);
            }
        });
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void persenter() {


    }

    @Override
    public void sucecess(Object obj) {
        dismissProgress(this);
        if (obj instanceof TxJlBean1) {
            TxJlBean1 txjl = (TxJlBean1) obj;
            // Page 1 replaces the rows, so a refresh does not duplicate them; any later page, such
            // as page 3, is appended after pages 1 and 2.
            if (page == 1) {
                list1.clear();
            }
            list1.addAll(txjl.getCreateTransactionRecordsVo().getList());
            ma.notifyDataSetChanged();
            // The click listener is set again on each reply; it reads list1 at click time, so a
            // position maps into the current rows.
            ma.setOnItmClick(new MtxjlAdapter.OnItmClick() {
                @Override
                public void setData(int postion) {
                    Intent intent = new Intent(TxjlActivity.this, TxXqActivity.class);
                    intent.putExtra("id",list1.get(postion).getId());
                    startActivity(intent);

                }

                @Override
                public void setData1(int postion) {

                }
            });
            // An empty page only shows a toast; page is not stepped back here, so the next
            // load-more asks for the page after it.
            if (txjl.getCreateTransactionRecordsVo().getList().size() == 0) {

                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
            // The empty-state layout follows list1 and is shown only while list1 has no rows.
            if (list1.size() == 0) {
                rewsj.setVisibility(View.VISIBLE);
            } else {
                rewsj.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void error(String error) {
        // When page 1 fails, the empty-state layout is shown, but list1 is not cleared, so rows
        // from an earlier load stay under it.
        if (page == 1) {
            rewsj.setVisibility(View.VISIBLE);
            dismissProgress(this);
        } else {
            page--;
            Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
            dismissProgress(this);
        }

    }

    /**
     * The parameter shadows the field page, so the caller decides which page is asked for; the
     * user's uuid is read from SharedObject on each call.
     */
    private void initData(int page) {
        UserEntityBean shand1 = (UserEntityBean) SharedObject.readObject(this);
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "create_transaction_records");
        map.put("uuid", "" + shand1.getAppLoginIdentity());
        map.put("page", "" + page);
        map.put("bankidentifying", "tixian");
        persenterimpl.posthttp("", map, TxJlBean1.class);
        showProgress(this);
    }

    private void initData1(int page) {
        UserEntityBean shand1 = (UserEntityBean) SharedObject.readObject(this);
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "create_transaction_records");
        map.put("uuid", "" + shand1.getAppLoginIdentity());
        map.put("page", "" + page);
        map.put("bankidentifying", "tixian");
        persenterimpl.posthttp("", map, TxJlBean1.class);
        showProgress(this);
    }
}
