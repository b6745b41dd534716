/*
 * Collects three offload flags and builds an OffloadConfig from them. build refuses gapless or
 * speed-change support without format support, so (false, true, false) throws
 * IllegalStateException. The flags can be set directly, passed to a constructor, or copied from a
 * ParcelableOffloadSupport.
 */
package unnamed;

public final class OffloadConfigBuilder {
    public boolean isFormatSupported;
    public boolean isGaplessSupported;
    public boolean isSpeedChangeSupported;

    public OffloadConfigBuilder() {
    }

    public OffloadConfig build() {
        if (!this.isFormatSupported && (this.isGaplessSupported || this.isSpeedChangeSupported)) {
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
        return new OffloadConfig(this);
    }

    public OffloadConfigBuilder(ParcelableOffloadSupport offloadSupport) {
        this.isFormatSupported = offloadSupport.formatSupported;
        this.isGaplessSupported = offloadSupport.gapless;
        this.isSpeedChangeSupported = offloadSupport.speedChange;
    }

    public OffloadConfigBuilder(boolean z, boolean z2, boolean z3) {
        this.isFormatSupported = z;
        this.isGaplessSupported = z2;
        this.isSpeedChangeSupported = z3;
    }
}
