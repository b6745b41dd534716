/*
 * Holds an executor, a scheduler and a clock, and passes itself into the TaskOwner and
 * SerialExecutor2 objects it creates from one or several AsyncValue inputs.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class RequestBuilder {
   public static final CompletedTask DEFAULT_PRIORITY = CompletedTask.INSTANCE;
   public final LightExecutor config;
   public final ScheduledExecutorService scheduler;
   public final AdStateTracker clock;

   public RequestBuilder(Executor2 executor, ScheduledExecutorService scheduler, AdStateTracker clock) {
      this.config = executor;
      this.scheduler = scheduler;
      this.clock = clock;
   }

   public final TaskOwner newSingleTask(AsyncValue future, Object extra) {
      // The single future is the only element of this list and is also passed in two further
      // argument positions.
      List list = Collections.singletonList(future);
      return new TaskOwner(this, extra, null, future, list, future);
   }

   public final SerialExecutor2 newBatchTask(Object extra, AsyncValue... futures) {
      // Arrays.asList wraps the varargs array without copying, so the list reflects that array,
      // and its size is fixed.
      List list = Arrays.asList(futures);
      return new SerialExecutor2(this, extra, list, 19);
   }
}
