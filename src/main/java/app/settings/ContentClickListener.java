package app.settings;

import android.view.View;

/**
 * Tapping a clip's text pastes it: the text goes in the view's tag for the holder's onClick.
 */
public final class ContentClickListener implements View.OnClickListener {
    public final ClipboardSettingsHolder.ClipboardAdapter adapter;
    public final String content;

    public ContentClickListener(ClipboardSettingsHolder.ClipboardAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        view.setTag(content);
        adapter.holder.onClick(view);
    }
}
