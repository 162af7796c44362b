/*
 * Shows a web page of personal courses inside a pull-to-refresh layout and links that page to
 * native screens. initlayout inflates the layout into view, and initview takes the WebView, the
 * refresh layout and the id argument from it. initdata then configures the WebView and loads the
 * page for that id, and initlinsenter wires the refresh gestures; each step needs the fields set
 * by the one before it. Pull gestures call JavaScript functions in the page, and the page answers
 * through the AndroidJs bridge to stop the spinners or to open player, publish, album and web
 * screens with values it passes as JSON.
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
import com.ixritor.zlys.bean.PmPulishBean;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.JyPlayActivityUI;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.PmPlayActivityUI;
import com.ixritor.zlys.myactivity.PublishActivityUI;
import com.ixritor.zlys.myactivity.ZhuanJiActivity;
import com.ixritor.zlys.utils.ImageUtli;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment hosting the course page; the error, sucecess and persenter hooks are left empty, so all
 * work happens in the init callbacks and the JavaScript bridge.
 */
public class ZyKtFragment extends BaseFragment {

    /**
     * Root view returned by initlayout; initview looks up its children here, so it must be set
     * first.
     */
    View view;

    WebView web;
    RefreshLayout refreshLayout;
    /**
     * Course id taken from the arguments; it stays null when no arguments were given, and string
     * concatenation then puts "null" into the page URL.
     */
    String id;
    Bundle bundle;

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.weblaout1, container, false);
        return view;
    }

    @Override
    public void initview() {
        web = (WebView) view.findViewById(R.id.web);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }


    }

    @Override
    public void error(String str) {

    }

    @Override
    public void sucecess(Object o) {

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
                // Grants geolocation only when the requesting origin parses to the course page's
                // host, and never remembers the choice (third argument false); a null origin is
                // refused before any parsing.
                callback.invoke(origin, origin != null && "www.course-site.example".equals(Uri.parse(origin).getHost()), false);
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
                // Every navigation the page starts opens in a separate MyWebActivity instead of
                // this WebView; returning true keeps the current page in place.
                Intent intent = new Intent(getActivity(), MyWebActivity.class);
                intent.putExtra("weburl", url);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress dialog opened on each page start is closed in onPageFinished below,
                // so every started load needs a finish to clear it.
                showProgress(getActivity(), "加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(getActivity());

            }
        });
        // JavaScript must be enabled for the Android bridge and for the javascript: calls made
        // elsewhere in this fragment to work.
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setBlockNetworkImage(false);    //允许加载网络图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许js弹出窗口
        settings.setAppCacheEnabled(true); //开启缓存模式
        // Cached copies are used even when expired, and the network is only used when nothing is
        // cached, so changes to the page may appear late.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web.getSettings().setDomStorageEnabled(true);
        settings.setSupportZoom(true);       //支持缩放
        settings.setUseWideViewPort(true);     //使用宽视口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);     //显示webview 缩放按钮
        // With no id argument this requests the page with id=null.
        web.loadUrl("http://www.course-site.example/ixritor/mobile/v2/personal_course.html?id=" + id);
        //返回键优先在网页内后退
        web.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first back press is handled, not auto-repeats; when the page has
                // history it steps back and consumes the key, otherwise false lets the host handle
                // back.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (web != null && web.canGoBack()) { //判断webview是否可返回
                        web.goBack();   // goBack()表示返回webView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });
        // Exposes AndroidJs to page script as the global object Android, so the page calls, for
        // example, Android.getUuid().
        web.addJavascriptInterface(new AndroidJs(), "Android");

    }

    /**
     * The page calls these JavascriptInterface methods on a WebView background thread, so the ones
     * that touch views post their work with runOnUiThread.
     */
    public class AndroidJs {
        @JavascriptInterface
        public void startWebActivity(final String url) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    Intent intent = new Intent(getActivity(), MyWebActivity.class);
                    intent.putExtra("weburl", url);
                    startActivity(intent);
                }
            });
        }
        @JavascriptInterface
        public void startMainActivity() {
            // Starts GrzyZhenActivity directly from the bridge thread, without posting to the UI
            // thread.
            Intent intent = new Intent(getActivity(),GrzyZhenActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void startLoadMore(){
            Log.e("刷新","startLoadMore: " );
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // Only enables load-more; the pull-up gesture then runs AndroidUpRefresh in
                    // the page, as wired in initlinsenter.
                    refreshLayout.setEnableLoadMore(true);
                }
            });
        }
        @JavascriptInterface
        public void startRefresh(){
            Log.e("刷新","startRefresh: " );
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    refreshLayout.setEnableRefresh(true);
                }
            });

        }
        @JavascriptInterface
        public void jsVideoPuase() {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                   // Runs the page's closeVideo function; WebView calls must run on the UI thread,
                   // hence the post.
                   web.loadUrl("javascript:closeVideo()");
                }
            });


        }
        @JavascriptInterface
        public void RefreshStop() {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // Ends both spinners, so a single call stops whichever gesture is active.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }
        @JavascriptInterface
        public void noData() {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // Ends loading and marks that no more data exists, so the footer stops
                    // offering load-more.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            });
        }
        @JavascriptInterface
        public void LoadMoreStop(){
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    refreshLayout.finishLoadMore();

                }
            });

        }

        @JavascriptInterface
        public String getUuid() {
            // Hands page script, as a string, whatever shand1.getAppLoginIdentity() returns.
            return shand1.getAppLoginIdentity();
        }

        @JavascriptInterface
        public void CoursePlayUI(final String str) {
            Log.e("你l", str);
            Gson gs = new Gson();
            // Gson maps the page's JSON onto the bean by its field names.
            CouserPlayBean couserPlayBean = gs.fromJson(str, CouserPlayBean.class);
            Intent i = new Intent(getActivity(), JyPlayActivityUI.class);
            // The path extra is added only for a non-empty replay URL, so a null or "" replay URL
            // starts the player with no path extra, while the other four extras are always sent,
            // even when null.
            if (couserPlayBean.getReplayUrl() != null && !couserPlayBean.getReplayUrl().equals("")) {
                i.putExtra("path", couserPlayBean.getReplayUrl());
            }
            i.putExtra("pic", couserPlayBean.getCover());
            i.putExtra("roomId", couserPlayBean.getRoomNo());
            i.putExtra("Id", couserPlayBean.getRoomId());
            i.putExtra("title", couserPlayBean.getTitle());
            startActivity(i);
        }

        @JavascriptInterface
        public void AuctionPlayUI(final String str) {
            Log.e("你l", str);
            Gson gs = new Gson();
            AuctionPlayBean auctionPlayBean = gs.fromJson(str, AuctionPlayBean.class);
            Intent i = new Intent(getActivity(), PmPlayActivityUI.class);
            // Same rule as CoursePlayUI: the auction player gets a path extra only when the replay
            // URL is non-empty.
            if (auctionPlayBean.getReplayUrl() != null && !auctionPlayBean.getReplayUrl().equals("")) {
                i.putExtra("path", auctionPlayBean.getReplayUrl());
            }
            i.putExtra("pic", auctionPlayBean.getCover());
            i.putExtra("roomId", auctionPlayBean.getRoomNo());
            i.putExtra("Id", auctionPlayBean.getRoomId());
            i.putExtra("title", auctionPlayBean.getTitle());
            startActivity(i);
        }

        /**
         * Only logs the JSON it receives and opens no screen.
         */
        @JavascriptInterface
        public void PlayUI(final String str) {
            Log.e("你l", str);


        }

        @JavascriptInterface
        public void AuctionPublish(final String str) {
            Log.e("你l2", str);
            Gson gs = new Gson();
            PmPulishBean bean = gs.fromJson(str, PmPulishBean.class);
            Intent i = new Intent(getActivity(), PublishActivityUI.class);
            i.putExtra("roomId", bean.getRoomNo());
            i.putExtra("Id", bean.getId());
            // Sends the fixed flag 3 together with the product fields, which are copied one by one
            // from the parsed bean.
            i.putExtra("flag", 3);
            i.putExtra("pro_cover", bean.getPro_cover());
            i.putExtra("pro_productName", bean.getPro_productName());
            i.putExtra("pro_content", bean.getPro_content());
            i.putExtra("pro_startPrice", bean.getPro_startPrice());
            i.putExtra("pro_markupPrice", bean.getPro_markupPrice());
            i.putExtra("pro_deposit", bean.getPro_deposit());
            i.putExtra("pro_id", bean.getPro_id());
            startActivity(i);
            // Posts the Integer 200 on the default EventBus after the publish screen is started;
            // subscribers that take an Integer receive it.
            EventBus.getDefault().post(200);
        }

        @JavascriptInterface
        public void startZj(final String str){
            Log.e("TAG", "startZj: " );
            Gson gson = new Gson();
            // Only the id and type from the JSON are forwarded to ZhuanJiActivity.
            DataBean  dataBean = gson.fromJson(str, DataBean.class);
            Intent i = new Intent(getActivity(),ZhuanJiActivity.class);
            i.putExtra("id",dataBean.getId());
            i.putExtra("type",dataBean.getType());
            startActivity(i);
        }
        @JavascriptInterface
        public void svvePic(final String url) {
            // Builds and shows the confirm dialog on the UI thread because the bridge call arrives
            // on another thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
            final ColorDialog dialog = new ColorDialog(getActivity());
            dialog.setTitle("提示");
            dialog.setTitleTextColor("#252528");
            dialog.setContentText("               是否保存当前图片");
            dialog.setColor("#ffffff");
            dialog.setContentTextColor("#252528");
            dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    // On confirm, ImageUtli fetches the image at url into a Bitmap and saves it to
                    // the gallery under the name "img", all inside the click callback and before
                    // the dialog closes.
                    Bitmap b = new ImageUtli().returnBitMap(url);
                    ImageUtli.saveBmp2Gallery(getActivity(), b, "img");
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

    }

    @Override
    public void initlinsenter() {
        // A rate of 0.6 makes the content move 60% of the finger's drag distance.
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // The refresh and load-more listeners only forward the gesture to the page; the native
        // spinners keep running until the page calls back through AndroidJs.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.e("是啊", "onRefresh: ");
                // Pull-down asks the page to reload through AndroidDownRefresh, and the spinner
                // runs until the page calls RefreshStop.
                web.loadUrl("javascript:AndroidDownRefresh()");
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.e("是啊11", "onRefresh: ");
                // Pull-up calls the page's AndroidUpRefresh, and the page ends it with
                // LoadMoreStop, RefreshStop or noData.
                web.loadUrl("javascript:AndroidUpRefresh()");
            }
        });

    }

    @Override
    public void persenter() {

    }


}
