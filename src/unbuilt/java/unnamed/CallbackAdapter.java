/*
 * Runs one of three single-argument callbacks chosen by variant, with label as the target object.
 */
package unnamed;

public final class CallbackAdapter extends SuspendLambda implements UnaryFunction {
   public final int variant;
   public final Object label;

   public CallbackAdapter(Object label, int variant) {
      super(1);
      this.variant = variant;
      this.label = label;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.variant) {
      // Variant 0 forwards to onError on the label and ignores the input.
      case 0:
         ((FirebaseHolder)this.label).onError();
         return SuspendMarker.INSTANCE;
      case 1:
         Throwable error = (Throwable)input;
         // A non-null error is queued as a failure; the holder's path entry is removed from the
         // shared callbacks map either way, under the shared lock.
         if (error != null) {
            ((TaskHolder)this.label).queue.offer(new FailureResult(error));
         }

         Object lock = TaskHolder.lock;
         TaskHolder holder = (TaskHolder)this.label;
         synchronized(lock) {
            TaskHolder.callbacks.remove(holder.getFile().getAbsolutePath());
         }

         return SuspendMarker.INSTANCE;
      default:
         IntRange range = (IntRangeImpl)input;
         ArgChecks.checkNotNullParameter(range, "");
         CharSequence text = (CharSequence)this.label;
         ArgChecks.checkNotNullParameter(text, "<this>");
         // The range is treated as inclusive at both ends, hence last + 1: range 2..4 on abcdef
         // gives cde.
         int end = range.last + 1;
         return text.subSequence(range.first, end).toString();
      }
   }
}
