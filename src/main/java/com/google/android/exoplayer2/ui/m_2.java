package com.google.android.exoplayer2.ui;

import androidx.viewpager2.widget.ViewPager2;

import home.KeyboardHomeFragment;

public final class m_2 extends ViewPager2.OnPageChangeCallback {
    private final Object owner;
    private final int id;

    public m_2(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (id) {
            case 4:
                ((KeyboardHomeFragment) owner).tabIndex = position;
                break;
            default:
                break;
        }
    }
}
