/*
 * Holds a list of picture strings, an href, a title and content. The list is null, not empty, when
 * absent, so check it before iterating.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class WchatBean {

    private List<String> pictures;
    private String href;
    private String title;
    private String content;

    public List<String> getPictures() {
        return pictures;
    }

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
