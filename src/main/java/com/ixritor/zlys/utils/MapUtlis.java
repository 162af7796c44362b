package com.ixritor.zlys.utils;

import java.util.HashMap;

/**
 * Makes the request maps that the screens fill.
 */
public class MapUtlis {

    public static <V> HashMap<String, V> Map() {
        // A new mutable map on each call; its values become text through String.valueOf when sent.
        return new HashMap<>();
    }
}
