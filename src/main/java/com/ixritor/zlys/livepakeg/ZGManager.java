package com.ixritor.zlys.livepakeg;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Short access to the live SDK client for camera and stream-info calls.
 */
public class ZGManager {

    /**
     * Holds no state; every call of api() gives the same client.
     */
    private static ZGManager zgManager;

    public static synchronized ZGManager sharedInstance() {
        if (zgManager == null) {
            zgManager = new ZGManager();
        }
        return zgManager;
    }

    /**
     * The same client that ZGBaseHelper initialises and logs in.
     */
    public ZegoLiveRoom api() {
        return ZGBaseHelper.sharedInstance().getZegoLiveRoom();
    }
}
