/*
 * Shows the course home page: a banner carousel above a RecyclerView whose sections come from four
 * server replies. getData posts five requests through persenterimpl, each with a service key and a
 * response class, and replies reach sucecess, which dispatches on their runtime type. The banner
 * reply is turned into slides at once. The four section replies are stored in fields and flagged,
 * and nutifiny fills list3 for the adapter only once all four flags are set. Pull-to-refresh
 * repeats getData, and load-more is turned off.
 */
package com.ixritor.zlys.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Couseadapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.ClassBanerBean;
import com.ixritor.zlys.bean.ContentesBean;
import com.ixritor.zlys.bean.CouseBean;
import com.ixritor.zlys.bean.FousBean;
import com.ixritor.zlys.bean.HostClassBean;
import com.ixritor.zlys.bean.LiveLbBean;
import com.ixritor.zlys.bean.MsBean;
import com.ixritor.zlys.bean.OneBean;
import com.ixritor.zlys.bean.ThreeBean;
import com.ixritor.zlys.bean.TowBean;
import com.ixritor.zlys.bean.ZsBean;
import com.ixritor.zlys.myactivity.LunBActivity;
import com.ixritor.zlys.myactivity.MoreHostActivity;
import com.ixritor.zlys.myactivity.MsClassActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.WebSearchActivity;
import com.ixritor.zlys.myactivity.WebZsfxActivity;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseFragment extends BaseFragment {
    View view;
    private RecyclerView recycelview;
    private Banner banners;
    private RelativeLayout serch2;
    private ImageView serch;
    private TextView ed_shaoppingname;
    private RelativeLayout adc;
    Couseadapter ma;
    Button jrdp;
    RefreshLayout refreshLayout;
    ArrayList<LiveLbBean.LiveRoomEntityListVoBean.LiveRoomEntitiesBean> list6=new ArrayList<>();
    ArrayList<LiveLbBean.UserEntityListVoBean.UserEntityListBean> list7=new ArrayList<>();
    /**
     * Backing list of the Couseadapter; after a full load it holds the live-room, MsBean, ZsBean
     * and HostClassBean replies in that order.
     */
    ArrayList<Object> list3=new ArrayList<>();
    /**
     * Slideshow image addresses, index-aligned with the course entity list of the last banner
     * reply, so a banner position maps back to its course.
     */
    final ArrayList<String> bannerlist=new ArrayList<String>();
    ArrayList<CouseBean> list=new ArrayList<>();
    ArrayList<ContentesBean> list1=new ArrayList<>();
    /**
     * Latest reply of each section type, kept so that nutifiny can add all four to list3 together.
     */
    LiveLbBean liveLbBean=null;
    MsBean msBean=null  ;
    ZsBean zsBean=null  ;
    HostClassBean hostClassBean=null;
    /**
     * Readiness flags: boo1 for live rooms, boo2 for MsBean, boo3 for ZsBean, boo4 for
     * HostClassBean. They are only ever set to true, so once all four have arrived, any later call
     * rebuilds list3 from the stored beans.
     */
    boolean boo1,boo2,boo3,boo4;
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.couselaout, container, false);
        return view;
    }

    @Override
    public void initview() {
        // Reads the view set by initlayout, so initlayout must run first.
        refreshLayout= view.findViewById(R.id.refreshLayout);

        jrdp=view.findViewById(R.id.jrdp);
        recycelview= view.findViewById(R.id.recycelview);
        adc=view.findViewById(R.id.adc);
        banners=view.findViewById(R.id.banners);
    }

    @Override
    public void initlinsenter() {
        // Uses jrdp and adc found in initview, so this must run after initview.
        jrdp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MoreHostActivity.class));
            }
        });

        adc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WebSearchActivity.class));
            }
        });
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initdata() {

            refreshLayout.setDragRate(0.6f);//显示下拉高度/手指真实下拉高度=阻尼效果
            refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
            refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // finishRefresh is called as soon as getData returns, not from sucecess; the
                    // progress dialog shown by getData stays until the first reply dismisses it.
                    getData();
                    refreshlayout.finishRefresh();
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Load-more is switched off below, so this only closes the footer if it ever
                    // fires.
                    refreshlayout.finishLoadMore();
                }
            });
            refreshLayout.setEnableLoadMore(false);

            // Initial load, the same requests that pull-to-refresh sends.
            getData();
            CouseBean bean=new CouseBean();
            OneBean bean1 = new OneBean();
            for (int i = 0; i <4; i++) {
                ContentesBean bean2 = new ContentesBean();
                bean2.setImgurl("https://m.360buyimg.com/mobilecms/s750x750_jfs/t1/85022/17/7787/169976/5dfe4521E496379c7/9a7e6866a6e7e1b4.jpg");
                bean2.setName("热门课堂为您解惑,我们邀请了大神陈明担任本次课程讲师");
                bean2.setNumber(3);
                bean2.setMoney(103.00);
                bean2.setPerson(503);
                list1.add(bean2);
            }
            // All four section beans get the same list1 instance and differ only in their typers
            // value, 0 to 3.
            bean1.setContentesBeanList(list1);
            bean1.setTypers(0);
            TowBean bean3=new TowBean();
            bean3.setContentesBeanList(list1);
            bean3.setTypers(1);
            ThreeBean threeBean=new ThreeBean();
            threeBean.setContentesBeanList(list1);
            threeBean.setTypers(2);
            FousBean fousBean=new FousBean();
            fousBean.setContentesBeanList(list1);
            fousBean.setTypers(3);
            bean.setOneBean(bean1);
            bean.setTowBean(bean3);
            bean.setThreeBean(threeBean);
            bean.setFousBean(fousBean);
            list.add(bean);
            Log.e("数据", "initdata: "+list.size()+"？"+list.get(0).getFousBean());
        recycelview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shows list3, which stays empty until nutifiny has seen all four section
        // replies.
        ma=new Couseadapter(list3,getActivity());
        recycelview.setAdapter(ma);
        ma.notifyDataSetChanged();
        ma.setOnitmclicks(new Couseadapter.Onitmclicks() {
            @Override
            public void getstr(int position) {
                // Header clicks: positions 0 and 1 open a web page in MyWebActivity through the
                // weburl extra, 2 opens WebZsfxActivity, and any other position, for example 3,
                // opens MsClassActivity.
                if(position==0){
                    Intent intent=new Intent(getActivity(), MyWebActivity.class);
                    intent.putExtra("weburl","http://www.course-site.example/ixritor/mobile/v2/more_hot_ilived.html");
                    startActivity(intent);
                }else if (position==1){
                    Intent intent=new Intent(getActivity(), MyWebActivity.class);
                    intent.putExtra("weburl","http://www.course-site.example/ixritor/mobile/v2/course_classification_list.html");
                    startActivity(intent);
                }else if (position==2){
                    startActivity(new Intent(getActivity(), WebZsfxActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), MsClassActivity.class));
                }
            }
        });
    }

    @Override
    public void sucecess(Object data) {
     // Every reply closes the progress dialog, so the first of the five replies to arrive
     // dismisses it while the others may still be pending.
     dismissProgress(getActivity());

        if (data instanceof ClassBanerBean){
            final ClassBanerBean bannerBean=(ClassBanerBean)data;
            if (bannerBean.getIs_success().equals("S")){
                // Cleared first, so a refresh replaces the previous images instead of appending to
                // them.
                bannerlist.clear();
                for (int i = 0; i <bannerBean.getCourseListVo().getCourseEntityList().size() ; i++) {
                    bannerlist.add(bannerBean.getCourseListVo().getCourseEntityList().get(i).getSlideshow());
                }
                // Glide loads each slideshow path into the ImageView the banner hands over.
                banners.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).into(imageView);
                    }

                });
                // Slides change automatically every 2000 ms; the loader, delay and images are all
                // set before start builds the pages.
                banners.setDelayTime(2000);
                banners.isAutoPlay(true);
                banners.setImages(bannerlist);
                banners.start();
                banners.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes the same entity list that bannerlist was built from, so
                        // LunBActivity receives the id of the tapped slide. bannerBean is final,
                        // so the listener keeps the reply it was made from.
                        Intent intent=new Intent(getActivity(),LunBActivity.class);
                        intent.putExtra("id",bannerBean.getCourseListVo().getCourseEntityList().get(position).getId());
                        startActivity(intent);
                    }
                });

            }
        }
        // Only the live-room reply shows its message when it fails; the other three section types
        // simply stay unflagged.
        if (data instanceof LiveLbBean){
             liveLbBean= (LiveLbBean) data;
            if (liveLbBean.getIs_success().equals("S")){
                boo1=true;
                nutifiny();
            }else{
                Toast.makeText(getActivity(), liveLbBean.getMessage(),
                        Toast.LENGTH_SHORT).show();

            }
        }
        if (data instanceof MsBean){
             msBean= (MsBean) data;
            if (msBean.getIs_success().equals("S")){
                boo2=true;
                nutifiny();
            }
        }
        if (data instanceof ZsBean){
             zsBean= (ZsBean) data;
            if (zsBean.getIs_success().equals("S")){
                boo3=true;
                nutifiny();
            }
        }
        if (data instanceof HostClassBean){
             hostClassBean= (HostClassBean) data;
            if (hostClassBean.getIs_success().equals("S")){
                hostClassBean.setType(3);
                boo4=true;
                nutifiny();
            }
        }
    }

    @Override
    public void error(String error) {
        // Any failed request marks the live-room section as done, whichever request failed, and
        // then checks readiness again.
        boo1=true;
        nutifiny();
    }
    /**
     * Clears list3 before refilling it, so repeated completions do not duplicate sections, and
     * notifies the adapter on every call even when list3 is unchanged. For example, after only the
     * MsBean and ZsBean replies, the flags read false, true, true, false and list3 keeps its old
     * contents.
     */
    public void nutifiny(){
        Log.e("课程", "nutifiny: "+boo1+boo2+boo3+boo4);
        if (boo1&&boo2&&boo3&&boo4){
            list3.clear();
            list3.add(liveLbBean);
            list3.add(msBean);
            list3.add(zsBean);
            list3.add(hostClassBean);
        }
        ma.notifyDataSetChanged();
    }
    public void getData(){
        // Each request gets a new map from MapUtlis.Map plus a service key; the class passed to
        // posthttp is the one sucecess later tests with instanceof.
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service","select_first_page_of_the_course");
        persenterimpl.posthttp("",map,ClassBanerBean.class);

        HashMap<String,Object>map1=MapUtlis.Map();
        map1.put("service","select_course_live");
        // Live rooms are asked for as page 1 with limit 4, with both values sent as strings.
        map1.put("page","1");
        map1.put("limit","4");
        persenterimpl.posthttp("",map1, LiveLbBean.class);

        HashMap<String,Object>map2=MapUtlis.Map();
        map2.put("service","select_teacher_lecture_hall");
        persenterimpl.posthttp("",map2, MsBean.class);

        HashMap<String,Object>map3=MapUtlis.Map();
        map3.put("service","select_knowledge_sharing");
        persenterimpl.posthttp("",map3, ZsBean.class);

        HashMap<String,Object>map4=MapUtlis.Map();
        map4.put("service","select_most_popular_courses");
        persenterimpl.posthttp("",map4, HostClassBean.class);
        showProgress(getActivity(),"加载中...");
    }
}
