/*
 * Shows a paged feed of posts in a RecyclerView with pull-to-refresh and load-more, and lets the
 * user like or unlike a post, follow or unfollow its author, report it or hide it. Each action
 * puts a service map through persenterimpl.posthttp. The class of the reply bean decides which
 * branch of sucecess handles the answer. Those branches update list at mposition, which every item
 * callback sets before it sends its request. The field page is shared state: refresh sets it to 1,
 * load-more increments it, and sucecess and error read it to decide between replacing and
 * appending. AndroidJs exposes methods to JavaScript.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.MyAdapter;
import com.ixritor.zlys.adapter.MyJbAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.GuanZBean;
import com.ixritor.zlys.bean.GuanZBean1;
import com.ixritor.zlys.bean.JvBaoBean;
import com.ixritor.zlys.bean.PbBean;
import com.ixritor.zlys.bean.QzBeans;
import com.ixritor.zlys.bean.ZanBeans;
import com.ixritor.zlys.bean.ZanBeans1;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.utils.ImageUtli;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DToneFragment extends BaseFragment {
    View view;
    PopupWindow popWindow;
    View popview;
    View numberview;
    PopupWindow numberpopWindow;
    RecyclerView rececly;
    /**
     * Report reasons shown in the report grid. The last entry is the custom option, and it is
     * found by comparing with list2.size() - 1, so it must stay last.
     */
    ArrayList<String> list2= new ArrayList<>();
    MyJbAdapter myJbAdapter;
    /**
     * Posts behind the adapter. The page-1 reply replaces them and later pages are appended.
     */
    ArrayList<QzBeans.CircleListVoBean.CircleListBean> list  = new ArrayList<>();
    RefreshLayout refreshLayout;
    MyAdapter adapter;
    RelativeLayout rewsj;
    boolean booa;
    /**
     * Page number sent in the next feed request, counting from 1.
     */
    int page = 1;
    PopupWindow popWindow3;
    View popview3;
    /**
     * Row that the pending like, follow or hide reply applies to. Replies are applied to whatever
     * row this holds when they arrive, not to the row that was tapped when the request was sent.
     */
    int mposition;
    /**
     * Index into list2 of the selected report reason.
     */
    int jbposition;
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.dtonelaout,container,false);
        return view;
    }

    @Override
    public void initview() {
        rewsj = view.findViewById(R.id.rewsj);
        list2.add("不感兴趣");
        list2.add("标题夸张");
        list2.add("低俗色情");
        list2.add("过时新闻");
        list2.add("题文不符");
        list2.add("虚假谣言");
        list2.add("歧视诋毁");
        list2.add("广告软文");
        list2.add("内容缺失");
        list2.add("令人反感");
        list2.add("自定义");
        popview = LayoutInflater.from(getActivity()).inflate(R.layout.jbpopwindow, null);
        // Full-screen report popup. ADJUST_PAN and INPUT_METHOD_NEEDED let the keyboard open for
        // the custom text field.
        popWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        numberview = LayoutInflater.from(getActivity()).inflate(R.layout.caidan_popwind,null);
        // Item menu popup with a fixed size in pixels, shown under the tapped item's view in
        // getposition3.
        numberpopWindow = new PopupWindow(numberview,420,450);
        rececly = view.findViewById(R.id.rececly);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        popview3 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share,null);
        popWindow3 = new PopupWindow(popview3, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Requests the first page at once; the reply reaches the QzBeans branch of sucecess.
        initData(1);
    }

    @Override
    public void initdata() {
        rececly.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new MyAdapter(list, getActivity());
        rececly.setAdapter(adapter);
        // Position callbacks from the adapter: getposition1 toggles the like, getposition2 toggles
        // the follow and getposition3 opens the menu. The other callbacks have empty bodies.
        adapter.setOnItemclick(new MyAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {
            }

            @Override
            public void getposition1(int position) {
                mposition = position;
                // A thumb value of "1" sends isdele N and expects ZanBeans, whose success sets
                // thumb to "2" and adds one to the count. Any other value sends isdele Y with
                // ZanBeans1, which sets thumb back to "1" and subtracts one. Example: count "7"
                // with thumb "1" becomes "8" with thumb "2".
                if (list.get(position).getThumb().equals("1")){
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "approval_record_caozuo");
                    map.put("type", "5");
                    map.put("uuid", shand1.getAppLoginIdentity());
                    map.put("subid", list.get(position).getId());
                    map.put("isdele", "N");
                    // Like and unlike differ in the handling of the reply only through the class
                    // passed here.
                    persenterimpl.posthttp("", map, ZanBeans.class);
                }else {
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "approval_record_caozuo");
                    map.put("type", "5");
                    map.put("uuid", shand1.getAppLoginIdentity());
                    map.put("subid", list.get(position).getId());
                    map.put("isdele", "Y");
                    persenterimpl.posthttp("", map, ZanBeans1.class);
                }
            }

            @Override
            public void getposition2(int position) {
            mposition = position;
                // A guanzhu value of "2" sends is_delete N and expects GuanZBean; any other value
                // sends Y and expects GuanZBean1. Both successes reload page 1 instead of patching
                // the row, so the follow state shown comes from the server.
                if (list.get(position).getGuanzhu().equals("2")){
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "update_the_attention");
                    map.put("type", "3");
                    map.put("user_id", shand1.getId());
                    map.put("subject_id", list.get(position).getUserId());
                    map.put("is_delete", "N");
                    persenterimpl.posthttp("", map, GuanZBean.class);
                }else {
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "update_the_attention");
                    map.put("type", "3");
                    map.put("user_id", shand1.getId());
                    map.put("subject_id", list.get(position).getUserId());
                    map.put("is_delete", "Y");
                    persenterimpl.posthttp("", map, GuanZBean1.class);
                }
            }

            @Override
            public void getposition3(int position, View view) {
                mposition=position;
                numberpopWindow.setContentView(numberview);
                numberpopWindow.setFocusable(true);
                // Anchors the menu under the tapped view, shifted 20 pixels up.
                numberpopWindow.showAsDropDown(view, 0, -20);
                RelativeLayout re1 = numberview.findViewById(R.id.re1);
                RelativeLayout re2 = numberview.findViewById(R.id.re2);
                // Both menu listeners are replaced each time the menu opens, so each one uses the
                // position of the current tap.
                re1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow.setContentView(popview);
                        popWindow.setFocusable(true);
                        popWindow.showAsDropDown(view, 0, 0);
                        // Resets the choice so that a reason selected in a previous report is not
                        // reused.
                        jbposition = 0;

                        EditText ed_liuy = popview.findViewById(R.id.ed_tc);
                        RelativeLayout cha = popview.findViewById(R.id.cha);
                        Button btn = popview.findViewById(R.id.btn);
                        RecyclerView recycelview = popview.findViewById(R.id.recycelview);
                        // Builds a new four-column reason grid and adapter each time the popup
                        // opens, so no earlier highlight carries over.
                        recycelview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        myJbAdapter = new MyJbAdapter(getActivity(), list2);
                        recycelview.setAdapter(myJbAdapter);
                        myJbAdapter.notifyDataSetChanged();

                        cha.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popWindow.dismiss();
                            }
                        });
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HashMap<String, Object> map = MapUtlis.Map();
                                map.put("service", "increase_report_meg");
                                map.put("uuid", shand1.getAppLoginIdentity());
                                // Uses the position captured when the menu opened, not mposition.
                                map.put("subjectId", list.get(position).getId());
                                map.put("subjectType", "5");
                                // getText().toString() does not return null, so this test only
                                // checks for empty text. Typed text wins over the selected reason,
                                // even if the field was hidden again by picking another reason.
                                if (ed_liuy.getText().toString() != null && !ed_liuy.getText().toString().equals("")) {
                                    map.put("reportContent", "" + ed_liuy.getText().toString());
                                } else {
                                    // Without custom text the chosen reason is looked up by
                                    // jbposition, which the reason grid sets; if no reason was
                                    // tapped the first reason is sent.
                                    map.put("reportContent", list2.get(jbposition));
                                }
                                persenterimpl.posthttp("", map, JvBaoBean.class);
                                // Clears the text so the next report starts without it.
                                ed_liuy.setText(null);
                                popWindow.dismiss();
                            }
                        });
                        myJbAdapter.setOnItemclick(new MyJbAdapter.OnItemclick() {
                            @Override
                            public void getposition(int postion) {
                                jbposition = postion;
                                // Only the last reason shows the text field; picking any other
                                // reason hides it again.
                                if (jbposition == list2.size() - 1) {
                                    ed_liuy.setVisibility(View.VISIBLE);
                                } else {
                                    ed_liuy.setVisibility(View.GONE);
                                }
                                // Highlights the tapped reason cell.
                                myJbAdapter.setColor(postion);
                            }
                        });
                        numberpopWindow.dismiss();
                    }
                });
                re2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, Object> map = MapUtlis.Map();
                        // Asks the server to hide the post. On PbBean success, sucecess removes
                        // the row at mposition.
                        map.put("service", "save_shield");
                        map.put("userId", shand1.getId());
                        map.put("subjectId", list.get(position).getId());
                        map.put("type", "2");
                        persenterimpl.posthttp("", map, PbBean.class);
                        numberpopWindow.dismiss();
                    }
                });

            }

            @Override
            public void getposition4(int position) {
            }

            @Override
            public void getposition5(int position) {

            }
        });
    }

    @Override
    public void initlinsenter() {
        refreshLayout.setDragRate(0.6f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        BallPulseFooter ballPulseFooter = new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshFooter(ballPulseFooter);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the QzBeans branch clear the list before adding rows.
                page = 1;
                initData(page);
                // Stops the spinner right after the request is sent, not when the data arrives.
                refreshLayout.finishRefresh();
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request. If it fails, the page stays advanced, so
                // for example a failed request for page 3 leaves page at 3.
                page++;
                initData(page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void sucecess(Object o) {
        if (o instanceof JvBaoBean){
            JvBaoBean lb = (JvBaoBean) o;
            Toast.makeText(getActivity(),lb.getMessage(),Toast.LENGTH_SHORT).show();
        }
        if (o instanceof PbBean) {
            PbBean pbBean = (PbBean) o;
            // An is_success of "S" means success; any other value shows the server's message
            // instead.
            if (pbBean.getIs_success().equals("S")){
                // Removes the row at mposition and redraws the whole list.
                list.remove(mposition);
                adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(getActivity(),pbBean.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof GuanZBean) {
            GuanZBean lb = (GuanZBean) o;
            if (lb.getIs_success().equals("S")) {
                page = 1;
                initData(page);
            } else {
                Toast.makeText(getActivity(), lb.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof GuanZBean1) {
            GuanZBean1 lb = (GuanZBean1) o;
            if (lb.getIs_success().equals("S")) {
                page = 1;
                initData(page);
            } else {
                Toast.makeText(getActivity(), lb.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof ZanBeans){
            ZanBeans  lb= (ZanBeans) o;
            if (lb.getIs_success().equals("S")){
                list.get(mposition).setThumb("2");
                // The count is kept as a string, so it is parsed and rebuilt; a non-numeric count
                // makes Integer.parseInt throw NumberFormatException.
                list.get(mposition).setPraistNumber(""+(Integer.parseInt(list.get(mposition).getPraistNumber())+1));
                // Hands the updated list and row to the adapter, then redraws only that row.
                adapter.getAllck(list,mposition);
                adapter.notifyItemChanged(mposition);
            }else {
                Toast.makeText(getActivity(),lb.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof ZanBeans1){
            ZanBeans1  lb= (ZanBeans1) o;
            if (lb.getIs_success().equals("S")){
                list.get(mposition).setThumb("1");
                list.get(mposition).setPraistNumber(""+(Integer.parseInt(list.get(mposition).getPraistNumber())-1));
                adapter.getAllck1(list,mposition);
                adapter.notifyItemChanged(mposition);
            }else {
                Toast.makeText(getActivity(),lb.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof QzBeans){
            QzBeans  lb= (QzBeans) o;
            if (lb.getIs_success().equals("S")){
                rewsj.setVisibility(View.GONE);
                // Page 1 replaces the list and later pages append to it. After a refresh, for
                // example, the old rows are cleared before up to 20 new ones are added.
                if (page==1){
                    list.clear();
                }
                list.addAll(lb.getCircleListVo().getCircleList());
                adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(getActivity(),lb.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String e) {
        // Only a later page that fails with this exact parse message counts as "no more data"; a
        // failure on page 1 clears the list and shows the empty view, and other failures on later
        // pages keep the loaded posts.
        if (page>1 && e.equals("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at line 1 column 153 path $.circleListVo")){
            Toast.makeText(getActivity(),"暂无更多数据",Toast.LENGTH_SHORT).show();
        }else if (page == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
            rewsj.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void persenter() {

    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Methods called from JavaScript. These calls arrive off the UI thread, so the methods that
     * touch refreshLayout post their work through runOnUiThread.
     */
    public class AndroidJs {

        //停止video播放的js方法
        @JavascriptInterface
        public void stopplay() {
            // Posts the Integer 300 on the default EventBus for any subscriber that takes it.
            EventBus.getDefault().post(300);
        }

        //无更多数据的js方法
        @JavascriptInterface
        public void noData() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Puts the footer into its no-more-data state instead of only ending the
                    // current load.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            });

        }

        //终止刷新的js方法
        @JavascriptInterface
        public void RefreshStop() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                }
            });
        }

        //终止加载的js方法
        @JavascriptInterface
        public void LoadMoreStop(boolean state) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMore();
                }
            });
        }

        //获取uuid的js方法
        @JavascriptInterface
        public String getUuid() {
            // Returns the login identity to the page; it touches no view, so it needs no switch to
            // the UI thread.
            return shand1.getAppLoginIdentity();
        }

        @JavascriptInterface
        public void jsVideoPuase() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @JavascriptInterface
        public void Wxshare(String Url) {
        }

        //打开路由新页面的js方法
        @JavascriptInterface
        public void startWebActivity(String Url) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MyWebActivity.class);
                    // Appends the given relative path to a fixed base address and passes the
                    // result as the "weburl" extra.
                    intent.putExtra("weburl", "http://www.social-site.example/app/mobile/v2/" + Url);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void startMainActivity(String id) {
            Intent intent = new Intent(getActivity(), GrzyZhenActivity.class);
            // Opens GrzyZhenActivity with the id from the page as the "id" extra.
            intent.putExtra("id", id);
            startActivity(intent);
        }

        //保存图片的方法
        @JavascriptInterface
        public void svvePic(final String url) {
            ColorDialog dialog = new ColorDialog(getActivity());
            dialog.setTitle("提示");
            dialog.setTitleTextColor("#252528");
            dialog.setContentText("               是否保存当前图片");
            dialog.setColor("#ffffff");
            dialog.setContentTextColor("#252528");
            dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    // Gets a Bitmap for the url from ImageUtli on the confirm tap, then saves it
                    // to the gallery under the name "img".
                    Bitmap zbitmap = new ImageUtli().returnBitMap(url);
                    ImageUtli.saveBmp2Gallery(getActivity(), zbitmap, "img");
                    dialog.dismiss();

                }
            }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                @Override
                public void onClick(ColorDialog dialog) {

                    dialog.dismiss();

                }
            }).show();
        }

        @JavascriptInterface
        public void startRefresh() {
            Log.e("刷新", "startRefresh: " );
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Turns the pull-to-refresh gesture back on when the page asks for it.
                    refreshLayout.setEnableRefresh(true);
                }
            });
        }

        @JavascriptInterface
        public void startLoadMore() {
            Log.e("刷新","startLoadMore: " );
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Turns the load-more gesture back on when the page asks for it.
                    refreshLayout.setEnableLoadMore(true);
                }
            });
        }

    }
    /**
     * Receives any posted object on the main thread; only Integer values are unboxed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ui线程执行, 订阅事件的方法必须 用Subscribe这个注解 必填

    public void reEventBus(Object o) {

        if (o instanceof Integer){
            int i = (Integer) o;
        }

    }

        /**
         * Builds the query_circle_list request for one page of 20 posts with type 1; the reply is
         * handled by the QzBeans branch. The parameter hides the field, while sucecess and error
         * read the field, so callers set the field before they call.
         */
        private void initData ( int page){
            HashMap<String, Object> map = MapUtlis.Map();
            //service分类判断
            map.put("service", "query_circle_list");
            //页数
            map.put("page", page);
            //每页多少数据
            map.put("pagesize", "20");
            //用户id
            map.put("userId", "" + shand1.getId());
            map.put("type", "1");
            persenterimpl.posthttp("", map, QzBeans.class);
        }

}
