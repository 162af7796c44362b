package com.ixritor.zlys.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time conversions. The server sends its dates as XML Schema dateTime text, for example
 * 2026-12-13T19:51:53+08:00 (fractions of a second allowed); DateToXML and dealDateFormat turn such
 * text into the device's local time as "yyyy-MM-dd HH:mm:ss", whose first 16 characters are
 * "yyyy-MM-dd HH:mm".
 */
public class TimeUtlis {

    private static final String SHOW = "yyyy-MM-dd HH:mm:ss";

    /**
     * The XML date as "yyyy-MM-dd HH:mm:ss"; text that is no XML date comes back unchanged.
     */
    public static String DateToXML(String xmlDate) {
        try {
            return dealDateFormat(xmlDate);
        } catch (ParseException | RuntimeException e) {
            return xmlDate;
        }
    }

    /**
     * The XML date as "yyyy-MM-dd HH:mm:ss".
     */
    public static String dealDateFormat(String xmlDate) throws ParseException {
        String text = xmlDate.trim();
        // fractions of a second are dropped; a "Z" zone is written as an offset
        text = text.replaceFirst("\\.\\d+", "").replaceFirst("Z$", "+00:00");
        // XXX reads offsets written with a colon, such as +08:00.
        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(text);
        // Formatted in the device's default zone: 2026-12-13T19:51:53+08:00 shows as 2026-12-13
        // 11:51:53 on a UTC device.
        return new SimpleDateFormat(SHOW, Locale.US).format(date);
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimes() {
        return new SimpleDateFormat(SHOW, Locale.US).format(new Date());
    }

    /**
     * How long ago the "yyyy-MM-dd HH:mm:ss" time was: 刚刚, n分钟前, n小时前, n天前, or the date itself
     * after a month.
     */
    public static String getTimeAgo(String time) {
        Date date;
        try {
            date = new SimpleDateFormat(SHOW, Locale.US).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Division rounds down: 59 seconds ago is 0 minutes and shows as 刚刚, and so does any
        // future time.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        // From 30 days on, only the "yyyy-MM-dd" part is kept.
        return time.substring(0, 10);
    }

    /**
     * A length in seconds as "mm:ss".
     */
    public static String GetMinutes(int seconds) {
        // Minutes do not stop at 59: 3725 seconds gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A "yyyy-MM-dd hh:mm:ss:SSS" time in milliseconds, 0 when it cannot be read.
     */
    public static long fromDateStringToLong(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A length in milliseconds as "HH:mm:ss".
     */
    public static String generateTime(long millis) {
        long seconds = millis / 1000;
        // Hours do not stop at 23: 90,061,000 ms gives "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
