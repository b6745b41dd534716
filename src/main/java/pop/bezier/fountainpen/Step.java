/*
 * Serializable record of one editing action. idStep holds one of the codes declared here, and the
 * other fields carry whatever that action needs: coordinates, path and curve indices, a layer,
 * layer order, stroke and dash settings, and gradient points. The overloaded constructors fill
 * progressively more coordinates, from origin, to first control, to end point, to second control.
 * Anything they do not set keeps its declared default. getDesStep maps a code back to its constant
 * name for printing.
 */
package pop.bezier.fountainpen;

import java.io.Serializable;
import java.util.ArrayList;

public class Step implements Serializable {
	public int[] colors;
	public float[] stops;
	/**
	 * STATE_ codes (0–19 and 32) and ID_ codes (20–31 and 33–44) share one int range, and every
	 * value is distinct across both groups, so idStep alone tells which one a step holds.
	 */
	static final int STATE_INIT = 0;
	static final int STATE_SET1STCTRL = 1;

	static final int STATE_SETFINPATH = 2;
	static final int STATE_SET2ANTY1CTRL = 3;
	static final int STATE_SELECT = 4;
	static final int STATE_SELECT_CURVE = 5;
	static final int STATE_SELECT_DRAG = 6;
	static final int STATE_DRAGGING= 7;
	static final int STATE_SELECT_MOVE= 8;
	static final int STATE_MOVING= 9;
	static final int STATE_INIT_ELLIPSE = 10;
	static final int STATE_END_ELLIPSE = 11;
	static final int STATE_SELECT_ROTATE = 12;
	static final int STATE_DRAG_ROTATE = 13;
	static final int STATE_INIT_RECTANGLE = 14;
	static final int STATE_END_RECTANGLE = 15;
	static final int STATE_SELECT_SCALATE = 16;
	static final int STATE_SCALING = 17;
	static final int STATE_DRAW_SPLINE = 18;
	static final int STATE_SPLINE_DRAWN = 19;


	/**
	 * Action codes start at 20, right after the last STATE_ code, 19.
	 */
	static final int ID_STEP_SAVEBEZIER = 20;
	static final int ID_STEP_REVERSEBEZIER = 21;
	static final int ID_STEP_JOINPATHS = 22;
	static final int ID_REMOVE_PATH = 23;
	static final int ID_BRINGFRONT = 24;
	static final int ID_SENDBACK = 25;
	static final int ID_DUPLICATE = 26;
	static final int ID_REFLECT = 27;
	static final int ID_REORDENALAYERS = 28;
	static final int ID_REMOVE_LAYER = 29;
	static final int ID_ADD_LAYER = 30;
	static final int ID_REORDENA_PATHS = 31;



	/**
	 * This STATE_ code takes 32, the value right after the last ID_ code above, and the ID_
	 * numbering resumes at 33.
	 */
	static final int STATE_END_ROUNDEDRECTANGLE = 32;
	static final int ID_CHANGE_STROKE = 33;
	static final int ID_CHANGE_FILL= 34;
	static final int ID_STEP_INSERTPOINT = 35;
	static final int ID_STEP_DELETEPOINT = 36;
	static final int ID_STEP_SUBSTRACT = 37;
	static final int ID_STEP_EMBOSS= 38;
	static final int ID_STEP_BLUR= 39;
	static final int ID_STEP_CHANGEINDEX= 40;
	static final int ID_STEP_GROUP= 41;
	static final int ID_STEP_UNGROUP= 42;
	static final int ID_STEP_SPLITPATH= 43;
	static final int ID_STEP_SMOOTH= 44;

