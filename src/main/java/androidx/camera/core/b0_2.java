package androidx.camera.core;

import androidx.core.widget.a_2;

import home.HomeActivity;

/** Theme panel card action 4: the customized "more" card opens HomeActivity. */
public final class b0_2 implements Runnable {
    public final Object owner;

    public b0_2(Object owner, int type) {
        this.owner = owner;
    }

    @Override
    public void run() {
        a_2.open(owner, "customized_more", HomeActivity.class);
    }
}
