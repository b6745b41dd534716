/*
 * Builds a TopicsManagerBase around the platform TopicsManager system service. The static helper
 * looks the service up from the given Context and checks that both the context and the returned
 * service are non-null before casting, so the superclass constructor always receives a non-null
 * manager.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.content.Context;

public final class AdTopicsHelper extends TopicsManagerBase {
    public AdTopicsHelper(Context context) {
        super(topicsManager(context));
    }

    private static TopicsManager topicsManager(Context context) {
        ArgChecks.checkParameterNotNull(context, "context");
        Object systemService = context.getSystemService(TopicsManager.class);
        ArgChecks.checkNotNullExpressionValue(systemService, "context.getSystemService\u2026opicsManager::class.java)");
        return (TopicsManager) systemService;
    }
}
