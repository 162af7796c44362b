/*
 * Shows a paged list fetched from the "select_story_album" service, with pull-to-refresh and
 * load-more, ten rows per request. Tapping a row returns its id, name and a charge marker to the
 * caller, and the second row action deletes the row after a confirmation dialog. Both the
 * title-bar image and the button open CreatZjActivity, and the list reloads from page 1 when that
 * screen returns. Every reply arrives in sucecess and is told apart by its bean class, while the
 * fields page, loadingMore and mposition tie each reply back to the request that caused it.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.refactor.lib.colordialog.ColorDialog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.ZhuanJAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.DeleteZjBean;
import com.ixritor.zlys.bean.QueryBean;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.ArrayList;
import java.util.HashMap;

public class SetZjActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private XRecyclerView rececly;
    RelativeLayout reqs;
    Button btn;
    ImageView fenxiang;
    /**
     * Page sent with the next query; sucecess reads it to decide between replacing and appending
     * rows.
     */
    int page = 1;
    ZhuanJAdapter zhuanJAdapter;
    /**
     * Either "1" or "2" once initview has run; sent as the query's "type" and parsed back to an
     * int for CreatZjActivity.
     */
    String flag = null;

    @Override
    public void persenter() {

    }

    ArrayList<QueryBean.TellStoryEntityListVoBean.TellStoryEntitiesBean> list = new ArrayList<>();

    @Override
    public int initlayout() {
        return R.layout.activity_set_zj;
    }

    @Override
    public void initview() {
        fenxiang = findViewById(R.id.fenxiang);
        reqs = findViewById(R.id.reqs);
        btn = findViewById(R.id.btn);
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        rececly = findViewById(R.id.rececly);
        int type = getIntent().getIntExtra("type", 0);
        // Only type 3 selects "2"; any other value, including the default 0 for a missing extra,
        // selects "1".
        if (type == 3) {
            flag = "2";
        } else {
            flag = "1";
        }
    }

    @Override
    public void initdata() {
        initData(1);
        fenxiang.setImageResource(R.drawable.addzj);
        titlename.setText("专辑列表");
        rececly.setLayoutManager(new LinearLayoutManager(this));
        zhuanJAdapter = new ZhuanJAdapter(this, list);
        rececly.setAdapter(zhuanJAdapter);
        rececly.setLoadingMoreEnabled(true);
        rececly.setPullRefreshEnabled(true);

        rececly.setLoadingListener(new XRecyclerView.LoadingListener() {
                                       @Override
                                       public void onRefresh() {
                                           // Resetting to 1 makes sucecess clear the list before
                                           // adding the reply's rows.
                                           page = 1;
                                           initData(page);
                                           // The indicator is stopped as soon as the request is
                                           // issued, not when the reply arrives.
                                           rececly.refreshComplete();
                                           System.out.println("===page刷==" + page);
                                       }

                                       @Override
                                       public void onLoadMore() {
                                           // Page advances before the reply comes; error lowers it
                                           // again after a failed load-more, so the next load-more
                                           // asks for that page once more.
                                           loadingMore = true;
                                           page += 1;
                                           initData(page);
                                           rececly.loadMoreComplete();
                                           System.out.println("===page加==" + page);
                                       }
                                   }
        );

        zhuanJAdapter.setOnItmClick(new ZhuanJAdapter.OnItmClick() {
            @Override
            public void setData(int position) {
                Intent intent = new Intent();
                // An isCharge of "2" is passed on as nomeney "1"; every other value is passed on
                // as "2".
                if (list.get(position).getIsCharge().equals("2")) {
                    intent.putExtra("nomeney", "1");
                } else {
                    intent.putExtra("nomeney", "2");
                }
                // The empty-string prefix turns the id into a String whatever its type.
                intent.putExtra("id", "" + list.get(position).getId());
                intent.putExtra("name", "" + list.get(position).getAlbumName());
                // The caller recognises this selection by result code 104.
                setResult(104, intent);
                finish();
            }

            @Override
            public void setData1(int position) {

                ColorDialog dialog = new ColorDialog(SetZjActivity.this);
                dialog.setTitle("提示");
                dialog.setTitleTextColor("#252528");
                dialog.setContentText("               是否删除当前数据");
                dialog.setColor("#ffffff");
                dialog.setContentTextColor("#252528");
                dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // Kept so sucecess knows which row to drop when the DeleteZjBean reply
                        // arrives; only the latest confirmed position is held.
                        mposition = position;
                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "delete_tell_story");
                        map.put("id", list.get(position).getId());
                        persenterimpl.posthttp("", map, DeleteZjBean.class);
                        dialog.dismiss();
                    }
                }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetZjActivity.this, CreatZjActivity.class);
                // flag holds "1" or "2" here, so parseInt yields 1 or 2.
                intent.putExtra("type", Integer.parseInt(flag));

                // Request code 61 is matched in onActivityResult to reload the list.
                startActivityForResult(intent, 61);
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
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetZjActivity.this, CreatZjActivity.class);
                intent.putExtra("type", Integer.parseInt(flag));

                startActivityForResult(intent, 61);
            }
        });

    }

    /**
     * Row index of the latest delete request, read when the DeleteZjBean reply arrives.
     */
    int mposition;
    /**
     * Set only by load-more and cleared by any list reply, so error lowers page only when a
     * load-more is still waiting for its answer.
     */
    boolean loadingMore;

    @Override
    public void sucecess(Object data) {
        dismissProgress(this);
        if (data instanceof QueryBean) {
            QueryBean bean = (QueryBean) data;
            // Cleared before the success check, so a reply that reports failure also ends the
            // pending load-more.
            loadingMore = false;
            if (bean.getIs_success().equals("S")) {
                reqs.setVisibility(View.GONE);
                // Page 1 replaces the rows, and later pages append to them: for example, page 2
                // adds rows 11 to 20 after the first ten.
                if (page == 1) {
                    list.clear();
                    zhuanJAdapter.notifyDataSetChanged();
                }
                list.addAll(bean.getTellStoryEntityListVo().getTellStoryEntities());
                zhuanJAdapter.notifyDataSetChanged();
            } else {
                // On a reported failure the list is left as it was and the server's message is
                // shown.
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (data instanceof DeleteZjBean) {
            DeleteZjBean bean = (DeleteZjBean) data;
            if (bean.getIs_success().equals("S")) {
                // Removes by the index saved when the delete was confirmed.
                list.remove(mposition);
                zhuanJAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String message) {
        // Page 1 shows the reqs view in place of an empty list.
        if (page == 1) {
            reqs.setVisibility(View.VISIBLE);
            dismissProgress(this);
        } else {
            if (loadingMore) {
                loadingMore = false;
                // For example, a failed load-more of page 3 sets page back to 2.
                page--;
            }
            dismissProgress(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancelled one, reloads the list from page 1.
        if (requestCode == 61) {
            page = 1;
            initData(page);
        }
    }

    /**
     * The parameter hides the field, but every caller passes the current field value, so sucecess
     * reads the same page that was requested.
     */
    private void initData(int page) {
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_story_album");
        map.put("type", flag);
        map.put("userId", shand1.getId());
        map.put("page", page);
        // Page is sent as a number but limit is sent as the string "10".
        map.put("limit", "10");
        persenterimpl.posthttp("", map, QueryBean.class);
        // The progress shown here is dismissed in sucecess or error.
        showProgress(this);
    }
}
