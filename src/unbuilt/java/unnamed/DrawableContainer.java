/*
 * Keeps a list of child drawables in a shared DrawableContainerState and shows one of them at a
 * time, passing drawing, bounds, level, visibility, tint and other settings to the selected child.
 * selectDrawable switches the child and runs prepareDrawable to copy the container's current
 * settings onto the new one. When fade durations are set, it keeps the old child in lastDrawable
 * and drives the cross-fade through animate, which posts itself again every 16 ms until both fades
 * end. Size, padding, opacity and constant-state answers are worked out across all children on
 * first use and cached in the state until a flag is cleared. Children report back through the
 * Drawable.Callback methods, which pass on only events from the selected child, and mutate hands a
 * copied state to the subclass through setConstantState.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;

public abstract class DrawableContainer extends Drawable implements Drawable.Callback {
    public static final int DEFAULT_VALUE;
    /**
     * Shared per-container data: the children, fade durations, cached metrics, and the settings
     * that prepareDrawable copies onto each newly selected child.
     */
    public DrawableContainerState containerState;
    /**
     * Stays null until setHotspotBounds is called; while null, getHotspotBounds falls back to the
     * base Drawable result and prepareDrawable sets no hotspot bounds on children.
     */
    public Rect hotspotBounds;
    /**
     * The child chosen by selectDrawable, or null when the chosen index is negative or out of
     * range.
     */
    public Drawable currentDrawable;
    public boolean mutated;
    /**
     * Created by the first selectDrawable that starts a fade and reused after that; it is the
     * runnable posted each frame while a fade runs.
     */
    public TaskRunner animationRunnable;
    /**
     * Uptime in milliseconds at which the fade-in of currentDrawable ends; 0 means no fade-in is
     * running.
     */
    public long enterAnimationEnd;
    /**
     * Uptime in milliseconds at which the fade-out of lastDrawable ends; 0 means no fade-out is
     * running.
     */
    public long exitAnimationEnd;
    /**
     * The previously selected child while it fades out; it is drawn after currentDrawable and
     * cleared when its fade ends or jumpToCurrentState runs.
     */
    public Drawable lastDrawable;
    /**
     * Created by prepareDrawable on first use and reused; it holds a child's own callback while
     * that child is being configured.
     */
    public CallbackWrapper callbackWrapper;
    /**
     * Becomes true once setAlpha or animate has run; until then prepareDrawable and
     * jumpToCurrentState leave a child's own alpha alone.
     */
    public boolean alphaSet;
    public int alpha = 255;
    /**
     * -1 means no child is selected, which also lets selectDrawable(0) go ahead on a fresh
     * container.
     */
    public int currentIndex = -1;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override // android.graphics.drawable.Drawable
    public void applyTheme(Resources.Theme theme) {
        DrawableContainerState drawableContainerState = this.containerState;
        // A null theme leaves the children and the stored density untouched.
        if (theme != null) {
            // populate runs before numChildren and drawables are read, the same order that
            // getConstantState, getOpacity and getPadding use.
            drawableContainerState.populate();
            int count = drawableContainerState.numChildren;
            Drawable[] drawableArr = drawableContainerState.drawables;
            for (int i = 0; i < count; i++) {
                Drawable drawable = drawableArr[i];
                if (drawable != null) {
                    int sdk = Build.VERSION.SDK_INT;
                    // Themes are applied only on SDK 21 or later and only to children that say
                    // they can take one; each themed child's changing configurations are merged
                    // into childrenChangingConfigurations.
                    if (sdk >= 21 ? ThemeCompat.canApplyTheme(drawable) : false) {
                        Drawable child = drawableArr[i];
                        if (sdk >= 21) {
                            ThemeCompat.applyTheme(child, theme);
                        }
                        drawableContainerState.childrenChangingConfigurations |= drawableArr[i].getChangingConfigurations();
                    }
                }
            }
            Resources resources = ApiCompatHelper.getThemeResources(theme);
            if (resources != null) {
                drawableContainerState.resources = resources;
                int densityDpi = resources.getDisplayMetrics().densityDpi;
                if (densityDpi == 0) {
                    // fall back to the default (mdpi) density
                    densityDpi = 160;
                }
                int oldDensity = drawableContainerState.density;
                drawableContainerState.density = densityDpi;
                // A density change clears sizeComputed so the next getIntrinsic or getMinimum call
                // reruns computeSize, and clears paddingComputed too; going from 160 to 320 dpi,
                // for example, forces the size to be worked out again.
                if (oldDensity != densityDpi) {
                    drawableContainerState.sizeComputed = false;
                    drawableContainerState.paddingComputed = false;
                }
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean canApplyTheme() {
        return this.containerState.canApplyTheme();
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // The selected child is drawn first and the fading-out child on top of it, so during a
        // cross-fade the old image lies over the new one while its alpha drops.
        Drawable drawable = this.currentDrawable;
        if (drawable != null) {
            drawable.draw(canvas);
        }
        Drawable drawable2 = this.lastDrawable;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
    }

    public final void prepareDrawable(Drawable drawable) {
        if (this.callbackWrapper == null) {
            this.callbackWrapper = new CallbackWrapper();
        }
        CallbackWrapper callbackWrapper = this.callbackWrapper;
        // The child's own callback is saved in the wrapper and the wrapper is installed for the
        // whole setup, so callbacks fired by the setters below reach the wrapper and not the
        // child's usual callback.
        callbackWrapper.callback = drawable.getCallback();
        drawable.setCallback(callbackWrapper);
        try {
            DrawableContainerState drawableContainerState = this.containerState;
            // When an enter fade is set, alpha is left for animate to ramp up rather than being
            // set to the full value here.
            if (drawableContainerState.enterFadeDuration <= 0 && this.alphaSet) {
                drawable.setAlpha(this.alpha);
            }
            DrawableContainerState drawableContainerState2 = this.containerState;
            // A color filter takes precedence: once one has been set, the tint list and tint mode
            // are not applied to the child.
            if (drawableContainerState2.colorFilterSet) {
                drawable.setColorFilter(drawableContainerState2.colorFilter);
            } else {
                if (drawableContainerState2.tintSet) {
                    FontFileUtils.setTintList(drawable, drawableContainerState2.tintList);
                }
                DrawableContainerState drawableContainerState3 = this.containerState;
                if (drawableContainerState3.tintModeSet) {
                    FontFileUtils.setTintMode(drawable, drawableContainerState3.tintMode);
                }
            }
            // restart is passed as true, which by the Drawable contract asks a child that is
            // becoming visible to restart its animation.
            drawable.setVisible(isVisible(), true);
            drawable.setDither(this.containerState.dither);
            drawable.setState(getState());
            drawable.setLevel(getLevel());
            drawable.setBounds(getBounds());
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 23) {
                FontFileUtils.setLayoutDirection(drawable, FontFileUtils.getLayoutDirection(this));
            }
            MirrorHelper.setAutoMirrored(drawable, this.containerState.autoMirrored);
            Rect rect = this.hotspotBounds;
            if (sdk >= 21 && rect != null) {
                FontFileUtils.setHotspotBounds(drawable, rect.left, rect.top, rect.right, rect.bottom);
            }
        } finally {
            // The finally block puts the saved callback back and clears the wrapper's reference
            // even if a setter throws, so the child never keeps the wrapper as its callback.
            CallbackWrapper wrapper = this.callbackWrapper;
            Drawable.Callback originalCallback = (Drawable.Callback) wrapper.callback;
            wrapper.callback = null;
            drawable.setCallback(originalCallback);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getAlpha() {
        return this.alpha;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getChangingConfigurations() {
        return super.getChangingConfigurations() | this.containerState.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable.ConstantState getConstantState() {
        boolean canConstantState;
        DrawableContainerState drawableContainerState = this.containerState;
        // The check runs once per state and is stored in constantStateValid: if any child has no
        // constant state, the container returns null here.
        if (!drawableContainerState.constantStateComputed) {
            drawableContainerState.populate();
            drawableContainerState.constantStateComputed = true;
            int count = drawableContainerState.numChildren;
            Drawable[] drawableArr = drawableContainerState.drawables;
            canConstantState = true;
            for (int i = 0; i < count; i++) {
                if (drawableArr[i].getConstantState() == null) {
                    canConstantState = false;
                    break;
                }
            }
            drawableContainerState.constantStateValid = canConstantState;
        } else {
            canConstantState = drawableContainerState.constantStateValid;
        }
        if (!canConstantState) {
            return null;
        }
        // The cached configurations are refreshed on every call that returns the state, not only
        // when the check first runs.
        this.containerState.cachedConfigurations = getChangingConfigurations();
        return this.containerState;
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable getCurrent() {
        return this.currentDrawable;
    }

    @Override // android.graphics.drawable.Drawable
    public final void getHotspotBounds(Rect rect) {
        Rect bounds = this.hotspotBounds;
        if (bounds != null) {
            rect.set(bounds);
        } else {
            super.getHotspotBounds(rect);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        DrawableContainerState drawableContainerState = this.containerState;
        // With constantSize the answer is the cached value from computeSize, which runs once and
        // again after a density change; otherwise it follows the selected child, and with no child
        // -1 means there is no intrinsic height.
        if (drawableContainerState.constantSize) {
            if (!drawableContainerState.sizeComputed) {
                drawableContainerState.computeSize();
            }
            return drawableContainerState.constantHeight;
        }
        Drawable drawable = this.currentDrawable;
        if (drawable != null) {
            return drawable.getIntrinsicHeight();
        }
        return -1;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        DrawableContainerState drawableContainerState = this.containerState;
        if (drawableContainerState.constantSize) {
            if (!drawableContainerState.sizeComputed) {
                drawableContainerState.computeSize();
            }
            return drawableContainerState.constantWidth;
        }
        Drawable drawable = this.currentDrawable;
        if (drawable != null) {
            return drawable.getIntrinsicWidth();
        }
        return -1;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getMinimumHeight() {
        DrawableContainerState drawableContainerState = this.containerState;
        if (drawableContainerState.constantSize) {
            if (!drawableContainerState.sizeComputed) {
                drawableContainerState.computeSize();
            }
            return drawableContainerState.constantMinHeight;
        }
        Drawable drawable = this.currentDrawable;
        if (drawable != null) {
            return drawable.getMinimumHeight();
        }
        // The minimum size falls back to 0 rather than -1 when no child is selected, here and in
        // getMinimumWidth.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getMinimumWidth() {
        DrawableContainerState drawableContainerState = this.containerState;
        if (drawableContainerState.constantSize) {
            if (!drawableContainerState.sizeComputed) {
                drawableContainerState.computeSize();
            }
            return drawableContainerState.constantMinWidth;
        }
        Drawable drawable = this.currentDrawable;
        if (drawable != null) {
            return drawable.getMinimumWidth();
        }
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        Drawable drawable = this.currentDrawable;
        // With no selected child, or one that is hidden, the result is -2 whatever the other
        // children are.
        if (drawable == null || !drawable.isVisible()) {
            return -2;
        }
        DrawableContainerState drawableContainerState = this.containerState;
        // Otherwise the opacity is folded over all children with Drawable.resolveOpacity, starting
        // from child 0, and cached until invalidateDrawable clears opacityComputed; with zero
        // children it is -2.
        if (!drawableContainerState.opacityComputed) {
            drawableContainerState.populate();
            Drawable[] drawableArr = drawableContainerState.drawables;
            int count = drawableContainerState.numChildren;
            int opacity = count > 0 ? drawableArr[0].getOpacity() : -2;
            for (int i = 1; i < count; i++) {
                opacity = Drawable.resolveOpacity(opacity, drawableArr[i].getOpacity());
            }
            drawableContainerState.opacity = opacity;
            drawableContainerState.opacityComputed = true;
        }
        return drawableContainerState.opacity;
    }

    @Override // android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        Drawable drawable = this.currentDrawable;
        if (drawable != null) {
            ApiCompatHelper.getOutlineCompat(drawable, outline);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean getPadding(Rect rect) {
        DrawableContainerState drawableContainerState = this.containerState;
        boolean hasPadding = false;
        Rect padding = null;
        // With ignorePadding, the combined padding is skipped and the selected child's own padding
        // is used.
        if (!drawableContainerState.ignorePadding) {
            Rect cachedPadding = drawableContainerState.padding;
            // Worked out at most once while padding is null; if no child reported padding, padding
            // stays null with paddingComputed true, and the selected child's padding is used from
            // then on.
            if (cachedPadding == null && !drawableContainerState.paddingComputed) {
                drawableContainerState.populate();
                Rect childPadding = new Rect();
                int count = drawableContainerState.numChildren;
                Drawable[] drawableArr = drawableContainerState.drawables;
                // the container padding is the largest padding of any child on each side
                for (int i = 0; i < count; i++) {
                    // Only children whose getPadding returns true count; for example, paddings
                    // (4,0,2,0) and (1,3,0,0) give (4,3,2,0).
                    if (drawableArr[i].getPadding(childPadding)) {
                        if (padding == null) {
                            padding = new Rect(0, 0, 0, 0);
                        }
                        int left = childPadding.left;
                        if (left > padding.left) {
                            padding.left = left;
                        }
                        int top = childPadding.top;
                        if (top > padding.top) {
                            padding.top = top;
                        }
                        int right = childPadding.right;
                        if (right > padding.right) {
                            padding.right = right;
                        }
                        int bottom = childPadding.bottom;
                        if (bottom > padding.bottom) {
                            padding.bottom = bottom;
                        }
                    }
                }
                drawableContainerState.paddingComputed = true;
                drawableContainerState.padding = padding;
            } else {
                padding = cachedPadding;
            }
        }
        if (padding != null) {
            rect.set(padding);
            // The result is true only if at least one side is non-zero, even when a combined
            // padding exists.
            if ((padding.left | padding.top | padding.bottom | padding.right) != 0) {
                hasPadding = true;
            }
        } else {
            Drawable drawable = this.currentDrawable;
            hasPadding = drawable != null ? drawable.getPadding(rect) : super.getPadding(rect);
        }
        // With auto-mirroring and a layout direction of 1, left and right are swapped, so
        // (4,3,2,0) becomes (2,3,4,0).
        if (this.containerState.autoMirrored && FontFileUtils.getLayoutDirection(this) == 1) {
            int left = rect.left;
            rect.left = rect.right;
            rect.right = left;
        }
        return hasPadding;
    }

    /**
     * Moves both fades to the current uptime; when schedule is true and either fade is still
     * running, it posts animationRunnable again 16 ms later.
     */
    public final void animate(boolean schedule) {
        boolean animating = true;
        this.alphaSet = true;
        long now = SystemClock.uptimeMillis();
        Drawable drawable = this.currentDrawable;
        boolean entering;
        if (drawable != null) {
            long enterEnd = this.enterAnimationEnd;
            if (enterEnd != 0L) {
                if (enterEnd > now) {
                    // Alpha rises with elapsed time and is scaled by the container alpha: with
                    // enterFadeDuration 200, 100 ms left and alpha 255, 100*255/200 = 127, 255-127
                    // = 128, and 128*255/255 = 128.
                    drawable.setAlpha((255 - (int) ((enterEnd - now) * 255L) / this.containerState.enterFadeDuration) * this.alpha / 255);
                    entering = true;
                } else {
                    // Once the end time has passed, the child gets the full container alpha and
                    // the fade is cleared.
                    drawable.setAlpha(this.alpha);
                    this.enterAnimationEnd = 0L;
                    entering = false;
                }
            } else {
                entering = false;
            }
        } else {
            this.enterAnimationEnd = 0L;
            entering = false;
        }
        Drawable drawable2 = this.lastDrawable;
        if (drawable2 != null) {
            long exitEnd = this.exitAnimationEnd;
            if (exitEnd != 0L) {
                if (exitEnd > now) {
                    // Alpha falls with the time left: with exitFadeDuration 200, 50 ms left and
                    // alpha 255, 50*255/200 = 63, and 63*255/255 = 63.
                    drawable2.setAlpha((int) ((exitEnd - now) * 255L) / this.containerState.exitFadeDuration * this.alpha / 255);
                } else {
                    // When the fade-out ends, the old child is hidden and released, and
                    // rescheduling goes on only if the fade-in is still running.
                    drawable2.setVisible(false, false);
                    this.lastDrawable = null;
                    this.exitAnimationEnd = 0L;
                    animating = entering;
                }
            } else {
                animating = entering;
            }
        } else {
            this.exitAnimationEnd = 0L;
            animating = entering;
        }
        if (schedule && animating) {
            scheduleSelf(this.animationRunnable, now + 16L);
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        DrawableContainerState drawableContainerState = this.containerState;
        if (drawableContainerState != null) {
            // Any child's invalidation marks opacity and statefulness as stale, but only the
            // selected child's invalidation is passed to this container's own callback.
            drawableContainerState.opacityComputed = false;
            drawableContainerState.statefulComputed = false;
        }
        if (drawable == this.currentDrawable && getCallback() != null) {
            getCallback().invalidateDrawable(this);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean isAutoMirrored() {
        return this.containerState.autoMirrored;
    }

    @Override // android.graphics.drawable.Drawable
    public void jumpToCurrentState() {
        // Cuts any fade short: the fading-out child is dropped, the selected child gets the
        // container alpha if one was set, both end times are cleared, and the container redraws
        // only if something changed.
        Drawable drawable = this.lastDrawable;
        boolean changed = false;
        if (drawable != null) {
            drawable.jumpToCurrentState();
            this.lastDrawable = null;
            changed = true;
        }
        Drawable drawable2 = this.currentDrawable;
        if (drawable2 != null) {
            drawable2.jumpToCurrentState();
            if (this.alphaSet) {
                this.currentDrawable.setAlpha(this.alpha);
            }
        }
        if (this.exitAnimationEnd != 0) {
            this.exitAnimationEnd = 0L;
            changed = true;
        }
        if (this.enterAnimationEnd != 0) {
            this.enterAnimationEnd = 0L;
            changed = true;
        }
        if (changed) {
            invalidateSelf();
        }
    }

    @Override // android.graphics.drawable.Drawable
    public Drawable mutate() {
        // Runs once per instance, and only when the base mutate returns this; it builds a new
        // state from the StateDrawable's state list state and installs it through
        // setConstantState.
        if (!this.mutated && super.mutate() == this) {
            StateDrawable stateDrawable = (StateDrawable) this;
            DrawableContainerState mutatedState = new DrawableContainerState(stateDrawable.stateListState, stateDrawable, null);
            // transitions and stateIds are replaced with fresh array copies, so writes through the
            // new state do not reach the arrays it started with.
            mutatedState.transitions = mutatedState.transitions.clone();
            mutatedState.stateIds = mutatedState.stateIds.clone();
            setConstantState(mutatedState);
            this.mutated = true;
        }
        return this;
    }

    public final boolean selectDrawable(int index) {
        // Choosing the current index again does nothing and returns false; any other index ends
        // with invalidateSelf and returns true.
        if (index == this.currentIndex) {
            return false;
        }
        long now = SystemClock.uptimeMillis();
        // With an exit fade, a child still fading out from an earlier switch is hidden at once and
        // the current child becomes the one fading out; without an exit fade, the current child is
        // hidden right away.
        if (this.containerState.exitFadeDuration > 0) {
            Drawable drawable = this.lastDrawable;
            if (drawable != null) {
                drawable.setVisible(false, false);
            }
            Drawable drawable2 = this.currentDrawable;
            if (drawable2 != null) {
                this.lastDrawable = drawable2;
                this.exitAnimationEnd = this.containerState.exitFadeDuration + now;
            } else {
                this.lastDrawable = null;
                this.exitAnimationEnd = 0L;
            }
        } else {
            Drawable drawable3 = this.currentDrawable;
            if (drawable3 != null) {
                drawable3.setVisible(false, false);
            }
        }
        // A negative or out-of-range index leaves no child selected and resets currentIndex to -1.
        if (index >= 0) {
            DrawableContainerState drawableContainerState = this.containerState;
            if (index < drawableContainerState.numChildren) {
                Drawable child = drawableContainerState.getChild(index);
                this.currentDrawable = child;
                this.currentIndex = index;
                // If getChild returns null, the index is still recorded but nothing is prepared or
                // faded in.
                if (child != null) {
                    int enterFadeDuration = this.containerState.enterFadeDuration;
                    if (enterFadeDuration > 0) {
                        this.enterAnimationEnd = now + enterFadeDuration;
                    }
                    prepareDrawable(child);
                }
            } else {
                this.currentDrawable = null;
                this.currentIndex = -1;
            }
        } else {
            this.currentDrawable = null;
            this.currentIndex = -1;
        }
        // While either fade runs, any pending frame is unscheduled before animate(true) posts the
        // next one, so one runnable drives both fades.
        if (this.enterAnimationEnd != 0 || this.exitAnimationEnd != 0) {
            TaskRunner taskRunner = this.animationRunnable;
            if (taskRunner == null) {
                this.animationRunnable = new TaskRunner((StateDrawable) this, 7);
            } else {
                unscheduleSelf(taskRunner);
            }
            animate(true);
        }
        invalidateSelf();
        return true;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        Drawable drawable = this.lastDrawable;
        if (drawable != null) {
            drawable.setBounds(rect);
        }
        Drawable drawable2 = this.currentDrawable;
        if (drawable2 != null) {
            drawable2.setBounds(rect);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean onLayoutDirectionChanged(int layoutDirection) {
        // Every child gets the new direction on SDK 23 or later, but the return value reflects
        // only the selected child; the direction is also stored in the state.
        DrawableContainerState drawableContainerState = this.containerState;
        int selectedIndex = this.currentIndex;
        int count = drawableContainerState.numChildren;
        Drawable[] drawableArr = drawableContainerState.drawables;
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            Drawable drawable = drawableArr[i];
            if (drawable != null) {
                boolean childChanged = Build.VERSION.SDK_INT >= 23 ? FontFileUtils.setLayoutDirection(drawable, layoutDirection) : false;
                if (i == selectedIndex) {
                    changed = childChanged;
                }
            }
        }
        drawableContainerState.layoutDirection = layoutDirection;
        return changed;
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean onLevelChange(int level) {
        Drawable drawable = this.lastDrawable;
        if (drawable != null) {
            return drawable.setLevel(level);
        }
        Drawable drawable2 = this.currentDrawable;
        if (drawable2 != null) {
            return drawable2.setLevel(level);
        }
        return false;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        // Only the selected child's scheduling requests are forwarded, with this container named
        // as the drawable.
        if (drawable == this.currentDrawable && getCallback() != null) {
            getCallback().scheduleDrawable(this, runnable, when);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        // Once alpha is set, a call with the same value does nothing; during a fade-in,
        // animate(false) applies the faded value at the new alpha without posting another frame.
        if (!this.alphaSet || this.alpha != alpha) {
            this.alphaSet = true;
            this.alpha = alpha;
            Drawable drawable = this.currentDrawable;
            if (drawable != null) {
                if (this.enterAnimationEnd == 0) {
                    drawable.setAlpha(alpha);
                } else {
                    animate(false);
                }
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAutoMirrored(boolean autoMirrored) {
        DrawableContainerState drawableContainerState = this.containerState;
        if (drawableContainerState.autoMirrored != autoMirrored) {
            drawableContainerState.autoMirrored = autoMirrored;
            Drawable drawable = this.currentDrawable;
            if (drawable != null) {
                MirrorHelper.setAutoMirrored(drawable, autoMirrored);
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        DrawableContainerState drawableContainerState = this.containerState;
        // colorFilterSet becomes true even when the filter is unchanged, which makes
        // prepareDrawable apply the filter and skip the tint on children selected later.
        drawableContainerState.colorFilterSet = true;
        if (drawableContainerState.colorFilter != colorFilter) {
            drawableContainerState.colorFilter = colorFilter;
            Drawable drawable = this.currentDrawable;
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setDither(boolean dither) {
        DrawableContainerState drawableContainerState = this.containerState;
        if (drawableContainerState.dither != dither) {
            drawableContainerState.dither = dither;
            Drawable drawable = this.currentDrawable;
            if (drawable != null) {
                drawable.setDither(dither);
            }
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setHotspot(float x, float y) {
        Drawable drawable = this.currentDrawable;
        if (drawable != null) {
            FontFileUtils.setHotspot(drawable, x, y);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setHotspotBounds(int left, int top, int right, int bottom) {
        // The Rect is reused once created, and the values are kept so prepareDrawable can give
        // them to children selected later.
        Rect rect = this.hotspotBounds;
        if (rect == null) {
            this.hotspotBounds = new Rect(left, top, right, bottom);
        } else {
            rect.set(left, top, right, bottom);
        }
        Drawable drawable = this.currentDrawable;
        if (drawable != null) {
            FontFileUtils.setHotspotBounds(drawable, left, top, right, bottom);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setTint(int tint) {
        setTintList(ColorStateList.valueOf(tint));
    }

    @Override // android.graphics.drawable.Drawable
    public final void setTintList(ColorStateList colorStateList) {
        DrawableContainerState drawableContainerState = this.containerState;
        // The tint list is stored in the state for later children as well as sent to the selected
        // one; setTint comes through here with a single-colour list.
        drawableContainerState.tintSet = true;
        if (drawableContainerState.tintList != colorStateList) {
            drawableContainerState.tintList = colorStateList;
            FontFileUtils.setTintList(this.currentDrawable, colorStateList);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setTintMode(PorterDuff.Mode mode) {
        DrawableContainerState drawableContainerState = this.containerState;
        drawableContainerState.tintModeSet = true;
        if (drawableContainerState.tintMode != mode) {
            drawableContainerState.tintMode = mode;
            FontFileUtils.setTintMode(this.currentDrawable, mode);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public boolean setVisible(boolean visible, boolean restart) {
        // The return value reflects only the container's own visibility change; both children
        // simply follow the new visibility.
        boolean changed = super.setVisible(visible, restart);
        Drawable drawable = this.lastDrawable;
        if (drawable != null) {
            drawable.setVisible(visible, restart);
        }
        Drawable drawable2 = this.currentDrawable;
        if (drawable2 != null) {
            drawable2.setVisible(visible, restart);
        }
        return changed;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        if (drawable == this.currentDrawable && getCallback() != null) {
            getCallback().unscheduleDrawable(this, runnable);
        }
    }

    /**
     * Called by mutate to install a freshly copied state; implementations decide how the state is
     * stored.
     */
    public abstract void setConstantState(DrawableContainerState drawableContainerState);
}
