package com.ixritor.zlys.myactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseActivity;
import com.ixritor.zlys.bean.ShareUtils;
import com.ixritor.zlys.bean.WchatBean;

// 知识分享

public class WebZsfxActivity extends BaseActivity {


    private ImageView backs;
    private TextView titlename;
    private ImageView fenxiang;
    private RelativeLayout title;
    private WebView web;
    @Override
    public int initlayout() {
        return R.layout.activity_web_zsfx;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        fenxiang = (ImageView) findViewById(R.id.fenxiang);
        title = (RelativeLayout) findViewById(R.id.title);
        web = (WebView) findViewById(R.id.web);

        // The icon stays hidden, so on this screen sharing starts only from the page, through
        // AndroidJs.Wxshare.
        fenxiang.setVisibility(View.GONE);

    }
    /**
     * Created once in initdata. Every Wxshare call reuses this one popup and view and sets its
     * click listeners again.
     */
    PopupWindow popWindow3;
    View popview3;


    @Override
    public void initdata() {

        popview3 = LayoutInflater.from(this).inflate(R.layout.pop_share,
                null);
        // The popup is full width and only as tall as its content. The two input settings after it
        // make the window pan when the soft keyboard opens.
        popWindow3 = new PopupWindow(popview3, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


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

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Pages without a title leave the previous title text in place.
                if (title!=null) {
                    titlename.setText(title);
                }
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
                // Links whose host differs go to an outside app through ACTION_VIEW. For example,
                // "tel:123" has a null host and goes out. If no app handles the link, the
                // exception is swallowed and the link is dropped. Both branches return true, so
                // the WebView never loads a link on its own.
                Uri uri = Uri.parse(url);
                if (!"www.app.example".equals(uri.getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The progress dialog is shown at every page start and dismissed in onPageFinished
                // below, so each load shows it once.
                showProgress(WebZsfxActivity.this);
            }
            @Override
            public void onPageFinished(WebView view, String url) {

                dismissProgress(WebZsfxActivity.this);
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

        // LOAD_NO_CACHE makes every load fetch from the network rather than the HTTP cache.
        // YglSpActivity uses LOAD_DEFAULT instead.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDomStorageEnabled(true);// 可以读取本地缓存

        webSettings.setSupportZoom(true);//设置是否应该支持使用其屏幕缩放控件和手势缩放
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。 大视图模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);// 设置显示用户可访问的缩放操作的WebView提供的缩放控制。

        web.loadUrl("http://www.app.example/shop/mobile/v2/knowledge_sharing.html");

        // 拦截返回键，网页可后退时先后退
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first key event is handled, not auto-repeats. When the page has no
                // history it returns false, so the activity's normal back handling runs.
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
        public void startMainActivity(String id){
            // The id string from the page is passed through unchanged as the "id" extra.
            Intent intent1 = new Intent(WebZsfxActivity.this, GrzyZhenActivity.class);
            intent1.putExtra("id", id);
            startActivity(intent1);

        }

        @JavascriptInterface
        public void Wxshare(String id){
            // The argument is JSON that Gson maps onto WchatBean. Invalid JSON makes fromJson
            // throw. JSON null gives a null bean, and then nothing is shown.
            final WchatBean wchatBean = new Gson().fromJson(id, WchatBean.class);

            if (wchatBean!=null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // backs only supplies the window the popup attaches to. The popup itself sits at
                // the bottom of the screen.
                popWindow3.setContentView(popview3);
                popWindow3.setFocusable(true);
                popWindow3.showAtLocation(backs, Gravity.BOTTOM, 0, 0);

                ImageView iv_share_wx = (ImageView) popview3.findViewById(R.id.iv_share_wx);
                ImageView iv_share_wx_circle = (ImageView) popview3.findViewById(R.id.iv_share_wx_circle);
                Button btn_cancel = (Button) popview3.findViewById(R.id.btn_cancel);

                RelativeLayout hy = (RelativeLayout) popview3.findViewById(R.id.hy);
                RelativeLayout pyq = (RelativeLayout) popview3.findViewById(R.id.pyq);
                RelativeLayout closfx = (RelativeLayout) popview3.findViewById(R.id.closfx);
                pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The first picture is sent when the list is present and not empty,
                        // otherwise null. This listener passes 1, while the hy listener below
                        // passes 0; the other arguments are the same.
                        ShareUtils.getInstance().shareUrlToWx(wchatBean.getHref(),
                                wchatBean.getTitle(),
                                wchatBean.getContent(),
                                wchatBean.getPictures() == null || wchatBean.getPictures().isEmpty() ? null : wchatBean.getPictures().get(0), 1, null);

                        popWindow3.dismiss();

                    }
                });
                hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ShareUtils.getInstance().shareUrlToWx(wchatBean.getHref(),
                                wchatBean.getTitle(),
                                wchatBean.getContent(),
                                wchatBean.getPictures() == null || wchatBean.getPictures().isEmpty() ? null : wchatBean.getPictures().get(0), 0, null);

                        popWindow3.dismiss();

                    }
                });
                // The cancel button and closfx only close the popup and share nothing.
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popWindow3.dismiss();
                    }
                });
                closfx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popWindow3.dismiss();
                    }
                });
                    }
                });






            }



        }


        @JavascriptInterface
        public void webGoBack(){
            //点击返回

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Unlike the back-key handler, this does not check canGoBack first.
                    web.goBack();

                }
            });



        }

        //上传图片文件
        @JavascriptInterface
        public void getPic(){
            // Only image picking calls getOssConfig before getTc; getVideo calls getTc directly
            // with mode 1.
            getOssConfig();
            //0：图片或则视频  1：视频
            getTc("相机/相册","相机","相册",0);
        }

        //上传视频文件
        @JavascriptInterface
        public void getVideo(){
            getTc("上传视频","相机","相册",1);
        }

        @JavascriptInterface
        public void getMPic(int nub){

            upMorePic(nub);

        }

        @JavascriptInterface
        public void getLatitude(){
            showGPSContacts();


        }

        @JavascriptInterface
        public String getUuid(){
            // The value goes back to the page synchronously, as the JavaScript return value of
            // Android.getUuid().
            return shand1.getAppLoginIdentity();
        }

        // 微信支付
        @JavascriptInterface
        public void wxPay(String data){

            Log.e("我的", "wxPay: "+data );

            // The payment string is logged, then passed to zfUtil unchanged. zfbPay does the same
            // and also passes this activity.
            zfUtil.wxzfMethod(data);
        }
        // 支付宝支付
        @JavascriptInterface
        public void zfbPay(String data){
            Log.e("你好", "zfbPay: "+data );
            zfUtil.zfbmethod(data, WebZsfxActivity.this);
        }
        @JavascriptInterface
        public void finish(){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The qualified name is needed. Inside the Runnable, a plain finish() would
                    // resolve to AndroidJs.finish and call this method again instead of closing
                    // the screen.
                    WebZsfxActivity.this.finish();
                }
            });

        }
        @JavascriptInterface
        public void startAaddress(){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(WebZsfxActivity.this,ShdzActivity.class);
                    // Request code 23 marks the address screen's result when it comes back.
                    startActivityForResult(intent, 23);

                }
            });

        }

        @JavascriptInterface
        public void startLoging(){
            Intent intent=new Intent(WebZsfxActivity.this,LogingActivity.class);
            // CLEAR_TOP removes any activities that sit above an existing LogingActivity in its
            // task. This call is made directly, without going through runOnUiThread.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        @JavascriptInterface
        public void startProductDl(final String mall_id, final String id){

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(WebZsfxActivity.this,SpxqActivity.class);
                    intent.putExtra("mall_id",mall_id);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });

        }


    }
}
