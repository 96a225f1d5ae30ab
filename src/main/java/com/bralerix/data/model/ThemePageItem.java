/*
 * Item wrapping a PageItem; ItemClickListener passes it to the holder's onItemClick.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.dataset.PageItem;

public final class ThemePageItem implements Item {
    private final PageItem pageItem;

    public ThemePageItem(PageItem pageItem) {
        this.pageItem = pageItem;
    }

    public final PageItem getPageItem() {
        return this.pageItem;
    }
}
