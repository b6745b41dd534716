/*
 * Computes a media duration in milliseconds from an MP4 byte payload and caches the first positive
 * result in cachedDuration. It parses a copy of the buffer, takes the first MovieContainer among
 * the top-level boxes, then the first MovieHeader inside it, and scales that header's duration by
 * its timescale.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class DurationMeter {
    public long cachedDuration;

    public long computeDuration(ByteBuffer payload) {
        // A zero or negative cache means nothing has been computed yet or the last attempt failed,
        // so parsing runs again.
        if (this.cachedDuration > 0L) {
            return this.cachedDuration;
        } else {
            try {
                // lets the IOException catch below compile
                if (false) {
                    throw (IOException) null;
                }
                // Duplicating leaves the caller's position and limit untouched; flipping the copy
                // makes the bytes from 0 up to the old position readable.
                ByteBuffer copy = payload.duplicate();
                ((Buffer) copy).flip();
                ByteBufferSource source = new ByteBufferSource(copy);
                long millisPerSecond = 1000;
                BoxContainer file = new ParsedMovieFile(source, BoxParsers.DEFAULT);
                BoxContainer codecMp4 = null;
                // Wraps boxes in LazyBoxList while the container still has a source and lastBox is
                // not END_OF_BOXES; otherwise iterates the boxes list directly.
                Iterator boxIterator = (file.source != null && file.lastBox != BoxContainer.END_OF_BOXES
                        ? new LazyBoxList(file.boxes, file) : file.boxes).iterator();
                while (boxIterator.hasNext()) {
                    Mp4Box box = (Mp4Box) boxIterator.next();
                    if (box instanceof MovieContainer) {
                        codecMp4 = (MovieContainer) box;
                        break;
                    }
                }

                MovieHeader header = null;
                // If no MovieContainer was found, codecMp4 is null, and the resulting
                // NullPointerException is caught below.
                Iterator childIterator = (codecMp4.source != null && codecMp4.lastBox != BoxContainer.END_OF_BOXES
                        ? new LazyBoxList(codecMp4.boxes, codecMp4) : codecMp4.boxes).iterator();
                while (childIterator.hasNext()) {
                    Mp4Box box = (Mp4Box) childIterator.next();
                    if (box instanceof MovieHeader) {
                        header = (MovieHeader) box;
                        break;
                    }
                }

                // duration in milliseconds
                this.cachedDuration = millisPerSecond * header.duration / header.timescale;
                // Example: duration 90000 at timescale 600 gives 1000 * 90000 / 600 = 150000 ms,
                // and multiplying first keeps sub-second precision.
                return this.cachedDuration;
            } catch (RuntimeException | IOException e) {
                // Any failure, including a zero timescale (ArithmeticException), returns 0 without
                // caching it.
                return 0L;
            }
        }
    }
}
