/*
 * Thirty shared command objects with ids 0 to 29; each object's commandId picks its behavior in
 * both onEvent and getValue. onEvent treats its argument as a target and calls one method on it:
 * preload, cancel or complete callbacks, one-time delivery of a request's items, stopping or
 * resuming playback, or forwarding completed, clicked and started events to a player's ad
 * callback. getValue instead calls get() on one holder's INSTANCE, reads one configuration flag,
 * and returns it as a Boolean, Integer or String. Ids that a method does not list fall to its
 * default branch, so a command is meaningful only for the method its id is written for.
 */
package unnamed;

import android.os.RemoteException;

import java.util.List;

public final class Command implements ResultCallback2, ValueProvider {

    /**
     * These constants fix the ids; onEvent and getValue switch on the same numbers, so renumbering
     * one constant changes which branch it reaches in both methods.
     */
    public static final Command PRELOAD = new Command(0);
    public static final Command COMMAND_1 = new Command(1);
    public static final Command ON_CANCEL = new Command(2);
    public static final Command ON_COMPLETE = new Command(3);
    public static final Command LOAD_ONCE = new Command(4);
    public static final Command STOP = new Command(5);
    public static final Command RESUME = new Command(6);
    public static final Command ON_COMPLETED = new Command(7);
    public static final Command ON_CLICKED = new Command(8);
    public static final Command ON_STARTED = new Command(9);
    public static final Command COMMAND_10 = new Command(10);
    public static final Command COMMAND_11 = new Command(11);
    public static final Command COMMAND_12 = new Command(12);
    public static final Command COMMAND_13 = new Command(13);
    public static final Command COMMAND_14 = new Command(14);
    public static final Command COMMAND_15 = new Command(15);
    public static final Command COMMAND_16 = new Command(16);
    public static final Command COMMAND_17 = new Command(17);
    public static final Command COMMAND_18 = new Command(18);
    public static final Command COMMAND_19 = new Command(19);
    public static final Command COMMAND_20 = new Command(20);
    public static final Command COMMAND_21 = new Command(21);
    public static final Command COMMAND_22 = new Command(22);
    public static final Command COMMAND_23 = new Command(23);
    public static final Command COMMAND_24 = new Command(24);
    public static final Command COMMAND_25 = new Command(25);
    public static final Command COMMAND_26 = new Command(26);
    public static final Command COMMAND_27 = new Command(27);
    public static final Command COMMAND_28 = new Command(28);

    public static final Command COMMAND_29 = new Command(29);
    /**
     * Set once in the constructor and never changed, so each instance always runs the same branch.
     */
    public final int commandId;

    public Command(int id) {
        commandId = id;
    }

    @Override
    public void onEvent(Object param) {

        // The caller must pass an argument of the type the id expects; each case casts it
        // directly, so a mismatched object throws ClassCastException.
        switch (commandId) {
            case 0: {
                PreloadTarget preloadTarget = (PreloadTarget) param;
                preloadTarget.preload();
                break;
            }
            case 2: {
                ActionCallbacks actionCallbacks = (ActionCallbacks) param;
                actionCallbacks.onCancel();
                break;
            }
            case 3: {
                ActionCallbacks actionCallbacks = (ActionCallbacks) param;
                actionCallbacks.onComplete();
                break;
            }
            case 4: {
                RequestState requestState = (RequestState) param;
                // Delivers the items at most once per RequestState: later calls see done and
                // return. done is set only after accept returns, so if the listener throws, the
                // state stays undone and a later call delivers again.
                if (requestState.done)
                    break;
                requestState.listener.accept(requestState.items);
                requestState.done = true;
                break;
            }
            case 5: {
                var playbackController = (PlaybackController) param;
                playbackController.stop();
                break;
            }
            case 6: {
                var playbackController = (PlaybackController) param;
                playbackController.resume();
                break;
            }
            case 7: {
                var playerHolder = (PlayerHolder) param;
                // Ids 7, 8 and 9 share this lookup. A null settings object, or a RemoteException
                // while fetching the callback, leaves the callback null, and the event is then
                // skipped silently.
                PlayerSettings settings = playerHolder.player.getSettings();
                AdEventCallback adEventCallback = null;
                if (settings != null) try {
                    adEventCallback = settings.getCallback();
                } catch (RemoteException e) { }
                if (adEventCallback != null) {
                    // A failing callback call is only logged and not rethrown, so the caller
                    // continues normally.
                    try {
                        adEventCallback.onCompleted();
                    } catch (RemoteException e) {
                        Logger4.warn("Unable to call onVideoEnd()", e);
                    }
                }
                break;
            }
            case 8: {
                var playerHolder = (PlayerHolder) param;
                PlayerSettings settings = playerHolder.player.getSettings();
                // Same lookup as id 7; only the callback method differs.
                AdEventCallback adEventCallback = null;
                if (settings != null) try {
                    adEventCallback = settings.getCallback();
                } catch (RemoteException e) { }
                if (adEventCallback != null) {
                    try {
                        adEventCallback.onClicked();
                    } catch (RemoteException e) {
                        Logger4.warn("Unable to call onVideoEnd()", e);
                    }
                }
                break;
            }
            case 9: {
                var playerHolder = (PlayerHolder) param;
                PlayerSettings settings = playerHolder.player.getSettings();
                // Same lookup as id 7, forwarding the started event.
                AdEventCallback adEventCallback = null;
                if (settings != null) try {
                    adEventCallback = settings.getCallback();
                } catch (RemoteException e) { }
                if (adEventCallback != null) {
                    try {
                        adEventCallback.onStarted();
                    } catch (RemoteException e) {
                        Logger4.warn("Unable to call onVideoEnd()", e);
                    }
                }
                break;
            }
            default:{
                PlayerHolder playerHolder = (PlayerHolder) param;
            }
        }
    }

