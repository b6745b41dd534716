/*
 * Runnable carrying a timeout value for a channel. Mode 0 stores the value as the session timeout
 * setting and logs it. Any other mode updates the session with the value and asks the controller
 * for an update.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    public final int mode;
    public final long timeoutMillis;
    public final Channel session;

    /**
     * The arguments map to session, timeoutMillis and mode, in that order.
     */
    public SessionTimeoutTask(Channel channel, long j, int i) {
        this.mode = i;
        this.timeoutMillis = j;
        this.session = channel;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BoundsCalculator calculator = this.session;
                long j = this.timeoutMillis;
                calculator.getSettings().sessionTimeout.setValue(j);
                Logger3 logger = calculator.getLogger();
                Long l = j;
                logger.verbose.log(l, "Session timeout duration set");
                return;
            default:
                long j2 = this.timeoutMillis;
                Channel channel = this.session;
                // Passes true with the timeout, and the update request follows it.
                channel.updateSession(true, j2);
                ((ChannelConfig) channel.host).getController().requestUpdate(new AtomicReference<>());
                return;
        }
    }
}
