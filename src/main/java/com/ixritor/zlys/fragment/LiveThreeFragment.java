/*
 * Shows one page of the app's web site in a WebView inside a pull-to-refresh layout and connects
 * the page to native screens. initlayout inflates the root view, initview finds the WebView and
 * the refresh layout in it, initdata configures the WebView and loads the path given in the "url"
 * argument, and initlinsenter wires the refresh gestures. Pulling down or up calls JavaScript
 * functions in the page. The page answers through the AndroidJs object exposed as "Android", which
 * stops the refresh animations, opens playback, publishing, profile, web and login screens, and
 * saves images. Links the page follows are handed to MyWebActivity instead of loading here.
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

public class LiveThreeFragment extends BaseFragment {
    /**
     * Assigned in initview and used by initdata, the key listener, the refresh listeners and the
     * bridge callbacks, so all of them need initview to have run first.
     */
    WebView web;
    /**
     * Set by initlayout and searched by initview, so initlayout must run before initview.
     */
    View view;//root view
    Bundle bundle;
    RefreshLayout refreshLayout;
    /**
     * Page path from the "url" argument. initdata appends it to the site's mobile base address.
     */
    String url;
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view =inflater.inflate(R.layout.weblaout,container,false);
        return view;
    }

    @Override
    public void persenter() {

    }

    @Override
    public void initview() {
        web = view.findViewById(R.id.web);
        refreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    public void initdata() {
        bundle = getArguments();

        if (bundle != null) {
            url = bundle.getString("url");
        }
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);

            }
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted only when the origin's host equals the app's own host. A
                // null origin or any other host is denied. The final false means the answer is not
                // kept, so the page is asked about again on later requests.
                callback.invoke(origin, origin != null && "www.app-host.example".equals(Uri.parse(origin).getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);

            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(getActivity(), MyWebActivity.class);
                intent.putExtra("weburl", url);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

        });
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode only exists from Lollipop on. ALWAYS_ALLOW lets an https page load
        // http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持同Chrome打开新窗口
        webSettings.setAppCacheEnabled(true);  //支持缓存
        // Cached copies are used even when they have expired, so a changed page may only appear
        // after its cache entry is gone.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存
        web.getSettings().setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);//显示变焦控件
        web.loadUrl("http://www.app-host.example/ixritor/mobile/v2/"+url);
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first back-key event is handled; repeats caused by holding the key fall
                // through. When the WebView has history, the event is consumed to go back one
                // page. Otherwise false lets the activity handle back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    //这里重写回退按钮
                    if (web != null && web.canGoBack()) {
                        web.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        // Page scripts reach the bridge as window.Android, and only its @JavascriptInterface
        // methods are callable from them.
        web.addJavascriptInterface(new AndroidJs(), "Android");
    }

    @Override
    public void initlinsenter() {
        // Scales the drag distance of the pull gesture by 0.6, so the header moves less than the
        // finger.
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down asks the page to reload its data. The spinner ends when the page calls
                // RefreshStop or noData back through the bridge.
                web.loadUrl("javascript:AndroidDownRefresh()");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pull-up asks the page for the next batch. The page ends the footer animation
                // with LoadMoreStop, or with noData when nothing is left.
                web.loadUrl("javascript:AndroidUpRefresh()");

            }
        });
    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String s) {

    }

    /**
     * The WebView calls these methods on its own background thread, not the main thread. Methods
     * that touch views or the WebView therefore post their work with runOnUiThread.
     */
    public class AndroidJs {
        @JavascriptInterface
        public  void startLoging(){
            // Clears the stored login data by saving null. NEW_TASK with CLEAR_TASK then starts
            // the login screen in a fresh task, finishing the activities of the current task so
            // back cannot return to them.
            SharedObject.save(getActivity(),null);
            Intent intent = new Intent(getActivity(), LogingActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        @JavascriptInterface
        public  void AuctionPublish(String str){
            Log.e("你l2",str);
            // str is JSON from the page, mapped onto PmPulishBean by Gson. Its fields are copied
            // one by one into extras for PublishActivityUI, and flag 3 is passed along with them.
            PmPulishBean pmPulishBean = new Gson().fromJson(str, PmPulishBean.class);
            Intent intent = new Intent(getActivity(),PublishActivityUI.class);
            intent.putExtra("roomId",pmPulishBean.getRoomNo());
            intent.putExtra("Id",pmPulishBean.getId());
            intent.putExtra("flag",3);
            intent.putExtra("pro_cover",pmPulishBean.getPro_cover());//封面图片
            intent.putExtra("pro_productName",pmPulishBean.getPro_productName());//商品名称
            intent.putExtra("pro_content",pmPulishBean.getPro_content());//商品描述
            intent.putExtra("pro_startPrice",pmPulishBean.getPro_startPrice());//起拍价
            intent.putExtra("pro_markupPrice",pmPulishBean.getPro_markupPrice());//加价
            intent.putExtra("pro_deposit",pmPulishBean.getPro_deposit());//保证金
            intent.putExtra("pro_id",pmPulishBean.getPro_id());
            startActivity(intent);
            // Every EventBus subscriber to Integer events on the default bus receives 200 after
            // the publish screen is started.
            EventBus.getDefault().post(200);
        }
        /**
         * 拍卖回放url
         * @param str
         */
        @JavascriptInterface
        public  void AuctionPlayUI(String str){
            Log.e("你l",str);
            AuctionPlayBean auctionPlayBean = new Gson().fromJson(str, AuctionPlayBean.class);
            Intent intent = new Intent(getActivity(), PmPlayActivityUI.class);
            // The "path" extra is only added for a non-null, non-empty replay URL. With an empty
            // string the player receives no "path" at all, while the cover, room and title extras
            // are always sent.
            if (auctionPlayBean.getReplayUrl()!=null&&!auctionPlayBean.getReplayUrl().equals("")) {
                intent.putExtra("path", auctionPlayBean.getReplayUrl());//视频路径
            }
            intent.putExtra("pic", auctionPlayBean.getCover());
            intent.putExtra("roomId",auctionPlayBean.getRoomNo());
            intent.putExtra("Id", auctionPlayBean.getRoomId());
            intent.putExtra("title", auctionPlayBean.getTitle());
            startActivity(intent);
        }
        @JavascriptInterface
        public  void CoursePlayUI(String str){
            Log.e("你l",str);
            CouserPlayBean couserPlayBean = new Gson().fromJson(str, CouserPlayBean.class);
            Intent intent = new Intent(getActivity(), JyPlayActivityUI.class);
            // Same rule as AuctionPlayUI: "path" is present only when the course bean has a
            // non-empty replay URL.
            if (couserPlayBean.getReplayUrl()!=null&&!couserPlayBean.getReplayUrl().equals("")) {
                intent.putExtra("path", couserPlayBean.getReplayUrl());//视频路径
            }
            intent.putExtra("pic", couserPlayBean.getCover());
            intent.putExtra("roomId",couserPlayBean.getRoomNo());
            intent.putExtra("Id", couserPlayBean.getRoomId());
            intent.putExtra("title", couserPlayBean.getTitle());
            startActivity(intent);
        }
        /**
         * 无数据
         */
        @JavascriptInterface
        public  void noData(){
            // Ends both gestures at once. The footer is put into its no-more-data state, so a page
            // with nothing left stops offering load-more.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.finishRefresh();
                }
            });
        }
        @JavascriptInterface
        public  void RefreshStop(){
            // Called by the page when its pull-down reload has finished. Only the header animation
            // is ended.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                }
            });
        }
        /**
         * 加载更多停止上拉刷新
         */
        @JavascriptInterface
        public  void LoadMoreStop(){
            // Called by the page after appending a batch. The footer animation ends, but more
            // loads stay possible.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMore();
                }
            });
        }

        @JavascriptInterface
        public String getUuid() {//js调用获取appLoginIdentity
            // The returned string goes back to the calling script as the synchronous result of
            // Android.getUuid(). It is computed on the bridge thread.
            return shand1.getAppLoginIdentity();
        }
        @JavascriptInterface
        public void jsVideoPuase() {//js调用停止Videoplay
            // WebView methods must run on the main thread, so the call back into the page's
            // closeVideo function is posted there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    web.loadUrl("javascript:closeVideo()");
                }
            });

        }
        @JavascriptInterface
        public void startWebActivity(final String string) {
            // Opens the given address in a separate MyWebActivity, the same screen used for links
            // clicked in the page.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MyWebActivity.class);
                    intent.putExtra("weburl", string);
                    startActivity(intent);
                }
            });

        }
        @JavascriptInterface
        public void startMainActivity(String string) {
            // The string from the page is passed unchanged as the "id" extra of GrzyZhenActivity.
            Intent intent = new Intent(getActivity(), GrzyZhenActivity.class);
            intent.putExtra("id",string);
            startActivity(intent);
        }
        @JavascriptInterface
        public void svvePic(final String url) {
            // The dialog is a view, so it is built and shown on the main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            ColorDialog dialog = new ColorDialog(getActivity());
            dialog.setTitle("提示");
            dialog.setTitleTextColor("#252528");
            dialog.setContentText("               是否保存当前图片");
            dialog.setColor("#ffffff");
            dialog.setContentTextColor("#252528");
            dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog colorDialog) {
                    ImageUtli imageUtli = new ImageUtli();
                    // The bitmap is built from url with ImageUtli when the user confirms, then
                    // saved to the gallery under the name "img" before the dialog closes.
                    Bitmap bitmap = imageUtli.returnBitMap(url);
                    ImageUtli.saveBmp2Gallery(getActivity(), bitmap, "img");
                    colorDialog.dismiss();
                }
            }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                @Override
                public void onClick(ColorDialog colorDialog) {
                    colorDialog.dismiss();
                }
            }).show();
                }
            });
        }

        /**
         * 开启下拉刷新
         */
        @JavascriptInterface
        public void startRefresh() {
            Log.e("刷新", "startRefresh: ");
            // Turns the pull-down gesture on so the page can use it for reloading.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnableRefresh(true);
                }
            });

        }

        @JavascriptInterface
        public void startLoadMore() {
            Log.e("刷新", "startLoadMore: ");
            // Turns the pull-up gesture on; the page then receives AndroidUpRefresh calls from
            // onLoadMore.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnableLoadMore(true);
                }
            });

        }
    }
}
