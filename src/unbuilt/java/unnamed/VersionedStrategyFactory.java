/*
 * Chooses a random provider by SDK level: ThreadRandomProvider below 34, and DefaultRandomProvider
 * at 34 or above, or when the level is unknown (null).
 */
package unnamed;

public class VersionedStrategyFactory extends ThrowableSuppressor {
    @Override // unnamed.ThrowableSuppressor
    public final RandomBase create() {
        Integer num = AndroidSdkVersion.sdkInt;
        return num != null && num.intValue() < 34 ? new ThreadRandomProvider() : new DefaultRandomProvider();
    }
}
