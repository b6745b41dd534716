/*
 * Immutable record of eleven view-state values, set once by the constructor and exposed as public
 * final fields with no checks or computation. The Rect and List arguments are stored as the same
 * references, so later changes to those objects show through the event. In this document
 * FlagUpdater2 reads only its focused flag.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public final class VisibilityEvent {

    public final boolean visible;
    public final int gravity;
    public final Rect bounds;
    public final Rect padding;
    public final Rect margin;
    public final boolean clipped;
    public final Rect inset;
    public final boolean fullscreen;
    public final Rect overscan;
    public final boolean focused;
    public final List children;

    public VisibilityEvent(boolean visible, int gravity, Rect bounds, Rect padding, Rect margin, boolean clipped, Rect inset, boolean fullscreen, Rect overscan, boolean focused, List children) {
        this.visible = visible;
        this.gravity = gravity;
        this.bounds = bounds;
        this.padding = padding;
        this.margin = margin;
        this.clipped = clipped;
        this.inset = inset;
        this.fullscreen = fullscreen;
        this.overscan = overscan;
        this.focused = focused;
        this.children = children;
    }

}
