package unnamed;

import java.util.Locale;

public final class PlaybackParameters {

    /**
     * Parameters with speed 1 and pitch 1
     */
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    static {
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    /**
     * Creates a new playback parameters instance with the given speed and pitch.
     * @param speed The factor by which playback will be sped up. Must be greater than zero.
     * @param pitch The factor by which the pitch of audio will be scaled. Must be greater than zero.
     */
    public PlaybackParameters(float speed, float pitch) {
        // A NaN fails these checks too, since comparisons with NaN are false.
        Assertions.checkArgument(speed > 0f);
        Assertions.checkArgument(pitch > 0f);
        this.speed = speed;
        this.pitch = pitch;
        // Rounded to the nearest permille, e.g. speed 1.5 gives 1500 and 0.0004 gives 0.
        this.speedMillis = Math.round(1000f * speed);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        PlaybackParameters that = (PlaybackParameters) other;
        // The constructor rejects NaN and both zeros, so float == here agrees with the raw-bit
        // hash.
        return this.speed == that.speed && this.pitch == that.pitch;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Float.floatToRawIntBits(speed);
        result = 31 * result + Float.floatToRawIntBits(pitch);
        return result;
    }

    @Override
    public String toString() {
        // Locale.US keeps the decimal point fixed whatever the default locale is.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
    }
    /**
     * The factor by which playback is sped up.
     */
    public final float speed;
    /**
     * The factor by which the audio pitch is scaled.
     */
    public final float pitch;

    /**
     * The speed as a permille, that is where 1000 = 100%.
     */
    public final int speedMillis;
}
