/*
 * A PopupWindow showing a white ListView of the given items, as wide as screenW and as tall as its
 * rows; row taps go to the caller's listener.
 */
package com.ixritor.zlys.wegiht;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixritor.zlys.adapter.PopupAdapter;

import java.util.ArrayList;

/**
 * A popup list of the items across the screen's width; type sets the text alignment as in
 * PopupAdapter.
 */
public class TopMiddlePopup extends PopupWindow {

    public TopMiddlePopup(Context context, int screenW, int screenH, AdapterView.OnItemClickListener listener, ArrayList<String> items, int type) {
        super(context);
        ListView list = new ListView(context);
        list.setAdapter(new PopupAdapter(context, items, type));
        list.setOnItemClickListener(listener);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(screenW);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so it takes keys such as Back; with outside touches on and a background
        // drawable set, a touch outside closes it, and the transparent drawable leaves only the
        // list visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
