/*
 * Holds one clip's text, plus a mutable pinned flag and timestamp that decide where it sorts; only
 * the text is checked for validity.
 */
package com.bralerix.model.app;

import android.text.TextUtils;

/** One saved clip. Natural order: pinned first, then newest first. */
public final class ClipBoardItem implements Comparable<ClipBoardItem> {
    public final long id;
    private final String content;
    private boolean top;
    private long timestamp;

    public ClipBoardItem(long id, String content, boolean top, long timestamp) {
        this.id = id;
        this.content = content;
        this.top = top;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * Changing this after a sort leaves the list out of order until it is sorted again.
     */
    public void setTop(boolean top) {
        this.top = top;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Both null and empty text count as invalid, through TextUtils.isEmpty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(content);
    }

    @Override
    public int compareTo(ClipBoardItem other) {
        // Example: a pinned clip at time 5 sorts before an unpinned one at time 9, and unpinned
        // clips at 9 and 3 sort 9 first. Long.compare avoids the overflow a subtraction could hit.
        // Id and content take no part, so equal flag and time compare as 0.
        if (top != other.top) {
            return top ? -1 : 1;
        }
        return Long.compare(other.timestamp, timestamp);
    }
}
