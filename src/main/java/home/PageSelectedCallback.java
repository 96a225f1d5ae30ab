/*
 * Keeps the fragment's tabIndex equal to the page the ViewPager2 has selected, updating it on each
 * selection.
 */
package home;

import androidx.viewpager2.widget.ViewPager2;

import home.KeyboardHomeFragment;

public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {
    private final KeyboardHomeFragment fragment;

    public PageSelectedCallback(KeyboardHomeFragment fragment, int id) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        this.fragment.tabIndex = position;
    }
}
