/*
 * Hosts a web page in a WebView inside a pull-to-refresh container and bridges the page to native
 * screens. initview reads the root saved by initlayout. initdata and initlinsenter use the views
 * found in initview, so these hooks must run in that order. Pull-down and pull-up gestures only
 * call JavaScript functions in the page. The page answers through the AndroidJs object registered
 * as "Android": it stops or re-enables the spinners, and it opens native activities with fields
 * parsed from JSON. Links tapped in the page are handed to MyWebActivity rather than loaded in
 * place.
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

public class LiveFourFragment extends BaseFragment {

    /**
     * Root inflated by initlayout; initview looks up the WebView and refresh layout inside it, so
     * it is null until initlayout has run.
     */
    View view;
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.weblaout, container, false);


        return view;
    }
    /**
     * Set in initview and used by initdata, by the refresh listeners and by AndroidJs callbacks,
     * all of which assume initview already ran.
     */
    WebView web;
    /**
     * Its spinners are started by the user's gestures but only stopped when the page calls back
     * through AndroidJs.
     */
    RefreshLayout refreshLayout;
    @Override
    public void initview() {

        web = view.findViewById(R.id.web);
        refreshLayout = view.findViewById(R.id.refreshLayout);

    }
    /**
     * Path suffix appended to the fixed base address; it stays null when there are no arguments or
     * no "url" key, and string concatenation then appends the text "null".
     */
    String url;
    Bundle bundle;
    @Override
    public void initdata() {
      bundle = this. getArguments();
        if (bundle!=null){
            url = bundle.getString("url");

        }
        Log.e("你好", "initdata: 1");
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);


            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation only when the origin's host equals the one fixed host; a null
                // origin or any other host is denied, and the final false means the answer is not
                // retained for later requests.
                callback.invoke(origin, origin != null && "www.webapp.example".equals(Uri.parse(origin).getHost()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String weburl) {

                // Each link the WebView offers here opens MyWebActivity with the target in
                // "weburl"; returning true stops this WebView from loading it, so it keeps showing
                // the page loaded in initdata.
                Intent intent=new Intent(getActivity(),MyWebActivity.class);
                intent.putExtra("weburl",weburl);
                startActivity(intent);

                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

        });
        WebSettings settings = web.getSettings();
        // Needed for the "Android" bridge and for the javascript: calls made on refresh, load-more
        // and video pause.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上开启混合模式加载
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        // Cached copies are used even when stale; the network is used only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web.getSettings().setDomStorageEnabled(true);

        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);



        // Example: with url "list" the page loaded is the base address followed by "list".
        web.loadUrl("http://www.webapp.example/site/mobile/v2/"+url);

        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the first event of a back press (repeat count 0) is handled, so holding the
                // key does not walk back through several pages.
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    if (web != null && web.canGoBack()) {
                        // goBack()表示返回WebView的上一页面
                       web.goBack();
                        // Consuming the key keeps the host from also handling it; when there is no
                        // history, returning false lets the back press reach the activity.
                        return true;
                    }
                }
                return false;
            }
        });
        // Exposes AndroidJs to the page as the global object "Android".
        web.addJavascriptInterface(new AndroidJs(),"Android");

    }

    @Override
    public void persenter() {


    }

    @Override
    public void sucecess(Object o) {

    }

    @Override
    public void error(String msg) {

    }




    @Override
    public void initlinsenter() {
        refreshLayout.setDragRate(0.6f);//显示下拉高度/手指真实下拉高度=阻尼效果
            refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
         // Footer shown while a pull-up load is running.
         refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Only asks the page to reload; the spinner keeps running until the page calls
                // RefreshStop.
                web.loadUrl("javascript:AndroidDownRefresh()") ;

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {



                // The footer keeps spinning until the page calls LoadMoreStop, RefreshStop or
                // noData.
                web.loadUrl("javascript:AndroidUpRefresh()") ;
            }
        });
    }

    /**
     * 供网页通过 "Android" 调用的接口
     */
   public  class AndroidJs{
        /**
         * Passes null to SharedObject.save, then starts LogingActivity in a new task that clears
         * the current one, so the user cannot go back to the existing screens.
         */
        @JavascriptInterface
        public void startLoging(){
            SharedObject.save(getActivity(),null);
            Intent intent =new Intent(getActivity(),LogingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        /**
         * 拍卖行发布
         */
        @JavascriptInterface
       public void AuctionPublish(String room){
            Log.e("你l2",room);
            Gson gson =new Gson();
            // The JSON text from the page is parsed with Gson; malformed JSON makes fromJson throw
            // before any activity is started.
            PmPulishBean pmPulishBean = gson.fromJson(room, PmPulishBean.class);
            Intent intent =new Intent(getActivity(), PublishActivityUI.class);
            intent.putExtra("roomId",pmPulishBean.getRoomNo());
            intent.putExtra("Id",pmPulishBean.getId());
            // Flag 3 is passed to PublishActivityUI along with the item fields copied under fixed
            // keys.
            intent.putExtra("flag",3);
            intent.putExtra("pro_cover",pmPulishBean.getPro_cover());
            intent.putExtra("pro_productName",pmPulishBean.getPro_productName());
            intent.putExtra("pro_content",pmPulishBean.getPro_content());
            intent.putExtra("pro_startPrice",pmPulishBean.getPro_startPrice());
            intent.putExtra("pro_markupPrice",pmPulishBean.getPro_markupPrice());
            intent.putExtra("pro_deposit",pmPulishBean.getPro_deposit());
            intent.putExtra("pro_id",pmPulishBean.getPro_id());
            startActivity(intent);
            // The Integer 200 is posted on the default EventBus after the launch, so any
            // subscriber to Integer events on that bus receives it.
            EventBus.getDefault().post(200);
        }

        @JavascriptInterface
        public  void AuctionPlayUI(String room){
            Log.e("你l",room);
            Gson gson =new Gson();
            AuctionPlayBean auctionPlayBean = gson.fromJson(room, AuctionPlayBean.class);
            Intent intent =new Intent(getActivity(), PmPlayActivityUI.class);
            // "path" is added only for a non-null, non-empty replay URL; otherwise the extra is
            // absent.
            if (!(auctionPlayBean.getReplayUrl()==null||auctionPlayBean.getReplayUrl().equals(""))){
                intent.putExtra("path",auctionPlayBean.getReplayUrl());
            }

            intent.putExtra("pic",auctionPlayBean.getCover());
            intent.putExtra("roomId",auctionPlayBean.getRoomNo());
            // The bean's room number goes under "roomId" and its room id under "Id".
            intent.putExtra("Id",auctionPlayBean.getRoomId());
            intent.putExtra("title",auctionPlayBean.getTitle());

            startActivity(intent);
        }
        @JavascriptInterface
        public  void CoursePlayUI(String room){
            Log.e("你l",room);
            Gson gson =new Gson();
            // Same steps as AuctionPlayUI, but it uses CouserPlayBean and opens JyPlayActivityUI.
            CouserPlayBean couserPlayBean = gson.fromJson(room, CouserPlayBean.class);
            Intent intent =new Intent(getActivity(), JyPlayActivityUI.class);
            if (!(couserPlayBean.getReplayUrl()==null||couserPlayBean.getReplayUrl().equals(""))){
                intent.putExtra("path",couserPlayBean.getReplayUrl());
            }

            intent.putExtra("pic",couserPlayBean.getCover());
            intent.putExtra("roomId",couserPlayBean.getRoomNo());
            intent.putExtra("Id",couserPlayBean.getRoomId());
            intent.putExtra("title",couserPlayBean.getTitle());

            startActivity(intent);
        }
        /**
         * 没有更多数据了
         */
    @JavascriptInterface
        public   void noData(){
        // Bridge methods are called off the UI thread, so view changes are posted to it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ends the load and marks the footer as having no more data, which blocks further
                // pull-up loads until the layout is reset.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        }
        /**
         * 停止刷新
         */
        @JavascriptInterface
        public  void  RefreshStop(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both are finished because the page uses this single call for either gesture.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });

        }
        /**
         * 停止上拉
         */
        @JavascriptInterface
        public  void  LoadMoreStop(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    refreshLayout.finishLoadMore();
                }
            });

        }
        /**
         * 获取uuid
         */
        @JavascriptInterface
        public  String getUuid(){
            // Returns the value from shand1.getAppLoginIdentity() to the page unchanged.
            return    shand1.getAppLoginIdentity();
        }

        /**
         * 点击视频 暂停
         */
        @JavascriptInterface
        public  void jsVideoPuase(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        // Calls the page's closeVideo function; loadUrl must run on the UI thread,
                        // hence the post.
                        web.loadUrl("javascript:closeVideo()");
                }
            });

        }

        /**
         * 启动 web网页
         */
        @JavascriptInterface
        public  void startWebActivity(String url){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MyWebActivity.class);
                    intent.putExtra("weburl", url);
                    startActivity(intent);

                }
            });

        }

        @JavascriptInterface
        public  void startMainActivity(String id){
            // Opens GrzyZhenActivity with the page-supplied id under "id"; unlike the methods that
            // touch views, this one starts the activity directly from the bridge call.
            Intent intent =new Intent(getActivity(), GrzyZhenActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
        }
        @JavascriptInterface
        public  void svvePic(String url){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            // Asks for confirmation; on confirm, the bitmap is fetched with
            // ImageUtli.returnBitMap(url) and passed to saveBmp2Gallery with the name "img". This
            // all runs inside the click handler on the UI thread, before the dialog closes.
            ColorDialog dialog = new ColorDialog(getActivity());
            dialog.setTitle("提示");           // 3.1 设置标题文字
            dialog.setTitleTextColor("#252528");    // 3.2 设置标题文字颜色
            dialog.setContentText("               是否保存当前图片");       // 3.3 设置正文内容
            dialog.setColor("#ffffff");
            dialog.setContentTextColor("#252528");

            dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {   // 4.1 设置点击确定按钮后的操作
                @Override
                public void onClick(ColorDialog dialog) {
                    Bitmap bitmap;
                    ImageUtli imageUtli = new ImageUtli();
                   bitmap = imageUtli.returnBitMap(url);


                    ImageUtli.saveBmp2Gallery(getActivity(), bitmap, "img");

                    dialog.dismiss();
                }
            }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {    // 4.2 设置点击取消按钮后的操作
                @Override
                public void onClick(ColorDialog dialog) {
                    dialog.dismiss();
                }
            }).show();
                }
            });

              }



        @JavascriptInterface
        public void startRefresh(){
            Log.e("刷新","startRefresh: " );
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Lets the page turn pull-down back on after it has been disabled.
                    refreshLayout.setEnableRefresh(true);
                }
            });
        }
        @JavascriptInterface
        public void startLoadMore(){
            Log.e("刷新","startLoadMore: " );
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Lets the page turn pull-up back on.
                    refreshLayout.setEnableLoadMore(true);
                }
            });

        }
    }
}
