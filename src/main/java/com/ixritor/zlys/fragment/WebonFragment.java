/*
 * Shows one web page inside a pull-to-refresh layout and links it to native screens in both
 * directions. initview looks up children of the view that initlayout inflated, and initdata and
 * initlinsenter use the fields initview sets, so the hooks must run in that order. initdata sets
 * up the WebView, loads the page and registers AndroidJs as the "Android" object. Pull gestures
 * call the page's AndroidDownRefresh and AndroidUpRefresh functions. The page calls back through
 * AndroidJs to stop spinners, open activities, save images or show the share popup, and link
 * clicks open MyWebActivity instead of navigating in place.
 */
package com.ixritor.zlys.fragment;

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
import android.widget.Toast;

import cn.refactor.lib.colordialog.ColorDialog;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.ShareUtils;
import com.ixritor.zlys.bean.WchatBean;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.utils.ImageUtli;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebonFragment extends BaseFragment {

    /**
     * The single WebView; refresh listeners, onPause and reEventBus also drive it by loading
     * javascript: URLs.
     */
    WebView web;

    Button start1;
    RefreshLayout refreshLayout;


    /**
     * Share popup content and window, built once in initview and reused by every Wxshare call from
     * the page.
     */
    View popview3;
    PopupWindow popWindow3;

    /**
     * Root view from initlayout; it stays null until initlayout runs, and initview reads its
     * children.
     */
    View view;

    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the returned view is attached by the caller.
        view = inflater.inflate(R.layout.weblaout, container, false);

        return view;
    }

    @Override
    public void error(String messgae) {

    }

    @Override
    public void persenter() {

    }

    @Override
    public void sucecess(Object object) {

    }

    @Override
    public void initview() {
        start1 = (Button) view.findViewById(R.id.start1);
        web = (WebView) view.findViewById(R.id.web);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);

        // The popup gets no parent layout; its size comes from the PopupWindow: full width,
        // content height.
        popview3 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share, null);
        popWindow3 = new PopupWindow(popview3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the soft keyboard pan the popup instead of resizing it.
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void initdata() {
        Log.e("你好", "initdata: 1");

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted only when origin is non-null and its host equals the
                // fixed site host; false as the last argument means the grant is not retained, so
                // the check runs again on the next request.
                callback.invoke(origin, origin != null && "www.webapp.example".equals(Uri.parse(origin).getHost()), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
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
                Log.e("Tag", url);
                Intent intent = new Intent(getActivity(), MyWebActivity.class);
                intent.putExtra("weburl", url);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Each page start shows the progress indicator, and onPageFinished below dismisses
                // it.
                showProgress(getActivity(), "加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(getActivity());

            }
        });
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);//解决图片不显示

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//注意安卓5.0以上的权限
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        // Cached resources are used even when expired, and the network is used only when nothing
        // is cached; start1's clearCache is what forces fresh content.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Enables localStorage and sessionStorage for the page scripts.
        web.getSettings().setDomStorageEnabled(true);
