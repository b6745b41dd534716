/*
 * Immutable value pairing a frame's sequence number and timeUs timestamp with a flag that marks it
 * as a key frame.
 */
package unnamed;

public final class TimedFrame {
    public final boolean isKeyFrame;
    public final int sequenceNumber;
    public final long timeUs;

    /**
     * Arguments come in the order sequence number, time, key-frame flag, which differs from the
     * order the fields are declared in.
     */
    public TimedFrame(int sequenceNumber, long timeUs, boolean isKeyFrame) {
        this.timeUs = timeUs;
        this.isKeyFrame = isKeyFrame;
        this.sequenceNumber = sequenceNumber;
    }
}
