package tabstyle;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/** Selected tab: bold text in the selected colour; others: normal colour. */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public TabSelectionListener(TabLayout tabLayout, int[] colors) {
        tabLayout.setTabTextColors(colors[1], colors[0]);
    }

    private static void setBold(TabLayout.Tab tab, boolean bold) {
        ViewGroup view = tab.view;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        setBold(tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        setBold(tab, false);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
