/*
 * Immutable strings a theme thumbnail needs in order to draw itself and to identify its theme by
 * key and package name.
 */
package com.bralerix.ui.store.singlecategory.model;

public final class SingleCategoryThemeThumb {
    public final String previewUrl;
    public final String actionText;
    public final String pkgName;
    public final String key;
    public final String name;

    public SingleCategoryThemeThumb(String previewUrl, String actionText, String pkgName, String downloadUrl,
            String key, String name, boolean evenIndex) {
        this.previewUrl = previewUrl;
        this.actionText = actionText;
        this.pkgName = pkgName;
        this.key = key;
        this.name = name;
    }
}
