/*
 * Page entry with a title, thumbnail URLs, a key and a package name; toItem builds a
 * com.bralerix.model.app.Item from the key and package name, not the data-model Item interface.
 */
package com.bralerix.data.model.dataset;

import com.bralerix.model.app.Item;

public final class PageItem {
    private String title;
    private String key;
    private String pkgName;
    private String thumbUrl;
    private String thumbUrlGif;

    public final String getTitle() {
        return this.title;
    }

    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    public final String getThumbUrlGif() {
        return this.thumbUrlGif;
    }

    public final Item toItem() {
        return new Item(this.key, this.pkgName);
    }
}
