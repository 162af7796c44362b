package com.ixritor.zlys.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches pictures and saves them to the gallery.
 */
public class ImageUtli {

    private Bitmap bitmap;

    /**
     * The picture at the address, null when it cannot be had. The screens call this on the main
     * thread, so the fetch runs on a worker thread that this waits for.
     */
    public Bitmap returnBitMap(final String url) {
        // Cleared first so a failed fetch returns null and not the previous picture.
        bitmap = null;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        try {
            // The network call cannot run on the main thread, so it runs on a worker thread and
            // join blocks the caller until it ends.
            thread.join();
        } catch (InterruptedException e) {
            // On interrupt the flag is set again and whatever bitmap is there so far, possibly
            // null, is returned.
            Thread.currentThread().interrupt();
        }
        return bitmap;
    }

    /**
     * Adds the picture to the gallery under the name and says whether that worked.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String name) {
        // insertImage gives null on failure, which picks the second message.
        String uri = bmp == null ? null : MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, name, null);
        Toast.makeText(context, uri != null ? "图片已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
