package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Running this does nothing but read the static field.
 */
public final class AlarmReceiverWarmup implements Runnable {
    @Override
    public final void run() {
        // Reads a static field of the receiver; the value is not used.
        int value = AlarmManagerSchedulerBroadcastReceiver.if__2;
    }
}
