/*
 * Decides when a media player should keep loading and when it has buffered enough to play, using
 * durations in microseconds and a byte target measured against a shared BufferAllocator.
 * setSources sizes the byte target from the active renderers. isReady updates the loading flag,
 * and process decides whether playback may start. start, stop and release reset the state, and
 * stop and release also shrink the allocator target to zero under its lock.
 */
package unnamed;

public final class BufferedLoadControl implements PlaybackEngine {
  public final BufferAllocator allocator;
  public final long bufferForPlaybackAfterRebufferUs;
  public final long bufferForPlaybackUs;
  public final long minBufferUs;
  public final long maxBufferUs;
  public final long backBufferDurationUs;
  /**
   * Byte budget for the allocator. It defaults to 13,107,200, which is 200 allocations of 65,536
   * bytes.
   */
  public int targetBufferSize;
  public boolean isLoading;

  public BufferedLoadControl() {
    BufferAllocator allocator = new BufferAllocator(4);
    // Each check asserts that the first value is at least the second, so the fixed defaults keep
    // the order play ≤ min ≤ max.
    validateBufferConfig(2500, 0, "bufferForPlaybackMs", "0");
    validateBufferConfig(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
    validateBufferConfig(50000, 2500, "minBufferMs", "bufferForPlaybackMs");
    validateBufferConfig(50000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
    validateBufferConfig(50000, 50000, "maxBufferMs", "minBufferMs");
    validateBufferConfig(0, 0, "backBufferDurationMs", "0");
    this.allocator = allocator;
    minBufferUs = AudioMath.msToUs(50000L);
    // Max equals min, so isReady has a single duration threshold.
    maxBufferUs = minBufferUs;
    bufferForPlaybackUs = AudioMath.msToUs(2500L);
    bufferForPlaybackAfterRebufferUs = AudioMath.msToUs(5000L);
    targetBufferSize = 13107200;
    backBufferDurationUs = AudioMath.msToUs(0L);
  }

  @Override
  public void start() {
    targetBufferSize = 13107200;
    isLoading = false;
  }

  @Override
  public void stop() {
    targetBufferSize = 13107200;
    isLoading = false;
    synchronized(allocator) {
      allocator.setTargetSize(0);
    }
  }

  @Override
  public void release() {
    targetBufferSize = 13107200;
    isLoading = false;
    synchronized(allocator) {
      allocator.setTargetSize(0);
    }
  }

  @Override
  public boolean process(long playbackPositionUs, float playbackSpeed, boolean downloadingMedia, long bufferedDurationUs) {
    long mediaDurationUs = playbackPositionUs;
    if(playbackSpeed != 1f) {
      // Scales the position by speed, e.g. 4,000,000 at speed 2.0 gives 2,000,000.
      mediaDurationUs = Math.round(playbackPositionUs / (double) playbackSpeed);
    }

    // The rebuffer target applies when the flag is set, and the plain playback target applies
    // otherwise.
    long targetBufferDurationUs = downloadingMedia
        ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs;
    // Only limit the target when the duration is set.
    if(bufferedDurationUs != -9223372036854775807L) {
      // Halves the given duration and caps the target with it, e.g. 3,000,000 caps the target at
      // 1,500,000.
      bufferedDurationUs /= 2;
      targetBufferDurationUs = Math.min(bufferedDurationUs, targetBufferDurationUs);
    }

    // Playback may proceed with no target, once the target is met, or once the byte budget is
    // exhausted.
    return targetBufferDurationUs <= 0 || mediaDurationUs >= targetBufferDurationUs || isAllocationTarget();
  }

  @Override
  public boolean isReady(long bufferedDurationUs, float playbackSpeed) {
    long targetBufferDurationUs = maxBufferUs;
    boolean targetBufferSizeReached = isAllocationTarget();
    long minBufferDurationUs = minBufferUs;
    long resultBufferDurationUs = playbackSpeed > 1
        ? Math.min(AudioMath.scaleForPlaybackSpeed(minBufferDurationUs, playbackSpeed), targetBufferDurationUs)
        : minBufferDurationUs;

    // The duration threshold is never below 500,000 µs.
    if(bufferedDurationUs >= (resultBufferDurationUs = Math.max(resultBufferDurationUs, 500000))) {
      // Between the threshold and maxBufferUs, isLoading keeps its previous value.
      if(bufferedDurationUs >= targetBufferDurationUs || targetBufferSizeReached) {
        isLoading = false;
      }
    } else {
      // Below the threshold, loading continues unless the byte target is already full.
      isLoading = !targetBufferSizeReached;

      if(!isLoading && bufferedDurationUs < 500000) {
        AppUtils.logWarning(
            "DefaultLoadControl",
            "Target buffer size reached with less than 500ms of buffered media data.");
      }
    }

    return isLoading;
  }

  @Override
  public BufferAllocator getOutput() {
    return allocator;
  }

  @Override
  public long getPosition() {
    return backBufferDurationUs;
  }

  @Override
  public void setSources(Renderer[] renderers, TrackGroup[] sources) {
    // The local sum shadows the field until it is stored below. sources and renderers must each
    // hold at least two entries.
    var targetBufferSize = 0;

    // Only the first two renderers are taken into account.
    for(var i = 0; i < 2; i++) {
      if(sources[i] != null) {
        // A renderer with trackType 1 adds 13,107,200 bytes and any other type adds 131,072,000
        // bytes, so two non-type-1 renderers add up to 262,144,000.
        targetBufferSize += renderers[i].trackType != 1
            ? 131072000 : 13107200;
      }
    }

    // Keeps the default as a floor, so no sources still yields 13,107,200.
    targetBufferSize = Math.max(13107200, targetBufferSize);
    this.targetBufferSize = targetBufferSize;
    allocator.setTargetSize(targetBufferSize);
  }

  private boolean isAllocationTarget() {
    int totalBytesAllocated;
    synchronized(allocator) {
      // Counts allocations under the allocator lock, at 65,536 bytes each.
      totalBytesAllocated = allocator.allocatedCount * 65536;
    }
    return totalBytesAllocated >= targetBufferSize;
  }

  public static void validateBufferConfig(int bufferMs, int minBufferMs, String bufferName, String minBufferName) {
    Assertions.checkArgument(Strings.concat(bufferName, " cannot be less than ",
        minBufferName), bufferMs >= minBufferMs);
  }
}
