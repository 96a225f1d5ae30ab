/*
 * Handles the result of an activity launched from the DIY save screen; only which 1 acts, and the
 * result itself is not read.
 */
package pg;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import fh.DiyThemeViewModel;
import keyboardstate.KeyboardEnabledChecker;
import theme.ThemeManager;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final int which;

    public ActivityResultHandler(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (this.which == 1) {
            // Back from keyboard setup on the DIY save screen: apply the saved theme once setup is done.
            DiyThemeSaveActivity activity = (DiyThemeSaveActivity) this.owner;
            DiyThemeViewModel vm = activity.getViewModel();
            // isEnabled answers true while setup is still needed, so its negation means this
            // keyboard is enabled and selected. Only then, and only if the view model holds a
            // builtin theme, is that theme applied and isApplying set to true.
            if (!KeyboardEnabledChecker.isEnabled(activity) && vm.builtinTheme != null) {
                ThemeManager.Holder.INSTANCE.applyBuiltin(vm.builtinTheme);
                vm.isApplying.setValue(true);
            }
        }
    }
}
