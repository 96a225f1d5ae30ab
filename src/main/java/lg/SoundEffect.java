/*
 * Holds a sound's name and its playback volume, which starts at full scale, 1.
 */
package lg;

public final class SoundEffect {
    public final String name;
    public float volume = 1f;

    public SoundEffect(String name) {
        this.name = name;
    }

    public final void setVolume(float volume) {
        this.volume = volume;
    }
}
