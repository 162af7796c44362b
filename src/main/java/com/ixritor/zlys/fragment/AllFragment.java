/*
 * Sends one query_product_list request from initview and shows the returned products in a
 * two-column grid; a tap opens SpxqActivity for that product, and the more button opens
 * ProductLbActivity. The reply arrives in sucecess, which refills list and refreshes the adapter,
 * so initdata must have built the adapter first. initlayout stores the inflated view that initview
 * reads.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.adapter.ShaoppingAdapter;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.AllShaoppingBean;
import com.ixritor.zlys.myactivity.ProductLbActivity;
import com.ixritor.zlys.myactivity.SpxqActivity;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SpaceItemDecoration;
import com.ixritor.zlys.wegiht.CustomViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The 全部 page (index 0) of ShaoppingFragment's product pager: the grid of WwFragment's category
 * pages, without a category.
 */
public class AllFragment extends BaseFragment {

    View view;
    /**
     * Index under which the page registers its view with the pager; 0 with the no-argument
     * constructor.
     */
    private int fragmentID;
    CustomViewPager vpz;
    private RelativeLayout remore;
    private RecyclerView recycel;
    ShaoppingAdapter shaoppingAdapter;
    ArrayList<AllShaoppingBean.ProductListVoBean.ProductInfoListBean> list = new ArrayList<>();

    /**
     * Leaves vpz null, so initlayout skips registering the view with the pager.
     */
    public AllFragment() {
    }

    public AllFragment(CustomViewPager vpz, int fragmentID) {
        this.vpz = vpz;
        this.fragmentID = fragmentID;
    }

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.alllaout, container, false);
        // Registered under its index so the pager's resetHeight(0) measures this page.
        if (vpz != null) {
            vpz.setObjectForPosition(view, fragmentID);
        }
        return view;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        remore = view.findViewById(R.id.remore);
        recycel = view.findViewById(R.id.recycela);
        HashMap<String, Object> map = MapUtlis.Map();
        map.put("service", "query_product_list");
        // Always page 1 of 20 items; nothing here asks for later pages.
        map.put("page", "1");
        map.put("pageSize", "20");
        persenterimpl.posthttp("", map, AllShaoppingBean.class);
    }

    @Override
    public void initlinsenter() {
        remore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ProductLbActivity.class));
            }
        });
    }

    @Override
    public void initdata() {
        recycel.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycel.addItemDecoration(new SpaceItemDecoration(8));
        shaoppingAdapter = new ShaoppingAdapter(list, getActivity());
        recycel.setAdapter(shaoppingAdapter);
        shaoppingAdapter.setOnItemclick(new ShaoppingAdapter.OnItemclick() {
            @Override
            public void getposition(int position) {
                Intent intent = new Intent(getActivity(), SpxqActivity.class);
                // position indexes the same list the adapter was built on, so the tapped product's
                // mall id and id go to SpxqActivity.
                intent.putExtra("mall_id", list.get(position).getMallId());
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void getposition1(int position, View v) {
                // Second tap target of an item: bumps the shared counter ZlApplication.number and
                // posts the Integer 123 on the default EventBus for its subscribers.
                ZlApplication.number++;
                EventBus.getDefault().post(123);
            }
        });
    }

    @Override
    public void sucecess(Object obj) {
        if (obj instanceof AllShaoppingBean) {
            AllShaoppingBean bean = (AllShaoppingBean) obj;
            // Only an is_success of exactly S counts as success; any other value shows the
            // server's message as a short toast.
            if (bean.getIs_success().equals("S")) {
                // Cleared and refilled in place so the adapter keeps the same list instance; each
                // response replaces the shown items rather than appending.
                list.clear();
                list.addAll(bean.getProductListVo().getProductInfoList());
                shaoppingAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A failed request leaves the grid with its current items and shows nothing.
     */
    @Override
    public void error(String error) {

    }
}
