/*
 * Logger that reports task progress to a BundleMap. debug starts an entry keyed "task." plus the
 * name, and info and error finish it with an empty value. When the given LoaderConstants value has
 * a stored label, a second entry keyed "label." plus that label is started or finished right
 * after. The label maps are filled once in the constructor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class TaskLabelLogger implements Logger2 {
    public final BundleMap logger;
    public final HashMap startLabels;
    public final HashMap endLabels;

    public TaskLabelLogger(Set set, BundleMap bundleMap) {
        this.logger = bundleMap;
        this.startLabels = new HashMap();
        this.endLabels = new HashMap();
        // Each set element only has to be non-null. Every pass puts the same key and value again,
        // so each map ends up with one entry for a non-empty set and stays empty for an empty set.
        for (ScoreBoard scoreBoard : (Set<ScoreBoard>) set) {
            scoreBoard.getClass();
            HashMap hashMap = this.startLabels;
            LoaderConstants loaderConstants = LoaderConstants.SIGNALS;
            String string = "";
            // Only SIGNALS receives a start label and only RENDERER an end label, so debug adds a
            // label entry only for SIGNALS, and info and error only for RENDERER.
            hashMap.put(loaderConstants, string);
            this.endLabels.put(LoaderConstants.RENDERER, string);
        }
    }

    @Override
    public final void setTag(String string) {
    }

    @Override
    public final void error(LoaderConstants loaderConstants, String string, Throwable throwable) {
        // The throwable is not passed on, so error finishes entries exactly as info does.
        this.logger.finish("task.".concat(String.valueOf(string)), "");
        if (this.endLabels.containsKey(loaderConstants)) {
            // For example, with a non-empty set, error(RENDERER, "load", t) finishes "task.load"
            // and then the label entry for RENDERER.
            String label = (String) this.endLabels.get(loaderConstants);
            this.logger.finish("label.".concat(String.valueOf(label)), "");
        }
    }

    @Override
    public final void debug(String string, LoaderConstants loaderConstants) {
        // String.valueOf turns a null name into "null", so the key becomes "task.null" instead of
        // throwing.
        this.logger.start("task.".concat(String.valueOf(string)));
        if (this.startLabels.containsKey(loaderConstants)) {
            String label = (String) this.startLabels.get(loaderConstants);
            this.logger.start("label.".concat(String.valueOf(label)));
        }
    }

    @Override
    public final void info(String string, LoaderConstants loaderConstants) {
        this.logger.finish("task.".concat(String.valueOf(string)), "");
        if (this.endLabels.containsKey(loaderConstants)) {
            String label = (String) this.endLabels.get(loaderConstants);
            this.logger.finish("label.".concat(String.valueOf(label)), "");
        }
    }
}
