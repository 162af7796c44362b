package com.ixritor.zlys.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixritor.zlys.AppHost;
import com.ixritor.zlys.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.StubServer;

/** What the wallet tests do on the phone: sign a seed user in from the start, type, read; and what other phones send. */
final class Phone {

    static final String ME = "13800000001";

    static StubServer server() {
        // The stub listens on the port of the app's own server_url, so the app's requests reach
        // it.
        return StubServer.ensureStarted(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    /** A fresh server, the app started from its launcher, signed in with the password, on the 我的 tab. */
    static AppHost signIn(String phone) {
        // Reset first so each test starts from the seed data, whatever earlier tests changed.
        server().reset();
        AppHost h = AppHost.launch();
        // Each step waits for replies so the next view lookup sees the screen they bring.
        h.waitReplies();
        h.type("ed_phone", phone);
        // The tests sign every seed user in with this password.
        h.type("ed_pwd", "abc12345");
        h.tap("start_loging");
        h.waitReplies();
        h.tap("我的");
        h.waitReplies();
        return h;
    }

    static void tap(AppHost h, String idOrText) {
        h.tap(idOrText);
        h.waitReplies();
    }

    static String text(AppHost h, String id) {
        return ((TextView) h.find(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into a view of a popup window that the top screen keeps in a field, and taps its button. */
    static void popup(AppHost h, String field, int editId, String text, int buttonId) throws Exception {
        // Found by field name, so renaming that field in the screen breaks these tests.
        java.lang.reflect.Field f = h.top().getClass().getDeclaredField(field);
        f.setAccessible(true);
        View pop = (View) f.get(h.top());
        ((EditText) pop.findViewById(editId)).setText(text);
        pop.findViewById(buttonId).performClick();
        h.waitReplies();
    }

    static String lastUrl(AppHost h) {
        // The first WebView in the top screen's view tree.
        return shadowOf(AppHost.first(h.top().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    static Map<String, Object> user(String phone) {
        for (Map<String, Object> u : server().rows("users")) if (phone.equals(u.get("phone"))) return u;
        // Null for an unknown phone; postAs then throws NullPointerException.
        return null;
    }

    /** Signs {@code phone} in on another phone and sends one operation as that phone's app would (name, value, ...). */
    static void postAs(String phone, String... fields) throws Exception {
        // A new sign-in for this phone signs the app's session out, as WalletTest shows with the
        // refused refresh.
        send("service", "login_user", "operationType", "1", "loginType", "1", "phone", phone, "password", "abc12345");
        String[] all = java.util.Arrays.copyOf(fields, fields.length + 2);
        all[fields.length] = "uuid";
        // Read after that sign-in, so the uuid is the new one.
        all[fields.length + 1] = (String) user(phone).get("appLoginIdentity");
        send(all);
    }

    private static void send(String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields go in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException. Only
        // values are URL-encoded.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply finishes the request before returning; an error status throws
        // IOException here.
        c.getInputStream().readAllBytes();
        c.disconnect();
    }

    private Phone() {
    }
}
