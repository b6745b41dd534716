/*
 * Seek map whose behaviour depends on kind. Kind 0 searches a seek table of sample numbers and
 * byte offsets taken from stream metadata. Kind 1 returns one fixed pair of seek points. Any other
 * kind asks several seek indexes and keeps the answer with the earliest byte position. data holds
 * the object for the kind. durationUs is returned as the duration for kinds other than 0, while
 * kind 0 adds it to every table offset.
 */
package unnamed;

public class SeekMapSource implements SeekMap {
   public final int kind;
   public final Object data;
   public final long durationUs;

   public SeekMapSource(Object data, long durationUs, int kind) {
      this.kind = kind;
      this.data = data;
      this.durationUs = durationUs;
   }

   @Override
   public final boolean isSeekable() {
      // Only kind 1 reports that it cannot seek.
      switch (this.kind) {
         case 0:
            return true;
         case 1:
            return false;
         default:
            return true;
      }
   }

   @Override
   public final SeekPoints getSeekPoints(long timeUs) {
      switch (this.kind) {
         case 0: {
            StreamMetadata metadata = (StreamMetadata) this.data;
            Assertions.checkNotNull(metadata.seekTable);
            CallbackHolder2 seekTable = metadata.seekTable;
            long[] sampleNumbers = (long[]) seekTable.first;
            // Time is turned into a sample number and clamped to the range 0 to totalSamples - 1.
            // For example, 1,500,000 us at 44100 Hz gives sample 66150.
            int index = ArrayUtil.binarySearchFloor(sampleNumbers,
                  Math.max(0L, Math.min(metadata.sampleRate * timeUs / 1000000L, metadata.totalSamples + -1L)), false);
            // An index of -1 is treated as the start of the stream, with sample 0 and offset 0.
            long sampleNumber = index == -1 ? 0L : sampleNumbers[index];
            long[] offsets = (long[]) seekTable.second;
            long offset = index != -1 ? offsets[index] : 0L;
            int sampleRate = metadata.sampleRate;
            // Converts back to microseconds, so sample 66150 at 44100 Hz gives 1,500,000 us.
            long pointTimeUs = sampleNumber * 1000000L / sampleRate;
            long baseOffset;
            // In this kind durationUs is the base that is added to each table offset to give the
            // byte position.
            TimePosition point = new TimePosition(pointTimeUs, offset + (baseOffset = this.durationUs));
            SeekPoints points;
            // add the following table entry unless the match is exact or the last one
            if (pointTimeUs != timeUs && index != sampleNumbers.length - 1) {
               index++;
               // The next entry gives a second point at or after the requested time.
               long nextSample = sampleNumbers[index];
               long nextOffset = offsets[index];
               long nextTimeUs = nextSample * 1000000L / sampleRate;
               TimePosition next = new TimePosition(nextTimeUs, baseOffset + nextOffset);
               points = new SeekPoints(point, next);
            } else {
               // On an exact hit or at the last table entry, both points are the same.
               points = new SeekPoints(point, point);
            }
            return points;
         }
         case 1:
            // Kind 1 returns its stored pair whatever time is requested.
            return (SeekPoints) this.data;
         default: {
            CompositeSeeker seeker = (CompositeSeeker) this.data;
            // The first index's answer starts as the best, so an empty indexes array throws here.
            SeekPoints best = seeker.indexes[0].getSeekPoints(timeUs);
            int i = 1;
            // keep the result with the smallest first position
            while (true) {
               SeekIndex[] indexes = seeker.indexes;
               if (i >= indexes.length) {
                  return best;
               }
               SeekPoints candidate = indexes[i].getSeekPoints(timeUs);
               // Only a strictly smaller position replaces the best, so on a tie the earlier index
               // is kept.
               if (candidate.first.position < best.first.position) {
                  best = candidate;
               }
               i++;
            }
         }
      }
   }

   @Override
   public final long getDurationUs() {
      switch (this.kind) {
         case 0:
            // Kind 0 takes its duration from the stream metadata and not from durationUs.
            return ((StreamMetadata) this.data).getDurationUs();
         case 1:
            return this.durationUs;
         default:
            return this.durationUs;
      }
   }

   /**
    * Builds kind 1 with a single point at time 0. A firstPosition of 0 reuses the shared ZERO
    * point, and any other value gives a point at that byte position.
    */
   public SeekMapSource(long durationUs, long firstPosition) {
      this.kind = 1;
      this.durationUs = durationUs;
      TimePosition point;
      this.data = new SeekPoints(point = firstPosition == 0L ? TimePosition.ZERO : new TimePosition(0L, firstPosition), point);
   }
}
