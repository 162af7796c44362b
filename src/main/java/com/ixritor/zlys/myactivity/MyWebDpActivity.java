/*
 * Shows a store home page in a WebView, loading a fixed URL with the "id" extra appended. The
 * page's own title replaces the one set at start. Links clicked in the page are not followed here:
 * each is sent to MyWebActivity as the "weburl" extra. Script in the page calls back through
 * AndroidJs, exposed as "Android", to go back, pick media, read the login identity, pay and open
 * other screens. A close request from script is posted as the integer 203 on EventBus, and
 * reEventBus finishes the activity when it receives it.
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

public class MyWebDpActivity extends BaseActivity {
    private ImageView backs;
    private TextView titlename;
    private RelativeLayout tilte;
    private WebView web;
    String weburl = null;

    @Override
    public int initlayout() {
        return R.layout.activity_my_web_dp;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        tilte = (RelativeLayout) findViewById(R.id.tilte);
        web = (WebView) findViewById(R.id.web);
    }

    @Override
    public void initlisenter() {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void initdata() {
        titlename.setText("我的店铺");
       // If the extra is absent, id is null and string concatenation puts the text "null" into the
       // URL.
       String id=getIntent().getStringExtra("id");

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Location is granted only when the origin is non-null and its parsed host equals
                // the fixed host; the third argument false means the choice is not kept for later
                // prompts.
                callback.invoke(origin, origin != null && "www.shop-host.example".equals(Uri.parse(origin).getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);// 注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the title set at the start of initdata in place.
                if (title != null) {
                    titlename.setText(title);
                }
            }

        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//链接在新页面中打开
                Intent intent=new Intent(MyWebDpActivity.this,MyWebActivity.class);
                intent.putExtra("weburl",url);
                startActivity(intent);
                // Returning true tells the WebView the URL was handled, so this view never
                // navigates to clicked links; a link to page X opens MyWebActivity with weburl set
                // to X instead.
                return  true ;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Holds the URL of the page that is currently loading; it is updated on each page
                // start.
                weburl = url;
                showProgress(MyWebDpActivity.this);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //网页加载完成后关闭进度条
                dismissProgress(MyWebDpActivity.this);
            }
        });
        // 设置setting
// 配置权限（在WebSettings中进行设置）
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启缓存
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启 DOM storage API 功能
        web.getSettings().setDomStorageEnabled(true);

        settings.setSupportZoom(true);    //支持缩放


        //适应内容大小
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        settings.setDisplayZoomControls(true); //显示原生的缩放控件
        // The load comes after all clients and settings are in place, so the first page already
        // uses them.
        web.loadUrl("http://www.shop-host.example/app/mobile/v2/store_home_page.html?id="+id);
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //表示按返回键
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    //后退
                    if (web != null) {
                        // Only the first BACK press with no repeat is handled. It steps back
                        // through the WebView history and consumes the key. Once there is no
                        // history, it returns false so the activity handles BACK as usual.
                        if (web.canGoBack()) {
                            web.goBack();
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return false;
            }

        });
        // The name "Android" is the global object page script uses to reach the methods of
        // AndroidJs; this needs JavaScript, which is enabled above.
        web.addJavascriptInterface(new AndroidJs(), "Android");
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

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

        @JavascriptInterface
        public void getPic() {
            // getPic calls getOssConfig before getTc and passes mode 0, while getVideo skips that
            // call and passes mode 1.
            getOssConfig();
            getTc("相机/相册", "相机", "相册", 0);

        }

        @JavascriptInterface
        public void getVideo() {
            getTc("上传视频", "相机", "相册", 1);


        }

        @JavascriptInterface
        public void getMPic(int pic) {
            upMorePic(pic);
        }

        @JavascriptInterface
        public void getLatitude() {
            showGPSContacts();
        }

        @JavascriptInterface
        public String getUuid() {
            // Returns shand1's app login identity to the page script as a String.
            String token = shand1.getAppLoginIdentity();
            return token;
        }

        //微信支付
        @JavascriptInterface
        public void wxPay(String WXpay) {
            Log.e("我的", "wxPay: " + WXpay);
            zfUtil.wxzfMethod(WXpay);

        }

        //支付宝支付
        @JavascriptInterface
        public void zfbPay(String ZFbPay) {
            Log.e("你好", "zfbPay: " + ZFbPay);
            zfUtil.zfbmethod(ZFbPay, MyWebDpActivity.this);
        }

        @JavascriptInterface
        //关闭
        public void finish() {
            // Inside AndroidJs this method hides Activity.finish. It posts 203 instead, and
            // reEventBus then finishes the activity on the main thread.
            EventBus.getDefault().post(203);
        }
        @JavascriptInterface
        public void startAaddress(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(MyWebDpActivity.this,ShdzActivity.class);
                    // Request code 23 tags the result returned from ShdzActivity.
                    startActivityForResult(intent,23);
                }
            });

        }
        @JavascriptInterface
        public void startLoging(){
            Intent intent=new Intent(MyWebDpActivity.this, LogingActivity.class);
            // With NEW_TASK and CLEAR_TOP, an existing LogingActivity in the task is brought
            // forward and the activities above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        @JavascriptInterface
        public void startProductDl(String mall_id,String id){
            Log.e("我啊", "startProductDl: " );
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(MyWebDpActivity.this,SpxqActivity.class);
                    // mall_id and id are effectively final parameters, so the Runnable can capture
                    // them.
                    intent.putExtra("mall_id",mall_id);
        intent.putExtra("id",id);
                    startActivity(intent);
                }
            });
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object Json) {
        // Only an Integer event equal to 203 finishes the activity; every other posted object is
        // ignored. This runs only while this object is registered with EventBus.
        if (Json instanceof Integer) {
            if ((int) Json == 203) {
                finish();
            }
        }
    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String msg) {

    }
}
