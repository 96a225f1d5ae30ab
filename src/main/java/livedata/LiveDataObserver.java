package livedata;

import androidx.lifecycle.Observer;

import databinding.FragmentThemeHomeBinding;

import home.ThemeHomeFragment;

public final class LiveDataObserver implements Observer<Integer> {
    private final Object owner;
    private final int id;

    public LiveDataObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Integer status) {
        switch (id) {
            case 5:
                ((FragmentThemeHomeBinding) ((ThemeHomeFragment) owner).binding).statusPage.setStatus(status);
                break;
            default:
                break;
        }
    }
}
