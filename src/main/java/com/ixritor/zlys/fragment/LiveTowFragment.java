/*
 * Shows a remote mobile page in a WebView wrapped in a pull-to-refresh layout and links the page
 * with native screens in both directions. initview looks up the views in the layout that
 * initlayout inflated, and initdata and initlinsenter use the web and refreshLayout fields it
 * sets, so they must run after it. Pull gestures call script functions in the page, and the page
 * calls back through the AndroidJs object to stop the spinners, toggle gestures, save images or
 * open native activities. Every link tapped inside the page opens in a separate MyWebActivity, so
 * this view keeps its first page.
 */
package com.ixritor.zlys.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.refactor.lib.colordialog.ColorDialog;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.AuctionPlayBean;
import com.ixritor.zlys.bean.CouserPlayBean;
import com.ixritor.zlys.bean.PmPulishBean;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.JyPlayActivityUI;
import com.ixritor.zlys.myactivity.LogingActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.PmPlayActivityUI;
import com.ixritor.zlys.myactivity.PublishActivityUI;
import com.ixritor.zlys.utils.ImageUtli;
import com.ixritor.zlys.utils.SharedObject;

import org.greenrobot.eventbus.EventBus;

public class LiveTowFragment extends BaseFragment {
    WebView web;
    View view;
    /**
     * Page path taken from the "url" argument and appended to the fixed base address in initdata;
     * it stays null when the fragment has no arguments.
     */
    String url;
    Bundle bundle;
    RefreshLayout refreshLayout;
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false so the caller attaches the returned view; it is kept in
        // a field because initview searches it for the WebView and refresh layout.
        view = inflater.inflate(R.layout.weblaout, container, false);
        return  view;
    }

    @Override
    public void initview() {
        web = (WebView) view.findViewById(R.id.web);
        refreshLayout=(RefreshLayout) view.findViewById(R.id.refreshLayout);
    }
    @Override
    public void initdata() {
        bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }
        Log.e("你好", "initdata: 1");
        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted only when the origin parses to the app's own host; a null
                // origin is refused before parsing, and passing false as the third value means the
                // choice is not retained, so the prompt comes back on later requests.
                callback.invoke(origin, origin != null && "www.webhost.example".equals(Uri.parse(origin).getHost()), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        web.setWebViewClient(new WebViewClient(){
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }
            /*跳转页面使用自己的导航*/
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String weburl) {
                Intent intent=  new Intent(getActivity(), MyWebActivity.class);
                intent.putExtra("weburl",weburl);
                startActivity(intent);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            // Left empty, so a finished load does not end the refresh spinner; only the page's
            // RefreshStop, LoadMoreStop or noData calls do that.
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
//                设置在HTTPS加载的页面中是否允许HTTP的资源
        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets an HTTPS page load HTTP images and scripts; the call
            // is guarded because the method only exists from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存
        webSettings.setAppCacheEnabled(true);
        //缓存方式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //支持存储
        web.getSettings().setDomStorageEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // Wide viewport honours the page's viewport meta tag, and SINGLE_COLUMN reflows content to
        // the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        // 加载网页
        web.loadUrl("http://www.webhost.example/app/mobile/v2/"+url);
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first back press is handled, ignoring auto-repeat, so holding the key
                // steps back a single page; returning false when there is no history lets the
                // activity handle back.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                    // 如果WebView能后退，返回网页上一页
                    if (web != null && web.canGoBack()) {
                        web.goBack();

                        return true;
                    }

                }
                return false;
            }
        });
        // Exposes AndroidJs to scripts as window.Android; only its @JavascriptInterface methods
        // can be called from the page.
        web.addJavascriptInterface(new AndroidJs(), "Android");
    }

    @Override
    public void initlinsenter() {

        // With a 0.6 rate a 100 px finger drag moves the header 60 px.
        refreshLayout.setDragRate(0.6f);//显示下拉高度/手指真实下拉高度=阻尼效果
        //刷新的头和尾公用同一个颜色
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        //设置不同的下拉刷新动画，这里是刷新的尾部的动画
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // The refresh spinner keeps running after calling the page's AndroidDownRefresh until the
        // page calls RefreshStop.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //这里是下拉刷新请求数据，再web端写一个调用网络请求数据的方法
                web.loadUrl("javascript:AndroidDownRefresh()");

            }
        });
        // The load-more footer stays active until the page calls LoadMoreStop, RefreshStop or
        // noData.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //网页的请求数据接口+1，在客户端再次调用请求网络数据的方法

                web.loadUrl("javascript:AndroidUpRefresh()");
            }
        });

    }

    /**
     * The presenter and result callbacks are empty because data loading is done by the page, not
     * by a native presenter.
     */
    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void error(String str) {

    }

    /**
     * Methods called from page scripts; they run on the WebView's bridge thread rather than the UI
     * thread, which is why those that touch views or the WebView post their work with
     * runOnUiThread.
     */
    public class AndroidJs{
        @JavascriptInterface
        public void startLoging(){
            // Saves null as the stored login, then starts the login screen with NEW_TASK and
            // CLEAR_TASK so the current task's activities are removed and back does not return
            // here.
            SharedObject.save(getActivity(),null);
            Intent intent=new Intent(getActivity(), LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        @JavascriptInterface
        public void AuctionPublish(String s){
            Log.e("你l2",s);
            // Parses the page's JSON and forwards each field as an extra, with flag 3 for
            // PublishActivityUI; the integer 200 is posted to EventBus subscribers after the
            // activity is started.
            PmPulishBean pmPulishBean=new Gson().fromJson(s,PmPulishBean.class);
            Intent intent=new Intent(getActivity(),PublishActivityUI.class);
            intent.putExtra("roomId",pmPulishBean.getRoomNo());
            intent.putExtra("Id",pmPulishBean.getId());
            intent.putExtra("flag",3);
            intent.putExtra("pro_cover",pmPulishBean.getPro_cover());
            intent.putExtra("pro_productName",pmPulishBean.getPro_productName());
            intent.putExtra("pro_content",pmPulishBean.getPro_content());
            intent.putExtra("pro_startPrice",pmPulishBean.getPro_startPrice());
            intent.putExtra("pro_markupPrice",pmPulishBean.getPro_markupPrice());
            intent.putExtra("pro_deposit",pmPulishBean.getPro_deposit());
            intent.putExtra("pro_id",pmPulishBean.getPro_id());
            startActivity(intent);
            EventBus.getDefault().post(200);
        }
        @JavascriptInterface
        public void AuctionPlayUI(String s){
            Log.e("你l",s);
            AuctionPlayBean auctionPlayBean=new Gson().fromJson(s,AuctionPlayBean.class);
            /*拍门直播*/
            Intent intent=new Intent(getActivity(), PmPlayActivityUI.class);
            // The "path" extra is added only for a non-null, non-empty replay URL; for example a
            // replayUrl of "" or null leaves it out, which the play screen treats as a live
            // stream.
            if(auctionPlayBean.getReplayUrl()!=null){
                if(!auctionPlayBean.getReplayUrl().equals("")){
                    /*地址是为null则为直播*/
                    intent.putExtra("path",auctionPlayBean.getReplayUrl());
                }
            }
            intent.putExtra("pic",auctionPlayBean.getCover());
            intent.putExtra("roomId",auctionPlayBean.getRoomNo());
            intent.putExtra("Id",auctionPlayBean.getRoomId());
            intent.putExtra("title",auctionPlayBean.getTitle());
            startActivity(intent);
        }
        @JavascriptInterface
        public void CoursePlayUI(String s){
            Log.e("你l",s);
            CouserPlayBean couserPlayBean=new Gson().fromJson(s,CouserPlayBean.class);
            /*课堂直播*/
            Intent intent=new Intent(getActivity(), JyPlayActivityUI.class);
            // Same rule as the auction case, written as one condition: a missing or empty replay
            // URL sends no "path".
            if(couserPlayBean.getReplayUrl()!=null && !couserPlayBean.getReplayUrl().equals("")){
                intent.putExtra("path",couserPlayBean.getReplayUrl());
            }
            intent.putExtra("pic",couserPlayBean.getCover());
            intent.putExtra("roomId",couserPlayBean.getRoomNo());
            intent.putExtra("Id",couserPlayBean.getRoomId());
            intent.putExtra("title",couserPlayBean.getTitle());
            startActivity(intent);
        }
        @JavascriptInterface
        public void noData(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ends loading and marks the footer as having no more data, so further pulls
                    // do not trigger onLoadMore.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            });
        }
        @JavascriptInterface
        public void RefreshStop(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ends both spinners, so the page can use this single call after either a
                    // refresh or a load-more request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }
        @JavascriptInterface
        public void LoadMoreStop(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMore();
                }
            });
        }
        @JavascriptInterface
        public  String getUuid(){
            // Returned synchronously to the calling script as a string.
            return shand1.getAppLoginIdentity();
        }
        @JavascriptInterface
        public void jsVideoPuase(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls back into the page's closeVideo; the hop to the UI thread is needed
                    // because WebView methods must run on the thread that owns the view.
                    web.loadUrl("javascript:closeVideo()");
                }
            });

        }
        @JavascriptInterface
        public void startWebActivity(String url){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(getActivity(),MyWebActivity.class);
                    // The url parameter is read inside the Runnable, so it is captured as an
                    // effectively final value.
                    intent.putExtra("weburl",url);
                    startActivity(intent);
                }
            });
        }
        @JavascriptInterface
        public void startMainActivity(String s){
            Intent intent=new Intent(getActivity(), GrzyZhenActivity.class);
            // Starts GrzyZhenActivity with the page-supplied string under "id".
            intent.putExtra("id",s);
            startActivity(intent);
        }
        @JavascriptInterface
        public void svvePic(String s){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            // The dialog is built on the UI thread because it creates views; the image string s is
            // only used if the user confirms.
            ColorDialog dialog = new ColorDialog(getActivity());
            dialog.setTitle("提示");
            dialog.setTitleTextColor("#252528");
            dialog.setContentText("               是否保存当前图片");
            dialog.setColor("#ffffff");
            dialog.setContentTextColor("#252528");
            dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    // Turns the page-supplied image source into a bitmap and stores it in the
                    // gallery under the name "img" before closing the dialog.
                    Bitmap bitmap=new ImageUtli().returnBitMap(s);
                    ImageUtli.saveBmp2Gallery(getActivity(),bitmap,"img");
                    dialog.dismiss();
                }
            }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    dialog.dismiss();
                }
            }) .show();
                }
            });
        }
        /*调用客户端开启刷新*/
        @JavascriptInterface
        public void startRefresh(){
            Log.e("刷新","startRefresh: ");
          getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  // Re-enables the pull-down gesture so the page can switch refreshing on when it
                  // is ready to handle AndroidDownRefresh.
                  refreshLayout.setEnableRefresh(true);
              }
          });
        }
         /*调用客户端开启加载更多*/
        @JavascriptInterface
        public void startLoadMore(){
            Log.e("刷新","startLoadMore: ");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Re-enables the load-more gesture; a later pull again calls the page's
                    // AndroidUpRefresh.
                    refreshLayout.setEnableLoadMore(true);
                }
            });
        }
    }
}
