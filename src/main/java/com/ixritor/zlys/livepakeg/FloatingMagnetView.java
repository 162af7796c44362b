package com.ixritor.zlys.livepakeg;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that MagnetViewListener reports clicks and removals of. Nothing creates one, so it is a
 * plain container.
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * Only the code constructor exists; inflating this view from XML needs the two-argument one.
     */
    public FloatingMagnetView(Context context) {
        super(context);
    }
}
