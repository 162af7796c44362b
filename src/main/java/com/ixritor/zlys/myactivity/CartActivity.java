/*
 * Hosts the shopping-cart web page in a WebView and bridges it to native screens. Links to http or
 * https pages on the cart page's own host load inside the WebView; any other link goes to the
 * system as a view intent. Page scripts call the object exposed as "Android" to start picture or
 * video picking, payments, login, product, address and password screens. The address screen's
 * result is pushed back into the page by running a getAddress script. Closing goes through
 * EventBus: the page posts 200, and the subscriber finishes the activity on the main thread.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.content.ActivityNotFoundException;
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

import androidx.annotation.Nullable;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartActivity extends BaseActivity {



    private static final String CART_URL = "http://shop.example/mobile/v2/shopping_cart.html";

    private WebView web;

    private static boolean isShopUrl(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String shopHost = Uri.parse(CART_URL).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(shopHost);
    }

    @Override
    public void initview() {
      web = (WebView) findViewById(R.id.web);
    }

    @Override
    public void initdata() {
        web.setWebChromeClient(new WebChromeClient(){
                                   @Override
                                   public void onReceivedIcon(WebView view, Bitmap icon) {
                                       super.onReceivedIcon(view, icon);

                                   }
                                   @Override
                                   public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                                       // Geolocation is granted only to origins on the cart host.
                                       // The third argument, false, means the decision is not
                                       // retained, so each later request is decided again.
                                       callback.invoke(origin, origin != null && isShopUrl(Uri.parse(origin)), false);
                                       super.onGeolocationPermissionsShowPrompt(origin, callback);
                                   }
                               }
        );
        web.setWebViewClient(new WebViewClient() {


            @Override
            public void onScaleChanged(WebView view, float oldScale, float
                    newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//重定向方法
                Uri uri = Uri.parse(url);
                if (isShopUrl(uri)) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("CartActivity", "shouldOverrideUrlLoading: " + e.getMessage());
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows progress, which is paired with the dismiss in
                // onPageFinished.
                showProgress(CartActivity.this);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(CartActivity.this);
            }
        });
        WebSettings  mSettings = web.getSettings();
        // JavaScript must be enabled for page scripts to reach the "Android" bridge added at the
        // end of initdata.
        mSettings.setJavaScriptEnabled(true);
        mSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check. This mode lets an
        // https page load http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以自动打开窗口。
        mSettings.setAppCacheEnabled(true);//开启应用程序缓存。
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        web.getSettings().setDomStorageEnabled(true);
        //其他细节操作  
        mSettings.setSupportZoom(true);//设置支持缩放
        mSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口。使用html界面比例和手机一样,不支持的话手机界面比例和html界面比例不一样。
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setDisplayZoomControls(true);
        web.loadUrl(CART_URL);
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A back key event with repeat count 0 steps back through the page history while
                // history exists. Returning false otherwise leaves the back key to the activity,
                // which closes the screen.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (web != null) {
                        if (web.canGoBack()) {
                            web.goBack();
                            return true;
                        }else {
                            return  false;
                        }
                    }
                }
                return false;
            }
        });

        // Page scripts call these methods as Android.name(...). Such calls arrive on a WebView
        // background thread, not the main thread.
        web.addJavascriptInterface(new AndroidJs(), "Android");
    }


    @Override
    public void persenter() {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_cart;
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void sucecess(Object s) {

    }

    /**
     * Receives every posted object, but only the Integer 200 posted by the bridge's finish closes
     * the activity. Delivery requires this activity to be registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object evbusbean) {
        if (evbusbean instanceof Integer) {
            Integer op = (Integer) evbusbean;
            if (op.intValue() == 200) {
                finish();
            }
        }

    }

    @Override
    public void error(String ex) {

    }
    public class AndroidJs {
        @JavascriptInterface
        public void getPic() {
            // getOssConfig runs before the picker dialog. getTc gets mode 0 here and mode 1 for
            // video.
            getOssConfig();
            getTc("相机/相册", "相机", "相册",0);
        }
        @JavascriptInterface
        public void getVideo() {
            getTc("上传视频", "相机", "相册",1);
        }
        @JavascriptInterface
        public void getMPic(int n) {
            upMorePic(n);
        }
        @JavascriptInterface
        public void getLatitude() {
            showGPSContacts();
        }
        @JavascriptInterface
        public String getUuid() {
            // Returns the stored user's login identity to the page, so shand1 must be loaded
            // before the page calls this.
            return shand1.getAppLoginIdentity();
        }
        @JavascriptInterface
        public void  wxPay(String s){
            Log.e("我的", "wxPay: "+s );
            zfUtil.wxzfMethod(s);
        }
        @JavascriptInterface
        public  void zfbPay(String s){
            Log.e("你好", "zfbPay: "+s );
            zfUtil.zfbmethod(s,CartActivity.this);
        }
 @JavascriptInterface
        public  void  finish(){
            EventBus.getDefault().post(200);
        }
        @JavascriptInterface
        public  void  startAaddress(){
            // Starting the activity is moved to the main thread because bridge calls arrive on a
            // WebView thread. The result comes back in onActivityResult under request code 23.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(CartActivity.this,ShdzActivity.class);
                    startActivityForResult(intent, 23);
                }
            });
        }
        @JavascriptInterface
        public  void  startLoging(){
            Intent intent = new Intent(CartActivity.this,LogingActivity.class);
            // With CLEAR_TOP, if a login screen is already in the task, the screens above it are
            // closed instead of a second login screen being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        @JavascriptInterface
        public  void  startProductDl(String mall_id,String id){
            Log.e("我啊", "startProductDl: " );
            Intent intent = new Intent(CartActivity.this,SpxqActivity.class);
            intent.putExtra("mall_id",mall_id);
            intent.putExtra("id",id);
            startActivity(intent);

        }

        @JavascriptInterface
        public  void  startPwd( ){
            Intent intent = new Intent(CartActivity.this,SetZfPwdActivity.class);
            startActivity(intent);

        }


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // Only request 23 with returned data is handled. The setDz text is placed unquoted as
            // the argument, so it must already be a valid JavaScript value: for example,
            // {"name":"A"} produces javascript:getAddress({"name":"A"}).
            if (requestCode == 23 && data != null) {
                String setdz = data.getStringExtra("setDz");
                Log.e("", "onActivityResult: " );
                String script ="javascript:getAddress" +
                        "(" + setdz  + ")";
                web.loadUrl(script);
                Log.e("你好", "onActivityResult: " );
            }

    }

}
