/*
 * Singleton function object that adapts createSegment to a two-argument combine call by unboxing
 * the id and building a new segment.
 */
package unnamed;

public final class SegmentFactory extends FunctionReferenceBase implements PairMapper {
   public static final SegmentFactory INSTANCE = new SegmentFactory();

   public SegmentFactory() {
      // Describes the referenced function: arity 2, its owner class, its name and its JVM
      // signature.
      super(2, SemaphoreSegmentFunctions.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
   }

   @Override
   public final Object combine(Object id, Object previous) {
      // The id may be any Number; only its long value is used, and previous must be a
      // SemaphoreSegment.
      long longValue = ((Number) id).longValue();
      SemaphoreSegment previousSegment = (SemaphoreSegment) previous;
      // reading the field makes sure its class is initialized
      int value = SemaphoreSegmentFunctions.value;
      return new SemaphoreSegment(longValue, previousSegment, 0);
   }
}
