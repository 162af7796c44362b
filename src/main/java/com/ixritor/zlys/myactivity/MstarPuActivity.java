/*
 * Shows a web page in a WebView and connects it to the app. The page comes from the "weburl"
 * extra, and the "lat" and "long" extras are kept for the page to read. initview reads the views
 * and extras, and initdata then uses them to set up the WebView clients, settings, back-key
 * handling and the "Android" JavaScript object, so initview must run first. Links on the same host
 * as weburl stay in the WebView, and other links go to whatever activity handles ACTION_VIEW. The
 * page's title replaces the header text, and a progress indicator covers each load from start to
 * finish.
 */
package com.ixritor.zlys.myactivity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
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

public class MstarPuActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backs;
    private TextView titlename;
    private ImageView fenxiang;
    private RelativeLayout title;
    private WebView web;
    /**
     * The starting URL. isOwnHost compares every link and geolocation origin against its host, so
     * it stays null only when the extra is missing.
     */
    String weburl = null;
    private RelativeLayout tilte;
    String lat;
    String longs;
    String latitude;
    String longitude;

    @Override
    public int initlayout() {
        return R.layout.activity_ms_class;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        fenxiang = (ImageView) findViewById(R.id.fenxiang);
        title = (RelativeLayout) findViewById(R.id.title);
        web = (WebView) findViewById(R.id.web);
        Intent intent = getIntent();
        weburl = intent.getStringExtra("weburl");
        // Both values are returned to the page as text by AndroidJs.getLat and getLong. A missing
        // extra comes back as the string "null".
        lat = intent.getStringExtra("lat");
        longs = intent.getStringExtra("long");

    }

    @Override
    public void persenter() {

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initdata() {
        // The chrome client handles the page's title and its geolocation prompts.
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the current header text in place.
                if (title != null) {
                    titlename.setText(title);
                }
            }

            /**
             * 网页请求定位权限时仅对本站直接允许
             * @param origin
             * @param callback
             */
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, isOwnHost(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            // Each navigation is handled here and never by the WebView's default. Same-host URLs
            // are reloaded explicitly, and all others are offered to the system.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在当前WebView中打开链接
                if (isOwnHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can open the URL, the link is logged and dropped, and the page
                        // stays where it is.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("TAG", "no activity for url");
                    }
                }
                // Returning true in every case stops the WebView from also loading the URL itself.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This is paired with dismissProgress in onPageFinished, so the indicator covers
                // each page load.
                showProgress(MstarPuActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(MstarPuActivity.this);
            }
        });
        WebSettings webSettings = web.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置网页图片可以加载
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 安卓5.0以上加载HTTPS和HTTP混合模式的网页
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //允许浏览器打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启应用缓存
        webSettings.setAppCacheEnabled(true);
        //不使用缓存,只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage is switched on through a fresh getSettings() call on the same WebView as
        // webSettings.
        web.getSettings().setDomStorageEnabled(true);   //开启DOM存储
        //支持缩放
        webSettings.setSupportZoom(true);
        //调整到适合webview大小
        webSettings.setUseWideViewPort(true);
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置显示缩放按钮
        webSettings.setDisplayZoomControls(true);
        //加载需要显示的网页
        web.loadUrl(weburl);
        // Back is handled at the WebView first, so pressing it walks the page history before the
        // activity closes.
        web.setOnKeyListener(new View.OnKeyListener() {//webview可以goback
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a non-repeated back key is handled. Once there is no history, false is
                // returned and the activity's normal back handling runs.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getRepeatCount() == 0)) {
                    if (web != null && web.canGoBack()) {
                        web.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        //与js交互
        web.addJavascriptInterface(new AndroidJs(), "Android");
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initlisenter() {

    }

    /**
     * Compares the host of url with the host of weburl, ignoring case. It returns false when
     * either string is null or url has no host, as with "tel:123", so such links are sent outside
     * the WebView.
     */
    private boolean isOwnHost(String url) {
        if (url == null || weburl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(weburl).getHost());
    }

    @Override
    public void sucecess(Object Object) {

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Registered on the WebView under the name "Android", so page scripts call these methods as
     * Android.name(...). Methods that touch views or start activities post their work with
     * runOnUiThread, because JavaScript interface calls do not arrive on the UI thread.
     */
    public class AndroidJs {
        @JavascriptInterface
        public void testA(String msg) {
            Log.e("你l", msg);
        }

        //获取纬度
        @JavascriptInterface
        public String getLat() {
            Log.e("TAG", "getLat: 11" + latitude);
            // Prefixing with "" turns a missing extra into the text "null" rather than a null
            // result.
            return "" + lat;
        }
        //获取经度
        @JavascriptInterface
        public String getLong() {
            Log.e("TAG", "getLong: 11" + longitude);
            return "" + longs;
        }

        @JavascriptInterface
        public void getPic() {
            // getOssConfig is called before the camera/album choice opens with mode 0. getVideo
            // uses the same call with mode 1 and skips getOssConfig.
            getOssConfig();
            getTc("相机/相册", "相机", "相册", 0);
        }

        @JavascriptInterface
        public void getVideo() {
            getTc("上传视频", "相机", "相册", 1);
        }

        @JavascriptInterface
        public void getMPic(int size) {
            upMorePic(size);
        }

        @JavascriptInterface
        public void getLatitude() {
            showGPSContacts();
        }

        @JavascriptInterface
        public String getUuid() {
            return shand1.getAppLoginIdentity();
        }

        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public void wxPay(String data) {//微信支付
            Log.e("我的", "wxPay: " + data);
            // The page's data string is passed unchanged to zfUtil.
            zfUtil.wxzfMethod(data);
        }


        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public void zfbPay(String data) {//支付宝支付
            Log.e("你好", "zfbPay: " + data);
            zfUtil.zfbmethod(data, MstarPuActivity.this);
        }

        @JavascriptInterface
        public void finish() {
            MstarPuActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MstarPuActivity.this.finish();
                }
            });
        }

        @SuppressLint("MissingPermission")

        @JavascriptInterface
        public void startLoging() {
        }

        //  跳转到收货地址页面
        @JavascriptInterface
        public void startAaddress() {
            MstarPuActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MstarPuActivity.this, ShdzActivity.class);
                    // Opens the address screen and waits for its result under request code 23.
                    startActivityForResult(intent, 23);
                }
            });
        }


        //  跳转到商品明细页面
        @JavascriptInterface
        public void startProductDl(String mall_id, String id) {
            MstarPuActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MstarPuActivity.this, SpxqActivity.class);
                    // The two ids from the script are passed on as extras under the same names.
                    intent.putExtra("mall_id", mall_id);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });
        }

        //调用android方法webView返回上一层
        @JavascriptInterface
        public void webGoBack() {
            MstarPuActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike the back key handler, this calls goBack without checking canGoBack
                    // first.
                    MstarPuActivity.this.web.goBack();
                }
            });
        }


    }

}
