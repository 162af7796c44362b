// Stand-in for the Zego live-streaming SDK (a cloud media service): a stream published in a room.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String userName;
    public String streamID;
    /** Text the publisher attached to the stream; "" when none. */
    public String extraInfo = "";
}
