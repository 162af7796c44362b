/*
 * Shows one web page from the app's host in a WebView inside a pull-to-refresh layout, and links
 * the page to native UI through an object exposed to JavaScript as "Android". Pulling down or up
 * calls the page's AndroidDownRefresh or AndroidUpRefresh functions, and the page reports back
 * through RefreshStop, LoadMoreStop and noData. Links followed inside the page open in
 * MyWebActivity instead of here. Sharing takes two routes. Wxshare shares the link supplied by the
 * page directly. Wxshare1 stores the title, content and cover, then posts a create_share_new
 * request, and sucecess finishes the share using the returned long URL and those stored fields.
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

import cn.refactor.lib.colordialog.ColorDialog;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixritor.zlys.R;
import com.ixritor.zlys.base.mvp_no_dagger.BaseFragment;
import com.ixritor.zlys.bean.LiveaBean;
import com.ixritor.zlys.bean.ShareUtils;
import com.ixritor.zlys.bean.WchatBean;
import com.ixritor.zlys.bean.WxShareBean;
import com.ixritor.zlys.bean.WxShareBean1;
import com.ixritor.zlys.giftutli.util.ThreadUtil;
import com.ixritor.zlys.myactivity.GrzyZhenActivity;
import com.ixritor.zlys.myactivity.LogingActivity;
import com.ixritor.zlys.myactivity.MyWebActivity;
import com.ixritor.zlys.myactivity.ShdzActivity;
import com.ixritor.zlys.utils.ImageUtli;
import com.ixritor.zlys.utils.MapUtlis;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public  class WebThreeFragment extends BaseFragment {
    WebView web;

    View view;
    RefreshLayout refreshLayout;
    PopupWindow popWindow3;   //分享
    View popview3;
    /**
     * titled, corver and content are written by Wxshare1 and read by sucecess when the share
     * response arrives; a later Wxshare1 call overwrites them before an earlier response is
     * handled.
     */
    String titled ;
    String corver ;
    String content ;
    String fxtitle;
    String fxcontent;
    @Override
    public View initlayout(LayoutInflater inflater, ViewGroup container) {
        // Kept in a field so initview can find the WebView and refresh layout on it.
        view = inflater.inflate(R.layout.weblaout, container, false);
        return view;
    }

    @Override
    public void initview() {
        web = (WebView) view.findViewById(R.id.web);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        popview3 = LayoutInflater.from(getActivity()).inflate(R.layout.pop_share, null);
        // One popup, full width and as tall as its content, serves both share routes; each call
        // swaps in fresh listeners.
        popWindow3 = new PopupWindow(popview3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These settings let the soft keyboard appear while the popup is shown, panning the window
        // instead of resizing it.
        popWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popWindow3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void initdata() {
        Log.e("你好", "initdata: 2" );
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only when the origin is non-null and its host equals the
                // app's own host; the final false means the decision is not remembered. For
                // example, an origin on any other host is denied every time it asks.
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
                Intent intent=new Intent(getActivity(), MyWebActivity.class);
                intent.putExtra("weburl",url);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A progress dialog is shown while each page loads and dismissed in
                // onPageFinished.
                showProgress(getActivity(), "加载中");
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                dismissProgress(getActivity());
            }



        });


        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        // A cached copy is used whenever one exists, even if it is stale, and the network is used
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //开启 DOM storage API 功能
        web.getSettings().setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        web.loadUrl("http://www.app-host.example/site/mobile/v2/news_second.html");
        web.setOnKeyListener(new View.OnKeyListener() {      //设置返回键的监听
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking for a repeat count of zero makes a held key act once. Returning false
                // when there is no history lets the back key reach the activity as usual.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) { //表示按返回键
                    if(web!=null && web.canGoBack()){
                        web.goBack();   //后退
                        return true;    //已处理
                    }
                }
                return false;
            }
        });

        // Exposes the AndroidJs instance to page scripts as window.Android. Only its
        // @JavascriptInterface methods can be called, and they run on a WebView background thread,
        // which is why methods that touch views switch with runOnUiThread.
        web.addJavascriptInterface(new AndroidJs(), "Android");

    }

    @Override
    public void persenter() {

    }

    /**
     * Each method is invoked by the page. Some post plain Integer events to the default EventBus,
     * some drive the refresh layout, and the rest open activities or the share popup.
     */
    public class AndroidJs {

        @JavascriptInterface
        public void stopplay() {
            // Posts the Integer 300; its meaning lies with whichever EventBus subscriber handles
            // Integer events.
            EventBus.getDefault().post(300);
        }

        @JavascriptInterface
        public void noData() {
            //没有数据了;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ends the load-more animation and marks the list as exhausted, so later
                    // pull-ups no longer trigger a load.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            });
        }

        @JavascriptInterface
        public void RefreshStop(boolean index) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                }
            });
        }

        @JavascriptInterface
        public void LoadMoreStop(boolean index) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishLoadMore();
                }
            });
        }

        @JavascriptInterface
        public void getVideo() {


        }

        @JavascriptInterface
        public void startWebActivity(String string) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), MyWebActivity.class);
                    // The page passes only a file name, which is appended to the app's mobile v2
                    // base path; for example "detail.html" becomes that base path followed by
                    // "detail.html".
                    intent.putExtra("weburl", "http://www.app-host.example/site/mobile/v2/"+string);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void getLatitude() {
        }

        @JavascriptInterface
        public String getUuid() {
            // Hands the page the login identity held by shand1, so the page can attach it to its
            // own requests.
            return shand1.getAppLoginIdentity();
        }

        @JavascriptInterface
        public void jsVideoPuase() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Calls the page's closeVideo function; loadUrl has to be called on the UI
                    // thread, hence the switch.
                    web.loadUrl("javascript:closeVideo()");
                }
            });
        }

        @JavascriptInterface
        public void startMainActivity(String id) {
            Intent intent = new Intent(getActivity(), GrzyZhenActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);


        }

        @JavascriptInterface
        public void getMPic(int i) {

        }

        @JavascriptInterface
        public void getPic() {

        }

        @JavascriptInterface
        public void wxPay(String s) {
            Log.e("我的", "wxPay: " + s);
        }

        @JavascriptInterface  //支付宝支付
        public void zfbPay(String s) {
            Log.e("你好", "zfbPay: " + s);
        }

        @JavascriptInterface
        public void finish() {
            Log.e("js方法", "finish: ");
            // Posts the Integer 100 for an EventBus subscriber to act on.
            EventBus.getDefault().post(100);
        }

        @JavascriptInterface
        public void svvePic(String url) {
            // The dialog is built on the UI thread because bridge calls arrive on a background
            // thread.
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
                    ImageUtli utli = new ImageUtli();
                    // The bitmap is obtained from the URL only after the user confirms, then
                    // stored through saveBmp2Gallery with the name "img".
                    Bitmap bitmap = utli.returnBitMap(url);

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
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnableRefresh(true);
                }
            });

        }

        @JavascriptInterface
        public void startLoadMore() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnableLoadMore(true);
                }
            });

        }

        @JavascriptInterface
        public void Wxshare(String on) {
            // The JSON is parsed on the bridge thread before switching threads; if parsing yields
            // null, no popup is shown.
            WchatBean bean = new Gson().fromJson(on, WchatBean.class);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
            if (bean != null) {
                popWindow3.setContentView(popview3);
                popWindow3.setFocusable(true);
                popWindow3.showAtLocation(web, Gravity.BOTTOM, 0, 0);
                ImageView iv_share_wx = popview3.findViewById(R.id.iv_share_wx);
                ImageView iv_share_wx_circle = popview3.findViewById(R.id.iv_share_wx_circle);
                Button btn_cancel = popview3.findViewById(R.id.btn_cancel);
                RelativeLayout hy = popview3.findViewById(R.id.hy);
                RelativeLayout pyq = popview3.findViewById(R.id.pyq);
                // hy shares with scene argument 0 and pyq with 1. Both use the first picture as
                // the thumbnail, or null when the list is null or empty.
                hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.getInstance().shareUrlToWx(bean.getHref(), bean.getTitle(), bean.getContent(), bean.getPictures() == null || bean.getPictures().isEmpty() ? null : bean.getPictures().get(0), 0, null);
                        popWindow3.dismiss();
                    }
                });
                pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtils.getInstance().shareUrlToWx(bean.getHref(), bean.getTitle(), bean.getContent(), bean.getPictures() == null || bean.getPictures().isEmpty() ? null : bean.getPictures().get(0), 1, null);
                        popWindow3.dismiss();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow3.dismiss();
                    }
                });

            }
                }
            });
        }


        @JavascriptInterface
        public void Wxshare1(String on) {
            Log.e("王五分享", on);
            // Unlike Wxshare, this route parses the JSON on the UI thread.
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    final LiveaBean livea = new Gson().fromJson(on, LiveaBean.class);
                    if (livea != null) {
                        // Stored in fields because the actual share happens later, in sucecess,
                        // once the server returns the long URL.
                        corver = livea.getCorver();
                        content = livea.getContent();
                        titled = livea.getTitle();
                        fxtitle = livea.getTitle();
                        fxcontent = livea.getContent();
                        popWindow3.setContentView(popview3);
                        popWindow3.setFocusable(true);
                        popWindow3.showAtLocation(web, Gravity.BOTTOM, 0, 0);
                        RelativeLayout closfx = popview3.findViewById(R.id.closfx);
                        ImageView iv_share_wx = popview3.findViewById(R.id.iv_share_wx);
                        ImageView iv_share_wx_circle = popview3.findViewById(R.id.iv_share_wx_circle);
                        Button btn_cancel = popview3.findViewById(R.id.btn_cancel);
                        RelativeLayout hy = popview3.findViewById(R.id.hy);
                        RelativeLayout pyq = popview3.findViewById(R.id.pyq);
                        hy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request names the room as subject_id, carries the share type
                                // and title, and sets share_location to "1" here and "2" for pyq.
                                // The response class, WxShareBean here and WxShareBean1 for pyq,
                                // is what tells sucecess which scene to share to.
                                HashMap<String, Object> map = MapUtlis.Map();
                                map.put("service", "create_share_new");
                                map.put("uuid", shand1.getAppLoginIdentity());
                                map.put("subject_id", livea.getRoomId());
                                map.put("type", livea.getShareType());
                                map.put("title", livea.getTitle());
                                map.put("share_location", "1");
                                persenterimpl.posthttp("", map, WxShareBean.class);

                                // The popup closes at once, before the response arrives; sucecess
                                // dismisses it again, which has no further effect.
                                popWindow3.dismiss();

                            }
                        });
                        pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, Object> map = MapUtlis.Map();
                                map.put("service", "create_share_new");
                                map.put("uuid", shand1.getAppLoginIdentity());
                                map.put("subject_id", livea.getRoomId());
                                map.put("type", livea.getShareType());
                                map.put("title", livea.getTitle());
                                map.put("share_location", "2");
                                persenterimpl.posthttp("", map, WxShareBean1.class);
                                popWindow3.dismiss();
                            }
                        });
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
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

        @JavascriptInterface
        public void startAaddress() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), ShdzActivity.class);
                    // ShdzActivity is started for a result, which comes back under request code
                    // 23.
                    startActivityForResult(intent, 23);
                }
            });

        }

        @JavascriptInterface
        public void startLoging() {

            // These flags clear the current task, so pressing back from the login screen does not
            // return to this page.
            Intent intent = new Intent(getActivity(), LogingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }


    }

    @Override
    public void sucecess(Object object) {
        // The response type picks the scene: WxShareBean shares with 0 and WxShareBean1 with 1,
        // and only when is_success equals "S". For example, tapping hy, then receiving a
        // WxShareBean with "S", shares the base path plus longUrl to scene 0, using the title,
        // content and cover stored by Wxshare1.
        if (object instanceof WxShareBean) {
            WxShareBean bean = (WxShareBean) object;
            if (bean.getIs_success().equals("S")) {
                ShareUtils.getInstance().shareUrlToWx("http://www.app-host.example/site/mobile/v2/" + bean.getLongUrl(), titled, content, corver, 0, null);
                popWindow3.dismiss();
            }
        }
        if (object instanceof WxShareBean1) {
            WxShareBean1 bean = (WxShareBean1) object;
            if (bean.getIs_success().equals("S")) {
                ShareUtils.getInstance().shareUrlToWx("http://www.app-host.example/site/mobile/v2/" + bean.getLongUrl(), titled, content, corver, 1, null);
                popWindow3.dismiss();
            }
        }

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void initlinsenter() {

     // The content moves 0.6 of the finger's drag distance.
     refreshLayout.setDragRate(0.6f);
     refreshLayout.setPrimaryColorsId(R.color.colorPrimary);
     refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
     refreshLayout.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(RefreshLayout refreshlayout) {
             // The animation is ended after 1.5 seconds whatever happens; the page's RefreshStop
             // call can end it earlier. The page then reloads its own data through
             // AndroidDownRefresh.
             refreshlayout.finishRefresh(1500);
             web.loadUrl("javascript:AndroidDownRefresh()");
         }
     });
     refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public void onLoadMore(RefreshLayout refreshlayout) {
             // The same 1.5-second limit applies to loading more, with LoadMoreStop or noData from
             // the page able to end it first.
             refreshlayout.finishLoadMore(1500);
             web.loadUrl("javascript:AndroidUpRefresh()");
         }
     });


    }
    //停止视屏连接

    @Override
    public void onPause(){
        super.onPause();
        // Closes any video in the page whenever the fragment pauses, so playback does not continue
        // while it is not in the foreground.
        web.loadUrl("javascript:closeVideo()");
    }



}
