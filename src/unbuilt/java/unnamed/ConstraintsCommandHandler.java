/*
 * Bundles a context and a start id with a ConstraintsProcessor that is built from the
 * WorkEnvironment's config and then only stored.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler
{

    public ConstraintsCommandHandler(Context context, int i, WorkEnvironment environment)
    {
        this.context = context;
        startId = i;
        WorkConfig config = environment.config;
        constraintsProcessor = new ConstraintsProcessor(this.context, config, null);
    }

    public final Context context;
    public final ConstraintsProcessor constraintsProcessor;
    /**
     * The log tag is created once, when the class loads.
     */
    public static final String TAG = WorkLogger.createTag("ConstraintsCmdHandler");
    public final int startId;

}
