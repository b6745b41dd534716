/*
 * Runs a dialog that edits a multi-stop gradient and applies it to the paths currently selected in
 * gameact.vj. MultiGradientView holds the working colors and stops in fixed arrays, where a -1
 * stop ends the used entries. It lets the user pick and drag markers, and on each redraw it
 * publishes the arrays to vjVars.gradient, while MuestraColor shows the selected stop's color. Add
 * and remove edit those arrays, and preview hides the dialog and enters a preview state. Cancel
 * puts back each selected path's saved gradient or color; OK records the saved fills as one undo
 * entry, then writes the new gradient to each selected path and its subtract paths.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import pop.bezier.fountainpen.utils.SafeToast;

public class GradientDialog extends Dialog {

	
	/**
	 * Activity whose vj object holds the path list, editor state and undo object that every
	 * handler here reads and changes.
	 */
	private GameActivity gameact;
	/**
	 * Checked means non-linear: every place that reads or sets this switch stores the inverse as
	 * bIsLinearGradient.
	 */
	Switch switchTypeGradient;
	
	final int I_START = 0;
	final int I_END = 1;
	
	/**
	 * Swatch showing the color of the selected stop; the add button copies its color into the new
	 * stop.
	 */
	MuestraColor muestraEnd;
	/**
	 * Created in onCreate; the OK handler reads its aColors and aStops directly, so they must hold
	 * the final edit when OK is pressed.
	 */
	MultiGradientView multGradientView;

	public GradientDialog(Context context, GameActivity gameact) {
		super(context);
		
		// A transparent window background leaves only the inflated layout visible, without the
		// default dialog frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		this.gameact = gameact;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.gradientdialog);
		LinearLayout customLayout = (LinearLayout)findViewById( R.id.customdialoglayout );
		
		Button btPreview = (Button) findViewById(R.id.preview);
        btPreview.setOnClickListener(new View.OnClickListener() {
	    	@Override 
	    	public void onClick(View v) {	    
	    		// hide keeps this Dialog and its views alive, so the edited arrays survive and the
	    		// same dialog can be shown again after the preview, unlike the dismiss calls in
	    		// cancel and OK.
	    		hide();
	    		// gradient preview state
	    		gameact.vj.vjVars.state = VistaJuego.STATE_SET_GRADIENT3;
	    	}
	    });
		
		Button btCancel = (Button) findViewById(R.id.cancelbutton);
        btCancel.setOnClickListener(new View.OnClickListener() {
	    	@Override 
	    	public void onClick(View v) {
	    		dismiss();
	    		// back to the color selected state
	    		gameact.vj.vjVars.state = VistaJuego.STATE_SELECT_MULT;
				// aPathsDataIndex maps each of the iContPaths ordered positions i to an index j in
				// aPathsData; only paths with isSelected set are touched.
				for (int i = 0; i < gameact.vj.vjVars.iContPaths; i++){
					int j = gameact.vj.vjVars.aPathsDataIndex.get(i);					
					if (gameact.vj.vjVars.aPathsData.get(j).isSelected){
						
						// The backup flag tells what the path had before editing: its saved
						// Gradient object is put back as is, otherwise its saved fill color, and
						// each subtract path gets the same restore so it keeps matching its
						// parent.
						if (gameact.vj.vjVars.aPathsData.get(j).bIsGradientBackUp){
								
							gameact.vj.vjVars.aPathsData.get(j).gradient = gameact.vj.vjVars.aPathsData.get(j).gradientBackUp;
							gameact.vj.vjVars.aPathsData.get(j).bIsGradient = true;
							if (gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract != null){
								for (int k = 0; k < gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.size(); k++){
									gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).bIsGradient = true;
									gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).gradient = gameact.vj.vjVars.aPathsData.get(j).gradientBackUp;
								}
							}
						}else{
							gameact.vj.vjVars.aPathsData.get(j).setColorFill(gameact.vj.vjVars.aPathsData.get(j).colorBackUp);
							gameact.vj.vjVars.aPathsData.get(j).bIsGradient = false;
							if (gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract != null){
								for (int k = 0; k < gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.size(); k++){
									gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).bIsGradient = false;
									gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).setColorFill(gameact.vj.vjVars.aPathsData.get(j).colorBackUp);
								}
							}							
						}
					}
				}
				
				// Panels are refreshed and unlocked only after every selected path is restored, so
				// they show the restored fills.
				gameact.vj.checkPanelsGroup();
				gameact.gaVars.bLockPanels = false;
				
				gameact.vj.checkPanelDerecho();
				gameact.showPanelInferior();
				gameact.showPanelIzquierdo();
	    	}
	    });
		Button btOK = (Button) findViewById(R.id.okbutton);

        btOK.setOnClickListener(new View.OnClickListener() {
	    	@Override 
	    	public void onClick(View v) {
	    		dismiss();
	    		// Collects one Step per selected path; the whole set goes to the undo object as a
	    		// single entry.
	    		StackUndoInsert stChanges = new StackUndoInsert();	    		
	    		for (int i = 0; i < gameact.vj.vjVars.iContPaths; i++){
					int j = gameact.vj.vjVars.aPathsDataIndex.get(i);					
					if (gameact.vj.vjVars.aPathsData.get(j).isSelected){
						Step stStep = new Step();
						// gradient change step
						stStep.idStep = Step.ID_CHANGE_FILL;
						// indexPath stores the ordered position i, not the aPathsData index j.
						stStep.indexPath = i;
						// The step records the fill from before the dialog opened, taken from the
						// backups, so undoing brings back that gradient or color rather than the
						// new one.
						stStep.bIsGradient = gameact.vj.vjVars.aPathsData.get(j).bIsGradientBackUp;
						if (stStep.bIsGradient){
							stStep.bIsLinearGradient = gameact.vj.vjVars.aPathsData.get(j).gradientBackUp.bIsLinearGradient;
							stStep.colors = gameact.vj.vjVars.aPathsData.get(j).gradientBackUp.colors;
							stStep.stops =  gameact.vj.vjVars.aPathsData.get(j).gradientBackUp.stops;
							stStep.pStartGradient.x = gameact.vj.vjVars.aPathsData.get(j).gradientBackUp.pointStartGradient.x;
							stStep.pStartGradient.y = gameact.vj.vjVars.aPathsData.get(j).gradientBackUp.pointStartGradient.y;
							stStep.pEndGradient.x = gameact.vj.vjVars.aPathsData.get(j).gradientBackUp.pointEndGradient.x;
							stStep.pEndGradient.y = gameact.vj.vjVars.aPathsData.get(j).gradientBackUp.pointEndGradient.y;
						}else{
							stStep.iColor = gameact.vj.vjVars.aPathsData.get(j).colorBackUp;							
						}
						stChanges.addStep(stStep);
						
					
						// From here on the path becomes a gradient even if it had a plain color; a
						// missing Gradient object is created before its fields are set.
						gameact.vj.vjVars.aPathsData.get(j).bIsGradient = true;
						if (gameact.vj.vjVars.aPathsData.get(j).gradient == null)
							gameact.vj.vjVars.aPathsData.get(j).gradient = new Gradient();
						
						// The switch state at the moment OK is pressed decides the type, read
						// through gameact.vj.gradientDialog.
						gameact.vj.vjVars.aPathsData.get(j).gradient.bIsLinearGradient = !gameact.vj.gradientDialog.switchTypeGradient.isChecked();
						// Colors and stops are assigned by reference: every selected path and its
						// subtract paths share the same arrays with the dialog and with each other.
						// Each path gets its own copy of both points, shared with its subtract paths.
						gameact.vj.vjVars.aPathsData.get(j).gradient.colors = gameact.vj.gradientDialog.multGradientView.aColors;
						gameact.vj.vjVars.aPathsData.get(j).gradient.stops = gameact.vj.gradientDialog.multGradientView.aStops;						
						gameact.vj.vjVars.aPathsData.get(j).gradient.pointStartGradient = new Point(gameact.vj.vjVars.gradient.pointStartGradient.x, gameact.vj.vjVars.gradient.pointStartGradient.y);
						gameact.vj.vjVars.aPathsData.get(j).gradient.pointEndGradient = new Point(gameact.vj.vjVars.gradient.pointEndGradient.x, gameact.vj.vjVars.gradient.pointEndGradient.y);
						
						// A subtract path with no Gradient gets a new one first, then copies the
						// parent's type, colors, stops and point objects so it renders the same
						// gradient.
						if (gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract != null){
							
							for (int k = 0; k < gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.size(); k++){
								gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).bIsGradient = true;	
								if (gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).gradient == null)
									gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).gradient = new Gradient();
								
								gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).gradient.colors = gameact.vj.gradientDialog.multGradientView.aColors;
								gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).gradient.stops = gameact.vj.gradientDialog.multGradientView.aStops;						
								gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).gradient.pointStartGradient = gameact.vj.vjVars.aPathsData.get(j).gradient.pointStartGradient;
								gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).gradient.pointEndGradient = gameact.vj.vjVars.aPathsData.get(j).gradient.pointEndGradient;
								gameact.vj.vjVars.aPathsData.get(j).aPathsSubstract.get(k).gradient.bIsLinearGradient = gameact.vj.vjVars.aPathsData.get(j).gradient.bIsLinearGradient;								
							}
						}
					
					}
					gameact.vj.changedStaticContent();					
				}
	    		
	    		// Pushing nothing when no path was selected keeps an empty entry out of the undo
	    		// history.
	    		if (stChanges.aSteps.size() > 0){
	    			gameact.vj.undoObj.insertIsu(stChanges);
	    		}
				
	    		// back to the color selected state
				gameact.vj.vjVars.state = VistaJuego.STATE_SELECT_MULT;				
				gameact.gaVars.bLockPanels = false;
				gameact.vj.checkPanelDerecho();
				gameact.showPanelInferior();
				gameact.showPanelIzquierdo();
				gameact.vj.checkPanelsGroup();
			}
	    });
        
        Button buttonAdd = (Button) findViewById(R.id.addcolorbutton);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
	    	@Override 
	    	public void onClick(View v) {
	    		
	    		int iLength = 0;
	    		
	    		// Counts used stops: the arrays are filled from index 0 and end at the first -1,
	    		// so iLength is the stop count, e.g. stops {0, 100, -1, ...} give 2.
	    		for (int i=0; i < multGradientView.aStops.length; i++){
	    			
	    			if (multGradientView.aStops[i] != -1){
	    				
	    				iLength++;    				
	    			}else{	
	    				
	    				break;
	    			}
	    		}  		
	    		
	    		// Ten is the cap; with all ten slots in use the loop ends without a break and
	    		// iLength is 10, so the writes below never go past the last slot.
	    		if (iLength == 10){	    			
	    			
	    			SafeToast.makeText(gameact, "No more than 10 colors allowed", Toast.LENGTH_LONG );
	    			return;
	    		}
	    		    		
	    		// The new stop goes into the first free slot at the middle of the bar, takes the
	    		// swatch color and becomes selected; reorderColors then sorts it into place and
	    		// moves iSelected with it, e.g. stops {0, 100} become {0, 50, 100} with iSelected
	    		// 1.
	    		multGradientView.aStops[iLength] = 50f;	    		
	    		multGradientView.aColors[iLength] = muestraEnd.getColor();
	    		multGradientView.iSelected = iLength;	    		
				multGradientView.reorderColors();				
	    		multGradientView.invalidate();	    		
	    		muestraEnd.invalidate();
			}
	    });
        
        Button buttonRemove = (Button) findViewById(R.id.removecolor);
        buttonRemove.setOnClickListener(new View.OnClickListener() {
	    	@Override 
	    	public void onClick(View v) {
				
	    		int iLength = 0;
	    		
	    		for (int i=0; i < multGradientView.aStops.length; i++){
	    			
	    			if (multGradientView.aStops[i] != -1){
	    				
	    				iLength++;    				
	    			}else{	
	    				
	    				break;
	    			}
	    		} 	
	    		
	    		// At least two stops are kept, so a removal always leaves a gradient with two or
	    		// more colors.
	    		if (iLength == 2){	    			
	    			
	    			SafeToast.makeText(gameact, "No less than 2 colors allowed", Toast.LENGTH_LONG );
	    			return;
	    		}
	    		
	    		// Fresh ten-slot arrays start as -1 stops and -2 colors, so the slot freed by the
	    		// removal becomes an unused end marker.
	    		float [] aStopsTmp = {-1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f};
	    		int [] aColorsTmp = {-2,-2,-2,-2,-2,-2,-2,-2,-2,-2};  		
	    		
	    		int iGetFrom = 0;
	    		for (int i=0; i < multGradientView.aStops.length; i++){
	    			
	    			// Copies every slot but the selected one, shifting the rest down; e.g. stops
	    			// {0, 50, 100, -1, ...} with iSelected 1 give {0, 100, -1, ...}.
	    			if (i != multGradientView.iSelected){	    				
	    				
	    				aStopsTmp[iGetFrom] = multGradientView.aStops [i];
	    				aColorsTmp[iGetFrom] = multGradientView.aColors [i];
	    				iGetFrom++;
	    			}
	    		}
	    		
	    		multGradientView.aStops = aStopsTmp;
	    		multGradientView.aColors = aColorsTmp;
	    		// Selection moves to the previous stop, or stays at 0, so it still points at a
	    		// used slot; in the example above it becomes 0.
	    		if (multGradientView.iSelected > 0)
	    			multGradientView.iSelected--;
	    		
	    		multGradientView.invalidate();	
	    		muestraEnd.setColor(multGradientView.aColors[multGradientView.iSelected]);
	    		muestraEnd.invalidate();
			
			}
	    });
        
        // multgradient view
        multGradientView = new MultiGradientView (gameact, gameact, gameact.vj.vjVars.gradient.colors, gameact.vj.vjVars.gradient.stops);
        
        // end color
        muestraEnd = new MuestraColor(gameact, gameact, Color.BLACK);
        
        // The gradient view was built on the arrays of vjVars.gradient, so it starts from the
        // editor's current gradient; both custom views are placed into their layout containers
        // here.
        LinearLayout containerColorEnd = (LinearLayout)findViewById(R.id.containerMuestraEnd);
        LinearLayout containerGradient = (LinearLayout)findViewById(R.id.containerMultigradientView);
        
        containerColorEnd.addView(muestraEnd);
        containerGradient.addView(multGradientView);
        
        muestraEnd.setOnClickListener(new View.OnClickListener() {
      	  public void onClick(View v) {     		    	  
    		  // Opens a color picker seeded with the swatch color and given the index of the
    		  // selected stop.
    		  new CPDialogGradient(gameact, gameact, muestraEnd.getColor(), multGradientView.iSelected).show();    		    		  	    		 
      	  }
      	}); 
		
        switchTypeGradient = (Switch)findViewById(R.id.switchTypeGradient);
        // The switch starts unchecked, then takes the type of each selected path in turn, so the
        // last selected path in the order decides; each selected path must already have a Gradient
        // object here.
        switchTypeGradient.setChecked(false);
        for (int i = 0; i < gameact.vj.vjVars.iContPaths; i++){
			int j = gameact.vj.vjVars.aPathsDataIndex.get(i);					
			if (gameact.vj.vjVars.aPathsData.get(j).isSelected){
				switchTypeGradient.setChecked(!gameact.vj.vjVars.aPathsData.get(j).gradient.bIsLinearGradient);
			}
        }
        // Set after the initial setChecked calls so those calls do not reach the listener; each
        // toggle writes the type to all selected paths and to vjVars.gradient at once, so a
        // preview already shows it.
        switchTypeGradient.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	for (int i = 0; i < gameact.vj.vjVars.iContPaths; i++){
					int j = gameact.vj.vjVars.aPathsDataIndex.get(i);					
					if (gameact.vj.vjVars.aPathsData.get(j).isSelected){
						gameact.vj.vjVars.aPathsData.get(j).gradient.bIsLinearGradient = !isChecked;
						gameact.vj.vjVars.gradient.bIsLinearGradient = !isChecked;
					}
	            }
            }
        });
        
        // The swatch starts with the first stop's color, matching the initial iSelected of 0.
        muestraEnd.setColor(gameact.vj.vjVars.gradient.colors[0]);
        
	}
	
	
	/**
	 * Plain view that paints a square in its current paint color, positioned and sized from
	 * gameact.gaVars.width.
	 */
	public class MuestraColor extends View
	{			
		private Paint mPaint;
		GameActivity gameact;
		int iAlpha = 255;
		int iRed = 0;
		int iGreen = 0;
		int iBlue = 0;
		
		int R = 0;
		int G = 0;
		int B = 0;
		
		  
		MuestraColor(Context c, GameActivity gameact, int iColor) {
		    		    		    
		    super(c);
		    this.gameact = gameact;		    		   
		   		    
		    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);		    
		    mPaint.setStyle(Paint.Style.FILL);		    
		    mPaint.setStrokeWidth(48);		    
		    mPaint.setColor(iColor);
		    
		    R = Color.red(iColor);
		    G = Color.green(iColor);
		    B = Color.blue(iColor);
		    		    
		        
		}
		
		public void setColor(int color){
			mPaint.setColor(color);
		}
		
		public int getColor(){
			return mPaint.getColor();
		}
		
		@Override 
		protected void onDraw(Canvas canvas){
			 
		    // A 100 by 100 square with its left edge at width/15 and centred on y = width/8, using
		    // integer division; e.g. width 1080 gives x 72 to 172 and y 85 to 185.
		    canvas.drawRect( gameact.gaVars.width/15, gameact.gaVars.width/8 - 50, gameact.gaVars.width/15 + 100, gameact.gaVars.width/8 + 50, mPaint );		    
		}  
		
		@Override 
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
			// Size is width/7.5 + 100 by width/4, e.g. 244 by 270 for width 1080, so the square
			// drawn above fits inside.
			setMeasuredDimension((int)((double)gameact.gaVars.width/7.5) + 100, gameact.gaVars.width/4);
	    }
				
	}
	
	
	/**
	 * Bar editor for up to ten color stops in the 0 to 100 range: markers sit in a row above the
	 * bar at x = stop * 4.5, and the bar spans x 25 to 475, so a marker's centre at stop * 4.5 +
	 * 25 lines up with its place on the bar.
	 */
	public class MultiGradientView extends View {
		
		/**
		 * Parallel arrays: aColors[i] is the color at aStops[i]; the used stops come first and a
		 * -1 stop ends them.
		 */
		int [] aColors;
		float [] aStops;
		
		/**
		 * Index of the marker changed by dragging, by the swatch and by the add and remove
		 * buttons.
		 */
		int iSelected = 0;
		GameActivity gameact;
		
		private Paint mPaint;
		
		Paint paintFondo, paintGradient, paintMarker, paintBlue;		
		
		MultiGradientView(Context context, GameActivity gameact, int [] aColors, float [] aStops) {
			super(context);
			
			this.gameact = gameact;
			// The arrays passed in are kept, not copied, until reorderColors or the remove button
			// replaces them with new ones.
			this.aColors = aColors;
			this.aStops = aStops;			
			
			paintFondo = new Paint();
			paintFondo.setColor(Color.rgb(89, 88, 89));

			paintGradient = new Paint();
			paintGradient.setColor(Color.rgb(0, 0, 0));
			// This shader ends at x 575, but onDraw replaces it with one ending at 475 before each
			// draw.
			paintGradient.setShader(new LinearGradient(25f, 175f, 575f, 175f, gameact.vj.dibujarObj.getColorsFromArray(aColors), gameact.vj.dibujarObj.getStopsFromArray(aStops),
					Shader.TileMode.MIRROR));
			
			paintMarker = new Paint();
			paintMarker.setColor(Color.rgb(200, 200, 200));
			
			paintBlue = new Paint();
			paintBlue.setStyle(Paint.Style.STROKE);
			paintBlue.setStrokeWidth(3);
			paintBlue.setColor(Color.rgb(50, 50, 255));
			
			this.setOnTouchListener(new View.OnTouchListener() {					
					@Override
					public boolean onTouch(View v, MotionEvent event) {						
						// The handler always returns true, consuming the down event so later move
						// events keep arriving.
						return doTouchEvent(event);
					}
				});
		}
		
		private boolean doTouchEvent(MotionEvent event) {
			int action = event.getAction();
			float eventX = event.getX();
			float eventY = event.getY();
			
			
			switch (action & MotionEvent.ACTION_MASK) {						
			
			case MotionEvent.ACTION_DOWN:
				
				// select the first marker under the touch
				if (eventY > 50 && eventY < 100) {
					// Walks used stops in order and stops at the -1 end marker; the first marker
					// whose 50 px wide box holds eventX wins, so with overlapping markers the
					// lower index is picked.
					for (int i = 0; i < aStops.length; i++){						
						
						if (aStops.length > 0 && aStops[i] != -1f){
						
							// Same box as onDraw draws: stop / 100 * 450 equals stop * 4.5, so
							// e.g. stop 50 spans x 225 to 275.
							if (eventX > (aStops[i]/100f)*450f && eventX < (aStops[i]/100f)*450f + 50f){
								iSelected = i;
								
								muestraEnd.setColor(aColors[iSelected]);
								muestraEnd.invalidate();
								invalidate();
								return true;
							}
						}else{
							break;
						}
						 
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:	
				
				// drag the selected marker along the bar
				if (eventY > 50 && eventY < 100) {
					if (eventX > 25 && eventX < 475) {

						if (iSelected != -1){
							// Inverts the bar mapping: x 250 gives (225 / 450) * 100 = 50; the
							// strict x bounds keep a dragged stop strictly between 0 and 100.
							aStops[iSelected] = (((eventX-25)/450)*100f);
							// Sorting after each move lets a marker be dragged past its neighbours
							// while iSelected keeps following it.
							reorderColors();
							invalidate();
						}
					}
				}
				
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_UP:	
				break;
			default:
				break;
			}	
			return true;
		}
		
		// sorts stops ascending, keeps colors in step and follows the selected stop
		private void reorderColors(){
			
			// Only the leading used stops are sorted; the count is taken before the loop below
			// marks them.
			int iContStops = 0;
			
			for (int i = 0; i < aStops.length; i++){
				
				if (aStops[i] != -1f){
					iContStops++;
				}else{
					break;
				}
			}
			
			float [] aStopsTmp = { -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f};
			int [] aColorsTmp = { -2, -2, -2, -2, -2, -2, -2, -2, -2, -2};
			
			// Selection sort: each round picks the smallest unmarked stop, the lowest index on
			// ties, then marks it 101, above any real stop, so it is never picked again.
			float fMin = 101f;
			int iMinIndex = -1;
			boolean bIsFound = false;
			
			for (int i = 0; i < iContStops; i++){
				
				fMin = 101f;
				for (int j = 0; j < aStops.length; j++){
					
					if (aStops[j] != -1f){
						
						if (aStops[j] < fMin){
							
							fMin = aStops[j];
							iMinIndex = j;
						}
					}else{
						break;
					}
				}
				
				aStops[iMinIndex] = 101f;				
				
				// bIsFound prevents a second remap: once iSelected holds the new index, a later
				// round whose old index equals that value must not move it again. E.g. stops {0,
				// 100, 50} with iSelected 2: rounds pick 0, then 50 (old 2, so iSelected becomes
				// 1), then 100 (old 1, ignored), giving {0, 50, 100} with colors reordered the
				// same way.
				if (iMinIndex == iSelected && iSelected != -1 && !bIsFound){					
					iSelected = i;
					bIsFound = true;
				}
				
				aStopsTmp[i] = fMin;
				aColorsTmp[i] = aColors[iMinIndex];				
			}
			
			// New arrays replace the old ones, which are left holding 101 marks; anything still
			// referring to the old arrays sees the new order only after onDraw publishes it.
			aColors = aColorsTmp;
			aStops = aStopsTmp;
		}
		
			
		@Override
		protected void onDraw(Canvas canvas) {				
			Shader.TileMode mode = Shader.TileMode.MIRROR;		
			// The shader is rebuilt on every draw from the current arrays through dibujarObj's
			// conversion helpers, so added, removed or moved stops show at once.
			paintGradient.setShader(new LinearGradient(25f, 175f, 475f, 175f, gameact.vj.dibujarObj.getColorsFromArray(aColors), gameact.vj.dibujarObj.getStopsFromArray(aStops),
					mode));
			
			// Each redraw publishes the view's current arrays to vjVars.gradient, so that field
			// follows the edits and a later onCreate starts from them.
			gameact.vj.vjVars.gradient.colors = aColors;
			gameact.vj.vjVars.gradient.stops = aStops;
			
			canvas.drawRect(new Rect(0, 0, 500, 300), this.paintFondo);			
			canvas.drawRect(25, 130, 475, 130 + 60, paintGradient);			
				
			for (int i=0; i < aStops.length; i++){
				
				if (aStops[i] != -1f){
				
					Paint mPaint = new Paint();
					mPaint.setColor(aColors[i]);	
					
					// Marker boxes are 50 by 50 in the row from y 50 to 100; the selected one gets
					// a blue outline and a blue line across the bar at its centre, the others grey
					// ones.
					canvas.drawRect(aStops[i] * 4.5f, 50, aStops[i] * 4.5f + 50, 100, mPaint);
					
					if (i == iSelected) {							
						paintBlue.setStyle(Paint.Style.STROKE);
						canvas.drawRect(aStops[i] * 4.5f, 50, aStops[i] * 4.5f + 50, 100, paintBlue);							
						paintBlue.setStyle(Paint.Style.STROKE);
						canvas.drawRect(aStops[i] * 4.5f + 25 - 2, 125, aStops[i] * 4.5f + 25 + 2, 195, paintBlue);							
					} else {
						paintMarker.setStyle(Paint.Style.STROKE);
						canvas.drawRect(aStops[i] * 4.5f, 50, aStops[i] * 4.5f + 50, 100, paintMarker);							
						paintMarker.setStyle(Paint.Style.STROKE);
						canvas.drawRect(aStops[i] * 4.5f + 25 - 2, 125, aStops[i] * 4.5f + 25 + 2, 195, paintMarker);
					}
				}else{
				
					break;
				}
			}
			
		}
		
		@Override 
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
			// Fixed 500 by 200 pixel size; all drawing coordinates in this view are fixed pixels
			// as well.
			setMeasuredDimension(500, 200);	    		   	
	    }
	}
}
