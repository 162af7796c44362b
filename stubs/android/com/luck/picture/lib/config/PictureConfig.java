// Stand-in for PictureSelector 2.x (not served by any registry): the request code under which the callers
// expect the picked pictures back.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The screens compare this and the literal 188 against the same pick's request code. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
