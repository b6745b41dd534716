/*
 * Tracks whether audio focus should be held from three flags and a volume. updateFocus requests or
 * abandons transient music-stream focus, and the FocusListener is notified whenever focus is acted
 * on or the system changes it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusHelper
        implements AudioManager.OnAudioFocusChangeListener {

    public boolean suspended;
    public boolean hasFocus;
    public boolean wantsFocus;

    public float volume = 1.0f;

    public final AudioManager audioManager;
    public final FocusListener listener;

    public AudioFocusHelper(Context context, FocusListener component) {
        this.audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        this.listener = component;
    }

    public final void updateFocus() {
        // Focus is wanted only when requested, not suspended and audible; a volume of 0.0f counts
        // as silent.
        boolean isPlaying = this.wantsFocus
                && !this.suspended
                && this.volume > 0.0f;

        AudioManager manager = this.audioManager;
        FocusListener component = this.listener;

        if (isPlaying) {
            if (!this.hasFocus) {
                if (manager != null) {
                    // A result of 1 means the request was granted; anything else leaves hasFocus
                    // false.
                    this.hasFocus = manager.requestAudioFocus(this,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == 1;
                }

                component.notifyChange();
            }

        } else if (this.hasFocus) {
            if (manager != null) {
                // Focus is kept only if abandoning it failed.
                this.hasFocus = manager.abandonAudioFocus(this) == 0;
            }

            component.notifyChange();
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Positive values are gains and negative values are losses, so any loss clears hasFocus.
        this.hasFocus = focusChange > 0;
        this.listener.notifyChange();
    }
}
