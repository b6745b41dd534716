/*
 * Sets an AudioTrack's preferred output device from an optional holder. A null holder is passed on
 * to CompatUtils as a null device info rather than rejected.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

/**
 * Helper class for android.media.AudioTrack
 */
public abstract class AudioTrackHelper {
  public static void setPreferredDevice(AudioTrack audioTrack,
      AudioDeviceHolder audioDeviceHolder) {
    AudioDeviceInfo audioDeviceInfo;
    if (audioDeviceHolder == null) {
      audioDeviceInfo = null;
    } else {
      audioDeviceInfo = audioDeviceHolder.deviceInfo;
    }
    CompatUtils.applyPreferredDevice(audioTrack, audioDeviceInfo);
  }
}
