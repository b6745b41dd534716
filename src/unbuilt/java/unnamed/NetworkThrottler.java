/*
 * Implements PlaybackEngine as a load gate over a BufferAllocator. setSources derives a target
 * size from the selected tracks and hands it to the allocator. isReady answers with hysteresis
 * between highThreshold and maxThreshold, and process compares a value with one of two minimums.
 * start, stop and release reset currentLevel and throttled; stop and release also zero the
 * allocator's target while holding its lock.
 */
package unnamed;

public final class NetworkThrottler implements PlaybackEngine
{
    public final BufferAllocator bandwidthWindow;
    public int currentLevel;
    public long highThreshold;
    public long lowThreshold;
    public long maxThreshold;
    public long minThreshold;
    public boolean throttled;
    
    public NetworkThrottler() {
        super();
        this.bandwidthWindow = new BufferAllocator(4);
        this.highThreshold = 15000000L;
        this.maxThreshold = 30000000L;
        this.lowThreshold = 2500000L;
        this.minThreshold = 5000000L;
    }
    
    @Override
    public final BufferAllocator getOutput() {
        return this.bandwidthWindow;
    }
    
    @Override
    public final void start() {
        this.currentLevel = 0;
        this.throttled = false;
    }
    
    @Override
    public final void stop() {
        this.currentLevel = 0;
        this.throttled = false;
        final BufferAllocator bandwidthWindow = this.bandwidthWindow;
        synchronized (bandwidthWindow) {
            bandwidthWindow.setTargetSize(0);
        }
    }
    
    @Override
    public final void release() {
        this.currentLevel = 0;
        this.throttled = false;
        final BufferAllocator bandwidthWindow = this.bandwidthWindow;
        synchronized (bandwidthWindow) {
            bandwidthWindow.setTargetSize(0);
        }
    }
    
    @Override
    public final void setSources(final TrackRenderer[] array, final TrackGroup[] array2) {
        int currentLevel = 0;
        this.currentLevel = 0;
        // Each selected track adds to the target size; type 1 tracks add a smaller amount.
        for (int i = 0; i < 2; ++i) {
            // Only the first two slots of both arrays are read, so each must have at least two
            // entries, and a selected slot needs a non-null renderer. A selected type-1 track nets
            // 12807200, so two selected tracks, one of type 1, give 131072000 + 12807200 =
            // 143879200.
            if (array2[i] != null) {
                currentLevel += 131072000;
                if (array[i].trackType == 1) {
                    currentLevel += -118264800;
                }
            }
        }
        this.currentLevel = currentLevel;
        this.bandwidthWindow.setTargetSize(currentLevel);
    }
    
    @Override
    public final long getPosition() {
        return 0L;
    }
    
    @Override
    public final boolean isReady(final long n, final float n2) {
        // Below highThreshold the answer is true and above maxThreshold it is false. In between,
        // true holds only while the previous answer was true and allocatedCount × 65536 is still
        // under currentLevel. Example: 20000000 with throttled true and 10 allocations (655360)
        // against a level of 143879200 stays true.
        int n3;
        if (n > this.maxThreshold) {
            n3 = 0;
        }
        else if (n < this.highThreshold) {
            n3 = 2;
        }
        else {
            n3 = 1;
        }
        final BufferAllocator bandwidthWindow = this.bandwidthWindow;
        final int n4;
        synchronized (bandwidthWindow) {
            n4 = bandwidthWindow.allocatedCount * 65536;
        }
        final int currentLevel = this.currentLevel;
        final boolean throttled = n3 == 2 || (n3 == 1 && this.throttled && n4 < currentLevel);
        return this.throttled = throttled;
    }
    
    @Override
    public final boolean process(final long n, final float n2, final boolean b, final long n3) {
        long n4;
        if (b) {
            n4 = this.minThreshold;
        }
        else {
            n4 = this.lowThreshold;
        }
        // A threshold of zero or less always passes; otherwise b picks minThreshold (5000000 by
        // default) over lowThreshold (2500000).
        return n4 <= 0L || n >= n4;
    }
}
