package share;

import android.content.Intent;
import android.view.View;

/** Share buttons; case 1 (the only one): a clipboard row shares its text through the system chooser. */
public final class ShareClickListener implements View.OnClickListener {
    public final String text;

    public ShareClickListener(Object owner, String text, int type) {
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // Started from the keyboard service, so it needs a new task.
        view.getContext().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
