// Stand-in for multi_image_selector (not served by any registry): collects the caller's options and starts
// MultiImageSelectorActivity, which answers with the picked paths under EXTRA_RESULT ("select_result").
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {

    private boolean showCamera = true;
    private int count = 9;
    private boolean multi = true;
    private ArrayList<String> origin;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** Also offers the camera next to the gallery. */
    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    /** At most this many paths come back in multi mode. */
    public MultiImageSelector count(int max) {
        count = max;
        return this;
    }

    public MultiImageSelector single() {
        multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    /** Paths already chosen: in multi mode they stay chosen and the new picks follow them. */
    public MultiImageSelector origin(ArrayList<String> paths) {
        origin = paths;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, multi ? count : 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MULTI, multi);
        if (multi && origin != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, origin);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
