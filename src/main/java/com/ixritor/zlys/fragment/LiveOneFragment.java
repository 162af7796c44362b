package com.ixritor.zlys.fragment;

/**
 * The 即将开播 page of LiveLbActivity. Its sibling pages are one page under several names: the "url"
 * argument names the page, shown in a WebView that links out to MyWebActivity and talks to the page
 * through "Android".
 */
public class LiveOneFragment extends LiveTowFragment {
}
