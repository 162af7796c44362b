package com.ixritor.zlys.livepakeg;

import android.content.Context;

import com.ixritor.zlys.application.ZlApplication;

/**
 * The publisher's settings, kept in the app's preferences; each room a host opens starts from the defaults.
 */
public class PublishSettingActivityUI {

    public static void clearPublishConfig() {
        // Removes every publish_config key; apply() writes in the background and returns at once.
        ZlApplication.getContexta().getSharedPreferences("publish_config", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
