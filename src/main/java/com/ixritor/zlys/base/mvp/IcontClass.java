package com.ixritor.zlys.base.mvp;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * The MVP contract: the view gets parsed replies, the presenter turns requests into model calls,
 * the model does the network work and answers through CallBackss with the raw reply text.
 */
public interface IcontClass {

    interface Iview {
        /**
         * Gets the reply already parsed into the class given with the request.
         */
        void sucecess(Object o);

        void error(String desc);
    }

    interface Ipersenter {
        /**
         * BaseActivity attaches its screen before any request and detaches it in onDestroy.
         */
        void onAtach(Iview iView);

        void onDtach();

        /**
         * clazz is the class the reply text is parsed into.
         */
        void getp(String url, Map<String, Object> partMap, Class clazz);

        void postp(String url, Map<String, Object> partMap, Class clazz);

        void postpublishp(String url, Map<String, Object> partMap, Class clazz);

        void deletep(String url, Map<String, Object> partMap, Class clazz);

        /**
         * Sends one file, with no parameter map.
         */
        void putp(String url, File file, Class clazz);

        void sendMessgeP(String url, Map<String, Object> partMap, MultipartBody multipartBody, Class clazz);

        void sendPicp(String url, List<String> list, Class clazz);
    }

    interface Imodel {
        void getm(String url, Map<String, Object> map, CallBackss callback);

        void postm(String url, Map<String, Object> map, CallBackss callback);

        void putm(String pathUrl, File file, CallBackss callback);

        void sendPicm(String pathurl, List<String> filepaths, CallBackss callback);

        void deletem(String url, Map<String, Object> map, CallBackss callback);

        void sendMessgeM(String pathurl, Map<String, Object> map, MultipartBody body, CallBackss callback);

        void postpublishm(String url, Map<String, Object> map, CallBackss callback);
    }

    interface CallBackss {
        void sucecess(String result);

        void error(String msg);
    }
}
