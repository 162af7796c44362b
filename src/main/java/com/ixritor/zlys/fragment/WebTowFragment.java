package com.ixritor.zlys.fragment;

/**
 * Page 1 (新闻) of WebFragment and Websfragment. The code names one news page, news_second.html,
 * which WebThreeFragment shows: this page is WebThreeFragment under another name.
 */
public class WebTowFragment extends WebThreeFragment {
}
