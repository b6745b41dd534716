/*
 * Calls a static no-argument method through the inherited method field and stores the Long it
 * returns in the TimingRecord held by listener. When a nonzero previous timestamp was supplied, it
 * also adds the elapsed difference and records the previous value.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class TimestampUpdater extends TimestampUpdaterBase {

    public final long timestamp;

    public TimestampUpdater(ActivityContext activityContext, ConfigHolder configHolder, long lastTimestamp, int stepIndex) {
        super(activityContext, "MbAcGuLi+XGl3MsgqAiQYLikemL120ZFxn+dIhaD+rHWJuTeO/M8+1c58cczHjCs", "Eg2eC3eNesWzbAUINzxj1mXRcYgmzS654CxZFoVQbAM=", configHolder, stepIndex, 25);
        timestamp = lastTimestamp;
    }

    @Override
    public final void doInvoke() throws IllegalAccessException, InvocationTargetException {
        // A null receiver makes this a static call. Unboxing throws NullPointerException on a null
        // result and ClassCastException on a non-Long.
        long newTimestamp = (Long) method.invoke(null, null);
        synchronized (listener) {
            listener.ensureMutable();
            TimingRecord.setTimestamp((TimingRecord) listener.instance, newTimestamp);
            // Zero means no previous timestamp. For example, previous 1000 and new 1600 add 600
            // elapsed and store 1000 as previous.
            if (timestamp != 0) {
                listener.ensureMutable();
                TimingRecord.addElapsed((TimingRecord) listener.instance, newTimestamp - timestamp);
                listener.ensureMutable();
                TimingRecord.setPreviousTimestamp((TimingRecord) listener.instance, timestamp);
            }
        }
    }
}
