/*
 * Lists the user's followed shops in pages of 20 and lets the user unfollow them. initData posts
 * "query_my_fans_service" with type "2". Pull-to-refresh resets the page to 1, and load-more
 * increments it. sucecess then either replaces the list (page 1) or appends to it. An unfollow is
 * confirmed in a dialog, posted as "update_the_attention" with is_delete "Y", and applied locally
 * in sucecess using the row saved in position1. page, loadingMore and position1 carry state from
 * the request to its reply.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.refactor.lib.colordialog.ColorDialog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyGzdpAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.DeleteDpBean;
import com.ixritor.zlys.bean.GzBeans;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.ArrayList;
import java.util.HashMap;

public class MyGzDpActivity extends BaseActivity {

    private ImageView backs;
    private RelativeLayout tilte;
    private TextView titlename;
    private RelativeLayout redx;
    private RelativeLayout rewsj;
    private XRecyclerView rlv;
    private TextView guanli;
    private TextView dx;
    /**
     * boo1 tracks the manage toggle and starts false.
     */
    boolean boo, boo1;
    CheckBox allck;
    Button delete;
    private int page = 1;
    /**
     * Set only by load-more, so error knows whether it must undo the page increment.
     */
    boolean loadingMore;
    ArrayList<GzBeans.FansListVoBean.FansListBean> list = new ArrayList<>();
    MyGzdpAdapter ma;
    RelativeLayout regl;
    /**
     * The row chosen for unfollowing. -1 means none, and sucecess removes nothing.
     */
    int position1 = -1;

    @Override
    public int initlayout() {
        return R.layout.activity_my_gz_dp;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        redx = (RelativeLayout) findViewById(R.id.redx);
        rewsj = (RelativeLayout) findViewById(R.id.rewsj);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        rlv = (XRecyclerView) findViewById(R.id.xrecycel);
        //编辑部分
        dx = (TextView) findViewById(R.id.dx);
        guanli = (TextView) findViewById(R.id.guanli);//管理
        allck = (CheckBox) findViewById(R.id.allck);//全选
        delete = (Button) findViewById(R.id.delete);//删除
        regl = (RelativeLayout) findViewById(R.id.regl);

    }

    @Override
    public void persenter() {
    }

    @Override
    public void initdata() {
        // Loads the first page when the screen opens.
        initData(page);
    }

    @Override
    public void initlisenter() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setLoadingMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);
        rlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes sucecess clear the list before adding the new rows.
                page = 1;
                initData(page);
                rlv.refreshComplete();
                System.out.println("===page刷==" + page);
            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                // Advances before the request. If that page then fails, error steps back: a failed
                // load of page 3 returns page to 2, so the next load-more asks for 3 again.
                page++;
                initData(page);
                rlv.loadMoreComplete();
                System.out.println("===page加==" + page);
            }
        });
        ma = new MyGzdpAdapter(MyGzDpActivity.this, list);
        rlv.setAdapter(ma);
        ma.notifyDataSetChanged();
        ma.setOnItemclick(new MyGzdpAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {
                Log.e("下表", "getposition: " + position);
            }

            @Override
            public void getposition1(int position) {//跳转h5
                Intent intent = new Intent(MyGzDpActivity.this, MyWebActivity.class);
                // Opens the shop's home page in MyWebActivity, with the shop entity's id added to
                // the URL.
                intent.putExtra("weburl", "http://www.shop.example/mobile/v2/store_home_page.html?id=" + list.get(position).getShopMallEntity().getId());
                startActivity(intent);
            }

            @Override
            public void getposition2(int position) {
                ColorDialog colorDialog = new ColorDialog(MyGzDpActivity.this);
                colorDialog.setTitle("提示");
                colorDialog.setTitleTextColor("#252528");
                colorDialog.setContentText("               确定要删除该店铺吗?");
                colorDialog.setColor("#ffffff");
                colorDialog.setContentTextColor("#252528");
                colorDialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // The row is saved only after confirmation, so cancelling leaves
                                // position1 unchanged.
                                position1 = position;
                                HashMap<String, Object> map = MapUtlis.Map();
                                map.put("service", "update_the_attention");
                                map.put("id", list.get(position).getId());
                                map.put("user_id", shand1.getId());
                                // The request carries the follow record's id, the user's id and
                                // the followed subject's id. Type "2" matches the list query.
                                map.put("subject_id", list.get(position).getSubjectId());
                                map.put("type", "2");
                                map.put("is_delete", "Y");
                                persenterimpl.posthttp("", map, DeleteDpBean.class);
                                dialog.dismiss();
                            }
                        }).setNegativeListener("取消", new ColorDialog.
                        OnNegativeListener() {

                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();

            }


        });
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap takes the else branch: label "管理", heide(true), regl shown and
                // boo1 set to true. The next tap reverses each of these.
                if (boo1) {
                    ma.heide(false);
                    guanli.setText("完成");
                    regl.setVisibility(View.GONE);
                    boo1 = false;
                } else {
                    guanli.setText("管理");
                    ma.heide(true);
                    regl.setVisibility(View.VISIBLE);
                    boo1 = true;
                }
                ma.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void sucecess(Object object) {
        dismissProgress(MyGzDpActivity.this);
        if (object instanceof DeleteDpBean) {
            DeleteDpBean deletesclBean = (DeleteDpBean) object;
            // On "S" the saved row is removed. An empty list switches to the empty-state view and
            // hides the list and the redx bar.
            if (deletesclBean.getIs_success().equals("S")) {
                if (position1 != -1) {
                    list.remove(position1);
                    ma.notifyDataSetChanged();
                    if (list.size() == 0) {
                        rewsj.setVisibility(View.VISIBLE);
                        rlv.setVisibility(View.GONE);
                        redx.setVisibility(View.GONE);
                    }

                }
            } else {
                Toast.makeText(this, deletesclBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // A GzBeans reply clears loadingMore, so a later error will not roll back the page again.
        if (object instanceof GzBeans) {
            GzBeans gzBeans = (GzBeans) object;
            loadingMore = false;
            if (gzBeans.getIs_success().equals("S")) {
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(gzBeans.getFansListVo().getFansList());
                ma.notifyDataSetChanged();
            } else {
                Toast.makeText(this, gzBeans.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String msg) {
        // A failed first page shows the empty state. A failed later page keeps the list and shows
        // "没有更多了..." instead.
        if (page == 1) {
            rewsj.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            redx.setVisibility(View.GONE);
            dismissProgress(MyGzDpActivity.this);
        } else {
            if (loadingMore) {
                loadingMore = false;
                page--;
            }
            Toast.makeText(this, "没有更多了...", Toast.LENGTH_SHORT).show();
            dismissProgress(MyGzDpActivity.this);
        }

    }

    /**
     * The page is sent as text, and the progress indicator shown here is dismissed in sucecess or
     * error.
     */
    private void initData(int page) {
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "query_my_fans_service");
        map.put("page", page + "");
        map.put("pagesize", "20");
        map.put("user_id", shand1.getId() + "");
        map.put("type", "2");
        persenterimpl.posthttp("", map, GzBeans.class);//我的关注
        showProgress(MyGzDpActivity.this);

    }

}
