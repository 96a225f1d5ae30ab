package posting;

import android.view.ViewGroup;

import app.settings.ClipboardSettingsHolder;

/** Runs after a layout pass; case 4 (the only one): the clipboard row's button tray takes the row's height. */
public final class HolderRunnable implements Runnable {
    public final Object owner;

    public HolderRunnable(Object owner, int type) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ClipboardSettingsHolder.ClipboardItemHolder holder = (ClipboardSettingsHolder.ClipboardItemHolder) owner;
        int height = holder.rootView.getHeight();
        ViewGroup.LayoutParams params = holder.slideView.getLayoutParams();
        if (height > 0 && params.height != height) {
            params.height = height;
            holder.slideView.setLayoutParams(params);
        }
    }
}
