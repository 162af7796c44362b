/*
 * Hosts a WebView that loads a course classification page and links that page to native screens.
 * initview finds the views and builds one share popup. initdata then sets up the WebView clients
 * and settings, loads the start page and exposes AndroidJs to page scripts. weburl is updated on
 * each page start and read by the back button, which either closes the activity or steps back in
 * the web history. WebView calls AndroidJs methods off the UI thread, so several of them post
 * their work through runOnUiThread.
 */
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

public class MoreHostActivity extends BaseActivity {


    private RelativeLayout tilte;
    private ImageView backs;
    private TextView titlename;
    private WebView web;

    @Override
    public int initlayout() {
        return R.layout.activity_more_host;
    }

    /**
     * Stays null until the first page starts loading, and the back button does nothing while it is
     * null.
     */
    String weburl = null;
    /**
     * Created once in initview and reused for every share request. Wxshare shows it and rebinds
     * its buttons each time.
     */
    PopupWindow popWindow3;
    View popview3;

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        web = findViewById(R.id.web);
        // Inflated with a null parent, so the root layout params of pop_share are dropped. The
        // popup's MATCH_PARENT width and WRAP_CONTENT height set the size instead.
        popview3 = LayoutInflater.from(MoreHostActivity.this).inflate(R.layout.pop_share, null);
        popWindow3 = new PopupWindow(popview3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
//给popwindow设置intputmethod模式
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
//给popwindow设置inputmethod模式
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void initdata() {
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, origin != null && "www.course-site.example".equals(Uri.parse(origin).getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // A null title leaves the previous title text in place.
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

            //本站链接由本webview去加载，其他链接交给外部浏览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only an exact host match stays in the WebView. A URL such as "tel:123" parses to
                // a null host, which does not match, so it goes to an external app.
                if (!"www.course-site.example".equals(Uri.parse(url).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // If no app can handle the URL, it is only logged, and true is still
                        // returned so the WebView does not load it either.
                        Log.e("MoreHostActivity", "no app for: " + url);
                    }
                    return true;
                }
                // A same-host link is loaded here. Returning true tells WebView the load has
                // already been handled.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded before the spinner appears, so the back button can see which page is
                // loading.
                weburl = url;
                showProgress(MoreHostActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Pairs with showProgress in onPageStarted. Each page start is closed by its
                // finish.
                dismissProgress(MoreHostActivity.this);
            }
        });

        WebSettings webSettings_1 = web.getSettings();
        //这句一定别忘...
        webSettings_1.setJavaScriptEnabled(true);
        //不阻止加载网络图片
        webSettings_1.setBlockNetworkImage(false);
        //设置混合加载https和http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Lets an https page pull in http resources. The call is guarded because
            // setMixedContentMode exists only from API 21.
            webSettings_1.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //设置是否支持允许JS打开新窗口
        webSettings_1.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings_1.setAppCacheEnabled(true);
        // 不使用缓存
        webSettings_1.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDomStorageEnabled(true);
        //设置是否支持缩放功能
        webSettings_1.setSupportZoom(true);
        // Makes WebView honour the page's viewport meta tag instead of a narrow default width.
        webSettings_1.setUseWideViewPort(true);
// 缩放至屏幕的大小
        webSettings_1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
// 显示缩放控件
        webSettings_1.setDisplayZoomControls(true);


        // Start page. The back button checks for this file name to decide when to close the
        // activity.
        web.loadUrl("http://www.course-site.example/mobile/v2/course_classification_list.html");

        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A repeat count of 0 means only the first event of a press counts, so
                // auto-repeats from a held key are ignored. If there is no history, false passes
                // the key on to the activity's normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (web != null) {
                        if (web.canGoBack()) {
                            web.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Page scripts reach the annotated AndroidJs methods as window.Android.
        web.addJavascriptInterface(new AndroidJs(), "Android");
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any URL containing the start page name closes the screen, for example
                // "...course_classification_list.html?type=2". Other pages step back, and goBack
                // does nothing when there is no history.
                if (weburl != null && weburl.contains("course_classification_list.html")) {
                    finish();
                } else {
                    if (weburl != null) {
                        web.goBack();
                    }
                }

            }
        });

    }

    /**
     * BaseActivity requires these hooks, and this screen leaves them empty.
     */
    @Override
    public void initlisenter() {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void error(String msg) {

    }


    /**
     * Calls arrive on the WebView's JavaScript thread, not the UI thread.
     */
    public class AndroidJs {

        @JavascriptInterface
        public void getPic() {
            // getOssConfig runs before getTc with mode 0 here. getVideo calls getTc with mode 1
            // and skips getOssConfig.
            getOssConfig();
            getTc("相机/相册", "相机", "相册", 0);
        }

        @JavascriptInterface
        public void getVideo() {

            getTc("上传视频", "相机", "相册", 1);

        }

        @JavascriptInterface
        public void getMPic(int msg) {
            upMorePic(msg);
        }

        @JavascriptInterface
        public void getLatitude() {
            showGPSContacts();
        }

        @JavascriptInterface
        public String getUuid() {
            // The returned string goes straight back to the calling script.
            return shand1.getAppLoginIdentity();
        }


        @JavascriptInterface
        public void wxPay(String msg) {
        Log.e("我的", "wxPay: "+msg );
            // The page's raw string is passed on unparsed.
            zfUtil.wxzfMethod(msg);

        }

        @JavascriptInterface
        public void zfbPay(String msg) {
            Log.e("你好", "zfbPay: "+msg );
            zfUtil.zfbmethod(msg,MoreHostActivity.this);


        }
        @JavascriptInterface
        public void finish() {
            // The method name hides Activity.finish, so the call inside is qualified with
            // MoreHostActivity.this. An unqualified finish() would call this bridge method again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MoreHostActivity.this.finish();

                }
            });

        }
        @JavascriptInterface
        public void startAaddress() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent =new Intent(MoreHostActivity.this,ShdzActivity.class);
                    // Request code 23 identifies the result when ShdzActivity returns.
                    startActivityForResult(intent,23);

                }
            });

        }

        @JavascriptInterface
        public void startLoging() {

            Intent intent =new Intent(MoreHostActivity.this,LogingActivity.class);
            // CLEAR_TOP removes any activities above an existing LogingActivity in its task
            // instead of stacking a new copy on them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }
        @JavascriptInterface
        public void startProductDl(String mall_id,String id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent =new Intent(MoreHostActivity.this,SpxqActivity.class);
                    // Both values come from the script unchanged and may be null.
                    intent.putExtra("mall_id",mall_id);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
            });

        }
        @JavascriptInterface
        public void webGoBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because WebView navigation must run there.
                    web .goBack();
                }
            });

        }

        @JavascriptInterface
        public void Wxshare(String msg) {

                Gson gson =new Gson();
                // Gson returns null for null or empty input, so no popup is shown in that case.
                WchatBean wchatBean  =  gson.fromJson(msg, WchatBean.class);
            if (wchatBean!=null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // The popup is made focusable so it takes touch and key input while it sits at the
                // bottom of the screen.
                popWindow3.setContentView(popview3);
                popWindow3.setFocusable(true);
                popWindow3.showAtLocation(backs, Gravity.BOTTOM, 0, 0);
                    }
                });

                // The listeners are rebound on every call so they use this call's wchatBean rather
                // than an earlier one.
                RelativeLayout closfx =   popview3.findViewById(R.id.closfx);
                ImageView iv_share_wx =   popview3.findViewById(R.id.iv_share_wx);
                ImageView iv_share_wx_circle =   popview3.findViewById(R.id.iv_share_wx_circle);
                Button btn_cancel    =   popview3.findViewById(R.id.btn_cancel);
                RelativeLayout hy =   popview3.findViewById(R.id.hy);
                RelativeLayout pyq =   popview3.findViewById(R.id.pyq);
                hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first picture is used if there is one, otherwise null. The fifth
                        // argument, 0 here and 1 in the pyq handler, is the only difference
                        // between the two share calls.
                        ShareUtils.getInstance().shareUrlToWx(wchatBean.getHref(),wchatBean.getTitle(),wchatBean.getContent(),wchatBean.getPictures() == null || wchatBean.getPictures().isEmpty() ? null : wchatBean.getPictures().get(0),0,null);
                        popWindow3.dismiss();
                    }
                });
                pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.getInstance().shareUrlToWx(wchatBean.getHref(),wchatBean.getTitle(),wchatBean.getContent(),wchatBean.getPictures() == null || wchatBean.getPictures().isEmpty() ? null : wchatBean.getPictures().get(0),1,null);
                        popWindow3.dismiss();
                    }
                });


                // Cancel and close both just dismiss the popup without sharing.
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

        }



}

}
