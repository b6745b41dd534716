/*
 * Singleton function object whose combine turns a Number, read as a long, and a previous
 * SemaphoreSegment into a new SemaphoreSegment built from both, passing 0 as the last argument.
 */
package unnamed;

public final class SegmentCreator extends FunctionReferenceBase implements PairMapper {
    public static final SegmentCreator INSTANCE = new SegmentCreator();

    public SegmentCreator() {
        super(2, SemaphoreSegmentFunctions.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    @Override // unnamed.PairMapper
    public final Object combine(Object o, Object o1) {
        long j = ((Number) o).longValue();
        SemaphoreSegment semaphoreSegment = (SemaphoreSegment) o1;
        int i = SemaphoreSegmentFunctions.segmentSize;
        return new SemaphoreSegment(j, semaphoreSegment, 0);
    }
}
