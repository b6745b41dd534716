/*
 * Draws a color strip for a picker dialog: the colors drawable, scaled to a twelfth of the
 * activity's screen size wide and half of it tall, with a stroked 30-pixel band marking a position
 * read from the dialog. Each constructor ties the view to one dialog type and records that choice
 * in mode. onDraw uses mode to pick both the cast and the field to read, so mode and dialog must
 * stay paired. An offset of -1 hides the band.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class GuideView extends View
{
	public final Paint strokePaint;
	public final Bitmap scaledBitmap;
	public final GameActivity activity;
	public final Dialog dialog;
	public final int mode;

	public GuideView(HueColorPicker colorPickerDialog, Context activity, GameActivity homeActivity)
	{
		super(activity);
		// Mode 1 means dialog is a HueColorPicker, read through its saturation field in onDraw.
		mode = 1;
		dialog = colorPickerDialog;
		this.activity = homeActivity;
		// Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the band's outline.
		strokePaint = new Paint(1);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(11.0f);
		strokePaint.setColor(Color.parseColor("#CCCCCC"));
		Bitmap tb = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.colors);
		int kw = homeActivity.screen.size;
		// Integer division sets the size, with filtering off: with screen.size 1200 the bitmap is
		// 100 by 600 pixels, matching what onMeasure reports.
		scaledBitmap = Bitmap.createScaledBitmap(tb, kw / 12, kw / 2, false);
	}

	public GuideView(ColorPickerDialog4 colorPickerDialog, Context activity, GameActivity homeActivity)
	{
		super(activity);
		mode = 0;
		dialog = colorPickerDialog;
		this.activity = homeActivity;
		strokePaint = new Paint(1);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(11.0f);
		strokePaint.setColor(Color.parseColor("#CCCCCC"));
		Bitmap tb = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.colors);
		int kw = homeActivity.screen.size;
		this.scaledBitmap = Bitmap.createScaledBitmap(tb, kw / 12, kw / 2, false);
	}

	public GuideView(ColorPickerDialog colorPickerDialog, Context activity, GameActivity homeActivity)
	{
		super(activity);
		mode = 2;
		dialog = colorPickerDialog;
		this.activity = homeActivity;
		strokePaint = new Paint(1);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(11.0f);
		strokePaint.setColor(Color.parseColor("#CCCCCC"));
		Bitmap tb = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.colors);
		int kw = homeActivity.screen.size;
		this.scaledBitmap = Bitmap.createScaledBitmap(tb, kw / 12, kw / 2, false);
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		switch(mode) {
			case 0:
			  canvas.drawBitmap(this.scaledBitmap, 0.0f, 0.0f, null);
				{
					float top = ((ColorPickerDialog4)this.dialog).value;
					if (top != (-1.0f)) {
						// The band spans the full strip width and runs from the offset down 30
						// pixels, so the offset is taken as a pixel position inside the view.
						canvas.drawRect(0.0f, top, this.activity.screen.size / 12, top + 30.0f, this.strokePaint);
					}
				}break;
			case 1:
			  canvas.drawBitmap(this.scaledBitmap, 0.0f, 0.0f, null);
				float top = ((HueColorPicker)this.dialog).saturation;
				if (top != (-1.0f)) {
					canvas.drawRect(0.0f, top, this.activity.screen.size / 12, top + 30.0f, this.strokePaint);
				}break;
				default:
					canvas.drawBitmap(this.scaledBitmap, 0.0f, 0.0f, null);
					float di = ((ColorPickerDialog)this.dialog).lastValueC;
					if (di != (-1.0f)) {
						canvas.drawRect(0.0f, di, this.activity.screen.size / 12, di + 30.0f, this.strokePaint);
					}
		}
	}

	@Override
	public final void onMeasure(int width, int height)
	{
		// Every mode reports the same size and ignores the parent's measure specs, so the view
		// always fits the scaled bitmap exactly.
		switch(mode) {
			case 0:
				setMeasuredDimension(activity.screen.size / 12, activity.screen.size / 2);break;
			case 1:
				setMeasuredDimension(activity.screen.size / 12, activity.screen.size / 2);break;
			default:
				setMeasuredDimension(activity.screen.size / 12, activity.screen.size / 2);
		}
	}
}
