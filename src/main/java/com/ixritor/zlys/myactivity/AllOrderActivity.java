/*
 * Shows the user's shop order list in a WebView and lets the page call into native code for
 * images, video, location, payment, address picking and login. initdata builds the page address
 * from the "bs" extra, sets up the WebView clients and settings, loads the page and registers
 * AndroidJs under the name "Android". initdata uses the web field, so initview must run first.
 * Results come back through onActivityResult and EventBus events, and the page hears about them
 * through "javascript:" URLs.
 */
package com.ixritor.zlys.myactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ImageBean;
import com.ixritor.zlys.bean.PicMoreBean7;
import com.ixritor.zlys.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderActivity extends BaseActivity {

    private WebView web;
    /**
     * Set by initdata from "bs" and reset by AndroidJs.loadUrl; it stays null when "bs" is not 0–4
     * or 6.
     */
    String weburl = null;
    boolean boo;
    Bitmap bitmap;

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        web = findViewById(R.id.web);
    }

    /**
     * Replaced by the list of selected image paths when request 5 returns.
     */
    private ArrayList<String> strings = new ArrayList<>();
    @Override
    public void initdata() {
        Intent intent = getIntent();
       // A missing extra counts as 0, so the page opens filtered to status=0.
       int   bs = intent.getIntExtra("bs", 0);
       // Example: bs 6 adds only u_id, so all orders are listed; bs 3 appends "&status=3".
       if (bs==6){
            weburl = "http://www.shop.example/app/mobile/v2/shop_order.html" + "?u_id=" + shand1.getId();
       }else if (bs==0){
            weburl = "http://www.shop.example/app/mobile/v2/shop_order.html" + "?u_id=" + shand1.getId() + "&status=0";
        }else if (bs==1){
            weburl = "http://www.shop.example/app/mobile/v2/shop_order.html" + "?u_id=" + shand1.getId() + "&status=1";
        }else if (bs==2){
            weburl = "http://www.shop.example/app/mobile/v2/shop_order.html" + "?u_id=" + shand1.getId() + "&status=2";
        }else if (bs==3){
            weburl = "http://www.shop.example/app/mobile/v2/shop_order.html" + "?u_id=" + shand1.getId() + "&status=3";
        }else if (bs==4){
            weburl = "http://www.shop.example/app/mobile/v2/shop_order.html" + "?u_id=" + shand1.getId() + "&status=4";
        }
        web.setWebChromeClient(new WebChromeClient() {
            //当WebView 加载之后返回 HTML 页面的图标
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            //获取地理位置
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only when the origin's host equals the shop host, and a null
                // origin is denied. The third argument false asks the engine not to remember the
                // choice.
                callback.invoke(origin, origin != null && "www.shop.example".equals(Uri.parse(origin).getHost()), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        web.setWebViewClient(new WebViewClient() {
            //缩放的方法，在页面大小发生改变时调用，含有新旧尺寸参数；
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            //当从一个网页转跳到另一个网页是的回调函数
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows opens in MyWebActivity, and returning true keeps
                // this WebView on its page, so history here grows only through direct loadUrl
                // calls.
                Intent intent = new Intent(AllOrderActivity.this, MyWebActivity.class);
                intent.putExtra("weburl", url);
                startActivity(intent);
                return true;
            }

            //当网页开始加载时调用
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Paired with the dismiss in onPageFinished, so the loading dialog covers each
                // page load.
                super.onPageStarted(view, url, favicon);
                //开启Loading
                showProgress(AllOrderActivity.this);
            }

            //当WebView 加载完一个网页时回调此方法
            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(AllOrderActivity.this);
            }
        });
        WebSettings wsgs = web.getSettings();
        // JavaScript must be on for the page to reach the "Android" bridge added at the end of
        // initdata.
        wsgs.setJavaScriptEnabled(true);
        wsgs.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP) {
            wsgs.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wsgs.setJavaScriptCanOpenWindowsAutomatically(true);
        wsgs.setAppCacheEnabled(true);//是否使用缓存
        // LOAD_NO_CACHE makes each load fetch from the network, so order status is never served
        // stale from cache.
        wsgs.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不启用缓存，只从网络获取数据
        web.getSettings().setDomStorageEnabled(true);
        wsgs.setSupportZoom(true);//支持缩放
        wsgs.setUseWideViewPort(true);   //重点要加的两个属性!!
        wsgs.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);   //如果布局中没有按钮的话，当WebView里面的内容过大，会出现滚动条，通过这些可以看到网页全部内容，而不是一部分
        wsgs.setDisplayZoomControls(true);  //显示缩放控件
        web.loadUrl(weburl);
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking for repeat count 0 means a held Back key steps back only once. With no
                // history it returns false, so the activity handles Back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (web != null && web.canGoBack()) {
                        web.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        web.addJavascriptInterface(new AndroidJs(), "Android");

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
            //开始上传
            getOssConfig();
            // getTc is called with a title and two option labels; mode 0 is used here for images
            // and mode 1 in getVideo.
            getTc("相机/相册", "相机", "相册", 0);
        }

        @JavascriptInterface
        public void getVideo() {
            getTc("上传视频", "相机", "相册", 1);
        }

        @JavascriptInterface
        public void getMPic(int num) {
            getOssConfig();
            // The page passes in how many images it wants, and that count goes to upMorePic.
            upMorePic(num);
        }



        @JavascriptInterface
        public void getLatitude() {
            showGPSContacts();

        }

        @JavascriptInterface
        public String getUuid() {

            // Hands the page the login identity kept in shand1, as a plain string.
            return shand1.getAppLoginIdentity();
        }

        @JavascriptInterface
        public void wxPay(String payInfo) {
            Log.e("我的", "wxPay");
            zfUtil.wxzfMethod(payInfo);
        }

        @JavascriptInterface
        public void zfbPay(String payInfo) {
            Log.e("你好", "zfbPay");
            zfUtil.zfbmethod(payInfo, AllOrderActivity.this);

        }

        @JavascriptInterface
        public void finish() {
            Log.e("js方法", "finish: ");
            EventBus.getDefault().post(100);
        }

        @JavascriptInterface
        public void startAaddress() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(AllOrderActivity.this,ShdzActivity.class);
                    // Opens ShdzActivity for a result under request code 23.
                    startActivityForResult(intent,23);
                }
            });
        }

        @JavascriptInterface
        public void startLoging() {
            // NEW_TASK together with CLEAR_TASK empties the current task, so the login screen
            // becomes its only activity and Back cannot return here.
            Intent intent=new Intent(AllOrderActivity.this, LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }
        @JavascriptInterface
        public void loadUrl() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reloads the order list with only u_id, which drops any status filter chosen
                    // when the screen opened.
                    weburl = "http://www.shop.example/app/mobile/v2/shop_order.html" + "?u_id=" + shand1.getId();
                    web.loadUrl(weburl);
                }
            });




        }
    }


    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String message) {

    }

    @Override
    public int initlayout() {
        return R.layout.activity_all_order;
    }

    @Override
    public void initlisenter() {

    }

    ArrayList<ImageBean> list = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled pickers fall through with no action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //如果拍照成功，去崔取裁剪动作
                    if (resultCode == Activity.RESULT_OK) {
                        // Request 1 gives a content URI in data, which is passed straight to
                        // cropping.
                        cropPhoto(data.getData());
                    }

                    break;
                case 2:
                    //调用相机拍照
                    if (resultCode == Activity.RESULT_OK) {
                        // Request 2 crops the photo saved as head.jpg in the external storage
                        // root.
                        File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        cropPhoto(Uri.fromFile(temp));

                    }
                    break;
                case 3:
                    //取得裁剪后的图片，
                    if (data != null) {
                        // Request 3 returns the cropped bitmap in the "data" extra. A null bundle
                        // ends the method before anything is shown or uploaded.
                        Bundle bundle = data.getExtras();
                        if (bundle == null) {
                            return;
                        }
                        Log.e("TAG", "图" + bundle);

                        head = bundle.getParcelable("data");
                        setPicToView(head);
                        //获取sd卡的公共目录地址
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/head.jpg";
                        // Uploads the head.jpg file from the external storage root.
                        upLoad(new File(path));
                    }
                    break;
                case 5:
                    if (resultCode == RESULT_OK) {
                        strings = data.getStringArrayListExtra("select_result");
                        // index is set to the number of selected images, one per upload started
                        // below.
                        index = strings.size();
                        // 循环上传
                        for (int i = 0; i < strings.size(); i++) {
                            if (strings.get(i) != null) {
                                // Example: user id 42 and i 1 give "user/42/<millis>_1.png". The
                                // index suffix keeps names distinct when two files are named in
                                // the same millisecond.
                                String path = "user/" + shand1.getId() + "/" + System.currentTimeMillis() + "_" + i + ".png";
                                postToOss(path, BitmapUtil.compressImage(strings.get(i)), 7);
                            } else {
                                Toast.makeText(this, "数据有误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Integers drive the page's payment callbacks and closing the screen; a PicMoreBean7 carries
     * the uploaded image addresses back to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object o) {
        if (o instanceof Integer) {
            Integer integer = (Integer) o;
            // 100 comes from AndroidJs.finish, and 10 and 11 call the page's paySuccess and
            // payError functions.
            if (integer == 100) {
                finish();
            } else if (integer == 10) {
                // 支付成功
                web.loadUrl("javascript:paySuccess()");
            } else if (integer == 11) {
                // 支付失败
                web.loadUrl("javascript:payError()");
            }


        }
        if (o instanceof PicMoreBean7) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("执行", "调用h5");
                    String url = ((PicMoreBean7) o).getUrl();
                    // Drops the last character of the URL string, so "abc;" reaches the page as
                    // "abc". The string must not be empty, because substring(0, -1) throws.
                    String substring = url.substring(0, url.length() - 1);
                    Log.e("执行6", substring);

                    // The value is wrapped in double quotes, so AndroidGetMPic receives it as one
                    // JavaScript string argument.
                    String urls = "javascript:AndroidGetMPic(\"" + substring + "\")";
                    web.loadUrl(urls);
                }
            });

        }
    }
}
