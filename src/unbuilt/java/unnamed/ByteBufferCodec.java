/*
 * Base for a buffer-passing processing stage: wrap records an input format and asks the subclass's
 * nextState for the output one, allocateBuffer hands out a reusable native-order direct buffer
 * that getBuffer passes on only once, and flush, release and reset move the stage through its
 * lifecycle. Flush copies the current input and output formats into prevState and pendingState,
 * while reset returns every buffer and format to NOT_SET.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ByteBufferCodec implements FrameBufferHandle
{
    public boolean finished;
    public ByteBuffer inputBuffer;
    public ByteBuffer outputBuffer;
    public AudioFormat2 lastState;
    public AudioFormat2 state;
    public AudioFormat2 prevState;
    public AudioFormat2 pendingState;

    public ByteBufferCodec() {
        this.outputBuffer = (this.inputBuffer = FrameBufferHandle.NATIVE_BUFFER);
        this.lastState = AudioFormat2.NOT_SET;
        this.state = AudioFormat2.NOT_SET;
        this.prevState = AudioFormat2.NOT_SET;
        this.pendingState = AudioFormat2.NOT_SET;
    }

    @Override
    public final void release() {
        this.finished = true;
        this.onRelease();
    }

    public void onRelease() {
    }

    public void onReset() {
    }

    @Override
    public final void flush() {
        this.outputBuffer = FrameBufferHandle.NATIVE_BUFFER;
        this.finished = false;
        this.prevState = this.lastState;
        this.pendingState = this.state;
        this.onReset();
    }

    @Override
    public boolean isValid() {
        return this.finished && this.outputBuffer == FrameBufferHandle.NATIVE_BUFFER;
    }

    public final ByteBuffer allocateBuffer(final int n) {
        // Reuses the existing buffer when it is large enough, so a 4096-byte buffer serves a
        // request for 1024 after clear resets its position and limit; a larger request replaces it
        // with a fresh direct buffer.
        if (this.inputBuffer.capacity() >= n) {
            ((Buffer) this.inputBuffer).clear();
        }
        else {
            this.inputBuffer = ByteBuffer.allocateDirect(n).order(ByteOrder.nativeOrder());
        }
        this.outputBuffer = this.inputBuffer;
        return this.inputBuffer;
    }

    public abstract AudioFormat2 nextState(final AudioFormat2 format) throws UnsupportedFormatException;

    public void onFinish() {
    }

    @Override
    public final AudioFormat2 wrap(final AudioFormat2 lastState) throws UnsupportedFormatException {
        this.lastState = lastState;
        this.state = this.nextState(lastState);
        return this.isClosed() ? this.state : AudioFormat2.NOT_SET;
    }

    @Override
    public final void reset() {
        this.flush();
        this.inputBuffer = FrameBufferHandle.NATIVE_BUFFER;
        this.lastState = AudioFormat2.NOT_SET;
        this.state = AudioFormat2.NOT_SET;
        this.prevState = AudioFormat2.NOT_SET;
        this.pendingState = AudioFormat2.NOT_SET;
        this.onFinish();
    }

    @Override
    public boolean isClosed() {
        return this.state != AudioFormat2.NOT_SET;
    }

    @Override
    public ByteBuffer getBuffer() {
        final ByteBuffer outputBuffer = this.outputBuffer;
        // Resets the output to the empty marker so the same buffer is not handed out twice.
        this.outputBuffer = FrameBufferHandle.NATIVE_BUFFER;
        return outputBuffer;
    }
}
