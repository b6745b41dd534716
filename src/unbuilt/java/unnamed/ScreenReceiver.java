/*
 * One BroadcastReceiver class serves several owners: the kind fixed at construction picks the
 * branch in onReceive, and target is cast to the type that branch expects. Kinds 0 to 4 forward
 * the broadcast to a monitor, refresher or adapter. Kind 5 fans the broadcast out to matching
 * registered receivers. Kind 6 turns the active connection into a numeric network code for a
 * reporter. Kind 7 handles a triggers-available action, and every other kind flips a user-present
 * flag on screen broadcasts.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ScreenReceiver extends BroadcastReceiver {
    /**
     * Chooses the onReceive branch; values 0 to 7 have their own cases and anything else falls to
     * the PolicyChecker default.
     */
    public final int kind;
    public final Object target;

    /**
     * The target must be of the class that kind's branch casts to; a mismatch shows up only as a
     * ClassCastException when the first broadcast arrives.
     */
    public ScreenReceiver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public ScreenReceiver(ChannelConfig target) {
        super();
        // Fixed to 7 so this receiver always runs the ChannelConfig branch.
        this.kind = 7;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            // Ignores both context and intent, so every delivered broadcast triggers the callback.
            case 0:
                ((BaseConnectionMonitor) this.target).onBroadcastReceived();
                return;
            case 1:
                // A null intent is dropped because the tracker takes the intent itself.
                if (intent != null) {
                    ((BroadcastReceiverConstraintTracker) this.target).onReceive(intent);
                }
                return;
            case 2:
                // Only connectivity-change broadcasts are acted on; the monitor is handed the
                // state it reads at this moment.
                if (intent != null && intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    WorkLogger.getInstance().debug(NetworkMonitor.TAG, "Network broadcast received");
                    NetworkMonitor monitor = (NetworkMonitor) this.target;
                    monitor.updateState(monitor.getCurrentState());
                }
                return;
            case 3:
                ((Refresher) this.target).refresh();
                return;
            case 4:
                ((Adapter) this.target).handleEvent(3);
                return;
            case 5: {
                ScreenStateTracker tracker = (ScreenStateTracker) this.target;
                // The tracker's monitor is held while its callbacks map is read, so code that also
                // synchronizes on the tracker cannot change the map mid-loop.
                synchronized (tracker) {
                    // Collect the registered receivers whose filter matches, then dispatch to them
                    ArrayList<BroadcastReceiver> matching = new ArrayList<>();
                    // Keys are receivers and values their filters; as a WeakHashMap, entries whose
                    // receiver was collected drop out.
                    for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) tracker.callbacks).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            matching.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    // Dispatch runs over the copied list rather than the map iterator, so a
                    // receiver that changes callbacks during onReceive does not break the
                    // iteration.
                    int size = matching.size();
                    for (int index = 0; index < size; index++) {
                        matching.get(index).onReceive(context, intent);
                    }
                }
                return;
            }
            case 6: {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Starts at 3, which survives only for mobile subtypes 1 and 2; every other path
                // sets its own code or is reset to 0.
                int networkType = 3;
                // Breaking out of resolved keeps the code already set; breaking out of unresolved
                // or leaving the subtype switch normally reaches the reset to 0.
                resolved: {
                    unresolved: {
                        if (connectivityManager != null) {
                            NetworkInfo networkInfo;
                            try {
                                networkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (SecurityException e) {
                                // A missing permission is reported as code 0, the same as having
                                // no connectivity manager.
                                break unresolved;
                            }
                            if (networkInfo == null || !networkInfo.isConnected()) {
                                networkType = 1;
                                break resolved;
                            }
                            int type = networkInfo.getType();
                            // Types 0, 4 and 5 skip this block and go to the subtype switch. Type
                            // 1 (TYPE_WIFI) gives 2, 6 gives 5, 9 (TYPE_ETHERNET) gives 7, and any
                            // other type gives 8.
                            if (type != 0) {
                                if (type == 1) {
                                    networkType = 2;
                                    break resolved;
                                }
                                if (type != 4 && type != 5) {
                                    if (type != 6) {
                                        if (type != 9) {
                                            networkType = 8;
                                            break resolved;
                                        }
                                        networkType = 7;
                                        break resolved;
                                    }
                                    networkType = 5;
                                    break resolved;
                                }
                            }
                            // Mobile connection: classify by its subtype
                            switch (networkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    break resolved;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break resolved;
                                case 13:
                                    networkType = 5;
                                    break resolved;
                                case 18:
                                    networkType = 2;
                                    break resolved;
                                case 20:
                                    // Subtype 20 is NETWORK_TYPE_NR, added in API 29; below that,
                                    // the plain break leaves the switch and the code becomes 0.
                                    if (ArrayUtil.sdkInt >= 29) {
                                        networkType = 9;
                                        break resolved;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break resolved;
                            }
                        }
                    }
                    // Reached only for a null manager, a SecurityException, or subtype 20 below
                    // SDK 29.
                    networkType = 0;
                }

                NetworkTypeReporter reporter = (NetworkTypeReporter) this.target;
                // On SDK 31 and above, code 5 (type 6 or mobile subtype 13) is not passed on
                // directly; a NetworkTypeCallback is registered instead, and 5 is reported only if
                // getting the service or registering throws.
                if (ArrayUtil.sdkInt >= 31 && networkType == 5) {
                    TelephonyManager telephonyManager;
                    try {
                        telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    } catch (RuntimeException e) {
                        NetworkTypeReporter.updateNetworkType(reporter, 5);
                        return;
                    }

                    // Throws NullPointerException if the service is null, which escapes onReceive
                    // because it is outside either try.
                    telephonyManager.getClass();

                    try {
                        NetworkTypeCallback callback = new NetworkTypeCallback(reporter);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                        return;
                    } catch (RuntimeException e) {
                        NetworkTypeReporter.updateNetworkType(reporter, 5);
                    }
                } else {
                    // Below SDK 31, or for any code other than 5, the computed code is reported as
                    // is.
                    NetworkTypeReporter.updateNetworkType(reporter, networkType);
                }
                return;
            }
            case 7:
                ChannelConfig channel = (ChannelConfig) this.target;
                // A null intent, a null action and an unknown action each log their own warning
                // and return without doing any work.
                if (intent == null) {
                    Logger3 logger = channel.logger;
                    ChannelConfig.ensureInitialized(logger);
                    logger.warnLogger.log("App receiver called with null intent");
                    return;
                }

                String action = intent.getAction();
                if (action == null) {
                    Logger3 logger = channel.logger;
                    ChannelConfig.ensureInitialized(logger);
                    logger.warnLogger.log("App receiver called with null action");
                    return;
                }

                if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    Logger3 logger = channel.logger;
                    ChannelConfig.ensureInitialized(logger);
                    logger.warnLogger.log("App receiver called with unknown action");
                    return;
                }

                ConfigProvider2.requireConfig();
                // When the trigger-notification flag is off, the broadcast is dropped silently,
                // with no log.
                if (!channel.settings.isEnabled(null, FeatureFlags.TRIGGER_NOTIFICATIONS)) {
                    return;
                }

                Logger3 logger = channel.logger;
                ChannelConfig.ensureInitialized(logger);
                logger.verboseLogger.log("App receiver notified triggers are available");
                ClientRequest clientRequest = channel.clientRequest;
                // The request object is initialized before the channel task is queued on it.
                ChannelConfig.ensureInitialized(clientRequest);
                clientRequest.submit(new TaskRunner3(channel, 29));
                return;
            default:
                // Reached for any kind outside 0 to 7.
                PolicyChecker checker = (PolicyChecker) this.target;
                // The literal is the receiver of equals, so a null action matches neither string.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    checker.userPresent = true;
                    return;
                }

                // Any other action leaves userPresent unchanged; only SCREEN_OFF clears it, and
                // only USER_PRESENT sets it.
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    checker.userPresent = false;
                }
        }
    }
}
