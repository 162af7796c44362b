// Stand-in for SmartRefreshLayout 1.x (not served by any registry): how the footer shows while it is pulled.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library also has Translate and other styles.
 */
public enum SpinnerStyle {
    /** The footer grows (scales) with the pull distance. */
    Scale
}
