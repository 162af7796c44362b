/*
 * Hosts a payment page in a WebView and bridges it to native code through an object exposed to
 * page scripts as "Android". The page is loaded only when the launching intent carries an "id"
 * extra. Links on the app host stay in this WebView, and any other link is handed to an external
 * activity through ACTION_VIEW. Native results reach the page by loading javascript: URLs: an
 * address picked in ShdzActivity is passed to getAddress, and the Integer events 10 and 11 call
 * paySuccess() or payError(). The page's finish() posts 200, which reEventBus turns into closing
 * the activity; initdata relies on web and id having been set by initview.
 */
package com.ixritor.zlys.myactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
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

import androidx.annotation.Nullable;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.utils.SharedObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebZfActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private WebView web;
    /**
     * Address string returned by ShdzActivity under the "setDz" extra; it is written only in
     * onActivityResult and spliced into the getAddress script.
     */
    String setDz=null;
    /**
     * Order id from the launching intent; when it stays null, initdata loads no page.
     */
    String id=null;
    @Override
    public void sucecess(Object obj) {

    }

    @Override
    public void error(String message) {

    }

    @Override
    public void persenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_web_zf;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        web = (WebView) findViewById(R.id.web);
        id = getIntent().getStringExtra("id");
        // Placeholder title, replaced by onReceivedTitle once the page reports its own title.
        titlename.setText("支付");

    }

    @Override
    public void initdata() {

        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only when the origin's host is the app host, and isAppHost gives
                // false for a null origin; the final false stops the kernel from remembering the
                // answer, so every prompt is decided again.
                callback.invoke(origin, isAppHost(origin), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            //拿到页面标题，用来设置标题栏文字
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A null title leaves the previous text in place.
                if (s!=null){
                    titlename.setText(s);
                }
            }

        });
        web.setWebViewClient(new WebViewClient(){
            @Override
            public void onScaleChanged(WebView webView, float v, float v1) {
                super.onScaleChanged(webView, v, v1);
            }

            //本站链接由本webview去加载（这样可以保证点击链接后，仍然在本webview中显示），其他链接交给外部应用打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // App-host URLs are loaded here and true is returned so the WebView does not load
                // them a second time. For example, a link to any path on the app host stays in
                // this view, while a tel: link or a link to another host goes to startActivity.
                if (isAppHost(url)) {
                    view.loadUrl(url);
                    return true;
                }
                // When no installed activity handles the URL, the failure is only logged; the
                // navigation is still consumed, so the page stays where it was.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.e("WebZfActivity", "shouldOverrideUrlLoading: " + url);
                }
                return true;
            }
            //加载网页时显示进度条
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start and dismissed in onPageFinished, so the two callbacks
                // have to pair up.
                showProgress(WebZfActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(WebZfActivity.this);
            }
        });

        WebSettings ws =web.getSettings();
        // Needed for the page to call the "Android" bridge registered at the end of initdata.
        ws.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则web需要设置support JavaScript
        ws.setBlockNetworkImage(false);//不阻止加载网络图片
        //5.0及以上设置 MIXED 模式，这样可以保证https与http混合模式的网页也可以访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        ws.setJavaScriptCanOpenWindowsAutomatically(true);//允许js 弹窗
        ws.setAppCacheEnabled(true);//是否可以缓存
        // LOAD_DEFAULT uses cached content while it is valid; the sharing details screen uses
        // LOAD_NO_CACHE instead.
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存策略

        web.getSettings().setDomStorageEnabled(true);//开启DOM存储

        //下面这些设置是为了自适应屏幕大小
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDisplayZoomControls(true);

        // With no id the WebView stays blank; the id is appended to the op_id parameter without
        // encoding.
        if (id!=null){

            web.loadUrl("http://www.app-host.example/app/mobile/v2/goods_payment.html?op_id="+id);
        }
        //监听手机返回键
        web.setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first event of a repeated back press is handled here. It steps back
                // through WebView history when there is any; returning false otherwise leaves the
                // back key to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (web != null && web.canGoBack()) {
                        web.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        // Registered after loadUrl; each @JavascriptInterface method of AndroidJs becomes callable
        // as window.Android.
        web.addJavascriptInterface(new AndroidJs(), "Android");
    }

    private static boolean isAppHost(String url) {
        if (url == null) {
            return false;
        }
        return "www.app-host.example".equals(Uri.parse(url).getHost());
    }

    /**
     * Bridge methods run on a WebView background thread, so the ones that touch the WebView or
     * start an activity for a result wrap that work in runOnUiThread.
     */
    public class AndroidJs {
        @JavascriptInterface
        public void webGoBack(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    web.goBack();
                }
            });
        }

        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public void getPic(){
            // getPic calls getOssConfig before getTc with mode 0; getVideo passes 1 and skips
            // getOssConfig.
            getOssConfig();
            getTc("相机/相册","相机", "相册",0);
        }
        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public void getVideo(){
            getTc("上传视频","相机", "相册",1);
        }

        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public void getMPic(int length){
            upMorePic(length);
        }

        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public void getLatitude(){
            showGPSContacts();
        }

        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public String getUuid(){
            // The value is returned to the calling script synchronously.
            return shand1.getAppLoginIdentity();
        }

        //微信支付
        @JavascriptInterface
        public void wxPay(String string) {
            Log.e("我的", "wxPay: "+string );
            // The page's string is passed on unchanged.
            zfUtil.wxzfMethod(string);
        }


        //支付宝支付
        @JavascriptInterface
        public void zfbPay(String info) {
            Log.e("你好", "zfbPay: "+info );
            zfUtil.zfbmethod(info,WebZfActivity.this);
        }

        //关闭页面
        @JavascriptInterface
        public void finish() {
            // Does not close the activity itself: it posts 200, which reEventBus handles on the
            // main thread by calling the activity's finish().
            EventBus.getDefault().post(200);
        }

        //添加地址
        @JavascriptInterface
        public void startAaddress() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(WebZfActivity.this, ShdzActivity.class);
                    // Request code 23 is the one onActivityResult matches.
                    startActivityForResult(intent,23);
                }
            });
        }

        //退出登录
        @JavascriptInterface
        public void startLoging() {
            // Saves null through SharedObject, then starts login with NEW_TASK|CLEAR_TASK, which
            // removes every activity in the current task, this one included.
            SharedObject.save(WebZfActivity.this, null);
            Intent intent = new Intent(WebZfActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        //设置支付密码
        @JavascriptInterface
        public void startPwd() {
            startActivity(new Intent(WebZfActivity.this, SetZfPwdActivity.class));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 23 with a non-null result is handled. setDz is inserted into the script
        // as-is, so it must already be a JavaScript expression, such as a JSON object string, for
        // getAddress(...) to run.
        if (requestCode==23&&data!=null){
            setDz=data.getStringExtra("setDz");
            Log.e("你好", setDz);
            String url="javascript:getAddress("+setDz+")";
            web.loadUrl(url);
            Log.e("你好", "onActivityResult: ");
        }
    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the activity directly, without going through the EventBus path.
                finish();
            }
        });
    }

    /**
     * Accepts any posted object on the main thread, but only Integer 200 (close), 10 (page
     * paySuccess()) and 11 (page payError()) have an effect; other values and types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object msg) {
        if (msg instanceof Integer) {
            int code = (int) msg;
            if (code==200){
                finish();
            }else if (code==10){
                web.loadUrl("javascript:paySuccess()");
            }else if (code==11){
                web.loadUrl("javascript:payError()");
            }
        }
    }
}
