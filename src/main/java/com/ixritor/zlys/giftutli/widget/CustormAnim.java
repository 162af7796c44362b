package com.ixritor.zlys.giftutli.widget;

import android.view.View;

/**
 * How a gift row moves: it slides in from the left, its combo number jumps on each hit, and it
 * floats up and fades when done.
 */
public class CustormAnim {

    public void comeIn(View row) {
        // Starts half a screen width to the left of its place, fully transparent.
        row.setTranslationX(-row.getResources().getDisplayMetrics().widthPixels / 2f);
        row.setAlpha(0f);
        row.animate().translationX(0f).alpha(1f).setDuration(300).start();
    }

    public void comboHit(View combo) {
        combo.setScaleX(1.6f);
        combo.setScaleY(1.6f);
        combo.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }

    public void goOut(final View row, final Runnable end) {
        // Rises by its own height. The end action resets translationY so a reused row comes in at
        // its place; it does not run if the animation is cancelled.
        row.animate().translationY(-row.getHeight()).alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                row.setTranslationY(0f);
                end.run();
            }
        }).start();
    }
}
