/*
 * Handles state changes by formatting and dispatching them. formatState copies the state into a
 * HashMap, lets mapFiller add entries and then encodes the map. onStateChanged posts the result as
 * a MeasurementTask with code 10 to the pair's executor.
 */
package unnamed;

import java.util.HashMap;

public final class ReportingDispatcher implements StateCallback {
    public final ExecutorCallbackPair executor;
    public final StateEncoder encoder;
    public final AdListener3 mapFiller;

    public ReportingDispatcher(ExecutorCallbackPair executor, StateEncoder encoder, AdListener3 mapFiller) {
        this.executor = executor;
        this.encoder = encoder;
        this.mapFiller = mapFiller;
    }

    @Override
    public final void onStateChanged(BundleMap frameFactory) {
        final String encoded = formatState(frameFactory);
        ExecutorCallbackPair worker = this.executor;
        // Throws NullPointerException at once if the executor pair is null, before the task is
        // built.
        worker.getClass();
        MeasurementTask event = new MeasurementTask(worker, 10, encoded);
        worker.executor.execute(event);
    }

    @Override
    public final String formatState(BundleMap frameFactory) {
        HashMap map = frameFactory.toHashMap();
        mapFiller.fill(map);
        return encoder.encode(map);
    }
}
