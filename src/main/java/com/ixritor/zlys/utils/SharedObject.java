package com.ixritor.zlys.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixritor.zlys.bean.UserEntityBean;

/**
 * Keeps the signed-in user as JSON in the app's preferences. Saving null signs the user out.
 */
public class SharedObject {

    private static final String NAME = "user";
    private static final String KEY = "userEntity";

    public static void save(Context context, UserEntityBean user) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (user == null) {
            // The key is removed rather than stored as "null", so readObject then returns null.
            editor.remove(KEY);
        } else {
            editor.putString(KEY, new Gson().toJson(user));
        }
        // commit writes at once, so a read right after sees the change.
        editor.commit();
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static UserEntityBean readObject(Context context) {
        String json = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY, null);
        // A missing key means nobody is signed in.
        return json == null ? null : new Gson().fromJson(json, UserEntityBean.class);
    }
}
