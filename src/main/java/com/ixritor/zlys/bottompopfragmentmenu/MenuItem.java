/*
 * Plain data holder the bottom menu reads: getText gives a line its label and
 * getMenuItemOnClickListener its tap handler.
 */
package com.ixritor.zlys.bottompopfragmentmenu;

/**
 * One line of a BottomMenuFragment: its text, style and what a tap does.
 */
public class MenuItem {

    public enum MenuItemStyle {
        COMMON
    }

    private String text;
    /**
     * COMMON is the enum's only value and the default, so an item stays COMMON unless setStyle is
     * called.
     */
    private MenuItemStyle style = MenuItemStyle.COMMON;
    private MenuItemOnClickListener menuItemOnClickListener;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStyle(MenuItemStyle style) {
        this.style = style;
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener menuItemOnClickListener) {
        this.menuItemOnClickListener = menuItemOnClickListener;
    }
}
