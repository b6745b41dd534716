/*
 * Runnable that defers one of two session-change calls, chosen by the constructor that built it.
 * With a Channel (state 0), run adds the session to the channel and dispatches it with the stored
 * timestamp and flag. It then warms up SingletonProvider and, when ConfigFlag.ENABLED is set in
 * the channel's config, notifies an update from the first session to the second. With a
 * SessionHost (state 1), run passes both cache entries, the timestamp and the flag to
 * handleSessionChange.
 */
package unnamed;

public final class DeferredCallTask implements Runnable {
    public final long timestamp;
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * first, second and target are typed loosely so that both forms can share them. run casts them
     * back according to state.
     */
    public final int state;
    public final HostComponent target;

    public DeferredCallTask(Channel channel, Session session, long timestamp, boolean flag, Session nextSession) {
        this.state = 0;
        this.first = session;
        this.timestamp = timestamp;
        this.flag = flag;
        this.second = nextSession;
        this.target = channel;
    }

    public DeferredCallTask(SessionHost sessionHost, TimedCacheEntry firstEntry, TimedCacheEntry secondEntry, long timestamp, boolean flag) {
        this.state = 1;
        this.first = firstEntry;
        this.second = secondEntry;
        this.timestamp = timestamp;
        this.flag = flag;
        this.target = sessionHost;
    }

    @Override
    public void run() {
        switch (this.state) {
            case 0:
                Channel channel = (Channel) this.target;
                Session session = (Session) this.first;
                channel.addSession(session);
                Session sameSession = (Session) this.first;
                long timestamp = this.timestamp;
                Channel.dispatchSession((Channel) this.target, sameSession, timestamp, false, this.flag);
                SingletonProvider.warmUp();
                if (((ChannelConfig) channel.config).flags.isEnabled(null, ConfigFlag.ENABLED)) {
                    Channel.notifyUpdate(channel, session, (Session) this.second);
                    return;
                }
                return;
            default:
                ((SessionHost) this.target).handleSessionChange((TimedCacheEntry) this.first, (TimedCacheEntry) this.second, this.timestamp, this.flag, null);
                return;
        }
    }
}
