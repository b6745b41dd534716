/*
 * Supplier that builds one of two objects from four other suppliers, chosen by a mode fixed in the
 * constructor: the three-argument form sets mode 0 and fills the fourth slot with a no-op clock,
 * the four-argument form sets mode 1. Each get call fetches all four supplied values and casts
 * them to the types the chosen class expects.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

public final class ProviderFactory5 implements Supplier2
{
    public final int mode;
    public final Supplier2 contextSupplier;
    public final Supplier2 configSupplier;
    public final Supplier2 pbSupplier;
    public final Supplier2 optionsSupplier;

    public ProviderFactory5(
             final Supplier2 contextSupplier,
             final Supplier2 configSupplier,
             final ProviderFactory5 pbSupplier,
             final Supplier2 optionsSupplier)
    {
        super();
        // Mode 1 makes get build an ExecutorBundle2 from an executor, task store, scheduler and
        // store guard.
        this.mode = 1;
        this.contextSupplier = contextSupplier;
        this.configSupplier = configSupplier;
        this.pbSupplier = pbSupplier;
        this.optionsSupplier = optionsSupplier;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0 -> {
                final Object value = this.contextSupplier.get();
                final Object value2 = this.configSupplier.get();
                final Object value3 = this.pbSupplier.get();
                // All four values are fetched even though the job-service branch uses only three.
                final Object value4 = this.optionsSupplier.get();
                // Newer platforms get the job-service based scheduler, older ones the alarm based one
                return (Build.VERSION.SDK_INT >= 21) ? new JobServiceScheduler((Context)value, (TaskStore)value2, (ScheduleConfig)value3) : new AlarmScheduler((Context)value, (TaskStore)value2, (TimeSource)value4, (ScheduleConfig)value3);
            }
            default -> {
                final Object value5 = this.contextSupplier.get();
                final Object value6 = this.configSupplier.get();
                final Object value7 = this.pbSupplier.get();
                final Object value8 = this.optionsSupplier.get();
                return new ExecutorBundle2((Executor) value5, (TaskStore) value6, (TaskScheduler) value7, (StoreGuard) value8);
            }
        }
    }


    public ProviderFactory5(final Supplier2 contextSupplier, final Supplier2 configSupplier, final CallbackOwner pbSupplier) {
        super();
        mode = 0;
        // The no-op clock becomes the time source that the alarm scheduler receives in mode 0.
        final Clock instance = Assertions.NO_OP_CLOCK;
        this.contextSupplier = contextSupplier;
        this.configSupplier = configSupplier;
        this.pbSupplier = pbSupplier;
        this.optionsSupplier = instance;
    }
}
