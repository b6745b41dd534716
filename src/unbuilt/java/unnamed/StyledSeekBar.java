package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import pop.bubble.bezier.R;

/**
 * SeekBar that hands an extra drawable to a SeekBarHelper. The constructor checks the theme and
 * loads the helper's attributes; drawable-state changes and jumps are forwarded to the helper's
 * drawable, and onDraw paints it after the standard bar.
 */
public final class StyledSeekBar
        extends SeekBar {
    public final SeekBarHelper helper;

    public StyledSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.seekBarStyle);
        ThemeUtils.checkAppCompatTheme(this.getContext(), this);
        this.helper = new SeekBarHelper(this);
        this.helper.initAttributes(attributeSet, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper seekBarHelper = this.helper;
        Drawable drawable = seekBarHelper.drawable;
        if (drawable != null && drawable.isStateful()) {
            View view = seekBarHelper.view;
            // setState returns true only when the drawable's appearance changed, so invalidation
            // happens only then.
            if (drawable.setState(view.getDrawableState())) {
                view.invalidateDrawable(drawable);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        Drawable drawable;
        super.jumpDrawablesToCurrentState();
        drawable = this.helper.drawable;
        if (drawable != null) {
            // Skips state-change animations so the helper's drawable matches the view's current
            // state at once.
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The helper draws after super, so its drawable sits on top of the bar.
        this.helper.draw(canvas);
    }
}
