/*
 * Loads a paged theme list for requestKey from the theme API and publishes it as one growing list.
 * load fetches only while nothing is shown, loadMore fetches the next page after that, and the
 * loading flag lets one request run at a time. A LoadingItem ends the list while more pages exist.
 */
package home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.dataset.PagePayload;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.weiget.StatusPageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public final class ThemeHomeViewModel extends ViewModel {
    public String requestKey = "";
    public final MutableLiveData<Boolean> loadError = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<Item>> itemsLiveData = new MutableLiveData<>();
    private final ArrayList<Item> items = new ArrayList<>();
    /**
     * Number of pages already added; each request asks for page + 1.
     */
    private int page;
    private boolean hasMore;
    private boolean loading;
    /**
     * True once a page has loaded; any failure clears it, which lets load retry.
     */
    private boolean shown;

    public final void load() {
        if (!this.shown) {
            fetch();
        }
    }

    public final void loadMore() {
        if (this.hasMore && this.shown) {
            fetch();
        }
    }

    private void fetch() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The full-page loading status shows only before anything is on screen; later pages show
        // the LoadingItem row instead.
        if (!this.shown) {
            this.statusLiveData.setValue(StatusPageView.LOADING);
        }
        RequestManager.getInstance().getThemeApi().getPageItems(this.requestKey, this.page + 1).enqueue(new RequestManager.Callback<ResultData<PagePayload>>() {
            @Override
            public void onSuccess(Response<ResultData<PagePayload>> response, Object result) {
                PagePayload payload = (PagePayload) result;
                if (payload == null) {
                    onFailure(null);
                    return;
                }
                loading = false;
                shown = true;
                page++;
                hasMore = payload.hasMore;
                // The title is taken from the first page only.
                if (page == 1) {
                    titleLiveData.setValue(payload.title);
                }
                // The footer is removed before new rows go in and added back last, so it always
                // ends the list: with two items and hasMore true, the list is item, item, footer.
                items.remove(LoadingItem.INSTANCE);
                if (payload.items != null) {
                    for (PageItem pageItem : payload.items) {
                        items.add(new ThemePageItem(pageItem));
                    }
                }
                if (hasMore) {
                    items.add(LoadingItem.INSTANCE);
                }
                statusLiveData.setValue(StatusPageView.CONTENT);
                // A copy is published, so later edits to items do not change a list an observer
                // already holds.
                itemsLiveData.setValue(new ArrayList<>(items));
            }

            @Override
            public void onServerError(Response<ResultData<PagePayload>> response, String message) {
                onFailure(null);
            }

            @Override
            public void onFailure(IOException e) {
                loading = false;
                // Any failed page resets shown and sets ERROR; page and items are kept, so the
                // next load asks for page + 1 again.
                shown = false;
                loadError.setValue(Boolean.TRUE);
                statusLiveData.setValue(StatusPageView.ERROR);
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
                onFailure(null);
            }
        });
    }
}
