/*
 * Shows two grids filled from ImagBean lists made in place: a three-column grid of picture entries
 * through Cpxqadapter and a two-column grid of video entries through Cpxq1adapter. When the
 * fragment is created with a CustomViewPager, the inflated view is registered with the pager under
 * fragmentID. initdata uses the RecyclerViews found in initview, which in turn reads the view set
 * by initlayout.
 */
package com.ixritor.zlys.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.Cpxq1adapter;
import com.ixritor.zlys.adapter.Cpxqadapter;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.ImagBean;
import com.ixritor.zlys.wegiht.CustomViewPager;

import java.util.ArrayList;

public class CpxqFragment extends BaseFragment {
    private RecyclerView recycelview1;
    View view;
    CustomViewPager vp;
    /**
     * Defaults to 1 with the no-argument constructor, where vp stays null and no pager
     * registration happens.
     */
    private int fragmentID = 1;
    private LinearLayout linera;
    private RecyclerView recycel;
    Cpxqadapter newsadapter;
    /**
     * list feeds the picture grid; list1 holds mp4 addresses for the video grid.
     */
    ArrayList<ImagBean> list=new ArrayList<>();
    ArrayList<ImagBean> list1=new ArrayList<>();
    private RecyclerView recycelview2;
    public CpxqFragment() {
    }

    public CpxqFragment(int fragmentID, CustomViewPager vp) {
        this.fragmentID=fragmentID;
        this.vp=vp;
    }

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.cpxq_laout, container, false);
        if (vp != null) {
            vp.setObjectForPosition(view, fragmentID);
        }
        return view;
    }

    @Override
    public void initview() {

        recycelview1= view.findViewById(R.id.recycelview1);
        recycelview2= view.findViewById(R.id.recycelview2);
    }

    @Override
    public void initlinsenter() {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void initdata() {
      // ids 0 and 1 are set within each list, so ids start again at 0 in the second list; both
      // picture entries share one address.
      ImagBean bean=new ImagBean();
        bean.setId(0);
        bean.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
        ImagBean bean1=new ImagBean();
        bean1.setId(1);
        bean1.setUrl("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2269106798,1015471097&fm=26&gp=0.jpg");
        list.add(bean);
        list.add(bean1);

        ImagBean bean2=new ImagBean();
        bean2.setId(0);
        bean2.setUrl("https://media.w3.org/2010/05/sintel/trailer.mp4");
        ImagBean bean3=new ImagBean();
        bean3.setId(1);
        bean3.setUrl("http://jzvd.nathen.cn/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4");
        list1.add(bean2);
        list1.add(bean3);
        // Three columns for pictures and two for videos: the two video entries fill one row, while
        // the two pictures leave one empty cell in their row.
        recycelview1.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recycelview2.setLayoutManager(new GridLayoutManager(getActivity(),2));
        newsadapter=new Cpxqadapter(list,getActivity());
        recycelview1.setAdapter(newsadapter);


        newsadapter.setOnItmClick(new Cpxqadapter.OnItmClick() {
            @Override
            public void setData(int id) {

            }

        });

       // The video adapter stays a local variable; only the picture adapter is kept in a field.
       Cpxq1adapter adapter=new Cpxq1adapter(list1,getActivity());
        recycelview2.setAdapter(adapter);


        adapter.setOnItmClick(new Cpxq1adapter.OnItmClick() {
            @Override
            public void setData(int id) {

            }

        });

    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