//      터치줌을 지원하게 만드는 설정 가능
        settings.setSupportZoom(true);

        settings.setUseWideViewPort(true);

        // Reflows text into a single column that fits the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setDisplayZoomControls(true);
        //加载需要显示的网页
        web.loadUrl("http://www.webapp.example/mobile/v2/circle_second.html");


        // Only a non-repeated back key is considered: it steps back through WebView history while
        // there is history. Otherwise false is returned so the host handles the key.
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                    if (web != null && web.canGoBack()) {
                        web.goBack();
                        return true;
                    }

                }
                return false;
            }
        });
        // Only the @JavascriptInterface methods of AndroidJs are reachable from the page as
        // window.Android; they run on a WebView background thread, not the UI thread.
        web.addJavascriptInterface(new AndroidJs(), "Android");
        start1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // true also deletes the cache files on disk, not just the in-memory cache.
                web.clearCache(true);

                Toast.makeText(getActivity(), "清除完成", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Bridge called by page scripts; methods that touch views hop to the UI thread with
     * runOnUiThread because calls arrive off the main thread.
     */
    public class AndroidJs {
       @JavascriptInterface
        public void stopplay(){
            // Posts the Integer 300 on the default bus; reEventBus in this class ignores it
            // because it reacts only to 159.
            EventBus.getDefault().post(300);
       }


        @JavascriptInterface
        public void noData() {

            // Marks the footer as having no more data, so later pull-ups no longer trigger
            // onLoadMore.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            });
        }

        @JavascriptInterface
        public void RefreshStop() {
            // Stops the pull-down spinner when the page reports that its refresh is done.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();//传入false表示刷新失败
                }
            });

        }


        @JavascriptInterface
        public void LoadMoreStop(boolean stop) {
            // 上啦加载停止
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The stop argument is not consulted; the footer always finishes with the
                    // default success state.
                    refreshLayout.finishLoadMore();//传入false表示加载失败

                }
            });

        }

        @JavascriptInterface
        public String getUuid() {
            // Returns getAppLoginIdentity() of shand1 straight to the calling script as a string,
            // with no thread switch.
            return shand1.getAppLoginIdentity();
        }


        @JavascriptInterface
        public void jsVideoPuase() {
            // 暂停视频播放
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's own closeVideo; loadUrl must run on the UI thread, hence
                    // the hop.
                    web.loadUrl("javascript:closeVideo()");
                }
            });
        }

        @JavascriptInterface
        public void startWebActivity(String ht) {
//          更多html5跳转
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MyWebActivity.class);
                    // ht is appended to the fixed base path, so "detail.html?id=5" opens
                    // ".../mobile/v2/detail.html?id=5".
                    intent.putExtra("weburl", "http://www.webapp.example/mobile/v2/" + ht);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void startMainActivity(String id) {
            //跳转个人专业
            Intent intent = new Intent(getActivity(), GrzyZhenActivity.class);
            // Opens GrzyZhenActivity with the page-supplied id as the "id" extra.
            intent.putExtra("id", id);

            startActivity(intent);
        }

        @JavascriptInterface
        public void svvePic(final String url) {
            //保存当前图片
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            // A confirm dialog is built on the UI thread; confirming fetches the bitmap for url
            // through ImageUtli and saves it to the gallery under the name "img", while cancelling
            // only dismisses.
            final ColorDialog dialog = new ColorDialog(getActivity());
            dialog.setTitle("提示");
            dialog.setTitleTextColor("#252528");
            // The leading spaces pad the message within the dialog's content area.
            dialog.setContentText("               是否保存当前图片");
            dialog.setColor("#ffffff");
            dialog.setContentTextColor("#252528");
            dialog.setPositiveListener("确定", new ColorDialog.OnPositiveListener() {
                @Override
                public void onClick(ColorDialog dialog) {
                    Bitmap bitmap = new ImageUtli().returnBitMap(url);

                    ImageUtli.saveBmp2Gallery(getActivity(), bitmap, "img");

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
        public void startRefresh() {
            Log.e("刷新", "startRefresh: ");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only re-enables the pull-down gesture; the listener in initlinsenter then
                    // forwards each pull to the page.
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
                    // Only re-enables pull-up loading; onLoadMore then forwards each pull-up to
                    // the page.
                    refreshLayout.setEnableLoadMore(true);
                }
            });

        }

        @JavascriptInterface
        public void Wxshare(String wxshare) {

            // Parsed on the bridge thread; a null or empty string yields null, so nothing is
            // shown, and malformed JSON makes Gson throw before the popup opens.
            final WchatBean wchatBean = new Gson().fromJson(wxshare, WchatBean.class);

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            if (wchatBean != null) {
                popWindow3.setContentView(popview3);
                popWindow3.setFocusable(true);
                // Focusable lets the popup take key input; it is anchored to the bottom of the
                // WebView.
                popWindow3.showAtLocation(web, Gravity.BOTTOM, 0, 0);
                ImageView hy = (ImageView) popview3.findViewById(R.id.iv_share_wx);
                ImageView pyq = (ImageView) popview3.findViewById(R.id.iv_share_wx_circle);
                Button cancal = (Button) popview3.findViewById(R.id.btn_cancel);
                RelativeLayout hy1 = (RelativeLayout) popview3.findViewById(R.id.hy);
                RelativeLayout pyq1 = (RelativeLayout) popview3.findViewById(R.id.pyq);


                // Listeners are set again on every call so they use this call's wchatBean, not one
                // from an earlier share.
                hy1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the first picture, or null when the list is null or empty; this
                        // option passes 0 as the scene argument and pyq1 passes 1.
                        ShareUtils.getInstance().shareUrlToWx(wchatBean.getHref(), wchatBean.getTitle(), wchatBean.getContent(), wchatBean.getPictures() == null || wchatBean.getPictures().isEmpty() ? null : wchatBean.getPictures().get(0), 0, null);
                        popWindow3.dismiss();
                    }
                });
                pyq1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.getInstance().shareUrlToWx(wchatBean.getHref(), wchatBean.getTitle(), wchatBean.getContent(), wchatBean.getPictures() == null || wchatBean.getPictures().isEmpty() ? null : wchatBean.getPictures().get(0), 1, null);
                        popWindow3.dismiss();
                    }
                });


                cancal.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void initlinsenter() {
        // Content moves 0.6 pixels per pixel dragged, which makes the pull feel heavier.
        refreshLayout.setDragRate(0.6f);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary);

        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The native spinner closes at once rather than waiting for the page, which
                // reloads its data itself after AndroidDownRefresh.
                refreshlayout.finishRefresh();//传入false表示刷新失败

                //    下拉刷新
                web.loadUrl("javascript:AndroidDownRefresh()");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Same pattern for pull-up: the footer finishes at once and AndroidUpRefresh tells
                // the page to append data.
                refreshlayout.finishLoadMore();//传入false表示加载失败
                //    上拉刷新
                web.loadUrl("javascript:AndroidUpRefresh()");
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops page video whenever the fragment pauses, so playback does not continue off screen.
        web.loadUrl("javascript:closeVideo()");
    }


    /**
     * Receives any posted object on the main thread; only an Integer equal to 159 stops page
     * video, and the instanceof check makes the unboxing cast safe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reEventBus(Object object) {
        if (object instanceof Integer) {
            if ((int) object == 159) {
                web.loadUrl("javascript:closeVideo()");

            }
        }
    }
}