    @Override
    public Object getValue() {
        // Each listed id first calls get() on one holder INSTANCE and then reads one flag, casting
        // the raw object to the flag's type; a flag holding a different type throws
        // ClassCastException.
        switch (commandId) {
            case 1: {
                List list = ConfigFlag.FLAGS;
                FlagHolder.INSTANCE.get();
                Object value = FlagValues.ENABLED.getValue();
                return (Boolean) value;

            }
            case 11: {
                List list = ConfigFlag.FLAGS;
                ConsentHolder.INSTANCE.get();
                Object value = ConsentFlags.CONSENT_FLAG.getValue();
                // Long flags are narrowed to int by a plain cast, which keeps only the low 32
                // bits: 30000L stays 30000, but 2147483648L becomes -2147483648.
                return Integer.valueOf((int) ((Long) value).longValue());

            }
            case 12: {
                List list = ConfigFlag.FLAGS;
                ConfigHolder.INSTANCE.get();
                Object value = ConfigValues.STRING_FLAG.getValue();
                return (String) value;

            }
            case 13: {
                List list = ConfigFlag.FLAGS;
                ExperimentHolder.INSTANCE.get();
                Object value = ExperimentFlags.EXPERIMENT_B.getValue();
                return (Boolean) value;

            }
            case 14: {
                List list = ConfigFlag.FLAGS;
                ExperimentHolder.INSTANCE.get();
                Object value = ExperimentFlags.EXPERIMENT_A.getValue();
                return (Boolean) value;

            }
            case 15: {
                List list = ConfigFlag.FLAGS;
                SingletonHolder.INSTANCE.get();
                Object value = SingletonFlags.FLAG_B.getValue();
                return (Boolean) value;

            }
            case 16: {
                List list = ConfigFlag.FLAGS;
                ConfigHolder.INSTANCE.get();
                Object value = ConfigValues.FLAG_C.getValue();
                // Narrowed the same way as id 11.
                return Integer.valueOf((int) ((Long) value).longValue());

            }
            case 17: {
                List list = ConfigFlag.FLAGS;
                SingletonHolder.INSTANCE.get();
                Object value = SingletonFlags.FLAG_D.getValue();
                return (Boolean) value;

            }
            case 18: {
                List list = ConfigFlag.FLAGS;
                SingletonHolder.INSTANCE.get();
                Object value = SingletonFlags.FLAG_A.getValue();
                return (Boolean) value;

            }
            case 19: {
                List list = ConfigFlag.FLAGS;
                SgtmHolders.INSTANCE.get();
                Object value = SgtmFlags.SERVICE_FLAG.getValue();
                return (Boolean) value;

            }
            case 20: {
                List list = ConfigFlag.FLAGS;
                SgtmHolders.INSTANCE.get();
                Object value = SgtmFlags.CLIENT_DEV_FLAG.getValue();
                return (Boolean) value;

            }
            case 21: {
                List list = ConfigFlag.FLAGS;
                LoggingHolder.INSTANCE.get();
                Object value = LoggingFlags.FLAG_A.getValue();
                return (Boolean) value;

            }
            case 22: {
                List list = ConfigFlag.FLAGS;
                SgtmHolders.INSTANCE.get();
                Object value = SgtmFlags.PREVIEW_MODE_FLAG.getValue();
                return (Boolean) value;

            }
            case 23: {
                List list = ConfigFlag.FLAGS;
                LoggingHolder.INSTANCE.get();
                Object value = LoggingFlags.FLAG_B.getValue();
                return (Boolean) value;

            }
            case 24: {
                List list = ConfigFlag.FLAGS;
                ConfigHolder.INSTANCE.get();
                Object value = ConfigValues.PROTECTED_FLAG.getValue();
                // Narrowed the same way as id 11.
                return Integer.valueOf((int) ((Long) value).longValue());

            }
            case 25: {
                List list = ConfigFlag.FLAGS;
                ConfigHolder.INSTANCE.get();
                Object value = ConfigValues.CLASS_FLAG.getValue();
                return Integer.valueOf((int) ((Long) value).longValue());

            }
            case 26: {
                List list = ConfigFlag.FLAGS;
                ClientSessionFlagProvider.INSTANCE.get();
                Object value = ClientSessionFlags.SESSION_ID_FLAG.getValue();
                return (Boolean) value;

            }
        }
        // Every id without a case above (0, 2 to 10, and 27 to 29) returns this measurement flag
        // as a Boolean.
        List list = ConfigFlag.FLAGS;
        MeasurementHolder.INSTANCE.get();
        Object value = MeasurementFlags.SFMC_SERVICE_FLAG.getValue();
        return (Boolean) value;
    }
}
