/*
 * Supplies the settings menu as LiveData, starting with seven fixed entries in display order.
 */
package di;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ikeyboard.theme.neon.gothic.skull.R;

import java.util.Arrays;
import java.util.List;

public final class SettingsViewModel extends ViewModel {
    /**
     * List order sets row order, while the ids follow no sequence: the first row, at position 0,
     * has id 5, so a row's position and its id mostly differ.
     */
    public final MutableLiveData<List<SettingItem>> items = new MutableLiveData<>(Arrays.asList(
            new SettingItem(5, R.string.menu_settings, android.R.drawable.ic_menu_preferences),
            new SettingItem(3, R.string.menu_language, android.R.drawable.ic_menu_sort_alphabetically),
            new SettingItem(1, R.string.menu_dictionary, android.R.drawable.ic_menu_edit),
            new SettingItem(9, R.string.title_about, android.R.drawable.ic_menu_info_details),
            new SettingItem(11, R.string.menu_share, android.R.drawable.ic_menu_share),
            new SettingItem(7, R.string.title_faq, android.R.drawable.ic_menu_help),
            new SettingItem(6, R.string.title_feedback, android.R.drawable.ic_menu_send)));
}
