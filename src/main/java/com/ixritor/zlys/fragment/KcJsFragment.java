/*
 * Shows the static kcjslaout layout. When the fragment is built with a CustomViewPager, it hands
 * the inflated view to that pager under fragmentID through setObjectForPosition. Its other
 * lifecycle hooks do nothing.
 */
package com.ixritor.zlys.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.wegiht.CustomViewPager;

public class KcJsFragment extends BaseFragment {
    View view;
    /**
     * Defaults to 1 for the no-argument constructor. That constructor also leaves vp null, so no
     * registration happens.
     */
    private  int fragmentID=1;
    CustomViewPager vp;

    public KcJsFragment() {
    }

    public KcJsFragment(int fragmentID,CustomViewPager vp) {
       this.fragmentID=fragmentID;
       this.vp=vp;


    }

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
       view=inflater.inflate(R.layout.kcjslaout,container,false);
       if (vp != null) {
           vp.setObjectForPosition(view,fragmentID);
       }

       return  view;

    }

    @Override
    public void initview() {

    }

    @Override
    public void initdata() {

    }

    @Override
    public void initlinsenter() {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object bean) {

    }

    @Override
    public void error(String error) {

    }
}
