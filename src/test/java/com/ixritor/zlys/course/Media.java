package com.ixritor.zlys.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/** The phone's gallery for these tests: a file that the picker hands back, and media of a given length. */
final class Media {

    private Media() {
    }

    /** Makes a file, lets the media player report {@code ms} for every file, and answers request {@code code} with it. */
    static File pick(Activity a, int code, String name, int ms) throws Exception {
        // The file goes in the app's cache directory, so a name that contains slashes ends up in
        // subfolders, which the next overload creates.
        return pick(a, code, new File(RuntimeEnvironment.getApplication().getCacheDir(), name), ms);
    }

    static File pick(Activity a, int code, File f, int ms) throws Exception {
        String name = f.getName();
        // This creates missing parent folders, so a file under a new subfolder can still be opened
        // for writing.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The file gets 2048 zero bytes so that it exists and is not empty. Its content is
            // never read as real media.
            out.write(new byte[2048]);
        }
        // The provider is global and ignores the data source. Every file reports {@code ms}, and
        // the last call to pick sets the length for all of them.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ms, 0));
        Uri uri = Uri.parse("content://gallery.test/picked/" + name);
        // The cursor only serves this uri. It always reports a first row, and any column maps to
        // index 0, which returns the path.
        shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int i) {
                return f.getAbsolutePath();
            }

            @Override
            public void close() {
            }
        });
        // The result arrives as if the picker had answered request {@code code}, so it must match
        // the code the activity asked with.
        shadowOf(a).callOnActivityResult(code, Activity.RESULT_OK, new Intent().setData(uri));
        return f;
    }
}
