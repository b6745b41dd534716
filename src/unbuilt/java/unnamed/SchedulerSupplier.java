/*
 * Provider that builds a new DelayedActionTimer on each get, from an executor service and an event
 * logger taken from two supplied providers.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerSupplier implements Provider4 {
   public final Provider2 eventLoggerSupplier;
   public final Provider2 serviceSupplier;

   public SchedulerSupplier(InstanceProvider serviceSupplier, InstanceProvider eventLoggerSupplier) {
      this.serviceSupplier = serviceSupplier;
      this.eventLoggerSupplier = eventLoggerSupplier;
   }

   @Override
   public final DelayedActionTimer get() {
      // Both providers are asked on every call, and their results are cast, so a wrong type fails
      // with ClassCastException.
      ScheduledExecutorService service = (ScheduledExecutorService)this.serviceSupplier.get();
      EmptyHolder eventLogger = (EmptyHolder)this.eventLoggerSupplier.get();
      return new DelayedActionTimer(service, eventLogger);
   }
}
