// Stand-in for PictureSelector 2.x (not served by any registry): opens the platform's image picker for a result and
// turns the picker's reply into LocalMedia with local file paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Kept from create() so that obtainMultipleResult can read the picked content. */
    private static Context appContext;

    private final Activity activity;
    private int maxSelectNum = 1;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** More than one lets the platform picker return several images. */
    public PictureSelector maxSelectNum(int count) {
        maxSelectNum = count;
        return this;
    }

    /** Opens the picker; the activity's onActivityResult gets its reply under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked files of a picker reply, as local paths; empty when there is none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                String path = toPath(clip.getItemAt(i).getUri(), i);
                if (path != null) {
                    result.add(new LocalMedia(path));
                }
            }
        } else if (data.getData() != null) {
            String path = toPath(data.getData(), 0);
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    /** A file uri gives its path; content is read from the media store's file or copied to the cache. */
    private static String toPath(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.toString();
        }
        ContentResolver resolver = appContext.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // Providers without a DATA column: the content is copied below.
        }
        File copy = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
