/*
 * Shows a story feed built from two "select_story_list" requests: a type "2" list of two stories,
 * parsed as JgsBeans, and a type "1" list, parsed as JgsBeans1. Both reach one Jgsdapter1 as the
 * two entries of list1. Each reply comes back to sucecess, which stores it and sets its flag, and
 * getData refills list1 only once both flags are set. Pull-to-refresh reloads both lists from page
 * 1, while load-more, search and shielding request only the type "1" list. Adapter callbacks open
 * a detail screen, a report popup or a shield request, and EventBus events show, spin, pause or
 * hide a cover image that opens JgsXqActivity.
 */
package com.ixritor.zlys.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Jgsdapter1;
import com.ixritor.zlys.adapter.MyJbAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.JgsBean;
import com.ixritor.zlys.bean.JgsBeans;
import com.ixritor.zlys.bean.JgsBeans1;
import com.ixritor.zlys.bean.JvBaoBean;
import com.ixritor.zlys.bean.MuiscBean;
import com.ixritor.zlys.bean.PbBean;
import com.ixritor.zlys.myactivity.JgsXqActivity;
import com.ixritor.zlys.myactivity.ZhuanJiActivity;
import com.ixritor.zlys.utils.MapUtlis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each posthttp call names the bean class its reply is parsed as, and sucecess tells the replies
 * apart by that class.
 */
