package com.ixritor.zlys.livepakeg;

import android.content.Context;

import com.ixritor.zlys.application.ZlApplication;

/**
 * The viewer's play settings, kept in the app's preferences; each room a viewer enters starts from the defaults.
 */
public class PlaySettingActivityUI {

    public static void clearPlayConfig() {
        // Removes every play_config key; apply() writes in the background and returns at once.
        ZlApplication.getContexta().getSharedPreferences("play_config", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
