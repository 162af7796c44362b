/*
 * Shows the privacy page in a WebView, with a back button that closes the screen. initdata
 * installs both clients before setting options and loading the page, so the first load already
 * shows the progress dialog in onPageStarted and dismisses it in onPageFinished. Geolocation
 * prompts are answered without asking the user: location is granted only to the privacy page's own
 * origin, and the answer is never remembered.
 */
package com.ixritor.zlys.myactivity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

public class YsZcActivity extends BaseActivity {

    /**
     * Loaded once in initdata and also used as the reference origin in isPageOrigin.
     */
    private static final String PRIVACY_URL = "http://www.app.example/mobile/v2/user_privacy.html";

    private ImageView back;
    private RelativeLayout tilte;
    private WebView web;

    @Override
    public int initlayout() {
        return R.layout.activity_ys_zc;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        back = (ImageView) findViewById(R.id.back);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        web = (WebView) findViewById(R.id.web);
    }

    @Override
    public void initlisenter() {
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initdata() {
        web.setWebChromeClient(new WebChromeClient() {
            // 配置权限;
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Because the answer is not remembered, every later prompt is decided again
                // through isPageOrigin.
                callback.invoke(origin, isPageOrigin(origin), false);    //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        web.setWebViewClient( new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this same WebView and returning true keeps navigation
                // inside the screen instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //显示加载
                showProgress(YsZcActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //关闭加载
                dismissProgress(YsZcActivity.this);
            }
        } );
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);  //设置js可用
        settings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each load fetch the page from the network rather than from the
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置 缓存模式
        // 开启 DOM storage API 功能
        web.getSettings().setDomStorageEnabled(true);
        settings.setSupportZoom(true);          //支持缩放
        settings.setUseWideViewPort(true);      //大视图模式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);  //显示原生的缩放控件

        web.loadUrl(PRIVACY_URL);
    }

    /**
     * Compares scheme and host case-insensitively and the port exactly. A missing scheme or host
     * in the origin becomes the string "null" through String.valueOf, so it never matches.
     * Uri.getPort gives -1 when no port is written, so an origin on the same host is refused if it
     * uses https or an explicit port such as 8080.
     */
    private static boolean isPageOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri page = Uri.parse(PRIVACY_URL);
        Uri other = Uri.parse(origin);
        return page.getScheme().equalsIgnoreCase(String.valueOf(other.getScheme()))
                && page.getHost().equalsIgnoreCase(String.valueOf(other.getHost()))
                && page.getPort() == other.getPort();
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String desc) {

    }
}
