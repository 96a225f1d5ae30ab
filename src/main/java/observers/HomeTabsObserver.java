package observers;

import androidx.lifecycle.Observer;

import databinding.FragmentKeyboardHomeBinding;

import home.HomeTab;
import home.KeyboardHomeFragment;

import java.util.List;

public final class HomeTabsObserver implements Observer<List<HomeTab>> {
    private final Object owner;
    private final int id;

    public HomeTabsObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(List<HomeTab> tabs) {
        switch (id) {
            case 4: {
                KeyboardHomeFragment fragment = (KeyboardHomeFragment) owner;
                fragment.homePagerAdapter.setTabs(tabs);
                ((FragmentKeyboardHomeBinding) fragment.binding).viewPager2.setCurrentItem(fragment.tabIndex, false);
                break;
            }
            default:
                break;
        }
    }
}