public class JgsFragment extends BaseFragment {
    Button btn;
    RefreshLayout refreshLayout;
    ImageView user_ic;
    PopupWindow popWindow;
    PopupWindow numberpopWindow;
    MyJbAdapter myJbAdapter;
    private XRecyclerView recycel;
    View popview, numberview, view;
    EditText ed_shaoppingname;
    Jgsdapter1 jgsdapter;
    /**
     * Index in list2 of the report reason tapped last. It stays 0 until a reason is tapped, so a
     * report sent without a choice uses the first reason.
     */
    int mposition;
    /**
     * Report reasons shown in the popup grid, filled once in initview.
     */
    ArrayList<String> list2 = new ArrayList<>();
    /**
     * Keyword sent with type "1" requests. Refresh clears it and search sets it, so load-more
     * pages a searched list with the same keyword.
     */
    String kw = "";
    /**
     * Latest type "1" reply. After a later page it also holds the earlier pages' stories, because
     * sucecess joins them in.
     */
    JgsBeans1 jgsBeans1 = null;
    ObjectAnimator animator = null;
    /**
     * Latest type "2" reply, replaced whole by each new one.
     */
    JgsBeans jgsBeans = null;
    /**
     * Adapter data. After getData it is empty or holds exactly two entries: the type "2" bean,
     * then the type "1" bean.
     */
    ArrayList<Object> list1 = new ArrayList<>();
    ArrayList<JgsBeans.TellStoryEntityListVoBean.TellStoryEntitiesBean> lists = new ArrayList<>();
    /**
     * page counts the type "1" list and page1 the type "2" list. Both start at 1, and refresh
     * resets both.
     */
    int page = 1, page1 = 1;
    /** Page size of the type "1" list: load-more asks for the next page at the first page's size. */
    String limit = "40";
    ArrayList<JgsBean> list = new ArrayList<>();
    /**
     * boo is set by a successful type "1" reply and boo1 by a type "2" one. Nothing clears them,
     * so after the first pair any later successful reply alone refills list1.
     */
    boolean boo, boo1;

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.hgslaout, container, false);
        return view;
    }

    @Override
    public void initview() {
        // Order matters: the reason grid shows the text box only for position list2.size() - 1,
        // which is index 10 here, the custom entry added last.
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
        // The report popup fills the screen. Adjust-pan with input needed keeps its text box above
        // the soft keyboard.
        popview = LayoutInflater.from(getActivity()).inflate(R.layout.jbpopwindow, null);
        popWindow = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        ed_shaoppingname = view.findViewById(R.id.ed_shaoppingname);
        btn = view.findViewById(R.id.btn);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        user_ic = view.findViewById(R.id.user_ic);
        recycel = (XRecyclerView) view.findViewById(R.id.recycel);
        // Pull and load gestures come from refreshLayout's listeners set in initdata instead.
        recycel.setLoadingMoreEnabled(false);//禁止上拉加载更多功能
        recycel.setPullRefreshEnabled(false);//禁止下拉刷新的功能
    }
    @Override
    public void initdata() {
        // First load: page 1 of both lists with an empty keyword.
        initData(1, kw);
        //刷新控件
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        //脚部
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Drops any search keyword and empties the shown list at once, then reloads both
                // lists from page 1. finishRefresh runs right away, not when the replies arrive.
                kw = "";
                list1.clear();
                jgsdapter.notifyDataSetChanged();
                page1 = 1;
                page = 1;
                initData(page, kw);
                refreshlayout.finishRefresh();//结束刷新
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only the type "1" list pages here. With limit 40, page 2 is asked at the same
                // size, and sucecess puts the 40 stories already shown ahead of the new ones.
                page++;
                initData1(page, kw);
                refreshlayout.finishLoadMore();//结束加载
            }
        });
        numberview = LayoutInflater.from(getActivity()).inflate(R.layout.caidan_popwind, null);
        // Item menu with a fixed size of 420 by 450 pixels, holding the report row (re1) and the
        // shield row (re2).
        numberpopWindow = new PopupWindow(numberview, 420, 450);
        recycel.setLayoutManager(new LinearLayoutManager(getActivity()));
        jgsdapter = new Jgsdapter1(list1, getActivity());
        recycel.setAdapter(jgsdapter);
        // Callbacks pass a position within the clicked bean's story list and the bean itself,
        // JgsBeans or JgsBeans1. Each handler indexes getTellStoryEntities() of that bean.
        jgsdapter.setOnitmclicks(new Jgsdapter1.Onitmclicks() {
            @Override
            public void getstr(int position, View v, Object o) {
                numberpopWindow.setContentView(numberview);
                numberpopWindow.setFocusable(true);
                // Opens the menu just under the tapped view, lifted 20 pixels. The row listeners
                // below are set again on every open and capture this position and bean.
                numberpopWindow.showAsDropDown(v, 0, -20);
                RelativeLayout re1 = numberview.findViewById(R.id.re1);
                RelativeLayout re2 = numberview.findViewById(R.id.re2);
                re1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Report popup: a four-column grid of the reasons in list2, a text box for
                        // a custom reason, a close button (cha) and a send button.
                        popWindow.setContentView(popview);
                        popWindow.setFocusable(true);
                        popWindow.showAsDropDown(v, 0, 0);
                        EditText ed_liuy = popview.findViewById(R.id.ed_tc);
                        RelativeLayout cha = popview.findViewById(R.id.cha);
                        Button btn = popview.findViewById(R.id.btn);
                        RecyclerView recycel = popview.findViewById(R.id.recycelview);
                        recycel.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        myJbAdapter = new MyJbAdapter(getActivity(), list2);
                        recycel.setAdapter(myJbAdapter);
                        myJbAdapter.notifyDataSetChanged();
                        cha.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popWindow.dismiss();
                            }
                        });
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports are sent only for type "1" stories. For a type "2" story
                                // the popup is still cleared and closed, with no request.
                                if (o instanceof JgsBeans1) {
                                    JgsBeans1 jgsBeans = (JgsBeans1) o;
                                    HashMap<String, Object> map = MapUtlis.Map();
                                    map.put("service", "increase_report_meg");
                                    map.put("uuid", shand1.getAppLoginIdentity());
                                    map.put("subjectId", jgsBeans.getTellStoryEntityListVo().getTellStoryEntities().get(position).getId());
                                    map.put("subjectType", "4");
                                    // Typed text wins over the grid choice. With no text, the
                                    // reason at mposition is sent: tapping the third reason sends
                                    // list2.get(2), and the custom entry with an empty box sends
                                    // its own label.
                                    if (ed_liuy.getText().toString() == null || ed_liuy.getText().toString().equals("")) {
                                        map.put("reportContent", list2.get(mposition));
                                    } else {
                                        map.put("reportContent", "" + ed_liuy.getText().toString());
                                    }
                                    persenterimpl.posthttp("", map, JvBaoBean.class);

                                }
                                // Clearing the box makes the next report start without custom
                                // text.
                                ed_liuy.setText(null);
                                popWindow.dismiss();
                            }
                        });
                        myJbAdapter.setOnItemclick(new MyJbAdapter.OnItemclick() {
                            @Override
                            public void getposition(int postion) {
                                mposition = postion;
                                // Only the last, custom reason shows the text box, and any other
                                // choice hides it. Text typed before is not cleared, so it is
                                // still sent.
                                if (postion == list2.size() - 1) {
                                    ed_liuy.setVisibility(View.VISIBLE);
                                } else {
                                    ed_liuy.setVisibility(View.GONE);
                                }
                                myJbAdapter.setColor(postion);

                            }
                        });
                        // The item menu closes once the report popup is open.
                        numberpopWindow.dismiss();
                    }
                });
                re2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like reporting, shielding is sent only for type "1" stories. Its reply
                        // is a PbBean, and on success sucecess reloads that list from page 1.
                        if (o instanceof JgsBeans1) {
                            JgsBeans1 jgsBeans1 = (JgsBeans1) o;
                            HashMap<String, Object> map = MapUtlis.Map();
                            map.put("service", "insert_story_shield");
                            map.put("userId", shand1.getId());
                            map.put("subjectId", jgsBeans1.getTellStoryEntityListVo().getTellStoryEntities().get(position).getId());
                            map.put("shieldType", "1");
                            persenterimpl.posthttp("", map, PbBean.class);
                        }
                        numberpopWindow.dismiss();
                    }
                });

            }

            @Override
            public void onclick(int position, Object o) {
                // Both bean types open ZhuanJiActivity with the id and type of the story at
                // position.
                if (o instanceof JgsBeans) {
                    JgsBeans manuscriptBeans = (JgsBeans) o;
                    Intent intent = new Intent(getActivity(), ZhuanJiActivity.class);
                    intent.putExtra("id", manuscriptBeans.getTellStoryEntityListVo().getTellStoryEntities().get(position).getId());
                    intent.putExtra("type", manuscriptBeans.getTellStoryEntityListVo().getTellStoryEntities().get(position).getType());
                    startActivity(intent);
                }
                if (o instanceof JgsBeans1) {
                    JgsBeans1 manuscriptBeans = (JgsBeans1) o;
                    Intent intent = new Intent(getActivity(), ZhuanJiActivity.class);
                    intent.putExtra("type", manuscriptBeans.getTellStoryEntityListVo().getTellStoryEntities().get(position).getType());
                    intent.putExtra("id", manuscriptBeans.getTellStoryEntityListVo().getTellStoryEntities().get(position).getId());
                    startActivity(intent);

                }
            }

            @Override
            public void setData(int position) {
                // Called by the adapter to show more of the type "2" list: page1 advances, and two
                // stories of that page are requested without a keyword. The reply replaces
                // jgsBeans rather than adding to it.
                page1++;
                HashMap<String, Object> map = MapUtlis.Map();
                map.put("service", "select_story_list");
                map.put("uuid", shand1.getAppLoginIdentity());
                map.put("kw", "");
                map.put("page", page1);
                map.put("limit", "2");
                map.put("type", "2");
                persenterimpl.posthttp("", map, JgsBeans.class);
            }
        });
    }

    @Override
    public void initlinsenter() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = ed_shaoppingname.getText().toString();
                // kw is stored even when the box is empty, so an empty tap also clears the keyword
                // that load-more uses.
                kw = str;
                if (TextUtils.isEmpty(str)) {
                    Toast.makeText(getActivity(),"请输入搜索内容",Toast.LENGTH_SHORT).show();
                }else {
                    // A search always asks for page 1 of the type "1" list, so the reply replaces
                    // the shown stories. The limit of 5 stays for later load-more pages until
                    // initData sets 40 again.
                    page = 1;
                    HashMap<String, Object> map = MapUtlis.Map();
                    map.put("service", "select_story_list");
                    map.put("uuid", shand1.getAppLoginIdentity());
                    map.put("kw", str);
                    map.put("page", "1");
                    limit = "5";
                    map.put("limit", limit);
                    map.put("type", "1");
                    persenterimpl.posthttp("", map, JgsBeans1.class);
                    showProgress(getActivity(), "加载中...");
                    // Clearing the box leaves the keyword in kw for paging.
                    ed_shaoppingname.setText(null);
                }

            }
        });
    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object o) {
        // Every reply closes the progress dialog, whichever request it answers.
        dismissProgress(getActivity());
        if (o instanceof JvBaoBean) {
            JvBaoBean jvBaoBean = (JvBaoBean) o;
            Toast.makeText(getActivity(), jvBaoBean.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (o instanceof PbBean) {
            PbBean pbBean = (PbBean) o;
            // "S" in Is_success marks success in these replies. After a shield, page is reset and
            // page 1 of the type "1" list is requested without a keyword, at the current limit.
            if (pbBean.getIs_success().equals("S")) {
                page = 1;
                initData1(page, "");
            } else {
                Toast.makeText(getActivity(), "屏蔽失败", Toast.LENGTH_SHORT).show();
            }

        }
        if (o instanceof JgsBeans) {
            jgsBeans = (JgsBeans) o;
            // Only a successful reply sets boo1. A failed one still replaces jgsBeans, but getData
            // is not called, so the list shown stays as it was.
            if (jgsBeans.getIs_success().equals("S")) {
                boo1 = true;
                getData();
            } else {
                Toast.makeText(getActivity(), jgsBeans.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
        if (o instanceof JgsBeans1) {
            // Keeps the list shown so far so that a later page can be joined to it.
            JgsBeans1 shown = jgsBeans1;
            jgsBeans1 = (JgsBeans1) o;
            if (jgsBeans1.getIs_success().equals("S")) {
                // Example: with limit 40, page 1 leaves 40 stories. Page 2 returns up to 40 more,
                // the first 40 are inserted at index 0, and jgsBeans1 then holds 80 stories in
                // page order. On page 1 (first load, refresh, search or shield) the reply simply
                // replaces the old one.
                if (page > 1 && shown != null) {
                    jgsBeans1.getTellStoryEntityListVo().getTellStoryEntities().addAll(0, shown.getTellStoryEntityListVo().getTellStoryEntities());
                }
                boo = true;
                getData();
            } else {
                Toast.makeText(getActivity(), jgsBeans1.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void error(String s) {
        // Both branches close the progress dialog. On later pages, one exact Gson message, for a
        // reply whose tellStoryEntityListVo came as a string, is read as "no more data".
        if (page == 1) {
            dismissProgress(getActivity());
        } else {
            dismissProgress(getActivity());
            if (s.equals("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at line 1 column 27 path $.tellStoryEntityListVo")){
                Toast.makeText(getActivity(),"暂无更多数据请刷新列表",Toast.LENGTH_SHORT).show();
            }

        }
        // The same message with the type "2" counter past 1 shows the toast too, so it can appear
        // twice when both counters are above 1.
        if (page1 != 1) {
            if (s.equals("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING at line 1 column 27 path $.tellStoryEntityListVo")){
                Toast.makeText(getActivity(),"暂无更多数据请刷新列表",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the two feed requests together: type "2" with limit 2, parsed as JgsBeans, and type
     * "1", parsed as JgsBeans1. The replies can arrive in either order, and getData waits for both
     * flags.
     */
    public void initData(int page, String kw) {
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "select_story_list");
        map.put("uuid", shand1.getAppLoginIdentity());
        map.put("kw", kw);
        map.put("page", page);
        map.put("limit", "2");
        map.put("type", "2");
        persenterimpl.posthttp("", map, JgsBeans.class);
        HashMap<String, Object> map1 = MapUtlis.Map();
        map1.put("service", "select_story_list");
        map1.put("uuid", shand1.getAppLoginIdentity());
        map1.put("kw", kw);
        map1.put("page", page);
        // Resets the type "1" page size to 40, undoing the 5 that a search sets.
        limit = "40";
        map1.put("limit", limit);
        map1.put("type", "1");
        persenterimpl.posthttp("", map1, JgsBeans1.class);
        showProgress(getActivity(), "加载中...");
    }

    /**
     * Clears list1 on every call, then adds the two stored replies, type "2" first, only when both
     * flags are set.
     */
    public void getData() {
        list1.clear();
        if (boo && boo1) {
            list1.add(jgsBeans);
            list1.add(jgsBeans1);
            jgsdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests only the type "1" list, at the first page's size; a later page's reply is added to
     * the stories already shown.
     */
    public void initData1(int page, String kw) {
        HashMap<String, Object> map1 = MapUtlis.Map();
        map1.put("service", "select_story_list");
        map1.put("uuid", shand1.getAppLoginIdentity());
        map1.put("kw", kw);
        map1.put("page", page);
        // This is the field, so after a search it is 5, otherwise 40.
        map1.put("limit", limit);
        map1.put("type", "1");
        persenterimpl.posthttp("", map1, JgsBeans1.class);
        showProgress(getActivity(), "加载中...");
    }

    /**
     * Runs on the main thread for each EventBus event this fragment receives. Only MuiscBean and
     * Integer events are handled, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object o) {

        if (o instanceof MuiscBean) {
            MuiscBean startAnmetion = (MuiscBean) o;
            Log.e("你好0", "reEventBus0");
            // getId() is a decimal index into getList(). The story at that index gives the cover,
            // cut to a circle, and R.drawable.zhanwei is shown if loading fails.
            Glide.with(this).load(startAnmetion.getList().get(Integer.parseInt(startAnmetion.getId())).getSurfacePlot()).error(R.drawable.zhanwei).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_ic);
            user_ic.setVisibility(View.VISIBLE);
            Log.e("你好1", "reEventBus");
            // Endless linear rotation of one full turn per 5000 ms, restarting at 0 degrees each
            // turn.
            animator = ObjectAnimator.ofFloat(user_ic, "rotation", 0, 360);
            animator.setDuration(5000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(-1);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.start();
            Log.e("你好2", "reEventBus");

            // The cover opens JgsXqActivity with fields of the same indexed story plus the whole
            // list. The cast throws if the list object is not Serializable.
            user_ic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), JgsXqActivity.class);
                    intent.putExtra("boo", startAnmetion.isIsboo());
                    intent.putExtra("id", Integer.parseInt(startAnmetion.getId()));
                    intent.putExtra("img", startAnmetion.getList().get(Integer.parseInt(startAnmetion.getId())).getSurfacePlot());
                    intent.putExtra("audition", startAnmetion.getList().get(Integer.parseInt(startAnmetion.getId())).getContent());
                    intent.putExtra("list", (Serializable) startAnmetion.getList());
                    intent.putExtra("albumName", startAnmetion.getList().get(Integer.parseInt(startAnmetion.getId())).getAlbumName());
                    intent.putExtra("username", startAnmetion.getList().get(Integer.parseInt(startAnmetion.getId())).getAlbumName());
                    intent.putExtra("manuscript", startAnmetion.getList().get(Integer.parseInt(startAnmetion.getId())).getManuscript());
                    intent.putExtra("userhead", startAnmetion.getList().get(Integer.parseInt(startAnmetion.getId())).getSurfacePlot());
                    startActivity(intent);
                }
            });
        }
        if (o instanceof Integer) {
            int in = (int) o;
            // Values 10 and 9653 both pause the rotation and hide the cover, and 9666 shows it
            // again. The null checks cover events that arrive before any MuiscBean has created the
            // animator.
            if (in == 10) {
                if (animator != null) {
                    animator.pause();
                }
                user_ic.setVisibility(View.GONE);
            }
            if (in == 9653) {
                if (animator != null) {
                    animator.pause();
                }
                user_ic.setVisibility(View.GONE);
            }
            if (in == 9666) {
                if (animator != null) {
                    // start() runs the rotation again from its first frame rather than going on
                    // from where pause left it.
                    animator.start();
                }
                user_ic.setVisibility(View.VISIBLE);
            }
        }

    }


}
