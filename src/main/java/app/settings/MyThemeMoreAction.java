package app.settings;

import home.HomeActivity;

/** Theme panel card action 7: the my-themes "more" card opens HomeActivity. */
public final class MyThemeMoreAction implements Runnable {
    public final Object owner;

    public MyThemeMoreAction(Object owner, int type) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MyThemeAddAction.open(owner, "my_theme_more", HomeActivity.class);
    }
}
