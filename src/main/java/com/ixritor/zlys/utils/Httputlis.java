/*
 * Each public request method builds an OkHttp body and passes it to send. send puts the server
 * address in front of the path, posts the request asynchronously on the shared client and moves
 * the outcome to the main thread. posthttps and gethttp send the same form POST, while uploadPic
 * and send_photo build multipart forms. One lazily made instance holds the client and the handler
 * for all calls.
 */
package com.ixritor.zlys.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixritor.zlys.R;
import com.ixritor.zlys.application.ZlApplication;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. Requests go to the server address of R.string.server_url plus the given
 * path: form posts of the map's entries (the field "service" names the operation) and multipart
 * uploads with each file in a part named "file". The reply text (see XmlParseUtil) or the failure
 * reaches the callback on the main thread.
 */
public class Httputlis {

    /**
     * Created on the first getInstance call; the method is synchronized so that concurrent first
     * calls still make only one instance.
     */
    private static Httputlis instance;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs its callbacks on its own threads, so results are posted through this main-Looper
     * handler to reach callers on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized Httputlis getInstance() {
        if (instance == null) {
            instance = new Httputlis();
        }
        return instance;
    }

    public interface Mycallbacks {
        void sucess(String js);

        void error(String js);
    }

    public void posthttps(String url, Map<String, ?> map, Mycallbacks callbacks) {
        send(url, form(map), callbacks);
    }

    public void gethttp(String url, Map<String, ?> map, Mycallbacks callbacks) {
        // Sends a POST exactly like posthttps, not a GET.
        send(url, form(map), callbacks);
    }

    public void uploadPic(String path, File file, Mycallbacks callbacks) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        send(path, builder.build(), callbacks);
    }

    public void send_photo(String path, List<String> paths, Mycallbacks callbacks) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String p : paths) {
            File file = new File(p);
            // Every file uses the same part name "file", so n paths give n parts under that name,
            // each carrying its own file name. An empty list leaves no parts, and OkHttp's build
            // throws for a multipart body without parts.
            builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        send(path, builder.build(), callbacks);
    }

    static FormBody form(Map<String, ?> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // String.valueOf turns each value into text, so a null value is sent as "null".
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build();
    }

    static String serverUrl() {
        return ZlApplication.getContexta().getString(R.string.server_url);
    }

    private void send(String url, RequestBody body, final Mycallbacks callbacks) {
        Request request = new Request.Builder().url(serverUrl() + url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf keeps the text non-null; an exception without a message reports
                // "null".
                final String msg = String.valueOf(e.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.error(msg);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read here, on OkHttp's thread, because it must be read before the
                // close below. A non-2xx reply reports its code and reason instead, for example
                // "404 Not Found".
                final String text = ok ? response.body().string() : response.code() + " " + response.message();
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callbacks.sucess(text);
                        } else {
                            callbacks.error(text);
                        }
                    }
                });
            }
        });
    }
}
