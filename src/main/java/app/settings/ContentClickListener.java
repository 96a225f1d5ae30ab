package app.settings;

import android.view.View;

// The holder's onClick reads the text to paste from the view's tag.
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
