package com.sellalin.rcar.model;

/**
 * A quick-reply button of a bot message: the title is shown and sent back when tapped.
 */
public class QuickrepliesItem {

    private String title;
    private String value;

    public QuickrepliesItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
