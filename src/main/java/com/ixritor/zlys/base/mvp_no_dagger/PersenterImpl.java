package com.ixritor.zlys.base.mvp_no_dagger;

import com.ixritor.zlys.base.mvp.IcontClass;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * The presenter that BaseActivity and BaseFragment create: each request method hands over to the
 * matching BasePersenter call. The maps are taken raw, as the screens fill them with String or
 * Object values alike. The screen is reached through a relay, so that a reply arriving after the
 * screen is gone (onDtach) is dropped instead of reaching a destroyed screen.
 */
public class PersenterImpl extends BasePersenter {

    private IcontClass.Iview view;

    @Override
    public void onAtach(IcontClass.Iview iView) {
        // Set before the relay is handed over, so a reply can reach the screen from the start.
        view = iView;
        // BasePersenter is given this relay, never the screen itself. Each reply checks view at
        // the moment it arrives.
        super.onAtach(new IcontClass.Iview() {
            @Override
            public void sucecess(Object o) {
                if (view != null) {
                    view.sucecess(o);
                }
            }

            @Override
            public void error(String desc) {
                if (view != null) {
                    view.error(desc);
                }
            }
        });
    }

    /**
     * Detaches the screen. BasePersenter's own onDtach is not called: it would leave the replies
     * still under way without a view to call.
     */
    @Override
    public void onDtach() {
        // Only the relay's target is cleared. A later onAtach points it at a new screen and hands
        // BasePersenter a fresh relay.
        view = null;
    }

    @Override
    public void gethttp(String url, Map partMap, Class clazz) {
        getp(url, partMap, clazz);
    }

    @Override
    public void posthttp(String url, Map partMap, Class clazz) {
        postp(url, partMap, clazz);
    }

    @Override
    public void postpublishs(String url, Map partMap, Class clazz) {
        postpublishp(url, partMap, clazz);
    }

    @Override
    public void deletehttp(String url, Map partMap, Class clazz) {
        deletep(url, partMap, clazz);
    }

    @Override
    public void puthttp(String url, File file, Class clazz) {
        putp(url, file, clazz);
    }

    @Override
    public void sendmessgehttp(String url, Map partMap, MultipartBody multipartBody, Class clazz) {
        sendMessgeP(url, partMap, multipartBody, clazz);
    }

    @Override
    public void sendPicp1(String url, List<String> list, Class clazz) {
        sendPicp(url, list, clazz);
    }
}
