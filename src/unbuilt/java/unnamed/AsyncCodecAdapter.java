/*
 * Adapts a MediaCodec running in asynchronous mode to CodecInterface, using two handler threads.
 * Codec callbacks arrive on CodecCallback's thread, which records free input and output buffer
 * indices, buffer infos, format changes and errors under its lock; the dequeue methods read those
 * records without blocking. Input queueing is posted as messages to QueueHandler's thread, whose
 * failures are stored and rethrown on the caller's next queue or dequeue call. configureCodec must
 * run once before use; it moves state from 0 to 1, and release moves it to 2.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;

import java.nio.ByteBuffer;

public final class AsyncCodecAdapter implements CodecInterface {
    public final CodecCallback callbackHandler;
    public final MediaCodec codec;
    public final QueueHandler queueHandler;
    public boolean released;
    /**
     * 0 means not yet configured, 1 means configured and started by configureCodec, and 2 means
     * released.
     */
    public int state;

    /**
     * Appends the track type to the prefix; for example ("Track", 3) gives "TrackUnknown(3)",
     * while 1 and 2 give Audio and Video.
     */
    public static String describeTrackType(String str, int i) {
        StringBuilder stringBuilder = new StringBuilder(str);
        if (i == 1) {
            stringBuilder.append("Audio");
        } else if (i == 2) {
            stringBuilder.append("Video");
        } else {
            stringBuilder.append("Unknown(");
            stringBuilder.append(i);
            stringBuilder.append(")");
        }
        return stringBuilder.toString();
    }

    public AsyncCodecAdapter(MediaCodec mediaCodec, HandlerThread handlerThread, HandlerThread handlerThread2) {
        this.codec = mediaCodec;
        this.callbackHandler = new CodecCallback(handlerThread);
        this.queueHandler = new QueueHandler(mediaCodec, handlerThread2);
        this.state = 0;
    }

    @Override
    public final MediaFormat getOutputFormat() {
        // Throws IllegalStateException until dequeueOutputBuffer has returned -2 at least once and
        // so set a current format.
        CodecCallback codecCallback = this.callbackHandler;
        MediaFormat outputFormat;
        synchronized (codecCallback.lock) {
            outputFormat = codecCallback.outputFormat;
            if (outputFormat == null) {
                throw new IllegalStateException();
            }
        }
        return outputFormat;
    }

    @Override
    public final ByteBuffer getInputBuffer(int i) {
        return this.codec.getInputBuffer(i);
    }

    @Override
    public final void releaseOutputBufferAtTime(int i, long j) {
        this.codec.releaseOutputBuffer(i, j);
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final void setVideoScalingMode(int i) {
        this.codec.setVideoScalingMode(i);
    }

    @Override
    public final void flush() {
        // The queue handler is flushed before the codec itself. The callback side then counts a
        // pending flush and posts a CallbackRunnable to its own thread; while that count is above
        // zero, both dequeue methods return -1.
        this.queueHandler.flush();
        this.codec.flush();
        CodecCallback codecCallback = this.callbackHandler;
        synchronized (codecCallback.lock) {
            codecCallback.pendingFlushCount += 1L;
            Handler handler = codecCallback.handler;
            int sdkInt = AudioMath.sdkInt;
            handler.post(new CallbackRunnable(codecCallback, 0));
        }
        // A codec in asynchronous mode must be started again after flush before it will deliver
        // buffers.
        this.codec.start();
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final int dequeueInputBuffer() {
        QueueHandler queueHandler = this.queueHandler;
        // An error raised earlier on the queue thread is taken out and thrown here, so it surfaces
        // exactly once.
        RuntimeException runtimeException = (RuntimeException) queueHandler.pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
        CodecCallback codecCallback = this.callbackHandler;
        int index;
        synchronized (codecCallback.lock) {
            // Errors reported by the codec callback are cleared before being thrown, so each one
            // is thrown only once.
            IllegalStateException illegalStateException = codecCallback.pendingIllegalStateException;
            if (illegalStateException != null) {
                codecCallback.pendingIllegalStateException = null;
                throw illegalStateException;
            }
            MediaCodec.CodecException codecException = codecCallback.pendingCodecException;
            if (codecException != null) {
                codecCallback.pendingCodecException = null;
                throw codecException;
            }
            // -1 means no buffer is available: none is free, a flush is still pending, or the
            // callback side has shut down.
            index = -1;
            // Buffers are only handed out while no flush is pending and the callback is not shut down.
            if (codecCallback.pendingFlushCount <= 0L && !codecCallback.shutdown) {
                IntRingBuffer buffers = codecCallback.availableInputBuffers;
                int head = buffers.head;
                int tail = buffers.tail;
                if (head != tail) {
                    if (head == tail) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    index = ((int[]) buffers.elements)[head];
                    // Since + binds tighter than &, this computes (head + 1) masked to the
                    // capacity; with capacity 8 (bitmask 7), head 7 wraps to 0.
                    buffers.head = buffers.capacityBitmask & head + 1;
                }
            }
        }
        return index;
    }

    @Override
    public final int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        QueueHandler queueHandler = this.queueHandler;
        RuntimeException runtimeException = (RuntimeException) queueHandler.pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
        CodecCallback codecCallback = this.callbackHandler;
        int index;
        synchronized (codecCallback.lock) {
            IllegalStateException illegalStateException = codecCallback.pendingIllegalStateException;
            if (illegalStateException != null) {
                codecCallback.pendingIllegalStateException = null;
                throw illegalStateException;
            }
            MediaCodec.CodecException codecException = codecCallback.pendingCodecException;
            if (codecException != null) {
                codecCallback.pendingCodecException = null;
                throw codecException;
            }
            index = -1;
            // Buffers are only handed out while no flush is pending and the callback is not shut down.
            if (codecCallback.pendingFlushCount <= 0L && !codecCallback.shutdown) {
                IntRingBuffer buffers = codecCallback.availableOutputBuffers;
                int head = buffers.head;
                int tail = buffers.tail;
                if (head != tail) {
                    if (head == tail) {
                        throw new ArrayIndexOutOfBoundsException();
                    }
                    index = ((int[]) buffers.elements)[head];
                    buffers.head = buffers.capacityBitmask & head + 1;
                    // A real buffer index has a matching BufferInfo queued in the same order,
                    // which is removed and copied into the caller's object; a current output
                    // format must already be set.
                    if (index >= 0) {
                        StateChecks.checkNotNull(codecCallback.outputFormat);
                        MediaCodec.BufferInfo nextInfo = (MediaCodec.BufferInfo) codecCallback.bufferInfos.remove();
                        bufferInfo.set(nextInfo.offset, nextInfo.size, nextInfo.presentationTimeUs, nextInfo.flags);
                    } else if (index == -2) {
                        codecCallback.outputFormat = (MediaFormat) codecCallback.formats.remove();
                        index = -2;
                    }
                }
            }
        }
        return index;
    }

    @Override
    public final void releaseOutputBuffer(int i, boolean z) {
        this.codec.releaseOutputBuffer(i, z);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int i) {
        return this.codec.getOutputBuffer(i);
    }

    @Override
    public final void queueInputBuffer(int i, int i2, long j, int i3) {
        QueueHandler queueHandler = this.queueHandler;
        RuntimeException runtimeException = (RuntimeException) queueHandler.pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
        // The codec is not called here; the parameters go in a QueueParams object and are sent as
        // message 0 to the queue thread, so any failure shows up only on a later call.
        QueueParams obtainParams = QueueHandler.obtainParams();
        obtainParams.index = i;
        obtainParams.offset = i2;
        obtainParams.presentationTimeUs = j;
        obtainParams.flags = i3;
        Handler handler = queueHandler.handler;
        int sdkInt = AudioMath.sdkInt;
        handler.obtainMessage(0, obtainParams).sendToTarget();
    }

    @Override
    public final void queueSecureInputBuffer(int i, EncryptionData encryptionData, long j) {
        this.queueHandler.queueSecureInputBuffer(i, encryptionData, j);
    }

    @Override
    public final void release() {
        try {
            // The threads are torn down only if configureCodec completed. The shutdown flag is set
            // under the lock before the callback thread quits, so dequeue calls stop handing out
            // buffers.
            if (this.state == 1) {
                QueueHandler queueHandler = this.queueHandler;
                if (queueHandler.started) {
                    queueHandler.flush();
                    queueHandler.thread.quit();
                }
                queueHandler.started = false;
                CodecCallback codecCallback = this.callbackHandler;
                synchronized (codecCallback.lock) {
                    codecCallback.shutdown = true;
                    codecCallback.thread.quit();
                    codecCallback.flushInternal();
                }
            }
            this.state = 2;
        } finally {
            // The finally block releases the codec at most once, even when teardown throws or
            // release is called again.
            if (!this.released) {
                this.codec.release();
                this.released = true;
            }
        }
    }

    public static void configureCodec(AsyncCodecAdapter mediaCodecAdapter, MediaFormat mediaFormat, Surface surface) {
        CodecCallback codecCallback = mediaCodecAdapter.callbackHandler;
        // The callback may be installed only once per adapter, so a second configure fails this
        // check.
        StateChecks.checkState(codecCallback.handler == null);
        codecCallback.thread.start();
        Handler handler = new Handler(codecCallback.thread.getLooper());
        // The asynchronous callback and its handler must be set before configure, so the callback
        // thread is started first.
        mediaCodecAdapter.codec.setCallback(codecCallback, handler);
        codecCallback.handler = handler;
        String str = "configureCodec";
        int sdkInt = AudioMath.sdkInt;
        Trace.beginSection(str);
        mediaCodecAdapter.codec.configure(mediaFormat, surface, null, 0);
        Trace.endSection();
        QueueHandler queueHandler = mediaCodecAdapter.queueHandler;
        // The queue thread and its handler are created only on the first configure.
        if (!queueHandler.started) {
            queueHandler.thread.start();
            queueHandler.handler = new QueueLooperHandler(queueHandler, queueHandler.thread.getLooper());
            queueHandler.started = true;
        }
        Trace.beginSection("startCodec");
        mediaCodecAdapter.codec.start();
        Trace.endSection();
        mediaCodecAdapter.state = 1;
    }
}
