/*
 * Displays a personal page from the mobile site in a WebView inside a pull-to-refresh layout,
 * loading it with the id taken from the fragment arguments. Links that the page follows are not
 * opened in place but handed to MyWebActivity. Pull-down and load-more gestures are forwarded to
 * page script through javascript: URLs, and the page answers through the AndroidJs bridge
 * registered as "Android". That bridge ends or enables those gestures, opens other screens and
 * saves images. The web and refreshLayout fields are shared by the settings code, the gesture
 * listeners and the bridge, so initview has to bind them before initdata and initlinsenter use
 * them.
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
import com.ixritor.zlys.bean.DataBean;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.ZhuanJiActivity;
import com.ixritor.zlys.utils.ImageUtli;

public class JmFragment extends BaseFragment {
    RefreshLayout refreshLayout;
    WebView web;
    View view;
    Bundle bundle;
    /**
     * Holds the "id" argument. It stays null when the fragment has no arguments, and initdata
     * appends it to the page address.
     */
    String id;

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view=inflater.inflate(R.layout.weblaout1,container,false);
        return view;
    }

    @Override
    public void initview() {
        web=view.findViewById(R.id.web);
        refreshLayout =view. findViewById(R.id.refreshLayout);
        // The arguments are read here rather than in initdata because initdata's loadUrl needs id
        // to be set already.
        bundle=getArguments();
        if(bundle!=null){
            id=bundle.getString("id");
        }

    }

    @Override
    public void initdata() {

        web.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation only when the requesting origin's host equals the site host,
                // so other origins are refused. The null check keeps Uri.parse from seeing a null
                // origin. The last argument, false, means the decision is not retained, so the
                // prompt is decided again on each request.
                callback.invoke(origin,origin != null && "www.mobile-site.example".equals(Uri.parse(origin).getHost()),false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        web.setWebViewClient(new WebViewClient(){
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation that the page itself starts goes to a new MyWebActivity under
                // the "weburl" extra. Returning true stops this WebView from loading it, so this
                // WebView keeps showing the page from loadUrl.
                Intent intent=new Intent(getActivity(),MyWebActivity.class);
                intent.putExtra("weburl",url);
                startActivity(intent);
                return  true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows a "loading" progress dialog for each page start; onPageFinished is the
                // only place that dismisses it.
                showProgress(getActivity(),"加载中");

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(getActivity());

            }
        });
        WebSettings settings=web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        //支持混合模式
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            //混合模式
            settings.setMixedContentMode(0);
        }
        //开启js弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启应用缓存
        settings.setAppCacheEnabled(true);
        // Together with DOM storage below, this lets the page keep its own state and cached
        // resources between loads.
        settings.setCacheMode(1);
        web.getSettings().setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放控制
        settings.setDisplayZoomControls(true);
        Log.e("你好","http://www.mobile-site.example/app/mobile/v2/personal_show.html?id="+id);
        // With no id argument the concatenation yields "...?id=null", because Java turns a null
        // String into the text null.
        web.loadUrl("http://www.mobile-site.example/app/mobile/v2/personal_show.html?id="+id);

        //返回按钮监听
        web.setOnKeyListener(new  View.OnKeyListener(){//webview can go back
            @Override
            public boolean onKey( View v,  int keyCode,  KeyEvent event) {
                // Reacts only to the first back event of a press (repeat count 0), so holding the
                // key steps back one page, not several.
                if  ((keyCode  == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)  {
                    if (web  != null && web.canGoBack())  {
                        web.goBack();
                        return  true;
                    }
                }
                // Returning false when there is no history lets the hosting activity handle back
                // as usual.
                return  false;
            }
        });
        // Exposes AndroidJs to page script as window.Android; every method marked
        // @JavascriptInterface can be called from the page.
        web.addJavascriptInterface(new AndroidJs(),"Android");


    }

    @Override
    public void initlinsenter() {
        // With a drag rate of 0.6, the layout moves 0.6 px for each pixel dragged, so a 100 px
        // pull shows as 60 px.
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        //球脉冲样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {
                //刷新数据
                Log.e("是啊", "onRefresh: " );
                // Evaluates AndroidDownRefresh() in the current page without navigating. The
                // spinner keeps going until the page calls Android.RefreshStop().
                web.loadUrl("javascript:AndroidDownRefresh()");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout refreshlayout) {
                Log.e("是啊11", "onRefresh: " );
                // Asks the page for the next batch. The page ends the footer by calling
                // LoadMoreStop, RefreshStop or noData.
                web.loadUrl("javascript:AndroidUpRefresh()");
            }
        });


    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object bean) {

    }

    @Override
    public void error(String error) {

    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread. That is why the
     * ones that touch views or the WebView post their work through getActivity().runOnUiThread.
     */
    public class AndroidJs{
        @JavascriptInterface
        public void startZj(String json){
            Log.e("TAG", "startZj: "+json );

            // The json must be a JSON object matching DataBean. Gson leaves absent fields at their
            // defaults, so a missing id or type reaches ZhuanJiActivity as null.
            DataBean bean=new Gson().fromJson(json,DataBean.class);
            Intent intent=new Intent(getActivity(),ZhuanJiActivity.class);
            intent.putExtra("id",bean.getId());
            intent.putExtra("type",bean.getType());
            startActivity(intent);
        }
        @JavascriptInterface
        public void AuctionPublish(String json){
           // In this fragment AuctionPublish, AuctionPlayUI and CoursePlayUI only log the payload
           // they receive.
           Log.e("你l",json);
        }
        @JavascriptInterface
        public void AuctionPlayUI(String json){

            Log.e("你l",json);
        }
        @JavascriptInterface
        public void CoursePlayUI(String json){

            Log.e("你l",json);
        }
        //提示已经没有数据
        @JavascriptInterface
        public void noData(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Marks the list as finished, so later pulls on the footer show no more data
                    // instead of calling onLoadMore.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            });
        }
        //停止刷新
        @JavascriptInterface
        public void RefreshStop(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ends both the refresh and the load-more animation, so the page can use this
                    // one call whichever gesture started the request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }
        //停止加载更多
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
        public String getUuid(){

            // Returns to the page whatever shand1.getAppLoginIdentity() yields; it runs on the
            // bridge thread without switching to the UI thread.
            return shand1.getAppLoginIdentity();
        }
        @JavascriptInterface
        public void jsVideoPuase(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls back into the page's closeVideo(). WebView methods have to run on the
                    // UI thread, so this goes through runOnUiThread.
                    web.loadUrl("javascript:closeVideo()");
                }
            });
        }
        @JavascriptInterface
        public void startWebActivity(final String url){
            // Opens MyWebActivity with the page-supplied url under "weburl", the same extra that
            // shouldOverrideUrlLoading uses.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(getActivity(),MyWebActivity.class);
                    intent.putExtra("weburl",url);
                    startActivity(intent);
                }
            });

        }
        @JavascriptInterface
        public void startMainActivity(){
            Intent intent=new Intent(getActivity(), GrzyZhenActivity.class);
            startActivity(intent);
        }
        //保存图片
        @JavascriptInterface
        public void svvePic(final String url){
            // The dialog is built on the UI thread because the bridge thread cannot create views.
            // Nothing is saved unless the user taps the positive button.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            final ColorDialog dialog=new ColorDialog(getActivity());
            dialog.setTitle("提示");
            dialog.setTitleTextColor("#252528");
            dialog.setContentText("               是否保存当前图片");
            dialog.setColor("#ffffff");
            dialog.setContentTextColor("#252528");
            dialog.setPositiveListener("确定",new ColorDialog.OnPositiveListener(){
                @Override
                public void onClick(ColorDialog dialog) {
                    // Passes the url to ImageUtli.returnBitMap and hands the resulting bitmap,
                    // under the name "img", to saveBmp2Gallery. Both calls run inside the click
                    // handler on the UI thread.
                    Bitmap bitmap=new ImageUtli().returnBitMap(url);
                    ImageUtli.saveBmp2Gallery(getActivity(),bitmap,"img");
                    dialog.dismiss();

                }
            }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    dialog.dismiss();
                }
            }).show();
                }
            });
        }
        //开启刷新
        @JavascriptInterface
        public void startRefresh(){
            Log.e("刷新", "startRefresh: " );
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Turns the pull-down gesture back on; this fragment itself never disables it.
                    refreshLayout.setEnableRefresh(true);
                }
            });

        }
        //开启加载跟多
        @JavascriptInterface
        public void startLoadMore(){
            Log.e("刷新", "startLoadMore: " );
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnableLoadMore(true);
                }
            });

        }
    }
}
