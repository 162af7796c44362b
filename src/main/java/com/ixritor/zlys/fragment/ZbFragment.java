/*
 * Lists live rooms in a vertical list fed by the select_living_list service, 14 per page,
 * optionally filtered by a keyword from the search box. page and kw are shared state: initData
 * sends them, a search sets kw and restarts at page 1, pull-to-refresh clears kw and restarts, and
 * load-more advances page. Successful responses append rooms and users to two parallel lists held
 * by the adapter. A failure on page 1 shows an empty-state view, while a failure on a later page
 * is reported as the end of the list. Tapping a room opens the player or a web page, depending on
 * its live type.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.LiveAdapters;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.LiveLbBean;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.PlayActivityUI;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.ArrayList;
import java.util.HashMap;

public class ZbFragment extends BaseFragment {
    View view;
    RefreshLayout refreshLayout;
    private XRecyclerView recycel;
    EditText ed_shaoppingname;
    Button btn;
    RelativeLayout rewsj;
    LiveAdapters liveAdapter;
    /**
     * Page last requested, starting at 1; error uses it to tell a first-page failure apart from
     * running out of pages.
     */
    int page = 1;
    /**
     * Keyword sent with every request; an empty value means no filter.
     */
    String kw = "";

    @Override
    public void persenter() {

    }

    @Override
    public View initlayout(LayoutInflater mInflater, ViewGroup container) {
        view = mInflater.inflate(R.layout.livesxml, container, false);
        return view;
    }

    @Override
    public void initview() {
        ed_shaoppingname = view.findViewById(R.id.ed_shaoppingname);
        btn = view.findViewById(R.id.btn);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recycel = view.findViewById(R.id.recycel);
        rewsj = view.findViewById(R.id.rewsj);
        //请求网络
        initData(page);

    }

    @Override
    public void initlinsenter() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(ed_shaoppingname.getText().toString())){
                    Toast.makeText(getActivity(),"请输入搜索内容",Toast.LENGTH_SHORT).show();
                }else {
                    // A new search restarts at page 1 and empties both lists before sending,
                    // because sucecess appends rather than replaces.
                    page = 1;
                    list.clear();
                    list1.clear();
                    liveAdapter.notifyDataSetChanged();

                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "select_living_list");
                    kw = ed_shaoppingname.getText().toString();
                    map.put("kw", kw);
                    map.put("page", "" + page);
                    map.put("limit", "14");
                    showProgress(getActivity(), "加载中...");
                    persenterimpl.posthttp("", map, LiveLbBean.class);

                    // The input is cleared after sending. The keyword is kept in kw, so load-more
                    // afterwards calls initData with the same keyword and stays filtered by the
                    // search.
                    ed_shaoppingname.setText(null);
                }

            }
        });
    }

    @Override
    public void initdata() {
        recycel.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveAdapter = new LiveAdapters(list, getActivity(), list1);

        recycel.setAdapter(liveAdapter);
        liveAdapter.setOnItemclick(new LiveAdapters.OnItemclick() {
            @Override
            public void getposition1(int position) {
                // Only live types "1" and "3" act. Type "1" opens the player and adds extPara1
                // only when status is "3"; type "3" opens a fixed web page with the room id
                // appended. Any other type does nothing.
                if (list.get(position).getLiveType().equals("1")) {
                    if (list.get(position).getStatus().equals("3")) {
                        Intent i1 = new Intent(getActivity(), PlayActivityUI.class);
                        i1.putExtra("extPara1", list.get(position).getExtPara1());
                        i1.putExtra("title", list.get(position).getTitle());
                        i1.putExtra("path", list.get(position).getReplayurl());
                        i1.putExtra("roomId", list.get(position).getRoomNumber());
                        i1.putExtra("Id", list.get(position).getId());
                        i1.putExtra("pic", list.get(position).getCover());
                        startActivity(i1);
                    } else {
                        Intent i1 = new Intent(getActivity(), PlayActivityUI.class);
                        i1.putExtra("title", list.get(position).getTitle());
                        i1.putExtra("path", list.get(position).getReplayurl());
                        i1.putExtra("roomId", list.get(position).getRoomNumber());
                        i1.putExtra("Id", list.get(position).getId());
                        i1.putExtra("pic", list.get(position).getCover());
                        startActivity(i1);
                    }


                } else if (list.get(position).getLiveType().equals("3")) {//网页直播
                    Intent intent = new Intent(getActivity(), MyWebActivity.class);
                    intent.putExtra("weburl", "http://www.live.example/app/mobile/v2/will_ilived_user_education.html?id=" + list.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void getposition(int position) {

            }
        });
        //刷新
        recycel.setLoadingMoreEnabled(false);
        // XRecyclerView's own pull-to-refresh and load-more are turned off, so these gestures are
        // handled only by refreshLayout.
        recycel.setPullRefreshEnabled(false);
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops any search keyword, so it returns to the unfiltered list from page
                // 1.
                page = 1;
                kw = "";
                list.clear();
                list1.clear();
                liveAdapter.notifyDataSetChanged();
                initData(page);
                // finishRefresh runs right after the request is sent, so the spinner closes
                // without waiting for the response; load-more does the same with finishLoadMore.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the shared page before requesting, so the next call asks for the page
                // after the last one loaded.
                page++;
                initData(page);
                refreshLayout.finishLoadMore();
            }
        });

    }

    @Override
    public void sucecess(Object obj) {
        dismissProgress(getActivity());
        if (obj instanceof LiveLbBean) {
            LiveLbBean liveLbBean = (LiveLbBean) obj;
            // Appends this page's users and rooms to list1 and list; both lists grow across pages
            // until a search or a refresh clears them, and the empty view is hidden.
            if (liveLbBean.getIs_success().equals("S")) {
                rewsj.setVisibility(View.GONE);
                list1.addAll(liveLbBean.getUserEntityListVo().getUserEntityList());
                list.addAll(liveLbBean.getLiveRoomEntityListVo().getLiveRoomEntities());
                liveAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), liveLbBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String error) {
        // A failed first page shows the empty view rewsj; a failed later page is reported with a
        // "no more" toast.
        if (page == 1) {
            rewsj.setVisibility(View.VISIBLE);
            dismissProgress(getActivity());
        } else {
            dismissProgress(getActivity());
            Toast.makeText(getActivity(), "没有更多了...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the current kw field together with the given page, and shows a progress dialog that
     * sucecess or error dismisses.
     */
    private void initData(int page) {
        Log.e("page", page + "");
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_living_list");
        map.put("kw", kw);
        map.put("page", "" + page);
        map.put("limit", "14");
        showProgress(getActivity(), "加载中...");
        persenterimpl.posthttp("", map, LiveLbBean.class);
    }

    /**
     * Rooms and users are kept in separate lists, and both are passed to the adapter; item
     * positions in clicks index into list.
     */
    ArrayList<LiveLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list = new ArrayList<>();
    ArrayList<LiveLbBean.UserEntityListVoBean.UserEntityListBean> list1 = new ArrayList<>();

}
