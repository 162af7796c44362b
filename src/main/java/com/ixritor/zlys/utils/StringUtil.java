package com.ixritor.zlys.utils;

/**
 * Masks numbers for display.
 */
public class StringUtil {

    /**
     * 13812345678 as 138****5678.
     */
    public static String hidePhoneNo(String phone) {
        // Shorter numbers come back unmasked.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first 3 characters and everything from index 7 on, so longer text keeps its
        // extra tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A card number with only its last 4 digits shown, as **** **** **** 1234.
     */
    public static String hideCardNo(String card) {
        if (card == null || card.length() < 4) {
            return card;
        }
        return "**** **** **** " + card.substring(card.length() - 4);
    }
}
