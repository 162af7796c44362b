// Stand-in for the Getui push SDK (a push service): a notification that arrived or was clicked.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String content;

    public GTNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
