package themedetail;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsEvent.EventParams;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import theme.ThemeManager;

import tracking.EventTracker;
import com.bralerix.event.app.AppEvents;

/**
 * State of the theme detail screen. Names written and observed apart are the same LiveData.
 */
public final class ThemeDetailViewModel extends ViewModel {
    public String downloadUrl;
    public String source = "";
    public String themePackageName = "";
    public boolean forVip;

    public final MutableLiveData<Theme> theme = new MutableLiveData<>();
    public final MutableLiveData<ThemeDownloadState> downloadState = new MutableLiveData<>();
    /** Download progress 0..100 (or -1 when a broadcast carried none). */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<Integer> statusLiveData = progress;
    public final MutableLiveData<Boolean> dialogShown = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showDialog = dialogShown;
    /** TRUE when the theme can't be had, FALSE once it is loaded. */
    public final MutableLiveData<Boolean> themeMissing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeLoaded = themeMissing;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> progressVisible = loading;
    public final MutableLiveData<Boolean> tryoutReady = new MutableLiveData<>();

    /**
     * Only setup mode calls this (with null): the theme is the app's own keyboard, always present.
     */
    public final void loadTheme(Object theme) {
        themeMissing.setValue(Boolean.FALSE);
        downloadState.setValue(ThemeDownloadState.DOWNLOADED);
    }

    public final void refreshState() {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        if (manager.isCurrentTheme(themePackageName)) {
            downloadState.setValue(ThemeDownloadState.APPLIED);
        } else if (manager.findDownloadedTheme(themePackageName) != null) {
            downloadState.setValue(ThemeDownloadState.DOWNLOADED);
        } else {
            downloadState.setValue(ThemeDownloadState.NOT_DOWNLOADED);
        }
        loading.setValue(Boolean.FALSE);
    }

    public final void trackTryout(Context context, String from, boolean setupMode) {
        EventParams params = EventTracker.createParams(context);
        params.put("key", themePackageName);
        params.put("from", from);
        params.put("source", setupMode ? "setup" : source);
        AppEvents.logEvent(context, "theme_detail_page", "tryout", params);
    }
}
