// Stand-in for the Zego live-streaming SDK (a cloud media service): users and messages of the room.
package com.zego.zegoliveroom.callback.im;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

public interface IZegoIMCallback {
    /** updateType 1: the full list of users already in the room, 2: users that came or left. */
    void onUserUpdate(ZegoUserState[] userList, int updateType);

    void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList);

    void onUpdateOnlineCount(String roomID, int onlineCount);

    void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList);
}
