/*
 * Stateless Item exposing a shared INSTANCE; it carries no data.
 */
package com.bralerix.data.model;

public final class LoadingItem implements Item {
    public static final LoadingItem INSTANCE = new LoadingItem();
}
