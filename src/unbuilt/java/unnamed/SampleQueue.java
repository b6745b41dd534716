/*
 * Queues media samples for reading. Sample bytes go into a chunked RollingBuffer through
 * appendSampleData or readSampleDataFromInput. sampleMetadata then records each sample's time,
 * offset, size, flags and crypto data in parallel circular arrays that start at firstIndex.
 * Formats arrive through format and are tied to samples in sourceIdQueue by absolute sample index.
 * Readers move readPosition with advanceTo, skip and rewind and check isReady, while discardToRead
 * and discardUpstreamSamples drop samples from the front and free buffer data; reset returns
 * buffer chunks to the allocator and clears everything. Many methods synchronize on the instance.
 */
package unnamed;

import android.util.SparseArray;

import java.io.EOFException;
import java.io.IOException;

public final class SampleQueue implements TrackOutput {

    /**
     * Holds the target time of the last successful advanceTo. While all samples are sync samples,
     * sampleMetadata drops samples earlier than it.
     */
    public long largestQueuedTimestampUs;
    public boolean pendingKeyframe;
    /**
     * The six per-sample arrays form one circular buffer of capacity slots. The oldest sample sits
     * at firstIndex and the next free slot is getRelativeIndex(length).
     */
    public long[] sampleOffsets;
    public int[] sampleFlags;
    public final RollingBuffer rollingBuffer;
    public final UndoStack allocator;
    /**
     * Physical slot of the oldest queued sample, in 0..capacity-1.
     */
    public int firstIndex;
    public SampleCryptoData[] allocations;
    /**
     * Number of queued samples; readPosition counts from the oldest sample and stays within
     * 0..length.
     */
    public int length;

    public long[] timestamps;
    public int readPosition;

    public long[] sampleTimestamps;
    public FormatChangeListener listener;
    public int capacity;

    /**
     * Maps the absolute index of the first sample that uses a format to that format's
     * SharedSampleMetadata.
     */
    public final BaseMessage sourceIdQueue;
    public ServiceCallbackTask drmSession;
    /**
     * Largest time of any queued sample; getLargestQueuedTimestampUs returns it and advanceTo uses
     * it as an upper bound.
     */
    public long largestQueuedTimestampUsAlt;

    public int[] sampleSizes;
    /**
     * Absolute index of the oldest queued sample, which is the number of samples discarded since
     * the last reset; adding a relative position gives a key into sourceIdQueue.
     */
    public int relativeFirstIndex;
    public final SampleExtras infoQueue;
    public EventRecordHolder downstreamFormat;
    public EventRecordHolder format;
    public long largestDiscardedTimestampUs;
    /**
     * True until the first keyframe is queued; samples offered before it are dropped.
     */
    public boolean writingFirstSample;
    /**
     * True until format is first called and again after reset(true); getUpstreamFormat returns
     * null while it is set.
     */
    public boolean upstreamFormatRequired;

    public boolean allSamplesAreSyncSamples;
    public boolean loggedUnexpectedNonSync;

    public SampleQueue(ChunkAllocator chunkAllocator, UndoStack undoStack) {
        this.allocator = undoStack;
        this.rollingBuffer = new RollingBuffer(chunkAllocator);
        this.infoQueue = new SampleExtras();
        // The arrays start at 1000 slots and grow by 1000 when full; the Long.MIN_VALUE times mean
        // no sample has been seen.
        this.capacity = 1000;
        this.timestamps = new long[capacity];
        this.sampleOffsets = new long[capacity];
        this.sampleTimestamps = new long[capacity];
        this.sampleFlags = new int[capacity];
        this.sampleSizes = new int[capacity];
        this.allocations = new SampleCryptoData[capacity];
        this.sourceIdQueue = new BaseMessage(16, (byte) 0);
        this.largestQueuedTimestampUs = Long.MIN_VALUE;
        this.largestDiscardedTimestampUs = Long.MIN_VALUE;
        this.largestQueuedTimestampUsAlt = Long.MIN_VALUE;
        this.upstreamFormatRequired = true;
        this.writingFirstSample = true;
        this.allSamplesAreSyncSamples = true;
    }

