package com.chartboost.sdk;

import android.content.Intent;

import app.settings.ThemeSettingsHolder;

import home.HomeActivity;

/**
 * Theme panel card action: case 7 opens HomeActivity (the keyboard is a service, so NEW_TASK).
 */
public final class h_2 implements Runnable {
    public final Object owner;
    public final int type;

    public h_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 7: {
                ThemeSettingsHolder holder = (ThemeSettingsHolder) owner;
                ThemeSettingsHolder.reportClick(holder, "my_theme_more");
                holder.context.startActivity(new Intent(holder.context, HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                break;
        }
    }
}
