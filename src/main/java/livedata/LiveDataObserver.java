/*
 * Passes each status value to the status page in the theme home fragment's binding, casting that
 * binding to FragmentThemeHomeBinding on every change.
 */
package livedata;

import androidx.lifecycle.Observer;

import databinding.FragmentThemeHomeBinding;

import home.ThemeHomeFragment;

public final class LiveDataObserver implements Observer<Integer> {
    private final ThemeHomeFragment fragment;

    public LiveDataObserver(ThemeHomeFragment fragment, int id) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer status) {
        ((FragmentThemeHomeBinding) this.fragment.binding).statusPage.setStatus(status);
    }
}
