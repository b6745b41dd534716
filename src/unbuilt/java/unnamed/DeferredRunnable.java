/*
 * Captures a channel, two sessions, a start time, a timestamp and an update flag, and replays them
 * on run in a fixed order. The steps are: bind the target session, mark the channel not running
 * with the start time, update the session, and warm up the singleton provider. A session switch
 * happens last and is conditional.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final Channel owner;
    public final Session target;
    public final long startTime;
    public final long timestamp;
    public final boolean forceUpdate;
    public final Session targetSession;

    public DeferredRunnable(final Channel owner, final Session target, final long startTime, final long timestamp, final boolean forceUpdate, final Session targetSession) {
        this.target = target;
        this.startTime = startTime;
        this.timestamp = timestamp;
        this.forceUpdate = forceUpdate;
        this.targetSession = targetSession;
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.bindSession(this.target);
        this.owner.setRunning(false, this.startTime);


        Channel.updateSession(this.owner, this.target, this.timestamp, true, this.forceUpdate);

        SingletonProvider.warmUp();

        // The switch from target to targetSession runs only when FeatureFlags.ENABLED is on; the
        // checker gets null as its first argument.
        if (((ChannelConfig) this.owner.config).flagChecker.isEnabled(null, FeatureFlags.ENABLED)) {
            Channel.switchSession(this.owner, this.target, this.targetSession);
        }
    }
}
