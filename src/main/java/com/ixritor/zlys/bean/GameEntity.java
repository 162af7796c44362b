/*
 * Groups an image string, an int title value and a data string, all set by the constructor and
 * left public.
 */
package com.ixritor.zlys.bean;

public class GameEntity {
    public String imageResId;
    public int titleResId;
    public String data;


    public GameEntity(String imageResId, int titleResId, String data) {
        this.imageResId = imageResId;
        this.titleResId = titleResId;
        this.data = data;
    }
}
