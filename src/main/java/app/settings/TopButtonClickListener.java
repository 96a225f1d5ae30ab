/*
 * Toggles the pinned state of one clipboard row when its top button is tapped, reaching the shared
 * item list, repository, adapter and layout manager through the adapter's holder. Unpinning
 * refreshes the timestamp, clears the flag, re-sorts the list and tells the adapter where the item
 * moved. Pinning is refused with a toast once five items are pinned; otherwise the item moves to
 * index 0. On every path, ClipboardHelper is then notified and a click event is logged.
 */
package app.settings;

import android.view.View;

import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.event.app.AppEvents;
import com.bralerix.model.app.ClipBoardItem;

import java.util.Collections;

import helper.ClipboardHelper;
import ui.UiManager;

public final class TopButtonClickListener implements View.OnClickListener {
    public final ClipboardSettingsHolder.ClipboardAdapter adapter;
    public final ClipBoardItem item;
    /**
     * The row position captured when the row was bound.
     */
    public final int position;

    public TopButtonClickListener(ClipboardSettingsHolder.ClipboardAdapter clipboardAdapter, ClipBoardItem clipBoardItem, int i) {
        this.adapter = clipboardAdapter;
        this.item = clipBoardItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean topLimitReached;
        ClipboardSettingsHolder.ClipboardAdapter clipboardAdapter = this.adapter;
        ClipBoardItem clipBoardItem = this.item;
        int i = this.position;
        // The branch follows the captured item's state, but the item that is changed is read again
        // from items at the captured position.
        if (clipBoardItem.isTop()) {
            ClipboardSettingsHolder clipboardSettingsHolder = clipboardAdapter.holder;
            if (i >= 0 && clipboardSettingsHolder.items != null && i < clipboardSettingsHolder.items.size() && (clipBoardItem = clipboardSettingsHolder.items.get(i)) != null && clipBoardItem.isValid() && clipboardSettingsHolder.clipboardRepository != null) {
                clipBoardItem.setTimestamp(System.currentTimeMillis());
                clipBoardItem.setTop(false);
                // After the sort, indexOf gives the new index. Both the move and a range covering
                // every row between the old and new index are notified so that those rows rebind
                // with their current positions. For example, moving from 1 to 4 refreshes rows 1
                // to 4, and moving from 5 to 2 refreshes rows 2 to 5.
                Collections.sort(clipboardSettingsHolder.items);
                clipboardSettingsHolder.clipboardRepository.updateItem(clipBoardItem);
                if (clipboardSettingsHolder.adapter != null) {
                    if (clipboardSettingsHolder.items.size() > 1) {
                        int indexOf = clipboardSettingsHolder.items.indexOf(clipBoardItem);
                        if (indexOf >= 0) {
                            if (i > indexOf) {
                                clipboardSettingsHolder.adapter.notifyItemMoved(i, indexOf);
                                clipboardSettingsHolder.adapter.notifyItemRangeChanged(indexOf, (i - indexOf) + 1);
                            } else if (i == indexOf) {
                                clipboardSettingsHolder.adapter.notifyItemRangeChanged(indexOf, 1);
                            } else {
                                clipboardSettingsHolder.adapter.notifyItemMoved(i, indexOf);
                                clipboardSettingsHolder.adapter.notifyItemRangeChanged(i, (indexOf - i) + 1);
                            }
                        }
                    } else {
                        clipboardSettingsHolder.adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            ClipboardSettingsHolder clipboardSettingsHolder2 = clipboardAdapter.holder;
            if (clipboardSettingsHolder2.items == null || clipboardSettingsHolder2.items.isEmpty()) {
                topLimitReached = false;
            } else {
                // Null entries are skipped while counting pinned items; the limit is reached at 5.
                int topCount = 0;
                for (ClipBoardItem topItem : clipboardSettingsHolder2.items) {
                    if (topItem != null && topItem.isTop()) {
                        topCount++;
                    }
                }
                topLimitReached = topCount >= 5;
            }
            ClipBoardItem clipBoardItem2;
            if (topLimitReached) {
                UiManager.showToast(
                        R.string.clipboard_top_limited);
            } else if (i >= 0 && clipboardSettingsHolder2.items != null && i < clipboardSettingsHolder2.items.size() && (clipBoardItem2 = clipboardSettingsHolder2.items.get(i)) != null && clipBoardItem2.isValid() && clipboardSettingsHolder2.clipboardRepository != null) {
                clipBoardItem2.setTimestamp(System.currentTimeMillis());
                clipBoardItem2.setTop(true);
                // Removing the item and inserting it at 0 puts it first without a sort. Notifying
                // the whole range rebinds every row with its new position, and the scroll brings
                // the newly pinned row into view.
                clipboardSettingsHolder2.items.remove(i);
                clipboardSettingsHolder2.items.add(0, clipBoardItem2);
                clipboardSettingsHolder2.clipboardRepository.updateItem(clipBoardItem2);

                if (clipboardSettingsHolder2.adapter != null) {
                    if (clipboardSettingsHolder2.items.size() > 1) {
                        clipboardSettingsHolder2.adapter.notifyItemMoved(i, 0);
                        clipboardSettingsHolder2.adapter.notifyItemRangeChanged(0, clipboardSettingsHolder2.items.size());
                        if (clipboardSettingsHolder2.layoutManager != null) {
                            clipboardSettingsHolder2.layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    } else {
                        clipboardSettingsHolder2.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Runs on every path, including the toast and an invalid position.
        ClipboardHelper.getInstance().notifyChanged();
        AppEvents.logClick("copy_paste_tip", "pin", "click", null, null);
    }
}
