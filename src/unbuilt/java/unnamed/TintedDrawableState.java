/*
 * Shared constant state for TintedDrawable: newDrawable, with or without Resources, builds a
 * TintedDrawable on this same state object. The copy constructor makes a state whose paints can be
 * changed without touching the source.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * State for the {@link TintedDrawable}.
 */
public final class TintedDrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public DrawableState state;
    public Paint paint;
    public Bitmap bitmap;
    public ColorStateList tint = null;
    public PorterDuff.Mode tintMode = TintedDrawable.DEFAULT_TINT_MODE;
    public ColorStateList cachedTint;
    public PorterDuff.Mode cachedTintMode;
    public boolean mutated;
    public int changingFlags;
    public boolean dither;
    public boolean cacheDirty;

    /**
     * With a null source nothing is set, so state stays null, unlike the no-arg constructor, and
     * tint and tintMode keep their defaults. The bitmap, cached tint fields and flags are never
     * copied.
     */
    public TintedDrawableState(TintedDrawableState source) {
        if (source != null) {
            changingConfigs = source.changingConfigs;
            state = new DrawableState(source.state);
            // Paints become new Paint objects so later edits here do not reach the source's
            // paints; the tint list is shared by reference.
            if (source.state.paint != null) {
                state.paint = new Paint(source.state.paint);
            }
            if (source.state.strokePaint != null) {
                state.strokePaint = new Paint(source.state.strokePaint);
            }
            tint = source.tint;
            tintMode = source.tintMode;
            mutated = source.mutated;
        }
    }

    public TintedDrawableState() {
        this.state = new DrawableState();
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigs;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
       TintedDrawable tintedDrawable = new TintedDrawable(this);
       return tintedDrawable;
    }


    @Override
    public final Drawable newDrawable() {
        TintedDrawable tintedDrawable = new TintedDrawable(this);
        return tintedDrawable;
    }


}
