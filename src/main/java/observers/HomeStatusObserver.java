package observers;

import androidx.lifecycle.Observer;

import databinding.FragmentKeyboardHomeBinding;

import home.KeyboardHomeFragment;

public final class HomeStatusObserver implements Observer<Integer> {
    private final Object owner;
    private final int id;

    public HomeStatusObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onChanged(Integer status) {
        switch (id) {
            case 3:
                ((FragmentKeyboardHomeBinding) ((KeyboardHomeFragment) owner).binding).categoryStatusView.setStatus(status);
                break;
            default:
                break;
        }
    }
}
