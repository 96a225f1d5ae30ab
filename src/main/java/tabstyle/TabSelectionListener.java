/*
 * Only sets the tab text colours, normal from colors[1] and selected from colors[0], matching
 * TabStyle.colors; the selection callbacks do nothing.
 */
package tabstyle;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public TabSelectionListener(TabLayout tabLayout, int[] colors) {
        tabLayout.setTabTextColors(colors[1], colors[0]);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
