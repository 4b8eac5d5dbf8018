/*
 * Immutable message text, appended to the BRUIChat list.
 */
package com.weltania.android.data;

public class BRMessage {
    private final String content;

    public BRMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
