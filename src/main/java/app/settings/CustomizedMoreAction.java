package app.settings;

import home.HomeActivity;

/** Theme panel card action 4: the customized "more" card opens HomeActivity. */
public final class CustomizedMoreAction implements Runnable {
    public final Object owner;

    public CustomizedMoreAction(Object owner, int type) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MyThemeAddAction.open(owner, "customized_more", HomeActivity.class);
    }
}
