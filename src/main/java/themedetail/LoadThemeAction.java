/*
 * Runs as a coroutine body that fires an asynchronous backend request for the theme with the given
 * key and writes the outcome into the view model. On success it stores the download URL, package
 * name and theme, with themeMissing false; on a null theme or any error callback, themeMissing
 * becomes true.
 */
package themedetail;

import com.bralerix.model.app.Item;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

/**
 * Coroutine block that loads the detail screen's theme from the backend by key.
 */
public final class LoadThemeAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ThemeDetailViewModel viewModel;
    public final String key;

    public LoadThemeAction(ThemeDetailViewModel viewModel, String key, Item item, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // enqueue returns at once, so invoke returns Unit before any response; results reach the
        // view model only through this callback.
        RequestManager.getInstance().getThemeApi().getTheme(key).enqueue(new RequestManager.Callback<ResultData<Theme>>() {
            @Override
            public void onSuccess(Response<ResultData<Theme>> response, Object result) {
                Theme theme = (Theme) result;
                if (theme == null) {
                    viewModel.themeMissing.setValue(Boolean.TRUE);
                    return;
                }
                // Set before theme is published, so its observers already see the URL and package;
                // a null pkg_name keeps the package name the view model had.
                viewModel.downloadUrl = theme.download_url;
                if (theme.pkg_name != null) {
                    viewModel.themePackageName = theme.pkg_name;
                }
                viewModel.theme.setValue(theme);
                viewModel.themeMissing.setValue(Boolean.FALSE);
                // Runs last, once URL, package, theme and the missing flag are in place.
                viewModel.refreshState();
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
                viewModel.themeMissing.setValue(Boolean.TRUE);
            }

            @Override
            public void onServerError(Response<ResultData<Theme>> response, String message) {
                viewModel.themeMissing.setValue(Boolean.TRUE);
            }

            @Override
            public void onFailure(IOException e) {
                viewModel.themeMissing.setValue(Boolean.TRUE);
            }
        });
        return Unit.INSTANCE;
    }
}
