// Stand-in for the Zego live-streaming SDK (a cloud media service): a user who came into or left a room.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID;
    public String userName;
    /** 1: came into the room, 2: left it. */
    public int updateFlag;
}
