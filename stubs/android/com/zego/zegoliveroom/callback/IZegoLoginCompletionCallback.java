// Stand-in for the Zego live-streaming SDK (a cloud media service): result of ZegoLiveRoom.loginRoom.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    /** errorCode 0 on success, with the streams being published in the room. */
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
