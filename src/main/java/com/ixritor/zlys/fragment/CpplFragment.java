/*
 * Shows a comment list in a vertical RecyclerView, seeded with two PlBean entries made in place.
 * Further entries come from StrBean events on EventBus: each event appends a bean carrying the
 * event's text and refreshes the adapter. The adapter's second click callback opens QbplActivity.
 * When the fragment is built with a CustomViewPager, the inflated view is registered with the
 * pager under fragmentID.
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
import com.ixritor.zlys.adapter.Cppladapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.PlBean;
import com.ixritor.zlys.bean.StrBean;
import com.ixritor.zlys.myactivity.QbplActivity;
import com.ixritor.zlys.wegiht.CustomViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CpplFragment extends BaseFragment {
    private RecyclerView recycelview1;
    View view;
    CustomViewPager vp;
    /**
     * Defaults to 1 with the no-argument constructor, where vp stays null and initlayout skips the
     * pager registration.
     */
    private int fragmentID = 1;
    private LinearLayout linera;
    private RecyclerView recycel;
    Cppladapter newsadapter;
    /**
     * Shared with Cppladapter; both the seed rows and the rows added by events are appended here
     * before newsadapter is notified.
     */
    ArrayList<PlBean> list=new ArrayList<>();
    public CpplFragment() {
    }

    public CpplFragment(int fragmentID, CustomViewPager vp) {
        this.fragmentID=fragmentID;
        this.vp=vp;
    }

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.cppl_laout, container, false);
        if (vp != null) {
            vp.setObjectForPosition(view, fragmentID);
        }
        return view;
    }

    @Override
    public void initview() {

        recycelview1= view.findViewById(R.id.recycelview1);
    }

    @Override
    public void initlinsenter() {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void initdata() {

        // Only bean gets a name, so the two seed rows differ in that field.
        PlBean bean=new PlBean();
        bean.setId(0);
        bean.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
        bean.setContent("时间考虑的回复的空间是");
        bean.setTime("2019-03-02 16:37:28");
        bean.setName("呵呵");


        PlBean bean1=new PlBean();
        bean1.setId(1);
        bean1.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
        bean1.setContent("时间考虑的回复的空间是");
        bean1.setTime("2019-03-02 16:37:28");
        list.add(bean);
        list.add(bean1);
        recycelview1.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsadapter=new Cppladapter(list,getActivity());
        recycelview1.setAdapter(newsadapter);


        newsadapter.setOnItmClick(new Cppladapter.OnItmClick() {
            @Override
            public void setData(int id) {

            }

            @Override
            public void setData1(int id) {
                startActivity(new Intent(getActivity(), QbplActivity.class));
            }

        });
    }



    /**
     * The parameter is declared as Object, so EventBus delivers every posted event here, and only
     * StrBean is handled. MAIN mode runs this on the UI thread, as the adapter notification needs.
     * It expects initdata to have run already, since newsadapter is created there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object object) {


        if (object instanceof StrBean) {
            StrBean messageEvent = (StrBean) object;
            PlBean bean=new PlBean();
            // Each row added by an event gets id 1 and the fixed picture and time; only the
            // content comes from the event.
            bean.setId(1);
            bean.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
            bean.setContent(messageEvent.getEd_text());
            bean.setTime("2019-03-02 16:37:28");
            list.add(bean);
            newsadapter.notifyDataSetChanged();

        }

    }





    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
