package com.chartboost.sdk;

import androidx.core.widget.a_2;

import home.HomeActivity;

/** Theme panel card action 7: the my-themes "more" card opens HomeActivity. */
public final class h_2 implements Runnable {
    public final Object owner;

    public h_2(Object owner, int type) {
        this.owner = owner;
    }

    @Override
    public void run() {
        a_2.open(owner, "my_theme_more", HomeActivity.class);
    }
}
