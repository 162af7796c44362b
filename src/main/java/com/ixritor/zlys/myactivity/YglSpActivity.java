/*
 * Shows the linked-products page in a WebView and passes the page's choice back to the calling
 * screen. The "arr" extra read in initview is added to the page URL in initdata. After each
 * matching page finishes loading, the user's identity is sent to the page through a javascript:
 * call. The page ends the screen by calling Android.getWebStr, which sets result code 886 with the
 * page's string under "json".
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

//已关联商品
public class YglSpActivity extends BaseActivity {


    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private WebView web;
    /**
     * This "" is overwritten in initview. A missing extra makes arr null, and the URL then ends
     * with "arr=null".
     */
    String arr="";

    @Override
    public int initlayout() {
        return R.layout.activity_ygl_sp;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {

        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        web = (WebView) findViewById(R.id.web);
        titlename.setText("已联商品");
        arr=getIntent().getStringExtra("arr");
        // This text replaces the one set two lines above, so it is the title the user sees.
        titlename.setText("关联商品");
    }

    @Override
    public void initdata() {
        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,GeolocationPermissions.Callback callback) {
                callback.invoke(origin, origin != null && "www.app.example".equals(Uri.parse(origin).getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale,
                                       float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL loads in this same WebView, whatever its host. WebZsfxActivity instead
                // sends other hosts to outside apps.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                showProgress(YglSpActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                dismissProgress(YglSpActivity.this);

                if (url != null && url.startsWith("http://www.app.example/")) {
                    String jsUrl="javascript:AndroidgetUuid(\""+shand1.getAppLoginIdentity()+"\")";

                    view.loadUrl(jsUrl);
                }
            }
        });

        WebSettings webSettings = web.getSettings();

        webSettings.setJavaScriptEnabled(true);//设置js可用
        webSettings.setBlockNetworkImage(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        /**         *设置缓存的方式         */
        webSettings.setAppCacheEnabled(true);//开启缓存模式

        // LOAD_DEFAULT uses cached copies while they are still valid, unlike the LOAD_NO_CACHE
        // used in WebZsfxActivity.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        web.getSettings().setDomStorageEnabled(true);// 可以读取本地缓存

        webSettings.setSupportZoom(true);//设置是否应该支持使用其屏幕缩放控件和手势缩放
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。 大视图模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);// 设置显示用户可访问的缩放操作的WebView提供的缩放控制。

        // arr is added to the query as it is, without encoding.
        web.loadUrl("http://www.app.example/shop/mobile/v2/sell_products.html?arr="+arr);

        // 拦截返回键，网页可后退时先后退
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (web != null && web.canGoBack()) {
                        web.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        // The page reaches getWebStr through the name "Android".
        web.addJavascriptInterface(new AndroidJs(), "Android");

        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String e) {

    }

    public class AndroidJs{

        @JavascriptInterface
        public void getWebStr(String id){
            //返回json字符串
            Intent intent=new Intent();
            intent.putExtra("json",id);
            // A caller that started this screen for a result must check for result code 886 and
            // read the "json" extra. finish() then closes the screen right away.
            setResult(886,intent);
            finish();
        }
    }
}
