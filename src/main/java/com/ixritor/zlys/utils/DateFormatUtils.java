package com.ixritor.zlys.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates as text for the date picker: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" with the time.
 */
public class DateFormatUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean withTime) {
        // A new formatter per call: SimpleDateFormat keeps state while working and must not be
        // shared across threads.
        return new SimpleDateFormat(withTime ? DATE_TIME : DATE, Locale.CHINA).format(timestamp);
    }

    /** The text's time in milliseconds, 0 when it cannot be read. */
    public static long str2Long(String text, boolean withTime) {
        try {
            // Text in the other form fails here, so callers can try each form in turn.
            return new SimpleDateFormat(withTime ? DATE_TIME : DATE, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
