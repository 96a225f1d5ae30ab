/*
 * Loads the home screen's tab list from the theme API, reporting progress on statusLiveData and
 * the tabs on tabsLiveData.
 */
package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.weiget.StatusPageView;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public final class KeyboardHomeViewModel extends ViewModel {
    public final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<HomeTab>> tabsLiveData = new MutableLiveData<>();

    public final void loadTabs() {
        // Set before enqueueing so the loading page shows while the request runs; setValue needs
        // the main thread.
        this.statusLiveData.setValue(StatusPageView.LOADING);
        RequestManager.getInstance().getThemeApi().getHomeTabs().enqueue(new RequestManager.Callback<ResultData<List<HomeTab>>>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Response<ResultData<List<HomeTab>>> response, Object result) {
                List<HomeTab> tabs = (List<HomeTab>) result;
                // A null or empty list counts as a failure: a reply of [] leaves tabsLiveData as
                // it was and shows ERROR.
                if (tabs == null || tabs.isEmpty()) {
                    onFailure(null);
                    return;
                }
                tabsLiveData.setValue(tabs);
                statusLiveData.setValue(StatusPageView.CONTENT);
            }

            @Override
            public void onServerError(Response<ResultData<List<HomeTab>>> response, String message) {
                // Server errors and request errors both end in onFailure, so every failing path
                // shows the same ERROR status.
                onFailure(null);
            }

            @Override
            public void onFailure(IOException e) {
                statusLiveData.setValue(StatusPageView.ERROR);
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
                onFailure(null);
            }
        });
    }
}
