package com.ixritor.zlys.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;

/**
 * The type of Websfragment's childFragment field. Websfragment never creates or shows one, and
 * nothing says what it holds, so it is an empty page.
 */
public class ChildFragment extends BaseFragment {

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        // A bare FrameLayout. All other callbacks do nothing, so the page loads nothing and shows
        // nothing.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {

    }

    @Override
    public void initlinsenter() {

    }

    @Override
    public void initdata() {

    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
