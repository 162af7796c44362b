// Stand-in for the Zego live-streaming SDK (a cloud media service): publish quality report; the
// stand-in sends no media, so it never reports one.
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
}
