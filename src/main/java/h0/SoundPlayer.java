package h0;

import lg.SoundEffect;

// Stand-in for the keyboard engine's key-sound player: it only keeps the effect that keys would play.
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();
    public SoundEffect current;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public final void play(SoundEffect effect) {
        this.current = effect;
    }
}
