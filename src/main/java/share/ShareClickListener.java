package share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * Share buttons. Case 1: a clipboard row shares its text through the system chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Object owner;
    public final String text;
    public final int type;

    public ShareClickListener(Object owner, String text, int type) {
        this.owner = owner;
        this.text = text;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1: {
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                Context context = view.getContext();
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                // Started from the keyboard service, so it needs a new task.
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                break;
        }
    }
}
