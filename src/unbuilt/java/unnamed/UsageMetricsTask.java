package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

/**
 * Runs one reflective call chosen by kind and writes its result into the listener message. Each
 * constructor fixes kind: 0 timings, 1 usage list, 2 stack trace, 3 view.
 */
public final class UsageMetricsTask extends TimedMethodTask {
    public final int kind;
    public final Object payload;

    public UsageMetricsTask(TaskContext context, ClientProvider clientProvider, int index, TypedWrapper payload) {
        // kind is assigned before super, so it is already set while the superclass constructor
        // runs.
        this.kind = 1;
        // The two strings and the final number go to the superclass unchanged; each constructor
        // passes its own set.
        super(context, "tfuuP59pzWN+H8zv1geT3jADiBKBGMQRjmCPoIvL5f45Lvl5qgJ0PgBqZF4WPnQj", "MIrDuKB7N0O22daoYjLtFOJg5TtVRHK1+0ktwmGNtdU=", clientProvider, index, 94);
        this.payload = payload;
    }

    private void applyUsageData() throws IllegalAccessException, InvocationTargetException {
        TypedWrapper wrapper = (TypedWrapper) payload;
        List list = (List) wrapper.value;
        // The list is swapped for an empty one before the call, so a second run passes no entries.
        wrapper.value = Collections.emptyList();
        // The call must return an Integer; null fails on unboxing.
        int usage = ((Integer) method.invoke(null, list)).intValue();
        // Writes to the shared listener message happen under its lock so concurrent tasks do not
        // interleave.
        synchronized (listener) {
            ProtoMessage10 message = listener;
            int nextOrdinal = ResourceUtils.nextOrdinal(usage);
            // makeMutable is called before every setter on the message instance.
            message.makeMutable();
            SettingsStore.setUsageValue((SettingsStore) message.instance, nextOrdinal);
        }
    }

    private void applyTrace() throws IllegalAccessException, InvocationTargetException {
        StackTraceElement[] trace = (StackTraceElement[]) payload;
        // A null trace skips the call and leaves the message untouched.
        if (trace != null) {
            String encoded = (String) method.invoke(null, new Object[]{trace});
            ProcessInfo info = new ProcessInfo(encoded, 1);
            synchronized (listener) {
                ProtoMessage10 message = listener;
                long value = ((Long) info.value).longValue();
                message.makeMutable();
                SettingsStore.setTraceValue((SettingsStore) message.instance, value);
                if (((Boolean) info.hasState).booleanValue()) {
                    ProtoMessage10 stateMessage = listener;
                    // State is 1 when the flag is true, 2 when false, and 3 below when no state is
                    // present.
                    int state = true != ((Boolean) info.state).booleanValue() ? 2 : 1;
                    stateMessage.makeMutable();
                    SettingsStore.setTraceState((SettingsStore) stateMessage.instance, state);
                } else {
                    ProtoMessage10 stateMessage = listener;
                    stateMessage.makeMutable();
                    SettingsStore.setTraceState((SettingsStore) stateMessage.instance, 3);
                }
            }
        }
    }

