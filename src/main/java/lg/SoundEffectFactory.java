/*
 * Returns null for a null or empty name, and otherwise a new SoundEffect.
 */
package lg;

import android.text.TextUtils;

public final class SoundEffectFactory {
    public static SoundEffect create(String sound) {
        return TextUtils.isEmpty(sound) ? null : new SoundEffect(sound);
    }
}
