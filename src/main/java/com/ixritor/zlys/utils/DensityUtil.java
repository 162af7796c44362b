package com.ixritor.zlys.utils;

import android.content.Context;

public class DensityUtil {

    /** dp to pixels on this screen. */
    public static int dip2px(Context context, float dp) {
        // Adds 0.5 to round to nearest: 10 dp at density 2.75 is 27.5, giving 28 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
