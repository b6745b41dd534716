/*
 * Factory whose kind picks one of three asynchronous tasks and a matching code from getType. Each
 * branch casts the component fields differently: kinds 0 and 1 use component2 as an Executor2
 * (kind 1 also as a LightExecutor) and kind 1 uses component3 as a scheduler, while other kinds
 * run work on component3 and schedule the timeout on component2. A component of the wrong type
 * fails with ClassCastException when create runs.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFactory implements ProviderFactory7 {
    public final int kind;
    public final Object component1;
    public final ExecutorService component2;
    public final Object component3;

    public ScheduledTaskFactory(Object component1, ExecutorService component2, Object component3, int kind) {
        this.kind = kind;
        this.component1 = component1;
        this.component2 = component2;
        this.component3 = component3;
    }

    /**
     * Kind 0 gives 34, kind 1 gives 43, and any other kind 44.
     */
    @Override
    public final int getType() {
        switch (this.kind){
            case 0:
                return 34;
            case 1:
                return 43;
            default:
                return 44;
        }
    }

    @Override
    public final ListenableFuture create() {
        switch (this.kind){
            case 0:
                // Submits a CacheTask built with this factory and the value 22 to component2.
                return ((Executor2) this.component2).submit(new CacheTask(this,22));
            case 1:
                // If either config flag is false, it returns MediaBoxParser.wrapNullable of
                // ErrorResult(-1, 2, null) without starting the service call.
                if (!(Boolean) ConfigManager.instance.core.get(ConfigKeys.PRIMARY_ENABLED) ||
                        !(Boolean) ConfigManager.instance.core.get(ConfigKeys.SECONDARY_ENABLED)) {
                    return MediaBoxParser.wrapNullable(new ErrorResult(-1, 2, null));
                }
                ServiceFuture serviceFuture = ArgChecks.checkNotNull(BaseService.create(null));
                ResultMapper pipeResponse = ResultMapper.pipeResponse;
                LightExecutor executor = (LightExecutor) this.component2;
                ListenableFuture mediaBoxAsync = MediaBoxParser.transformAsync(serviceFuture, pipeResponse, executor);
                // When the timeout flag is on, the transformed future is bounded by the configured
                // milliseconds on component3; any Exception is then mapped by FallbackMapper on
                // the same LightExecutor.
                if ((Boolean) AppSetIdFlags.appSetIdTimeoutEnabled.get()) {
                    long millis = (Long) AppSetIdFlags.appSetIdTimeoutMillis.get();
                    mediaBoxAsync = MediaBoxParser.withTimeout(mediaBoxAsync, millis, TimeUnit.MILLISECONDS, (ScheduledExecutorService) this.component3);
                }
                return MediaBoxParser.invokeAsync(mediaBoxAsync, Exception.class, new FallbackMapper(this,6), executor);
            default:
                // Other kinds run a PriorityMarker task on component3, map its result with
                // NON_NULL_STRING, bound it by TIMEOUT_MILLIS scheduled on component2, and map any
                // Exception with FallbackMapper on DirectExecutor.
                PriorityMarker priorityMarker = new PriorityMarker(19, (byte) 0);
                Executor executor2 = (Executor) this.component3;
                ListenableFuture executeTask = MediaBoxParser.executeTask(priorityMarker, executor2);
                FieldMapper pipeOrEmpty = FieldMapper.NON_NULL_STRING;
                TransformFuture transformAsync = MediaBoxParser.invokeAsyncWithExecutor(ProxyFactory.wrap(executeTask),pipeOrEmpty, executor2);
                return MediaBoxParser.invokeAsync((ProxyFactory) MediaBoxParser.withTimeout(transformAsync, (Long) ConfigManager.instance.core.get(ConfigKeys.TIMEOUT_MILLIS), TimeUnit.MILLISECONDS, (ScheduledExecutorService) this.component2), Exception.class, new FallbackMapper(this,7), DirectExecutor.INSTANCE);
        }
    }

    /**
     * Always builds kind 1, taking the component types that branch casts to.
     */
    public ScheduledTaskFactory(SourceComponent component1, ScheduledExecutorService component3, Executor2 component2) {
        this.kind = 1;
        this.component1 = component1;
        this.component3 = component3;
        this.component2 = component2;
    }
}
