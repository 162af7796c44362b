package com.ixritor.zlys.livepakeg;

/**
 * Used only as a tag class for log calls, like LoginRoomPlayActivityUI.
 */
public class InitSDKPlayActivityUI {}
