/*
 * One view serving two color dialogs, with the mode fixed by whichever constructor runs. It draws
 * a fixed-size swatch in its paint color and turns alpha, red, green and blue seek-bar moves into
 * that color. Each move also updates the dialog's labels and hex field and repaints the red, green
 * and blue bar tracks as gradients. A click commits the color and dismisses the dialog. Mode 0
 * commits into one palette slot. Mode 1 also pushes every move live into the game's settings and
 * customPaint.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class ColorPickerView3 extends View implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    // 0 when created for ColorPickerDialog5, 1 when created for ColorPickerDialog2
    public final int mode;
    /**
     * Channels start as opaque black and are not read from the constructor's initial color. The
     * paint shows that initial color until the first bar change, which rebuilds the color from
     * these fields.
     */
    public int alpha = 255;
    /**
     * Holds the current color: drawn by onDraw and read by onClick when committing.
     */
    public final Paint paint;
    public int red = 0;
    public int green = 0;
    public int blue = 0;
    public final GameActivity activity;

    /**
     * Cast back to ColorPickerDialog5 in mode 0 or ColorPickerDialog2 in mode 1, so mode and
     * dialog type must match as the two constructors set them.
     */
    public final Dialog dialog;

    /**
     * Mode 0 constructor; i is the swatch's initial ARGB color.
     */
    public ColorPickerView3(ColorPickerDialog5 colorPickerDialog5, Context context, GameActivity gameActivity, int i) {
        super(context);

        this.mode = 0;
        this.dialog = colorPickerDialog5;

        this.activity = gameActivity;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;

        paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(48.0f);
        this.paint.setColor(i);
    }

    /**
     * Mode 1 constructor, otherwise the same as the mode 0 one.
     */
    public ColorPickerView3(ColorPickerDialog2 colorPickerDialog2, Context context, GameActivity gameActivity, int i) {
        super(context);

        this.mode = 1;
        this.dialog = colorPickerDialog2;

        this.activity = gameActivity;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint = paint;

        paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(48.0f);
        this.paint.setColor(i);
    }

    private final void resetSeekBar(SeekBar seekBar) {

    }

    private final void updateSeekBar(SeekBar seekBar) {

    }

    private final void clearSeekBar(SeekBar seekBar) {

    }

    private final void refreshSeekBar(SeekBar seekBar) {

    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Paint paint = this.paint;
                ColorPickerDialog5 colorPickerDialog5 = (ColorPickerDialog5) dialog;
                // requestCode indexes both the settings palette and the panel swatches, keeping
                // the two arrays in step for that slot. It must be a valid index in each.
                int index = colorPickerDialog5.requestCode;
                GameActivity gameActivity = this.activity;
                gameActivity.gameView.settings.palette.colors[index] = paint.getColor();
                // The preview and the swatches are invalidated after their colors change so they
                // redraw with the committed color.
                gameActivity.gameView.colorPanel.preview.setColor(paint.getColor());
                gameActivity.gameView.colorPanel.preview.invalidate();
                gameActivity.gameView.colorPanel.swatches.colors[index] = paint.getColor();
                gameActivity.gameView.colorPanel.swatches.invalidate();
                // Dismissed only after every write, so the slot already holds the new color when
                // the dialog closes.
                colorPickerDialog5.dismiss();
                return;
            default:
                Resources resources = getResources();
                Dialog dialog = this.dialog;
                // Mode 1 has already written the channels to settings while dragging. The click
                // hands the paint and this view's resources to ColorApplier, then closes the
                // dialog.
                ColorApplier.apply(this.activity, this.paint, resources);
                ColorPickerDialog2 colorPickerDialog2 = (ColorPickerDialog2) dialog;
                colorPickerDialog2.dismiss();
                return;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                // Rectangle sizes match onMeasure, so the swatch fills exactly the measured area.
                canvas.drawRect(0.0f, 0.0f, 300.0f, 150.0f, this.paint);
                return;
            default:
                canvas.drawRect(0.0f, 0.0f, 200.0f, 150.0f, this.paint);
                return;
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Parent measure specs are ignored: mode 0 always asks for 300 by 150 pixels and mode 1
        // for 200 by 150.
        switch (mode) {
            case 0:
                setMeasuredDimension(300, 150);
                return;
            default:
                setMeasuredDimension(200, 150);
                return;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // An unknown bar id changes no channel, but the rest of the update still runs.
                switch (seekBar.getId()) {
                    case R.id.alphabar:
                        this.alpha = progress;
                        break;
                    case R.id.bluebar:
                        this.blue = progress;
                        break;
                    case R.id.greenbar:
                        this.green = progress;
                        break;
                    case R.id.redbar:
                        this.red = progress;
                        break;
                }
                // Progress is used directly as a 0 to 255 channel value.
                this.paint.setARGB(this.alpha, this.red, this.green, this.blue);
                // Mode 0 labels and hex field are static members of ColorPickerDialog5, shared by
                // all its instances. Its bars are reached through the dialog instance.
                ColorPickerDialog5.redText.setText("Red: " + this.red);
                ColorPickerDialog5.greenText.setText("Green: " + this.green);
                ColorPickerDialog5.blueText.setText("Blue: " + this.blue);
                ColorPickerDialog5.opacityText.setText("Opacity: " + this.alpha);
                // Hex text is red, green and blue in that order, with alpha left out.
                ColorPickerDialog5.hexEditText.setText(HexUtil.toHexByte(this.red) + HexUtil.toHexByte(this.green) + HexUtil.toHexByte(this.blue), TextView.BufferType.EDITABLE);
                // A new 256 by 50 bitmap per bar on every progress event, filled pixel by pixel:
                // 12800 setPixel calls per bar, 38400 for the three.
                Bitmap redBitmap = Bitmap.createBitmap(256, 50, Bitmap.Config.ARGB_8888);
                redBitmap.setHasAlpha(true);
                for (int x = 0; x < 256; x++) {
                    // Adding -16777216 (0xFF000000) sets a full alpha byte over the 24-bit RGB
                    // sum. For example, x=255, green=0, blue=0 gives 0x00FF0000 + 0xFF000000 =
                    // 0xFFFF0000, opaque red. Each column previews that red value with the current
                    // green and blue.
                    int color = (x << 16) + (this.green << 8) + this.blue - 16777216;
                    for (int y = 0; y < 50; y++) {
                        redBitmap.setPixel(x, y, color);
                    }
                }
                // The resources give the drawable the view's display density.
                BitmapDrawable redDrawable = new BitmapDrawable(getResources(), redBitmap);
                ColorPickerDialog5 colorPickerDialog5 = (ColorPickerDialog5) this.dialog;
                colorPickerDialog5.redBar.setProgressDrawable(redDrawable);
                Bitmap greenBitmap = Bitmap.createBitmap(256, 50, Bitmap.Config.ARGB_8888);
                greenBitmap.setHasAlpha(true);
                for (int x = 0; x < 256; x++) {
                    // Same scheme with x as the green byte: red=10, x=128, blue=0 gives
                    // 0xFF0A8000.
                    int color = (this.red << 16) + (x << 8) + this.blue - 16777216;
                    for (int y = 0; y < 50; y++) {
                        greenBitmap.setPixel(x, y, color);
                    }
                }
                BitmapDrawable greenDrawable = new BitmapDrawable(getResources(), greenBitmap);
                colorPickerDialog5.greenBar.setProgressDrawable(greenDrawable);
                Bitmap blueBitmap = Bitmap.createBitmap(256, 50, Bitmap.Config.ARGB_8888);
                blueBitmap.setHasAlpha(true);
                for (int x = 0; x < 256; x++) {
                    // Here x is the low, blue byte.
                    int color = (this.red << 16) + (this.green << 8) + x - 16777216;
                    for (int y = 0; y < 50; y++) {
                        blueBitmap.setPixel(x, y, color);
                    }
                }
                BitmapDrawable blueDrawable = new BitmapDrawable(getResources(), blueBitmap);
                colorPickerDialog5.blueBar.setProgressDrawable(blueDrawable);
                invalidate();
                return;
            }
            default: {
                switch (seekBar.getId()) {
                    case R.id.alphabar:
                        this.alpha = progress;
                        break;
                    case R.id.bluebar:
                        this.blue = progress;
                        break;
                    case R.id.greenbar:
                        this.green = progress;
                        break;
                    case R.id.redbar:
                        this.red = progress;
                        break;
                }
                // Mode 1 builds the same three gradient tracks, on ColorPickerDialog2's instance
                // bars.
                Bitmap redBitmap = Bitmap.createBitmap(256, 50, Bitmap.Config.ARGB_8888);
                redBitmap.setHasAlpha(true);
                for (int x = 0; x < 256; x++) {
                    int color = (x << 16) + (this.green << 8) + this.blue - 16777216;
                    for (int y = 0; y < 50; y++) {
                        redBitmap.setPixel(x, y, color);
                    }
                }
                BitmapDrawable redDrawable = new BitmapDrawable(getResources(), redBitmap);
                ColorPickerDialog2 colorPickerDialog2 = (ColorPickerDialog2) this.dialog;
                colorPickerDialog2.redSeekBar.setProgressDrawable(redDrawable);
                Bitmap greenBitmap = Bitmap.createBitmap(256, 50, Bitmap.Config.ARGB_8888);
                greenBitmap.setHasAlpha(true);
                for (int x = 0; x < 256; x++) {
                    int color = (this.red << 16) + (x << 8) + this.blue - 16777216;
                    for (int y = 0; y < 50; y++) {
                        greenBitmap.setPixel(x, y, color);
                    }
                }
                BitmapDrawable greenDrawable = new BitmapDrawable(getResources(), greenBitmap);
                colorPickerDialog2.greenSeekBar.setProgressDrawable(greenDrawable);
                Bitmap blueBitmap = Bitmap.createBitmap(256, 50, Bitmap.Config.ARGB_8888);
                blueBitmap.setHasAlpha(true);
                for (int x = 0; x < 256; x++) {
                    int color = (this.red << 16) + (this.green << 8) + x - 16777216;
                    for (int y = 0; y < 50; y++) {
                        blueBitmap.setPixel(x, y, color);
                    }
                }
                BitmapDrawable blueDrawable = new BitmapDrawable(getResources(), blueBitmap);
                colorPickerDialog2.blueSeekBar.setProgressDrawable(blueDrawable);
                this.paint.setARGB(this.alpha, this.red, this.green, this.blue);
                GameActivity gameActivity = this.activity;
                // The game's customPaint follows every bar move, not only the final click.
                gameActivity.gameView.customPaint.setARGB(this.alpha, this.red, this.green, this.blue);
                colorPickerDialog2.redLabel.setText("Red: " + this.red);
                colorPickerDialog2.greenLabel.setText("Green: " + this.green);
                colorPickerDialog2.blueLabel.setText("Blue: " + this.blue);
                colorPickerDialog2.opacityLabel.setText("Opacity: " + this.alpha);
                // Channels are stored in settings on every change.
                gameActivity.gameView.settings.alpha = this.alpha;
                gameActivity.gameView.settings.red = this.red;
                gameActivity.gameView.settings.green = this.green;
                gameActivity.gameView.settings.blue = this.blue;
                colorPickerDialog2.hexValueField.setText(HexUtil.toHexByte(this.red) + HexUtil.toHexByte(this.green) + HexUtil.toHexByte(this.blue), TextView.BufferType.EDITABLE);
                invalidate();
                return;
            }
        }
    }

    /**
     * Touch start and stop need no action in either mode; only progress changes matter.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
            case 1:
                return;
        }
    }
}
