/*
 * Wraps a seekable source but reports its position from the given timer's position field instead
 * of from the source.
 */
package unnamed;

public final class ExpirationHolder
    extends ForwardingInput {

    public final ResponseTimer timer;

    public ExpirationHolder(ResponseTimer timer, SeekableSource seekableSource) {
        super(seekableSource);
        this.timer = timer;
    }

    @Override
    public final long getPosition() {
        return timer.position;
    }
}
