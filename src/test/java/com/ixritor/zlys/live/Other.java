package com.ixritor.zlys.live;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The other side of a room: a second live client in this process (the app's own client is a singleton). */
class Other {
    final ZegoLiveRoom client = new ZegoLiveRoom();
    final StringBuilder heard = new StringBuilder();

    Other(AppHost host, String roomNumber, int role) {
        client.initSDK(1, new byte[0], e -> { });
        client.setZegoIMCallback(new IZegoIMCallback() {
            public void onUserUpdate(ZegoUserState[] users, int type) { }
            public void onRecvRoomMessage(String room, ZegoRoomMessage[] messages) {
                for (ZegoRoomMessage m : messages) heard.append(m.messageCategory).append(' ').append(m.content).append('\n');
            }
            public void onUpdateOnlineCount(String room, int n) { }
            public void onRecvBigRoomMessage(String room, ZegoBigRoomMessage[] messages) { }
        });
        client.loginRoom(roomNumber, role, (e, streams) -> { });
        if (host != null) host.settle();
    }

    /** A chat line of the form the live screens send and read. */
    void say(AppHost host, String type, String name, String text) {
        client.sendRoomMessage(1, 1, "{\"type\":\"" + type + "\",\"content\":{\"userName\":\"" + name
                + "\",\"userId\":\"9\",\"userLogo\":\"\",\"message\":\"" + text + "\"}}", (e, id, seq) -> { });
        host.settle();
    }

    /** One operation as another phone's app posts it to the server (a form: service=...&...). */
    static void post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url)).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        c.getInputStream().readAllBytes();
    }

    static StubServer server() {
        return StubServer.ensureStarted(java.net.URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    static Map<String, Object> row(String table, String key, Object value) {
        List<Map<String, Object>> rows = server().rows(table);
        for (int i = rows.size() - 1; i >= 0; i--) if (String.valueOf(value).equals(String.valueOf(rows.get(i).get(key)))) return rows.get(i);
        return null;
    }
}
