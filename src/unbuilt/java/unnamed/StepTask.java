/*
 * Lazily produces FutureValues whose behavior is chosen by kind. The four Object fields hold
 * collaborators whose roles depend on the constructor used. getType maps kind to a fixed type
 * number. create either runs a StepFunction on the main executor, returns a ready value, or
 * submits a CacheTask with a kind-specific code to the Executor2 stored in source. The first
 * constructor always uses kind 6.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class StepTask implements ProviderFactory7 {
  /**
   * Drives both the type number and the create branch. Values above 6 take the default branches.
   */
  public final int kind;
  /**
   * The meaning of these four fields depends on the constructor. Code in create casts them
   * according to kind, so a constructor must put the matching object in each slot.
   */
  public final Object context;
  public final Object source;
  public final Object request;
  public final Object state;

  public StepTask(Context context, Executor2 executor2, AdRequestInfo adRequestInfo, AdSdkVersion adSdkVersion) {
    this.kind = 6;
    this.context = context;
    this.source = executor2;
    this.request = adRequestInfo;
    this.state = adSdkVersion;
  }

  @Override
  public final int getType() {
    // Fixed mapping: kind 6 gives 53, and any kind above 6 gives 35.
    switch (this.kind) {
      case 0:
        return 7;
      case 1:
        return 1;
      case 2:
        return 9;
      case 3:
        return 17;
      case 4:
        return 22;
      case 5:
        return 26;
      case 6:
        return 53;
      default:
        return 35;
    }
  }

  @Override
  public final FutureValue create() {
    switch (this.kind) {
      case 0:
        // For kind 0, source must be a ContextSource; the StepFunction runs with the context it
        // provides on AppExecutors.mainExecutor.
        return MediaBoxParser.invokeAsyncWithExecutor(((ContextSource) this.source).provideContext(), new StepFunction(this, 4), AppExecutors.mainExecutor);
      case 1:
        Flag configKey1 = ConfigKeys.ENABLED_FLAG;
        ConfigManager configManager = ConfigManager.INSTANCE;
        // Unboxing throws NullPointerException if the setting holds null.
        boolean booleanValue = (Boolean) configManager.settings.get(configKey1);
        LoadState adDecisionHistoryState = (LoadState) this.state;
        // With the flag on and a callback already cached in the state, that callback is returned
        // and no new work is submitted.
        if (booleanValue) {
          NetworkResponseLogger networkResponseLogger = adDecisionHistoryState.callback;
          if (networkResponseLogger != null) {
            return MediaBoxParser.wrapNullable(networkResponseLogger);
          }
        }
        Flag configKey2 = ConfigKeys.SERVICE_ID_KEY;
        SettingsStore2 flagHelper = configManager.settings;
        // Work is submitted only when the service id is non-blank and either the flag is on, or
        // the task has not started yet and the context reports fallbackUsed. With the flag off,
        // the fallback path can fire just once.
        if (!TextChecks.isBlank((String) flagHelper.get(configKey2)) && (((Boolean) flagHelper.get(configKey1)).booleanValue() || (!adDecisionHistoryState.started.get() && ((MobileAdsInitializer) this.context).fallbackUsed))) {
          // Marks the state as started before submitting, so later calls with the flag off return
          // the empty result instead of submitting again.
          adDecisionHistoryState.started.set(true);
          CacheTask task = new CacheTask(this, 10);
          Executor2 executor = (Executor2) this.source;
          return executor.submit(task);
        } else {
          // Otherwise an immediate result is returned: a logger built with 0 and an empty Bundle.
          NetworkResponseLogger logger = new NetworkResponseLogger(0, new Bundle());
          return MediaBoxParser.wrapNullable(logger);
        }
      case 2:
        // Each remaining kind submits a CacheTask with its own code: 2 gives 11, 3 gives 14, 4
        // gives 17, 5 gives 19, 6 gives 21, and anything else gives 23.
        CacheTask task2 = new CacheTask(this, 11);
        Executor2 executor2 = (Executor2) this.source;
        return executor2.submit(task2);
      case 3:
        CacheTask task3 = new CacheTask(this, 14);
        Executor2 executor3 = (Executor2) this.source;
        return executor3.submit(task3);
      case 4:
        CacheTask task4 = new CacheTask(this, 17);
        Executor2 executor4 = (Executor2) this.source;
        return executor4.submit(task4);
      case 5:
        CacheTask task5 = new CacheTask(this, 19);
        Executor2 executor5 = (Executor2) this.source;
        return executor5.submit(task5);
      case 6:
        CacheTask task6 = new CacheTask(this, 21);
        Executor2 executor6 = (Executor2) this.source;
        return executor6.submit(task6);
      default:
        CacheTask task7 = new CacheTask(this, 23);
        Executor2 executor7 = (Executor2) this.source;
        return executor7.submit(task7);
    }
  }

    /**
     * The arguments map in the order source, request, context, state, which differs from the
     * parameter order.
     */
    public StepTask(Object mediaboxKey, Object adSdkVersion2, Object networkMonitorState, Object networkResponseLogger, int i) {
        this.kind = i;
        this.source = mediaboxKey;
        this.request = adSdkVersion2;
        this.context = networkMonitorState;
        this.state = networkResponseLogger;
    }

    /**
     * Stores the executor in source, where create's submit branches read it.
     */
    public StepTask(Executor2 mediaboxExecutor, Object mediaApiHelper, Object mediaboxConfigHelper, String mediaboxConfig, int i) {
        this.kind = i;
        this.source = mediaboxExecutor;
        this.context = mediaApiHelper;
        this.request = mediaboxConfigHelper;
        this.state = mediaboxConfig;
    }
}
