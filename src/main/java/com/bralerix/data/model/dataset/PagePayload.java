package com.bralerix.data.model.dataset;

import java.util.List;

/** One page of a home tab: optional title, items, and whether a next page exists. */
public final class PagePayload {
    public String title;
    public List<PageItem> items;
    public boolean hasMore;
}
