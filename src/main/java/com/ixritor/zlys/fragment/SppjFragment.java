/*
 * Shows pages of the shop site in a WebView and switches it to a comment page when a ProdactBean
 * event arrives. initlayout inflates the view and gives it to the pager at position 1. initview
 * finds the WebView. initdata then configures it, loads the inner content page for the id passed
 * in the arguments under "date", and wires the back key and a JavaScript bridge named Android.
 * initdata must run after initview, because it uses web. The id read in initdata is kept in a
 * field so the bridge can pass it on when the page asks to open the comment list.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.ProdactBean;
import com.ixritor.zlys.myactivity.PlAllActivity;
import com.ixritor.zlys.wegiht.CustomViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SppjFragment extends BaseFragment {
    View view;
    WebView web;
    Bundle bundle;
    int page = 1;
    /**
     * Set only from the "date" argument in initdata. Without arguments it stays null, and
     * DeActivity then sends a null "id".
     */
    String id = null;

    private int fragmentID = 1;
    CustomViewPager vp;

    public SppjFragment() {
    }

    /**
     * Keeps the pager so initlayout can register this fragment's view with it. With the no-arg
     * constructor vp is null and that step is skipped.
     */
    public SppjFragment(int fragmentID, CustomViewPager vp) {
        this.fragmentID = fragmentID;
        this.vp = vp;
    }

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.sppj_layout, container, false);
        if (vp != null) {
            vp.setObjectForPosition(view, 1);
        }
        return view;
    }

    @Override
    public void initview() {
        web = view.findViewById(R.id.web);
    }

    @Override
    public void initdata() {
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            //配置权限（同样在WebChromeClient中实现）
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, origin != null && "www.shop.example".equals(Uri.parse(origin).getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigated link in this same WebView instead of leaving the app.
                // Returning true tells the WebView the load is already handled, so it does not
                // navigate a second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


        });
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        web.getSettings().setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        // With an id of "42" this loads shop_inner_content.html?p_id=42. With no arguments nothing
        // is loaded and the page stays blank until an event arrives.
        bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("date");
            web.loadUrl("http://www.shop.example/app/mobile/v2/shop_inner_content.html?p_id=" + id);
        }
        //设置返回web上一页
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Steps back through the page history and consumes the key while there is history.
                // Returning false when there is no history lets the back key reach the host as
                // usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    // 表示按返回键 时的操作
                    if (web != null && web.canGoBack()) {
                        web.goBack();   //后退
                        return true;    //已处理
                    }
                }
                return false;
            }
        });
        web.addJavascriptInterface(new AndroidJs(), "Android");
    }

    /**
     * Receives any posted object on the main thread, but only a ProdactBean is acted on. It
     * replaces the current page with the comment page for the bean's subject id. It uses web, so
     * it must not be called before initview has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object object) {
        if (object instanceof ProdactBean) {
            ProdactBean bean = (ProdactBean) object;
            Log.e("评论", bean.getSubject_id() + "????");
            web.loadUrl("http://www.shop.example/app/mobile/v2/shop_comments_content.html?p_id=" + bean.getSubject_id());
        }

    }

    @Override
    public void initlinsenter() {

    }

    /**
     * Exposed to page scripts as window.Android. DeActivity opens PlAllActivity with the id read
     * from the arguments.
     */
    public class AndroidJs {
        @JavascriptInterface
        public void DeActivity() {
            Intent intent = new Intent(getActivity(), PlAllActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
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
