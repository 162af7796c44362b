package com.ixritor.zlys.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixritor.zlys.R;

/**
 * A small spinner dialog with a line of text; showMessage updates the text of the showing dialog.
 */
public class MyProgressDialog extends Dialog {

    private final TextView message;

    public MyProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.base_progress_dialog);
        // Looked up after setContentView, since before it findViewById finds nothing.
        message = findViewById(R.id.base_progress_message);
    }

    public void showMessage(String text) {
        message.setText(text);
        // Repeated calls only change the text; show runs only while the dialog is hidden.
        if (!isShowing()) {
            show();
        }
    }
}
