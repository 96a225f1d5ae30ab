/*
 * With id 8, the owner must be a TryoutKeyboardActivity and the value a list of Multiple, which
 * replaces the items of its title adapter. Other ids ignore changes.
 */
package observers;

import androidx.lifecycle.Observer;

import com.bralerix.data.model.Multiple;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import java.util.List;

public final class TitleObserver implements Observer<Object> {
    private final Object owner;
    private final int id;

    public TitleObserver(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (id == 8) { // tryout titleData -> the title list
            ((TryoutKeyboardActivity) owner).titleAdapter.setItems((List<Multiple>) value);
        }
    }
}
