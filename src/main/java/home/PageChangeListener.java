/*
 * Switches the tab bar and tool bar backgrounds as the app bar scrolls: the fragment's flat
 * normalColor once fully collapsed, its bgDrawable and expandedColor otherwise.
 */
package home;

import android.graphics.drawable.ColorDrawable;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentKeyboardHomeBinding;

public final class PageChangeListener implements AppBarLayout.OnOffsetChangedListener {
    private final KeyboardHomeFragment fragment;

    public PageChangeListener(KeyboardHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) this.fragment.binding;
        // verticalOffset is 0 when expanded and negative when scrolled; with a scroll range of
        // 300, an offset of -300 counts as collapsed and -120 does not.
        boolean collapsed = -verticalOffset >= appBarLayout.getTotalScrollRange();
        binding.tabLayout.setBackground(collapsed ? new ColorDrawable(this.fragment.normalColor) : this.fragment.bgDrawable);
        binding.toolBar.setBackgroundColor(collapsed ? this.fragment.normalColor : this.fragment.expandedColor);
    }
}
