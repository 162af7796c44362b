package com.ixritor.zlys.livepakeg;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;

/**
 * Holds the app's one live SDK client: initialises it, logs it into and out of a room and takes
 * the room callback. The live screens reach the client through getZegoLiveRoom().
 */
public class ZGBaseHelper {

    private static ZGBaseHelper zgBaseHelper;

    /**
     * Made with the helper. Every other helper reaches it through getZegoLiveRoom, so the app has
     * one client.
     */
    private final ZegoLiveRoom zegoLiveRoom = new ZegoLiveRoom();

    public static synchronized ZGBaseHelper sharedInstance() {
        if (zgBaseHelper == null) {
            zgBaseHelper = new ZGBaseHelper();
        }
        return zgBaseHelper;
    }

    /**
     * Starts the SDK; callback gets 0 on the main thread when it is ready. The views belong to the
     * calling screen, which LiveUtlis.run routes the room events to. False when the call is refused.
     */
    public boolean initZegoSDK(TextView usernumber, LinearLayout giftParent, Activity activity, long appID, byte[] appSign, boolean testEnv, IZegoInitSDKCompletionCallback callback) {
        // Set before initSDK so that this init uses the chosen environment.
        ZegoLiveRoom.setTestEnv(testEnv);
        return zegoLiveRoom.initSDK(appID, appSign, callback);
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        zegoLiveRoom.setZegoRoomCallback(callback);
    }

    /**
     * role 1 anchor, 2 audience. False when the SDK is not initialised.
     */
    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        return zegoLiveRoom.loginRoom(roomID, role, callback);
    }

    /**
     * After this, loginRoom is needed again before playing or publishing.
     */
    public void loginOutRoom() {
        zegoLiveRoom.logoutRoom();
    }

    /**
     * After this, initZegoSDK must run again before loginRoom.
     */
    public void unInitZegoSDK() {
        zegoLiveRoom.unInitSDK();
    }
}
