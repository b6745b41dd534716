/*
 * Edits a fill colour through four 0–255 bars for opacity, red, green and blue, shown live in a
 * 300 by 150 swatch drawn by the inner view. Each bar change updates the swatch paint, the
 * activity's shared fill paint, the fill channel fields of its drawing state, the labels and an
 * RGB hex field. Pressing OK reports the colour to the caller, which also dismisses the dialog. It
 * then swaps the fill button icon and recolours every selected path and every path being drawn,
 * saving their old fills as one undo group. Plus and minus buttons step a bar by one, and a
 * separate button opens a second picker instead.
 */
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

import androidx.core.content.res.ResourcesCompat;

import pop.bezier.fountainpen.utils.Utils;

public class ColorPickerDialog extends Dialog implements View.OnClickListener {
	/**
	 * Caller's listener; onCreate wraps it so that reporting a colour also dismisses the dialog.
	 */
	private OnColorChangedListener mListener;
	private GameActivity gameact;
	/**
	 * Seeds both the inner view's channels and the starting bar positions.
	 */
	private int mInitialColor;
	/**
	 * A single instance listens to all four bars and to the OK button, so the channel fields hold
	 * the one current colour.
	 */
	private class ColorPickerView extends View implements SeekBar.OnSeekBarChangeListener, View.OnClickListener{
		private Paint mPaint;
		private OnColorChangedListener mListener;
		/**
		 * The channels start from the initial colour. A channel keeps that value until its bar
		 * reports a change.
		 */
		int iAlpha=255;
		int iRed=0;
		int iGreen=0;
		int iBlue=0;
		GameActivity gameact;
		ColorPickerView(Context c, GameActivity gameActivity, OnColorChangedListener l, int color) {
			super(c);
			mListener = l;
			gameact=gameActivity;
			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setStrokeWidth(48);
			// Splits the packed colour into channels, e.g. 0x80FF0000 gives alpha 128, red 255,
			// green 0, blue 0.
			iAlpha = Color.alpha(color); iRed = Color.red(color); iGreen = Color.green(color);
			iBlue = Color.blue(color);
			mPaint.setColor(color);					
		}
		@Override
		protected void onDraw(Canvas canvas) {
			// Fixed pixel rectangle, matching the size reported by onMeasure.
			canvas.drawRect(0, 0, 300, 150, mPaint);
		}
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Reports 300 by 150 whatever the measure specs, so the MATCH_PARENT params set in
			// onCreate do not change the measured size.
			setMeasuredDimension(300, 150);
		}
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			// The bar's id picks the channel to replace. An unknown id changes no channel but
			// still repaints with the current values.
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
			// The shared fill paint follows the bars live, before OK is pressed. Closing the
			// dialog without OK leaves it at the last bar values.
			gameact.vj.paintFill.setARGB(iAlpha, iRed, iGreen, iBlue);
			
