/*
 * A menu entry: an id, plus a title string resource id and an icon drawable resource id.
 */
package di;

public final class SettingItem {
    public final int id;
    public final int title;
    public final int icon;

    public SettingItem(int id, int title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
