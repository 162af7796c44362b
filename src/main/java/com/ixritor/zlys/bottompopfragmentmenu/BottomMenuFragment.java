/*
 * Builds the sheet's whole layout in code: a white vertical LinearLayout with one 50dp line per
 * item in list order, then a grey cancel line that only dismisses. onStart then pins the dialog
 * window to the screen bottom at full width, with the height the lines need.
 */
package com.ixritor.zlys.bottompopfragmentmenu;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu sheet at the bottom of the screen: one line per MenuItem and a 取消 line that closes it.
 */
public class BottomMenuFragment extends DialogFragment {

    /**
     * Starts empty, so a sheet shown without setMenuItems holds only the cancel line; it must not
     * be set to null, as onCreateView iterates it.
     */
    private List<MenuItem> menuItems = new ArrayList<>();

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before any content is added, since a window feature can only be requested
        // before the dialog gets its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menu = new LinearLayout(getActivity());
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        for (MenuItem item : menuItems) {
            TextView line = line(item.getText());
            // The item's MenuItemOnClickListener dismisses this sheet before its own
            // onClickMenuItem runs.
            line.setOnClickListener(item.getMenuItemOnClickListener());
            menu.addView(line);
        }
        TextView cancel = line("取消");
        cancel.setTextColor(Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        menu.addView(cancel);
        return menu;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView line(String text) {
        TextView line = new TextView(getActivity());
        line.setText(text);
        line.setGravity(Gravity.CENTER);
        line.setTextColor(Color.DKGRAY);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 50 dp turned into pixels for this screen, e.g. 100 px at density 2.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return line;
    }
}