    @Override
    public final void doInvoke() throws IllegalAccessException, InvocationTargetException {
        switch (this.kind) {
            case 0:
                // The four payload values are passed in order; the result needs at least two
                // entries, and only the first two are stored.
                long[] timings = (long[]) method.invoke(null, ((TimeMath) payload).firstValue,
                        ((TimeMath) payload).secondValue,
                        ((TimeMath) payload).thirdValue,
                        ((TimeMath) payload).fourthValue);
                synchronized (listener) {
                    ProtoMessage10 message = listener;
                    long firstTiming = timings[0];
                    message.makeMutable();
                    SettingsStore.setFirstTiming((SettingsStore) message.instance, firstTiming);
                    ProtoMessage10 secondMessage = listener;
                    long secondTiming = timings[1];
                    secondMessage.makeMutable();
                    SettingsStore.setSecondTiming((SettingsStore) secondMessage.instance, secondTiming);
                }
                return;
            case 1:
                applyUsageData();
                return;
            case 2:
                applyTrace();
                return;
            // Kind 3 lands here; a null view does nothing.
            default:
                View v = (View) this.payload;
                if (v != null) {
                    Flag value3Flag = ConfigKeys.viewValue3Enabled;
                    ConfigManager configManager = ConfigManager.instance;
                    // Each flag is read once and used both as a call argument and to choose which
                    // optional values are copied.
                    Boolean value3Enabled = (Boolean) configManager.flags.getValue(value3Flag);
                    Flag value4Flag = ConfigKeys.viewValue4Enabled;
                    Boolean value4Enabled = (Boolean) configManager.flags.getValue(value4Flag);
                    DisplayMetrics displayMetrics = registry.context.getResources().getDisplayMetrics();
                    String url = (String) method.invoke(null, v, displayMetrics, value3Enabled, value4Enabled);
                    LongValues values = new LongValues(url);
                    ProtoMessage10 builder = AdMetrics.newBuilder();
                    long value0 = ((Long) values.value0).longValue();
                    builder.makeMutable();
                    AdMetrics.setValue0((AdMetrics) builder.instance, value0);
                    long value1 = ((Long) values.value1).longValue();
                    builder.makeMutable();
                    AdMetrics.setValue1((AdMetrics) builder.instance, value1);
                    long value2 = ((Long) values.value2).longValue();
                    builder.makeMutable();
                    AdMetrics.setValue2((AdMetrics) builder.instance, value2);
                    // value4 and value3 are set only when their flag is on; otherwise they stay
                    // unset in the built metrics.
                    if (value4Enabled) {
                        long value4 = ((Long) values.value4).longValue();
                        builder.makeMutable();
                        AdMetrics.setValue4((AdMetrics) builder.instance, value4);
                    }
                    if (value3Enabled) {
                        long value3 = ((Long) values.value3).longValue();
                        builder.makeMutable();
                        AdMetrics.setValue3((AdMetrics) builder.instance, value3);
                    }
                    AdMetrics metrics = (AdMetrics) builder.build();
                    synchronized (listener) {
                        ProtoMessage10 message = listener;
                        message.makeMutable();
                        SettingsStore.setAdMetrics((SettingsStore) message.instance, metrics);
                    }
                }
        }
    }

    public UsageMetricsTask(TaskContext context, ClientProvider clientProvider, int index, View view) {
        this.kind = 3;
        super(context, "0+zdyC6VPJhTjPaEoqOWHTMOFQN+wcQzU7Oc0uK1pdETw1P+GgKsW//19LiWUDiB", "beFEMZ/YBSUug4MSXb2BKymKiM6ZxOOlxExWa37jMlM=", clientProvider, index, 57);
        this.payload = view;
    }


    public UsageMetricsTask(TaskContext context, ClientProvider clientProvider, int index, TimeMath timeMath) {
        this.kind = 0;
        super(context, "8UC+BMIoCN+KAKrN9TZmuJsGMmo3RUHS+FjVMSp9QfgjxjGZ10kqO/oSdOn5Rw29", "L3kn/AgbpZo67rOPPyFD0YaeqBdfOWuRWDM5lgBYp0M=", clientProvider, index, 85);
        this.payload = timeMath;
    }

    public UsageMetricsTask(TaskContext context, ClientProvider clientProvider, int index, StackTraceElement[] trace) {
        this.kind = 2;
        super(context, "fxU2A2MjpZ4aJWGzXeMNURilSCaKosw3oXImrqnhSVmXB+tMi32JakdNlHCV3t0c", "+EF+l1eHEjuR445L5ETgD58eDQCcfhCypNm97kN1L/4=", clientProvider, index, 45);
        this.payload = trace;
    }
}
