/*
 * Updates an AdInspectorManager from a sensor event map. In mode 0 it reads the "gesture" entry
 * and sets the gesture; in any other mode it reads "test_mode_enabled" and sets test mode.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class SensorConfigHandler implements SensorListener {
    public final int mode;

    public final AdInspectorManager controller;

    public SensorConfigHandler(AdInspectorManager controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onEvent(HashMap map) {
        switch (mode) {
            case 0:
                String value = (String) map.get("gesture");
                // A missing or empty value leaves the controller unchanged, because
                // TextUtils.isEmpty covers both null and "". A value that is not a String fails
                // the cast with ClassCastException.
                if (!TextUtils.isEmpty(value)) {
                    int c = -1;
                    // The hash case only narrows the choice, and the equals check decides. Any
                    // other string, such as "tap" or "Shake", maps to NONE.
                    switch (value.hashCode()) {
                        case 97520651:
                            if (value.equals("flick")) {
                                c = 1;
                                break;
                            }
                            break;
                        case 109399814:
                            if (value.equals("shake")) {
                                c = 0;
                                break;
                            }
                            break;
                    }
                    switch (c) {
                        case 0:
                            controller.setGesture(GestureType.SHAKE, true);
                            return;
                        case 1:
                            controller.setGesture(GestureType.FLICK, true);
                            return;
                        default:
                            controller.setGesture(GestureType.NONE, true);
                            return;
                    }
                } else {
                    return;
                }
            default:
                String testModeValue = (String) map.get("test_mode_enabled");
                // A missing or empty entry makes no call.
                if (!TextUtils.isEmpty(testModeValue)) {
                    // Only the exact lowercase "true" enables test mode; "TRUE" or "1" disables
                    // it.
                    controller.setTestMode(testModeValue.equals("true"));
                    return;
                }
                return;
        }
    }
}
