/*
 * Handles the reply to the request that ThemeListFragment.loadThemes enqueues. A body carrying a
 * theme list switches the fragment's EmptyLayout to content. It then drops current or installed
 * themes while more than 8 remain, turns the rest into thumbnails and replaces the adapter's
 * items. Every other outcome goes through ThemeListFragment.showError, with a message chosen per
 * callback. The reply can arrive after the page is gone, so lifecycle checks come before any view
 * is touched.
 */
package theme.store;

import theme.ThemeManager;

import android.app.Activity;
import android.text.TextUtils;

import com.ikeyboard.theme.neon.gothic.skull.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.widget.EmptyLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import li.ThemeAdapter;

import retrofit2.Response;

public final class ThemeListCallback extends RequestManager.Callback {

    public final ThemeListFragment fragment;

    public ThemeListCallback(ThemeListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Response response, Object result) {
        // With no activity, a finishing activity, or a detached or unadded fragment, the reply is
        // dropped and neither views nor adapter change.
        if (fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        if ((activity != null && activity.isFinishing()) || fragment.isDetached() || !fragment.isAdded()) {
            return;
        }
        ThemeList themeList = null;
        // A null response, body, data or inner list all fall through to the empty_data error at
        // the end.
        if ((response != null ? (ResultData) response.body() : null) != null) {
            ResultData body = (ResultData) response.body();
            if (body != null) {
                themeList = (ThemeList) body.data;
            }
            if (themeList != null && themeList.themeList != null) {
                if (!fragment.isDetached() && fragment.isAdded()) {
                    // This reverses the loading state set by loadThemes: content is shown, and the
                    // empty and loading views are hidden.
                    EmptyLayout emptyLayout = fragment.emptyLayout;
                    if (emptyLayout != null) {
                        emptyLayout.showContent(true);
                    }
                    if (fragment.emptyLayout != null) {
                        fragment.emptyLayout.showEmpty(false);
                    }
                    if (fragment.emptyLayout != null) {
                        fragment.emptyLayout.showLoading(false);
                    }
                    ArrayList thumbs = new ArrayList<>();
                    int size = themeList.themeList.size();
                    int i = 0;
                    // Removal happens in place on the response list. After a removal i stays put,
                    // because the next theme has shifted into slot i. Themes are dropped only while
                    // more than 8 remain.
                    while (i < size) {
                        Theme theme = themeList.themeList.get(i);
                        // Themes matching the current package or known to the theme manager are dropped
                        if (size > 8 && (Objects.equals(ThemeManager.Holder.INSTANCE.getCurrentPackage(), theme.pkg_name)
                                || ThemeManager.Holder.INSTANCE.hasTheme(theme.pkg_name))) {
                            // With 10 themes whose first three are installed, two are removed
                            // (size 10 to 9 to 8). The third is kept because size is no longer
                            // above 8.
                            themeList.themeList.remove(i);
                            size--;
                            continue;
                        }
                        // A non-empty compressed preview replaces the full preview URL.
                        String preview = theme.preview;
                        if (!TextUtils.isEmpty(theme.previewCompress)) {
                            preview = theme.previewCompress;
                        }
                        // Since i advances only for kept themes, it equals the thumb's position in
                        // the filtered list, so the last argument runs true, false, true for
                        // positions 0, 1, 2.
                        SingleCategoryThemeThumb thumb = new SingleCategoryThemeThumb(preview, "GET", theme.pkg_name,
                                theme.download_url, theme.key, theme.name, i % 2 == 0);
                        thumbs.add(thumb);
                        i++;
                    }
                    ThemeAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        // If onViewReady never built the adapter, the filtered thumbs are
                        // discarded.
                        return;
                    }
                    // The items are replaced as a whole, so the grid shows only the latest reply,
                    // never a merge with earlier ones.
                    adapter.items.clear();
                    adapter.items.addAll(thumbs);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
        ThemeListFragment.showError(fragment, fragment.getString(R.string.empty_data));
    }

    @Override
    public final void onError(RequestManager.Error error, String message) {
        ThemeListFragment.showError(fragment, message);
    }

    @Override
    public final void onServerError(Response response, String message) {
        // The server's message is ignored and a fixed text is shown instead.
        ThemeListFragment.showError(fragment, "Server Error!");
    }

    @Override
    public final void onFailure(IOException e) {
        if (fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        // This check also requires a context, because getString below needs the fragment attached.
        if ((activity != null && activity.isFinishing()) || fragment.isDetached() || !fragment.isAdded()
                || fragment.getContext() == null) {
            return;
        }
        ThemeListFragment.showError(fragment, fragment.getString(R.string.server_error_text));
    }
}
