package com.ixritor.zlys.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.ixritor.zlys.application.ZlApplication;
import com.ixritor.zlys.utils.WXUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * Shares a web page to WeChat: scene 0 to a chat, 1 to the moments timeline.
 */
public class ShareUtils {

    private static ShareUtils shareUtils;

    /**
     * Lazily created single instance. synchronized keeps concurrent first calls from making two
     * instances.
     */
    public static synchronized ShareUtils getInstance() {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        return shareUtils;
    }

    /**
     * Shares url with its title and description; thumb is the picture shown with it, or when null
     * the picture at imageUrl. Without WeChat the user is told so and nothing is sent.
     */
    public void shareUrlToWx(String url, String title, String description, String imageUrl, int scene, Bitmap thumb) {
        Context context = ZlApplication.getContexta();
        if (!WXUtils.success(context)) {
            return;
        }
        // Runs off the main thread because Glide's submit().get() blocks, and Glide rejects that
        // call on the main thread. The method returns before anything is sent.
        new Thread(() -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(webpage);
            message.title = title;
            message.description = description;
            Bitmap picture = thumb;
            try {
                if (picture == null && imageUrl != null) {
                    // Fetched only when the caller passed no thumb. It blocks this thread until
                    // the picture loads or fails.
                    picture = Glide.with(context).asBitmap().load(imageUrl).submit(120, 120).get();
                }
            } catch (Exception e) {
                // A failed load is only logged. The page is still shared, just without a picture.
                Log.e("ShareUtils", "thumb: " + e);
            }
            if (picture != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Always scaled to 120x120, so a non-square picture is stretched. A JPEG at
                // quality 80 keeps thumbData small for WeChat's thumbnail size limit.
                Bitmap.createScaledBitmap(picture, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
                message.thumbData = out.toByteArray();
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp makes each transaction distinct per millisecond. Two shares in the
            // same millisecond would get the same id.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            req.scene = scene;
            // The outcome arrives only through WeChat's callback. Nothing here reports it.
            WXUtils.reg(context).sendReq(req);
        }).start();
    }
}
