package com.ixritor.zlys.livepakeg;

/**
 * Callbacks for clicks on a FloatingMagnetView and for its removal.
 */
public interface MagnetViewListener {
    /**
     * 被点击
     *
     * @param magnetView
     */
    void onClick(FloatingMagnetView magnetView);

    /**
     * 被移除
     *
     * @param magnetView
     */
    void onRemove(FloatingMagnetView magnetView);

}