    /**
     * Maps an offset from the oldest sample to a physical slot with one subtraction, so i must be
     * below capacity. Example: capacity 1000, firstIndex 990 and i 15 give 1005, which becomes
     * slot 5.
     */
    public final int getRelativeIndex(int i) {
        int localIndex = this.firstIndex + i;
        int localCapacity = this.capacity;
        return localIndex < localCapacity ? localIndex : localIndex - localCapacity;
    }

    /**
     * Copies size bytes one chunk at a time. Each pass copies what chunkLength allows, at
     * writePosition relative to the current node, then advances writePosition. readNode, which
     * serves here as the write node, moves to the next node once its limit is reached.
     */
    @Override
    public final void appendSampleData(int size, ParsableByteArray input) {
        while (size > 0) {
            int n = this.rollingBuffer.chunkLength(size);
            AllocationNode node = (AllocationNode) this.rollingBuffer.readNode;
            ByteArrayHolder chunk = (ByteArrayHolder) node.data;
            byte[] array = chunk.data;
            long position = this.rollingBuffer.writePosition - node.offset;
            chunk.getClass();
            input.copyTo(array, (int) position, n);
            size -= n;
            this.rollingBuffer.writePosition += n;
            AllocationNode current = (AllocationNode) this.rollingBuffer.readNode;
            if (this.rollingBuffer.writePosition == current.limit) {
                this.rollingBuffer.readNode = (AllocationNode) current.next;
            }
        }
        this.rollingBuffer.getClass();
    }

    /**
     * Drops the i oldest samples and returns the byte offset below which buffer data is no longer
     * needed.
     */
    public final long discardUpstreamSamples(int i) {
        long previousLargest = this.largestDiscardedTimestampUs;
        long largestDiscarded = Long.MIN_VALUE;
        // Scans the dropped samples from the newest backward and stops after the first keyframe,
        // so largestDiscarded covers only samples back to that keyframe. Example: dropped times 0,
        // 33, 66 with a keyframe at 33 check 66 and then 33, giving 66.
        if (i != 0) {
            int localRelativeIndex = getRelativeIndex(i - 1);
            for (int i2 = 0; i2 < i; i2++) {
                largestDiscarded = Math.max(largestDiscarded, this.sampleTimestamps[localRelativeIndex]);
                if ((this.sampleFlags[localRelativeIndex] & 1) != 0) {
                    break;
                }
                localRelativeIndex--;
                if (localRelativeIndex == -1) {
                    localRelativeIndex = capacity - 1;
                }
            }
        }
        this.largestDiscardedTimestampUs = Math.max(previousLargest, largestDiscarded);
        this.length -= i;
        this.relativeFirstIndex += i;
        this.firstIndex += i;
        if (this.firstIndex >= this.capacity) {
            this.firstIndex -= this.capacity;
        }
        // Samples already read are gone, so readPosition drops by i but not below zero.
        this.readPosition -= i;
        if (this.readPosition < 0) {
            this.readPosition = 0;
        }
        // Removes format entries whose following entry already starts at or before the new first
        // sample, keeping the entry that covers that sample. pendingCount is decremented once per
        // removal, but only while it is positive.
        int index = 0;
        while (true) {
            BaseMessage queue = this.sourceIdQueue;
            SparseArray sparseArray = (SparseArray) queue.entries;
            if (index >= sparseArray.size() - 1) {
                break;
            }
            int next = index + 1;
            if (this.relativeFirstIndex < sparseArray.keyAt(next)) {
                break;
            }
            ((SharedSampleMetadata) sparseArray.valueAt(index)).getClass();
            sparseArray.removeAt(index);
            int pending = queue.pendingCount;
            if (pending > 0) {
                queue.pendingCount = pending - 1;
            }
            index = next;
        }
        // With samples left, data is kept from the new first sample's offset. With none left, it
        // is kept from the end of the last dropped sample, whose slot wraps to capacity-1 when
        // firstIndex is 0.
        if (this.length != 0) {
            return this.sampleOffsets[this.firstIndex];
        }
        int wrapped = this.firstIndex == 0 ? this.capacity : this.firstIndex;
        int number = wrapped - 1;
        return this.sampleOffsets[number] + this.sampleSizes[number];
    }

