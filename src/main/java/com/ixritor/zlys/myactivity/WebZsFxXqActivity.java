/*
 * Shows the details page for the intent's "id" extra in a WebView and lets page script open a
 * share popup. The WebView is set up as on the payment screen: app-host links stay in the view,
 * other links go to an external activity, a progress dialog spans each page load, and AndroidJs is
 * exposed as "Android". The popup view is inflated once in initdata and reused. Wxshare parses the
 * page's JSON into a WchatBean and then, on the UI thread, shows the popup at the bottom of the
 * screen and wires its rows to ShareUtils.
 */
package com.ixritor.zlys.myactivity;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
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

import org.greenrobot.eventbus.EventBus;

public class WebZsFxXqActivity extends BaseActivity {

    private ImageView backs;
    private TextView titlename;
    private RelativeLayout title;
    private WebView web;
    /**
     * Share popup and its content view, created once in initdata and reused on every Wxshare call.
     */
    PopupWindow popWindow3;
    View popview3;
    private ImageView fenxiang;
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
        return R.layout.activity_web_zs_fx_xq;
    }

    @Override
    public void initview() {
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        title = (RelativeLayout) findViewById(R.id.title);
        web = (WebView) findViewById(R.id.web);

    }

    @Override
    public void initdata() {
        popview3 = LayoutInflater.from(this).inflate(R.layout.pop_share, null);//分享菜单
        // Full width and content height; ADJUST_PAN together with INPUT_METHOD_NEEDED lets the
        // popup take keyboard input while the window pans instead of resizing.
        popWindow3 = new PopupWindow(popview3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Read here rather than in initview; when the extra is absent, the concatenation below
        // ends the URL with id=null.
        String id = getIntent().getStringExtra("id");
        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Same host rule as on the payment screen, done inline: a null origin or any other
                // host is denied, and the answer is not remembered.
                callback.invoke(origin, origin != null && "www.app-host.example".equals(Uri.parse(origin).getHost()), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            //拿到页面标题，用来设置标题栏文字
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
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

            //本站链接由本webview去加载，其他链接交给外部浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any host other than the app host goes to ACTION_VIEW. If no activity can handle
                // it, the failure is logged and the navigation is still consumed.
                if (!"www.app-host.example".equals(Uri.parse(url).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("WebZsFxXqActivity", "no app for: " + url);
                    }
                    return true;
                }

                // App-host URLs load in this view, and true stops the WebView from loading them
                // again.
                view.loadUrl(url);
                return true;
            }
            //加载网页时显示进度条
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start and dismissed in onPageFinished.
                showProgress(WebZsFxXqActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(WebZsFxXqActivity.this);
            }
        });

        WebSettings ws =web.getSettings();
        ws.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则web需要设置support JavaScript
        ws.setBlockNetworkImage(false);//不阻止加载网络图片
        //5.0及以上设置 MIXED 模式，这样可以保证https与http混合模式的网页也可以访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        ws.setJavaScriptCanOpenWindowsAutomatically(true);//允许js 弹窗
        ws.setAppCacheEnabled(true);//是否可以缓存
        // Every load goes to the network and ignores cached copies, even though app cache is
        // turned on above.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);//LOAD_NO_CACHE 不使用缓存

        web.getSettings().setDomStorageEnabled(true);//开启DOM存储

        //下面这些设置是为了自适应屏幕大小
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDisplayZoomControls(true);

        // Loaded unconditionally, unlike the payment screen, which loads only when its id is
        // present.
        web.loadUrl("http://www.app-host.example/app/mobile/v2/knowledge_sharing_details.html?id="+id);
        //监听手机返回键
        web.setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The first back press steps back through WebView history when there is any;
                // returning false otherwise leaves the key to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (web != null && web.canGoBack()) {
                        web.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        // Each @JavascriptInterface method of AndroidJs becomes window.Android in page scripts.
        web.addJavascriptInterface(new AndroidJs(), "Android");
    }

    @Override
    public void initlisenter() {

    }

    /**
     * Same bridge as on the payment screen plus Wxshare. Calls arrive on a WebView background
     * thread, so the view and activity-result work goes through runOnUiThread.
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
            zfUtil.wxzfMethod(string);
        }


        //支付宝支付
        @JavascriptInterface
        public void zfbPay(String info) {
            Log.e("你好", "zfbPay: "+info );
            zfUtil.zfbmethod(info,WebZsFxXqActivity.this);
        }

        //关闭页面
        @JavascriptInterface
        public void finish() {
            // Posts 200 rather than calling the activity's finish() itself.
            EventBus.getDefault().post(200);
        }

        //添加地址
        @JavascriptInterface
        public void startAaddress() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(WebZsFxXqActivity.this, ShdzActivity.class);
                    // Started for a result with request code 23.
                    startActivityForResult(intent,23);
                }
            });
        }

        //跳转登录
        @JavascriptInterface
        public void startLoging() {
            Intent intent = new Intent(WebZsFxXqActivity.this, LogingActivity.class);
            // CLEAR_TOP clears the activities above an existing login screen in the task. Unlike
            // the payment screen, stored login data is not touched and CLEAR_TASK is not used.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);//新的任务栈，并清除其上的页面
            startActivity(intent);
        }

        //设置支付密码
        @JavascriptInterface
        public void startPwd() {
            startActivity(new Intent(WebZsFxXqActivity.this, SetZfPwdActivity.class));
        }

        @JavascriptInterface
        public void Wxshare(String str) {
            // A null bean skips the popup, and malformed JSON makes fromJson throw inside the
            // bridge call.
            Gson gson=new Gson();
            WchatBean wchatBean=gson.fromJson(str, WchatBean.class);
            if (wchatBean!=null){
                // The popup and its listeners must be handled on the UI thread, not the bridge
                // thread.
                runOnUiThread(new Runnable() {
                @Override
                public void run() {
                //显示popwindow
                popWindow3.setContentView(popview3);
                // Focusable so the popup receives key input while it is shown.
                popWindow3.setFocusable(true);
                popWindow3.showAtLocation(backs, Gravity.BOTTOM, 0, 0);
                // Views are looked up each time the popup is shown, and their listeners are
                // replaced, so each click uses the WchatBean from the latest call.
                RelativeLayout closfx = popview3.findViewById(R.id.closfx);
                ImageView iv_share_wx = popview3.findViewById(R.id.iv_share_wx);//微信
                ImageView iv_share_wx_circle = popview3.findViewById(R.id.iv_share_wx_circle);//朋友圈
                Button btn_cancel = popview3.findViewById(R.id.btn_cancel);//取消
                RelativeLayout hy = popview3.findViewById(R.id.hy);//微信好友
                RelativeLayout pyq = popview3.findViewById(R.id.pyq);//微信朋友圈
                hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the first picture, or null when the list is null or empty; the
                        // scene value is 0 here and 1 in the pyq handler, matching the rows the
                        // layout comments label friends and moments.
                        ShareUtils.getInstance().shareUrlToWx(wchatBean.getHref(), wchatBean.getTitle(), wchatBean.getContent(), wchatBean.getPictures() == null || wchatBean.getPictures().isEmpty() ? null : wchatBean.getPictures().get(0), 0,null);
                        popWindow3.dismiss();
                    }
                });
                pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same arguments as the hy row except scene value 1; the popup is
                        // dismissed after the share call returns.
                        ShareUtils.getInstance().shareUrlToWx(wchatBean.getHref(), wchatBean.getTitle(), wchatBean.getContent(), wchatBean.getPictures() == null || wchatBean.getPictures().isEmpty() ? null : wchatBean.getPictures().get(0), 1,null);
                        popWindow3.dismiss();
                    }
                });
                // Cancel and the close area only dismiss the popup, without sharing.
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭窗口
                        popWindow3.dismiss();
                    }
                });
                closfx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭窗口
                        popWindow3.dismiss();
                    }
                });
                }
                });
            }
        }
    }
}
