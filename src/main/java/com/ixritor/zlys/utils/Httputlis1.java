package com.ixritor.zlys.utils;

import java.io.File;

/**
 * File uploads whose callers read the reply's JSON straight away: the upload goes through Httputlis,
 * and the JSON is taken out of the XML reply (see XmlParseUtil) before it reaches sucess, on the main
 * thread.
 */
public class Httputlis1 {

    private static Httputlis1 instance;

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
        Httputlis.getInstance().uploadPic(path, file, new Httputlis.Mycallbacks() {
            @Override
            public void sucess(String js) {
                String map = XmlParseUtil.xmlToMap(js);
                // Cuts "{content=" (9 characters) and the last "}" from "{content=JSON}", leaving
                // the JSON.
                callbacks.sucess(map.substring(9, map.length() - 1));
            }

            @Override
            public void error(String js) {
                // Failures pass through unchanged, as status text or as the exception message.
                callbacks.error(js);
            }
        });
    }
}
