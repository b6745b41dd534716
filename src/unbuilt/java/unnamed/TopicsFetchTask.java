/*
 * Builds one of two signal futures, depending on which constructor ran: phase 0 reports type 33
 * and phase 1 reports type 56. Both constructors store their arguments in shared Object-typed
 * fields, so create casts topicsStorage and topicsManager back to the types used by each phase.
 * Phase 0 runs a tagged task on the light executor only when its flag is on and the settings
 * disallow topics; otherwise it returns a wrapped empty supplier. Phase 1 reads the stored topics
 * choice and either fetches consent with a configured timeout or returns an ErrorResult.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TopicsFetchTask implements TypeCodeProvider {
    /**
     * Holds a String in phase 0 and a Clock2 in phase 1.
     */
    public final Object topicsStorage;
    /**
     * Holds a ProviderModule in phase 0 and an AppStorage in phase 1; create casts it only in
     * phase 1.
     */
    public final Object topicsManager;
    /**
     * Either 0 or 1, fixed by the constructor used; any value other than 0 takes the default
     * branches.
     */
    public final int phase;

    public final FutureExecutor lightExecutor;

    public final ScheduledExecutorService scheduler;

    public final Context context;

    public final AdConfig2 settings;

    public TopicsFetchTask(
            ContextHolder lightExecutor,
            ScheduledExecutorService scheduler,
            String topicsStorage,
            Context context,
            AdConfig2 settings,
            ProviderModule topicsManager) {
        this.phase = 0;
        this.lightExecutor = lightExecutor;
        this.scheduler = scheduler;
        this.topicsStorage = topicsStorage;
        this.context = context;
        this.settings = settings;
        this.topicsManager = topicsManager;
    }

    public TopicsFetchTask(
            Clock2 topicsStorage,
            Context context,
            ContextHolder lightExecutor,
            ScheduledExecutorService scheduler,
            AppStorage topicsManager,
            AdConfig2 settings) {
        this.phase = 1;
        this.topicsStorage = topicsStorage;
        this.context = context;
        this.lightExecutor = lightExecutor;
        this.scheduler = scheduler;
        this.topicsManager = topicsManager;
        this.settings = settings;
    }

    @Override
    public final int getType() {
        return switch (phase) {
            case 0 -> 33;
            default -> 56;
        };
    }

    @Override
    public final DescriptorResult create() {
        return switch (this.phase) {
            case 0 -> {
                if ((Boolean) FlagRegistry.INSTANCE.registry.get(ConfigKeys.SIGNAL_33_ENABLED)
                        && !settings.isTopicsAllowed) {
                    yield MediaBoxParser.executeTask(new TaggedDelegate(this, 11), lightExecutor);
                } else {
                    yield MediaBoxParser.wrapNullable(new EmptySupplier(null, 3));
                }
            }
            default -> {
                if ((Boolean) FlagRegistry.INSTANCE.registry.get(ConfigKeys.TOPICS_SIGNAL_ENABLED)) {
                    Clock2 topicsStorage = (Clock2) this.topicsStorage;
                    // Refreshes the storage before its preferences are read under its lock.
                    topicsStorage.refresh();
                    boolean isTopicsEnabled;
                    // The stored personalization choice counts only while its consent has not expired.
                    synchronized (topicsStorage.lock) {
                        SharedPreferences preferences = topicsStorage.preferences;
                        // For example, an expiry of 0 from a missing key is below the current
                        // time, so topics count as disabled; opting out also disables them,
                        // whatever the stored choice.
                        isTopicsEnabled =
                                preferences != null
                                        && preferences.getLong("topics_consent_expiry_time_ms", 0L)
                                                >= System.currentTimeMillis()
                                        && topicsStorage.preferences.getBoolean(
                                                "is_topics_ad_personalization_allowed", false)
                                        && !topicsStorage.optedOut;
                    }
                    if (isTopicsEnabled) {
                        // With the mode check on, mode 2 yields the same ErrorResult as the
                        // disabled path without asking topicsManager.
                        if ((Boolean) FlagRegistry.INSTANCE.registry.get(ConfigKeys.TOPICS_MODE_CHECK_ENABLED)
                                && settings.config.mode == 2) {
                            yield MediaBoxParser.wrapNullable(
                                    new ErrorResult(-1, 1, ""));
                        }
                        DescriptorResult topicsFuture =
                                ((AppStorage) topicsManager).getConsent(false);
                        // The consent future is bounded by the configured millisecond timeout on
                        // the scheduler and mapped by topicsWrapper, and any Throwable is passed
                        // to a FailureHandler tagged 19.
                        yield MediaBoxParser.invokeAsyncWithTypes(
                                MediaBoxParser.transformAsync(
                                        ProxyFactory.wrap(
                                                MediaBoxParser.withTimeout(
                                                        topicsFuture,
                                                        (Integer)
                                                                FlagRegistry.INSTANCE.registry.get(
                                                                        ConfigKeys.TOPICS_TIMEOUT_MS),
                                                        TimeUnit.MILLISECONDS,
                                                        scheduler)),
                                        ResultMapper.topicsWrapper,
                                        lightExecutor),
                                Throwable.class,
                                new FailureHandler(this, 19),
                                lightExecutor);
                    }
                }
                // Reached when the topics flag is off or the stored choice disables topics.
                yield MediaBoxParser.wrapNullable(new ErrorResult(-1, 1, ""));
            }
        };
    }
}
