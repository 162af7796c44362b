// Stand-in for the Zego live-streaming SDK (a cloud media service): a room message.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
    public String fromUserID;
    public String fromUserName;
    public long messageID;
    public String content;
    public int messageType;
    public int messageCategory;
    public int messagePriority;
}