	/**
	 * A color value for steps that carry a single color; colors and stops above hold arrays.
	 */
	int iColor;
	public int idStep = 0;
	public float porigenX = 0;
	public float porigenY = 0;
	public float pCtrl1X = 0;
	public float pCtrl1Y = 0;
	public float pCtrl2X = 0;
	public float pCtrl2Y = 0;
	public float pFinX = 0;
	public float pFinY = 0;
	/**
	 * Unlike indexPathBeingDrawn, which starts at -1, indexPath defaults to 0, so an unset value
	 * is indistinguishable from the first path.
	 */
	int indexPath = 0;
	int indexPath2 = 0;
	int indexCurve = 0;
	int iPointDragging = 0;
	public int indexPathBeingDrawn = -1;
	public PathData pathData = null;
	public Layer objLayer = null;
	public ArrayList<Integer> aOrderLayers;
	public boolean bHaySeleccion = false;
	public int iStrokeWidth = 0;
	public boolean isDashed = false;
	/**
	 * Dash length and gap both default to 10 and matter only when isDashed is true.
	 */
	public int dashLine = 10;
	public int dashGap = 10;

	/**
	 * Start and end of a gradient; each step gets its own Point objects, and linear is the default
	 * when bIsGradient is set.
	 */
	public Point pStartGradient = new Point();
	public Point pEndGradient = new Point();
	public boolean bIsGradient = false;
	public boolean bIsLinearGradient = true;

	public Step(){

	}

	/**
	 * Full cubic form: origin, first control, second control and end point, plus the index of the
	 * path they belong to.
	 */
	public Step( int idStep, float porigenX, float porigenY, float pCtrl1X, float pCtrl1Y, float pCtrl2X,
							float pCtrl2Y, float pFinX, float pFinY, int indexPath  ){
		super();
		this.idStep = idStep;
		this.indexPath = indexPath;
		this.porigenX = porigenX;
		this.porigenY = porigenY;
		this.pCtrl1X = pCtrl1X;
		this.pCtrl1Y = pCtrl1Y;
		this.pCtrl2X = pCtrl2X;
		this.pCtrl2Y = pCtrl2Y;
		this.pFinX = pFinX;
		this.pFinY = pFinY;
	}

	/**
	 * Three-point form: origin, first control and end; pCtrl2X and pCtrl2Y stay 0.
	 */
	public Step( int idStep, float porigenX, float porigenY, float pCtrl1X, float pCtrl1Y, float pFinX, float pFinY, int indexPath  ){
		super();
		this.idStep = idStep;
		this.indexPath = indexPath;
		this.porigenX = porigenX;
		this.porigenY = porigenY;
		this.pCtrl1X = pCtrl1X;
		this.pCtrl1Y = pCtrl1Y;
		this.pFinX = pFinX;
		this.pFinY = pFinY;
	}

	/**
	 * Two-point form: origin and first control only; the end point stays at 0, 0.
	 */
	public Step( int idStep, float porigenX, float porigenY, float pCtrl1X, float pCtrl1Y, int indexPath  ){
		super();
		this.idStep = idStep;
		this.indexPath = indexPath;
		this.porigenX = porigenX;
		this.porigenY = porigenY;
		this.pCtrl1X = pCtrl1X;
		this.pCtrl1Y = pCtrl1Y;
	}

	public Step( int idStep, float porigenX, float porigenY, int indexPath  ){
		super();
		this.idStep = idStep;
		this.indexPath = indexPath;
		this.porigenX = porigenX;
		this.porigenY = porigenY;
	}

	/**
	 * Records only the action code and path index, for actions that need no coordinates.
	 */
	public Step( int idStep, int indexPath  ){
		super();
		this.idStep = idStep;
		this.indexPath = indexPath;
	}