    /**
     * Makes format the downstream format and fills dispatcher with a copy whose cryptoType is 1
     * when format carries DRM init data, and 0 otherwise. The DRM session is replaced only on the
     * first call or when the DRM init data changes. A format with DRM gets a session wrapping an
     * unsupported-DRM error, and a format without DRM clears the session.
     */
    public final void updateUpstreamFormat(EventRecordHolder format, Dispatcher2 dispatcher) {
        DrmInitInfo localDrm;
        EventRecordHolder localFormat = this.downstreamFormat;
        ServiceCallbackTask drmSession = null;
        if (localFormat == null) {
            localDrm = null;
        } else {
            localDrm = localFormat.drm;
        }
        this.downstreamFormat = format;
        DrmInitInfo newDrmInit = format.drm;
        allocator.getClass();
        DrmInitInfo newDrm = format.drm;
        int flags = newDrm != null ? 1 : 0;
        Format formatBuilder = new Format(format);
        formatBuilder.cryptoType = flags;
        dispatcher.primary = new EventRecordHolder(formatBuilder);
        dispatcher.secondary = this.drmSession;
        if (localFormat == null || !AudioMath.areEqual(localDrm, newDrmInit)) {
            if (newDrm != null) {
                drmSession = new ServiceCallbackTask(new DrmSessionError(new UnsupportedDrmError()), 23);
            }
            this.drmSession = drmSession;
            dispatcher.secondary = drmSession;
        }
    }

    /**
     * Moves reading back to the oldest queued sample and the rolling buffer's last-read node back
     * to its first node.
     */
    public final synchronized void rewind() {
        this.readPosition = 0;
        RollingBuffer buffer = this.rollingBuffer;
        buffer.lastReadNode = (AllocationNode) buffer.firstNode;
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, SampleCryptoData cryptoData) {
        // Samples before the first keyframe (flag bit 1) are returned from without being queued.
        if (this.writingFirstSample) {
            if ((flags & 1) == 0) {
                return;
            }
            this.writingFirstSample = false;
        }
        // When every sample is expected to be a sync sample, samples earlier than the last
        // advanceTo target are dropped. A sample lacking the key flag gets it set, with one
        // warning per format.
        if (this.allSamplesAreSyncSamples) {
            if (timeUs < this.largestQueuedTimestampUs) {
                return;
            }
            if ((flags & 1) == 0) {
                if (!this.loggedUnexpectedNonSync) {
                    AppUtils.logWarning("SampleQueue", "Overriding unexpected non-sync sample for format: " + this.format);
                    this.loggedUnexpectedNonSync = true;
                }
                flags |= 1;
            }
        }
        // The sample's bytes end offset bytes before the write position. Example: writePosition
        // 5000, size 1200 and offset 0 give 3800.
        long sampleOffset = this.rollingBuffer.writePosition - size - offset;
        synchronized (this) {
            if (this.length > 0) {
                int relativeIndex = getRelativeIndex(this.length - 1);
                // Samples must not overlap: the previous sample must end at or before this one
                // starts.
                Assertions.checkFieldSet(this.sampleOffsets[relativeIndex] + this.sampleSizes[relativeIndex] <= sampleOffset);
            }
            // Bit 0x20000000 of the newest sample's flags is kept for isReady.
            this.pendingKeyframe = (0x20000000 & flags) != 0;
            this.largestQueuedTimestampUsAlt = Math.max(this.largestQueuedTimestampUsAlt, timeUs);
            int index = getRelativeIndex(this.length);
            this.sampleTimestamps[index] = timeUs;
            this.sampleOffsets[index] = sampleOffset;
            this.sampleSizes[index] = size;
            this.sampleFlags[index] = flags;
            this.allocations[index] = cryptoData;
            this.timestamps[index] = 0;

            // Adds a format entry keyed by this sample's absolute index only when the format
            // differs from the last entry, so consecutive samples share one entry.
            SparseArray entries = (SparseArray) this.sourceIdQueue.entries;
            if (entries.size() == 0 || !((SharedSampleMetadata) entries.valueAt(entries.size() - 1)).format.equals(this.format)) {
                EventRecordHolder format = this.format;
                format.getClass();
                this.sourceIdQueue.put(this.relativeFirstIndex + this.length, new SharedSampleMetadata(format));
            }

            // When full, the arrays are unwrapped into larger ones: the run from firstIndex to the
            // end goes first, then slots 0 to firstIndex-1, and firstIndex becomes 0. Example:
            // capacity 1000 and firstIndex 300 copy slots 300..999 to 0..699 and slots 0..299 to
            // 700..999.
            length++;
            if (length == capacity) {
                int newCapacity = capacity + 1000;
                long[] localSampleOffsets = new long[newCapacity];
                long[] localSampleTimestamps = new long[newCapacity];
                int[] localSampleFlags = new int[newCapacity];
                int[] localSampleSizes = new int[newCapacity];
                SampleCryptoData[] localAllocations = new SampleCryptoData[newCapacity];
                long[] localTimestamps = new long[newCapacity];
                int beforeWrap = capacity - firstIndex;
                System.arraycopy(sampleOffsets, firstIndex, localSampleOffsets, 0, beforeWrap);
                System.arraycopy(sampleTimestamps, firstIndex, localSampleTimestamps, 0, beforeWrap);
                System.arraycopy(sampleFlags, firstIndex, localSampleFlags, 0, beforeWrap);
                System.arraycopy(sampleSizes, firstIndex, localSampleSizes, 0, beforeWrap);
                System.arraycopy(allocations, firstIndex, localAllocations, 0, beforeWrap);
                System.arraycopy(timestamps, firstIndex, localTimestamps, 0, beforeWrap);
                int afterWrap = firstIndex;
                System.arraycopy(sampleOffsets, 0, localSampleOffsets, beforeWrap, afterWrap);
                System.arraycopy(sampleTimestamps, 0, localSampleTimestamps, beforeWrap, afterWrap);
                System.arraycopy(sampleFlags, 0, localSampleFlags, beforeWrap, afterWrap);
                System.arraycopy(sampleSizes, 0, localSampleSizes, beforeWrap, afterWrap);
                System.arraycopy(allocations, 0, localAllocations, beforeWrap, afterWrap);
                System.arraycopy(timestamps, 0, localTimestamps, beforeWrap, afterWrap);
                sampleOffsets = localSampleOffsets;
                sampleTimestamps = localSampleTimestamps;
                sampleFlags = localSampleFlags;
                sampleSizes = localSampleSizes;
                allocations = localAllocations;
                timestamps = localTimestamps;
                firstIndex = 0;
                capacity = newCapacity;
            }
        }
    }

