/*
 * Loads the site's personal_ilived page for the fragment's "id" argument in a WebView that sits
 * inside a pull-to-refresh layout, and forwards pull-down and pull-up gestures to the page as
 * JavaScript calls. The base-class hooks form a chain. initlayout inflates the view, initview
 * finds the WebView, the refresh layout and the argument in it, initdata configures and loads the
 * page, and initlinsenter wires the gestures, so each step needs the one before it. The page
 * answers through the AndroidJs bridge registered as "Android". It uses the bridge to stop
 * spinners, save images, and open native playback, publishing, web and other screens from JSON it
 * sends.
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
import com.ixritor.zlys.bean.DataBean;
import com.ixritor.zlys.bean.PlayBean;
import com.ixritor.zlys.bean.PmPulishBean;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.JyPlayActivityUI;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.PlayActivityUI;
import com.ixritor.zlys.myactivity.PmPlayActivityUI;
import com.ixritor.zlys.myactivity.PublishActivityUI;
import com.ixritor.zlys.myactivity.ZhuanJiActivity;
import com.ixritor.zlys.utils.ImageUtli;

import org.greenrobot.eventbus.EventBus;

public class ZyLivesFragment extends BaseFragment {
    /**
     * Root view inflated in initlayout; initview looks up its children here, so initview only
     * works after initlayout has run.
     */
    View view;

    WebView web;
    RefreshLayout refreshLayout;
    Bundle bundle;
    /**
     * Read from the "id" argument; it stays null when the fragment has no arguments, and the
     * concatenation in initdata then sends the text null as the query value.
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
        refreshLayout=view.findViewById(R.id.refreshLayout);

        bundle=getArguments();
        if(bundle !=null){
            id=bundle.getString("id");
        }
    }

    @Override
    public void persenter() {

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
                callback.invoke(origin, origin != null && "www.app.example".equals(Uri.parse(origin).getHost()), false);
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
                // Every link the page navigates to opens in a new MyWebActivity under the "weburl"
                // extra, and returning true stops this WebView from loading it itself.
                Intent intent=new Intent(getActivity(),MyWebActivity.class);
                intent.putExtra("weburl",url);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Paired with dismissProgress in onPageFinished, so the loading dialog covers each
                // page load in this WebView.
                showProgress(getActivity(),"加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(getActivity());
            }
        });
        WebSettings settings=web.getSettings();
        // Needed for the page's own scripts as well as for the javascript: calls and the Android
        // bridge set up further down.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);// 解决图片不显示
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // that stricter mixed-content handling would block.
            settings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);//H5的缓存打开
        // A cached copy is used even when expired and the network is used only when nothing is
        // cached, so a revisit can show older content.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        web.getSettings().setDomStorageEnabled(true);
        settings.setSupportZoom(true); //支持缩放
        settings.setUseWideViewPort(true);//针对手机的适配。
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 让网页自适应屏幕宽度
        settings.setDisplayZoomControls(true);                                  // 显示缩放按钮


        // Worked example: an id of 42 loads personal_ilived.html?id=42; the value is appended as
        // is.
        web.loadUrl("https://www.app.example/app/mobile/v2/personal_ilived.html?id="+id);
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first event of a back press is consumed, and only while the WebView has
                // history, stepping back one page; otherwise false lets the host handle back. The
                // listener only receives keys while the WebView has focus.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (web != null && web.canGoBack()) {
                        web.goBack();
                        return true;
                    }
                }
                return false;

            }
        });
        web.addJavascriptInterface(new ZyLivesFragment.AndroidJs(), "Android");//添加js监听 这样html就能调用客户端
    }

    @Override
    public void initlinsenter() {
        // Worked example: a 100 px finger drag moves the header 60 px.
        refreshLayout.setDragRate(0.6f);//显示下拉高度/手指真实下拉高度=阻尼效果

        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);               //设置主题色
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));//设置加载更多的底部样式
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.e("是啊","onRefresh: " );
                // A pull-down only asks the page to reload through its AndroidDownRefresh
                // function; the header keeps spinning until the page calls RefreshStop back
                // through the bridge.
                web.loadUrl("javascript:AndroidDownRefresh()");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.e("是啊11","onRefresh: " );
                // The page's AndroidUpRefresh loads more; the footer keeps spinning until the page
                // calls LoadMoreStop, RefreshStop or noData.
                web.loadUrl("javascript:AndroidUpRefresh()");
            }
        });

    }

    @Override
    public void sucecess(Object data) {

    }

    @Override
    public void error(String title) {

    }


    public class AndroidJs {

        //图片保存

        @JavascriptInterface
        public void svvePic(final String path) {
            // The dialog has to be built on the UI thread, so the whole prompt is posted there;
            // path is final so the Runnable and listener can capture it.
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
                public void onClick(ColorDialog dialog) {
                    ImageUtli imageUtli=new ImageUtli();
                    // The page-supplied path is turned into a Bitmap by ImageUtli and saved to the
                    // gallery under the name img, all inside the click listener.
                    Bitmap bitmap=imageUtli.returnBitMap(path);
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

        @JavascriptInterface
        public void startRefresh(){
            Log.e("刷新","startRefresh: " );
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only re-enables the pull-down gesture; it does not start a refresh.
                    refreshLayout.setEnableRefresh(true );
                }
            });
        }


        @JavascriptInterface
        public void startLoadMore(){
            Log.e("刷新","startLoadMore: " );
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only re-enables pull-up loading; no load starts until the user pulls.
                    refreshLayout.setEnableLoadMore(true );
                }
            });
        }

        //有视频时去控制暂停

        @JavascriptInterface
        public void jsVideoPuase(){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's own closeVideo function; loadUrl has to run on the UI
                    // thread, hence the post.
                    web.loadUrl("javascript:closeVideo()");
                }
            });
        }

        @JavascriptInterface
        public String getUuid() {
            // Returns synchronously to the calling script whatever shand1.getAppLoginIdentity()
            // yields; no view is touched, so there is no UI-thread post.
            return shand1.getAppLoginIdentity();
        }

        @JavascriptInterface
        public void RefreshStop(){//刷新结束  必须在ui上
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ends both header and footer, so the page can use this one call after either
                    // gesture.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }

        @JavascriptInterface
        public void LoadMoreStop(){//加载更多结束
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMore();
                }
            });
        }

        @JavascriptInterface
        public void noData(){//没有更多数据
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ends the footer and puts it into its no-more-data state, rather than only
                    // stopping the spinner as LoadMoreStop does.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            });
        }

        //直播播放
        @JavascriptInterface
        public void PlayUI(String string) {

            Log.e("你l",string);
            Gson gson=new Gson();
            // Gson maps the page's JSON onto PlayBean; malformed JSON makes fromJson throw, and no
            // activity is started.
            PlayBean    playBean = gson.fromJson(string, PlayBean.class);

            Intent  intent=new Intent(getActivity(), PlayActivityUI.class);
            // Prefixing with "" makes every value a String extra, so a numeric room id of 7
            // arrives as "7" and a null field as "null".
            intent.putExtra("roomId",""+playBean.getRoomId());
            intent.putExtra("Id",""+playBean.getId());
            intent.putExtra("extPara1",""+playBean.getExtPara1());
            intent.putExtra("title",""+playBean.getTitle());

            // The path extra is added only for a non-empty path, so PlayActivityUI finds it absent
            // rather than empty.
            if ( playBean.getPath() != null&&!playBean.getPath().equals("")) {
                intent.putExtra("path",""+playBean.getPath());
            }

            startActivity(intent);
        }

        //课程
        @JavascriptInterface
        public void CoursePlayUI(String string) {
            Gson gson=new Gson();
            Log.e("你l",string);
            CouserPlayBean couserPlayBean = gson.fromJson(string, CouserPlayBean.class);



            Intent intent=new Intent(getActivity(), JyPlayActivityUI.class);
            // Same non-empty rule for the replay URL; the other extras keep the bean's own types
            // instead of being turned into strings.
            if ( couserPlayBean.getReplayUrl() != null&&!couserPlayBean.getReplayUrl().equals("")) {
                intent.putExtra("path",couserPlayBean.getReplayUrl());
            }
            intent.putExtra("pic",couserPlayBean.getCover());
            // Here roomId carries the room number and Id carries the room id, whereas PlayUI puts
            // getRoomId under roomId and getId under Id.
            intent.putExtra("roomId",couserPlayBean.getRoomNo());
            intent.putExtra("Id",couserPlayBean.getRoomId());
            intent.putExtra("title",couserPlayBean.getTitle());
            startActivity(intent);



        }

        //拍卖播放
        @JavascriptInterface
        public void AuctionPlayUI(String string) {
            Log.e("你l",string);
            Gson gson=new Gson();
            AuctionPlayBean auctionPlayBean = gson.fromJson(string, AuctionPlayBean.class);



            // Same extras and replay-URL rule as CoursePlayUI, but the screen opened is
            // PmPlayActivityUI.
            Intent intent=new Intent(getActivity(), PmPlayActivityUI.class);
            if ( auctionPlayBean.getReplayUrl() != null&&!auctionPlayBean.getReplayUrl().equals("")) {
                intent.putExtra("path",auctionPlayBean.getReplayUrl());
            }
            intent.putExtra("pic",auctionPlayBean.getCover());
            intent.putExtra("roomId",auctionPlayBean.getRoomNo());
            intent.putExtra("Id",auctionPlayBean.getRoomId());
            intent.putExtra("title",auctionPlayBean.getTitle());
            startActivity(intent);

        }

        //拍卖发布
        @JavascriptInterface
        public void AuctionPublish(String string) {
            Log.e("你l2",string);

            Gson gson=new Gson();
            PmPulishBean pmPulishBean = gson.fromJson(string, PmPulishBean.class);

            Intent intent=new Intent(getActivity(), PublishActivityUI.class);
            intent.putExtra("roomId",pmPulishBean.getRoomNo());
            intent.putExtra("Id",pmPulishBean.getId());
            // The int 3 goes under "flag" for PublishActivityUI to read alongside the pro_ fields
            // copied from the bean.
            intent.putExtra("flag",3);
            intent.putExtra("pro_cover",pmPulishBean.getPro_cover());
            intent.putExtra("pro_productName",pmPulishBean.getPro_productName());
            intent.putExtra("pro_content",pmPulishBean.getPro_content());
            intent.putExtra("pro_startPrice",pmPulishBean.getPro_startPrice());
            intent.putExtra("pro_markupPrice",pmPulishBean.getPro_markupPrice());
            intent.putExtra("pro_deposit",pmPulishBean.getPro_deposit());
            intent.putExtra("pro_id",pmPulishBean.getPro_id());
            startActivity(intent);
            // Posted on the default bus after startActivity as an Integer 200; only subscribers
            // whose event type accepts an Integer receive it.
            EventBus.getDefault().post(200);
        }

        //web页面
        @JavascriptInterface
        public void startWebActivity(final String url){
            // Opens url with the same "weburl" extra that shouldOverrideUrlLoading uses for
            // in-page links.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(getActivity(), MyWebActivity.class);
                    intent.putExtra("weburl",url);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void startMainActivity(){
            // Takes no data from the page and just opens GrzyZhenActivity.
            Intent intent = new Intent(getActivity(), GrzyZhenActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void startZj(String jsonData){
            Log.e("TAG", "startZj: ");

            Gson gson=new Gson();
            // Only id and type are read from the parsed DataBean and passed on under the same key
            // names.
            DataBean bean=gson.fromJson(jsonData,DataBean.class);

            Intent intent=new Intent(getActivity(), ZhuanJiActivity.class);
            intent.putExtra("id",bean.getId());
            intent.putExtra("type",bean.getType());
            startActivity(intent);
        }
    }
}
