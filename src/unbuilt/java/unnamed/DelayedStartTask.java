/*
 * Runnable that does one of two jobs on a TaskContext, chosen by taskId. Id 0 starts a
 * ResultSource for the context's host when none exists and the context is enabled; a
 * SourceException or IOException leaves source null. Any other id releases the host through
 * HostUtils.
 */
package unnamed;

import java.io.IOException;

public final class DelayedStartTask implements Runnable {
   public final int taskId;
   public final TaskContext target;

   public DelayedStartTask(TaskContext target, int taskId) {
      this.taskId = taskId;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.taskId) {
      case 0:
         TaskContext context = this.target;

         try {
            // Starting only when source is null keeps repeat runs from replacing a live source.
            if (context.source == null && context.enabled) {
               ResultSource source = new ResultSource(context.host, 30000L, false);
               source.start(true);
               context.source = source;
            }
         } catch (SourceException e) {
            context.source = null;
         } catch (IOException e) {
            context.source = null;
         }

         return;
      default:
         HostUtils.release(this.target.host);
      }
   }
}
