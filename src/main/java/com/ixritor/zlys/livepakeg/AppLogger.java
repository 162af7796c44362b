package com.ixritor.zlys.livepakeg;

import android.util.Log;

/**
 * Log lines of the live flow, tagged with the class they are about.
 */
public class AppLogger {

    private static AppLogger appLogger;

    /**
     * synchronized so that concurrent first calls still make only one instance.
     */
    public static synchronized AppLogger getInstance() {
        if (appLogger == null) {
            appLogger = new AppLogger();
        }
        return appLogger;
    }

    /**
     * format and args as in String.format.
     */
    public void i(Class<?> cls, String format, Object... args) {
        // Tag is the simple class name; a format that does not match args throws
        // IllegalFormatException.
        Log.i(cls.getSimpleName(), String.format(format, args));
    }
}
