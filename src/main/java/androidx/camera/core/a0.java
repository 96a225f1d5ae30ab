package androidx.camera.core;

import android.content.Intent;

import app.settings.ThemeSettingsHolder;

import com.bralerix.themecreator.DiyThemeSaveActivity;

/**
 * Theme panel card action: case 10 opens DiyThemeSaveActivity (the keyboard is a service, so NEW_TASK).
 */
public final class a0 implements Runnable {
    public final Object owner;
    public final int type;

    public a0(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 10: {
                ThemeSettingsHolder holder = (ThemeSettingsHolder) owner;
                ThemeSettingsHolder.reportClick(holder, "customize");
                holder.context.startActivity(new Intent(holder.context, DiyThemeSaveActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                break;
        }
    }
}
