package com.google.android.exoplayer2.ui;

import androidx.viewpager2.widget.ViewPager2;

import home.KeyboardHomeFragment;

public final class m_2 extends ViewPager2.OnPageChangeCallback {
    private final KeyboardHomeFragment fragment;

    public m_2(KeyboardHomeFragment fragment, int id) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        this.fragment.tabIndex = position;
    }
}
