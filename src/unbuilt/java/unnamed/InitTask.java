/*
 * Runnable whose taskId picks one of two jobs, reusing three Object fields with different meanings
 * in each. Task 0 starts emoji font metadata loading on a thread pool and reports failure to a
 * callback. Any other id runs a Callable and forwards completion of the returned Result2 to a
 * ReportSettings.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class InitTask implements Runnable {
    public final int taskId;
    public final Object payload;
    public final Object listener;
    public final Object executor;

    /**
     * The arguments map in order to payload, listener and executor, and the int comes last.
     */
    public InitTask(Object obj, Object obj2, Object obj3, int i) {
        this.taskId = i;
        this.payload = obj;
        this.listener = obj2;
        this.executor = obj3;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                EmojiInitializer initializer = (EmojiInitializer) this.payload;
                CompareUtils callback = (CompareUtils) this.listener;
                ThreadPoolExecutor threadPool = (ThreadPoolExecutor) this.executor;
                // A missing font config throws inside this try, so it reaches callback.onFailed
                // like any other error and the pool is shut down. On success the pool is left
                // running for the loader and its callback.
                try {
                    FontEmojiConfig config = EmojiConfigFactory.createFontConfig(initializer.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader loader = (FontMetadataLoader) config.metadataLoader;
                    // The executor is assigned while holding the loader's lock, and before load is
                    // called.
                    synchronized (loader.lock) {
                        loader.executor = threadPool;
                    }
                    config.metadataLoader.load(new MetadataLoadCallback(callback, threadPool));
                } catch (Throwable e) {
                    callback.onFailed(e);
                    threadPool.shutdown();
                }
                return;
            }
            default:
                break;
        }
        // In this branch payload holds the Callable, listener holds the Executor and executor
        // holds the ReportSettings.
        Callable callable = (Callable) this.payload;
        Executor executor2 = (Executor) this.listener;
        ReportSettings reportSettings = (ReportSettings) this.executor;
        try {
            Result2 result = (Result2) callable.call();
            result.addCompletionListener(executor2, new CompletionForwarder(reportSettings, 2));
        } catch (Exception e) {
            reportSettings.source.setException(e);
        }
    }
}
