/*
 * Serves two unrelated roles that share the same three fields. Built with one long, it is a rate
 * limiter: source is a private lock and offset is the minimum interval between successful
 * tryAcquire calls, measured on the elapsed realtime clock. Built with a FileChannel,
 * updateDigests maps a range shifted by offset and feeds the same bytes to every digest.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * Either throttles calls by elapsed time or feeds mapped ranges of a file channel to message
 * digests, depending on the constructor used.
 */
public final class ThrottledFileDigest implements DigestSource {

  public long lastUpdateMs;
  public final Object source;
  public long offset;

  public ThrottledFileDigest(long offset) {
    // Long.MIN_VALUE lets the first tryAcquire succeed for any non-negative interval.
    this.lastUpdateMs = Long.MIN_VALUE;
    this.source = new Object();
    this.offset = offset;
  }

  public void setInterval(long intervalMs) {
    synchronized (source) {
      offset = intervalMs;
    }
  }

  @Override
  public long getLastUpdateMs() {
    return lastUpdateMs;
  }

  public boolean tryAcquire() {
    synchronized (source) {
      final long nowMs = SystemClock.elapsedRealtime();
      // For example, with an interval of 1000 and a last success at 5000, a call at 5999 fails
      // because 6000 > 5999. A call at 6000 succeeds and moves lastUpdateMs to 6000.
      if (lastUpdateMs + offset > nowMs) {
        return false;
      }
      lastUpdateMs = nowMs;
    }
    return true;
  }

  public ThrottledFileDigest(FileChannel source, long initialOffset, long lastUpdateMs) {
    this.source = source;
    this.offset = initialOffset;
    this.lastUpdateMs = lastUpdateMs;
  }

  @Override
  public void updateDigests(
      MessageDigest[] digests, long position, int length) throws IOException {
    final MappedByteBuffer mappedFile =
        ((FileChannel) source).map(FileChannel.MapMode.READ_ONLY, position + offset, length);
    mappedFile.load();
    for (int i = 0, size = digests.length; i < size; i++) {
      final MessageDigest messageDigest = digests[i];
      // Each update consumes the buffer up to its limit, so the position is rewound to give every
      // digest the same bytes.
      mappedFile.position(0);
      messageDigest.update(mappedFile);
    }
  }
}
