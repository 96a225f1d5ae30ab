package di;

/** One row of the settings menu: id (what a tap does), title string and icon drawable. */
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
