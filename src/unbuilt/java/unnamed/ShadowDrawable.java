/*
 * Wraps a LayerDrawable and keeps its shadow settings: an enabled flag, rounded even sizes and a
 * rotation. invalidateSelf is called whenever one of these settings actually changes. The
 * constructor checks three shadow color resources, stores the rounded corner radius and applies
 * the initial sizes through setShadowSize.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import pop.bubble.bezier.R;

public final class ShadowDrawable extends DrawableWrapper {
    public static final int ZERO_INT = 0;
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0d));
    public boolean shadowEnabled = true;
    public final float rawMaxShadowSize;
    public float shadowPadding;
    public float cornerRadius;
    public float rotation;
    public boolean shadowSizeChanged = false;


    public ShadowDrawable(
            Context context,
            LayerDrawable layerDrawable,
            float cornerRadius,
            float maxShadowSize,
            float shadowPadding) {
        super(layerDrawable);
        CompareUtils.ensureColor(context, R.color.design_fab_shadow_start_color);
        CompareUtils.ensureColor(context, R.color.design_fab_shadow_mid_color);
        CompareUtils.ensureColor(context, R.color.design_fab_shadow_end_color);
        // Paint flag 5 is ANTI_ALIAS_FLAG combined with DITHER_FLAG.
        Paint cornerShadowPaint = new Paint(5);
        cornerShadowPaint.setStyle(Paint.Style.FILL);
        // Rounded to a whole number, although it is stored as a float.
        this.rawMaxShadowSize = Math.round(cornerRadius);
        new RectF();
        Paint edgeShadowPaint = new Paint(cornerShadowPaint);
        edgeShadowPaint.setAntiAlias(false);
        // The constructor's maxShadowSize becomes setShadowSize's first argument.
        setShadowSize(maxShadowSize, shadowPadding);
    }

    public final void setRotation(float rotation) {
        // Skips the redraw when the angle is unchanged.
        if (this.rotation != rotation) {
            this.rotation = rotation;
            invalidateSelf();
        }
    }

    public final void disableShadow() {
        this.shadowEnabled = false;
        invalidateSelf();
    }

    /**
     * Rejects negative sizes, rounds each to the nearest integer and lowers odd results by one, so
     * 7.4 becomes 6 and 8.6 becomes 8. The first size is then capped at the second, and
     * shadowSizeChanged is set and stays true.
     */
    public final void setShadowSize(float cornerRadius, float shadowPadding) {
        if (cornerRadius < 0.0f || shadowPadding < 0.0f) {
            throw new IllegalArgumentException("invalid shadow size");
        }

        int radiusCeil = Math.round(cornerRadius);
        float radius;
        if (radiusCeil % 2 != ZERO_INT) {
            radius = radiusCeil - 1;
        } else {
            radius = radiusCeil;
        }

        int paddingCeil = Math.round(shadowPadding);
        float padding;
        if (paddingCeil % 2 != ZERO_INT) {
            padding = paddingCeil - 1;
        } else {
            padding = paddingCeil;
        }

        if (radius > padding) {
            if (!this.shadowSizeChanged) {
                this.shadowSizeChanged = true;
            }
            radius = padding;
        }
        // Redraws only when a stored value differs, so repeating the same sizes does nothing.
        if (this.cornerRadius != radius || this.shadowPadding != padding) {
            this.cornerRadius = radius;
            this.shadowPadding = padding;
            Math.round(radius * 1.5f);
            invalidateSelf();
        }
    }

}
