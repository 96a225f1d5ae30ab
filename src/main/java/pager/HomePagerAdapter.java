/*
 * Builds one page fragment per tab through the factory, using the tab at that position. setTabs
 * stores the caller's list itself and notifies, so counts, names and new pages follow the latest
 * list. The starting list is empty, so there are no pages until setTabs runs.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import home.HomePageFactory;
import home.HomeTab;

import java.util.ArrayList;
import java.util.List;

public final class HomePagerAdapter extends FragmentStateAdapter {
    private final HomePageFactory factory;
    private List<HomeTab> tabs = new ArrayList<>();

    public HomePagerAdapter(Fragment fragment, HomePageFactory factory) {
        super(fragment);
        this.factory = factory;
    }

    public final void setTabs(List<HomeTab> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public final String getTabName(int position) {
        return this.tabs.get(position).name;
    }

    @Override
    public final Fragment createFragment(int position) {
        return this.factory.create(this.tabs.get(position));
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }
}
