/*
 * Observer whose which picks the action: 0 plays a sound effect made from a String value, and 1
 * shows or hides the keyboard in the DiyThemeSaveActivity preview. Other values do nothing.
 */
package vg;

import androidx.lifecycle.Observer;

import com.bralerix.themecreator.DiyThemeSaveActivity;

import h0.SoundPlayer;
import lg.SoundEffectFactory;

public final class KeyboardObserver implements Observer<Object> {
    public final Object owner;
    public final int which;

    public KeyboardObserver(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.which) {
            case 0:
                // A null value reaches play as null, and SoundEffectFactory is not called.
                SoundPlayer.getInstance().play(value == null ? null : SoundEffectFactory.create((String) value));
                break;
            case 1:
                ((DiyThemeSaveActivity) this.owner).getMPreviewHolder().showKeyboard(Boolean.TRUE.equals(value));
                break;
        }
    }
}
