/*
 * Collects bytes into a growable buffer, appending only while enabled is set. size counts the
 * bytes written so far.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitWriter {
   public static final byte[] START_CODE_PREFIX = new byte[]{(byte)0, (byte)0, (byte)1};
   public int size;
   public boolean enabled;
   public int position;
   public byte[] buffer;

   public NalUnitWriter() {
      this.buffer = new byte[128];
   }

   public final void write(byte[] data, int offset, int limit) {
      if(this.enabled) {
         int nalUnitLength = limit - offset;
         byte[] buffer = this.buffer;
         int currentCapacity = buffer.length;
         int requiredCapacity = this.size + nalUnitLength;
         if(currentCapacity < requiredCapacity) {
            // Grows to twice the required capacity; with size 120 and 20 incoming bytes, 140
            // exceeds 128, so the buffer becomes 280 bytes.
            this.buffer = Arrays.copyOf(buffer, requiredCapacity + requiredCapacity);
         }

         // Copies data[offset, limit) after the bytes already held.
         System.arraycopy(data, offset, this.buffer, this.size, nalUnitLength);
         this.size += nalUnitLength;
      }
   }
}
