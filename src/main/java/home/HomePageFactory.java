/*
 * Builds a new ThemeHomeFragment on each call for one HomeTab, passing the tab's key as
 * "request_api_key" and its name as "tab_name" in the arguments.
 */
package home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class HomePageFactory {
    public static final HomePageFactory INSTANCE = new HomePageFactory();

    public final Fragment create(HomeTab tab) {
        Bundle arguments = new Bundle();
        arguments.putString("request_api_key", tab.key);
        arguments.putString("tab_name", tab.name);
        ThemeHomeFragment fragment = new ThemeHomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
