package androidx.camera.core;

import androidx.core.widget.a_2;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Theme panel card action 10: the customize card opens DiyThemeSaveActivity. */
public final class a0 implements Runnable {
    public final Object owner;

    public a0(Object owner, int type) {
        this.owner = owner;
    }

    @Override
    public void run() {
        a_2.open(owner, "customize", DiyThemeSaveActivity.class);
    }
}
