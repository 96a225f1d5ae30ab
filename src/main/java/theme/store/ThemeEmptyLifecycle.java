/*
 * When the EmptyLayout binds its empty view, this stores that view's title and button on the
 * fragment, where ThemeListFragment.showError later writes its message. It also gives the button a
 * click listener built from the fragment. Reload and dismiss do nothing.
 */
package theme.store;

import android.view.View;
import android.widget.TextView;

import clicks.PageClickListener;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.widget.EmptyLayout;

public final class ThemeEmptyLifecycle implements EmptyLayout.EmptyLifeCycle {

    public final ThemeListFragment fragment;

    public ThemeEmptyLifecycle(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReload() {}

    @Override
    public final void onDismiss() {}

    @Override
    public final void onBindEmptyView(View view) {
        fragment.emptyTitle = (TextView) view.findViewById(R.id.empty_title);
        fragment.emptyButton = (TextView) view.findViewById(R.id.empty_btn);
        // If the layout has no empty_btn, the button stays null and no listener is attached.
        View button = fragment.emptyButton;
        if (button != null) {
            button.setOnClickListener(new PageClickListener(fragment, 6));
        }
    }
}
