// Stand-in for the Zego live-streaming SDK's media player (a renderer): takes its calls, renders nothing.
package com.zego.zegoavkit2;

import android.view.View;

public class ZegoMediaPlayer {
    private View view;
    private String path;
    private boolean repeat;

    public void setView(View view) {
        this.view = view;
    }

    /** Keeps the file to play; no media is decoded or drawn. */
    public void start(String path, boolean repeat) {
        this.path = path;
        this.repeat = repeat;
    }
}
