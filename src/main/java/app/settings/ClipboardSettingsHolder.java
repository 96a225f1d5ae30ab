/*
 * Shows the clipboard history as a vertical, swipeable list inside a settings panel. The
 * constructor copies the repository's items into a sorted local list, wires a LinearLayoutManager
 * and the inner ClipboardAdapter, attaches a SwipeTouchHelper to the list, and toggles the
 * empty-state text. The adapter binds each row and gives the per-row listeners the adapter and the
 * bound position. Those listeners, such as TopButtonClickListener, reach back through
 * adapter.holder to the shared items list, repository, adapter and layout manager, so the list
 * order, the adapter positions and the repository have to be kept in step.
 */
package app.settings;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.neon.gothic.skull.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import base.BaseViewHolder;
import clipboard.ClipboardRepository;
import event.ClipboardEvent;
import posting.HolderRunnable;
import share.ShareClickListener;
import swipe.SwipeScrollListener;
import swipe.SwipeTouchHelper;
import swipe.TouchCallbackHelper;
import theme.ThemeManager;
import util.DisplayUtils;

public final class ClipboardSettingsHolder extends BaseViewHolder
        implements View.OnClickListener {
    public Context context;
    public ClipboardAdapter adapter;
    public LinearLayoutManager layoutManager;
    public AppCompatTextView emptyView;
    public ClipboardRepository clipboardRepository;
    /**
     * Sorted local copy of the repository items. Adapter positions index straight into it, and the
     * row listeners reorder it in place.
     */
    public ArrayList<ClipBoardItem> items;

    /**
     * Row holder whose rootView is the part that slides under a swipe, revealing the top, share
     * and remove buttons.
     */
    public static final class ClipboardItemHolder extends RecyclerView.ViewHolder
            implements SwipeTouchHelper.SwipeItemHolder {
        public ClipboardItemHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rl_clipboard_item);
            contentView = view.findViewById(R.id.tv1);
            topButton = view.findViewById(R.id.button_top);
            shareButton = view.findViewById(R.id.button_share);
            removeButton = view.findViewById(R.id.button_remove);
            slideView = view.findViewById(R.id.slide);
            topIcon = view.findViewById(R.id.iv_clipboard_item_top);
            splitView = view.findViewById(R.id.view_button_split);
        }

        public final View rootView;
        public final TextView contentView;
        public View topButton;
        public View shareButton;
        public View removeButton;
        public View slideView;
        public View topIcon;
        public View splitView;

        @Override
        public final View getSwipeView() {
            return rootView;
        }

        @Override
        public final View getContentView() {
            return contentView;
        }

        /**
         * The fixed swipe distance is 144dp converted to pixels for the current screen, so at a
         * density of 2.0 it is 288px.
         */
        @Override
        public final float getSwipeWidth() {
            return DisplayUtils.dpToPx(itemView.getContext(), 144.0F);
        }
    }

    public final class ClipboardAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Owning holder, used by the item click listeners.
        final ClipboardSettingsHolder holder = ClipboardSettingsHolder.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot false gives the row its layout params
            // from the parent while leaving the attaching to RecyclerView.
            ClipboardItemHolder holder = new ClipboardItemHolder(LayoutInflater.from(context).inflate(
                    R.layout.setting_clipboard_item, parent, false));
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                     int position) {
            ClipboardItemHolder holder =
                    (ClipboardItemHolder) viewHolder;

            // The position indexes the shared items list; a position at or past its end yields
            // null.
            ClipBoardItem item =
                    (items != null && position < items.size()) ? items.get(position)
                            : null;
            // A null content is shown as an empty string, and that same string is handed to the
            // content click and share listeners.
            String content = item.getContent() == null ? "" : item.getContent();
            holder.contentView.setText(content);
            holder.contentView.setOnClickListener(new ContentClickListener(this, content));
            holder.contentView.post(new HolderRunnable(holder, 4));
            // The listeners capture the position at bind time, which is why the pin handler
            // notifies range changes so that moved rows are rebound with their new positions.
            holder.topButton.setOnClickListener(new TopButtonClickListener(this, item, position));
            holder.removeButton.setOnClickListener(new RemoveButtonClickListener(this, position));
            holder.shareButton.setOnClickListener(new ShareClickListener(this, content, 1));
            int topViewVisibility;
            // Pinned rows get the icon, the gray background and the split view. Unpinned rows
            // clear the background to null so that a recycled view does not keep the gray of an
            // earlier pinned row.
            if (item.isTop()) {
                holder.topIcon.setVisibility(View.VISIBLE);
                holder.rootView.setBackgroundColor(context.getResources()
                        .getColor(R.color.top_gray_background));
                topViewVisibility = View.VISIBLE;
            } else {
                holder.topIcon.setVisibility(View.GONE);
                holder.rootView.setBackground(null);
                topViewVisibility = View.GONE;
            }
            holder.splitView.setVisibility(topViewVisibility);
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    public ClipboardSettingsHolder(Context context,
                                   View view) {
        super(view);
        this.context = context;
        clipboardRepository = ClipboardRepository.getInstance();
        View containerView = this.itemView;
        RecyclerView recyclerView =
                (RecyclerView) containerView.findViewById(R.id.coverflow);
        emptyView = (AppCompatTextView) containerView.findViewById(R.id.tv_clipboard_empty);
        int color =
                ThemeManager.Holder.INSTANCE.getThemeColor("colorSuggested", 0);
        emptyView.setTextColor(color);
        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClipboardAdapter();
        recyclerView.setAdapter(adapter);
        SwipeTouchHelper touchHelper =
                new SwipeTouchHelper(new TouchCallbackHelper());
        // Attach the swipe helper to the list.
        RecyclerView attachedView = touchHelper.recyclerView;
        // This attach runs only when the helper is not already on this list. A previous list is
        // torn down first: the decoration and listeners are removed, pending recover animations
        // are cleared through callback.clearView, and the velocity tracker is recycled.
        if (attachedView != recyclerView) {
            if (attachedView != null) {
                attachedView.removeItemDecoration(touchHelper);
                touchHelper.recyclerView.removeOnItemTouchListener(touchHelper.itemTouchListener);
                touchHelper.recyclerView.removeOnChildAttachStateChangeListener(touchHelper);
                int size = touchHelper.recoverAnimations.size();
                while (--size >= 0) {
                    SwipeTouchHelper.RecoverAnimation animation =
                            (SwipeTouchHelper.RecoverAnimation) touchHelper.recoverAnimations.get(0);
                    touchHelper.callback.clearView(animation.viewHolder);
                }
                touchHelper.recoverAnimations.clear();
                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }
            }
            // The escape velocities and the touch slop are read from the new list's resources
            // before the listeners that use them are registered.
            touchHelper.recyclerView = recyclerView;
            Resources resources = recyclerView.getResources();
            touchHelper.swipeEscapeVelocity = resources.getDimension(
                    com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_velocity);
            touchHelper.maxSwipeVelocity = resources.getDimension(
                    com.applovin.sdk.R.dimen.item_touch_helper_swipe_escape_max_velocity);
            touchHelper.touchSlop =
                    ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
            touchHelper.recyclerView.addItemDecoration(touchHelper);
            touchHelper.recyclerView.addOnItemTouchListener(touchHelper.itemTouchListener);
            touchHelper.recyclerView.addOnChildAttachStateChangeListener(touchHelper);
            touchHelper.recyclerView.addOnScrollListener(new SwipeScrollListener(touchHelper));
        }
        touchHelper.swipeDirection = 2;
        // Copying into a new list lets Collections.sort order it by ClipBoardItem's natural
        // ordering without touching the repository's own list.
        items = new ArrayList(
                clipboardRepository.getItems());
        Collections.sort(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Must run after items is filled; calling it earlier would show the empty text over a list
        // that has rows.
        updateEmptyView();
    }

    /**
     * Shows the empty text when items is null or empty and hides it otherwise; it does nothing
     * before emptyView has been looked up.
     */
    public final void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(items != null && !items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        if (context == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv1) {
            String content = (String) view.getTag();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            EventBus.getDefault().post(new ClipboardEvent(17, content));
        }
    }
}
