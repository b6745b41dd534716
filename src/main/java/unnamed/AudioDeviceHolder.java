/*
 * Wraps one AudioDeviceInfo in a holder whose only field is final and set once by the constructor.
 */
package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioDeviceHolder {
    public final AudioDeviceInfo deviceInfo;

    public AudioDeviceHolder(AudioDeviceInfo audioDeviceInfo) {
        this.deviceInfo = audioDeviceInfo;
    }
}
