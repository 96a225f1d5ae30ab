/*
 * Immutable holder of a background resource, an icon resource and the Runnable to run for one
 * action.
 */
package com.bralerix.menu.model;

public final class ActionItem {
    public final int bgRes;
    public final int iconRes;
    public final Runnable action;

    public ActionItem(int bgRes, boolean bgIsColor, int iconRes, Runnable action) {
        this.bgRes = bgRes;
        this.iconRes = iconRes;
        this.action = action;
    }
}
