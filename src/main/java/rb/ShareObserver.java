/*
 * With which 3, opens the system share chooser for each non-null text, sending it as plain text
 * with ACTION_SEND and no chooser title. Null text and other selectors do nothing.
 */
package rb;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

public final class ShareObserver implements Observer<String> {
    public final Object owner;
    public final int which;

    public ShareObserver(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onChanged(String text) {
        if (this.which == 3) {
            if (text != null) {
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                ((Activity) this.owner).startActivity(Intent.createChooser(intent, null));
            }
        }
    }
}
