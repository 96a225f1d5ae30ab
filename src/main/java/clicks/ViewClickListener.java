/*
 * Click listener with two paths: id 8 launches keyboard setup for a TryoutKeyboardActivity, and
 * every other id treats owner as a function taking the clicked view.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import kotlin.jvm.functions.Function1;

import settings.AppSettings;

import tracking.EventTracker;

public final class ViewClickListener implements View.OnClickListener {
    private final Object owner;
    private final int id;

    /**
     * Passes the clicked view to the function.
     */
    public ViewClickListener(Function1<? super View, ?> function) {
        // Id 0 is not 8, so this form always takes the function path.
        this(function, 0);
    }

    public ViewClickListener(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        if (id == 8) {
            TryoutKeyboardActivity activity = (TryoutKeyboardActivity) owner;
            Intent intent = new Intent(activity, SetupKeyboardActivity.class);
            // The setup screen reads this bundle under the same "extra_bundle" key.
            intent.putExtra("extra_bundle", AppSettings.getBundle());
            EventTracker.launch(activity.settingsLauncher, intent);
        } else {
            ((Function1<View, ?>) owner).invoke(view);
        }
    }
}
