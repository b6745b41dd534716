/*
 * Mutable holder for one input event, read and written directly.
 */
package unnamed;

import android.view.InputEvent;

public final class InputEventHolder {
   public InputEvent event;
}
