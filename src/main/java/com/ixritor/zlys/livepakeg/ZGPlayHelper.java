package com.ixritor.zlys.livepakeg;

import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Pulling a room's stream onto a view.
 */
public class ZGPlayHelper {

    private static ZGPlayHelper zgPlayHelper;

    public static synchronized ZGPlayHelper sharedInstance() {
        if (zgPlayHelper == null) {
            zgPlayHelper = new ZGPlayHelper();
        }
        return zgPlayHelper;
    }

    /**
     * Looked up on each call, so it always follows ZGBaseHelper's one client.
     */
    private ZegoLiveRoom api() {
        return ZGBaseHelper.sharedInstance().getZegoLiveRoom();
    }

    /**
     * False when the call is refused, e.g. outside a room.
     */
    public boolean startPlaying(String streamID, TextureView view) {
        return api().startPlayingStream(streamID, view);
    }

    /**
     * streamID must match the one given to startPlaying.
     */
    public void stopPlaying(String streamID) {
        api().stopPlayingStream(streamID);
    }
}
