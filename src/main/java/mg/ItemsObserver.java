/*
 * Any other type does nothing. For case 5, the owner must be an AppSettingsActivity and the value
 * a list of SettingItem, or the casts throw ClassCastException.
 */
package mg;

import androidx.lifecycle.Observer;

import com.bralerix.ui.settings.AppSettingsActivity;

import java.util.List;

/** Merged-lambda observer: case 5 puts the settings menu entries into AppSettingsActivity's adapter. */
public final class ItemsObserver implements Observer<Object> {
    private final Object owner;
    private final int type;

    public ItemsObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        if (type == 5) {
            ((AppSettingsActivity) owner).menuAdapter.setItems((List<di.SettingItem>) value);
        }
    }
}
