// Stand-in for the Zego live-streaming SDK (a cloud media service): result of sendRoomMessage.
package com.zego.zegoliveroom.callback.im;

public interface IZegoRoomMessageCallback {
    void onSendRoomMessage(int errorCode, String roomID, long messageID);
}
