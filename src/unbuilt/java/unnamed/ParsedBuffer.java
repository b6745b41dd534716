/*
 * Base for a section read lazily from a byte buffer. initialize records the section's offset and
 * size in the source, moves the source past it, and then maps and parses it at once. mapBuffer
 * cuts a view of that size at that offset, and parseDetails hands the view, rewound, to the
 * subclass's parseBuffer and then drops it. Both flags start true, so mapping does nothing until
 * initialize clears them.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class ParsedBuffer implements DataSourceInitializer {
	public static final BaseService LOG = BaseService.forClass(ParsedBuffer.class);
	public final String tag;
	public ByteBuffer mappedBuffer;
	public SqliteWrapper source;
	public long offset;
	/**
	 * Stays -1 until initialize sets the section size.
	 */
	public long size;
	public boolean isParsed;
	public boolean isMapped;

	public ParsedBuffer(String str) {
		this.size = -1;
		this.tag = str;
		this.isParsed = true;
		this.isMapped = true;
	}

	public final synchronized void parseDetails() {
		mapBuffer();
		LOG.info(tag.length() != 0 ? "parsing details of ".concat(tag) : new String("parsing details of "));
		ByteBuffer sourceBuffer = this.mappedBuffer;
		// With no mapped view, because it was already parsed or never mapped, nothing happens, so
		// repeated calls do no work.
		if (sourceBuffer != null) {
			this.isParsed = true;
			sourceBuffer.rewind();
			parseBuffer(sourceBuffer);
			if (sourceBuffer.remaining() > 0) {
				sourceBuffer.slice();
			}
			// Dropping the view means a later call won't parse again, since isMapped stays true
			// and no new mapping is made.
			this.mappedBuffer = null;
		}
	}

	public final synchronized void mapBuffer() {
		if (!this.isMapped) {
			try {
				// never taken; keeps the IOException handler below valid
				if (false) {
					throw (IOException) null;
				}
				LOG.info(tag.length() != 0 ? "mem mapping ".concat(tag) : new String("mem mapping "));
				SqliteWrapper dataSource = this.source;
				ByteBuffer sourceBuffer = (ByteBuffer) dataSource.delegate;
				long offsetPosition = this.offset;
				long viewSize = this.size;
				// The source position is saved and restored so slicing leaves it unmoved; for
				// example, offset 100 and size 40 give a view of bytes 100 to 139.
				int originalPosition = sourceBuffer.position();
				// Offset and size are cast to int, so they must fit within buffer indexes.
				sourceBuffer.position((int) offsetPosition);
				ByteBuffer slicedBuffer = sourceBuffer.slice();
				slicedBuffer.limit((int) viewSize);
				sourceBuffer.position(originalPosition);
				this.mappedBuffer = slicedBuffer;
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			this.isMapped = true;
		}
	}

	public abstract void parseBuffer(ByteBuffer buffer);

	@Override
	public final void initialize(SqliteWrapper dataSource, ByteBuffer initialBuffer, long boxSize, SourceListener callback) {
		// The source's current position is taken as the section start, so the caller must leave
		// the source positioned there.
		this.offset = dataSource.position2();
		initialBuffer.remaining();
		this.size = boxSize;
		this.source = dataSource;
		long currentPosition = dataSource.position2();
		long newPosition = currentPosition + boxSize;
		ByteBuffer sourceBuffer = (ByteBuffer) dataSource.delegate;
		// Moves the source past the section so the next read starts after it; for example, offset
		// 100 and size 40 leave the position at 140.
		sourceBuffer.position((int) newPosition);
		// Clearing both flags before parseDetails lets the mapping and the parse run.
		this.isMapped = false;
		this.isParsed = false;
		parseDetails();
	}
}
