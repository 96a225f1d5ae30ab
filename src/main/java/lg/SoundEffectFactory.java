package lg;

import android.text.TextUtils;

public final class SoundEffectFactory {
    private SoundEffectFactory() {
    }

    /** The effect for a sound name, or null when there is none. */
    public static SoundEffect create(String sound) {
        return TextUtils.isEmpty(sound) ? null : new SoundEffect(sound);
    }
}
