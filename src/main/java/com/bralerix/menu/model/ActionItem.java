package com.bralerix.menu.model;

/**
 * An action card of the theme panel: background (a colour or a drawable), icon and what a tap does.
 */
public final class ActionItem {
    public final int bgRes;
    public final boolean bgIsColor;
    public final int iconRes;
    public final Runnable action;

    public ActionItem(int bgRes, boolean bgIsColor, int iconRes, Runnable action) {
        this.bgRes = bgRes;
        this.bgIsColor = bgIsColor;
        this.iconRes = iconRes;
        this.action = action;
    }
}
