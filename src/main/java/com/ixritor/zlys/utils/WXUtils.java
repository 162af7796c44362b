package com.ixritor.zlys.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat for sign-in and sharing.
 */
public class WXUtils {

    /** The app's WeChat app id; the first commit carries none. */
    private static final String APP_ID = "";

    /**
     * The WeChat API, registered with the app id.
     */
    public static IWXAPI reg(Context context) {
        // Every call builds and registers a new API object.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * True when WeChat is installed; otherwise tells the user so and returns false.
     */
    public static boolean success(Context context) {
        // Checks on a new registration each time.
        if (reg(context).isWXAppInstalled()) {
            return true;
        }
        Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        return false;
    }
}
