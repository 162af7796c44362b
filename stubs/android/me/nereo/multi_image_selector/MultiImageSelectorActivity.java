// Stand-in for multi_image_selector (not served by any registry): a see-through activity that opens the platform's
// image picker (and camera) and answers its caller with the picked files' paths under EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    /** The picked paths, an ArrayList of String, in the result intent. */
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECT_COUNT = "max_select_count";
    /**
     * A boolean here, while the library passes an int single or multi mode.
     */
    static final String EXTRA_MULTI = "select_multi";
    static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTI, true));
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null) {
            paths.addAll(origin);
        }
        ArrayList<String> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(toPath(clip.getItemAt(i).getUri(), i));
            }
        } else if (data.getData() != null) {
            picked.add(toPath(data.getData(), 0));
        } else if (data.getParcelableExtra("data") instanceof Bitmap) {
            // A capture made without EXTRA_OUTPUT gives back only a small thumbnail bitmap, while
            // the library has the camera write the full photo to a file it supplies.
            picked.add(saveShot((Bitmap) data.getParcelableExtra("data")));
        }
        // Picks past the count are dropped silently here, while the library's own image grid
        // refuses further picks once the count is reached.
        for (String path : picked) {
            if (path != null && !paths.contains(path) && paths.size() < max) {
                paths.add(path);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    /** The camera's picture, when it comes back as a bitmap, kept as a JPEG in the cache. */
    private String saveShot(Bitmap shot) {
        File file = new File(getCacheDir(), "shot_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /** A file uri gives its path; content is read from the media store's file or copied to the cache. */
    private String toPath(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // Providers without a DATA column: the content is copied below.
        }
        File copy = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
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
