/*
 * Hosts a course-list web page in a WebView and connects it to native screens, payments and
 * sharing through a JavaScript bridge named "Android". The page calls AndroidJs methods; the ones
 * that touch views switch to the UI thread and store share data in the activity's fields, such as
 * fabuurl, fxtitle, fxcontent and corver. Sharing takes one of two paths. Wxshare shares straight
 * from page JSON. Wxshare1 and the wxfx button first post a "create_share_new" request and finish
 * the share in sucecess once the server replies. initdata uses the views that initview finds, so
 * initview must run before it.
 */
package com.ixritor.zlys.myactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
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
import com.ixritor.zlys.bean.DatasBean;
import com.ixritor.zlys.bean.LiveaBean;
import com.ixritor.zlys.bean.ShareUtils;
import com.ixritor.zlys.bean.TitleBean;
import com.ixritor.zlys.bean.WchatBean;
import com.ixritor.zlys.bean.WxShareBean;
import com.ixritor.zlys.bean.WxShareBean1;
import com.ixritor.zlys.bean.WzBean;
import com.ixritor.zlys.utils.MapUtlis;
import com.ixritor.zlys.utils.SharedObject;

import java.util.HashMap;

public class MsClassActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backs;
    private TextView titlename;
    private WebView web;
    private ImageView fenxiang;
    private RelativeLayout title;
    private RelativeLayout tilte;
    /**
     * Share popup used by the wxfx button; it is built in initdata.
     */
    PopupWindow popWindow1;
    /**
     * Share popup used by the Wxshare and Wxshare1 bridge calls; sucecess dismisses it after a
     * successful share request.
     */
    PopupWindow popWindow3;
    View popview1;
    View popview3;
    private ImageView wxfx;
    private TextView fabu;
    /**
     * Holds PicOrText's raw data: a relative page path when type is "2", otherwise a JSON string
     * that the wxfx handler parses as WzBean.
     */
    String fabuurl;
    /**
     * Updated to each URL the WebView starts loading in onPageStarted.
     */
    String weburl=null;
    String filename=null;
    String webu=null;
    /**
     * fxtitle and fxcontent are set when a share popup opens and read later in sucecess, so a
     * reply shares whatever the most recent popup stored.
     */
    String fxtitle;
    String fxcontent;
    /**
     * Cover image passed to shareUrlToWx in sucecess; only the non-"2" branch of PicOrText assigns
     * it, so it stays null until that runs.
     */
    String corver;
    String content;
    String titled;


    @Override
    public int initlayout() {
        return R.layout.activity_ms_class;
    }

    @Override
    public void persenter() {

    }

    /**
     * Finds the views by id and builds a first share popup whose mode lets the soft keyboard pan
     * the window instead of resizing it.
     */
    @Override
    public void initview() {
        wxfx = (ImageView)findViewById(R.id.wxfx);
        fabu = (TextView)findViewById(R.id.fabu);
        backs = (ImageView) findViewById(R.id.backs);
        titlename = (TextView) findViewById(R.id.titlename);
        fenxiang = (ImageView) findViewById(R.id.fenxiang);
        title = (RelativeLayout) findViewById(R.id.title);
        web = (WebView) findViewById(R.id.web);
        popview3 = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        popWindow3=new PopupWindow(popview3,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

    }

    /**
     * Builds the popups, sets up the WebView clients and settings, loads the course list page and
     * registers the JavaScript bridge.
     */
    @Override
    public void initdata() {
        popview1 = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        popWindow1=new PopupWindow(popview1,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow1.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // popview3 and popWindow3 are inflated again here, so the bridge share handlers use these
        // instances rather than the ones made in initview.
        popview3 = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        popWindow3=new PopupWindow(popview3,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            // Mirrors each page title the WebView reports into the header text; a null title
            // leaves the previous text in place.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    titlename.setText(title);
                }
            }

            // Geolocation is granted only when the origin's host equals the fixed course host; the
            // third argument false means the decision is not retained, so the prompt fires again
            // on later requests.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {

                callback.invoke(origin, origin != null && "www.courseapp.example".equals(Uri.parse(origin).getHost()), false);

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        // Keeps only the list page in this WebView and shows a progress indicator from page start
        // to page finish.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            // Every link the page navigates to is opened in a new MyWebActivity with the URL as
            // the "weburl" extra; returning true stops this WebView from loading it itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent1 = new Intent(MsClassActivity.this, MyWebActivity.class);
                intent1.putExtra("weburl", url);
                startActivity(intent1);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                weburl = url;
                showProgress(MsClassActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(MsClassActivity.this);
            }
        });
        // JavaScript must be enabled for the bridge calls and the title and share callbacks to
        // work.
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);//初始化为true，当为fasle时，访问含有<img src=..>的网 页时，会自动下载显示图片
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, the page may load both secure and plain-HTTP resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setAppCacheEnabled(true);   //启用应用缓存
        // LOAD_NO_CACHE makes each load go to the network even though the application cache is
        // enabled just above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        // SINGLE_COLUMN with a wide viewport reflows content into one column while still allowing
        // zoom.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        web.loadUrl("http://www.courseapp.example/mobile/v2/course_classification_list.html");
        // Registers the bridge under the name "Android", so page scripts call methods such as
        // Android.Wxshare(json).
        web.addJavascriptInterface(new AndroidJs(), "Android");
        backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets up the two header buttons whose visibility PicOrText switches, so only the one that
     * matches fabuurl's current form is shown.
     */
    @Override
    public void initlisenter() {
        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When fabuurl holds a relative path, it is appended to the fixed base path; for
                // example "a.html" opens the base followed by a.html in MyWebActivity.
                Intent intent = new Intent(MsClassActivity.this,MyWebActivity.class);
                intent.putExtra("weburl","http://www.courseapp.example/mobile/v2/"+fabuurl);
                startActivity(intent);
            }
        });
        wxfx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here fabuurl is read as the JSON that PicOrText stored in its non-"2" branch and
                // parsed into the room, share type and title used below.
                WzBean wchatBean =new Gson().fromJson(fabuurl,WzBean.class);
                popWindow1.setContentView(popview1);
                popWindow1.setFocusable(true);
                popWindow1.showAtLocation(web, Gravity.BOTTOM, 0, 0);
                ImageView wxhy1 = (ImageView) popview1.findViewById(R.id.iv_share_wx);
                ImageView pyq1 = (ImageView) popview1.findViewById(R.id.iv_share_wx_circle);
                Button btn_cancel = (Button) popview1.findViewById(R.id.btn_cancel);
                fxtitle = wchatBean.getTitle();
                fxcontent = wchatBean.getContent();
                // Sends the share request with location "1" and WxShareBean as the reply type;
                // sucecess uses that type to pick scene 0.
                wxhy1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String,Object> map = MapUtlis.Map();
                        map.put("service","create_share_new");
                        map.put("uuid",shand1.getAppLoginIdentity());
                        map.put("subject_id",wchatBean.getRoomId());
                        map.put("type",wchatBean.getShareType());
                        map.put("title",wchatBean.getTitle());
                        map.put("share_location","1");
                        persenterimpl.posthttp("",map, WxShareBean.class);
                        popWindow1.dismiss();
                    }
                });
                // Same request with location "2" and WxShareBean1, which sucecess maps to scene 1.
                pyq1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String,Object> map = MapUtlis.Map();
                        map.put("service","create_share_new");
                        map.put("uuid",shand1.getAppLoginIdentity());
                        map.put("subject_id",wchatBean.getRoomId());
                        map.put("type",wchatBean.getShareType());
                        map.put("title",wchatBean.getTitle());
                        map.put("share_location","2");
                        persenterimpl.posthttp("",map,WxShareBean1.class);
                        popWindow1.dismiss();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow1.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void error(String error) {

    }

    /**
     * Tells the two share replies apart by their bean class. A reply whose status equals "S" has
     * its long URL appended to the base path and shared with the stored title, content and cover.
     * Scene 0 is used for WxShareBean and scene 1 for WxShareBean1.
     */
    @Override
    public void sucecess(Object data) {
        if (data instanceof WxShareBean) {
            WxShareBean wxShareBean = (WxShareBean) data;
            if(wxShareBean.getIs_success().equals("S")) {
                ShareUtils.getInstance().shareUrlToWx("http://www.courseapp.example/mobile/v2/" + wxShareBean.getLongUrl(), fxtitle,fxcontent, corver,  0, null);
                popWindow3.dismiss();
            }
        }
        if (data instanceof WxShareBean1) {
            WxShareBean1 wxShareBean1 = (WxShareBean1) data;
            if(wxShareBean1.getIs_success().equals("S")) {
                ShareUtils.getInstance().shareUrlToWx("http://www.courseapp.example/mobile/v2/" + wxShareBean1.getLongUrl(), fxtitle,fxcontent, corver, 1,null);
                popWindow3.dismiss();
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
    /**
     * The WebView calls these methods on a background thread, so any method that changes views or
     * WebView state posts its work to the UI thread with runOnUiThread.
     */
    public class AndroidJs {
        @JavascriptInterface
        public void startMainActivity(String id) {
            Intent intent = new Intent(MsClassActivity.this, GrzyZhenActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
        /**
         * Receives page JSON with a type and a data field. Type "2" shows the fabu button and
         * hides wxfx; any other type does the reverse and also pulls the cover, content and title
         * out of the nested data JSON.
         */
        @JavascriptInterface
        public void PicOrText(final String data) {
            Log.e("数据",data);
            MsClassActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TitleBean titleBean = new Gson().fromJson(data, TitleBean.class);
                    // The comparison is made on getType(), so a missing type field would fail here
                    // and not fall through to the else branch.
                    if(titleBean.getType().equals("2")){
                        fabuurl = titleBean.getData();
                        fabu.setVisibility(View.VISIBLE);
                        wxfx.setVisibility(View.GONE);
                    }else {

                        // The data field is itself a JSON string, so it is parsed a second time
                        // into DatasBean.
                        String data1 = titleBean.getData();
                        DatasBean datasBean = new Gson().fromJson(data1, DatasBean.class);
                        corver = datasBean.getCorver();
                        content = datasBean.getContent();
                        titled = datasBean.getTitle();
                        fabu.setVisibility(View.GONE);
                        wxfx.setVisibility(View.VISIBLE);
                        fabuurl = titleBean.getData();
                    }
                }
            });
        }
        /**
         * Calls getOssConfig and then getTc with the labels for camera and album and mode 0;
         * getVideo uses mode 1.
         */
        @JavascriptInterface
        public void getPic() {
            getOssConfig();
            getTc("相机/相册","相机","相册", 0);
        }

        @JavascriptInterface
        public void getVideo() {
            getTc("上传视频", "相机", "相册", 1);
        }

        /**
         * Passes the page's integer straight to upMorePic.
         */
        @JavascriptInterface
        public void getMPic(final int type) {
             upMorePic(type);
        }

        @JavascriptInterface
        public void getLatitude() {
            showGPSContacts();
        }
        /**
         * Returns a value to the calling script synchronously, so the page reads the login
         * identity as the call's result.
         */
        @JavascriptInterface
        public  String getUuid(){
           return shand1.getAppLoginIdentity();
        }
        /**
         * Hands the page's payment JSON string unchanged to zfUtil; zfbPay does the same and also
         * passes this activity.
         */
        @JavascriptInterface
        public void wxPay(String data) {
            Log.e("我的","wxPay: "+data);
            zfUtil.wxzfMethod(data);
        }
        @JavascriptInterface
        public void zfbPay(String dat) {
            Log.e("你好","zfbPay: "+dat);
            zfUtil.zfbmethod(dat, MsClassActivity.this);
        }

        /**
         * This shadows Activity.finish inside the inner class, so the call below names
         * MsClassActivity.this explicitly to close the activity rather than recurse.
         */
        @JavascriptInterface
        public void finish(){
            MsClassActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MsClassActivity.this.finish();
                }
            });
        }

        /**
         * Opens ShdzActivity for a result; the reply is identified by request code 0x0017.
         */
        @JavascriptInterface
        public void startAaddress(){
            MsClassActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent1 = new Intent(MsClassActivity.this,ShdzActivity.class);
                    startActivityForResult(intent1, 0x0017);
                }
            });

        }
        /**
         * Passes null to SharedObject.save and then opens the login screen. CLEAR_TOP removes any
         * activities above an existing login instance in the task.
         */
        @JavascriptInterface
        public void startLoging(){
            SharedObject.save(MsClassActivity.this,null);
            Intent intent = new Intent(MsClassActivity.this, LogingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity(intent);
        }

        /**
         * Forwards both page ids as extras to SpxqActivity.
         */
        @JavascriptInterface
        public void startProductDl(final String mall_id, final String id){
            MsClassActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MsClassActivity.this, SpxqActivity.class);
                    intent.putExtra("mall_id", mall_id);
                    intent.putExtra("id", id);

                    startActivity(intent);
                }
            });

        }
        /**
         * Steps back in this WebView's own history; links do not add entries here because they
         * open in MyWebActivity.
         */
        @JavascriptInterface
        public void webGoBack(){
            MsClassActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    web.goBack();
                }
            });
        }

        @JavascriptInterface
        public void startSet(){
            Log.e("设置","startSet: ");
            Intent intent = new Intent(MsClassActivity.this,MySetActivity.class);
            startActivity(intent);
        }
        /**
         * Shows the share popup for page JSON that carries a room id, share type, title and
         * content. Choosing the friend or circle row posts a share request, and the actual share
         * happens later in sucecess.
         */
        @JavascriptInterface
        public void Wxshare1(final String json) {
            Log.e("李华分享",json);
            MsClassActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LiveaBean liveaBean = new Gson().fromJson(json,LiveaBean.class);
                    if(liveaBean!=null){
                        // Stored now because the server reply that triggers the share does not
                        // carry the title or content.
                        fxtitle = liveaBean.getTitle();
                        fxcontent = liveaBean.getContent();
                        popWindow3.setContentView(popview3);
                        popWindow3.setFocusable(true);
                        // Anchored to the back button with BOTTOM gravity, so the popup appears at
                        // the bottom of the window.
                        popWindow3.showAtLocation(backs, Gravity.BOTTOM, 0, 0);
                        ImageView wxhy3 = (ImageView) popview3.findViewById(R.id.iv_share_wx);
                        ImageView pyq3 = (ImageView) popview3.findViewById(R.id.iv_share_wx_circle);
                        Button btn_cancel1 = (Button) popview3.findViewById(R.id.btn_cancel);
                        RelativeLayout hy = (RelativeLayout)popview3.findViewById(R.id.hy);
                        RelativeLayout pyq = (RelativeLayout)popview3.findViewById(R.id.pyq);
                        RelativeLayout closfx = (RelativeLayout)popview3.findViewById(R.id.closfx);
                        hy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String,Object> map = MapUtlis.Map();
                                map.put("service","create_share_new");
                                map.put("uuid",shand1.getAppLoginIdentity());
                                map.put("subject_id",liveaBean.getRoomId());
                                map.put("type",liveaBean.getShareType());
                                map.put("title",liveaBean.getTitle());
                                // Location "1" with WxShareBean and location "2" with WxShareBean1
                                // decide which share scene sucecess uses.
                                map.put("share_location","1");
                                persenterimpl.posthttp("",map,WxShareBean.class);
                                popWindow3.dismiss();

                            }
                        });
                        pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                    HashMap<String,Object> map = MapUtlis.Map();
                                    map.put("service","create_share_new");
                                    map.put("uuid",shand1.getAppLoginIdentity());
                                    map.put("subject_id",liveaBean.getRoomId());
                                    map.put("type",liveaBean.getShareType());
                                    map.put("title",liveaBean.getTitle());
                                    map.put("share_location","2");
                                    persenterimpl.posthttp("",map, WxShareBean1.class);
                                    popWindow3.dismiss();

                            }
                        });

                        // The cancel button and the closfx area both only dismiss the popup.
                        btn_cancel1.setOnClickListener(new View.OnClickListener() {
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
            });

        }

        /**
         * Shares directly from the page's JSON with no server round trip, using its href, title
         * and content. Only the first picture is sent, and null is sent when the list is null or
         * empty.
         */
        @JavascriptInterface
        public void Wxshare(final String data) {
            MsClassActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
            final WchatBean wchatBean =new Gson().fromJson(data,WchatBean.class);
            if(wchatBean!=null){
                popWindow3.setContentView(popview3);
                popWindow3.setFocusable(true);
                popWindow3.showAtLocation(backs, Gravity.BOTTOM, 0, 0);
                ImageView wxhy3 = (ImageView) popview3.findViewById(R.id.iv_share_wx);
                ImageView pyq3 = (ImageView) popview3.findViewById(R.id.iv_share_wx_circle);
                Button btn_cancel1 = (Button) popview3.findViewById(R.id.btn_cancel);
                RelativeLayout hy = (RelativeLayout)popview3.findViewById(R.id.hy);
                RelativeLayout pyq = (RelativeLayout)popview3.findViewById(R.id.pyq);
                hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scene 0 here and scene 1 in the circle handler below match the location
                        // split used in the server-backed path.
                        ShareUtils.getInstance().shareUrlToWx(wchatBean.getHref(), wchatBean.getTitle(),wchatBean.getContent(), wchatBean.getPictures() == null || wchatBean.getPictures().isEmpty() ? null : wchatBean.getPictures().get(0), 0,null);
                        popWindow3.dismiss();
                    }
                });
                pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.getInstance().shareUrlToWx(wchatBean.getHref(), wchatBean.getTitle(),wchatBean.getContent(), wchatBean.getPictures() == null || wchatBean.getPictures().isEmpty() ? null : wchatBean.getPictures().get(0), 1,null);
                        popWindow3.dismiss();
                    }
                });

                btn_cancel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow3.dismiss();
                    }
                });
            }
                }
            });



        }
    }

}
