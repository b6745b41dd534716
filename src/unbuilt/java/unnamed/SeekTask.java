/*
 * Runnable that reports a track index and a time value to the player's event collector as an event
 * of type 1018. The event is tied to the period being read at the moment the task runs.
 */
package unnamed;

public final class SeekTask implements Runnable {
   public final CallbackHolder2 owner;
   public final int trackIndex;
   public final long timeUs;

   public SeekTask(int trackIndex, long timeUs, CallbackHolder2 owner) {
      this.owner = owner;
      this.trackIndex = trackIndex;
      this.timeUs = timeUs;
   }

   @Override
   public final void run() {
      CallbackHolder2 owner = this.owner;
      // The player is reached through the second element of the owner holder.
      EventCollector collector = ((PlayerHolder) owner.second).player.eventCollector;
      // The event info is built for the period being read when the task runs, not when the task
      // was created.
      EventInfo info = collector.createEventInfo((PeriodId) collector.periodTracker.readingPeriod);
      // event type 1018 carries the count and the time value
      collector.sendEvent(info, 1018, new CountEvent(info, this.trackIndex, this.timeUs));
   }
}
