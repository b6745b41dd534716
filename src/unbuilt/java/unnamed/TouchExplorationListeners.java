/*
 * Registers and unregisters a TouchListener for touch-exploration state changes by wrapping it in
 * a TouchExplorationForwarder and passing that to the AccessibilityManager.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public abstract class TouchExplorationListeners
{

    public TouchExplorationListeners()
    {
    }

    public static boolean removeTouchListener(AccessibilityManager accessibilitymanager, TouchListener touchlistener)
    {
        // Removal wraps the listener in a new forwarder, so it can only match the registered one
        // if forwarders for the same listener compare equal.
        TouchExplorationForwarder touchexplorationforwarder = new TouchExplorationForwarder(touchlistener);
        return accessibilitymanager.removeTouchExplorationStateChangeListener(touchexplorationforwarder);
    }

    public static boolean addTouchListener(AccessibilityManager accessibilitymanager, TouchListener touchlistener)
    {
        TouchExplorationForwarder touchexplorationforwarder = new TouchExplorationForwarder(touchlistener);
        return accessibilitymanager.addTouchExplorationStateChangeListener(touchexplorationforwarder);
    }
}
