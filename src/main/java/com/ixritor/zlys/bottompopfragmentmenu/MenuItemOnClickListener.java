package com.ixritor.zlys.bottompopfragmentmenu;

import android.view.View;

/**
 * A tap on a menu line: closes the menu, then hands the line to onClickMenuItem.
 */
public abstract class MenuItemOnClickListener implements View.OnClickListener {

    private final BottomMenuFragment bottomMenuFragment;
    private final MenuItem menuItem;

    public MenuItemOnClickListener(BottomMenuFragment bottomMenuFragment, MenuItem menuItem) {
        this.bottomMenuFragment = bottomMenuFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        // isVisible skips a sheet already closed; with a null fragment the item's action still
        // runs.
        if (bottomMenuFragment != null && bottomMenuFragment.isVisible()) {
            bottomMenuFragment.dismiss();
        }
        onClickMenuItem(v, menuItem);
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
