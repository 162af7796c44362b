/*
 * Shows a paged, pull-to-refresh list of story albums for the user id from shand1, lets the user
 * delete an album or open its details, and offers a popup that opens CreatZjActivity. Every
 * request goes through persenterimpl.posthttp, and responses are handled in sucecess or error,
 * which tell album queries from deletes by the result type. The page field and loadingMore flag
 * are shared by the list listener, the callbacks and the callers of initData. Page 1 replaces
 * storyList, later pages append to it, and a failed load-more steps page back. An Integer 1990
 * EventBus event reloads from page 1.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.refactor.lib.colordialog.ColorDialog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.ZuoPinAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.DeleteZjBean;
import com.ixritor.zlys.bean.QueryBean;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZuoPinActivity extends BaseActivity {

    private ImageView backs;
    private TextView titleText, albumCountText;
    private ImageView shareView;
    private RelativeLayout titleBar;
    private RelativeLayout title;
    private RelativeLayout regLayout;
    private XRecyclerView recycler;
    /**
     * Made visible by error when a page-1 load fails, and hidden again by any successful query.
     */
    private RelativeLayout emptyLayout;
    /**
     * Built once in initview and shown again on every tap of shareView, so its content view is
     * reused rather than inflated per tap.
     */
    PopupWindow popupWindow;
    View popupView;

    private XRecyclerView recyclerView;
    ZuoPinAdapter adapter;
    boolean pictureChosen;
    /**
     * Index of the row whose delete was confirmed; sucecess removes this index from storyList when
     * the DeleteZjBean reports success.
     */
    int selectedPosition = 0;
    /**
     * Passed to ZuoPinAdapter and changed in place, each change followed by notifyDataSetChanged.
     */
    ArrayList<QueryBean.TellStoryEntityListVoBean.TellStoryEntitiesBean> storyList = new ArrayList<>();

    @Override
    public int initlayout() {
        return R.layout.activity_zuo_pin;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {

        emptyLayout = (RelativeLayout) findViewById(R.id.rewsj);

        shareView = (ImageView) findViewById(R.id.fenxiang);
        backs = (ImageView) findViewById(R.id.backs);
        titleText = (TextView) findViewById(R.id.titlename);

        albumCountText = (TextView) findViewById(R.id.zhangshu);

        titleBar = (RelativeLayout) findViewById(R.id.tilte);
        regLayout = (RelativeLayout) findViewById(R.id.reg);
        recyclerView = (XRecyclerView) findViewById(R.id.recycel);

        // Inflated with a null root, so the popup's own root layout params are not applied; the
        // window itself is sized MATCH_PARENT in both directions.
        popupView = LayoutInflater.from(this).inflate(R.layout.twsp_popwind, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView youName = popupView.findViewById(R.id.yname);
        final TextView shiname = popupView.findViewById(R.id.sname);
        // The two labels are set once here; the popup's rows keep them for every later show.
        youName.setText("音频专辑");
        shiname.setText("视频专辑");
    }

    @Override
    public void initdata() {

        titleText.setText("我的作品");
        shareView.setImageResource(R.drawable.jiahao1);

        // Starts the first load with page 1, the same value the page field starts with.
        initData(1);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZuoPinAdapter(ZuoPinActivity.this,storyList);
        recyclerView.setAdapter(adapter);
        // 上拉加载更多
        recyclerView.setLoadingMoreEnabled(true);
        // 下拉刷新
        recyclerView.setPullRefreshEnabled(true);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes sucecess clear storyList before adding the fresh results
                // instead of appending them.
                page = 1;
                initData(page);
                // The refresh indicator is ended right after the request is sent, not when the
                // response arrives.
                recyclerView.refreshComplete();
                System.out.println("===page刷=="+page);

            }

            @Override
            public void onLoadMore() {
                    // The flag lets error undo the page++ below if this request fails. For
                    // example, going from page 2 to 3 and failing makes error set page back to 2,
                    // so the next load-more asks for 3 again.
                    loadingMore = true;
                    page++;
                    initData(page);
                    recyclerView.loadMoreComplete();
                    System.out.println("===page加=="+page);

            }
        });


        // setData handles the delete action on a row and setData1 opens that row's album details;
        // both receive the adapter position.
        adapter.setOnItmClick(new ZuoPinAdapter.OnItmClick() {
            @Override
            public void setData(final int position) {
                // Only the positive button sends the delete; the negative button just closes the
                // dialog.
                final ColorDialog dialog = new ColorDialog(ZuoPinActivity.this);
                dialog.setTitle("提示");
                dialog.setTitleTextColor("#252528");
                dialog.setContentText("               是否删除当前数据");
                dialog.setColor("#ffffff");
                dialog.setContentTextColor("#252528");
                dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {

                        //删除请求
                        selectedPosition = position;

                        HashMap<String, Object> map = MapUtlis.Map();
                        map.put("service", "delete_tell_story");
                        map.put("id", storyList.get(position).getId());
                        // The DeleteZjBean that comes back is handled in sucecess, which updates
                        // the list locally.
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

            @Override
            public void setData1(int position) {
                //去专辑详情
                Intent intent = new Intent(ZuoPinActivity.this, ZplbXqActivity.class);
                // Any getIsCharge value other than "2" sends nomeney "2", and "2" sends "1"; for
                // example, isCharge "0" gives nomeney "2".
                if (!storyList.get(position).getIsCharge().equals("2")) {
                    intent.putExtra("nomeney", "2");
                } else {
                    intent.putExtra("nomeney", "1");
                }
                intent.putExtra("type", storyList.get(position).getType());
                intent.putExtra("id", storyList.get(position).getId());
                intent.putExtra("name",storyList.get(position).getAlbumName());
                startActivity(intent);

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

        // Shows the popup under the tapped view and sets its three row listeners again on each
        // show, replacing the earlier ones.
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 引用layout
                popupWindow.setContentView(popupView);
                // Focusable so the popup takes input focus while it is shown.
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(v, 0, 0);
                RelativeLayout re = (RelativeLayout) popupView.findViewById(R.id.re);
                RelativeLayout re1 = (RelativeLayout) popupView.findViewById(R.id.re1);
                RelativeLayout re2 = (RelativeLayout) popupView.findViewById(R.id.re2);

                re1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ZuoPinActivity.this, CreatZjActivity.class);
                        // The two create choices differ only in this extra: re1 passes type 1 and
                        // re2 passes type 2.
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
                re2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ZuoPinActivity.this, CreatZjActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        popupWindow.dismiss();
                    }
                });
                // The remaining row closes the popup without opening anything.
                re.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

            }
        });
    }

    /**
     * The current page of the album query, starting at 1. onRefresh and the 1990 event reset it,
     * onLoadMore increments it, and error steps it back after a failed load-more.
     */
    int page = 1;
    boolean loadingMore;
    @Override
    public void sucecess(Object s) {
        //回调
        dismissProgress(this);

        if(s instanceof DeleteZjBean){
            DeleteZjBean deleteBean = (DeleteZjBean) s;
            // When the status is "S", the row at selectedPosition is removed locally without
            // reloading the list. Any other status shows the server message.
            if(deleteBean.getIs_success().equals("S")){
                //删除成功
                storyList.remove(selectedPosition);
                adapter.notifyDataSetChanged();
            }else{
                Toast.makeText(this, deleteBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if(s instanceof QueryBean){
            QueryBean queryBean = (QueryBean) s;
            // Cleared for every QueryBean, whether or not it succeeded, so a later error cannot
            // roll back the page for this request.
            loadingMore = false;
            if(queryBean.getIs_success().equals("S")){
                albumCountText.setText("共有" + queryBean.getTotalCount() +"张专辑");
                emptyLayout.setVisibility(View.GONE);
                // Page 1 replaces the list and later pages append to it. For example, if two pages
                // each return 10 entries, storyList ends with 20 rows.
                if (page == 1) {
                    storyList.clear();
                    adapter.notifyDataSetChanged();
                }
                storyList.addAll(queryBean.getTellStoryEntityListVo().getTellStoryEntities());
                adapter.notifyDataSetChanged();
            }else{
                Toast.makeText(this, queryBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles any failed request, whether a query or a delete, and chooses its action by the
     * current page and loadingMore.
     */
    @Override
    public void error(String s) {
        //回调失败
        if (page == 1) {
            // On page 1 only the empty layout is shown; storyList and the adapter are left
            // unchanged.
            emptyLayout.setVisibility(View.VISIBLE);
            pictureChosen = true;
            dismissProgress(this);
        } else {
            // Only a failed load-more undoes its increment; on other pages a failure leaves page
            // as it is.
            if (loadingMore) {
                loadingMore = false;
                page--;
            }
            pictureChosen = true;
            dismissProgress(this);
        }
    }


    /**
     * Posts the album query with the service name, an empty type, the user id, the page and a
     * limit of 10. The parameter shadows the page field, so callers pass the page they want. The
     * progress indicator shown here is dismissed in sucecess or error.
     */
    private void initData(int page) {
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_story_album");
        map.put("type", "");
        map.put("userId", shand1.getId());
        map.put("page", page);
        map.put("limit", "10");
        persenterimpl.posthttp("", map, QueryBean.class);
        showProgress(this);
    }

    /**
     * Receives every posted object on the main thread; only an Integer equal to 1990 reloads from
     * page 1, and all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object event) {
        if (event instanceof Integer && (int) event == 1990) {
            page = 1;
            initData(page);
        }
    }


}
