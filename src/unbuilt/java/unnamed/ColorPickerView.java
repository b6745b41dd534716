/*
 * Preview view for a colour-picker dialog that draws a filled swatch above a sample stroke line
 * using two paints. Each seek-bar change in onProgressChanged updates the ARGB and stroke state
 * and copies it into the activity's drawing brush and paint. The same call refreshes the dialog's
 * static labels and hex field and rebuilds the gradient backgrounds of the red, green and blue
 * bars. A click passes the fill paint, the stroke width and the dash settings to
 * Checks.applyPaint, then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class ColorPickerView extends View implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Channels start at 0 and alpha at 255, so the first bar change sets the colour to opaque
     * black plus that one change, replacing the constructor colour.
     */
    public int red = 0;
    public final GameActivity activity;
    public int blue = 0;
    public int alpha = 255;
    public int green = 0;
    public final ColorPickerDialog3 dialog;
    public final Paint fillPaint;
    public final Paint strokePaint;

    public ColorPickerView(ColorPickerDialog3 colorPickerDialog, Context context, GameActivity gameActivity, int i, float f) {
        super(context);
        this.dialog = colorPickerDialog;
        this.activity = gameActivity;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; both paints start with the same colour i.
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(i);
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(f);
        this.strokePaint.setColor(i);
    }

    @Override
    public final void onClick(View view) {
        int i;
        int progress;
        // When dashing is off, fixed 10 and 10 lengths are passed together with the false flag
        // instead of the bar values.
        if (ColorPickerDialog3.dashedCheckBox.isChecked()) {
            i = ColorPickerDialog3.dashLineBar.getProgress();
            progress = ColorPickerDialog3.dashGapBar.getProgress();
        } else {
            i = 10;
            progress = 10;
        }
        Checks.applyPaint(this.activity, this.fillPaint, this.strokePaint.getStrokeWidth(), getResources(), ColorPickerDialog3.dashedCheckBox.isChecked(), i, progress);
        this.dialog.dismiss();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The line at y=150 sits below the swatch, which ends at y=120, and fits inside the
        // measured height of 175.
        Path path = new Path();
        path.moveTo(0.0f, 150.0f);
        path.lineTo(200.0f, 150.0f);
        canvas.drawPath(path, this.strokePaint);
        canvas.drawRect(0.0f, 0.0f, 200.0f, 120.0f, this.fillPaint);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // The size is fixed at 200 by 175 pixels whatever the parent's measure specs are.
        setMeasuredDimension(200, 175);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (seekBar.getId()) {
            case R.id.alphabar:
                this.alpha = i;
                break;
            case R.id.bluebar:
                this.blue = i;
                break;
            case R.id.greenbar:
                this.green = i;
                break;
            case R.id.redbar:
                this.red = i;
                break;
            case R.id.strokebar:
                // Stroke progress is scaled by a quarter, so progress 10 gives width 2.5; the
                // dialog keeps the same value.
                float f = ((float) i) / 4.0f;
                this.strokePaint.setStrokeWidth(f);
                this.dialog.strokeWidth = f;
                break;
        }
        // Both paints get the full current ARGB after any bar change, including a stroke-only
        // change or an unmatched bar id.
        this.fillPaint.setARGB(this.alpha, this.red, this.green, this.blue);
        this.strokePaint.setARGB(this.alpha, this.red, this.green, this.blue);
        this.activity.drawing.brush.alpha = this.alpha;
        this.activity.drawing.brush.red = this.red;
        this.activity.drawing.brush.green = this.green;
        this.activity.drawing.brush.blue = this.blue;
        this.activity.drawing.brush.strokeWidth = this.strokePaint.getStrokeWidth();
        this.activity.drawing.paint.setARGB(this.alpha, this.red, this.green, this.blue);
        this.activity.drawing.paint.setStrokeWidth(this.strokePaint.getStrokeWidth());
        ColorPickerDialog3.redLabel.setText("Red: " + this.red);
        ColorPickerDialog3.greenLabel.setText("Green: " + this.green);
        ColorPickerDialog3.blueLabel.setText("Blue: " + this.blue);
        ColorPickerDialog3.opacityLabel.setText("Opacity: " + this.alpha);
        ColorPickerDialog3.strokeLabel.setText("Stroke width: " + this.strokePaint.getStrokeWidth());
        // The hex field shows only red, green and blue; alpha is left out.
        ColorPickerDialog3.hexValueField.setText(MediaBoxParser.toHexByte(this.red) + MediaBoxParser.toHexByte(this.green) + MediaBoxParser.toHexByte(this.blue), TextView.BufferType.EDITABLE);
        // Each column x of this 256 by 50 bitmap uses red = x while keeping the current green and
        // blue, so the red bar previews the colour each position would give.
        Bitmap createBitmap = Bitmap.createBitmap(256, 50, Bitmap.Config.ARGB_8888);
        createBitmap.setHasAlpha(true);
        for (i = 0; i < 256; i++) {
            for (int i3 = 0; i3 < 50; i3++) {
                // Adding -16777216 sets the alpha byte to 0xFF: for x=255, green 0 and blue 0 the
                // pixel is 0xFFFF0000, opaque red. The gradients stay opaque whatever the alpha
                // bar says.
                createBitmap.setPixel(i, i3, ((i << 16) - 16777216) + (this.green << 8) + this.blue);
            }
        }
        this.dialog.redBar.setProgressDrawable(new BitmapDrawable(getResources(), createBitmap));
        createBitmap = Bitmap.createBitmap(256, 50, Bitmap.Config.ARGB_8888);
        createBitmap.setHasAlpha(true);
        for (i = 0; i < 256; i++) {
            for (int i4 = 0; i4 < 50; i4++) {
                // The green gradient varies green by column and holds the current red and blue.
                createBitmap.setPixel(i, i4, ((this.red << 16) - 16777216) + (i << 8) + this.blue);
            }
        }
        this.dialog.greenBar.setProgressDrawable(new BitmapDrawable(getResources(), createBitmap));
        createBitmap = Bitmap.createBitmap(256, 50, Bitmap.Config.ARGB_8888);
        createBitmap.setHasAlpha(true);
        for (i = 0; i < 256; i++) {
            for (int i5 = 0; i5 < 50; i5++) {
                // The blue gradient varies blue by column and holds the current red and green.
                createBitmap.setPixel(i, i5, ((this.red << 16) - 16777216) + (this.green << 8) + i);
            }
        }
        this.dialog.blueBar.setProgressDrawable(new BitmapDrawable(getResources(), createBitmap));
        // Redraws the preview with the updated paints.
        invalidate();
    }

    /**
     * Only progress changes matter here, so starting and stopping a drag do nothing.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
