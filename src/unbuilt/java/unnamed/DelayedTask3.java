/*
 * A delayed handler task whose mode picks the action taken in run: mode 0 flushes the owning
 * Channel, and any other mode schedules the channel's timer with 2000, but only when the channel's
 * config, cast to LoggerConfig, reports enabled.
 */
package unnamed;

public final class DelayedTask3 extends DelayedHandlerTask {
   public final Channel owner;
   public final int mode;

   public DelayedTask3(Channel channel, ContextHolder2 config, int type) {
      super(config);
      this.mode = type;
      this.owner = channel;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         this.owner.flush();
         break;
      default:
         Channel timerSource = this.owner;
         if (((LoggerConfig)timerSource.config).isEnabled()) {
            timerSource.timer.schedule(2000L);
         }
      }
   }
}
