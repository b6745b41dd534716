/*
 * Immutable settings for an event store: a storage cap, a load batch size, a wait timeout for
 * entering a critical section, a clean-up age for events and a per-row blob cap. equals compares
 * all five fields and hashCode mixes the same five, so two configs built from equal values behave
 * as the same map key.
 */
package unnamed;

public final class EventStoreConfig {
   /**
    * Defaults: 10 * 1024 * 1024 = 10,485,760 bytes of storage, batches of 200, a 10,000 ms
    * timeout, 7 * 24 * 3600 * 1000 = 604,800,000 ms (seven days) before clean-up, and 80 * 1024 =
    * 81,920 bytes per row.
    */
   public static final EventStoreConfig DEFAULT = new EventStoreConfig(10 * 1024 * 1024, 200, 10000, 7L * 24L * 3600L * 1000L, 80 * 1024);
   public final long maxStorageSizeInBytes;
   public final int loadBatchSize;
   public final int criticalSectionEnterTimeoutMs;
   public final long eventCleanUpAge;
   public final int maxBlobByteSizePerRow;

   public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs,
                           long eventCleanUpAge, int maxBlobByteSizePerRow) {
      this.maxStorageSizeInBytes = maxStorageSizeInBytes;
      this.loadBatchSize = loadBatchSize;
      this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
      this.eventCleanUpAge = eventCleanUpAge;
      this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof EventStoreConfig)) {
         return false;
      } else {
         EventStoreConfig config = (EventStoreConfig)other;
         return this.maxStorageSizeInBytes == config.maxStorageSizeInBytes
            && this.loadBatchSize == config.loadBatchSize
            && this.criticalSectionEnterTimeoutMs == config.criticalSectionEnterTimeoutMs
            && this.eventCleanUpAge == config.eventCleanUpAge
            && this.maxBlobByteSizePerRow == config.maxBlobByteSizePerRow;
      }
   }

   @Override
   public final int hashCode() {
      long maxStorage = this.maxStorageSizeInBytes;
      // Each long is folded to an int by XOR of its high and low 32 bits; starting from 1000003,
      // every step XORs in the next field and multiplies by 1000003, and the last field,
      // maxBlobByteSizePerRow, is XORed in without a final multiply.
      int hash = ((((int)(maxStorage ^ maxStorage >>> 32) ^ 1000003) * 1000003 ^ this.loadBatchSize) * 1000003
            ^ this.criticalSectionEnterTimeoutMs) * 1000003;
      long cleanUpAge = this.eventCleanUpAge;
      return this.maxBlobByteSizePerRow ^ (hash ^ (int)(cleanUpAge ^ cleanUpAge >>> 32)) * 1000003;
   }

   @Override
   public final String toString() {
      return Strings.appendAndClose(
         new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=")
            .append(this.maxStorageSizeInBytes)
            .append(", loadBatchSize=")
            .append(this.loadBatchSize)
            .append(", criticalSectionEnterTimeoutMs=")
            .append(this.criticalSectionEnterTimeoutMs)
            .append(", eventCleanUpAge=")
            .append(this.eventCleanUpAge)
            .append(", maxBlobByteSizePerRow="),
         this.maxBlobByteSizePerRow,
         "}"
      );
   }
}
