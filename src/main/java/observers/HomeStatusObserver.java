/*
 * Passes each status value to the category status view of the keyboard home fragment, casting the
 * fragment's binding field to FragmentKeyboardHomeBinding on every change.
 */
package observers;

import androidx.lifecycle.Observer;

import databinding.FragmentKeyboardHomeBinding;

import home.KeyboardHomeFragment;

public final class HomeStatusObserver implements Observer<Integer> {
    private final KeyboardHomeFragment fragment;

    public HomeStatusObserver(KeyboardHomeFragment fragment, int id) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer status) {
        ((FragmentKeyboardHomeBinding) this.fragment.binding).categoryStatusView.setStatus(status);
    }
}
