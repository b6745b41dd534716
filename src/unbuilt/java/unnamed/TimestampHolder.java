/*
 * Keeps an owner plus start and end nanosecond values, both -1 until assigned.
 */
package unnamed;

public final class TimestampHolder  {
    public final PieceOwner owner;
    public long startNanos;

    public long endNanos;

    public TimestampHolder(final PieceOwner owner) {
        this.owner = owner;
        final long mIndex = -1;
        this.startNanos = mIndex;
        this.endNanos = mIndex;
    }
}
