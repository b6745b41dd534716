/*
 * Abstract ContextWrapper base built with a null base context, exposing a zero flags constant.
 */
package unnamed;

import android.content.ContextWrapper;

public abstract class BaseContextWrapper extends ContextWrapper {
    public static final int flags;

    protected BaseContextWrapper() {
        super(null);
    }

    static {
        flags = 0;
    }
}
