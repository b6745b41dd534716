/*
 * Draws a shaded swatch of one base color with a ring marker, and on click writes the chosen color
 * back through one of three owning dialogs. The constructor used fixes kind (0 for
 * ColorPickerDialog4, 1 for HueColorPicker, 2 for ColorPickerDialog), and each of onClick, onDraw
 * and onMeasure switches on it. onDraw rebuilds a 100×150 bitmap from the stored red, green and
 * blue components on each pass, scales it to the same size onMeasure reports, hands it to the
 * owner, and draws the marker at coordinates the owner holds.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import pop.bubble.bezier.GameActivity;

public final class ColorPickerView2 extends View implements View.OnClickListener {
   public final GameActivity activity;
   public Bitmap bitmap;
   /**
    * The three components are the base color split by the constructor and read by every pixel in
    * onDraw.
    */
   public int blueComponent = 0;
   /**
    * The channel floats and falloff are per-pixel scratch values, overwritten for each pixel of
    * onDraw's loops.
    */
   public float blueChannel;
   public final Paint fillPaint;
   public double falloff;
   public int greenComponent = 0;
   public float greenChannel;
   /**
    * Selects the branch in onClick, onDraw and onMeasure; any value other than 0 or 1 takes the
    * ColorPickerDialog path.
    */
   public final int kind;
   public final Paint strokePaint;
   /**
    * Held as a Dialog and cast back in each branch, so it must match the type that kind implies.
    */
   public final Dialog owner;
   public int redComponent = 0;
   public float redChannel;

   /**
    * Kind 0 view; the fill paint starts with the given color, and the gray 6-pixel stroke paint
    * draws the marker ring.
    */
   public ColorPickerView2(ColorPickerDialog4 dialog, Context context, GameActivity activity, int color) {
      super(context);
      this.kind = 0;
      this.owner = dialog;
      this.activity = activity;
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      Paint paint = new Paint(1);
      this.fillPaint = paint;
      paint.setStyle(Paint.Style.FILL);
      this.fillPaint.setStrokeWidth(48.0F);
      this.fillPaint.setColor(color);
      paint = new Paint(1);
      this.strokePaint = paint;
      paint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(6.0F);
      this.strokePaint.setColor(Color.parseColor("#CCCCCC"));
      this.redComponent = Color.red(color);
      this.greenComponent = Color.green(color);
      this.blueComponent = Color.blue(color);
      this.invalidate();
   }

   /**
    * Kind 1 view; sets up the same paints and components as the other constructors, only in a
    * different order.
    */
   public ColorPickerView2(HueColorPicker hueColorPicker, Context context, GameActivity activity, int color) {
      super(context);
      this.kind = 1;
      this.owner = hueColorPicker;
      this.activity = activity;
      Paint paint = new Paint(1);
      this.fillPaint = paint;
      paint.setStyle(Paint.Style.FILL);
      this.fillPaint.setStrokeWidth(48.0F);
      this.fillPaint.setColor(color);
      this.redComponent = Color.red(color);
      this.greenComponent = Color.green(color);
      this.blueComponent = Color.blue(color);
      paint = new Paint(1);
      this.strokePaint = paint;
      paint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(6.0F);
      this.strokePaint.setColor(Color.parseColor("#CCCCCC"));
      this.invalidate();
   }

   /**
    * Kind 2 view; falls into the default branches of each switch.
    */
   public ColorPickerView2(ColorPickerDialog dialog, Context context, GameActivity activity, int color) {
      super(context);
      this.kind = 2;
      this.owner = dialog;
      this.activity = activity;
      Paint paint = new Paint(1);
      this.fillPaint = paint;
      paint.setStyle(Paint.Style.FILL);
      this.fillPaint.setStrokeWidth(48.0F);
      this.fillPaint.setColor(color);
      paint = new Paint(1);
      this.strokePaint = paint;
      paint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(6.0F);
      this.strokePaint.setColor(Color.parseColor("#CCCCCC"));
      this.redComponent = Color.red(color);
      this.greenComponent = Color.green(color);
      this.blueComponent = Color.blue(color);
      this.invalidate();
   }

   /**
    * Commits the color in the owning dialog's paint, then dismisses that dialog.
    */
   @Override
   public final void onClick(View v) {
      Dialog dialog;
      switch(this.kind) {
      case 0: {
         dialog = this.owner;
         ColorPickerDialog4 dlg = (ColorPickerDialog4)dialog;
         // The color comes from the dialog's colorPicker paint, not from this view's fillPaint.
         Paint paint = dlg.colorPicker.initialColor;
         int index = dlg.requestCode;
         GameActivity a = this.activity;
         // requestCode is used as an index into both the palette colors and swatchRow colors, so
         // it must be in range for both arrays.
         a.gameView.config.palette.colors[index] = paint.getColor();
         a.gameView.paletteEditor.selectedSwatch.setColor(paint.getColor());
         a.gameView.paletteEditor.selectedSwatch.invalidate();
         a.gameView.paletteEditor.swatchRow.colors[index] = paint.getColor();
         a.gameView.paletteEditor.swatchRow.invalidate();
         // Dismissal follows the updates so the palette editor already shows the new color when
         // the dialog closes.
         dlg.dismiss();
         return;
      }
      case 1: {
         dialog = this.owner;
         HueColorPicker hueDlg = (HueColorPicker)dialog;
         Paint paint = hueDlg.colorPicker.initialColor;
         Resources res = this.getResources();
         // Hands the picked paint and this view's resources to Checks.applyColor.
         Checks.applyColor(this.activity, paint, res);
         hueDlg.dismiss();
         return;
      }
      // Passes the preview paint together with the dialog's stroke width and dash settings to
      // Checks.applyStroke.
      default: {
         dialog = this.owner;
         ColorPickerDialog colorDlg = (ColorPickerDialog)dialog;
         Paint paint = colorDlg.colorPreview.paint;
         float width = colorDlg.strokeWidth;
         Resources res = this.getResources();
         boolean useDash = colorDlg.useDash;
         int dashOn = colorDlg.dashOn;
         int dashOff = colorDlg.dashOff;
         Checks.applyStroke(this.activity, paint, width, res, useDash, dashOn, dashOff);
         colorDlg.dismiss();
         return;
      }
      }
   }

   /**
    * Each branch repaints the full gradient; only where the scaled bitmap is stored and which
    * owner fields place the marker differ.
    */
   @Override
   public final void onDraw(Canvas canvas) {
      switch(this.kind) {
      case 0:
         // Bitmap is 100 wide by 150 tall; setPixel below takes (column, row), so y walks the 100
         // columns and x the 150 rows.
         this.bitmap = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
         this.bitmap.setHasAlpha(true);

         // Shade the base color, lighter toward the top-left corner
         for(int y = 0; y < 100; ++y) {
            for(int x = 0; x < 150; ++x) {
               // Inside these loops neither distance can go below zero, so the clamps never
               // trigger.
               double distLeft = (double)(99 - y);
               if (distLeft < 0.0D) {
                  distLeft = 0.0D;
               }
               double distTop = (double)(149 - x);
               if (distTop < 0.0D) {
                  distTop = 0.0D;
               }

               // Distance from the far corner (column 99, row 149); it is largest at the top-left
               // pixel.
               double distCorner = Math.sqrt(Math.pow(distLeft, 2.0D) + Math.pow(distTop, 2.0D));
               int sum = y + x;
               // At (0,0) the distance is about 178.9 and sum is 0, so falloff ≈ 1.265 and white ≈
               // 322, clamping every channel to 255 (pure white); at (99,149) falloff is 0.
               this.falloff = distCorner / ((double)sum + 141.42D);
               double distEdge = Math.sqrt(Math.pow((double)y, 2.0D) + Math.pow(distTop, 2.0D));
               // sum / 6 is integer division; at (99,149) it gives 41, so hueFactor = 99 / 182.42
               // ≈ 0.54 and that corner shows the base color at about half brightness.
               final double hueFactor = distEdge / ((double)(sum / 6) + 141.42D);
               final double white = this.falloff * 255.0D;
               this.redChannel = (float)((double)this.redComponent * hueFactor + white);
               // Clamping each channel to 0..255 keeps the shifted fields below from spilling into
               // a neighbouring byte.
               if (this.redChannel > 255.0F) {
                  this.redChannel = 255.0F;
               } else if (this.redChannel < 0.0F) {
                  this.redChannel = 0.0F;
               }

               this.greenChannel = (float)((double)this.greenComponent * hueFactor + white);
               if (this.greenChannel > 255.0F) {
                  this.greenChannel = 255.0F;
               } else if (this.greenChannel < 0.0F) {
                  this.greenChannel = 0.0F;
               }

               this.blueChannel = (float)((double)this.blueComponent * hueFactor + white);
               if (this.blueChannel > 255.0F) {
                  this.blueChannel = 255.0F;
               } else if (this.blueChannel < 0.0F) {
                  this.blueChannel = 0.0F;
               }

               int blue = (int)this.blueChannel;
               int green = (int)this.greenChannel;
               int red = (int)this.redChannel;
               // Adding -16777216 (0xFF000000) makes the pixel fully opaque before red, green and
               // blue are packed in.
               int color = -16777216 + (red << 16) + (green << 8) + blue;
               this.bitmap.setPixel(y, x, color);
            }
         }

         // Scaled to screen.size / 2.5 by screen.size / 2, so size 1000 gives 400×500; filter
         // false means nearest-neighbour scaling, and the result lands in a static field of
         // ColorPickerDialog4.
         ColorPickerDialog4.previewBitmap = Bitmap.createScaledBitmap(this.bitmap, (int)((double)this.activity.screen.size / 2.5D), this.activity.screen.size / 2, false);
         canvas.drawBitmap(ColorPickerDialog4.previewBitmap, 0.0F, 0.0F, (Paint)null);
         // Marker ring of radius 13 at the dialog's hue and saturation coordinates, drawn after
         // the bitmap so it stays visible.
         canvas.drawCircle(((ColorPickerDialog4)this.owner).hue, ((ColorPickerDialog4)this.owner).saturation, 13.0F, this.strokePaint);
         return;
      case 1:
         // Same gradient as kind 0, with the result stored on HueColorPicker and the marker taken
         // from its markerX and markerY.
         this.bitmap = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
         this.bitmap.setHasAlpha(true);

         // Shade the base color, lighter toward the top-left corner
         for(int y = 0; y < 100; ++y) {
            for(int x = 0; x < 150; ++x) {
               double distLeft = (double)(99 - y);
               if (distLeft < 0.0) {
                  distLeft = 0.0;
               }
               double distTop = (double)(149 - x);
               if (distTop < 0.0) {
                  distTop = 0.0;
               }

               double distCorner = Math.sqrt(Math.pow(distLeft, 2.0) + Math.pow(distTop, 2.0));
               int sum = y + x;
               this.falloff = distCorner / ((double)sum + 141.42);
               double distEdge = Math.sqrt(Math.pow((double)y, 2.0) + Math.pow(distTop, 2.0));
               final double saturationFactor = distEdge / ((double)(sum / 6) + 141.42);
               final double white = this.falloff * 255.0;
               this.redChannel = (float)((double)this.redComponent * saturationFactor + white);
               if (this.redChannel > 255.0F) {
                  this.redChannel = 255.0F;
               } else if (this.redChannel < 0.0F) {
                  this.redChannel = 0.0F;
               }

               this.greenChannel = (float)((double)this.greenComponent * saturationFactor + white);
               if (this.greenChannel > 255.0F) {
                  this.greenChannel = 255.0F;
               } else if (this.greenChannel < 0.0F) {
                  this.greenChannel = 0.0F;
               }

               this.blueChannel = (float)((double)this.blueComponent * saturationFactor + white);
               if (this.blueChannel > 255.0F) {
                  this.blueChannel = 255.0F;
               } else if (this.blueChannel < 0.0F) {
                  this.blueChannel = 0.0F;
               }

               int blue = (int)this.blueChannel;
               int green = (int)this.greenChannel;
               int red = (int)this.redChannel;
               int color = -16777216 + (red << 16) + (green << 8) + blue;
               this.bitmap.setPixel(y, x, color);
            }
         }

         HueColorPicker.previewBitmap = Bitmap.createScaledBitmap(this.bitmap, (int)((double)this.activity.screen.size / 2.5), this.activity.screen.size / 2, false);
         canvas.drawBitmap(HueColorPicker.previewBitmap, 0.0F, 0.0F, (Paint)null);
         canvas.drawCircle(((HueColorPicker)this.owner).markerX, ((HueColorPicker)this.owner).markerY, 13.0F, this.strokePaint);
         return;
      default:
         // Default branch repeats the gradient but stores the scaled bitmap on the dialog instance
         // rather than in a static field.
         this.bitmap = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
         this.bitmap.setHasAlpha(true);

         // Shade the base color, lighter toward the top-left corner
         for(int y = 0; y < 100; ++y) {
            for(int x = 0; x < 150; ++x) {
               double distLeft = (double)(99 - y);
               if (distLeft < 0.0D) {
                  distLeft = 0.0D;
               }
               double distTop = (double)(149 - x);
               if (distTop < 0.0D) {
                  distTop = 0.0D;
               }

               double distCorner = Math.sqrt(Math.pow(distLeft, 2.0D) + Math.pow(distTop, 2.0D));
               int sum = y + x;
               this.falloff = distCorner / ((double)sum + 141.42D);
               double distEdge = Math.sqrt(Math.pow((double)y, 2.0D) + Math.pow(distTop, 2.0D));
               final double saturationFactor = distEdge / ((double)(sum / 6) + 141.42D);
               final double white = this.falloff * 255.0D;
               this.redChannel = (float)((double)this.redComponent * saturationFactor + white);
               if (this.redChannel > 255.0F) {
                  this.redChannel = 255.0F;
               } else if (this.redChannel < 0.0F) {
                  this.redChannel = 0.0F;
               }

               this.greenChannel = (float)((double)this.greenComponent * saturationFactor + white);
               if (this.greenChannel > 255.0F) {
                  this.greenChannel = 255.0F;
               } else if (this.greenChannel < 0.0F) {
                  this.greenChannel = 0.0F;
               }

               this.blueChannel = (float)((double)this.blueComponent * saturationFactor + white);
               if (this.blueChannel > 255.0F) {
                  this.blueChannel = 255.0F;
               } else if (this.blueChannel < 0.0F) {
                  this.blueChannel = 0.0F;
               }

               int blue = (int)this.blueChannel;
               int green = (int)this.greenChannel;
               int red = (int)this.redChannel;
               int color = -16777216 + (red << 16) + (green << 8) + blue;
               this.bitmap.setPixel(y, x, color);
            }
         }

         Bitmap scaled = Bitmap.createScaledBitmap(this.bitmap, (int)((double)this.activity.screen.size / 2.5D), this.activity.screen.size / 2, false);
         ((ColorPickerDialog) this.owner).swatchBitmap = scaled;
         canvas.drawBitmap(scaled, 0.0F, 0.0F, (Paint)null);
         // Marker position comes from the dialog's lastValueA and lastValueB.
         canvas.drawCircle(((ColorPickerDialog) this.owner).lastValueA, ((ColorPickerDialog) this.owner).lastValueB, 13.0F, this.strokePaint);
         return;
      }
   }

   /**
    * All branches report the same size as the scaled bitmap, so the bitmap fills the view; the
    * measure specs are ignored.
    */
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int pw;
      int ph;
      switch(this.kind) {
      case 0:
         pw = (int)((double)this.activity.screen.size / 2.5D);
         ph = this.activity.screen.size / 2;
         this.setMeasuredDimension(pw, ph);
         return;
      case 1:
         pw = (int)((double)this.activity.screen.size / 2.5D);
         ph = this.activity.screen.size / 2;
         this.setMeasuredDimension(pw, ph);
         return;
      default:
         pw = (int)((double)this.activity.screen.size / 2.5D);
         ph = this.activity.screen.size / 2;
         this.setMeasuredDimension(pw, ph);
         return;
      }
   }
}
