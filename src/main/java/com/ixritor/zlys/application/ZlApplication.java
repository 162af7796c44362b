package com.ixritor.zlys.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import com.igexin.sdk.PushManager;
import com.ixritor.zlys.service.DemoIntentService;
import com.ixritor.zlys.service.DemoPushService;
import com.ixritor.zlys.service.PlayerLink;

/**
 * The app's Application: keeps the app context and the small process-wide state that screens and
 * the music service share through static fields.
 */
public class ZlApplication extends Application {

    /**
     * Null until onCreate below has run.
     */
    public static Context mContext;
    /** The screen that last started an upload (UpVActivity). */
    public static Context mContext1;
    /** Items put in the cart since start, shown as the cart badge. */
    public static int number;
    /** Length in ms of the track that Myservice plays. */
    public static int endtimes;
    /** Play position in ms, stored by Myservice while it plays. */
    public static int position;
    /** Id of the chapter that Myservice plays; "-1" when none. */
    public static String seviceid = "-1";
    /** Upload progress text parts. */
    public static String s = "";
    public static String s1 = "";
    /** Set to 789 when a WeChat binding was asked for. */
    public static int wxBds;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, which a static field can hold for the process's life without
        // keeping a screen alive.
        mContext = getApplicationContext();
        // The screens hand file:// Uris to the camera and the cropper (BaseActivity.getTc,
        // cropPhoto), which the default policy of Android 7 and later refuses.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Getui: the push service, and the intent service that gets the client id and messages.
        PushManager.getInstance().initialize(this, DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
        // The chapter player's events reach Myservice through this link (service/PlayerLink).
        new PlayerLink(this);
    }

    public static Context getContexta() {
        return mContext;
    }

    /**
     * The sign-in preferences of the app.
     */
    public static SharedPreferences Loging() {
        // Throws NullPointerException if called before onCreate has set mContext.
        return mContext.getSharedPreferences("loging", Context.MODE_PRIVATE);
    }
}
