/*
 * Fills a theme picker panel with three horizontal rows (customized, my themes and online), each
 * backed by a list and an adapter held here. The constructor colors the headings, seeds the online
 * row with a store card and attaches the adapters. It then submits a ThemeLoadTask through WorkMan
 * as an IO step followed by a UI step, fills the rows with refreshThemes, and registers as a
 * ThemeManager listener before calling reload, so onDataChanged rebuilds the rows when the data
 * changes. refreshThemes rebuilds only the customized and my-themes lists; the online list keeps
 * its single store card.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.neon.gothic.skull.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;
import com.bralerix.event.app.AppEvents;
import com.bralerix.menu.model.ActionItem;
import com.bralerix.menu.model.KeyboardThemeItem;

import java.util.ArrayList;
import java.util.List;

import base.BaseViewHolder;
import loading.ThemeLoadTask;
import local.LocalTheme;
import theme.ThemeDataSource;
import theme.ThemeInfo;
import theme.ThemeManager;
import themelist.ThemeListAdapter;
import clicks.StoreOrRetryAction;

public final class ThemeSettingsHolder extends BaseViewHolder
        implements ThemeDataSource.Listener {
    /**
     * Raw lists that mix ActionItem cards with KeyboardThemeItem entries, shared with their
     * adapters.
     */
    public final ArrayList customThemes = new ArrayList<>();
    public final ArrayList myThemes = new ArrayList<>();
    public final ArrayList onlineThemes = new ArrayList<>();
    public Context context;
    public CustomizedThemesAdapter customizedAdapter;
    public MyThemesAdapter myThemesAdapter;
    public OnlineThemesAdapter onlineAdapter;
    /**
     * The analytics source read by reportClick.
     */
    public String source;
    public LatinIME inputMethod;
    public final MyThemeAddAction addAction;

    public ThemeSettingsHolder(Context context, View view, LatinIME inputMethod) {
        super(view);
        this.context = context;
        this.inputMethod = inputMethod;
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        int accentColor = themeManager.getThemeColor("colorSuggested", 0);
        TextView customThemeTV = view.findViewById(R.id.customThemeTV);
        TextView myThemeTV = view.findViewById(R.id.myThemeTV);
        TextView onlineThemeTV = view.findViewById(R.id.onlineThemeTV);
        myThemeTV.setTextColor(accentColor);
        customThemeTV.setTextColor(accentColor);
        onlineThemeTV.setTextColor(accentColor);

        addAction = new MyThemeAddAction(this, 4);

        StoreOrRetryAction storeAction = new StoreOrRetryAction(this, 2);
        // The online row starts with one store card; refreshThemes never clears this list.
        onlineThemes.add(new ActionItem(
                R.drawable.img_card_bg, false, R.drawable.ic_store, storeAction));

        RecyclerView customizedRV = view.findViewById(R.id.customizedThemesRV);
        customizedAdapter = new CustomizedThemesAdapter(this, customThemes, this.inputMethod);
        setupList(customizedRV, customizedAdapter);

        RecyclerView myThemesRV = view.findViewById(R.id.myThemesRV);
        myThemesAdapter = new MyThemesAdapter(this, myThemes, this.inputMethod);
        setupList(myThemesRV, myThemesAdapter);

        RecyclerView onlineThemesRV = view.findViewById(R.id.onlineThemesRV);
        onlineAdapter = new OnlineThemesAdapter(this, onlineThemes, this.inputMethod);
        setupList(onlineThemesRV, onlineAdapter);

        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), PassThroughStep.INSTANCE).submit(WorkMode.UI(), new ThemeLoadTask(this));
        refreshThemes();

        // The listener is registered before reload, so a change reported by reload reaches
        // onDataChanged.
        themeManager.addListener(this);
        themeManager.reload(null);
    }

    /**
     * Gives each row a horizontal, non-reversed LinearLayoutManager, its adapter and its own
     * scroll listener.
     */
    public final void setupList(RecyclerView recyclerView, ThemeListAdapter adapter) {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(context,
                        RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ThemeScrollListener());
    }

    @Override
    public final void onDataChanged() {
        refreshThemes();
    }

    /**
     * Clears and rebuilds both lists. The customized row holds a leading customize card, at most
     * 10 themes, and a "more" card only when the cap is reached. For example, 12 custom themes
     * give the card, 10 themes and the more card, while exactly 10 themes also get the more card
     * and 9 themes do not.
     */
    public final void refreshThemes() {
        int count = 0;

        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;

        ArrayList<ThemeInfo> customizedList = themeManager.customThemes;
        customThemes.clear();
        customThemes.add(new ActionItem(
                R.color.accent_color, true, R.drawable.ic_customize,
                new CustomizeCardAction(this, 10)));
        count = 0;
        for (ThemeInfo info : customizedList) {
            if (count >= 10) {
                break;
            }
            KeyboardThemeItem item = new KeyboardThemeItem(info);
            customThemes.add(item);
            count++;
        }
        if (count >= 10) {
            customThemes.add(new ActionItem(
                    R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_more,
                    new CustomizedMoreAction(this, 4)));
        }
        customizedAdapter.notifyDataSetChanged();

        ArrayList<ThemeInfo> localList = themeManager.installedThemes;
        ArrayList<ThemeInfo> onlineList = themeManager.onlineThemes;
        List<LocalTheme> localThemes = themeManager.getLocalThemes();
        myThemes.clear();
        myThemes.add(new ActionItem(
                R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_add,
                addAction));
        // One count is shared across the three sources, so the my-themes row caps at 10 in total,
        // filled from installed themes, then online, then local. For example, 7 installed and 5
        // online themes give 7 plus 3 and then the more card.
        count = 0;
        for (ThemeInfo info : localList) {
            if (count >= 10) {
                break;
            }
            KeyboardThemeItem item = new KeyboardThemeItem(info);
            myThemes.add(item);
            count++;
        }
        for (ThemeInfo info : onlineList) {
            if (count >= 10) {
                break;
            }
            KeyboardThemeItem item = new KeyboardThemeItem(info);
            myThemes.add(item);
            count++;
        }
        // Local themes are shown as ThemeInfo entries.
        for (ThemeInfo info : (List<ThemeInfo>) (List) localThemes) {
            if (count >= 10) {
                break;
            }
            KeyboardThemeItem item = new KeyboardThemeItem(info);
            myThemes.add(item);
            count++;
        }
        if (count >= 10) {
            myThemes.add(new ActionItem(
                    R.drawable.img_card_bg, false, R.drawable.ic_kb_menu_more,
                    new MyThemeMoreAction(this, 7)));
        }
        myThemesAdapter.notifyDataSetChanged();
    }

    /**
     * Tracks a click under the holder's source, except for "theme_recom" when the source is
     * "toolbar".
     */
    public static void reportClick(ThemeSettingsHolder holder, String name) {
        String source = holder.source;
        if ("toolbar".equals(source) && "theme_recom".equals(name)) {
            return;
        }
        AppEvents.track(source, name, "click",
                null);
    }
}
