package com.ixritor.zlys.live;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The other side of a room: a second live client in this process (the app's own client is a singleton), the
 * other phone of the tests and of the start command's step {@code other}.
 */
public class Other {
    /**
     * Each Other builds its own client, so it joins the room as a separate member beside the app's
     * singleton client.
     */
    public final ZegoLiveRoom client = new ZegoLiveRoom();
    /**
     * Every received room message is appended as "category content" plus a newline, in arrival
     * order, for tests to read back.
     */
    public final StringBuilder heard = new StringBuilder();
    private final String roomNumber;

    /** Joins the room as an anchor's (role 1) or a viewer's (role 2) phone does. */
    public Other(AppHost host, String roomNumber, int role) {
        this.roomNumber = roomNumber;
        client.initSDK(1, new byte[0], e -> { });
        client.setZegoIMCallback(new IZegoIMCallback() {
            public void onUserUpdate(ZegoUserState[] users, int type) { }
            public void onRecvRoomMessage(String room, ZegoRoomMessage[] messages) {
                for (ZegoRoomMessage m : messages) heard.append(m.messageCategory).append(' ').append(m.content).append('\n');
            }
            public void onUpdateOnlineCount(String room, int n) { }
            public void onRecvBigRoomMessage(String room, ZegoBigRoomMessage[] messages) { }
        });
        // The login result is ignored. When a host is given, settle() lets the login reach the
        // room before the caller goes on. Pass null when no app screen is running yet.
        client.loginRoom(roomNumber, role, (e, streams) -> { });
        if (host != null) host.settle();
    }

    /** Publishes its stream in the room with this extra info, as an anchor's phone does (ZGPublishHelper). */
    public void publish(AppHost host, String extraInfo) {
        client.startPublishing(roomNumber, "", 4);
        client.updateStreamExtraInfo(extraInfo);
        if (host != null) host.settle();
    }

    /** Sends a room message of this category (1 chat and room events, 4 gifts), as the live screens do. */
    public void send(AppHost host, int category, String content) {
        // Unlike the constructor and publish, this needs a non-null host, because settle()
        // delivers the message before the caller's assertions.
        client.sendRoomMessage(1, category, content, (e, id, seq) -> { });
        host.settle();
    }

    /** A chat line of the form the live screens send and read. */
    void say(AppHost host, String type, String name, String text) {
        // The values go into the JSON unescaped, so callers pass names and text with no quote or
        // backslash.
        send(host, 1, "{\"type\":\"" + type + "\",\"content\":{\"userName\":\"" + name
                + "\",\"userId\":\"9\",\"userLogo\":\"\",\"message\":\"" + text + "\"}}");
    }

    static StubServer server() {
        // Uses the port of the app's server_url resource, so the stub listens where the app sends
        // its requests.
        return StubServer.ensureStarted(java.net.URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    static Map<String, Object> row(String table, String key, Object value) {
        List<Map<String, Object>> rows = server().rows(table);
        // Scans from the newest row back and returns the latest match, or null. Comparing
        // String.valueOf lets a value of 3 match a stored "3".
        for (int i = rows.size() - 1; i >= 0; i--) if (String.valueOf(value).equals(String.valueOf(rows.get(i).get(key)))) return rows.get(i);
        return null;
    }
}
