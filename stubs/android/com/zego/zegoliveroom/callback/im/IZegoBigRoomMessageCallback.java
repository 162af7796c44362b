// Stand-in for the Zego live-streaming SDK (a cloud media service): result of sendBigRoomMessage.
package com.zego.zegoliveroom.callback.im;

public interface IZegoBigRoomMessageCallback {
    void onSendBigRoomMessage(int errorCode, String roomID, String messageID);
}
