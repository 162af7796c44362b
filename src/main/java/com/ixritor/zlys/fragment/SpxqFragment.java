/*
 * Shows a details page in a scroll-disabled WebView whose content comes from an EventBus message
 * rather than from the URL. A posted String is stored in details, and then the fixed details page
 * is loaded. That page can fetch the text back through the Android bridge's getDetails. initlayout
 * registers the view with the pager at position 0, initview finds the WebView, and initdata
 * configures it and must run after initview.
 */
package com.ixritor.zlys.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.wegiht.CustomViewPager;
import com.ixritor.zlys.wegiht.NoScrollWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpxqFragment extends BaseFragment {
    View view;
    private NoScrollWebView web;
    /**
     * Holds the latest String received from the bus. It is null until one arrives, so getDetails
     * returns null before then.
     */
    String details = null;
    private int fragmentID = 1;
    CustomViewPager vp;

    public SpxqFragment() {
    }

    public SpxqFragment(int fragmentID, CustomViewPager vp) {
        this.fragmentID = fragmentID;
        this.vp = vp;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.xpxq_layout, container, false);
        if (vp != null) {
            vp.setObjectForPosition(view, 0);
        }
        return view;
    }

    @Override
    public void initview() {
        web = view.findViewById(R.id.web);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initdata() {
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        // Registers the bridge before any page is loaded, so the details page loaded later in
        // reEventBus can call Android.getDetails.
        web.addJavascriptInterface(new AndroidJs(), "Android");

    }

    public class AndroidJs {
        @JavascriptInterface
        public String getDetails() {
            return details;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object object) {
        if (object instanceof String) {
            details = (String) object;
            web.loadUrl("http://www.shop.example/app/mobile/v2/shop_details_content.html");
        }

    }

    @Override
    public void initlinsenter() {

    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void error(String s) {

    }

    @Override
    public void persenter() {

    }
}
