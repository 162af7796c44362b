/*
 * Connects a view to a model for network requests. onAtach stores the view and creates a new
 * ModelImpl, each request method passes its arguments to the matching model call along with a
 * callback, and onDtach clears both references. On success every callback turns the raw reply into
 * a string, drops its first nine characters and its last one, parses the rest with Gson into the
 * caller's class and hands the object to the view. On failure the message goes to the view
 * unchanged. A request made before onAtach or after onDtach throws NullPointerException, because
 * imodel is null at those times.
 */
package com.ixritor.zlys.base.mvp_no_dagger;

import android.util.Log;

import com.google.gson.Gson;
import com.ixritor.zlys.base.mvp.IcontClass;
import com.ixritor.zlys.base.mvp.ModelImpl;
import com.ixritor.zlys.utils.XmlParseUtil;
import com.ixritor.zlys.utils.XmltoJson;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public abstract  class BasePersenter implements IcontClass.Ipersenter{
    /**
     * Each callback reads this when the reply arrives, so the view that receives the result is the
     * one attached at that moment, not the one attached when the request was sent.
     */
    private IcontClass.Iview  iview;
    private IcontClass.Imodel imodel;
    @Override
    public void onAtach(IcontClass.Iview iView) {
        this.iview=iView;
        // A new model instance is created on every attach, so attaching again replaces the
        // previous model.
        imodel=new ModelImpl();
    }

    @Override
    public void onDtach() {
        // Replies already in flight still run their callbacks after this, and those callbacks then
        // see iview as null.
        iview =null;
        imodel=null;
    }



    @Override
    public void getp(String url, Map<String, Object> partMap, final Class clazz) {

        imodel.getm(url, partMap, new IcontClass.CallBackss() {
            @Override
            public void sucecess(String result) {

                // strip the 9-character wrapper prefix and the trailing character
                String baseXMl = XmlParseUtil.xmlToMap(result);
                // Worked example: a converted string of 12 characters keeps indices 9 to 11 here
                // (3 characters), and the next line drops the last one, leaving 2. Any converted
                // string shorter than 10 characters makes one of the two substring calls throw
                // StringIndexOutOfBoundsException.
                String substring = baseXMl.substring(9);
                String json = substring.substring(0, substring.length() - 1);
                Log.e("我的", json);
                // Because clazz is a raw Class, the result is typed Object, and the view has to
                // cast it back to the class it asked for.
                Object o = new Gson().fromJson(json, clazz);
                // The reply can arrive after onDtach has set iview to null, and in that case this
                // check drops the parsed object.
                if (iview != null) {
                    iview.sucecess(o);
                }

            }

            @Override
            public void error(String msg) {
                // The failure message is handed over as received, with no conversion or trimming.
                iview.error(msg);
            }
        });


    }

    /**
     * Abstract GET entry point that each concrete subclass must implement.
     */
    public abstract void gethttp(String url, Map<String, Object> partMap, Class clazz);

    @Override
    public void postp(String url, Map<String, Object> partMap, final Class clazz) {


        imodel.postm(url, partMap, new IcontClass.CallBackss() {
            @Override
            public void sucecess(String result) {



                // Uses the same XmlParseUtil conversion and nine-plus-one trim as getp, but the
                // result comes from the model's POST call.
                String baseXMl = XmlParseUtil.xmlToMap(result);
                String substring = baseXMl.substring(9);
                String json = substring.substring(0, substring.length() - 1);
                Log.e("我的", json);
                Object o = new Gson().fromJson(json, clazz);
                iview.sucecess(o);

            }

            @Override
            public void error(String msg) {
                iview.error(msg);
            }
        });

    }

    public abstract void posthttp(String url, Map<String, Object> partMap, Class clazz);

    @Override
    public void postpublishp(String url, Map<String, Object> partMap, final Class clazz) {

        imodel.postpublishm(url, partMap, new IcontClass.CallBackss() {
            @Override
            public void sucecess(String result) {


                // Unlike getp and postp, this path converts the reply with XmltoJson.ToJson
                // instead of XmlParseUtil.xmlToMap, then applies the same trim.
                String ToJson = XmltoJson.ToJson(result);
                String substring = ToJson.substring(9);
                String json = substring.substring(0, substring.length() - 1);
                // The trailing "?" is added only to the log line, not to the string that Gson
                // parses.
                Log.e("我的", json + "?");
                Object o = new Gson().fromJson(json, clazz);
                iview.sucecess(o);

            }

            @Override
            public void error(String msg) {
                iview.error(msg);
            }
        });

    }

    public abstract void postpublishs(String url, Map<String, Object> partMap, Class clazz);

    @Override
    public void deletep(String url, Map<String, Object> partMap, final Class clazz) {

        // The reply is converted, trimmed and parsed exactly as in postpublishp.
        imodel.deletem(url, partMap, new IcontClass.CallBackss() {
            @Override
            public void sucecess(String result) {


                String ToJson = XmltoJson.ToJson(result);
                String substring = ToJson.substring(9);
                String json = substring.substring(0, substring.length() - 1);
                Log.e("我的", json + "?");
                Object o = new Gson().fromJson(json, clazz);
                iview.sucecess(o);


            }

            @Override
            public void error(String msg) {
                iview.error(msg);
            }
        });

    }

    public abstract void deletehttp(String url, Map<String, Object> partMap, Class clazz);

    @Override
    public void putp(String url, File file, final Class clazz) {
        // The model receives a File here instead of a parameter map, but the reply handling
        // matches the other XmltoJson paths.
        imodel.putm(url, file, new IcontClass.CallBackss() {

            @Override
            public void sucecess(String result) {

                String ToJson = XmltoJson.ToJson(result);
                String substring = ToJson.substring(9);
                String json = substring.substring(0, substring.length() - 1);
                Log.e("我的", json + "?");
                Object o = new Gson().fromJson(json, clazz);
                iview.sucecess(o);


            }

            @Override
            public void error(String msg) {
                iview.error(msg);
            }
        });
    }

    public abstract void puthttp(String url, File file, Class clazz);

    @Override
    public void sendMessgeP(String url, Map<String, Object> partMap, MultipartBody multipartBody, final Class clazz) {

        // Both the form map and a prebuilt MultipartBody go to the model in one call.
        imodel.sendMessgeM(url, partMap, multipartBody, new IcontClass.CallBackss() {
            @Override
            public void sucecess(String result) {


                String ToJson = XmltoJson.ToJson(result);
                String substring = ToJson.substring(9);
                String json = substring.substring(0, substring.length() - 1);
                Log.e("我的", json + "?");
                Object o = new Gson().fromJson(json, clazz);
                iview.sucecess(o);


            }

            @Override
            public void error(String msg) {
                iview.error(msg);
            }
        });
    }

    public abstract void sendmessgehttp(String url, Map<String, Object> partMap, MultipartBody multipartBody, Class clazz);


    @Override
    public void sendPicp(String url, List<String> list, final Class clazz) {


        // The list of strings is passed to the model as is, and the single reply is parsed into
        // one object of clazz.
        imodel.sendPicm(url, list, new IcontClass.CallBackss() {
            @Override
            public void sucecess(String result) {


                String ToJson = XmltoJson.ToJson(result);
                String substring = ToJson.substring(9);
                String json = substring.substring(0, substring.length() - 1);
                Log.e("我的", json + "?");
                Object o = new Gson().fromJson(json, clazz);
                iview.sucecess(o);


            }

            @Override
            public void error(String msg) {
                iview.error(msg);
            }
        });

    }

    /**
     * The name sendPicp1 differs from sendPicp, so this is a separate abstract method and not an
     * override of the concrete sendPicp above.
     */
    public abstract void sendPicp1(String url, List<String> list, Class clazz);
}
