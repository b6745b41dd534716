/*
 * Maps the platform's playback-offload support level for a format and its attributes to offload
 * capabilities.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

public abstract class AudioOffloadSupport {
    public static OffloadCapabilities offloadModeFor(AudioFormat audioFormat, AudioAttributes audioAttributes, boolean speedChangeSupported) {
        int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, audioAttributes);
        if (playbackOffloadSupport == 0) {
            return OffloadCapabilities.UNSUPPORTED;
        }
        OffloadConfigBuilder builder = new OffloadConfigBuilder();
        // 2 means gapless offload is supported
        boolean gaplessSupported = true;
        // Gapless needs both an API level above 32 and support level 2; for example, API 33 with
        // level 1 gives format support without gapless.
        if (ArrayUtil.sdkInt <= 32 || playbackOffloadSupport != 2) {
            gaplessSupported = false;
        }
        builder.formatSupported = true;
        builder.gaplessSupported = gaplessSupported;
        // Speed-change support is passed through from the caller unchanged.
        builder.speedChangeSupported = speedChangeSupported;
        return builder.build();
    }
}
