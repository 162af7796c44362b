// Stand-in for the Zego live-streaming SDK (a cloud media service): result of ZegoLiveRoom.initSDK.
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    /** 0 when the SDK is ready. */
    void onInitSDK(int errorCode);
}