    public final synchronized long getLargestQueuedTimestampUs() {
        return largestQueuedTimestampUsAlt;
    }

    @Override
    public final void sampleData(int size, ParsableByteArray input) {
        appendSampleData(size, input);
    }

    /**
     * Rewinds first, so the search starts from the oldest queued sample, not from the current read
     * position. Returns false without moving in three cases: the queue is empty, timeUs is before
     * the oldest sample, or timeUs is past the largest queued time and lenient is not set.
     */
    public final synchronized boolean advanceTo(boolean lenient, long timeUs) {
        this.rewind();
        int relativeReadIndex = this.getRelativeIndex(this.readPosition);
        if (this.readPosition == this.length || timeUs < this.sampleTimestamps[relativeReadIndex]) {
            return false;
        }
        if (timeUs > this.largestQueuedTimestampUsAlt && !lenient) {
            return false;
        }
        int count;
        // With all sync samples, stops at the first sample at or after timeUs, and if none is
        // found a lenient call moves to the end. Otherwise the position lands on the last keyframe
        // at or before timeUs, through findSampleBefore.
        if (this.allSamplesAreSyncSamples) {
            int searchLength = this.length - this.readPosition;
            int idx = 0;
            count = -1;
            while (idx < searchLength) {
                long ts = this.sampleTimestamps[relativeReadIndex];
                if (ts >= timeUs) {
                    count = idx;
                    break;
                }
                relativeReadIndex++;
                if (relativeReadIndex == this.capacity) {
                    relativeReadIndex = 0;
                }
                idx++;
            }
            if (count == -1) {
                count = lenient ? searchLength : -1;
            }
        } else {
            count = this.findSampleBefore(relativeReadIndex, this.length - this.readPosition, timeUs, true);
        }
        if (count == -1) {
            return false;
        }
        // The target time is stored so that sampleMetadata can drop samples, arriving later, whose
        // time is earlier than it.
        this.largestQueuedTimestampUs = timeUs;
        this.readPosition += count;
        return true;
    }

