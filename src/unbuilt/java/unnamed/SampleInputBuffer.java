/*
 * Decoder input buffer whose storage is allocated on the heap or directly, depending on the mode
 * given at construction; any other mode refuses to allocate. ensureCapacity grows the input buffer
 * while keeping bytes already written, clearBuffers resets the flags and both buffers for reuse,
 * and flipBuffers prepares both buffers for reading. The decoder library is loaded once, when the
 * class is initialized.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SampleInputBuffer extends BaseBuffer {
	public final DecoderFlags flags;
	public final int bufferMode;
	public ByteBuffer inputBuffer;
	public ByteBuffer outputBuffer;
	public EventRecordHolder supplementalBuffer;
	public boolean flipped;
	public long timestampUs;

	static {
		NativeLoader.load("media3.decoder");
	}

	public SampleInputBuffer(int bufferMode) {
		this.flags = new DecoderFlags();
		this.bufferMode = bufferMode;
	}

	public final ByteBuffer allocateBuffer(int capacity) {
		switch (bufferMode) {
			case 1:
				return ByteBuffer.allocate(capacity);
			case 2:
				return ByteBuffer.allocateDirect(capacity);
			default:
				ByteBuffer currentBuffer = inputBuffer;
				int currentCapacity = currentBuffer == null ? 0 : currentBuffer.capacity();
				// Any mode other than 1 or 2 can't allocate, and reports the current capacity, 0
				// when there is no buffer, against the requested one.
				throw new BufferTooSmallException(currentCapacity, capacity);
		}
	}

	public void clearBuffers() {
		bufferFlags = 0;
		if (inputBuffer != null) {
			((Buffer) inputBuffer).clear();
		}
		if (outputBuffer != null) {
			((Buffer) outputBuffer).clear();
		}
		flipped = false;
	}

	public final void ensureCapacity(int requiredDelta) {
		ByteBuffer currentBuffer = inputBuffer;
		if (currentBuffer == null) {
			// With no buffer yet, the requested amount itself becomes the capacity.
			inputBuffer = allocateBuffer(requiredDelta);
			return;
		}
		int oldCapacity = currentBuffer.capacity();
		int oldPosition = currentBuffer.position();
		// The size needed is the current position plus the extra bytes; for example, position 10
		// and delta 20 need 30, so a buffer of capacity 32 is kept.
		int oldLimit = oldPosition + requiredDelta;
		if (oldCapacity >= oldLimit) {
			inputBuffer = currentBuffer;
		} else {
			ByteBuffer newBuffer = allocateBuffer(oldLimit);
			// The new buffer keeps the old byte order, and flipping the old one copies only bytes
			// 0 up to its old position, leaving the new buffer positioned right after them.
			newBuffer.order(currentBuffer.order());
			if (oldPosition > 0) {
				((Buffer) currentBuffer).flip();
				newBuffer.put(currentBuffer);
			}
			inputBuffer = newBuffer;
		}
	}

	public final void flipBuffers() {
		if (inputBuffer != null) {
			((Buffer) inputBuffer).flip();
		}
		if (outputBuffer != null) {
			((Buffer) outputBuffer).flip();
		}
	}
}
