package viewobservers;

import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

public final class EventObserver implements Observer<Object> {
    private final Object owner;
    private final int type;

    public EventObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 9 && Boolean.TRUE.equals(value)) {
            // tryoutReady of the detail screen; the activity finishes, so this fires once
            ((ThemeDetailActivity) owner).openTryoutWithSource("dialog");
        }
    }
}
