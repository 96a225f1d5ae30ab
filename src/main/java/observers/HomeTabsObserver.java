/*
 * Hands each new tab list to the pager adapter first and then jumps the pager, without animation,
 * to the fragment's tabIndex. ViewPager2 clamps that index to the new item count.
 */
package observers;

import androidx.lifecycle.Observer;

import databinding.FragmentKeyboardHomeBinding;

import home.HomeTab;
import home.KeyboardHomeFragment;

import java.util.List;

public final class HomeTabsObserver implements Observer<List<HomeTab>> {
    private final KeyboardHomeFragment fragment;

    public HomeTabsObserver(KeyboardHomeFragment fragment, int id) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<HomeTab> tabs) {
        this.fragment.homePagerAdapter.setTabs(tabs);
        ((FragmentKeyboardHomeBinding) this.fragment.binding).viewPager2.setCurrentItem(this.fragment.tabIndex, false);
    }
}
