/*
 * Action whose kind selects the work. Kind 0 clears the limited flag of a DelayedActionTimer and
 * schedules its timeout with zero delay, holding the timer's monitor across both steps. Any other
 * kind finishes the settings tracker of a WebViewHost, skipping it when host or settings is null.
 */
package unnamed;

public final class ReleaseRunnable2 implements Action {
    public final int kind;
    public final Object target;

    public ReleaseRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void perform() {
        switch (this.kind) {
            case 0:
                DelayedActionTimer delayedActionTimer = (DelayedActionTimer) this.target;
                synchronized (delayedActionTimer) {
                    delayedActionTimer.limited = false;
                    delayedActionTimer.scheduleTimeout(0L);
                }
                return;
            default:
                WebViewHost webViewHost = (WebViewHost) this.target;
                if (webViewHost != null) {
                    ProgressTracker settings = webViewHost.getSettings();
                    if (settings != null) {
                        settings.finish();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
