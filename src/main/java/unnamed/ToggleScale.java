/*
 * Holds an on/off flag and a float scale behind synchronized accessors, so calls through these
 * methods from different threads see each other's writes.
 */
package unnamed;

public final class ToggleScale {
    public boolean enabled = false;
    public float scale = 1.0f;

    public final synchronized boolean isScaleNonNegative() {
        return this.scale >= 0.0f;
    }

    public final synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final synchronized float getScale() {
        // A stored scale that fails the non-negative check reads back as 1.0: for example -0.5
        // gives 1.0, and so does NaN, since NaN >= 0 is false.
        return isScaleNonNegative() ? this.scale : 1.0f;
    }

    public final synchronized void setScale(float scale) {
        this.scale = scale;
    }

    public final synchronized boolean isEnabled() {
        return this.enabled;
    }
}
