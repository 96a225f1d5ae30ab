package com.bralerix.ui.store.singlecategory.model;

/** One store card; evenIndex marks the left column. */
public final class SingleCategoryThemeThumb {
    public final String previewUrl;
    public final String actionText;
    public final String pkgName;
    public final String downloadUrl;
    public final String key;
    public final String name;
    public final boolean evenIndex;

    public SingleCategoryThemeThumb(String previewUrl, String actionText, String pkgName, String downloadUrl,
            String key, String name, boolean evenIndex) {
        this.previewUrl = previewUrl;
        this.actionText = actionText;
        this.pkgName = pkgName;
        this.downloadUrl = downloadUrl;
        this.key = key;
        this.name = name;
        this.evenIndex = evenIndex;
    }
}
