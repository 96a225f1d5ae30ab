/*
 * One page of entries: a title, its PageItems and a hasMore flag.
 */
package com.bralerix.data.model.dataset;

import java.util.List;

public final class PagePayload {
    public String title;
    public List<PageItem> items;
    public boolean hasMore;
}
