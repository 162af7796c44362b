package com.ixritor.zlys.wegiht;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that takes the whole height of its page instead of scrolling, for pages inside a
 * scrolling screen.
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size bits of a MeasureSpec hold at most 2^30 - 1, and Integer.MAX_VALUE >> 2 fits in
        // them. AT_MOST with this size lets the page grow to its full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
