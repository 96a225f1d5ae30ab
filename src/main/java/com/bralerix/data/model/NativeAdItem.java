/*
 * Item wrapping an ad object of unspecified type, which getAd returns unchanged.
 */
package com.bralerix.data.model;

public final class NativeAdItem implements Item {
    private final Object ad;

    public NativeAdItem(Object ad) {
        this.ad = ad;
    }

    public final Object getAd() {
        return this.ad;
    }
}