			// These views are assigned in onCreate before the first setProgress call.
			// Moving those assignments later would dereference null here.
			textRed.setText("Red: "+iRed);
			textGreen.setText("Green: "+iGreen);
			textBlue.setText("Blue: "+iBlue);
			textOpacity.setText("Opacity: "+iAlpha);
			// Mirrors the channels into the drawing state alongside the paint.
			gameact.vj.vjVars.aFill = iAlpha; gameact.vj.vjVars.rFill = iRed; gameact.vj.vjVars.gFill = iGreen;
			gameact.vj.vjVars.bFill = iBlue;
			// The hex field joins the Utils strings for red, green and blue only; opacity is not
			// shown there.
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
			// Reports the colour first; the wrapper dismisses the dialog, but the rest of this
			// method still runs and recolours the paths.
			mListener.colorChanged(mPaint.getColor());
			// A fully transparent fill selects the transparent icon for the fill button.
			if (mPaint.getAlpha()==0){
				gameact.buttonFill.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.filltransp, null));
			}
			else{
				gameact.buttonFill.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.fill, null));					
			}
			
			// Collects one Step per recoloured path, so a single undo restores all of them
			// together.
			StackUndoInsert _isu = new StackUndoInsert();
			// Walks positions 0 to iContPaths-1. aPathsDataIndex maps each position to an index in
			// aPathsData, and the Step records the position i, not the mapped index.
			for (int i = 0; i < gameact.vj.vjVars.iContPaths; i++) {				
				
				int iContPathsNew=gameact.vj.vjVars.aPathsDataIndex.get(i);				
				
				if (gameact.vj.vjVars.aPathsData.get(iContPathsNew).isSelected==true){
					//fUndo-------------------------------------------------------------------------------
					Step st = new Step();
					st.idStep=Step.ID_CHANGE_FILL;
					st.indexPath=i;
					st.bIsGradient=gameact.vj.vjVars.aPathsData.get(iContPathsNew).bIsGradient;
					// A gradient fill saves its type, colours, stops and end points; otherwise
					// only the solid colour is saved. The colours and stops are stored by
					// reference assignment.
					if (st.bIsGradient==true){
						st.bIsLinearGradient=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.bIsLinearGradient;
						st.colors=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.colors;
						st.stops=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.stops;
						st.pStartGradient.x=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.pointStartGradient.x; 
						st.pStartGradient.y=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.pointStartGradient.y; 
						st.pEndGradient.x=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.pointEndGradient.x; 
						st.pEndGradient.y=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.pointEndGradient.y; 
					}
					else{
						st.iColor=gameact.vj.vjVars.aPathsData.get(iContPathsNew).getColorFill();
					}	
					_isu.addStep(st);
					//fUndo-------------------------------------------------------------------------------
					gameact.vj.vjVars.aPathsData.get(iContPathsNew).setColorFill(gameact.vj.paintFill.getColor());
					// Clearing the flag makes the path use the solid colour just set.
					if (gameact.vj.vjVars.aPathsData.get(iContPathsNew).bIsGradient==true){
						gameact.vj.vjVars.aPathsData.get(iContPathsNew).bIsGradient=false;
					}
					
					// Subtracted sub-paths get the same solid fill and lose their gradient, but no
					// Step is recorded for them.
					if (gameact.vj.vjVars.aPathsData.get(iContPathsNew).aPathsSubstract!=null){
						for (int i2 = 0; i2 < gameact.vj.vjVars.aPathsData.get(iContPathsNew).aPathsSubstract.size(); i2++) {
							gameact.vj.vjVars.aPathsData.get(iContPathsNew).aPathsSubstract.get(i2).bIsGradient=false;
							gameact.vj.vjVars.aPathsData.get(iContPathsNew).aPathsSubstract.get(i2).setColorFill(gameact.vj.paintFill.getColor());
						}
					}
				}				
			}	
			// Second pass, same as the first but for paths currently being drawn. A path that is
			// both selected and being drawn is visited by both passes.
			for (int i = 0; i < gameact.vj.vjVars.iContPaths; i++) {				
				
				int iContPathsNew=gameact.vj.vjVars.aPathsDataIndex.get(i);								
				if (gameact.vj.vjVars.aPathsData.get(iContPathsNew).isBeingDrawn==true){
					//fUndo-------------------------------------------------------------------------------
					Step st = new Step();
					st.idStep=Step.ID_CHANGE_FILL;
					st.indexPath=i;
					st.bIsGradient=gameact.vj.vjVars.aPathsData.get(iContPathsNew).bIsGradient;
					if (st.bIsGradient==true){
						st.bIsLinearGradient=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.bIsLinearGradient;
						st.colors=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.colors;
						st.stops=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.stops;
						st.pStartGradient.x=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.pointStartGradient.x; 
						st.pStartGradient.y=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.pointStartGradient.y; 
						st.pEndGradient.x=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.pointEndGradient.x; 
						st.pEndGradient.y=gameact.vj.vjVars.aPathsData.get(iContPathsNew).gradient.pointEndGradient.y; 
					}
					else{
						st.iColor=gameact.vj.vjVars.aPathsData.get(iContPathsNew).getColorFill();
					}	
					_isu.addStep(st);
					//fUndo-------------------------------------------------------------------------------
					gameact.vj.vjVars.aPathsData.get(iContPathsNew).setColorFill(gameact.vj.paintFill.getColor());
					if (gameact.vj.vjVars.aPathsData.get(iContPathsNew).bIsGradient==true){
						gameact.vj.vjVars.aPathsData.get(iContPathsNew).bIsGradient=false;
					}
					
					if (gameact.vj.vjVars.aPathsData.get(iContPathsNew).aPathsSubstract!=null){
						for (int i2 = 0; i2 < gameact.vj.vjVars.aPathsData.get(iContPathsNew).aPathsSubstract.size(); i2++) {
							gameact.vj.vjVars.aPathsData.get(iContPathsNew).aPathsSubstract.get(i2).bIsGradient=false;
							gameact.vj.vjVars.aPathsData.get(iContPathsNew).aPathsSubstract.get(i2).setColorFill(gameact.vj.paintFill.getColor());
						}
					}
				}				
			}
			// Pressing OK with nothing selected or being drawn adds no undo entry.
			if (_isu.aSteps.size()>0){
				gameact.vj.undoObj.insertIsu(_isu);
			}
			// Runs after every OK, even when no path changed.
			gameact.vj.changedStaticContent();
		}	
	}
	public ColorPickerDialog(Context context, GameActivity gameActivity, OnColorChangedListener listener, int initialColor) {
		super(context);
	    // A zero-colour drawable makes the window background fully transparent.
	    getWindow().setBackgroundDrawable(new ColorDrawable(0));
	    gameact=gameActivity;
		mListener = listener;
		mInitialColor = initialColor;		
	}
	/**
	 * Assigned in onCreate and read by the inner view's onProgressChanged.
	 */
	TextView textRed,textGreen,textBlue,textOpacity;
	EditText hexValue;
	LinearLayout idLL;
	Button buttonmenos1, buttonmas1, buttonmenos2, buttonmas2, buttonmenos3, buttonmas3, buttonmenos4, buttonmas4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	    
	    // Wraps the caller's listener so that OK both reports the colour and closes the dialog.
	    OnColorChangedListener l = new OnColorChangedListener() {
			public void colorChanged(int color) {
				mListener.colorChanged(color);
				dismiss();
			}
		};
		setContentView(R.layout.customdialogcolor);
		LinearLayout ll = findViewById(R.id.customdialoglayout);
		// The view's paint and channels start from the initial colour, before any bar is set.
		ColorPickerView cpv = new ColorPickerView(getContext(), gameact, l, mInitialColor);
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
		
		textRed = findViewById(R.id.redtext);
		textGreen = findViewById(R.id.greentext);
		textBlue = findViewById(R.id.bluetext);
		textOpacity = findViewById(R.id.opacitytext);
		hexValue = findViewById(R.id.hexadecimalValue);
	    idLL = findViewById(R.id.idLL);
		idLL.addView(cpv);
		// setProgress triggers onProgressChanged when the value changes, which also rewrites the
		// shared fill paint, the drawing state and the hex field.
		alpha.setProgress(Color.alpha(mInitialColor));
		red.setProgress(Color.red(mInitialColor));
		green.setProgress(Color.green(mInitialColor));
		blue.setProgress(Color.blue(mInitialColor));
		
		// Sets the labels directly in case a bar already held the value and no change callback
		// fired.
		textRed.setText("Red: "+Color.red(mInitialColor));
		textGreen.setText("Green: "+Color.green(mInitialColor));
		textBlue.setText("Blue: "+Color.blue(mInitialColor));
		textOpacity.setText("Opacity: "+Color.alpha(mInitialColor));
    	


        setContentView(ll);
        setTitle("Pick a Color");
        
        // The cast requires these layout views to be AutoRepeatButton; each pair steps one bar by
        // one.
        buttonmenos1=(AutoRepeatButton) findViewById(R.id.buttonmenos1);
        buttonmas1=(AutoRepeatButton) findViewById(R.id.buttonmas1);
        buttonmenos1.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick (View v){
	        	// The 0 lower guard and the 255 upper guard in the partner button keep steps
	        	// inside the channel range.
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
        
        // Second pair steps the green bar.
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
        
        // Third pair steps the blue bar.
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
        
        // Fourth pair steps the opacity bar.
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
	 * Receives the chosen colour as a packed ARGB int.
	 */
	public interface OnColorChangedListener {
		void colorChanged(int color);
	}
	@Override
	public void onClick(View v) {
		// Starts the second picker from the shared fill paint's current colour, passing the
		// activity for its first four arguments, then closes this dialog.
		ColorPicker2Dialog cpd2 = new ColorPicker2Dialog(gameact, gameact, gameact, gameact.vj.paintFill.getColor());
		cpd2.show();
		this.dismiss();
	}
}
