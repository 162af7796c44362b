package com.ixritor.zlys.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class APKVersionCodeUtils {

    /** The installed app's version name, "" when it cannot be read. */
    public String getVerName(Context context) {
        try {
            // Flags 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
