package com.ixritor.zlys.giftutli.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    /**
     * Bound to the main looper, so its posts run on the UI thread from any caller.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread: at once when called there, else as soon as it is free.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
