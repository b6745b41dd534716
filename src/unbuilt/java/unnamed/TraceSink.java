/*
 * Declares a sink for timed records, each with a start time and one or two objects, and shares two
 * instances: listSink and voidSink.
 */
package unnamed;

import java.util.List;

public abstract class TraceSink {
    public static final ListSink listSink = new ListSink();
    public static final VoidSink voidSink = new VoidSink();

    public abstract void record(long start, Object obj);

    public abstract List recordAndList(long start, Object obj);

    public abstract void recordPair(long start, Object obj2, Object obj3);
}
