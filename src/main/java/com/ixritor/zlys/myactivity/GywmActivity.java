/*
 * Shows an HTML "about" page in a WebView, with a back button that closes the screen. initview
 * looks up the views, and initdata then sets up the WebView's clients and settings and loads the
 * page, so initview must run first or web is still null. Links on the site's own host stay inside
 * the WebView and every other link goes to an external app. Geolocation is granted only to pages
 * from that same host. The presenter callbacks are empty because this screen never sends a request
 * through persenterimpl.
 */
package com.ixritor.zlys.myactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

public class GywmActivity extends BaseActivity {
    private ImageView back;
    private RelativeLayout tilte;
    private WebView web;
    @Override
    public int initlayout() {
        return R.layout.activity_gywm;
    }

    @Override
    public void initview() {
        back = (ImageView) findViewById(R.id.back);
        tilte=(RelativeLayout)findViewById(R.id.tilte);
        web = (WebView) findViewById(R.id.web);
    }

    @Override
    public void initdata() {

        web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            // The grant is decided per request and is not stored (third argument false). A null
            // origin, or an origin whose host differs from the site host, gets false.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                callback.invoke(origin, origin != null && "www.host.example".equals(Uri.parse(origin).getHost()), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }




        });
        //使用WebViewClient让链接在自己的WebView中打开，而不是调用浏览器



        // 设置WebView的客户端
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("http://www.host.example/")) {
                    view.loadUrl(url);//使用当前WebView处理跳转
                } else if (url != null) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("GywmActivity", "shouldOverrideUrlLoading: " + e.getMessage());
                    }
                }
                return true;//true表示此事件在此处被处理，不需要再广播
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the progress indicator and onPageFinished dismisses it, so
                // the two calls must stay paired.
                showProgress(GywmActivity.this);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(GywmActivity.this);
            }

        });

        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true); // 可用JS
        webSettings.setBlockNetworkImage(false);     //不阻止加载网络图片
        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setAppCacheEnabled(true);//开启应用程序缓存
        // LOAD_NO_CACHE sends each load to the network even though the app cache is enabled above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);       //不使用缓存


        web.getSettings().setDomStorageEnabled(true); //开启本地DOM存储
        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setUseWideViewPort(true);      //扩大比例的缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        webSettings.setDisplayZoomControls(true);//显示变焦控件


        // The page is loaded before the "Android" JavaScript object is registered on the next
        // line.
        web.loadUrl("http://www.host.example/app/mobile/v2/about_us.html");
        //设置js监听
        web.addJavascriptInterface(new AndroidJs(), "Android");



    }

    @Override
    public void initlisenter() {
        // Back only calls finish(); there is no WebView history navigation.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void sucecess(Object result) {

    }

    @Override
    public void error(String s) {

    }

    @Override
    public void persenter() {

    }
}
