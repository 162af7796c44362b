package com.ixritor.zlys.utils;

/**
 * Format checks of what users type in.
 */
public class zz {

    /** A mainland mobile number: 11 digits starting with 1[3-9]. */
    public static boolean isMobileNO(String text) {
        // String.matches must match the whole text, so the pattern needs no ^ or $ anchors. A null
        // text gives false rather than an exception.
        return text != null && text.matches("1[3-9]\\d{9}");
    }

    /** A password of 6 to 16 letters, digits or underscores. */
    public static boolean isPasswordNO(String text) {
        // Without UNICODE_CHARACTER_CLASS, \w is only [a-zA-Z0-9_], so Chinese characters or
        // spaces fail the check.
        return text != null && text.matches("\\w{6,16}");
    }

    /** A bank card number: 16 to 19 digits. */
    public static boolean isYhk(String text) {
        return text != null && text.matches("\\d{16,19}");
    }

    /** A resident identity card number: 15 digits, or 17 digits and a digit or X. */
    public static boolean isIdCardNum(String text) {
        // Only the length and the last character are checked. A lower-case x is accepted as well
        // as X.
        return text != null && text.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /** A passport number: a letter and 8 digits, or 5 to 17 letters and digits. */
    public static boolean isHz(String text) {
        return text != null && text.matches("[a-zA-Z]\\d{8}|[a-zA-Z0-9]{5,17}");
    }

    /** An officer's card number: a Chinese character or two, 字第, then 4 to 8 digits. */
    public static boolean isJgNum(String text) {
        // The closing 号 is optional, so "某字第1234" and "某字第1234号" both pass.
        return text != null && text.matches("[\\u4e00-\\u9fa5]{1,2}字第\\d{4,8}号?");
    }
}
