/*
 * Publishes the Application in a static field during onCreate, so code without a Context, such as
 * RequestManager, can reach one; before that, both getters return null.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import settings.AppSettings;

public final class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppSettings.countUsage(this);
    }
}
