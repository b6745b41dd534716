/*
 * Maps linear animation progress onto an AnimationDrawable's own frame timings. The constructor
 * copies each frame's duration (in reverse order when z is true) and sums them. getInterpolation
 * then walks those durations to find the current frame.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimationInterpolator implements TimeInterpolator {
    public final int mFrameCount;
    public int[] mFrameDurations;
    public final int mTotalDuration;

    public FrameAnimationInterpolator(AnimationDrawable drawable, boolean z) {
        this.mFrameCount = drawable.getNumberOfFrames();
        int[] iArr = this.mFrameDurations;
        if (iArr == null || iArr.length < this.mFrameCount) {
            this.mFrameDurations = new int[this.mFrameCount];
        }
        int[] iArr2 = this.mFrameDurations;
        int i = 0;
        for (int i2 = 0; i2 < this.mFrameCount; i2++) {
            int i3 = z ? (this.mFrameCount - i2) - 1 : i2;
            iArr2[i2] = drawable.getDuration(i3);
            i += iArr2[i2];
        }
        this.mTotalDuration = i;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        // Turns progress into rounded elapsed milliseconds; the loop subtracts whole frames until
        // the remainder falls inside frame i3.
        int i = (int) ((f * this.mTotalDuration) + 0.5f);
        int i2 = this.mFrameCount;
        int[] iArr = this.mFrameDurations;
        int i3 = 0;
        while (i3 < i2) {
            int i4 = iArr[i3];
            if (i < i4) {
                break;
            }
            i -= i4;
            i3++;
        }
        // With durations 100,100 and f = 0.75: i = 150, the loop leaves i3 = 1, i = 50, giving 1/2
        // + 50/200 = 0.75; f = 1 yields 1.0.
        return ((float) i3 / i2) + (i3 < i2 ? (float) i / this.mTotalDuration : 0.0f);
    }
}
