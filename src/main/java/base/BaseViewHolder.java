/*
 * Holds an item view and, on release, unregisters itself from ThemeManager's theme listeners when
 * it implements ThemeDataSource.Listener; other holders release nothing.
 */
package base;

import android.view.View;

import theme.ThemeDataSource;
import theme.ThemeManager;

public class BaseViewHolder {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    // Called when the panel closes.
    public void release() {
        if (this instanceof ThemeDataSource.Listener) {
            ThemeManager.Holder.INSTANCE.removeListener((ThemeDataSource.Listener) this);
        }
    }
}
