package com.ixritor.zlys.wegiht;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * A ViewPager as tall as its current page, for pagers inside a scrolling screen: each page's
 * fragment hands its view over with setObjectForPosition, and resetHeight(position) sizes the
 * pager to that page.
 */
public class CustomViewPager extends ViewPager {

    private final HashMap<Integer, View> pages = new HashMap<>();

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    public void resetHeight(int position) {
        View page = pages.get(position);
        // A position whose fragment has not handed over its view yet leaves the height as it is.
        if (page == null) {
            return;
        }
        // Before the first layout getWidth() is 0, so the screen width is used. The unspecified
        // height lets the page report its full content height.
        page.measure(MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = getLayoutParams();
        // setLayoutParams requests a new layout, so it is called only when the height really
        // changes.
        if (params != null && params.height != page.getMeasuredHeight()) {
            params.height = page.getMeasuredHeight();
            setLayoutParams(params);
        }
    }
}
