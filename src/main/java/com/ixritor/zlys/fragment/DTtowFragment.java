/*
 * Shows a paged feed of circle posts in a pull-to-refresh list and lets the user like, follow,
 * report or hide each post, with one server request per action. Every request goes through
 * persenterimpl.posthttp with a map naming the service. Each reply comes back to sucecess, which
 * picks its handler by the reply's bean class, and failures arrive in error as text. Row callbacks
 * store the tapped row in mposition before sending, because the reply handlers read that field,
 * not the reply, to find the row to change. page and loadingMore are shared by the refresh
 * listeners, the feed reply and error to keep page numbers in step, while the nested AndroidJs
 * class lets a page script drive the refresh layout and open screens.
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

public class DTtowFragment extends BaseFragment {


    /**
     * Root view inflated in initlayout; initview looks up its children from it, so initlayout has
     * to run first.
     */
    View view;
    /**
     * Report reason labels for the report popup's grid; the last entry is the one that reveals the
     * free-text box, so it has to stay at the end.
     */
    ArrayList<String> list3 = new ArrayList<>();
    /**
     * popWindow is the full-screen report sheet, numberpopWindow the small menu opened beside a
     * row, and popWindow3 holds the share layout.
     */
    PopupWindow popWindow, numberpopWindow, popWindow3;
    View popview, numberview, popview3;
    RecyclerView rececly;
    RefreshLayout refreshLayout;
    /**
     * Feed rows; the adapter is built on this same list object, so the list is changed in place
     * and then followed by a notify call.
     */
    ArrayList<QzBeans.CircleListVoBean.CircleListBean> list = new ArrayList<>();
    RelativeLayout rewsj;
    /**
     * Row index of the last tapped action, set before each request and read by the reply handlers
     * in sucecess to know which row to update or remove.
     */
    int mposition;
    MyAdapter adapter;
    MyJbAdapter myJbAdapter;
    /**
     * Page number of the most recent feed request; when the reply arrives, 1 means replace the
     * list and any higher number means append.
     */
    int page = 1;
    /**
     * True while a load-more request is outstanding; error reads it to decide whether to step page
     * back.
     */
    boolean loadingMore;

    /**
     * 初始化布局
     */
    @Override
    public View initlayout(LayoutInflater i, ViewGroup v) {
        view = i.inflate(R.layout.dtonelaout, v, false);
        return view;
    }

    /**
     * 初始化外边空间加载
     */
    @Override
    public void initview() {
        // Empty-state view, shown by error when the first page fails and hidden again by a
        // successful feed reply.
        rewsj = view.findViewById(R.id.rewsj);
        list3.add("不感兴趣");
        list3.add("标题夸张");
        list3.add("低俗色情");
        list3.add("过时新闻");
        list3.add("题文不符");
        list3.add("虚假谣言");
        list3.add("歧视诋毁");
        list3.add("广告软文");
        list3.add("内容缺失");
        list3.add("令人反感");
        list3.add("自定义");
        // The popups are inflated once here and reused; their inner views and listeners are looked
        // up again each time a menu opens.
        popview = LayoutInflater.from(getActivity()).inflate(R.layout.jbpopwindow, null);
        popWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        numberview = LayoutInflater.from(getActivity()).inflate(R.layout.caidan_popwind, null);
        // The size is given in raw pixels, not dp, so the menu's on-screen size changes with
        // screen density.
        numberpopWindow = new PopupWindow(numberview, 420, 450);
        rececly = view.findViewById(R.id.rececly);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        popview3 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share, null);
        popWindow3 = new PopupWindow(popview3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // First load uses page 1, matching the field's starting value, so the reply clears the
        // list and fills it.
        initData(1);
    }

    /**
     * Builds the feed request for page i at 20 rows a page, with the user id sent as a string; the
     * reply is parsed into QzBeans and handled in sucecess.
     */
    private void initData(int i) {
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "query_circle_list");
        map.put("page", i);
        map.put("pagesize", "20");
        map.put("userId", "" + shand1.getId());
        map.put("type", "2");
        persenterimpl.posthttp("", map, QzBeans.class);
    }

    /**
     * 初始化内部控件事件
     */
    @Override
    public void initdata() {
        rececly.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyAdapter(list, getActivity());
        rececly.setAdapter(adapter);
        adapter.setOnItemclick(new MyAdapter.OnItemclick() {
            @Override
            public void getposition1(int position) {
                mposition = position;
                // A thumb of "1" sends isdele N and expects ZanBeans; any other value sends isdele
                // Y and expects ZanBeans1. Using two reply classes is what lets sucecess tell a
                // like from an unlike, after which it sets thumb to "2" or "1".
                if (list.get(position).getThumb().equals("1")) {
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "approval_record_caozuo");
                    map.put("type", "5");
                    map.put("uuid", shand1.getAppLoginIdentity());
                    map.put("subid", list.get(position).getId());
                    map.put("isdele", "N");
                    persenterimpl.posthttp("", map, ZanBeans.class);
                } else {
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
                // A guanzhu of "2" sends is_delete N and expects GuanZBean; any other value sends
                // Y and expects GuanZBean1. On success both replies reload page 1 instead of
                // patching this row, so rows from later pages are dropped when the list is
                // replaced.
                if (list.get(position).getGuanzhu().equals("2")) {
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "update_the_attention");
                    map.put("type", "3");
                    map.put("user_id", shand1.getId());
                    map.put("subject_id", list.get(position).getUserId());
                    map.put("is_delete", "N");
                    persenterimpl.posthttp("", map, GuanZBean.class);
                } else {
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
            public void getposition3(int position, View ima) {
                mposition = position;
                // Row menu opens 20 pixels up from the bottom of the tapped view. Its two
                // listeners are set again on every open, so they capture this tap's position.
                numberpopWindow.setContentView(numberview);
                numberpopWindow.setFocusable(true);
                numberpopWindow.showAsDropDown(ima, 0, -20);
                RelativeLayout r1 = numberview.findViewById(R.id.re1);
                RelativeLayout r2 = numberview.findViewById(R.id.re2);
                r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.setContentView(popview);
                        popWindow.setFocusable(true);
                        popWindow.showAsDropDown(v, 0, 0);
                        final EditText ed_liuy = popview.findViewById(R.id.ed_tc);
                        RelativeLayout r1 = popview.findViewById(R.id.cha);
                        Button bn = popview.findViewById(R.id.btn);
                        RecyclerView recycelview = popview.findViewById(R.id.recycelview);
                        recycelview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        // A fresh adapter and a fresh reason holder are made each time the sheet
                        // opens, so a reason picked in an earlier opening does not carry over to
                        // this send.
                        myJbAdapter = new MyJbAdapter(getActivity(), list3);
                        // One-element array so the grid's click listener can write the pick and
                        // the send button's listener can read it.
                        final int[] reason = {0};
                        recycelview.setAdapter(myJbAdapter);
                        myJbAdapter.notifyDataSetChanged();
                        r1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popWindow.dismiss();
                            }
                        });
                        bn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap map = MapUtlis.Map();
                                map.put("service", "increase_report_meg");
                                map.put("uuid", shand1.getAppLoginIdentity());
                                map.put("subjectId", list.get(position).getId());
                                map.put("subjectType", "5");
                                // Typed text wins over the picked reason whenever it is non-empty.
                                // Example: type text under the last label, then tap index 2; the
                                // box is hidden, but the typed text is still what gets sent.
                                if (ed_liuy.getText().toString() != null && !ed_liuy.getText().toString().equals("")) {
                                    map.put("reportContent", "" + ed_liuy.getText().toString());
                                } else {
                                    // With no custom text, the report sends the label of the
                                    // reason picked in this popup, the first one if none was
                                    // picked.
                                    map.put("reportContent", list3.get(reason[0]));
                                }
                                persenterimpl.posthttp("", map, JvBaoBean.class);
                                // Clears the box so the next report starts empty.
                                ed_liuy.setText(null);
                                popWindow.dismiss();


                            }
                        });
                        myJbAdapter.setOnItemclick(new MyJbAdapter.OnItemclick() {
                            @Override
                            public void getposition(int i) {
                                // The reason index is kept apart from the row position.
                                reason[0] = i;
                                // Only the last of the eleven labels, index 10, shows the text
                                // box; any other pick hides it but leaves its text in place.
                                if (i == list3.size() - 1) {
                                    ed_liuy.setVisibility(View.VISIBLE);
                                } else {
                                    ed_liuy.setVisibility(View.GONE);
                                }
                                myJbAdapter.setColor(i);

                            }
                        });
                        // The row menu closes once the report sheet is up.
                        numberpopWindow.dismiss();

                    }
                });
                r2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hide request for this row; a PbBean reply marked success removes the row
                        // at mposition.
                        HashMap<String, Object> map = MapUtlis.Map();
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

            @Override
            public void getposition(int poisiton) {

            }
        });

    }

    @Override
    public void persenter() {
    }

    @Override
    public void initlinsenter() {
        // Configures drag resistance, colors and the footer shown while loading more.
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page before the request makes the reply clear the list instead of
                // appending.
                page = 1;
                initData(page);
                // The spinner is stopped right after sending, not when the reply arrives, so it
                // can vanish before new rows appear.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves forward before the request; if it fails, error uses loadingMore to
                // move it back.
                page++;
                loadingMore = true;
                initData(page);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void sucecess(Object o) {
        if (o instanceof JvBaoBean) {
            JvBaoBean jvBaoBean = (JvBaoBean) o;
            Toast.makeText(getActivity(), jvBaoBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (o instanceof PbBean) {
            PbBean pbBean = (PbBean) o;
            if (pbBean.getIs_success().equals("S")) {
                // Removes the row at mposition and redraws the whole list, since later rows shift
                // up by one.
                list.remove(mposition);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), pbBean.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        if (o instanceof GuanZBean) {
            GuanZBean zanBeans = (GuanZBean) o;
            if (zanBeans.getIs_success().equals("S")) {
                page = 1;
                initData(page);
            } else {
                Toast.makeText(getActivity(), zanBeans.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof GuanZBean1) {
            GuanZBean1 zanBeans = (GuanZBean1) o;
            if (zanBeans.getIs_success().equals("S")) {
                page = 1;
                initData(page);
            } else {
                Toast.makeText(getActivity(), zanBeans.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof ZanBeans) {
            ZanBeans zanBeans = (ZanBeans) o;
            if (zanBeans.getIs_success().equals("S")) {
                list.get(mposition).setThumb("2");
                // The praise count is kept as a string, so it is parsed, changed and stored back;
                // for example "7" becomes "8" here and "6" in the unlike branch, and a non-numeric
                // value would throw NumberFormatException.
                list.get(mposition).setPraistNumber("" + (Integer.parseInt(list.get(mposition).getPraistNumber()) + 1));
                adapter.getAllck(list, mposition);
                adapter.notifyItemChanged(mposition);
            } else {
                Toast.makeText(getActivity(), zanBeans.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof ZanBeans1) {
            ZanBeans1 zanBeans = (ZanBeans1) o;
            if (zanBeans.getIs_success().equals("S")) {
                list.get(mposition).setThumb("1");
                list.get(mposition).setPraistNumber("" + (Integer.parseInt(list.get(mposition).getPraistNumber()) - 1));
                adapter.getAllck1(list, mposition);
                adapter.notifyItemChanged(mposition);
            } else {
                Toast.makeText(getActivity(), zanBeans.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (o instanceof QzBeans) {
            QzBeans qzBeans = (QzBeans) o;
            // Cleared on any feed reply so a later error does not roll back a page that already
            // loaded.
            loadingMore = false;
            if (qzBeans.getIs_success().equals("S")) {
                rewsj.setVisibility(View.GONE);
                // Example: after two load-mores page is 3, so the 20 new rows are appended after
                // the existing 40 instead of replacing them.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(qzBeans.getCircleListVo().getCircleList());
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), qzBeans.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void error(String e) {

        // A later page that fails to parse at circleListVo is read as the end of the list and only
        // shows a toast; any other error on a later page keeps the list, and the failed page is
        // asked for again on the next load-more. A failure on page 1 empties the list and shows the
        // empty-state view. This matches the full exception text, so any change in the message
        // wording, column or path makes end-of-list look like a load failure.
        if (page > 1) {
            if (e.equals("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at line 1 column 153 path $.circleListVo")) {
                Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
            } else if (loadingMore) {
                // Example: a load-more for page 3 fails, page goes back to 2, and the next
                // load-more asks for page 3 again.
                page--;
            }
            loadingMore = false;
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            rewsj.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    //接受 eventbus 传回来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object object) {
        if(object instanceof Integer){
            int a= (int) object;


        }


    }
    /**
     * Methods marked JavascriptInterface can be called by a page script once an instance is added
     * to a WebView. Those calls arrive off the main thread, so the methods that touch views post
     * their work through runOnUiThread.
     */
    public class AndroidJs {


        /**
         * Posts the integer 300 on the default EventBus, so it reaches any registered main-thread
         * subscriber that takes an Integer or an Object.
         */
        @JavascriptInterface
        public void stopplay() {
            //停止播放
            EventBus.getDefault().post(300);

        }

        @JavascriptInterface
        public void noData() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Marks the footer as having no more data, so pulling up no longer starts a
                    // load.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            });
        }

        @JavascriptInterface
        public void RefreshStop() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                }
            });
        }

        @JavascriptInterface
        public void LoadMoreStop(boolean isSuccess) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMore();
                }
            });
        }

        @JavascriptInterface
        public String getUuid() {
            // Hands the stored login identity to the page script as the return value.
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

        //启动WebActivity
        @JavascriptInterface
        public void startWebActivity(String msg) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MyWebActivity.class);
                    // msg is appended unchanged after the fixed base, so the script passes only
                    // the trailing path, including any query string it needs.
                    intent.putExtra("weburl", "http://www.site.example/app/mobile/v2/" + msg);
                    startActivity(intent);
                }
            });

        }

        //启动GrzyZhenActivity
        @JavascriptInterface
        public void startMainActivity(String id) {
            // Opens the profile screen for the id passed by the script.
            Intent intent = new Intent(getActivity(), GrzyZhenActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }

        @JavascriptInterface
        public void svvePic(final String url) {


            // Asks for confirmation before saving; the image at url is fetched and saved only on
            // the positive button.
            ColorDialog dialog = new ColorDialog(getActivity());
//设置标题
            dialog.setTitle("提示");
//设置标题字体颜色
            dialog.setTitleTextColor("#252528");
//设置内容
            dialog.setContentText("               是否保存当前图片");
//设置dialog背景颜色
            dialog.setColor("#ffffff");
//设置内容字体颜色
            dialog.setContentTextColor("#252528");

            //设置按钮文字和点击事件
            dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    // Fetches the bitmap from url through ImageUtli and saves it to the gallery
                    // under the name img before the dialog closes.
                    Bitmap bitmap = new ImageUtli().returnBitMap(url);
                    ImageUtli.saveBmp2Gallery(getActivity(), bitmap, "img");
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
            Log.e("刷新", "startRefresh: ");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Turns pull-to-refresh back on when the page script asks for it.
                    refreshLayout.setEnableRefresh(true);
                }
            });
        }

        @JavascriptInterface
        public void startLoadMore() {
            Log.e("刷新", "startLoadMore: ");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnableLoadMore(true);
                }
            });
        }

        @JavascriptInterface
        public void Wxshare(String id){

        }
    }
}
