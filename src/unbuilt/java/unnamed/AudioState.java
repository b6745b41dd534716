/*
 * Holds an immutable snapshot of volume, ringer and app-audio values, and copies it into a Bundle
 * when onValue receives one. Keys are short fixed strings. The minimum and maximum volume keys are
 * written only while the VOLUME_RANGE_ENABLED flag is on, so readers must handle their absence.
 */
package unnamed;

import android.os.Bundle;

public final class AudioState implements ValueCallback3 {
    public final int volumeIndex;
    public final boolean isMusicActive;
    public final boolean soundEffects;
    public final int musicVolume;
    public final int minVolume;
    public final int maxVolume;
    public final int ringerMode;
    public final int ringerVolume;
    public final float appVolume;
    public final boolean appMuted;

    /**
     * The currentVolume argument is stored as musicVolume and written under "muv".
     */
    public AudioState(int volumeIndex, boolean isMusicActive, boolean soundEffectsEnabled, int currentVolume, int minVolume, int maxVolume, int ringerMode, int ringerVolume, float appVolume, boolean appMuted) {
        this.volumeIndex = volumeIndex;
        this.isMusicActive = isMusicActive;
        this.soundEffects = soundEffectsEnabled;
        this.musicVolume = currentVolume;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
        this.ringerMode = ringerMode;
        this.ringerVolume = ringerVolume;
        this.appVolume = appVolume;
        this.appMuted = appMuted;
    }

    @Override
    public final void onValue(Object target) {
        // The target must be a Bundle, or this cast throws ClassCastException.
        Bundle bundle = (Bundle) target;
        bundle.putInt("am", this.volumeIndex);
        bundle.putBoolean("ma", this.isMusicActive);
        bundle.putBoolean("sp", this.soundEffects);
        bundle.putInt("muv", this.musicVolume);
        // The flag is read on every call, not at construction. It is unboxed, so it must be a
        // non-null Boolean.
        if ((Boolean) ConfigManager.instance.flagStore.getValue(ConfigKeys.VOLUME_RANGE_ENABLED)) {
            bundle.putInt("muv_min", this.minVolume);
            bundle.putInt("muv_max", this.maxVolume);
        }
        bundle.putInt("rm", this.ringerMode);
        bundle.putInt("riv", this.ringerVolume);
        bundle.putFloat("android_app_volume", this.appVolume);
        bundle.putBoolean("android_app_muted", this.appMuted);
    }
}
