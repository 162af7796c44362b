package com.ixritor.zlys.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes pictures small enough to upload.
 */
public class BitmapUtil {

    /**
     * Writes the picture at the path, scaled to at most 1280 pixels a side and as JPEG of quality
     * 80, to a temporary file and gives that file's path (the original path if that fails).
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, so a large picture is not loaded just to be
        // measured.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles until the longer side fits: 4000x3000 takes sample 4 and decodes to 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Unreadable or non-image files come back as their own path.
        if (bitmap == null) {
            return path;
        }
        try {
            File out = File.createTempFile("compress", ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            return out.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }
}
