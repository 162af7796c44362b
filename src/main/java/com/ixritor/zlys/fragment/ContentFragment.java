/*
 * Builds a page with two vertical lists filled from beans made in place: ContentBean rows through
 * ContentAdapter and LyBean rows through MyLyAdapter, plus a tappable layout that opens
 * ZjPlActivity. When the fragment is created with a CustomViewPager, the inflated view is
 * registered with that pager under fragmentID. initview reads the view made by initlayout, and
 * initdata uses the views found by initview, so they must run in that order.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.ContentAdapter;
import com.ixritor.zlys.adapter.MyLyAdapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.ContentBean;
import com.ixritor.zlys.bean.LyBean;
import com.ixritor.zlys.myactivity.ZjPlActivity;
import com.ixritor.zlys.wegiht.CustomViewPager;

import java.util.ArrayList;

public class ContentFragment extends BaseFragment {
    /**
     * Stays 0 with the no-argument constructor, and in that case vp is null, so no pager
     * registration happens.
     */
    private int fragmentID = 0;
    private RecyclerView recycelview;
    View view;
    CustomViewPager vp;
    /**
     * ContentAdapter is given this same list, so any later change to it needs a notify on ma.
     */
    ArrayList<ContentBean> list=new ArrayList<>();

    ContentAdapter ma;
    ArrayList<LyBean>list1=new ArrayList<>();
    LinearLayout l1;
    MyLyAdapter ma1;
    RecyclerView recycelview2;
    int page=1;
    public ContentFragment() {
    }

    /**
     * Used when the page lives inside a CustomViewPager; both values are read only in initlayout.
     */
    public ContentFragment(int fragmentID, CustomViewPager vp) {
        this.fragmentID=fragmentID;
        this.vp=vp;
    }

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.contentelaout, container, false);
        // Skipped for fragments built with the no-argument constructor.
        if (vp != null) {
            vp.setObjectForPosition(view, fragmentID);
        }
        return view;
    }

    @Override
    public void initview() {
        l1=view.findViewById(R.id.l1);
        recycelview2= view.findViewById(R.id.recycelview2);
        recycelview= view.findViewById(R.id.recycelview);
    }

    @Override
    public void initlinsenter() {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void initdata() {
        // One bean is filled once and added three times, so all three rows share one instance and
        // a setter call on it changes every row.
        ContentBean bean=new ContentBean();
        bean.setName("百家讲坛书法档案");
        bean.setId(0);
        bean.setTime("0:17");
        bean.setIsst(true);
        bean.setIsxz(true);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        recycelview.setLayoutManager(new LinearLayoutManager(getActivity()));
        ma=new ContentAdapter(list,getActivity());
        recycelview.setAdapter(ma);
        ma.notifyDataSetChanged();
        ma.setOnItemclick(new ContentAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {

            }

            @Override
            public void getposition1(int position) {

            }
        });
        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ZjPlActivity.class));
            }
        });

        // The loop adds bean1 three times in the same way, giving three identical rows in the
        // second list.
        LyBean bean1=new LyBean();
        bean1.setName("李华");
        bean1.setHead("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=4214941395,707510718&fm=26&gp=0.jpg");
        bean1.setTime("2019");
        bean1.setLy("还好撒旦asjdasl啊是几号放假啊师傅黑暗势力饭卡上了大家发送阿斯兰就发生纠纷哎哦是管理的风景啊是啊撒旦风口浪尖阿三地方就");
        for (int i = 0; i <3; i++) {
            list1.add(bean1);
        }
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager instance
        // cannot be attached to two RecyclerViews.
        recycelview2.setLayoutManager(new LinearLayoutManager(getActivity()));
        ma1=new MyLyAdapter(getActivity(),list1);
        recycelview2.setAdapter(ma1);
        ma1.notifyDataSetChanged();
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
