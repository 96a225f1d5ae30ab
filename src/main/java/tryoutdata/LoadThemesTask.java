/*
 * Coroutine body that picks a theme and posts its keyboard_preview drawable to
 * TryoutViewModel.previewData; postValue lets it run off the main thread. The continuation is
 * unused and the block returns Unit without suspending.
 */
package tryoutdata;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import theme.ThemeInfo;
import theme.ThemeManager;

/** Coroutine block: loads the tried theme's preview into the view model. */
public final class LoadThemesTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final TryoutKeyboardActivity activity;

    public LoadThemesTask(TryoutKeyboardActivity activity, Continuation<? super Unit> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        TryoutViewModel vm = activity.getViewModel();
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        String pkg = activity.packageName;
        // An empty packageName means the current theme. Otherwise the downloaded theme with that
        // name is used, and if there is none, findFallbackTheme for the same name.
        ThemeInfo theme = pkg.length() == 0 ? manager.getCurrentTheme(activity) : manager.findDownloadedTheme(pkg);
        if (theme == null) {
            theme = manager.findFallbackTheme(pkg);
        }
        // With no theme at all nothing is posted, so previewData keeps its earlier value.
        if (theme != null) {
            vm.previewData.postValue(theme.loadDrawable("keyboard_preview"));
        }
        return Unit.INSTANCE;
    }
}
