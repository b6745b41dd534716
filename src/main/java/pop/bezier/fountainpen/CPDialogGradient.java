package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import pop.bezier.fountainpen.utils.Utils;

/**
 * First stage of a gradient color stop picker: four 0-255 sliders (alpha, red, green, blue).
 * iSelected is the index of the gradient color being edited. OK writes the result back, and the
 * colorpickerbutton opens the second stage (CP2DialogGradient) with the current color.
 */
public class CPDialogGradient extends Dialog implements View.OnClickListener {

	private GameActivity gameact;
	private int mInitialColor;
	int iSelected;
	/**
	 * The picker's working color lives in cpv, not in mInitialColor.
	 */
	ColorPickerView cpv;

	/**
	 * Shows a 300x150 swatch of the current colour. It listens to the sliders and the OK button.
	 * Unlike ColorPickerDialog, slider moves touch nothing outside this dialog.
	 */
	private class ColorPickerView extends View implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
		private Paint mPaint;
		/**
		 * The channels start from the initial colour. A channel keeps that value until its bar
		 * reports a change.
		 */
		int iAlpha=255;
		int iRed=0;
		int iGreen=0;
		int iBlue=0;
		ColorPickerView(Context c, int color) {
			super(c);
			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(48);
			mPaint.setColor(color);
			iAlpha = Color.alpha(color);
			iRed = Color.red(color);
			iGreen = Color.green(color);
			iBlue = Color.blue(color);
		}
		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawRect(0, 0, 300, 150, mPaint);
		}
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(300, 150);
		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			// The channel comes from the bar's id. These ids must match the ones the bars have in
			// customdialogcolor.
			switch (seekBar.getId()) {
			case R.id.alphabar:
				iAlpha = progress;
				break;
			case R.id.redbar:
				iRed = progress;
				break;
			case R.id.greenbar:
				iGreen = progress;
				break;
			case R.id.bluebar:
				iBlue = progress;
				break;
			}
			mPaint.setARGB(iAlpha, iRed, iGreen, iBlue);

			textRed.setText("Red: "+iRed);
			textGreen.setText("Green: "+iGreen);
			textBlue.setText("Blue: "+iBlue);
			textOpacity.setText("Opacity: "+iAlpha);
			// The hex field shows only red, green and blue. Opacity is not part of it.
			String _red = Utils.getHexValue(iRed);
			String _green = Utils.getHexValue(iGreen);
			String _blue = Utils.getHexValue(iBlue);
			hexValue.setText (_red+_green+_blue, TextView.BufferType.EDITABLE);
			invalidate();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		@Override
		public void onClick(View v) {
			// Stores the color, with its alpha, into the gradient and the preview views, then
			// closes the dialog. The dialog is dismissed only after every target holds it.
			gameact.vj.vjVars.gradient.colors[iSelected] = mPaint.getColor();

			gameact.vj.gradientDialog.muestraEnd.setColor(mPaint.getColor());
			gameact.vj.gradientDialog.muestraEnd.invalidate();

			gameact.vj.gradientDialog.multGradientView.aColors[iSelected] = mPaint.getColor();
			gameact.vj.gradientDialog.multGradientView.invalidate();

			CPDialogGradient.this.dismiss();
		}
	}

	public CPDialogGradient(Context context, GameActivity gameActivity, int initialColor, int selected) {
		super(context);
		// A transparent window background, so only the layout's own background shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		gameact=gameActivity;
		mInitialColor = initialColor;
		iSelected = selected;
	}
	TextView textRed,textGreen,textBlue,textOpacity;
	EditText hexValue;
	LinearLayout idLL;
	Button buttonmenos1, buttonmas1, buttonmenos2, buttonmas2, buttonmenos3, buttonmas3, buttonmenos4, buttonmas4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customdialogcolor);
		LinearLayout ll = findViewById(R.id.customdialoglayout);
		// cpv listens to all four seek bars and the OK button, so it must exist before they are
		// wired.
		cpv = new ColorPickerView(getContext(), mInitialColor);
		SeekBar alpha = findViewById(R.id.alphabar);
		alpha.setOnSeekBarChangeListener(cpv);
		SeekBar red = findViewById(R.id.redbar);
		red.setOnSeekBarChangeListener(cpv);
		SeekBar green = findViewById(R.id.greenbar);
		green.setOnSeekBarChangeListener(cpv);
		SeekBar blue = findViewById(R.id.bluebar);
		blue.setOnSeekBarChangeListener(cpv);
		Button ok = findViewById(R.id.okbutton);
		ok.setOnClickListener(cpv);
		Button colorPickerButton = findViewById(R.id.colorpickerbutton);
		colorPickerButton.setOnClickListener(this);

		cpv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		cpv.setBackgroundColor(Color.WHITE);

		// These must be assigned before the setProgress calls below, because those calls trigger
		// onProgressChanged, which writes into these views.
		textRed = findViewById(R.id.redtext);
		textGreen = findViewById(R.id.greentext);
		textBlue = findViewById(R.id.bluetext);
		textOpacity = findViewById(R.id.opacitytext);
		hexValue = findViewById(R.id.hexadecimalValue);
		idLL = findViewById(R.id.idLL);
		idLL.addView(cpv);
		alpha.setProgress(Color.alpha(mInitialColor));
		red.setProgress(Color.red(mInitialColor));
		green.setProgress(Color.green(mInitialColor));
		blue.setProgress(Color.blue(mInitialColor));

		// Repeats the labels for bars whose value did not change and so did not notify the
		// listener.
		textRed.setText("Red: "+Color.red(mInitialColor));
		textGreen.setText("Green: "+Color.green(mInitialColor));
		textBlue.setText("Blue: "+Color.blue(mInitialColor));
		textOpacity.setText("Opacity: "+Color.alpha(mInitialColor));

		setContentView(ll);
		setTitle("Pick a Color");

		buttonmenos1=(AutoRepeatButton) findViewById(R.id.buttonmenos1);
		buttonmas1=(AutoRepeatButton) findViewById(R.id.buttonmas1);
		// The minus and plus buttons step a channel by one within 0-255. The setProgress call runs
		// the same update path as dragging the bar.
		buttonmenos1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v){
				if (red.getProgress()>0){
					red.setProgress(red.getProgress()-1);
				}
			}
		});
		buttonmas1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v){
				if (red.getProgress()<255){
					red.setProgress(red.getProgress()+1);
				}
			}
		});

		buttonmenos2=(AutoRepeatButton) findViewById(R.id.buttonmenos2);
		buttonmas2=(AutoRepeatButton) findViewById(R.id.buttonmas2);
		buttonmenos2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v){
				if (green.getProgress()>0){
					green.setProgress(green.getProgress()-1);
				}
			}
		});
		buttonmas2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v){
				if (green.getProgress()<255){
					green.setProgress(green.getProgress()+1);
				}
			}
		});

		buttonmenos3=(AutoRepeatButton) findViewById(R.id.buttonmenos3);
		buttonmas3=(AutoRepeatButton) findViewById(R.id.buttonmas3);
		buttonmenos3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v){
				if (blue.getProgress()>0){
					blue.setProgress(blue.getProgress()-1);
				}
			}
		});
		buttonmas3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v){
				if (blue.getProgress()<255){
					blue.setProgress(blue.getProgress()+1);
				}
			}
		});

		// The fourth pair steps the alpha bar.
		buttonmenos4=(AutoRepeatButton) findViewById(R.id.buttonmenos4);
		buttonmas4=(AutoRepeatButton) findViewById(R.id.buttonmas4);
		buttonmenos4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v){
				if (alpha.getProgress()>0){
					alpha.setProgress(alpha.getProgress()-1);
				}
			}
		});
		buttonmas4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v){
				if (alpha.getProgress()<255){
					alpha.setProgress(alpha.getProgress()+1);
				}
			}
		});
	}

	/**
	 * Opens the other picker with the current color and the same stop index, then closes this one.
	 */
	@Override
	public void onClick(View v) {
		new CP2DialogGradient(gameact, gameact, cpv.mPaint.getColor(), iSelected).show();
		this.dismiss();
	}
}
