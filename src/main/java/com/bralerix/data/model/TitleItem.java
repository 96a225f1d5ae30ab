/*
 * Item holding a title string, set once in the constructor.
 */
package com.bralerix.data.model;

public final class TitleItem implements Item {
    private final String title;

    public TitleItem(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
