/*
 * Receives asynchronous MediaCodec callbacks and queues their results for a consumer, taking a
 * shared lock in each callback. Input buffer indices go into one queue. Output buffer indices go
 * into a second queue together with their BufferInfo, and -2 markers in that queue line up with a
 * deque of output formats. Codec errors are stored for later reading. flush empties every queue
 * but keeps the newest format as pending, so the next output buffer is preceded by that format
 * again.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;

public final class CodecCallback extends MediaCodec.Callback {
   public final HandlerThread thread;
   /**
    * Indices of input buffers the codec has made available, in arrival order.
    */
   public final IntQueue inputBuffers;
   /**
    * Each -2 entry pairs with the next entry of formats, and each other index pairs with the next
    * entry of outputInfos, because both are appended together under the lock.
    */
   public final IntQueue outputBuffers;
   public final ArrayDeque outputInfos;
   public final ArrayDeque formats;
   public IllegalStateException error;
   /**
    * A format carried over a flush that has not been queued again yet; onOutputBufferAvailable
    * inserts it ahead of the next buffer.
    */
   public MediaFormat pendingOutputFormat;
   public MediaFormat outputFormat;
   public long timestamp;
   public Handler handler;
   public MediaCodec.CodecException codecError;
   public boolean released;
   /**
    * Each of the four callbacks takes this lock before it touches the shared queues or the error
    * field.
    */
   public final Object lock = new Object();

   public CodecCallback(HandlerThread thread) {
      this.thread = thread;
      this.inputBuffers = new IntQueue(0);
      this.outputBuffers = new IntQueue(0);
      this.outputInfos = new ArrayDeque<>();
      this.formats = new ArrayDeque<>();
   }

   public final void flush() {
      if (!this.formats.isEmpty()) {
         // Keeping the newest queued format means the consumer still sees the current format after
         // the queues are emptied, instead of getting buffers with no format marker before them.
         this.pendingOutputFormat = (MediaFormat) this.formats.getLast();
      }

      IntQueue inputBuffers = this.inputBuffers;
      // Moving tail back to head drops the indices that were queued.
      inputBuffers.tail = inputBuffers.head;
      IntQueue outputBuffers = this.outputBuffers;
      outputBuffers.tail = outputBuffers.head;
      this.outputInfos.clear();
      this.formats.clear();
   }

   @Override
   public final void onError(MediaCodec codec, MediaCodec.CodecException codecError) {
      synchronized (this.lock) {
         this.codecError = codecError;
      }
   }

   @Override
   public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
      synchronized (this.lock) {
         // -2 marks a format change in the output queue
         this.outputBuffers.addLast(-2);
         this.formats.add(format);
         // A new format from the codec replaces any format carried over from a flush.
         this.pendingOutputFormat = null;
      }
   }

   @Override
   public final void onInputBufferAvailable(MediaCodec codec, int index) {
      synchronized (this.lock) {
         this.inputBuffers.addLast(index);
      }
   }

   @Override
   public final void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
      synchronized (this.lock) {
         MediaFormat pending = this.pendingOutputFormat;
         if (pending != null) {
            // The carried-over format is queued first, so its marker comes before this buffer's
            // index.
            this.outputBuffers.addLast(-2);
            this.formats.add(pending);
            this.pendingOutputFormat = null;
         }

         this.outputBuffers.addLast(index);
         this.outputInfos.add(info);
      }
   }
}
