/*
 * Gives a volume factor for time n: 0 before startTimeUs, then a rise from 0 to 0.5 over
 * fadeInDuration, and, once endTimeUs is non-negative and reached, a rise from 1 - endVolume up to
 * 1 over fadeOutDuration.
 */
package unnamed;

public final class TransitionCurve {
    public float volume;
    public long startTimeUs = Long.MIN_VALUE;
    public long endTimeUs = -1L;
    public long lastTimeUs = 0L;
    public int fadeInDuration;
    public int fadeOutDuration;
    public float startVolume;
    public float endVolume;
    public int flags;

    public final float volumeAt(long n) {
        long fadeInStart = this.startTimeUs;
        if (n < fadeInStart) {
            return 0.0f;
        }
        long fadeOutStart = this.endTimeUs;
        if (fadeOutStart >= 0L && n >= fadeOutStart) {
            float value = this.endVolume;
            // For example, with an endVolume of 0.4 and halfway through fadeOutDuration, the
            // result is 0.6 + 0.5 * 0.4 = 0.8.
            return 1.0f - value + MathUtils.clamp((float)(n - fadeOutStart) / fadeOutDuration, 0.0f, 1.0f) * value;
        } else {
            return MathUtils.clamp((float)(n - fadeInStart) / fadeInDuration, 0.0f, 1.0f) * 0.5f;
        }
    }
}
