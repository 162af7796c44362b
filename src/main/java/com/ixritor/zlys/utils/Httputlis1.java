package com.ixritor.zlys.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * File uploads whose callers read the reply's JSON straight away: the file goes as the multipart
 * part "file" to the server address plus the path, and the JSON is taken out of the XML reply
 * (see XmlParseUtil) before it reaches sucess, on the main thread.
 */
public class Httputlis1 {

    private static Httputlis1 instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized Httputlis1 getInstance() {
        if (instance == null) {
            instance = new Httputlis1();
        }
        return instance;
    }

    public interface Mycallbacks {
        void sucess(String js);

        void error(String js);
    }

    public void uploadPic(String path, File file, final Mycallbacks callbacks) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(Httputlis.serverUrl() + path).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                String text = response.code() + " " + response.message();
                if (ok) {
                    String map = XmlParseUtil.xmlToMap(response.body().string());
                    text = map.substring(9, map.length() - 1);
                }
                response.close();
                final String result = text;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callbacks.sucess(result);
                        } else {
                            callbacks.error(result);
                        }
                    }
                });
            }
        });
    }
}
