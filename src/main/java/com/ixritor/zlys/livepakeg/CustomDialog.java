package com.ixritor.zlys.livepakeg;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ixritor.zlys.R;

/**
 * The one loading dialog of the live helpers: createDialog(message, activity) sets it up for that
 * activity and message, createDialog(activity) gives the same dialog back so that it can be
 * cancelled from a callback.
 */
public class CustomDialog extends Dialog {

    private static CustomDialog customDialog;
    private final Activity owner;
    private final TextView message;

    private CustomDialog(Activity activity) {
        super(activity);
        owner = activity;
        setContentView(R.layout.dialog_custom);
        // Only back or cancel() closes it, not a touch outside.
        setCanceledOnTouchOutside(false);
        message = findViewById(R.id.dialog_message);
    }

    public static CustomDialog createDialog(String msg, Activity activity) {
        CustomDialog dialog = createDialog(activity);
        // The message stays set for later createDialog(activity) calls on the same dialog.
        dialog.message.setText(msg);
        return dialog;
    }

    public static CustomDialog createDialog(Activity activity) {
        // A different activity gets a new dialog; the old one is cancelled first so it is not left
        // on the previous screen.
        if (customDialog == null || customDialog.owner != activity) {
            if (customDialog != null) {
                customDialog.cancel();
            }
            customDialog = new CustomDialog(activity);
        }
        return customDialog;
    }

    @Override
    public void show() {
        // Showing on a finishing activity can throw BadTokenException, so the call is skipped.
        if (!owner.isFinishing()) {
            super.show();
        }
    }
}
