/*
 * Item naming a package, fixed at construction and read through getPackageName.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Item;

public final class PreviewItem implements Item {
    private final String packageName;

    public PreviewItem(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
