/*
 * Observes a LiveData value and, only for type 7 when the value is TRUE, puts a DownloadTipDialog
 * over the owning ThemeDetailActivity; false, null and other types do nothing.
 */
package viewobservers;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import themedetail.DownloadTipDialog;

public final class StateObserver implements Observer<Object> {
    private final Object owner;
    private final int type;

    public StateObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        if (type == 7 && Boolean.TRUE.equals(value)) {
            // The detail screen's download tip; its answer reaches themedetail.ResultListener
            FragmentManager manager = ((ThemeDetailActivity) owner).getSupportFragmentManager();
            // The lookup by tag comes first, so a second TRUE while one copy is still attached
            // adds no duplicate dialog.
            if (manager.findFragmentByTag(DownloadTipDialog.TAG) == null) {
                new DownloadTipDialog().show(manager, DownloadTipDialog.TAG);
            }
        }
    }
}
