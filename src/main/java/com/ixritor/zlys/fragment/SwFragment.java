/*
 * Shows a personal library page from the shop site in a WebView inside a pull-to-refresh layout,
 * and acts on calls the page makes back into the app. initview reads the "id" argument, initdata
 * configures the WebView and loads the page for that id, and initlinsenter wires the refresh
 * gestures. Pulling down or up calls a script function in the page. The page then ends the spinner
 * by calling RefreshStop, LoadMoreStop or noData on the Android bridge. The bridge also lets the
 * page open playback, publishing, album and web screens from JSON it passes, save an image, and
 * read the login identity.
 */
package com.ixritor.zlys.fragment;

import android.annotation.SuppressLint;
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

public class SwFragment extends BaseFragment {
    View view;
    WebView web;
    Bundle bundle;
    String id;
    RefreshLayout refreshLayout;

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.weblaout1, container, false);
        return view;
    }

    @Override
    public void initview() {
        web = view.findViewById(R.id.web);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        bundle = getArguments();
        if (bundle != null) {
            // Without arguments id stays null, and string concatenation in initdata then requests
            // personal_library.html?id=null.
            id = bundle.getString("id");
        }

    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initdata() {
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            //配置权限（同样在WebChromeClient中实现）
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, origin != null && "www.shop.example".equals(Uri.parse(origin).getHost()), false);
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
                // Every link the user follows opens in a new MyWebActivity, passed as the "weburl"
                // extra. Returning true keeps this WebView on the library page.
                Intent intent = new Intent(getActivity(), MyWebActivity.class);
                intent.putExtra("weburl", url);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows a loading indicator for each page start. onPageFinished hides it again, so
                // starts and finishes stay paired.
                showProgress(getActivity(), "加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(getActivity());
            }
        });
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web.getSettings().setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        web.loadUrl("http://www.shop.example/app/mobile/v2/personal_library.html?id=" + id);

        //设置返回web上一页
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Goes back in page history and consumes the key while history exists. Otherwise
                // it returns false so the host handles back.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    // 表示按返回键 时的操作
                    if (web != null && web.canGoBack()) {
                        web.goBack();   //后退
                        return true;    //已处理
                    }
                }
                return false;
            }
        });
        web.addJavascriptInterface(new AndroidJs(), "Android");
    }

    /**
     * Methods here run when page script calls window.Android. They are called off the UI thread,
     * which is why those that touch views or the WebView post their work with runOnUiThread.
     */
    public class AndroidJs {
        @JavascriptInterface
        public void AuctionPublish(String json) {
            Log.e("你l2", json);
            PmPulishBean pulishBean = new Gson().fromJson(json, PmPulishBean.class);
            Intent intent = new Intent(getActivity(), PublishActivityUI.class);
            intent.putExtra("roomId", pulishBean.getRoomNo());
            intent.putExtra("Id", pulishBean.getId());
            intent.putExtra("flag", 3);
            intent.putExtra("pro_cover", pulishBean.getPro_cover());
            intent.putExtra("pro_productName", pulishBean.getPro_productName());
            intent.putExtra("pro_content", pulishBean.getPro_content());
            intent.putExtra("pro_startPrice", pulishBean.getPro_startPrice());
            intent.putExtra("pro_markupPrice", pulishBean.getPro_markupPrice());
            intent.putExtra("pro_deposit", pulishBean.getPro_deposit());
            intent.putExtra("pro_id", pulishBean.getPro_id());
            startActivity(intent);
            EventBus.getDefault().post(200);

        }

        @JavascriptInterface
        public void AuctionPlayUI(String json) {
            Log.e("你l", json);
            AuctionPlayBean playBean = new Gson().fromJson(json, AuctionPlayBean.class);
            Intent intent = new Intent(getActivity(), PmPlayActivityUI.class);
            // The "path" extra is added only for a non-null, non-empty replay URL, so for an empty
            // one the started activity finds no "path" at all. Note "roomId" carries getRoomNo and
            // "Id" carries getRoomId.
            if (playBean.getReplayUrl() != null && !playBean.getReplayUrl().equals("")) {
                intent.putExtra("path", playBean.getReplayUrl());
            }
            intent.putExtra("pic", playBean.getCover());
            intent.putExtra("roomId", playBean.getRoomNo());
            intent.putExtra("Id", playBean.getRoomId());
            intent.putExtra("title", playBean.getTitle());
            startActivity(intent);
        }

        @JavascriptInterface
        public void PlayUI(String json) {
            Log.e("你l", json);
        }

        @JavascriptInterface
        public void CoursePlayUI(String json) {
            Log.e("你l", json);
            CouserPlayBean playBean = new Gson().fromJson(json, CouserPlayBean.class);
            Intent intent = new Intent(getActivity(), JyPlayActivityUI.class);
            if (playBean.getReplayUrl() != null && !playBean.getReplayUrl().equals("")) {
                intent.putExtra("path", playBean.getReplayUrl());
            }
            intent.putExtra("pic", playBean.getCover());
            intent.putExtra("roomId", playBean.getRoomNo());
            intent.putExtra("Id", playBean.getRoomId());
            intent.putExtra("title", playBean.getTitle());
            startActivity(intent);
        }

        @JavascriptInterface
        public void startZj(String string) {
            Log.e("TAG", "startZj: ");
            DataBean zjBean = new Gson().fromJson(string, DataBean.class);
            Intent intent = new Intent(getActivity(), ZhuanJiActivity.class);
            intent.putExtra("id", zjBean.getId());
            intent.putExtra("type", zjBean.getType());
            startActivity(intent);
        }

        @JavascriptInterface
        public void noData() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            });
        }

        @JavascriptInterface
        public void RefreshStop() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }

        @JavascriptInterface
        public void LoadMoreStop() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMore();
                }
            });
        }

        @JavascriptInterface
        public String getUuid() {
            return shand1.getAppLoginIdentity();
        }

        @JavascriptInterface
        public void jsVideoPuase() {
            // WebView methods must run on the UI thread, so the page's closeVideo function is
            // invoked from a posted Runnable through a javascript: URL.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    web.loadUrl("javascript:closeVideo()");
                }
            });
        }

        @JavascriptInterface
        public void startWebActivity(final String url) {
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
        public void startMainActivity() {
            Intent intent = new Intent(getActivity(), GrzyZhenActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void svvePic(final String url) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ColorDialog confirmDialog = new ColorDialog(getActivity());
                    confirmDialog.setTitle("提示");
                    confirmDialog.setTitleTextColor("#252528");
                    confirmDialog.setContentText("               是否保存当前图片");
                    confirmDialog.setColor("#ffffff");
                    confirmDialog.setContentTextColor("#252528");
                    confirmDialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog confirmDialog) {
                            ImageUtli imageUtli = new ImageUtli();
                            Bitmap bitmap = imageUtli.returnBitMap(url);
                            ImageUtli.saveBmp2Gallery(getActivity(), bitmap, "img");
                            confirmDialog.dismiss();
                        }
                    }).setNegativeListener("取消", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog confirmDialog) {
                            confirmDialog.dismiss();
                        }
                    }).show();
                }
            });

        }

        @JavascriptInterface
        public void startRefresh() {
            Log.e("刷新", "startRefresh: ");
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
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnableLoadMore(true);
                }
            });
        }
    }

    @Override
    public void initlinsenter() {
        // A drag rate of 0.6 moves the content 0.6 pixels for each pixel the finger drags.
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.e("是啊", "onRefresh: ");
                // Refreshing is delegated to the page's AndroidDownRefresh function. The spinner
                // keeps running until the page calls RefreshStop.
                web.loadUrl("javascript:AndroidDownRefresh()");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.e("是啊11", "onRefresh: ");
                // Loading more is delegated to the page's AndroidUpRefresh function. The footer
                // keeps spinning until the page calls LoadMoreStop, RefreshStop or noData.
                web.loadUrl("javascript:AndroidUpRefresh()");
            }
        });
    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void error(String s) {

    }

    @Override
    public void persenter() {

    }
}
