/*
 * Shows one web page in a WebView under a title bar with a back button. page() gives the address
 * and title() a fixed title, and subclasses override both to show their own page. initdata runs
 * after initview has found the views. It sets up a chrome client that asks before sharing the
 * location and copies the page title when no fixed title is set. It also sets up a view client
 * that keeps link navigation inside this WebView and shows progress while each page loads, then
 * applies the settings, loads the page and makes Back step through the page history.
 */
package com.ixritor.zlys.myactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

/**
 * Shows the page named by the "weburl" extra. Most callers pass a full address; a bare page name
 * (apply_circle_picture.html from the circle publish popups) is taken relative to the address of
 * the circle pages (WebonFragment's circle_second.html).
 */
public class MyWebActivity extends BaseActivity {

    /**
     * A value from the "weburl" extra with no "://" is appended to this base. For example,
     * "apply_circle_picture.html" becomes WEB_BASE followed by that name.
     */
    private static final String WEB_BASE = "http://www.webapp.example/mobile/v2/";

    private TextView backs;
    private TextView titlename;
    private WebView web;

    @Override
    public int initlayout() {
        return R.layout.activity_my_web;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        web = findViewById(R.id.web);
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

    /** The address of the page: the "weburl" extra, a bare page name taken relative to WEB_BASE. */
    protected String page() {
        // A missing extra becomes "" so that contains() has a string to test; "" has no "://", so
        // the base address alone is loaded.
        String weburl = getIntent().getStringExtra("weburl");
        if (weburl == null) {
            weburl = "";
        }
        // Any value with a scheme separator is used unchanged; everything else is treated as
        // relative to WEB_BASE.
        return weburl.contains("://") ? weburl : WEB_BASE + weburl;
    }

    /** A fixed title for the screen; null shows the page's own title. */
    protected String title() {
        return null;
    }

    @Override
    public void initdata() {
        String weburl = page();
        // With the default null title the bar starts blank, and onReceivedTitle fills it in once
        // the page reports its title.
        titlename.setText(title());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The user's choice answers the callback on each path: OK grants, Cancel denies,
                // and dismissing the dialog also denies. Every path passes false for retain, so
                // the answer is not remembered and the prompt can come up again.
                new AlertDialog.Builder(MyWebActivity.this)
                        .setMessage(origin + " 请求使用您的位置")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // title() is asked again on every title change, so a subclass's fixed title is
                // never overwritten by the page.
                if (title() == null) {
                    titlename.setText(title);
                }
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view, and returning true marks the navigation
                // as handled. Without this, links could leave for another app and the Back history
                // below would not hold them.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the progress dialog and the matching onPageFinished hides
                // it, so a redirect shows and hides it once per page.
                showProgress(MyWebActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(MyWebActivity.this);
            }
        });
        // The settings are applied before loadUrl so that the first page already loads with
        // JavaScript, DOM storage and wide viewport on.
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode is only available from API 21, so older devices keep their default.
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
        // Back goes through the page history first, as in the other web screens.
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first key-down of Back is taken, and only while there is history.
                // Repeats and key-up events pass through. With no history the method returns
                // false, so the activity handles Back and closes.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN && web.canGoBack()) {
                    web.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * initdata sends no request, so nothing arrives here or in error.
     */
    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }
}
