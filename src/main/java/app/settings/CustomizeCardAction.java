package app.settings;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/** Theme panel card action 10: the customize card opens DiyThemeSaveActivity. */
public final class CustomizeCardAction implements Runnable {
    public final Object owner;

    public CustomizeCardAction(Object owner, int type) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MyThemeAddAction.open(owner, "customize", DiyThemeSaveActivity.class);
    }
}
