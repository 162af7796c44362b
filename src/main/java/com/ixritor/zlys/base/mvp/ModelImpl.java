/*
 * Implements the model interface by passing each request to the Httputlis instance and relaying
 * its success or error string, unchanged, to the caller's CallBackss. Get, post, single-file
 * upload and multi-photo send forward this way; the remaining methods have empty bodies.
 */
package com.ixritor.zlys.base.mvp;

import android.util.Log;

import com.ixritor.zlys.utils.Httputlis;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ModelImpl implements IcontClass.Imodel {

    /**
     * Obtained once when the ModelImpl is constructed and shared by every request method below.
     */
    Httputlis instance = Httputlis.getInstance();

    @Override
    public void getm(String url,Map<String,Object> map, final IcontClass.CallBackss callback) {
        instance.gethttp(url,map, new Httputlis.Mycallbacks() {
            @Override
            public void sucess(String js) {
                callback.sucecess(js);
            }

            @Override
            public void error(String js) {
               callback.error(js);
            }
        });
    }

    @Override
    public void postm(String url,Map<String,Object> map, final IcontClass.CallBackss callback) {
        // Logged before the request is dispatched, so the entry appears whether or not the post
        // later succeeds.
        Log.e("MM","加载");
        instance.posthttps(url,map, new Httputlis.Mycallbacks() {
            @Override
            public void sucess(String js) {
                callback.sucecess(js);
            }

            @Override
            public void error(String js) {
                callback.error(js);
            }
        });
    }

    @Override
    public void putm(String pathUrl, File file, final IcontClass.CallBackss callback) {
        // The File object goes to uploadPic as given; the reply string is passed back through the
        // same success or error relay.
        instance.uploadPic(pathUrl, file, new Httputlis.Mycallbacks() {
            @Override
            public void sucess(String js) {
              callback.sucecess(js);
            }

            @Override
            public void error(String js) {
                callback.error(js);
            }
        });
    }

    @Override
    public void sendPicm(String pathurl, List<String> filepaths, final IcontClass.CallBackss callback) {
        // Files are named by path strings rather than File objects, unlike putm.
        instance.send_photo(pathurl, filepaths, new Httputlis.Mycallbacks() {
            @Override
            public void sucess(String js) {
              callback.sucecess(js);
            }

            @Override
            public void error(String js) {
                callback.error(js);
            }
        });
    }

    @Override
    public void deletem(String url, Map<String, Object> map, IcontClass.CallBackss callback) {

    }

    @Override
    public void sendMessgeM(String pathurl, Map<String, Object> map, MultipartBody body, IcontClass.CallBackss callback) {

    }

    @Override
    public void postpublishm(String url, Map<String, Object> map, IcontClass.CallBackss callback) {

    }
}
