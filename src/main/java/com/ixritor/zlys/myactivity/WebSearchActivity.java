/*
 * Hosts a WebView that opens HOME_URL, keeps every navigation inside itself and shows each page's
 * title in the header. onPageStarted records the current URL in pageUrl, and isHomeHost compares
 * its host with HOME_URL's host. Page scripts reach the activity through the bridge registered as
 * "Android"; the methods that return the login identity or start a payment check isHomeHost first
 * and do nothing otherwise. A page can close the screen through the bridge's finish, which posts
 * 200 on EventBus for reEventBus to handle on the main thread.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebSearchActivity extends BaseActivity {

    private WebView web;
    private ImageView backs;
    private RelativeLayout tilte;
    private TextView titlename;
    private static final String HOME_URL = "http://www.course-site.example/app/mobile/v2/course_homepage.html";
    /**
     * Written in onPageStarted and read by bridge methods, which WebView calls on a background
     * thread; volatile makes the latest value visible there.
     */
    private volatile String pageUrl;

    /**
     * Compares hosts only, ignoring case, scheme and path: any page on HOME_URL's host gives true,
     * while a null pageUrl or a URL without a host gives false.
     */
    private boolean isHomeHost() {
        String url = pageUrl;
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(HOME_URL).getHost());
    }

    @Override
    public int initlayout() {
        return R.layout.activity_web_search;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        web = (WebView) findViewById(R.id.web);
        titlename.setText("搜索");
    }

    @Override
    public void initdata() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //参数1：地理位置的来源（origin），参数2：有权限保存（allow），参数3：保持授权（retain）
                callback.invoke(origin,origin != null && Uri.parse(HOME_URL).getHost().equalsIgnoreCase(Uri.parse(origin).getHost()),false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(title!=null){
                    titlename.setText(title);
                }
            }
        });
        web.setWebViewClient(new WebViewClient(){
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every URL here and returning true keeps link navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded first, so the bridge checks already see the new page while it is still
                // loading.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
                showProgress(WebSearchActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(WebSearchActivity.this);
            }
        });
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // From API 21 on, HTTP resources may load inside HTTPS pages; older versions keep the
            // WebView default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        // Pages are always fetched from the network rather than from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);

        // The first page; every later URL the page navigates to also loads in this view through
        // shouldOverrideUrlLoading.
        web.loadUrl(HOME_URL);

        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The first back press walks the web history. With no history, or for a repeated
                // key event, false lets the activity handle the key as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
                    if(web != null && web.canGoBack()){
                        web.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        web.addJavascriptInterface(new AndroidJs(), "Android");
    }

    public class AndroidJs{
        @JavascriptInterface
        public void webGoBack(){
            // WebView methods must run on the UI thread, while bridge calls arrive on a background
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    web.goBack();
                }
            });
        }

        @JavascriptInterface
        public void getPic(){
            // getOssConfig runs before the picker dialog; the last getTc argument is 0 here and 1
            // in getVideo.
            getOssConfig();
            getTc("相机/相册","相机","相册",0);

        }

        @JavascriptInterface
        public void getVideo(){
            getTc("上传视频","相机","相册",1);

        }

        @JavascriptInterface
        public void getMPic(int flags){
            upMorePic(flags);
        }

        @JavascriptInterface
        public void getLatitude(){
            showGPSContacts();
        }

        @JavascriptInterface
        public String getUuid(){
            // Returns null to pages on any other host, so only HOME_URL's host can read shand1's
            // login identity.
            if (!isHomeHost()) {
                return null;
            }
            return shand1.getAppLoginIdentity();
        }

        @JavascriptInterface
        public void wxPay(String data){
            // Payment data is passed on only while a page on HOME_URL's host is showing; otherwise
            // the call is ignored. zfbPay below does the same.
            if (!isHomeHost()) {
                return;
            }
            Log.e("我的", "wxPay: "+data );
            zfUtil.wxzfMethod(data);
        }

        @JavascriptInterface
        public void zfbPay(String data){
            if (!isHomeHost()) {
                return;
            }
            Log.e("你好", "zfbPay: "+data );
            zfUtil.zfbmethod(data,WebSearchActivity.this);
        }

        @JavascriptInterface
        public void finish(){
            EventBus.getDefault().post(200);
        }

        @JavascriptInterface
        public void startAaddress(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(WebSearchActivity.this, ShdzActivity.class);
                    // Opens ShdzActivity with request code 23, from the UI thread like webGoBack.
                    startActivityForResult(intent,23);
                }
            });
        }

        //登录跳转
        @JavascriptInterface
        public void startLoging(){
            // Starts the login screen with CLEAR_TOP, so an existing LogingActivity in the task is
            // brought forward and the screens above it are cleared; NEW_TASK is added as well.
            Intent intent = new Intent(WebSearchActivity.this, LogingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object o){
        // Any Integer 200 posted on the default bus closes this screen, whoever posted it.
        if(o instanceof Integer){
            Integer integer = (Integer)o;
            if(integer==200){
                finish();
            }
        }
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void error(String s) {

    }
}
