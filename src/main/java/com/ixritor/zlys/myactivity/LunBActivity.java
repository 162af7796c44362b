/*
 * Hosts a course web page in a WebView and connects it to native screens. initdata sets up the
 * chrome and view clients, the WebView settings, a back-key handler and the "Android" JavaScript
 * object, then loads the details page for the "id" extra. onPageStarted stores each loading URL in
 * weburl. The title-bar back button reads weburl to decide whether to leave the screen or step
 * back in web history. Page script calls AndroidJs to open screens, pick media, pay, share or
 * close. Closing and payment outcomes come back as EventBus integers in reEventBus, which either
 * finishes the activity or calls the page's paySuccess or payError.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LunBActivity extends BaseActivity {

    /**
     * Host whose links stay inside this WebView. shouldOverrideUrlLoading compares against it
     * ignoring case, but the geolocation prompt compares the same host literal with exact case.
     */
    private static final String COURSE_HOST = "www.course.example";

    private WebView web;
    /**
     * URL of the page most recently started, set in onPageStarted. It is null until the first load
     * begins, and while it is null the back button does nothing.
     */
    String weburl = null;

    private RelativeLayout tilte;
    private ImageView backs;
    private TextView titlename;

    @Override
    public int initlayout() {
        return R.layout.activity_lun_b;
    }

    @Override
    public void persenter() {

    }

    /**
     * Share popup built once in initview and reused by every Wxshare call. Its click listeners are
     * bound again each time it is shown.
     */
    PopupWindow popWindow3;
    View popview3;

    @Override
    public void initview() {
        backs = findViewById(R.id.backs);
        titlename = findViewById(R.id.titlename);
        tilte = findViewById(R.id.tilte);
        web = findViewById(R.id.web);
        popview3 = LayoutInflater.from(this).inflate(R.layout.pop_share, null, false);
        popWindow3 = new PopupWindow(popview3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void initdata() {
        titlename.setText("课程");
        Intent intent = getIntent();
        // If the extra is absent this is null, and the loaded URL then ends with the text "null",
        // because string concatenation renders null that way.
        String stringExtra = intent.getStringExtra("id");
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only when the origin is non-null and its host exactly equals the
                // course host. It passes false so the engine does not remember the answer, and the
                // prompt comes back on the next request.
                callback.invoke(origin, origin != null && "www.course.example".equals(Uri.parse(origin).getHost()), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // A page with no title keeps "课程" or whatever title the previous page set.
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


            // Every navigation is consumed by returning true. Course-host links load in this view.
            // Anything else goes to the system ACTION_VIEW handler: for example "tel:123" has a
            // null host, so it fails the host check and is sent out. If no app handles it, the
            // failure is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if (COURSE_HOST.equalsIgnoreCase(uri.getHost())) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Log.e("LunBActivity", "no activity for: " + url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The URL is recorded before the progress shows, so the back button already sees
                // the page that is loading.
                weburl = url;
                showProgress(LunBActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(LunBActivity.this);
            }
        });

        WebSettings webSetting = web.getSettings();

        // JavaScript must stay on for the Android bridge and for the javascript: calls made in
        // reEventBus.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        // The mixed content setting exists only from API 21, so older versions skip it.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        web.getSettings().setDomStorageEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        webSetting.setDisplayZoomControls(true);//缩放控制

        web.loadUrl("http://www.course.example/mobile/v2/course_details.html?syllabus_id=" + stringExtra);
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back with a repeat count of 0 walks back through web history while there is
                // history. Returning false otherwise lets the activity handle back in the usual
                // way.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getRepeatCount() == 0)) {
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

        web.addJavascriptInterface(new AndroidJs(), "Android");
    }

    /**
     * The page sees these methods as window.Android. Bridge calls arrive on a WebView background
     * thread, not the main thread, which is why the methods that touch views go through
     * runOnUiThread.
     */
    public class AndroidJs {
        @JavascriptInterface
        public void startMainActivity(String id) {
            Intent intent = new Intent(LunBActivity.this, GrzyZhenActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }


        @JavascriptInterface
        public void getPic() {
            // Calls getOssConfig before showing the picker with the camera/album labels and mode
            // 0. getVideo uses the same labels with mode 1.
            getOssConfig();
            getTc("相机/相册", "相机", "相册", 0);
        }

        @JavascriptInterface
        public void getVideo() {//上传视频
            getTc("上传视频", "相机", "相册", 1);
        }


        @JavascriptInterface
        public void getMPic(int p) {//上传多个图片p上传图片数量
            upMorePic(p);
        }


        @JavascriptInterface
        public void getLatitude() {
            showGPSContacts();
        }

        @JavascriptInterface
        public String getUuid() {
            // The returned string reaches page script as the result of its call.
            return shand1.getAppLoginIdentity();  //uuid
        }


        @JavascriptInterface
        public void wxPay(String info) {
            Log.e("我的", "wxPay: " + info);
            zfUtil.wxzfMethod(info);
        }

        @JavascriptInterface
        public void zfbPay(String info) {
            Log.e("你好", "zfbPay: " + info);
            zfUtil.zfbmethod(info, LunBActivity.this);
        }

        /**
         * Inside this class, finish() names this bridge method, not Activity.finish. Posting 200
         * lets reEventBus close the activity on the main thread.
         */
        @JavascriptInterface
        public void finish() {
            EventBus.getDefault().post(200);
        }

        @JavascriptInterface
        public void startAaddress() {
            // Moves to the main thread, then starts the address screen for a result with request
            // code 23.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(LunBActivity.this, ShdzActivity.class);
                    startActivityForResult(intent, 23);
                }
            });

        }

        @JavascriptInterface
        public void startLoging() {
            Intent intent = new Intent(LunBActivity.this, LogingActivity.class);
            // NEW_TASK with CLEAR_TOP: if a login screen is already in the task, the activities
            // above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        @JavascriptInterface
        public void startProductDl(String mall_id, String id) {
            Intent intent = new Intent(LunBActivity.this, SpxqActivity.class);
            intent.putExtra("mall_id", mall_id);
            intent.putExtra("id", id);
            startActivity(intent);
        }



        @JavascriptInterface
        public void Wxshare(String bean) {
            Gson gson=new Gson();
            // Gson throws on malformed JSON. A null result, such as from the JSON text "null",
            // skips the popup entirely.
            WchatBean wchatBean = gson.fromJson(bean, WchatBean.class);
            if (wchatBean!=null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                popWindow3.setContentView(popview3);
                popWindow3.setFocusable(true);
                // The back button serves only as the window anchor. Gravity.BOTTOM places the
                // sheet at the screen bottom.
                popWindow3.showAtLocation(backs, Gravity.BOTTOM, 0, 0);
                ImageView iv_share_wx = popview3.findViewById(R.id.iv_share_wx);
                ImageView iv_share_wx_circle = popview3.findViewById(R.id.iv_share_wx_circle);
                Button btn_cancel = popview3.findViewById(R.id.btn_cancel);
                RelativeLayout hy = popview3.findViewById(R.id.hy);
                RelativeLayout pyq = popview3.findViewById(R.id.pyq);
                RelativeLayout closfx = popview3.findViewById(R.id.closfx);
                hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // Shares href, title, content and the first picture, or null when the list
                      // is null or empty. The fifth argument is 0 here and 1 for the pyq option.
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
                // The cancel button and the closfx area only dismiss the popup; they share
                // nothing.
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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


    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void initlisenter() {
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the course details page a tap leaves the screen; on any other page it steps
                // back. For example, after following a link to lesson.html, the first tap returns
                // to course_details.html and the second finishes.
                if (weburl != null && weburl.contains("course_details.html")) {
                    finish();
                } else if (weburl != null) {
                    web.goBack();
                }
            }
        });


    }

    /**
     * Delivered on the main thread, so finish and loadUrl run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object o) {
        // 200 closes the screen, 10 and 11 call the page's paySuccess or payError, and any other
        // integer or non-Integer event is ignored.
        if (o instanceof Integer) {
            Integer o1 = (Integer) o;
            if (o1 == 200) {
                finish();
            } else if (o1 == 10) {
                web.loadUrl("javascript:paySuccess()");
            } else if (o1 == 11) {
                web.loadUrl("javascript:payError()");
            }
        }

    }

}
