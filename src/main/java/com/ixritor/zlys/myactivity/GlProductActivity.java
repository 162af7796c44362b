package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

/**
 * Picks the products to link to a live room. Started by CreatLiveActivity with the current
 * selection in "arr" for request 886; like YglSpActivity, the page hands the choice back through
 * getWebStr, which returns it as "json" (a JsonBean) with result 886.
 */
public class GlProductActivity extends BaseActivity {

    private TextView backs;
    private TextView titlename;
    private WebView web;

    @Override
    public int initlayout() {
        return R.layout.activity_gl_product;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        web = findViewById(R.id.web);
        titlename.setText("关联商品");
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initdata() {
        String weburl = "http://www.app.example/shop/mobile/v2/sell_products.html?arr="
                + getIntent().getStringExtra("arr");
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(GlProductActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(GlProductActivity.this);
            }
        });
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.loadUrl(weburl);
        web.addJavascriptInterface(new AndroidJs(), "Android");
        web.loadUrl("javascript:AndroidgetUuid(\"" + shand1.getAppLoginIdentity() + "\")");
        // Back goes through the page history first, as in the other web screens.
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN && web.canGoBack()) {
                    web.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    public class AndroidJs {
        @JavascriptInterface
        public void getWebStr(String json) {
            Intent intent = new Intent();
            intent.putExtra("json", json);
            setResult(886, intent);
            finish();
        }
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
