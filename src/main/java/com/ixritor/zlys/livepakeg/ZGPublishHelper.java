package com.ixritor.zlys.livepakeg;

import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;

/**
 * Camera preview and publishing of the anchor's stream.
 */
public class ZGPublishHelper {

    private static ZGPublishHelper zgPublishHelper;

    public static synchronized ZGPublishHelper sharedInstance() {
        if (zgPublishHelper == null) {
            zgPublishHelper = new ZGPublishHelper();
        }
        return zgPublishHelper;
    }

    private ZegoLiveRoom api() {
        return ZGBaseHelper.sharedInstance().getZegoLiveRoom();
    }

    public boolean startPreview(TextureView view) {
        // The view is set before startPreview so the first frames go to it.
        api().setPreviewView(view);
        return api().startPreview();
    }

    public void stopPreviewView() {
        // Preview is stopped before its view is cleared.
        api().stopPreview();
        api().setPreviewView(null);
    }

    public void setPublisherCallback(IZegoLivePublisherCallback callback) {
        api().setZegoLivePublisherCallback(callback);
    }

    /**
     * Publishes streamID in the logged-in room; the result also reaches the publisher callback.
     */
    public boolean startPublishing(String streamID, String title, int flag) {
        return api().startPublishing(streamID, title, flag);
    }

    /**
     * Publishes and then attaches extraInfo to the stream, so the viewers get it too.
     */
    public boolean startPublishing(String streamID, String title, int flag, String extraInfo) {
        // With && the extra info is skipped when publishing is refused. False if either step
        // fails, and a failed extra-info call leaves the stream publishing.
        return startPublishing(streamID, title, flag) && api().updateStreamExtraInfo(extraInfo);
    }

    public void stopPublishing() {
        api().stopPublishing();
    }
}