	/**
	 * The name is looked up from the id argument, not from this step's idStep; any code without a
	 * case returns the string "999".
	 */
	public String getDesStep( int id ){

		switch( id ){
			case Step.STATE_INIT:
				return "STATE_INIT";
			case Step.STATE_SET1STCTRL:
				return "STATE_SET1STCTRL";
			case Step.STATE_SETFINPATH:
				return "STATE_SETFINPATH";
			case Step.STATE_SET2ANTY1CTRL:
				return "STATE_SET2ANTY1CTRL";
			case Step.STATE_SELECT:
				return "STATE_SELECT";
			case Step.STATE_SELECT_CURVE:
				return "STATE_SELECT_CURVE";
			case Step.STATE_SELECT_DRAG:
				return "STATE_SELECT_DRAG";
			case Step.STATE_DRAGGING:
				return "STATE_DRAGGING";
			case Step.STATE_SELECT_MOVE:
				return "STATE_SELECT_MOVE";
			case Step.STATE_MOVING:
				return "STATE_MOVING";
			case Step.STATE_INIT_ELLIPSE:
				return "STATE_INIT_ELLIPSE";
			case Step.STATE_END_ELLIPSE:
				return "STATE_END_ELLIPSE";
			case Step.STATE_SELECT_ROTATE:
				return "STATE_SELECT_ROTATE";
			case Step.STATE_DRAG_ROTATE:
				return "STATE_DRAG_ROTATE";
			case Step.STATE_INIT_RECTANGLE:
				return "STATE_INIT_RECTANGLE";
			case Step.STATE_END_RECTANGLE:
				return "STATE_END_RECTANGLE";
			case Step.STATE_SELECT_SCALATE:
				return "STATE_SELECT_SCALATE";
			case Step.STATE_SCALING:
				return "STATE_SCALING";
			case Step.ID_STEP_GROUP:
				return "ID_STEP_GROUP";
			case Step.ID_STEP_UNGROUP:
				return "ID_STEP_UNGROUP";
			case Step.STATE_DRAW_SPLINE:
				return "STATE_DRAW_SPLINE";
			case Step.STATE_SPLINE_DRAWN:
				return "STATE_SPLINE_DRAWN";
			case Step.ID_STEP_SAVEBEZIER:
				return "ID_STEP_SAVEBEZIER";
			case Step.ID_STEP_REVERSEBEZIER:
				return "ID_STEP_REVERSEBEZIER";
			case Step.ID_STEP_JOINPATHS:
				return "ID_STEP_JOINPATHS";
			case Step.ID_REMOVE_PATH:
				return "ID_REMOVE_PATH";
			case Step.ID_BRINGFRONT:
				return "ID_BRINGFRONT";
			case Step.ID_SENDBACK:
				return "ID_SENDBACK";
			case Step.ID_DUPLICATE:
				return "ID_DUPLICATE";
			case Step.ID_REFLECT:
				return "ID_REFLECT";
			case Step.ID_REORDENALAYERS:
				return "ID_REORDENALAYERS";
			case Step.ID_REMOVE_LAYER:
				return "ID_REMOVE_LAYER";
			case Step.ID_ADD_LAYER:
				return "ID_ADD_LAYER";
			case Step.ID_REORDENA_PATHS:
				return "ID_REORDENA_PATHS";
			case Step.STATE_END_ROUNDEDRECTANGLE:
				return "STATE_END_ROUNDEDRECTANGLE";
			case Step.ID_CHANGE_STROKE:
				return "ID_CHANGE_STROKE";
			case Step.ID_CHANGE_FILL:
				return "ID_CHANGE_FILL";
			case Step.ID_STEP_INSERTPOINT:
				return "ID_STEP_INSERTPOINT";
			case Step.ID_STEP_DELETEPOINT:
				return "ID_STEP_DELETEPOINT";
			case Step.ID_STEP_SUBSTRACT:
				return "ID_STEP_SUBSTRACT";
			case Step.ID_STEP_SPLITPATH:
				return "ID_STEP_SPLITPATH";
			case Step.ID_STEP_EMBOSS:
				return "ID_STEP_EMBOSS";
			case Step.ID_STEP_BLUR:
				return "ID_STEP_BLUR";
			case Step.ID_STEP_CHANGEINDEX:
				return "ID_STEP_CHANGEINDEX";
			default:
				return "999";
		}
	}
}
