package com.bralerix.data.model;

/** "Loading more" row at the end of a list. */
public final class LoadingItem implements Item {
    public static final LoadingItem INSTANCE = new LoadingItem();
}