    /**
     * Stores a new upstream format and notifies the listener after the lock is released.
     */
    @Override
    public final void format(EventRecordHolder format) {
        boolean changed;
        synchronized (this) {
            upstreamFormatRequired = false;
            if (AudioMath.areEqual(format, this.format)) {
                changed = false;
            } else {
                // When format equals the last recorded entry's format, that stored instance is
                // reused, so the identity checks in isReady match the queued samples.
                SparseArray entries = (SparseArray) this.sourceIdQueue.entries;
                if (entries.size() == 0 || !((SharedSampleMetadata) entries.valueAt(entries.size() - 1)).format.equals(format)) {
                    this.format = format;
                } else {
                    this.format = ((SharedSampleMetadata) entries.valueAt(entries.size() - 1)).format;
                }
                // The sync-only flag can only go from true to false here; reset(true) restores it.
                boolean allSync = allSamplesAreSyncSamples;
                allSamplesAreSyncSamples = allSync & MimeTypeUtil.allSamplesAreSync(this.format.mimeType, this.format.codecs);
                this.loggedUnexpectedNonSync = false;
                changed = true;
            }
        }

        FormatChangeListener formatListener = this.listener;
        // The listener is notified by posting its callback to its handler, and only when the
        // format changed.
        if (formatListener != null && changed) {
            ResponseTimer timer = (ResponseTimer) formatListener;
            timer.handler.post(timer.callback);
        }
    }

    /**
     * count must keep readPosition within 0..length, or the assertion fails.
     */
    public final synchronized void skip(int count) {
        boolean valid = true;
        if (count < 0 || readPosition + count > length) {
            valid = false;
        }
        Assertions.checkFieldSet(valid);
        readPosition += count;
    }

    /**
     * With unread samples, the queue is ready when the next sample's format instance differs from
     * the downstream format; if it is the same, ready only when there is no DRM session. With no
     * unread samples, it is ready in three cases: the caller passes true, the last queued sample
     * carried bit 0x20000000, or a different upstream format is waiting.
     */
    public final synchronized boolean isReady(boolean isDownstreamFormat) {
        boolean ready = false;
        if (this.readPosition != this.length) {
            if (((SharedSampleMetadata) this.sourceIdQueue.get(this.readPosition + this.relativeFirstIndex)).format != this.downstreamFormat) {
                return true;
            }
            int relativeIndex = getRelativeIndex(this.readPosition);
            if (this.drmSession != null) {
                int encryptedFlag = this.sampleFlags[relativeIndex] & 0x40000000;
            } else {
                ready = true;
            }
            return ready;
        }
        EventRecordHolder upstream;
        if (isDownstreamFormat || this.pendingKeyframe || ((upstream = this.format) != null && upstream != this.downstreamFormat)) {
            return true;
        }
        return ready;
    }

    /**
     * Reads up to the chunk length into the current write node and advances the write position as
     * appendSampleData does. On end of input (-1) it throws EOFException unless allowEndOfInput is
     * set, in which case -1 is returned.
     */
    @Override
    public final int readSampleDataFromInput(ByteSource input, int maxLength, boolean allowEndOfInput) throws IOException {
        RollingBuffer buffer = this.rollingBuffer;
        int chunkLength = buffer.chunkLength(maxLength);
        AllocationNode node = (AllocationNode) buffer.readNode;
        int read = input.read(((ByteArrayHolder) node.data).data, (int) ((buffer.writePosition - node.offset)), chunkLength);
        if (read != -1) {
            buffer.writePosition += read;
            AllocationNode current = (AllocationNode) buffer.readNode;
            if (buffer.writePosition == current.limit) {
                buffer.readNode = (AllocationNode) current.next;
            }
        } else if (!allowEndOfInput) {
            throw new EOFException();
        }
        return read;
    }

    /**
     * Null until format has been called, and again after reset(true).
     */
    public final synchronized EventRecordHolder getUpstreamFormat() {
        if (upstreamFormatRequired) {
            return null;
        }
        return format;
    }

    /**
     * Walks up to length samples from relativeStartIndex and returns the offset of the last sample
     * at or before timeUs, which must be a keyframe when keyframe is set. It returns at once on an
     * exact match and gives -1 if no sample qualifies. It stops at the first later sample, relying
     * on ascending times. Example: times 0, 33, 66 with keyframes at 0 and 66 and timeUs 50 give
     * 0.
     */
    public final int findSampleBefore(int relativeStartIndex, int length, long timeUs, boolean keyframe) {
        int sampleCountToTarget = -1;
        int searchIndex = relativeStartIndex;
        for (int i = 0; i < length; i++) {
            long sampleTimeUs = this.sampleTimestamps[searchIndex];
            if (sampleTimeUs > timeUs) {
                break;
            }
            if (!keyframe || (this.sampleFlags[searchIndex] & 1) != 0) {
                if (sampleTimeUs == timeUs) {
                    return i;
                }
                sampleCountToTarget = i;
            }
            searchIndex++;
            if (searchIndex == this.capacity) {
                searchIndex = 0;
            }
        }
        return sampleCountToTarget;
    }

