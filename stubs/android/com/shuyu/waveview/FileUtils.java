// Stand-in for shuyu waveview (not served by any registry): where recordings go, and deleting one.
package com.shuyu.waveview;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** The recordings folder in the shared music folder, ending with a separator. */
    public static String getAppPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                + File.separator;
    }

    public static void deleteFile(String path) {
        if (path != null && !path.isEmpty()) {
            new File(path).delete();
        }
    }
}
