// Stand-in for the Zego live-streaming SDK (a cloud media service and renderer): rooms live in a
// static in-process registry; logins, streams and messages reach the other clients of the same room.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One client of the live service. Callbacks run on the main thread. A client does not receive its
 * own messages or its own stream events; every other client logged into the same room does.
 * No audio or video is captured, sent or rendered.
 */
public class ZegoLiveRoom {
    private static final Map<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int lastUser;
    private static long lastMessageID;

    private final String userID;
    private boolean inited;
    private String roomID;
    private ZegoStreamInfo publishedStream;
    private String extraInfo = "";
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private IZegoLivePublisherCallback publisherCallback;

    public ZegoLiveRoom() {
        synchronized (ROOMS) {
            // IDs are made up per client here, counting from zego_user_1, and the user name is the
            // same string. The Zego SDK instead takes both from the static setUser call made
            // before initSDK.
            userID = "zego_user_" + (++lastUser);
        }
    }

    /** No separate test environment here. */
    public static void setTestEnv(boolean testEnv) {
    }

    /** Nothing is decoded. */
    public static void requireHardwareDecoder(boolean require) {
    }

    /**
     * appID and appSign are ignored here, and onInitSDK always reports 0. The Zego SDK checks them
     * with its service and reports an error code when they are rejected.
     */
    public boolean initSDK(long appID, byte[] appSign, IZegoInitSDKCompletionCallback callback) {
        inited = true;
        MAIN.post(() -> callback.onInitSDK(0));
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        inited = false;
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    /** role 1: anchor, 2: audience. Joining leaves the room this client was in. */
    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        if (!inited || roomID == null) {
            return false;
        }
        logoutRoom();
        List<ZegoStreamInfo> streams = new ArrayList<>();
        List<ZegoUserState> present = new ArrayList<>();
        List<ZegoLiveRoom> others;
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            if (members == null) {
                members = new ArrayList<>();
                ROOMS.put(roomID, members);
            }
            others = new ArrayList<>(members);
            for (ZegoLiveRoom member : others) {
                present.add(member.userState(1));
                if (member.publishedStream != null) {
                    streams.add(copy(member.publishedStream));
                }
            }
            members.add(this);
            this.roomID = roomID;
        }
        ZegoStreamInfo[] streamList = streams.toArray(new ZegoStreamInfo[0]);
        MAIN.post(() -> callback.onLoginCompletion(0, streamList));
        if (!present.isEmpty()) {
            ZegoUserState[] all = present.toArray(new ZegoUserState[0]);
            MAIN.post(() -> {
                if (imCallback != null) imCallback.onUserUpdate(all, 1);
            });
        }
        ZegoUserState[] came = {userState(1)};
        for (ZegoLiveRoom other : others) {
            MAIN.post(() -> {
                if (other.imCallback != null) other.imCallback.onUserUpdate(came, 2);
            });
        }
        return true;
    }

    public boolean logoutRoom() {
        if (roomID == null) {
            return true;
        }
        stopPublishing();
        List<ZegoLiveRoom> others = others();
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            members.remove(this);
            if (members.isEmpty()) {
                ROOMS.remove(roomID);
            }
            roomID = null;
            extraInfo = "";
        }
        ZegoUserState[] left = {userState(2)};
        for (ZegoLiveRoom other : others) {
            MAIN.post(() -> {
                if (other.imCallback != null) other.imCallback.onUserUpdate(left, 2);
            });
        }
        return true;
    }

    /** Reaches onRecvRoomMessage of the other clients in the room; false when not in a room. */
    public boolean sendRoomMessage(int type, int category, String content, IZegoRoomMessageCallback callback) {
        String room = roomID;
        if (room == null) {
            return false;
        }
        ZegoRoomMessage message = new ZegoRoomMessage();
        synchronized (ROOMS) {
            message.messageID = ++lastMessageID;
        }
        message.fromUserID = userID;
        message.fromUserName = userID;
        message.content = content;
        message.messageType = type;
        message.messageCategory = category;
        message.messagePriority = 2;
        ZegoRoomMessage[] list = {message};
        for (ZegoLiveRoom other : others()) {
            MAIN.post(() -> {
                if (other.imCallback != null) other.imCallback.onRecvRoomMessage(room, list);
            });
        }
        if (callback != null) {
            MAIN.post(() -> callback.onSendRoomMessage(0, room, message.messageID));
        }
        return true;
    }

    /** Reaches onRecvBigRoomMessage of the other clients in the room; false when not in a room. */
    public boolean sendBigRoomMessage(int type, int category, String content, IZegoBigRoomMessageCallback callback) {
        String room = roomID;
        if (room == null) {
            return false;
        }
        ZegoBigRoomMessage message = new ZegoBigRoomMessage();
        synchronized (ROOMS) {
            message.messageID = String.valueOf(++lastMessageID);
        }
        message.fromUserID = userID;
        message.fromUserName = userID;
        message.content = content;
        message.messageType = type;
        message.messageCategory = category;
        ZegoBigRoomMessage[] list = {message};
        for (ZegoLiveRoom other : others()) {
            MAIN.post(() -> {
                if (other.imCallback != null) other.imCallback.onRecvBigRoomMessage(room, list);
            });
        }
        if (callback != null) {
            MAIN.post(() -> callback.onSendBigRoomMessage(0, room, message.messageID));
        }
        return true;
    }

    /** Adds the stream to the room: the others get onStreamUpdated 2001. */
    public boolean startPublishing(String streamID, String title, int flag) {
        String room = roomID;
        if (room == null || streamID == null) {
            return false;
        }
        ZegoStreamInfo stream = new ZegoStreamInfo();
        stream.userID = userID;
        stream.userName = userID;
        stream.streamID = streamID;
        stream.extraInfo = extraInfo;
        synchronized (ROOMS) {
            publishedStream = stream;
        }
        notifyStreams(2001, copy(stream));
        MAIN.post(() -> {
            if (publisherCallback != null) publisherCallback.onPublishStateUpdate(0, streamID, new HashMap<>());
        });
        return true;
    }

    /** Removes the stream from the room: the others get onStreamUpdated 2002. */
    public boolean stopPublishing() {
        ZegoStreamInfo stream;
        synchronized (ROOMS) {
            stream = publishedStream;
            publishedStream = null;
        }
        if (stream != null) {
            notifyStreams(2002, stream);
        }
        return true;
    }

    /** Sets the published stream's extra info (kept for the next publish otherwise). */
    public boolean updateStreamExtraInfo(String extraInfo) {
        if (roomID == null) {
            return false;
        }
        ZegoStreamInfo stream = null;
        synchronized (ROOMS) {
            this.extraInfo = extraInfo == null ? "" : extraInfo;
            if (publishedStream != null) {
                publishedStream.extraInfo = this.extraInfo;
                stream = copy(publishedStream);
            }
        }
        if (stream != null) {
            String room = roomID;
            ZegoStreamInfo[] list = {stream};
            for (ZegoLiveRoom other : others()) {
                MAIN.post(() -> {
                    if (other.roomCallback != null) other.roomCallback.onStreamExtraInfoUpdated(list, room);
                });
            }
        }
        return true;
    }

    /** Pulling needs a room; nothing is drawn on the view. */
    public boolean startPlayingStream(String streamID, Object view) {
        return roomID != null && streamID != null;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    public boolean setPreviewView(Object view) {
        return true;
    }

    public boolean startPreview() {
        return inited;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean setFrontCam(boolean front) {
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        return true;
    }

    public boolean enableBeautifying(int feature) {
        return true;
    }

    public boolean setPolishStep(float step) {
        return true;
    }

    public boolean setPolishFactor(float factor) {
        return true;
    }

    public boolean setWhitenFactor(float factor) {
        return true;
    }

    public boolean setSharpenFactor(float factor) {
        return true;
    }

    public boolean setFilter(int filter) {
        return true;
    }

    private void notifyStreams(int type, ZegoStreamInfo stream) {
        String room = roomID;
        ZegoStreamInfo[] list = {stream};
        for (ZegoLiveRoom other : others()) {
            MAIN.post(() -> {
                if (other.roomCallback != null) other.roomCallback.onStreamUpdated(type, list, room);
            });
        }
    }

    private List<ZegoLiveRoom> others() {
        synchronized (ROOMS) {
            List<ZegoLiveRoom> others = new ArrayList<>();
            List<ZegoLiveRoom> members = roomID == null ? null : ROOMS.get(roomID);
            if (members != null) {
                others.addAll(members);
                others.remove(this);
            }
            return others;
        }
    }

    private static ZegoStreamInfo copy(ZegoStreamInfo stream) {
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.userID = stream.userID;
        info.userName = stream.userName;
        info.streamID = stream.streamID;
        info.extraInfo = stream.extraInfo;
        return info;
    }

    private ZegoUserState userState(int flag) {
        ZegoUserState state = new ZegoUserState();
        state.userID = userID;
        state.userName = userID;
        state.updateFlag = flag;
        return state;
    }
}