    /**
     * Discards every queued sample, not only those already read, and frees buffer data up to the
     * returned offset; it passes -1 when the queue is empty.
     */
    public final void discardToRead() {
        RollingBuffer buffer = this.rollingBuffer;
        long base;
        synchronized (this) {
            if (length == 0) {
                base = -1;
            } else {
                base = discardUpstreamSamples(length);
            }
        }
        buffer.discardTo(base);
    }

    /**
     * Delegates to readSampleDataFromInput, with offset as the maximum length and fromStream as
     * allowEndOfInput.
     */
    @Override
    public final int sampleDataFromInputStream(ByteSource input, int offset, boolean fromStream) throws IOException {
        return readSampleDataFromInput(input, offset, fromStream);
    }

    /**
     * Returns every filled buffer chunk to the allocator and clears all queued samples and format
     * entries; the upstream format is forgotten only when resetUpstreamFormat is set.
     */
    public final void reset(boolean resetUpstreamFormat) {
        RollingBuffer buffer = this.rollingBuffer;
        AllocationNode firstNode = (AllocationNode) buffer.firstNode;
        if (((ByteArrayHolder) firstNode.data) != null) {
            ChunkAllocator chunkAllocator = (ChunkAllocator) buffer.allocator;
            // Under the allocator's lock, pushes each node's chunk onto its pool and walks on
            // until a node without data, then wakes threads waiting on the allocator.
            synchronized (chunkAllocator) {
                AllocationNode node = firstNode;
                while (true) {
                    if (node != null) {
                        ByteArrayHolder[] pool = (ByteArrayHolder[]) chunkAllocator.pool;
                        int i = chunkAllocator.allocatedCount;
                        chunkAllocator.allocatedCount = i + 1;
                        ByteArrayHolder chunk = (ByteArrayHolder) node.data;
                        chunk.getClass();
                        pool[i] = chunk;
                        chunkAllocator.totalBytes--;
                        node = (AllocationNode) node.next;
                        if (node == null || ((ByteArrayHolder) node.data) == null) {
                            break;
                        }
                    } else {
                        node = null;
                        break;
                    }
                }
                chunkAllocator.notifyAll();
            }
            firstNode.data = null;
            firstNode.next = null;
        }
        // The first node becomes an empty 65536-byte window at offset 0, and the read, last-read
        // and write pointers all return to it.
        AllocationNode head = (AllocationNode) buffer.firstNode;
        Assertions.checkState(((ByteArrayHolder) head.data) == null);
        head.offset = 0;
        head.limit = 65536 + 0;
        buffer.readNode = buffer.lastReadNode = (AllocationNode) buffer.firstNode;
        buffer.writePosition = 0;
        ChunkAllocator bufferAllocator = (ChunkAllocator) buffer.allocator;
        bufferAllocator.trim();
        length = 0;
        relativeFirstIndex = 0;
        firstIndex = 0;
        readPosition = 0;
        writingFirstSample = true;
        largestQueuedTimestampUs = Long.MIN_VALUE;
        largestDiscardedTimestampUs = Long.MIN_VALUE;
        largestQueuedTimestampUsAlt = Long.MIN_VALUE;
        pendingKeyframe = false;
        BaseMessage queue = this.sourceIdQueue;
        int index = 0;
        SparseArray sparseArray;
        while (true) {
            sparseArray = (SparseArray) queue.entries;
            if (index >= sparseArray.size()) {
                break;
            }
            ((SharedSampleMetadata) sparseArray.valueAt(index)).getClass();
            index++;
        }
        // pendingCount is set to -1 and all format entries are cleared.
        queue.pendingCount = -1;
        sparseArray.clear();
        if (resetUpstreamFormat) {
            format = null;
            this.upstreamFormatRequired = true;
            this.allSamplesAreSyncSamples = true;
        }
    }
}
