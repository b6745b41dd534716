/*
 * Seeks linearly over a byte range. A time becomes a target sample, which is scaled into the range
 * and backed off by 30000 bytes. The duration is total samples divided by trackReader.sampleIndex,
 * used as samples per second.
 */
package unnamed;

import java.math.BigInteger;

/**
 * A {@link SeekMap} that estimates seek positions linearly from the stream's total sample count.
 */
 public final class TimeSeekMap implements SeekMap {

  public final StreamSeeker params;

  public TimeSeekMap(StreamSeeker params) {
    this.params = params;
  }

  @Override
  public final boolean isSeekable() {
    return true;
  }

  @Override
  public final SeekPoints getSeekPoints(long timeUs) {
    StreamSeeker params = this.params;
    // Example: start 0, end 1000000, 441000 total samples, sampleIndex 44100, 5000000 µs. The
    // target sample is 220500, scaled to 500000, minus 30000 gives 470000, and that is then
    // clamped to the range from start to end-1.
    BigInteger desiredSample = BigInteger.valueOf(params.trackReader.sampleIndex * timeUs / 1000000L);
    long end = params.end;
    long start = params.start;
    long startPoint = Math.max(start,
        Math.min(desiredSample.multiply(BigInteger.valueOf(end - start)).divide(BigInteger.valueOf(params.totalSamples))
        .longValue() + start + -30000L, end + -1L));
    TimePosition position;
    // The same point is used on both sides of the SeekPoints.
    return new SeekPoints(position = new TimePosition(timeUs, startPoint), position);
  }

  @Override
  public final long getDurationUs() {
    StreamSeeker params = this.params;
    StreamReader trackReader = params.trackReader;
    // For example, 441000 samples at 44100 give 10000000 µs.
    return params.totalSamples * 1000000L / trackReader.sampleIndex;
  }
}
