/*
 * Marker ParcelWriter whose only behavior is printing itself as IN_PROGRESS.
 */
package unnamed;

public final class InProgressState extends ParcelWriter {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
