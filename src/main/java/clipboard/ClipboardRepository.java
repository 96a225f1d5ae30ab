/*
 * Keeps clipboard history in the "clipboard" preferences as one JSON string under "items", each
 * entry an array of id, content, top flag and timestamp. Each change reads the whole list, edits
 * it and writes it all back, so getItems and save must use the same field order.
 */
package clipboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bralerix.model.app.ClipBoardItem;
import com.bralerix.plugin.manager.App;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ClipboardRepository {
    private static final ClipboardRepository INSTANCE = new ClipboardRepository();

    public static ClipboardRepository getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("clipboard", Context.MODE_PRIVATE);
    }

    public List<ClipBoardItem> getItems() {
        ArrayList<ClipBoardItem> items = new ArrayList<>();
        try {
            // A missing key reads as "[]", giving an empty list.
            JSONArray array = new JSONArray(prefs().getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONArray a = array.getJSONArray(i);
                items.add(new ClipBoardItem(a.getLong(0), a.getString(1), a.getBoolean(2), a.getLong(3)));
            }
        } catch (JSONException e) {
            // One malformed entry discards the whole list rather than returning the entries read
            // so far.
            items.clear();
        }
        return items;
    }

    // A text already kept is moved to now instead of being added twice.
    public void addItem(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        List<ClipBoardItem> items = getItems();
        // New ids are one above the largest seen: ids 3 and 7 give 8, and an empty list gives 1.
        long id = 0;
        for (ClipBoardItem item : items) {
            id = Math.max(id, item.id);
            if (text.equals(item.getContent())) {
                // A repeat keeps its id and list position; only its timestamp moves to now.
                item.setTimestamp(System.currentTimeMillis());
                save(items);
                return;
            }
        }
        items.add(new ClipBoardItem(id + 1, text, false, System.currentTimeMillis()));
        save(items);
    }

    public void updateItem(ClipBoardItem changed) {
        List<ClipBoardItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == changed.id) {
                items.set(i, changed);
            }
        }
        save(items);
    }

    public void removeItem(ClipBoardItem removed) {
        List<ClipBoardItem> items = getItems();
        // Walking backwards keeps the indices of unvisited entries valid while every entry with a
        // matching id is removed.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).id == removed.id) {
                items.remove(i);
            }
        }
        save(items);
    }

    private static void save(List<ClipBoardItem> items) {
        JSONArray array = new JSONArray();
        for (ClipBoardItem item : items) {
            array.put(new JSONArray().put(item.id).put(item.getContent()).put(item.isTop()).put(item.getTimestamp()));
        }
        // apply writes in the background, but the preferences in memory change at once, so an
        // immediate getItems sees the new list.
        prefs().edit().putString("items", array.toString()).apply();
    }
}
