/*
 * Task that calls a named method with string arguments through a BaseFetcher. It adds itself to
 * the shared task tracker's active tasks on construction and posts a LayoutRunnable to
 * PolicyChecker's handler once execution ends.
 */
package unnamed;

public final class RemoteCallTask extends BoundsCalculator {
    public final BaseFetcher invoker;
    public final String methodName;
    public final WebViewHost connection;
    public final String[] arguments;

    public RemoteCallTask(WebViewHost connection, BaseFetcher invoker, String methodName,
                   String[] arguments) {
        super(4, false);
        this.connection = connection;
        this.invoker = invoker;
        this.methodName = methodName;
        this.arguments = arguments;
        DependencyRegistry.INSTANCE.taskTracker.activeTasks.add(this);
    }

    @Override
    public final void execute() {
        try {
            invoker.invoke(methodName, arguments);
        } finally {
            // Inside finally, so the follow-up is posted even when invoke throws.
            PolicyChecker.handler.post(new LayoutRunnable(this, 11));
        }
    }

    @Override
    public final b60 getDispatcher() {
        Flag flag = ConfigKeys.BACKGROUND_SCRIPT_CALLS;
        // Goes to the background executor only when the BACKGROUND_SCRIPT_CALLS flag reads true
        // and the invoker is a ScriptFetcher; otherwise the superclass chooses.
        if (((Boolean) ConfigManager.INSTANCE.flagReader.read(flag)).booleanValue() && (invoker instanceof ScriptFetcher)) {
            return AppExecutors.backgroundExecutor.submit(new CacheTask(this, 4));
        }
        return super.getDispatcher();
    }
}
