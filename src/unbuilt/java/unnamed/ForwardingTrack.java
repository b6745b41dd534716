/*
 * Wraps a TrackGroup and forwards support, timing, length and size queries to it, while carrying
 * its own Track metadata that metadata() returns.
 */
package unnamed;

public final class ForwardingTrack implements TrackGroup {
    public final TrackGroup delegate;
    public final Track metadata;

    public ForwardingTrack(TrackGroup delegate, Track metadata) {
        this.delegate = delegate;
        this.metadata = metadata;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;

        if (this == o) {
            return true;
        }
        if (!(o instanceof ForwardingTrack)) {
            return false;
        }
        ForwardingTrack other = (ForwardingTrack) o;

        // Two instances are equal only when both the delegate and the metadata are equal.
        if (!this.delegate.equals(other.delegate) || !this.metadata.equals(other.metadata)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int getSupportType(int ptsUs) {
        return this.delegate.getSupportType(ptsUs);
    }

    @Override
    public final QualityType getUpdatedTime(int mimeType) {
        return this.delegate.getUpdatedTime(mimeType);
    }

    @Override
    public final int hashCode() {
        // Starts from 527 (17 * 31), adds the metadata hash, multiplies by 31 and adds the
        // delegate hash, so the same two fields as equals decide the result.
        return ((527 + this.metadata.hashCode()) * 31) + this.delegate.hashCode();
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final Track metadata() {
        return this.metadata;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
