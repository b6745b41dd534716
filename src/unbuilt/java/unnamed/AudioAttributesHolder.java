/*
 * Builds one fixed AudioAttributes value when constructed, adding settings that exist only on
 * newer platform levels through helper classes gated by ArrayUtil.SDK_INT.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesHolder {
    public final AudioAttributes audioAttributes;

    public AudioAttributesHolder() {
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
                .setContentType(0)
                .setFlags(0)
                .setUsage(1);
        // The helpers run only when the level check passes, so older devices never reach the newer
        // builder calls.
        if (ArrayUtil.SDK_INT >= 29) {
            AudioAttributesApi29.apply(builder, 1);
        }
        if (ArrayUtil.SDK_INT >= 32) {
            AudioAttributesApi32.apply(builder, 0);
        }
        this.audioAttributes = builder.build();
    }
}
