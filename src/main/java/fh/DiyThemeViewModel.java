/*
 * Holds the DIY save screen's state in LiveData fields that the screen observes, and builds the
 * draft it edits when none was passed in. reset drops that draft unless it was saved.
 */
package fh;

import android.content.Intent;
import android.graphics.Color;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import builtin.BuiltinTheme;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.neon.gothic.skull.R;
import theme.ThemeInfo;
import theme.ThemeManager;
import vg.ThemeSource;

/** State of the DIY save screen. The custom theme comes from the intent, else from the current theme. */
public final class DiyThemeViewModel extends ViewModel {
    /**
     * Intent extra key under which a Serializable CustomTheme is passed in.
     */
    public static final String EXTRA_THEME = "custom_theme";
    /**
     * Null after reset has dropped an unsaved draft.
     */
    public CustomTheme customTheme;
    public BuiltinTheme builtinTheme;
    // An unsaved DIY theme must be unlocked; the reward moves it to APPLY.
    public final MutableLiveData<ThemeAction> actionState = new MutableLiveData<>(ThemeAction.PURCHASE);
    /**
     * The same object as actionState, exposed as LiveData so observers cannot set it through this
     * reference.
     */
    public final LiveData<ThemeAction> purchaseState = actionState;
    public final MutableLiveData<Boolean> isApplying = new MutableLiveData<>(false);
    public final MutableLiveData<Object> loadState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> adState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    public final MutableLiveData<Integer> errorState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> progressState = new MutableLiveData<>();
    public final MutableLiveData<String> shareState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dismissState = new MutableLiveData<>();
    public final MutableLiveData<CustomTheme> previewState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> keyboardState = new MutableLiveData<>();
    public final MutableLiveData<Float> volumeState = new MutableLiveData<>();
    public final MutableLiveData<String> soundState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finishState = new MutableLiveData<>();

    public DiyThemeViewModel(Intent intent) {
        // A null intent and a missing extra both lead to building a draft from the current theme;
        // an extra of another type throws ClassCastException here.
        CustomTheme theme = intent == null ? null : (CustomTheme) intent.getSerializableExtra(EXTRA_THEME);
        if (theme == null) {
            ThemeManager manager = ThemeManager.Holder.INSTANCE;
            ThemeInfo current = manager.getCurrentTheme(App.getContext());
            theme = new CustomTheme();
            theme.name = current.name;
            // Text colour is the theme colour named colorSuggested, with Color.WHITE passed as the
            // fallback.
            theme.textColor = manager.getThemeColor("colorSuggested", Color.WHITE);
            // Other themes take the board colour that the preview shows.
            theme.backgroundColor = current instanceof BuiltinTheme ? ((BuiltinTheme) current).backgroundColor
                    : App.getContext().getColor(R.color.diy_board);
        }
        customTheme = theme;
        // setValue must run on the main thread, so this view model has to be built there.
        previewState.setValue(theme);
    }

    /** Drops the unsaved draft (the screen is closing). */
    public final void reset() {
        // A saved draft is kept, so closing the screen after saving leaves customTheme in place.
        if (customTheme != null && !customTheme.isSaved) {
            customTheme = null;
            // ThemeSource.source is cleared together with the draft.
            ThemeSource.source = null;
        }
    }
}
