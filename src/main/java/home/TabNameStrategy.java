/*
 * Labels each tab for TabLayoutMediator: the text for a position comes from the fragment's
 * homePagerAdapter, so tabs and pages share one order.
 */
package home;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import home.KeyboardHomeFragment;

public final class TabNameStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final KeyboardHomeFragment fragment;

    public TabNameStrategy(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(this.fragment.homePagerAdapter.getTabName(position));
    }
}
