/*
 * Editor view for cubic Bezier paths. Touches become a cursor in document coordinates through
 * drawMatrix, and the integer vjVars.state decides what a tap or a dialog answer means. Edits land
 * in two stores kept side by side: vjVars.aPathsData, which holds the curves, style and regions of
 * each path, and aPaths, which holds the drawable MyPath for the same slot. Drawing order lives
 * only in vjVars.aPathsDataIndex, whose first vjVars.iContPaths entries map UI positions (0 at the
 * bottom) to storage slots. New paths take slot vjVars.iContPathsBg++, and removed ones leave a
 * null slot. Edits record Step objects in a StackUndoInsert, pass it to undoObj.insertIsu, and
 * finish by rebuilding derived data (regions, bounds, end points) and raising the redraw flags.
 */
package pop.bezier.fountainpen;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import java.io.File;
import java.util.ArrayList;

import pop.bezier.fountainpen.utils.AtlLog;
import pop.bezier.fountainpen.utils.BitmapDataObject;
import pop.bezier.fountainpen.utils.MyPath;

/**
 * Drawing view for Bezier paths, driven by the integer state held in vjVars.state. This part
 * handles the dialog that asks whether two paths should be joined. Every branch records its edits
 * as steps in a StackUndoInsert and hands that to undoObj, so one confirmation can be undone as
 * one unit.
 *
 * Drawing view that keeps the editor state in vjVars, holds one paint per kind of stroke or
 * marker, and routes touches through scale, move, tap and rotation detectors.
 *
 * Canvas view holding the paths; vjVars.aPathsDataIndex maps each drawing-order slot (0 = bottom)
 * to an entry of vjVars.aPathsData, so order changes move index entries, not path objects.
 *
 * Image view that edits bezier paths and receives gesture callbacks as a
 * GestureDetector.OnGestureListener.
 *
 * Image view holding the editable paths. The UI order comes from vjVars.aPathsDataIndex, which
 * maps a position to the storage index used by both vjVars.aPathsData and aPaths.
 */
public class VistaJuego extends AppCompatImageView
        implements
            GestureDetector.OnGestureListener
{
    public static final long serialVersionUID = 42L;

    /**
     * Values of vjVars.state. States 0 to 3 are the pen steps: start point, first control, end
     * point and second control. Many methods test prevState != STATE_INIT && prevState < 4 to ask
     * whether the state just left was pen step 1, 2 or 3. The numbers do not follow the order of
     * the declarations (rotation states are 12 and 13, the gradient states 24 to 26), so always
     * compare against the names.
     */
    protected static final int STATE_INIT = 0;
    protected static final int STATE_SET1STCTRL = 1;
    protected static final int STATE_SETFINPATH = 2;
    protected static final int STATE_SET2ANTY1CTRL = 3;
    final static int STATE_SELECT = 4;
    final static int STATE_SELECT_CURVE = 5;
    final static int STATE_DRAGGING = 7;
    final static int STATE_SELECT_MOVE = 8;
    final static int STATE_MOVING = 9;
    final static int STATE_INIT_ELLIPSE = 10;
    final static int STATE_END_ELLIPSE = 11;
    final static int STATE_INIT_RECTANGLE = 14;
    final static int STATE_END_RECTANGLE = 15;
    final static int STATE_CUENTAGOTAS = 20;
    final static int STATE_SELECT_SCALATE = 16;
    final static int STATE_SCALING = 17;
    final static int STATE_DRAW_SPLINE = 18;
    final static int STATE_SPLINE_DRAWN = 19;
    final static int STATE_SELECT_MULT = 21;
    final static int STATE_SELECT_RECT = 22;
    final static int STATE_SELECT_RECT_END = 23;
    final static int STATE_SELECT_ROTATE = 12;
    final static int STATE_DRAG_ROTATE = 13;
    final static int STATE_INIT_ROUNDEDRECTANGLE = 27;
    final static int STATE_END_ROUNDEDRECTANGLE = 28;
    final static int STATE_INSERT_POINT_SELECTPATH = 29;
    final static int STATE_INSERT_POINT_SELECTCURVE = 30;
    final static int STATE_INSERT_POINT_INSERT = 31;
    final static int STATE_SET_ROTATIONCENTER = 32;
    final static int STATE_SPLINE_DRAWN2 = 33;

    /**
     * Which of a curve's four points vjVars.iPointToDrag and Step.iPointDragging address, as
     * selectPointDrag reads them: PD_ORIGEN is pointX1/Y1, PD_CTRL1 is ctrlPointX1/Y1, PD_CTRL2 is
     * ctrlPointX2/Y2 and PD_FIN is pointX2/Y2.
     */
    final static int PD_ORIGEN = 0;
    final static int PD_CTRL1 = 1;
    final static int PD_CTRL2 = 2;
    final static int PD_FIN = 3;
    /**
     * Gradient-editing states. In any of them, doTouchEvent lets a touch grab the gradient's start
     * or end point, and checkPanelsGroup leaves the panels untouched.
     */
    final static int STATE_SET_GRADIENT = 24;
    final static int STATE_SET_GRADIENT2 = 25;
    final static int STATE_SET_GRADIENT3 = 26;

    /**
     * Editor state read and written all through this class: path stores and the index map, cursor
     * and pointer positions, state and prevState, zoom, group editing, and the scratch arrays used
     * for curve splitting.
     */
    public VjVars vjVars = new VjVars();

    /**
     * Set from the document size in the constructor, not from the view's measured size. Zoom
     * buttons pivot on half of these, and checkPanelsGroup swaps them in landscape.
     */
    int screenwidth = 0;
    int screenheight = 0;

    Paint paintPointsGrad = new Paint();
    Matrix mat = new Matrix();

    Canvas c = new Canvas();

    public GameActivity gameActParent = null;//GameActivity that is the parent Activity of a VistaJuego instance

    Paint paintText = new Paint();
    /**
     * paint and paint2 carry the current stroke color and width; paintFill and paintFill2 carry
     * the current fill. saveBezierCurve copies paint and paintFill into each new PathData, and the
     * join dialog reloads all four from the path being continued.
     */
    Paint paint = new Paint();
    Paint paint2 = new Paint();
    Paint paintFill = new Paint();
    Paint paintFill2 = new Paint();
    Paint paintFillGradient = new Paint();
    Paint paintDash = new Paint();
    Paint paintDashFill = new Paint();
    Paint paintPoint = new Paint();
    Paint paintPointFill = new Paint();

    /**
     * Helpers built in the constructor. Continu and Undo receive this view, and continu() and
     * undo() only forward to them.
     */
    Continu continuObj;

    Undo undoObj;

    ArrayList<Float> aCostPointRemoval;

    /**
     * Per-anchor spline arrays. reProcessAngles, reProcessAngles2 and reProcessAngles3 read
     * anglesSpline2 and lNormal at the same indices as vjVars.anchorPoints, so both must hold
     * values for the current spline before those run.
     */
    double[] angleChange;
    double[] anglesSpline;
    double[] anglesSpline2;

    Point[] derivada;
    Point[] lNormal;

    Dibujar dibujarObj;

    GradientDialog gradientDialog;

    MyPath pathDashLine = new MyPath();

    /**
     * aPaths holds the drawable path for each aPathsData slot. vjVars.aPathsDataIndex maps draw
     * position to slot.
     *
     * Indexed in parallel with vjVars.aPathsData, so the same pathx selects both.
     *
     * Indexed by data index (the value read from vjVars.aPathsDataIndex), not by drawing order, as
     * the set and get calls in substractPath show.
     *
     * Indexed by storage index, not by UI position.
     */
    ArrayList<MyPath> aPaths = new ArrayList<>();

    /**
     * Filled by duplicate() with detached copies of the selected paths; null until duplicate()
     * first runs.
     *
     * These are the paths that paste() duplicates. Their group ids are renumbered in place on each
     * paste.
     */
    ArrayList<PathData> aPathsDataCopy = null;

    Rect rectBoundsCanvas;

    Bitmap bmpObjetivo;
    Bitmap bmPuntero;
    Bitmap bmPunteroElliRect;   // Punteros del ratón según estado
    Bitmap bmPunteroSelectRect;
    Bitmap bmPunteroSelectMult;
    Bitmap bmPunteroVacio;
    Bitmap bmPunteroPluma;
    Bitmap bmPunteroMove;
    Bitmap bmPunteroRotate;
    Bitmap bmPunteroScale;
    Bitmap bmPunteroCuentagotas;
    Bitmap bmPunteroInsertPoint;

    Bitmap bitmapFill = null;

    Matrix dynamicMatrix;

    MyPath tempPath = null;

    Bitmap bitmappuntero = null;

    /**
     * Maps document coordinates to the screen. Zoom, pan and rotation gestures are composed into
     * it, doTouchEvent inverts it for every touch, and the background view vjBack receives the
     * same matrix.
     */
    Matrix drawMatrix = new Matrix();//for zooming

    UtilPaths utilPaths = null;//objeto que tiene cálculos geométricos y lógica útil de los paths de VistaJuego

    AtlLog atlLog = null;

    Paint paintMedidas = new Paint();
    Paint paintPuntoCierre = new Paint();
    Paint paintPuntoActivo = new Paint();
    Paint paintDashSelection = new Paint();

    /**
     * Undo stack under construction during pen drawing and the join dialog. The dialog handlers
     * add steps to it and then insert it; deletePath and the multi-path join branches replace it
     * with a fresh stack.
     */
    StackUndoInsert isu;
    /**
     * Stack for a point drag begun in selectPointDrag. It is inserted into undoObj as soon as its
     * first step exists.
     */
    StackUndoInsert isuDragging;



    // Canvas Static element and data
    public Canvas canvasStatic = new Canvas();    // Static elements
    Bitmap bitmapStatic = null;

    // Canvas dynamic element and data
    Canvas canvasDynamic = new Canvas();    // Dynamic elements
    Bitmap bitmapDynamic = null;

    // Dynamic Stuff
    MyPath pathDragging = null;
    MyPath pathDashDragging = null;
    Paint paintFillDragging = null;
    Paint paintDragging = null;

    /**
     * Scratch path rebuilt by pointInRegion on every call.
     */
    Path pathTempSplines = new Path();

    double[] slope;
    double[] slopeChange;
    double[] area;


    /**
     * Join-paths dialog. Both buttons handled by dialogClickListener dismiss it after acting.
     */
    DialogJoinPaths cdd;


    //-------------------------------------------------
    //
    // Dialog buttons
    //
    //-------------------------------------------------
	/*
	 * Define la funcionalidad de los botones
	 */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Handles the join dialog. Yes acts according to vjVars.state. In STATE_INIT the new
            // stroke continues an existing path. In STATE_SETFINPATH the curve just finished is
            // merged with the path it ended on. In the move, multi-select, drag and curve-select
            // states, two existing paths are merged. The merge branches use joinPaths to append
            // the second path's curves to the first, and removePath to drop the second.
            switch (v.getId()) {
                case R.id.btn_yes:

                    // A stroke is starting on an end of path Currenti, so it continues that path
                    // instead of creating a new one.
                    if (vjVars.state == STATE_INIT) {

                        // Storage slot of the touched path. Its stroke color, width and fill are
                        // copied back into the paints so the continuation matches the existing
                        // path.
                        int indexpath =
                                vjVars.aPathsDataIndex.get(vjVars.Currenti);

                        // When bFin is false, the path is reversed before drawing resumes.
                        // saveBezierCurve appends after the last curve's end, so the reversal
                        // makes the new curves grow from the other end of the stored path. The
                        // reversal is recorded as its own step so undo can turn the path back.
                        if(!vjVars.bFin) {

                            reversePath(vjVars.Currenti);

                            // Save in stack (reverse path step)
                            isu.addStep(Step.ID_STEP_REVERSEBEZIER, vjVars.Currenti);

                            // indexPathBeingDrawn = Currenti makes saveBezierCurve compute index =
                            // Currenti + 1 and test path index - 1, which is this path. Clearing
                            // bNoSavedFirstBezier tells the end-point branch that a curve already
                            // exists.
                            vjVars.indexPathBeingDrawn = vjVars.Currenti;

                            vjVars.bNoSavedFirstBezier = false;

                            paint.setColor(
                                    vjVars.aPathsData.get(indexpath).getColorStroke());
                            paint2.setColor(
                                    vjVars.aPathsData.get(indexpath).getColorStroke());

                            paint.setStrokeWidth(
                                    vjVars.aPathsData.get(indexpath).getStrokewidth());
                            paint2.setStrokeWidth(
                                    vjVars.aPathsData.get(indexpath).getStrokewidth());

                            paintFill.setColor(
                                    vjVars.aPathsData.get(indexpath).getColorFill());
                            paintFill2.setColor(
                                    vjVars.aPathsData.get(indexpath).getColorFill());
                            vjVars.aPathsData.get(indexpath).isBeingDrawn = true;
                            // The loaded colors and width are reported to the activity so its
                            // stroke and fill controls show the continued path's style.
                            gameActParent.colorChanged(paintFill.getColor());
                            gameActParent.colorChangedStroke(
                                    paint.getColor(), (int) paint.getStrokeWidth());


                        }else{

                            // With bFin true the path keeps its direction and no reverse step is
                            // recorded. The paint loading below is the same as in the branch
                            // above.
                            vjVars.indexPathBeingDrawn = vjVars.Currenti;

                            vjVars.bNoSavedFirstBezier = false;

                            paint.setColor(
                                    vjVars.aPathsData.get(indexpath).getColorStroke());
                            paint2.setColor(
                                    vjVars.aPathsData.get(indexpath).getColorStroke());

                            paint.setStrokeWidth(
                                    vjVars.aPathsData.get(indexpath).getStrokewidth());
                            paint2.setStrokeWidth(
                                    vjVars.aPathsData.get(indexpath).getStrokewidth());

                            paintFill.setColor(
                                    vjVars.aPathsData.get(indexpath).getColorFill());
                            paintFill2.setColor(
                                    vjVars.aPathsData.get(indexpath).getColorFill());

                            vjVars.aPathsData.get(indexpath).isBeingDrawn = true;

                            gameActParent.colorChanged(paintFill.getColor());
                            gameActParent.colorChangedStroke(
                                    paint.getColor(), (int) paint.getStrokeWidth());

                        }

                        // prevState is set to STATE_SET2ANTY1CTRL rather than to the state really
                        // left. The state-change methods test prevState != STATE_INIT && prevState
                        // < 4 when deciding whether a path in progress needs its end point stored.
                        vjVars.prevState = STATE_SET2ANTY1CTRL;

                        // Save Undo Info
                        undoObj.insertIsu(isu);
                        // --

                        // Move to next state
                        vjVars.state = STATE_SET1STCTRL;

                    } else if (vjVars.state == STATE_SETFINPATH) {

                        // The end point of a curve has landed on an end of path Currenti. The path
                        // being drawn is at position CurrentITemp - 1. The final curve is saved,
                        // Currenti's curves are appended to it, and Currenti is removed, leaving
                        // one path whose join curve is selected.
                        if (!vjVars.bFin) {

                            // Si vino del estado STATE_SET1STCTRL
                            if (vjVars.bNoSavedFirstBezier) {
                                // bNoSavedFirstBezier set means no curve of this stroke is stored
                                // yet, so the saveBezierCurve call below creates the path.
                                // CurrentITemp is advanced so that CurrentITemp - 1 names it, and
                                // indexPathBeingDrawn follows when a path is being tracked.
                                vjVars.CurrentITemp++;

                                if (vjVars.indexPathBeingDrawn != -1)
                                    vjVars.indexPathBeingDrawn = vjVars.CurrentITemp-1;
                            }

                            // The end point is taken from the cursor at the moment of the answer.
                            vjVars.pFinX = vjVars.cursorX;
                            vjVars.pFinY = vjVars.cursorY;

                            // Add step to stack (end point step)
                            isu.addStep(Step.STATE_SETFINPATH,
                                    vjVars.porigenX,
                                    vjVars.porigenY,
                                    vjVars.pCtrl1X,
                                    vjVars.pCtrl1Y,
                                    vjVars.pFinX,
                                    vjVars.pFinY,
                                    vjVars.indexPathBeingDrawn
                            );

                            // The second control copies the first, so the closing curve is stored
                            // with both controls at pCtrl1.
                            vjVars.pCtrl2X = vjVars.pCtrl1X;
                            vjVars.pCtrl2Y = vjVars.pCtrl1Y;

                            // Save bezier. because a change has been made
                            saveBezierCurve(isu);

                            // Positions are turned into storage slots before joinPaths and
                            // removePath shift the index list. indexPathLeft stays valid
                            // afterwards because storage slots never move.
                            int indexPathLeft =
                                    vjVars.aPathsDataIndex.get(vjVars.CurrentITemp-1);

                            int indexPathRight =
                                    vjVars.aPathsDataIndex.get(vjVars.Currenti);

                            // The merged path's recorded end becomes Currenti's end, because
                            // Currenti's curves are appended after this path's last curve.
                            vjVars.aPathsData.get(indexPathLeft).pFinPath =
                                    vjVars.aPathsData.get(indexPathRight).pFinPath;

                            // The curve just saved is the left path's last curve before the join,
                            // so its number is kept to select it afterwards. Example: left had 2
                            // curves; after the save contCurves is 3 and indexOfJoin is 2.
                            int indexOfJoin =
                                    vjVars.aPathsData.get(indexPathLeft).contCurves -1;

                            joinPaths(vjVars.CurrentITemp-1, vjVars.Currenti,
                                    isu
                            );

                            // Remove the path that was joined
                            removePath(vjVars.Currenti);

                            // removePath shifted every position above Currenti down by one. When
                            // Currenti lay below the left path, CurrentITemp and
                            // indexPathBeingDrawn are lowered to keep naming it. Example: left at
                            // position 4 (CurrentITemp 5) and Currenti 2; after the removal left
                            // is at 3, so CurrentITemp becomes 4.
                            if(vjVars.Currenti < vjVars.CurrentITemp-1) {
                                vjVars.CurrentITemp--;

                                if (vjVars.indexPathBeingDrawn != -1)
                                    vjVars.indexPathBeingDrawn = vjVars.CurrentITemp-1;

                            }


                            // Save previous state
                            vjVars.prevState = vjVars.state;

                            // Move to select state
                            vjVars.state = STATE_SELECT_CURVE;

                            invalidate();

                            // The merged path is left in curve-selection mode with the join curve
                            // as its selected region, which matches the STATE_SELECT_CURVE set
                            // above.
                            vjVars.aPathsData.get(indexPathLeft).isSelected = true;
                            vjVars.aPathsData.get(indexPathLeft).hasRegionSelected = true;
                            vjVars.aPathsData.get(indexPathLeft).regionSelected = indexOfJoin;
                            vjVars.indexToDo = indexOfJoin;
                            vjVars.aPathsData.get(indexPathLeft).isBeingDrawn = true;

                            // --
                            undoObj.insertIsu(isu);

                        } else {

                            // Si vino del estado STATE_SET1STCTRL
                            if (vjVars.bNoSavedFirstBezier) {
                                // bFin true branch. The steps match the branch above, except that
                                // Currenti is reversed after the final curve is saved and before
                                // the join, and the reversal is recorded on isu. Currenti's curves
                                // are therefore appended in reversed order.
                                vjVars.CurrentITemp++;

                                if (vjVars.indexPathBeingDrawn != -1)
                                    vjVars.indexPathBeingDrawn = vjVars.CurrentITemp-1;
                            }

                            vjVars.pFinX = vjVars.cursorX;
                            vjVars.pFinY = vjVars.cursorY;

                            isu.addStep(Step.STATE_SETFINPATH,
                                    vjVars.porigenX,
                                    vjVars.porigenY,
                                    vjVars.pCtrl1X,
                                    vjVars.pCtrl1Y,
                                    vjVars.pFinX,
                                    vjVars.pFinY,
                                    vjVars.indexPathBeingDrawn
                            );

                            vjVars.pCtrl2X = vjVars.pCtrl1X;
                            vjVars.pCtrl2Y = vjVars.pCtrl1Y;

                            // Save bezier. because a change has been made
                            saveBezierCurve(isu);

                            // Reversing Currenti also swaps its pInicioPath and pFinPath, so the
                            // pFinPath copied below is its end after reversal.
                            reversePath(vjVars.Currenti);
                            isu.addStep(
                                    21, vjVars.Currenti);

                            int indexPathLeft =
                                    vjVars.aPathsDataIndex.get(vjVars.CurrentITemp-1);
                            int indexPathRight =
                                    vjVars.aPathsDataIndex.get(vjVars.Currenti);

                            vjVars.aPathsData.get(indexPathLeft).pFinPath =
                                    vjVars.aPathsData.get(indexPathRight).pFinPath;

                            int indexOfJoin =
                                    vjVars.aPathsData.get(indexPathLeft).contCurves -1;

                            joinPaths(vjVars.CurrentITemp-1, vjVars.Currenti,
                                    isu
                            );

                            // Remove the path that was joined
                            removePath(vjVars.Currenti);

                            if(vjVars.Currenti < vjVars.CurrentITemp-1) {
                                vjVars.CurrentITemp--;

                                if (vjVars.indexPathBeingDrawn != -1)
                                    vjVars.indexPathBeingDrawn = vjVars.CurrentITemp-1;
                            }


                            // Save previous state
                            vjVars.prevState = vjVars.state;

                            // Move to select state
                            vjVars.state = STATE_SELECT_CURVE;

                            invalidate();

                            vjVars.aPathsData.get(indexPathLeft).isSelected = true;
                            vjVars.aPathsData.get(indexPathLeft).hasRegionSelected = true;
                            vjVars.aPathsData.get(indexPathLeft).regionSelected = indexOfJoin;
                            vjVars.indexToDo = indexOfJoin;
                            vjVars.aPathsData.get(indexPathLeft).isBeingDrawn = true;

                            // --
                            undoObj.insertIsu(isu);

                        }
                    } else if ((vjVars.state == STATE_MOVING) ||
                            (vjVars.state == STATE_SELECT_MULT)) {

                        // Merge of two existing paths after a move or a multi-selection. A fresh
                        // stack collects only this merge's steps.
                        isu = new StackUndoInsert();

                        // joinPaths appends CurrentITemp's curves after Currenti's. bFinPath2 and
                        // bFin decide which of the two paths is reversed first, so the touching
                        // ends meet where the append expects them. Each reversal is recorded
                        // before the join step so undo can replay them in reverse.
                        if (vjVars.bFinPath2) {
                            reversePath(vjVars.CurrentITemp);

                            isu.addStep(
                                    21,
                                    vjVars.CurrentITemp);
                        }

                        if (!vjVars.bFin) {
                            reversePath(vjVars.Currenti);

                            isu.addStep(
                                    21,
                                    vjVars.Currenti);
                        }

                        // Currenti keeps the merged curves and CurrentITemp is removed. Currenti
                        // is not adjusted after removePath because nothing here reads it again.
                        joinPaths(vjVars.Currenti, vjVars.CurrentITemp,
                                isu
                        );

                        // Remove the path that was joined
                        removePath(vjVars.CurrentITemp);
                        // Update the static canvas and bitmap
                        changedStaticContent();

                        // --
                        undoObj.insertIsu(isu);

                    } else if ((vjVars.state == STATE_DRAGGING) ||
                            (vjVars.state == STATE_SELECT_CURVE)) {

                        // Same merge as the branch above, reached from the drag or curve-selection
                        // state.
                        isu = new StackUndoInsert();

                        if (vjVars.bFinPath2) {
                            reversePath(vjVars.CurrentITemp);

                            isu.addStep(
                                    21,
                                    vjVars.CurrentITemp);
                        }

                        if (!vjVars.bFin) {
                            reversePath(vjVars.Currenti);

                            isu.addStep(
                                    21,
                                    vjVars.Currenti);
                        }

                        joinPaths(vjVars.Currenti, vjVars.CurrentITemp,
                                isu
                        );

                        // Remove the path that was joined
                        removePath(vjVars.CurrentITemp);
                        // Update the static canvas and bitmap
                        changedStaticContent();

                        // --
                        undoObj.insertIsu(isu);


                    }

                    // The dialog is dismissed whatever the state, including when no branch
                    // matched.
                    cdd.dismiss();
                    break;
                case R.id.btn_no:

                    // No in STATE_INIT: the stroke starts a separate path even though it began on
                    // another path's end.
                    if(vjVars.state == STATE_INIT) {

                        // The pending stack is rebuilt with only its first step, and that step's
                        // origin x, together with vjVars.porigenX, moves 0.1 to the right.
                        // saveBezierCurve continues a path only when the new start equals the
                        // previous end exactly, so the offset keeps the strokes apart. Example: an
                        // origin x of 120.0 becomes 120.1.
                        Step istep = isu.getStep(0);

                        istep.porigenX += 0.1f;

                        vjVars.porigenX += 0.1f;

                        isu.aSteps = new ArrayList<>();
                        isu.numberSteps = 0;

                        // set the first point (origin step)
                        isu.addStep(Step.STATE_INIT,
                                istep.porigenX,
                                istep.porigenY,
                                istep.indexPath
                        );

                        vjVars.prevState = STATE_INIT;

                        undoObj.insertIsu(isu);

                        // Moves to next state
                        vjVars.state = STATE_SET1STCTRL;

                        // bNewPath makes the next saveBezierCurve skip its continuation branch and
                        // create a path, shifting the origin x by another 0.1.
                        vjVars.bNewPath = true;


                    } else if(vjVars.state == STATE_SETFINPATH) {

                        // No in STATE_SETFINPATH: the curve ends at the cursor without merging. If
                        // a first curve is already stored and the state left was not
                        // STATE_SET1STCTRL, the origin is reloaded from the end of the last curve
                        // of path CurrentITemp - 1, and the first control from pFutureCtrl1. The
                        // step recorded below therefore starts where that path stops.
                        if ((vjVars.prevState != STATE_SET1STCTRL) &&
                                !vjVars.bNoSavedFirstBezier) {

                            // With CurrentITemp at 0 there is no path below to continue from, so
                            // the reload is skipped.
                            if( (vjVars.CurrentITemp > 0) ) {
                                // Recupera el último path de bezier para continuarlo
                                int indexPathRecup =
                                        vjVars.aPathsDataIndex.get(vjVars.CurrentITemp-1);

                                // A path with no curves leaves the current origin unchanged.
                                if(vjVars.aPathsData.get(indexPathRecup).contCurves > 0) {

                                    vjVars.porigenX = vjVars.aPathsData.get(indexPathRecup).aBezierCurves.get(
                                            vjVars.aPathsData.get(indexPathRecup).contCurves - 1
                                    ).getPointX2();

                                    vjVars.porigenY = vjVars.aPathsData.get(indexPathRecup).aBezierCurves.get(
                                            vjVars.aPathsData.get(indexPathRecup).contCurves - 1
                                    ).getPointY2();
                                }

                                vjVars.pCtrl1X = vjVars.pFutureCtrl1X;
                                vjVars.pCtrl1Y = vjVars.pFutureCtrl1Y;

                            }

                        }

                        vjVars.bUndoFirstBezier = false;


                        vjVars.pFinX = vjVars.cursorX;
                        vjVars.pFinY = vjVars.cursorY;

                        // Add step to stack (end point step)
                        isu.addStep(Step.STATE_SETFINPATH,
                                vjVars.porigenX,
                                vjVars.porigenY,
                                vjVars.pCtrl1X,
                                vjVars.pCtrl1Y,
                                vjVars.pFinX,
                                vjVars.pFinY,
                                vjVars.indexPathBeingDrawn
                        );

                        // --
                        undoObj.insertIsu(isu);

                        // Moves to next state
                        vjVars.prevState = STATE_SETFINPATH;
                        // The next input expected is the second control of this curve, as in
                        // ordinary pen drawing.
                        vjVars.state = STATE_SET2ANTY1CTRL;

                    }

                    cdd.dismiss();
                    break;
            }
        }

    };


    private ScaleGestureDetector scaleDetector;
    private GestureDetector moveDetector;
    private GestureDetector tapDetector;
    RotationGestureDetector mRotationDetector;

    /**
     * Builds the view for a document of docWidth by docHeight. It reads the plumavectorsvg shared
     * preferences, sets up paints and pointer bitmaps, and routes every touch to doTouchEvent.
     * gaParent.gaVars must already hold anchoBoton, width and height, because they are read here.
     */
    public VistaJuego(int docWidth, int docHeight, GameActivity gaParent, int fase, int vidas) {
        super(gaParent);

        this.vjVars.docWidth = docWidth;
        this.vjVars.docHeight = docHeight;
        this.vjVars.fase = fase;
        this.vjVars.vidas = vidas;

        // The helpers are created before the preferences are read. Continu and Undo receive this
        // view; UtilPaths and AtlLog receive the activity.
        continuObj = new Continu(this);
        dibujarObj = new Dibujar();
        undoObj = new Undo(this);

        this.gameActParent = gaParent;
        utilPaths = new UtilPaths(this.gameActParent);
        atlLog = new AtlLog(this.gameActParent);

        //obtengo las preferencias
        gameActParent.getApplicationContext();
        SharedPreferences settings = gameActParent.getSharedPreferences("plumavectorsvg", Context.MODE_PRIVATE);

        // Flags are stored as the strings S and N. Any value other than N turns relative mouse
        // mode on, and a missing key counts as S.
        String sMouseRel = settings.getString("mouserel", "S");
        if (sMouseRel.equals("N") == true) {
            vjVars.bMouseRel = false;
        } else {
            vjVars.bMouseRel = true;
        }

        this.vjVars.bButtonsPointer = false;

        // Alignment help defaults to off and direct draw to on. As above, only N turns a flag off.
        String sAlignHelp = settings.getString("alignhelp", "N");
        if (sAlignHelp.equals("N") == true) {
            this.vjVars.bAlignHelp = false;
        } else {
            this.vjVars.bAlignHelp = true;
        }
        String sDirectDraw = settings.getString("directdraw", "S");
        if (sDirectDraw.equals("N") == true) {
            this.vjVars.bDirectDraw = false;
        } else {
            this.vjVars.bDirectDraw = true;
        }

        this.vjVars.bLockRotation = settings.getBoolean("lockrotation", false);


        // The starting cursor is the document centre, with the halves swapped in landscape.
        // Example: a 1000 by 600 document gives (500, 300) in portrait and (300, 500) in
        // landscape, using integer halves.
        screenwidth = docWidth;
        screenheight = docHeight;
        int currentOrientation = this.getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            vjVars.cursorX = screenwidth / 2;
            vjVars.cursorY = screenheight / 2;
        } else {
            vjVars.cursorX = screenheight / 2;
            vjVars.cursorY = screenwidth / 2;
        }
        vjVars.cursorXpuntero = vjVars.cursorX;
        vjVars.cursorYpuntero = vjVars.cursorY;


        // The closing-point marker width is a sixth of the activity's button width.
        // setStrokeWidthPuntosDragging rescales it with the zoom later.
        vjVars.varSWPuntoCierre = this.gameActParent.gaVars.anchoBoton / 6.0;

        paintPuntoCierre.setARGB(255, 25, 200, 248);
        paintPuntoCierre.setStrokeWidth((float)(vjVars.varSWPuntoCierre ));

        paintPuntoActivo.setARGB(255, 25, 200, 248);
        paintPuntoActivo.setStrokeWidth(4);
        paintPuntoActivo.setStyle(Style.STROKE);

        paintDashSelection.setARGB(255, 25, 175, 200);
        paintDashSelection.setStyle(Style.STROKE);
        paintDashSelection.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        paintDashSelection.setStrokeWidth(2);

        paint.setStyle(Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);// 0 significa de 1px, really
        paint.setAlpha(255);
        paint.setAntiAlias(true); //aliasing

        // vjVars holds the stroke components and width matching paint: opaque black, width 2.
        vjVars.aStroke = 255;
        vjVars.rStroke = 0;
        vjVars.gStroke = 0;
        vjVars.bStroke = 0;
        vjVars.widthStroke = 2;

        paint2.setStyle(Style.STROKE);
        paint2.setColor(Color.BLACK);
        paint2.setStrokeWidth(2);// 0 significa de 1px, really
        paint2.setAlpha(255);
        paint2.setAntiAlias(true); //aliasing

        paintMedidas.setStyle(Style.FILL_AND_STROKE);
        paintMedidas.setColor(Color.LTGRAY);
        paintMedidas.setStrokeWidth(2);// 0 significa de 1px, really
        paintMedidas.setAlpha(255);
        paintMedidas.setAntiAlias(true); //aliasing
        paintMedidas.setTextSize(25);

        paintFill.setStyle(Style.FILL);
        paintFill.setColor(Color.WHITE);
        paintFill.setAlpha(0);
        paintFill.setAntiAlias(true); //aliasing

        // The fill starts as white at alpha 0, which is fully transparent and matches paintFill.
        vjVars.aFill = 0;
        vjVars.rFill = 255;
        vjVars.gFill = 255;
        vjVars.bFill = 255;

        paintPointsGrad.setStyle(Style.FILL);
        paintPointsGrad.setColor(Color.YELLOW);
        paintPointsGrad.setAlpha(255);
        paintPointsGrad.setAntiAlias(true); //aliasing


        paintFill2.setStyle(Style.FILL);
        paintFill2.setAntiAlias(true); //aliasing

        paintFillGradient.setStyle(Style.FILL);
        paintFillGradient.setAntiAlias(true); //aliasing

        paintText = new Paint();
        paintText.setColor(Color.BLACK);
        paintText.setStrokeWidth(3);// 0 significa de 1px, really
        paintText.setTextSize(20);
        paintText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        paintDash.setARGB(255, 25, 200, 248);
        paintDash.setStyle(Style.STROKE);
        paintDash.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        paintDash.setStrokeWidth(2);// 0 significa de 1px, really

        paintPoint.setARGB(255, 0, 0, 0);
        paintPoint.setStyle(Style.STROKE);
        paintPoint.setStrokeWidth(1);         // 0 significa de 1px, really

        paintPointFill.setARGB(170, 25, 200, 248);
        paintPointFill.setStyle(Style.FILL);

        paintDashFill.setARGB(30, 25, 200, 248);
        paintDashFill.setStyle(Style.FILL);

        // The zoom pivot starts at the document centre.
        vjVars.pivotZoomPoint = new Point();
        vjVars.pivotZoomPoint.setX(screenwidth / 2.0f);
        vjVars.pivotZoomPoint.setY(screenheight / 2.0f);

        //cargo los punteros desde res
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Pointer images for the tools, decoded once here. bmPuntero uses the punterovacio
        // drawable and bmPunteroElliRect uses the plain puntero drawable.
        bmPuntero = BitmapFactory.decodeResource(getResources(), R.drawable.punterovacio, options);
        bmPunteroElliRect = BitmapFactory.decodeResource(getResources(), R.drawable.puntero, options);
        bmPunteroSelectMult = BitmapFactory.decodeResource(getResources(), R.drawable.punteroselmult, options);
        bmPunteroSelectRect = BitmapFactory.decodeResource(getResources(), R.drawable.punteroselrect, options);
        bmPunteroVacio = BitmapFactory.decodeResource(getResources(), R.drawable.empty, options);
        bmPunteroPluma = BitmapFactory.decodeResource(getResources(), R.drawable.punteropluma2, options);
        bmPunteroMove = BitmapFactory.decodeResource(getResources(), R.drawable.punteromove, options);
        bmPunteroRotate = BitmapFactory.decodeResource(getResources(), R.drawable.rotatecursor, options);
        bmPunteroScale = BitmapFactory.decodeResource(getResources(), R.drawable.scalecursor, options);

        bmPunteroCuentagotas = BitmapFactory.decodeResource(getResources(), R.drawable.dropperpointer, options);
        bmPunteroInsertPoint = BitmapFactory.decodeResource(getResources(), R.drawable.insertpointpointer, options);


        //el desplazamiento depende de la menor dimension de la pantalla
        int desplaz = gameActParent.gaVars.width;
        // The cursor offset from the finger depends on the smaller screen side: 80 below 720,
        // otherwise a ninth of that side. Example: a 1080 by 1920 screen gives 1080 / 9 = 120.
        if (gameActParent.gaVars.height < desplaz) {
            desplaz = gameActParent.gaVars.height;
        }
        if (desplaz < 720)  //hdpi = 480, xhdpi=720, xxhdpi=1080
        {
            vjVars.CTE_DESPLAZAMIENTO = 80;
        } else {
            vjVars.CTE_DESPLAZAMIENTO = desplaz / 9;
        }

        // Turning the offset preference off zeroes the base offset and both current components.
        // setDesPointer copies the base value later, so the offset stays zero.
        String s = settings.getString("checkDesplazamientoCursor", "S");
        if (s.equals("N")) {
            vjVars.CTE_DESPLAZAMIENTO = 0;
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y = 0;
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_X = 0;
        }


        // Every touch goes through doTouchEvent, and its return value tells the platform whether
        // the rest of the gesture is wanted.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return doTouchEvent(event);
            }
        });

        // The scale and move detectors have their own listeners. The tap detector uses this view
        // as its GestureDetector.OnGestureListener, so onDown, onSingleTapUp, onScroll and onFling
        // below decide what it reports to doTouchEvent.
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        moveDetector = new GestureDetector(this.gameActParent, new MoveListener());
        tapDetector = new GestureDetector(this.gameActParent, this);

        // Rotation detector. doTouchEvent feeds it only while vjVars.bLockRotation is false.
        mRotationDetector = new RotationGestureDetector(this.gameActParent);
    }

    /******************************************************************************/
    public void invalidateCall() {

        // Redraw is suppressed while a single curve is selected (STATE_SELECT_CURVE). Code that
        // must redraw in that state calls invalidate directly, as deletePoint and insertPoint do.
        if (this.vjVars.state != STATE_SELECT_CURVE) {
            invalidate();
        }
    }
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    public void deletePoint(int indexSelection) {

        // Removes the point chosen by vjVars.indexToDrag and vjVars.iPointToDrag from the path at
        // UI position indexSelection. It drops curve indexToDrag and, when an anchor is removed,
        // stitches the neighbouring curve across the gap. It then selects a nearby curve, rebuilds
        // regions, drawable path and bounds, and pushes one undo step holding a snapshot taken
        // before the change.
        ArrayList<BezierCurve> aBezierCurves = new ArrayList<>();

        int indexPath = this.vjVars.aPathsDataIndex.get(indexSelection);

        // Snapshot for undo, made through the PathData copy constructor before any curve is
        // touched.
        PathData pathDataAntes = new PathData(this.vjVars.aPathsData.get(indexPath));

        int regionsTotales = this.vjVars.aPathsData.get(indexPath).getNumberRegions();
        int indexPointEliminar = this.vjVars.indexToDrag;
        int iPointToDrag = this.vjVars.iPointToDrag;

        for (int i = 0; i < regionsTotales; i++) {
            if (i == indexPointEliminar) {
                // Removing a curve's start (PD_ORIGEN): the previous kept curve takes the removed
                // curve's end and second control, so the gap closes. Example: curves c0, c1, c2
                // with c1's start removed give [c0 now ending at c1's end, c2]. For curve 0
                // nothing is stitched.
                if (iPointToDrag == PD_ORIGEN) {
                    if (i > 0) {
                        //le meto a esta el puntoB de la eliminada
                        aBezierCurves.get(i - 1).setPointX2(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getPointX2());
                        aBezierCurves.get(i - 1).setPointY2(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getPointY2());
                        aBezierCurves.get(i - 1).setCtrlPointX2(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getCtrlPointX2());
                        aBezierCurves.get(i - 1).setCtrlPointY2(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getCtrlPointY2());
                    }
                } else if (iPointToDrag == PD_FIN) {
                    // Removing a curve's end (PD_FIN): the next curve, still in the old list,
                    // takes the removed curve's start and first control before the loop copies it,
                    // so it reaches back to where the removed curve began. The last curve has no
                    // follower and is simply dropped.
                    if (i < regionsTotales - 1) {
                        //le meto a esta el puntoA de la eliminada
                        this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i + 1).setPointX1(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getPointX1());
                        this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i + 1).setPointY1(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getPointY1());
                        this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i + 1).setCtrlPointX1(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getCtrlPointX1());
                        this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i + 1).setCtrlPointY1(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getCtrlPointY1());
                    }
                } else if (iPointToDrag != PD_ORIGEN) {
                    //la curva se quita simplemente sin ajustar las vecinas
                    if (i == regionsTotales - 1) {

                    } else {

                    }
                }
            } else {
                // Every other curve is kept as the same object and in the same order.
                aBezierCurves.add(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i));
            }
        }

        // contCurves is set from the new list so it matches aBezierCurves.size().
        this.vjVars.aPathsData.get(indexPath).contCurves = aBezierCurves.size();
        this.vjVars.aPathsData.get(indexPath).setaBezierCurves(aBezierCurves);

        this.vjVars.aPathsData.get(indexPath).setNumberRegions(0);
        this.vjVars.aPathsData.get(indexPath).hasPointDragging = false;

        //El punto que acabamos de eliminar ya ha sido finalizado, por lo que debemos cerrar la curva activa
        this.vjVars.iPointToDo = PD_ORIGEN;
        // Selection moves to a neighbour of the removed curve. After an end removal it goes to the
        // curve now at the same number if one exists, otherwise to the one before. After any other
        // removal it goes to the one before, or to 0. Example: 4 curves, end of curve 3 removed, 3
        // curves left, curve 2 selected.
        int indexRegionSelected = this.vjVars.aPathsData.get(indexPath).regionSelected;
        this.vjVars.indexToDo = indexRegionSelected;
        this.vjVars.state = STATE_SELECT_CURVE;
        this.invalidate();

        //selecciono la region que queda junto a la eliminada
        if (iPointToDrag == PD_FIN) {
            if (indexPointEliminar < this.vjVars.aPathsData.get(indexPath).contCurves - 1) {
                this.vjVars.aPathsData.get(indexPath).regionSelected = indexPointEliminar;
                this.vjVars.indexToDo = indexPointEliminar;
            } else {
                if (indexPointEliminar > 0) {
                    this.vjVars.indexToDo = (indexPointEliminar - 1);
                    this.vjVars.aPathsData.get(indexPath).regionSelected = (indexPointEliminar - 1);
                } else {
                    this.vjVars.aPathsData.get(indexPath).regionSelected = indexPointEliminar;
                    this.vjVars.indexToDo = indexPointEliminar;
                }
            }
        } else { //debo mostrar el punto anterior al eliminado
            if (indexPointEliminar > 0) {
                this.vjVars.indexToDo = (indexPointEliminar - 1);
                this.vjVars.aPathsData.get(indexPath).regionSelected = (indexPointEliminar - 1);
            } else {
                this.vjVars.indexToDo = indexPointEliminar;
                this.vjVars.aPathsData.get(indexPath).regionSelected = indexPointEliminar;
            }
        }

        // Regions are rebuilt from the new curve list before regionPath and bounds are derived
        // from the rebuilt drawable path.
        this.constructRegionsOfCurvesForIndexPath(indexSelection);

        aPaths.set(indexPath, utilPaths.constructPathFromBezier(this.vjVars.aPathsData.get(indexPath)));
        this.vjVars.aPathsData.get(indexPath).regionPath = utilPaths.constructRegionFromPath(aPaths.get(indexPath), indexSelection);

        this.aPaths.get(indexPath).computeBounds(this.vjVars.aPathsData.get(indexPath).rectBounds, true);

        //actualizo coords top y left del cuadro
        utilPaths.getTopLeftRightBottomPath(this.vjVars.aPathsData.get(indexPath));

        // UNDO --------------------------------------------------
        StackUndoInsert sui = new StackUndoInsert();
        Step s = new Step();

        // The step keeps the UI position and the earlier PathData, so undo can put the path back
        // in place.
        s.idStep = Step.ID_STEP_DELETEPOINT;
        s.indexPath = indexSelection;
        s.pathData = new PathData(pathDataAntes);

        sui.addStep(s);

        undoObj.insertIsu(sui);
        // UNDO --------------------------------------------------

        changedStaticContent();
        changedDynamicContent();

    }
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap ends any drag of a gradient end or the rotation centre, finishes a spline being
        // drawn, and then runs one step of the state machine. For a tap, the detector returns this
        // method's false, so doTouchEvent stops before its own cursor update.
        this.vjVars.bMovingStartGrad = false;
        this.vjVars.bMovingEndGrad = false;
        this.vjVars.bMovingCenterRot = false;

        if(this.vjVars.state == STATE_DRAW_SPLINE){
            this.vjVars.bDrawingSpline = false;
            this.vjVars.prevState = this.vjVars.state;
            this.vjVars.state = STATE_SPLINE_DRAWN;
        }
        // The state machine runs before the redraw below, so the redraw shows its result.
        continu(this.gameActParent.vj);

        // While onDraw is running, bDrawingCanvas is true and no extra invalidate is requested.
        if (vjVars.bDrawingCanvas == false) {
            this.gameActParent.vj.invalidateCall();
        }

        return false;
    }
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    public Point mapeaCoords(float x, float y, Matrix matrixAplicar) {
        // Maps one point through matrixAplicar with Matrix.mapPoints and returns it as a new
        // Point; the matrix itself is not changed. Example: a matrix scaling by 2 maps (3, 4) to
        // (6, 8).
        float matrix[] = new float[2];
        matrix[0] = x;
        matrix[1] = y;

        matrixAplicar.mapPoints(matrix);
        float xx = matrix[0];
        float yy = matrix[1];
        return new Point(xx, yy);
    }

    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    protected void actuacionZoomMouseRel() {
        // After a zoom step, the on-screen pointer (cursorXpuntero, cursorYpuntero) is recomputed
        // from the document cursor through drawMatrix, so the drawn pointer stays on the same
        // document point. Both branches perform the same mapping.
        if (this.vjVars.bSnapping)
        {
            float matrix[] = new float[2];
            matrix[0] = this.vjVars.cursorX;
            matrix[1] = this.vjVars.cursorY;
            drawMatrix.mapPoints(matrix);
            this.vjVars.cursorXpuntero = matrix[0];
            this.vjVars.cursorYpuntero = matrix[1];
        } else {
            float matrix[] = new float[2];
            matrix[0] = this.vjVars.cursorX;
            matrix[1] = this.vjVars.cursorY;
            drawMatrix.mapPoints(matrix);
            this.vjVars.cursorXpuntero = matrix[0];
            this.vjVars.cursorYpuntero = matrix[1];
        }

    }

    /******************************************************************************/

    protected void setStrokeWidthPuntosDragging(float scale) {
        //setStrokeWidth para los puntos dragging
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Marker and dash widths follow vjVars.scaleFactor so they keep roughly the same
            // on-screen size; the scale argument is not used in the arithmetic. From Lollipop on,
            // widths are divided by the zoom, and from zoom 5.5 upwards by half the zoom. Example:
            // zoom 2 gives varSWPuntoCierre / 2; zoom 8 gives varSWPuntoCierre / 4.
            if (this.vjVars.scaleFactor < 5.5f) {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (1.0f / this.vjVars.scaleFactor));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (1f / this.vjVars.scaleFactor));
            } else {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (2f / this.vjVars.scaleFactor));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (2f / this.vjVars.scaleFactor));
            }
        } else {

            // Before Lollipop a step table applies. Below zoom 1 the factor is a constant divided
            // by the zoom; from zoom 1 up, widths grow with the zoom. Example: zoom 2 gives
            // varSWPuntoCierre × 2 / 1.4, about 1.43 times.
            if (this.vjVars.scaleFactor < 0.13) {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (0.08f / this.vjVars.scaleFactor));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (1f / this.vjVars.scaleFactor));
            } else if (this.vjVars.scaleFactor < 0.25) {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (0.08f / this.vjVars.scaleFactor));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (0.6f / this.vjVars.scaleFactor));
            } else if (this.vjVars.scaleFactor < 0.5) {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (0.2f / this.vjVars.scaleFactor));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (0.4f / this.vjVars.scaleFactor));
            } else if (this.vjVars.scaleFactor < 1) {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (0.4f / this.vjVars.scaleFactor));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (0.6f / this.vjVars.scaleFactor));
            } else if (this.vjVars.scaleFactor < 3) {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (this.vjVars.scaleFactor/1.4f));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (this.vjVars.scaleFactor/1.8f));
            } else if (this.vjVars.scaleFactor < 10) {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (this.vjVars.scaleFactor/1.6f));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (this.vjVars.scaleFactor/2.9f));
            } else {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (this.vjVars.scaleFactor/1.8f));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (this.vjVars.scaleFactor/6));
            }
        }

        // The selection outline always copies the dash width, so it stays correct whichever branch
        // ran.
        paintDashSelection.setStrokeWidth(this.paintDash.getStrokeWidth());
    }

    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/

    private class MoveListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the previous position minus the current one. Translating
            // by their negatives makes the drawing follow the fingers.
            drawMatrix.postTranslate(-distanceX, -distanceY);
            return true;
        }
    }

    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/


	@Override
	protected void onDraw(Canvas canvas) {
		// Draws through Dibujar, refreshes the zoom view when it is shown, and then moves any
		// sliding panel one step per frame. bDrawingCanvas stays true during the draw so code
		// reached from here skips its own invalidate calls.
		int valor;
		boolean bActualizarAlgo = false;

		vjVars.bDrawingCanvas = true;
		valor = dibujar(canvas,null, this);
		if (gameActParent.gaVars.bZoomView) {
			gameActParent.vjZoom.invalidate();
		}

		if (valor == -1) return;

		// contMod counts frames from 1 to 10 and wraps: 10 becomes 11, which resets to 1.
		vjVars.contMod++;
		if (vjVars.contMod > 10) vjVars.contMod = 1;
		// Each frame moves a sliding panel one step. bActualizarAlgo records whether any panel
		// moved, and the invalidate loop is kept alive only while something does.
		if (gameActParent.gaVars.bBajando) {
			bActualizarAlgo = true;
			gameActParent.bajaPanelInferior();
		} else if (gameActParent.gaVars.bSubiendo) { // else if: bajando tiene prioridad sobre subiendo
			bActualizarAlgo = true;
			gameActParent.subePanelInferior();
		}

		if (gameActParent.gaVars.bMovingLeft) {
			bActualizarAlgo = true;
			gameActParent.leftPanelIzqdo();
		} else if (gameActParent.gaVars.bMovingRight) {
			bActualizarAlgo = true;
			gameActParent.rightPanelIzqdo();
		}
		if (gameActParent.gaVars.bMovingLeftPesDer) {
			bActualizarAlgo = true;
			gameActParent.leftPanelDcho();
		} else if (gameActParent.gaVars.bMovingRightPesDer) {
			bActualizarAlgo = true;
			gameActParent.rightPanelDcho();
		}

		// With nothing animating, the loop flag is cleared, so later frames are drawn only on
		// demand.
		if (!bActualizarAlgo)
			vjVars.bInvalidateLoop = false;
		// While paused, no new frame is requested. bHasBeenPaused records the pause so
		// manualInvalidate can clear it on resume.
		if (!gameActParent.gaVars.pause) {
			if (vjVars.bInvalidateLoop)
				invalidateCall();
		} else {
			vjVars.bHasBeenPaused = true;
		}
		vjVars.bDrawingCanvas = false;
	}

	public void manualInvalidate() {
		invalidate();
		if (vjVars.bHasBeenPaused) {
			vjVars.bHasBeenPaused = false;
		}
	}

	public void manualInvalidate2() {
		invalidate();
	}

	public void changedStaticContent() {
		// Raises the static-content flag and clears the static progress flags that the drawing
		// code reads on its next pass. Path edits call this after changing stored geometry or
		// order.
		vjVars.bChangedStaticContent = true;
		vjVars.bFirstEntrance = true;
		vjVars.bContinueStatic = false;
		vjVars.bSomethingDrawnStatic = false;
	}

	public void changedDynamicContent() {
		// Same as changedStaticContent for the dynamic canvas. doTouchEvent calls it after every
		// multi-touch gesture step.
		vjVars.bChangedDynamicContent = true;
		vjVars.bFirstEntranceDynamic = true;
		vjVars.bContinueDynamic = false;
		vjVars.bSomethingDrawnDynamic = false;
	}

	public int dibujar(Canvas canvas, Matrix matrixCurrentDraw, VistaJuego juego) {
		// Delegates to Dibujar. matrixCurrentDraw is passed through; onDraw passes null.
		dibujarObj.dibujar(canvas, matrixCurrentDraw, juego);
		return 0;
	}


	public boolean isSomethingMoving(){
		int j,z;

		// Scans positions from top to bottom and reports whether any path has isMoving set. The
		// next two methods do the same for isScalating and isRotating.
		for (j=vjVars.iContPaths-1; j>=0; j--) {
			z = vjVars.aPathsDataIndex.get(j);
			if (vjVars.aPathsData.get(z).isMoving) {
				return true;
			}
		}
		return false;
	}


	public boolean isSomethingScalating(){
		int j,z;

		for (j=vjVars.iContPaths-1; j>=0; j--) {
			z = vjVars.aPathsDataIndex.get(j);
			if (vjVars.aPathsData.get(z).isScalating) {
				return true;
			}
		}
		return false;
	}


	public boolean isSomethingRotating(){
		int j,z;

		for (j=vjVars.iContPaths-1; j>=0; j--) {
			z = vjVars.aPathsDataIndex.get(j);
			if (vjVars.aPathsData.get(z).isRotating) {
				return true;
			}
		}
		return false;
	}


	private Point getLowerLeftUpPoint(PathData pData) {
		// Smallest x and smallest y over every anchor and control point of pData, taken
		// independently, so the result need not be a point on the path. Both start at 10000, which
		// caps the result there and is also what an empty path gives. Example: points (5, 40) and
		// (30, 10) give (5, 10).
		float tempoXLowerLeftUp = 10000f;
		float tempoYLowerLeftUp = 10000f;
		int x = 0;

		for (x=0; x<pData.getContCurves(); x++) {
			if (tempoXLowerLeftUp>pData.aBezierCurves.get(x).getPointX1())
				tempoXLowerLeftUp=pData.aBezierCurves.get(x).getPointX1();

			if (tempoYLowerLeftUp>pData.aBezierCurves.get(x).getPointY1())
				tempoYLowerLeftUp=pData.aBezierCurves.get(x).getPointY1();

			if (tempoXLowerLeftUp>pData.aBezierCurves.get(x).getPointX2())
				tempoXLowerLeftUp=pData.aBezierCurves.get(x).getPointX2();

			if (tempoYLowerLeftUp>pData.aBezierCurves.get(x).getPointY2())
				tempoYLowerLeftUp=pData.aBezierCurves.get(x).getPointY2();

			if (tempoXLowerLeftUp>pData.aBezierCurves.get(x).getCtrlPointX1())
				tempoXLowerLeftUp=pData.aBezierCurves.get(x).getCtrlPointX1();

			if (tempoYLowerLeftUp>pData.aBezierCurves.get(x).getCtrlPointY1())
				tempoYLowerLeftUp=pData.aBezierCurves.get(x).getCtrlPointY1();

			if (tempoXLowerLeftUp>pData.aBezierCurves.get(x).getCtrlPointX2())
				tempoXLowerLeftUp=pData.aBezierCurves.get(x).getCtrlPointX2();

			if (tempoYLowerLeftUp>pData.aBezierCurves.get(x).getCtrlPointY2())
				tempoYLowerLeftUp=pData.aBezierCurves.get(x).getCtrlPointY2();
		}
		return new Point(tempoXLowerLeftUp, tempoYLowerLeftUp);
	}


	private Point getMaxRightDownPoint(PathData pData) {
		// Largest x and largest y over the same points, starting from -1. An empty path, or
		// coordinates all at -1 or below, give -1.
		float tempoXMaxDown = -1f;
		float tempoYMaxDown = -1f;
		int x = 0;

		for (x=0; x<pData.getContCurves(); x++) {
			if (tempoXMaxDown<pData.aBezierCurves.get(x).getPointX1())
				tempoXMaxDown=pData.aBezierCurves.get(x).getPointX1();
			if (tempoYMaxDown<pData.aBezierCurves.get(x).getPointY1())
				tempoYMaxDown=pData.aBezierCurves.get(x).getPointY1();
			if (tempoXMaxDown<pData.aBezierCurves.get(x).getPointX2())
				tempoXMaxDown=pData.aBezierCurves.get(x).getPointX2();
			if (tempoYMaxDown<pData.aBezierCurves.get(x).getPointY2())
				tempoYMaxDown=pData.aBezierCurves.get(x).getPointY2();
			if (tempoXMaxDown<pData.aBezierCurves.get(x).getCtrlPointX1())
				tempoXMaxDown=pData.aBezierCurves.get(x).getCtrlPointX1();
			if (tempoYMaxDown<pData.aBezierCurves.get(x).getCtrlPointY1())
				tempoYMaxDown=pData.aBezierCurves.get(x).getCtrlPointY1();
			if (tempoXMaxDown<pData.aBezierCurves.get(x).getCtrlPointX2())
				tempoXMaxDown=pData.aBezierCurves.get(x).getCtrlPointX2();
			if (tempoYMaxDown<pData.aBezierCurves.get(x).getCtrlPointY2())
				tempoYMaxDown=pData.aBezierCurves.get(x).getCtrlPointY2();
		}
		return new Point(tempoXMaxDown, tempoYMaxDown);
	}


	/**
	 * Turns touches into cursor movement and handle grabs. Two or more pointers go to the zoom,
	 * pan and rotation detectors and update drawMatrix. A single pointer continues only when the
	 * tap detector reports it handled. The touch is mapped into document coordinates twice, once
	 * as is (touchX, touchY) and once with the cursor offset removed (punteroX, punteroY).
	 * vjVars.bMouseRel then decides whether the cursor jumps to the finger or moves by the
	 * finger's displacement.
	 */
	boolean doTouchEvent(MotionEvent event) {

		if (event.getMetaState() == -1) return false;

		// Obtain the MotionEvent object type
		int action = event.getAction();

		// Estados 18 (spline) y 19
		if (vjVars.state != STATE_DRAW_SPLINE && vjVars.state != STATE_SPLINE_DRAWN) {
			int state = vjVars.state;
		}

		// Gestos con varios punteros: escalado, desplazamiento y rotacion
		if (event.getPointerCount() > 1) {
			// Let the ScaleGestureDetector inspect all events.
			scaleDetector.onTouchEvent(event);
			moveDetector.onTouchEvent(event);
			if (!vjVars.bLockRotation) {
				mRotationDetector.onTouchEvent(event);
			}
			// The background view receives the same matrix, so grid and drawing stay aligned. The
			// multi-pointer case ends here without cursor updates.
			gameActParent.vjBack.setImageMatrix(drawMatrix);
			changedDynamicContent();
			if (vjVars.bGrid) {
				gameActParent.vjBack.invalidate();
			}
			invalidateCall();
			return false;
		}

		// Con un solo puntero, solo seguimos si el tapDetector acepta el evento
		if (!tapDetector.onTouchEvent(event)) {
			// onDown returns true, so downs pass. A tap's up event returns onSingleTapUp's false
			// and stops here. Moves pass once the detector reports a scroll.
			return false;
		}

		vjVars.eventX = event.getX();
		vjVars.eventY = event.getY();

		// Posicion del toque pasada a coordenadas del dibujo (matriz inversa)
		float matrixStackedValues[] = new float[2];
		matrixStackedValues[0] = vjVars.eventX;
		matrixStackedValues[1] = vjVars.eventY;

		// Touch points arrive in screen space, and the inverse of drawMatrix turns them into
		// document coordinates. Example: with drawMatrix scaling by 2 and an offset of 80, a touch
		// at (300, 400) gives touch (150, 200) and pointer (110, 160).
		Matrix mInverse = new Matrix();
		this.drawMatrix.invert(mInverse);
		mInverse.mapPoints(matrixStackedValues);

		float touchX = matrixStackedValues[0];
		float touchY = matrixStackedValues[1];
		// Igual, pero con el desplazamiento del cursor aplicado
		matrixStackedValues[0] = vjVars.eventX - vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
		matrixStackedValues[1] = vjVars.eventY - vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
		mInverse.mapPoints(matrixStackedValues);
		float punteroX = matrixStackedValues[0];
		float punteroY = matrixStackedValues[1];

		// The raw screen position is also handed to the activity.
		gameActParent.gaVars.totalX = vjVars.eventX;
		gameActParent.gaVars.totalY = vjVars.eventY;

		switch (action & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				// Relative mode keeps the screen position so later moves add only the finger's
				// displacement. Absolute mode needs a previous position only while snapping, and
				// then in document units.
				if (vjVars.bMouseRel) {
					if (vjVars.bSnapping) {
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
					}else {
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
					}
				}else{
					if (vjVars.bSnapping) {
						vjVars.prevCursorX = touchX;
						vjVars.prevCursorY = touchY;
					}
				}

				// Starting a spline: the top path stops being marked as drawn, the point list is
				// emptied and the spline flags are set. In absolute mode the cursor, or while
				// snapping the on-screen pointer, jumps to the finger.
				if (vjVars.state == STATE_DRAW_SPLINE) {
					if (vjVars.iContPaths > 0) {
						vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(vjVars.iContPaths-1)).isBeingDrawn = false;
					}
					if (!vjVars.bMouseRel) {
						if (!vjVars.bSnapping) {
							vjVars.cursorX = punteroX;
							vjVars.cursorY = punteroY;
						} else {
							vjVars.cursorXpuntero = punteroX;
							vjVars.cursorYpuntero = punteroY;
						}
					}
					vjVars.aPointsSpline = new ArrayList<>();
					vjVars.timeSpline = 0;
					vjVars.bDrawingSpline = true;
					vjVars.bJustDrawnSpline = true;
				} else if ( vjVars.state == STATE_SET_GRADIENT2 ||
						vjVars.state == STATE_SET_GRADIENT ||
						vjVars.state == STATE_SET_GRADIENT3
						) {
					// Estados de degradado: se coge el punto inicial o el final
					if (Math.abs(touchX - vjVars.gradient.pointStartGradient.x)
							< paintPuntoCierre.getStrokeWidth() * 2f
							&& Math.abs(touchY - vjVars.gradient.pointStartGradient.y)
							< paintPuntoCierre.getStrokeWidth() * 2f) {
						// A gradient end is grabbed when the touch lies within twice the
						// closing-point marker width on both axes. The start point is tested
						// first, so it wins when both ends are that close. Example: a marker width
						// of 10 accepts touches with |dx| and |dy| below 20.
						vjVars.bMovingStartGrad = true;
						vjVars.bMovingEndGrad = false;
					}else if (Math.abs(touchX - vjVars.gradient.pointEndGradient.x)
							< paintPuntoCierre.getStrokeWidth() * 2f
							&& Math.abs(touchY - vjVars.gradient.pointEndGradient.y)
							< paintPuntoCierre.getStrokeWidth() * 2f) {
						vjVars.bMovingEndGrad = true;
						vjVars.bMovingStartGrad = false;
					}
				} else if ( vjVars.state == STATE_SET_ROTATIONCENTER) {
					// Estado de rotacion: se coge el centro de rotacion
					if (Math.abs(touchX - vjVars.pointRotationCenter.x)
							< paintPuntoCierre.getStrokeWidth() * 2f) {
						// The rotation centre is grabbed with the same box test.
						if (Math.abs(touchY - vjVars.pointRotationCenter.y)
								< paintPuntoCierre.getStrokeWidth() * 2f) {
							vjVars.bMovingCenterRot = true;
						}
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				// Lifting the finger ends a spline stroke, as a tap does in onSingleTapUp.
				if (vjVars.state == STATE_DRAW_SPLINE) {
					vjVars.bDrawingSpline = false;
					vjVars.prevState = vjVars.state;
					vjVars.state = STATE_SPLINE_DRAWN;
				}
				// Relative mode: the pointer moves by the finger's screen displacement since the
				// last event. Without snapping, the document cursor is then recomputed from the
				// pointer through the inverse matrix; with snapping only the pointer moves.
				// Example: previous (100, 100) and now (130, 90) move the pointer by (30, -10).
				if (vjVars.bMouseRel) {
					if (vjVars.bSnapping) {
						vjVars.cursorXpuntero +=  vjVars.eventX - vjVars.prevCursorX;
						vjVars.cursorYpuntero +=  vjVars.eventY - vjVars.prevCursorY;
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
					}else{
						vjVars.cursorXpuntero +=  vjVars.eventX - vjVars.prevCursorX;
						vjVars.cursorYpuntero +=  vjVars.eventY - vjVars.prevCursorY;
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
						matrixStackedValues[0] = vjVars.cursorXpuntero;
						matrixStackedValues[1] = vjVars.cursorYpuntero;
						mInverse.mapPoints(matrixStackedValues);
						vjVars.cursorX = matrixStackedValues[0];
						vjVars.cursorY = matrixStackedValues[1];
					}
				}else{
					// Absolute mode: the pointer sits at the finger minus the cursor offset.
					// Without snapping, the document cursor follows it; with snapping, the
					// document cursor is not changed here.
					if (vjVars.bSnapping) {
						vjVars.cursorXpuntero = vjVars.eventX-vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
						vjVars.cursorYpuntero = vjVars.eventY-vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
					}else{
						vjVars.cursorX = punteroX;
						vjVars.cursorY = punteroY;
						vjVars.cursorXpuntero = vjVars.eventX-vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
						vjVars.cursorYpuntero = vjVars.eventY-vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
					}
				}
				// Any grab of a gradient end or the rotation centre ends when the finger lifts.
				vjVars.bMovingCenterRot = false;
				vjVars.bMovingStartGrad = false;
				vjVars.bMovingEndGrad = false;
				break;

			case MotionEvent.ACTION_MOVE:
				// Moves update the cursor exactly as the up event does, so relative tracking
				// continues between events.
				if (vjVars.bMouseRel) {
					if (vjVars.bSnapping) {
						vjVars.cursorXpuntero +=  vjVars.eventX - vjVars.prevCursorX;
						vjVars.cursorYpuntero +=  vjVars.eventY - vjVars.prevCursorY;
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
					}else{
						vjVars.cursorXpuntero +=  vjVars.eventX - vjVars.prevCursorX;
						vjVars.cursorYpuntero +=  vjVars.eventY - vjVars.prevCursorY;
						vjVars.prevCursorX = vjVars.eventX;
						vjVars.prevCursorY = vjVars.eventY;
						matrixStackedValues[0] = vjVars.cursorXpuntero;
						matrixStackedValues[1] = vjVars.cursorYpuntero;
						mInverse.mapPoints(matrixStackedValues);
						vjVars.cursorX = matrixStackedValues[0];
						vjVars.cursorY = matrixStackedValues[1];
					}
				}else {
					if (vjVars.bSnapping) {
						vjVars.cursorXpuntero = vjVars.eventX-vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
						vjVars.cursorYpuntero = vjVars.eventY-vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
					}else {
						vjVars.cursorX = punteroX;
						vjVars.cursorY = punteroY;
						vjVars.cursorXpuntero = vjVars.eventX-vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
						vjVars.cursorYpuntero = vjVars.eventY-vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
					}
				}
				// Grabbed handles follow the raw touch in document coordinates, without the cursor
				// offset.
				if (vjVars.bMovingStartGrad) {
					vjVars.gradient.pointStartGradient.x = touchX;
					vjVars.gradient.pointStartGradient.y = touchY;
				}else if (vjVars.bMovingEndGrad) {
					vjVars.gradient.pointEndGradient.x = touchX;
					vjVars.gradient.pointEndGradient.y = touchY;
				}
				if (vjVars.bMovingCenterRot) {
					vjVars.pointRotationCenter.x = touchX;
					vjVars.pointRotationCenter.y = touchY;
				}
				break;
		}
		// Redraw now unless a draw is in progress. Returning true keeps the gesture's events
		// coming.
		if (!vjVars.bDrawingCanvas ) {
			invalidateCall();
		}
		return true;
	}


    /**
     * Stores the curve porigen, pCtrl1, pCtrl2, pFin and records one undo step in undo. It appends
     * to the previous path (position indexPathBeingDrawn, or the top path when none) when that
     * path ends exactly where the curve starts and bNewPath is false. Otherwise it creates a path
     * styled from the current paints, re-sorts by layer and, while a group is being edited, moves
     * the new path into that group.
     */
    protected void saveBezierCurve(StackUndoInsert undo) {
        // From here on a first curve exists, which the join dialog checks.
        vjVars.bNoSavedFirstBezier = false;
        BezierCurve bez = new BezierCurve();
        bez.setPointX1(vjVars.porigenX);
        bez.setPointY1(vjVars.porigenY);
        bez.setCtrlPointX1(vjVars.pCtrl1X);
        bez.setCtrlPointY1(vjVars.pCtrl1Y);
        bez.setPointX2(vjVars.pFinX);
        bez.setPointY2(vjVars.pFinY);
        bez.setCtrlPointX2(vjVars.pCtrl2X);
        bez.setCtrlPointY2(vjVars.pCtrl2Y);

        //Antes que nada verificamos si el path ya fue creado o es un path nuevo
        int index = -1;
        // index is one past the target path: the path being drawn or, with none, the top path. In
        // that case indexPathBeingDrawn becomes iContPaths.
        if (vjVars.indexPathBeingDrawn != -1) {
            index = vjVars.indexPathBeingDrawn + 1;
        } else {
            index = vjVars.iContPaths;
            vjVars.indexPathBeingDrawn = vjVars.iContPaths;
        }

        //Si el nuevo bezier hace parte de la misma linea Path
        if (index >= 1 && vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).contCurves > 0) {
            // Continuation needs exact float equality between the previous path's last end and
            // this curve's start, plus bNewPath false. The 0.1 shift made when a join is declined
            // breaks this equality on purpose.
            if (
                (vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).contCurves - 1).getPointX2() == bez.getPointX1())
                    &&
                    (vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).contCurves - 1).getPointY2() == bez.getPointY1())
                            && !vjVars.bNewPath
            ) {
                vjVars.bNewPath = false;
                // The drawable path receives the curve from its current point, so no moveTo is
                // needed.
                aPaths.get(vjVars.aPathsDataIndex.get(index - 1)).cubicTo(vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).addBezierCurve(bez);
                utilPaths.getTopLeftRightBottomCurve(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)), bez);
                //Construimos la región respectiva a la curva
                Path p = new MyPath();
                p.moveTo(bez.getPointX1(), bez.getPointY1());
                //Y aquí se mueve a el punto final
                p.cubicTo(vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);

                // Each curve also gets its own Region for hit testing. A near-straight curve uses
                // the activity's buildPathRegionStraightLine outline, because a straight cubic
                // would give an empty region.
                Region r = new Region();
                BezierCurve b = new BezierCurve(vjVars.porigenX, vjVars.porigenY, vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);

                if (gameActParent.isStraightLine(vjVars.porigenX, vjVars.porigenY, vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY)) {
                    p = gameActParent.buildPathRegionStraightLine(b);
                }
                // Region.setPath clips to the region given, here the curve's own bounds truncated
                // to int.
                RectF rec = new RectF();
                p.computeBounds(rec, true);
                //Asignamos el path al nuevo Region
                r.setPath(p, new Region((int) rec.left, (int) rec.top, (int) rec.right, (int) rec.bottom));

                //Añadimos a los array list
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).region.add(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).getNumberRegions(), r);
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).setNumberRegions(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).getNumberRegions() + 1);
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).isBeingDrawn = true;

                //Se reconstruye la región del path uniendo todas las regiones de sus curvas
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).regionPath = new Region();
                aPaths.get(vjVars.aPathsDataIndex.get(index - 1)).computeBounds(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).rectBounds, true);
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).regionPath.setPath(aPaths.get(vjVars.aPathsDataIndex.get(index - 1)), new Region(
                        (int) vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).rectBounds.left, (int) vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).rectBounds.top,
                        (int) vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).rectBounds.right, (int) vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).rectBounds.bottom));

                // regionPath is the filled path area united with every curve region, so thin
                // strokes and open paths can still be hit.
                for (int i = 0; i < vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).contCurves; i++) {
                    vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).regionPath.op(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).region.get(i), Region.Op.UNION);
                }
                // The path takes the activity's currently selected layer.
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).layer = gameActParent.getNumberLayerSelected();
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).isLayerSelected = true;
                //El path fue aumentado en una curva, lo guardamos en el undo
                Step step = new Step();
                // Append step: indexPath and indexPath2 hold the path's position and indexCurve
                // holds the new curve's number.
                step.idStep = Step.ID_STEP_SAVEBEZIER; //Incremente una curva
                step.indexPath = index - 1;
                step.indexPath2 = index - 1;
                step.indexCurve = vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index - 1)).contCurves - 1;

                undo.addStep(step);

                // No re-sort is needed because no path was added.
                return;

            }
        }

        //EXiste el path pero creo un nuevo recorrido, porque cogió un paht nuevo
        if (vjVars.bNewPath){
            // After a declined join, the new path's first point moves 0.1 to the right, both in
            // the stored curve and in porigenX.
            bez.setPointX1(bez.getPointX1()+0.1f);
            vjVars.porigenX+=0.1f;
        }
        vjVars.bNewPath = false;
        //El path no existe pues es la primera curva, se agrega a los path list
        aPaths.add(new MyPath());
        vjVars.aPathsData.add(new PathData());
        // The new storage slot is iContPathsBg, read and incremented. The index entry is appended,
        // and the next line reads it at position iContPaths, which relies on aPathsDataIndex
        // holding exactly iContPaths entries before the call.
        vjVars.aPathsDataIndex.add(vjVars.iContPathsBg++);
        //Mandamos los detalles del path actual, al pathData de esa situación.
        int i = vjVars.aPathsDataIndex.get(vjVars.iContPaths);
        // Style comes from the current paints: width truncated to int, and dash on when paint has
        // a path effect, with dash sizes from vjVars.
        vjVars.aPathsData.get(i).setStrokewidth((int) paint.getStrokeWidth());
        vjVars.aPathsData.get(i).isDashed = paint.getPathEffect() != null;
        if (vjVars.aPathsData.get(i).isDashed) {
            vjVars.aPathsData.get(i).dashLine = vjVars.dashLine;
            vjVars.aPathsData.get(i).dashGap = vjVars.dashGap;
        }
        vjVars.aPathsData.get(i).setColorFill(paintFill.getColor());
        vjVars.aPathsData.get(i).setColorStroke(paint.getColor());

        //Inicia un nuevo continuo
        aPaths.get(i).moveTo(vjVars.porigenX, vjVars.porigenY);
        //Y aquí se mueve a el punto final
        //Añadimos una curva Bezier al recorrido actual
        aPaths.get(i).cubicTo(vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);
        vjVars.aPathsData.get(i).addBezierCurve(bez);
        vjVars.aPathsData.get(i).layer = gameActParent.getNumberLayerSelected();
        vjVars.aPathsData.get(i).isLayerSelected = true;
        // groupId is -1 unless a group is being edited.
        vjVars.aPathsData.get(i).groupId = vjVars.indexGroupEditing;
        utilPaths.getTopLeftRightBottomCurve(vjVars.aPathsData.get(i), bez);
        //Cargamos el punto inicial del path
        Point p = new Point();
        p.setX(vjVars.porigenX);
        p.setY(vjVars.porigenY);
        // Only the start point is stored here. The state-change methods store pFinPath when
        // drawing ends.
        vjVars.aPathsData.get(i).pInicioPath = p;
        //Construimos la región respectiva a la curva
        Path p2 = new MyPath();
        p2.moveTo(vjVars.porigenX, vjVars.porigenY);
        //Y aquí se mueve a el punto final
        p2.cubicTo(vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);

        Region r2 = new Region();
        BezierCurve b2 = new BezierCurve(vjVars.porigenX, vjVars.porigenY, vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY);
        if (gameActParent.isStraightLine(vjVars.porigenX, vjVars.porigenY, vjVars.pCtrl1X, vjVars.pCtrl1Y, vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY)) {
            p2 = gameActParent.buildPathRegionStraightLine(b2);
        }
        RectF rec2 = new RectF();
        p2.computeBounds(rec2, true);
        //Asignamos el path al nuevo Region
        r2.setPath(p2, new Region((int) rec2.left, (int) rec2.top, (int) rec2.right, (int) rec2.bottom));

        //Añadimos a los array list
        vjVars.aPathsData.get(i).region.add(vjVars.aPathsData.get(i).getNumberRegions(), r2);
        vjVars.aPathsData.get(i).setNumberRegions(vjVars.aPathsData.get(i).getNumberRegions() + 1);
        vjVars.aPathsData.get(i).isBeingDrawn = true;

        //Se reconstruye la región del path uniendo todas las regiones de sus curvas
        vjVars.aPathsData.get(i).regionPath = new Region();
        aPaths.get(i).computeBounds(vjVars.aPathsData.get(i).rectBounds, true);
        vjVars.aPathsData.get(i).regionPath.setPath(aPaths.get(i), new Region(
                (int) vjVars.aPathsData.get(i).rectBounds.left, (int) vjVars.aPathsData.get(i).rectBounds.top,
                (int) vjVars.aPathsData.get(i).rectBounds.right, (int) vjVars.aPathsData.get(i).rectBounds.bottom));

        for (int j = 0; j < vjVars.aPathsData.get(i).contCurves; j++) {
            vjVars.aPathsData.get(i).regionPath.op(vjVars.aPathsData.get(i).region.get(j), Region.Op.UNION);
        }
        // Before sorting the new path is on top. reOrdenarPathsLayers moves it among its layer and
        // remaps indexPathBeingDrawn, which is read again for the undo step.
        int index_Path_BeingDrawn = vjVars.iContPaths;
        vjVars.indexPathBeingDrawn = index_Path_BeingDrawn;
        //Aumentamos el número total de trazos pintados
        vjVars.iContPaths++;

        //Ordenamos los recorridos al final
        reOrdenarPathsLayers(true, true, false, true);
        index_Path_BeingDrawn = vjVars.indexPathBeingDrawn;

        //Se guarda en la lista del undo
        Step s = new Step();
        s.idStep = Step.ID_STEP_SAVEBEZIER; //Incremente una curva
        s.indexPath = index_Path_BeingDrawn;
        // indexCurve is read through the remapped position, so it names the new path's last curve.
        s.indexCurve = vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(this.vjVars.indexPathBeingDrawn)).contCurves - 1;
        s.indexPath2 = index_Path_BeingDrawn; // En nuevo incremento de un nuevo paht

        undo.addStep(s);
        // movePathToGroup receives the same stack, so the group move joins this undo step.
        if (vjVars.indexGroupEditing != -1)
            movePathToGroup(index_Path_BeingDrawn, vjVars.indexGroupEditing, undo);
    }

    public void undo() {
        undoObj.undo();
    }

    //Inserta el path a una determinada posición
    //La función de map debe mover todo el contenido de índices hacia adelante!!
    protected void insertPath(int indexPath,int layer){
        // Opens an empty path at UI position indexPath in layer layer. Storage grows by one slot,
        // the entries from indexPath upward shift one place, and the new slot is written at
        // indexPath. Example: index [5, 7, 9] with an insert at 1 becomes [5, new, 7, 9]. The new
        // PathData is empty apart from its layer.
        vjVars.aPathsData.add(new PathData());
        aPaths.add(new MyPath());
        vjVars.aPathsDataIndex.add(0);
        // The shift runs from the top down, so no entry is overwritten before it is copied. The
        // placeholder 0 added above is overwritten by the top entry.
        for(int i=vjVars.iContPaths-1; i>=indexPath; i--) vjVars.aPathsDataIndex.set(i+1,vjVars.aPathsDataIndex.get(i));

        //Inserto en la posición necesitada el índice requerido por esta función
        vjVars.aPathsDataIndex.set(indexPath,vjVars.iContPathsBg++);

        //Se incluye la capa en la que fue guardada
        vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexPath)).layer = layer;

        //Incrementamos el contador de PAths
        vjVars.iContPaths++;
    }


    //Función constructRegionsOfCurvesForIndexPath()
    //Obtiene las regiones de las curvas en el Path Data
    //Fija la lista region del PathData
    //No fija los valores de regionPath
    private void constructRegionsOfCurvesForIndexPath(int puntero) {
        // puntero is a UI position and is mapped to its storage slot first. The region list is
        // replaced, not appended to.
        int pp = vjVars.aPathsDataIndex.get(puntero);

        vjVars.aPathsData.get(pp).region = new ArrayList<Region>();
        for (int i = 0; i < vjVars.aPathsData.get(pp).contCurves; i++) {
            vjVars.aPathsData.get(pp).addRegion(utilPaths.constructRegionFromBezier(vjVars.aPathsData.get(pp).aBezierCurves.get(i)));
        }
    }

    /**
     * Starts a new pen stroke. changeStateProc stores the state being left in prevState, which the
     * test below reads. If that was pen step 1 to 3, the path being drawn gets its start and end
     * points from its first and last curves. resetpaths then clears selection, paste mode and
     * indices.
     */
    public void newtrazo(){
        changeStateProc(STATE_INIT);
        vjVars.state=STATE_INIT;
        vjVars.bDrawing=false;
        int index = -1;
        if (vjVars.indexPathBeingDrawn!=-1){
            index = vjVars.indexPathBeingDrawn+1;
        }else{
            index=vjVars.iContPaths;
        }
        // Pen steps are states 1 to 3: prevState < 4 and not STATE_INIT. The size check keeps
        // index - 1 inside the index list.
        if (index>0 && vjVars.aPathsDataIndex.size()>=index && vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).contCurves>0 && vjVars.prevState!=STATE_INIT && vjVars.prevState<4){
            Point pf = new Point();
            pf.setX(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).contCurves-1).getPointX2());
            pf.setY(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).contCurves-1).getPointY2());
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).pFinPath=pf;
            Point pi = new Point();
            pi.setX(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).aBezierCurves.get(0).getPointX1());
            pi.setY(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).aBezierCurves.get(0).getPointY1());
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(index-1)).pInicioPath=pi;

        }


        resetpaths(true,true,true);
    }
    public void continu(View v) {
        continuObj.continu();
    }

    public boolean isSomethingSelected(){
        // True when any of the first iContPaths positions is selected.
        for (int i=vjVars.iContPaths-1; i>=0; i--){
            int puntero = vjVars.aPathsDataIndex.get(i);
            if (vjVars.aPathsData.get(puntero).isSelected)
                return true;
        }
        return false;
    }

    /**
     * Returns a new Paint with the same ARGB color; splitting the color into components and
     * joining them again gives the same int.
     */
    public Paint ConvertAndroidColor(int color) {
        Paint pt = new Paint();
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        pt.setColor(Color.argb(alpha,red,green,blue));
        return pt;
    }

    //Función RemovePath
    //Recibe la posición del índice del path
    //Extractea a la izquierda todos los elementos después de el índex
    //Decrementa en 1 valor vjVars.iContPaths
    protected void removePath(int indexPath){

        // Storage slots are set to null rather than removed, so storage indices held elsewhere
        // stay valid. Example: index [3, 1, 4] with position 0 removed becomes [1, 4], and slot 3
        // becomes null. indexPathBeingDrawn is reset only when it named the removed position;
        // positions above it are not adjusted.
        int puntero = vjVars.aPathsDataIndex.get(indexPath);
        aPaths.set(puntero,null);
        vjVars.aPathsData.set(puntero,null);
        for(int i=indexPath; i<vjVars.iContPaths-1; i++) {
            vjVars.aPathsDataIndex.set(i,vjVars.aPathsDataIndex.get(i+1));
        }

        vjVars.aPathsDataIndex.remove(vjVars.iContPaths-1);

        //Si el path removido era el path que estábamos editando entonces se reinicia el índice
        if (vjVars.indexPathBeingDrawn == indexPath)
            vjVars.indexPathBeingDrawn= -1;
        //Decremento el número de paths en 1
        vjVars.iContPaths--;
    }

    //Función JoinPaths
    //Recibe dos índices
    //Aumenta el path menor con las curvas del path mayor
    private void joinPaths(int indexMenor, int indexMayor, StackUndoInsert undo){
        // indexCurve records how many curves indexMenor had before the join, which is where undo
        // can split the path again. The step is added before any change.
        Step step = new Step();
        step.idStep = Step.ID_STEP_JOINPATHS;
        step.indexPath=indexMenor;
        step.indexPath2=indexMayor;
        step.indexCurve = vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).contCurves;
        undo.addStep(step);

        // indMenor is indexMayor's storage slot, so the loop runs over indexMayor's curves. The
        // appended curves and regions are the same objects as in indexMayor, not copies.
        int indMenor = vjVars.aPathsDataIndex.get(indexMayor);

        for(int i=0; i<vjVars.aPathsData.get(indMenor).aBezierCurves.size(); i++){
            BezierCurve bez = vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMayor)).aBezierCurves.get(i);
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).addBezierCurve(bez);
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).region.add(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).getNumberRegions(),
                    vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMayor)).region.get(i));
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).setNumberRegions(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).getNumberRegions() + 1);
            aPaths.get(vjVars.aPathsDataIndex.get(indexMenor)).cubicTo(bez.getCtrlPointX1(), bez.getCtrlPointY1(),
                    bez.getCtrlPointX2(), bez.getCtrlPointY2(),
                    bez.getPointX2(), bez.getPointY2());
        }
        vjVars.aPathsData.get(indMenor).groupId=vjVars.indexGroupEditing;
        // Unlike saveBezierCurve, regionPath here covers only the filled path area, without the
        // union of curve regions.
        Region r = new Region();
        RectF rec = new RectF();
        aPaths.get(vjVars.aPathsDataIndex.get(indexMenor)).computeBounds(rec, true);
        r.setPath(aPaths.get(vjVars.aPathsDataIndex.get(indexMenor)), new Region(
                (int) rec.left, (int) rec.top,
                (int) rec.right, (int) rec.bottom));
        vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).regionPath = r;


        //Actualizamos pInicioPath y pFinPath
        if (vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).contCurves>0){
            // Start and end points are refreshed from the first and last curves, and the bounds
            // follow.
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).pInicioPath = new Point(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).aBezierCurves.get(0).getPointX1(), vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).aBezierCurves.get(0).getPointY1());
            vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).pFinPath = new Point(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).contCurves-1).getPointX2(), vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).aBezierCurves.get(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)).contCurves-1).getPointY2());
        }
        utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(indexMenor)));

    }

    //Función ReversePath
    //Recibe el índice del path a modificar
    //Recorre de mayor a menor los contCurves
    //Deja el path con sus curvas en el orden revertido
    protected void reversePath(int indexPath){

        // Each curve is flipped by reverseBezier, the drawable path is rebuilt from the first
        // flipped curve, and the regions are reused in reversed order. Example: A(p0 to p1), B(p1
        // to p2) become B'(p2 to p1), A'(p1 to p0). A path with no curves ends with empty lists
        // and its drawable path untouched. The recorded start and end are swapped and closePathIf
        // is applied.
        int puntero = vjVars.aPathsDataIndex.get(indexPath);
        ArrayList<BezierCurve> pathBezCurvesTemp = new ArrayList<BezierCurve>();
        ArrayList<Region> pathRegionCurvesTemp = new ArrayList<Region>();

        int j=0;
        for (int i=vjVars.aPathsData.get(puntero).contCurves-1; i>=0; i--){
            pathBezCurvesTemp.add(j,reverseBezier(vjVars.aPathsData.get(puntero).aBezierCurves.get(i)));
            pathRegionCurvesTemp.add(j, vjVars.aPathsData.get(puntero).region.get(i));
            if (j==0){
                //El primer punto se define!!
                aPaths.get(puntero).reset();
                aPaths.get(puntero).moveTo(pathBezCurvesTemp.get(j).getPointX1(),pathBezCurvesTemp.get(j).getPointY1());
            }
            aPaths.get(puntero).cubicTo(pathBezCurvesTemp.get(j).getCtrlPointX1(),
                    pathBezCurvesTemp.get(j).getCtrlPointY1(),
                    pathBezCurvesTemp.get(j).getCtrlPointX2(),
                    pathBezCurvesTemp.get(j).getCtrlPointY2(),
                    pathBezCurvesTemp.get(j).getPointX2(),
                    pathBezCurvesTemp.get(j).getPointY2());
            j++;

        }
        //Sobreescribimos las curvas por las nuevas curvas
        vjVars.aPathsData.get(puntero).aBezierCurves = pathBezCurvesTemp;
        vjVars.aPathsData.get(puntero).region = pathRegionCurvesTemp;

        //Así mismo también reversamos el finPath y el inicioPath
        Point p = vjVars.aPathsData.get(puntero).pFinPath;
        vjVars.aPathsData.get(puntero).pFinPath= vjVars.aPathsData.get(puntero).pInicioPath;
        vjVars.aPathsData.get(puntero).pInicioPath= p;

        utilPaths.closePathIf(vjVars.aPathsData.get(puntero));
    }


    
    // State-change helpers for the drawing view, the path rotate, emboss and smooth operations,
    // and the spline point setup.
    // Members declared elsewhere in this class and used here:
    //   private void cutBezierCurvesFromPath(int i)
    //   public void resetpaths(boolean z, boolean z1, boolean z2)
    //   public void setPathDataFromSplineFxSmooth(int i)
    //   public Point getMaxRightDownPointFromMult()
    //   public Point getLowerLeftUpPointFromMult()
    //   public void changeStateProc(int i)

    public void changetoselectstate()
    { 
        // Switches to single selection. The pointer offset is turned on; if the state left was pen
        // step 1 to 3, the path being drawn gets its end point stored; resetpaths clears
        // selection, paste mode and indices; then the state is set. The other change-to methods
        // below follow the same sequence with different resetpaths flags and target states.
        changeStateProc(STATE_SELECT);
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_X=vjVars.CTE_DESPLAZAMIENTO;
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y=vjVars.CTE_DESPLAZAMIENTO;
        //Si existía un path en creación, entonces hay que introducir el punto final.
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        // j - 1 is the path being drawn or, with none, the top path. The size check keeps j - 1
        // inside the index list.
        if(j>0 && vjVars.aPathsDataIndex.size()>=j){
            int pathDataIndex = vjVars.aPathsDataIndex.get(j-1);
            if(vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState!=STATE_INIT && vjVars.prevState<4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath=pFin;
            }
        }

        resetpaths(true,true,true);
        vjVars.state=STATE_SELECT;

    }
    /**
     * Like changetoselectstate, except that resetpaths keeps the current selection (first flag
     * false).
     */
    public void changetoselectmultstate()
    { 
        changeStateProc(STATE_SELECT_MULT);
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_X=vjVars.CTE_DESPLAZAMIENTO;
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y=vjVars.CTE_DESPLAZAMIENTO;
        //Si existía un path en creación, entonces hay que introducir el punto final.
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j){
            int pathDataIndex = vjVars.aPathsDataIndex.get(j-1);
            if(vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState!=STATE_INIT && vjVars.prevState<4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath=pFin;
            }
        }

        resetpaths(false,true,true);
        vjVars.state=STATE_SELECT_MULT;

    }
    /**
     * Same sequence as changetoselectstate, ending in STATE_SELECT_RECT.
     */
    public void changetoselectrectstate()
    { 
        changeStateProc(STATE_SELECT_RECT);
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_X=vjVars.CTE_DESPLAZAMIENTO;
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y=vjVars.CTE_DESPLAZAMIENTO;
        //Si existía un path en creación, entonces hay que introducir el punto final.
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j){
            int pathDataIndex = vjVars.aPathsDataIndex.get(j-1);
            if(vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState!=STATE_INIT && vjVars.prevState<4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath=pFin;
            }
        }

        resetpaths(true,true,true);
        vjVars.state=STATE_SELECT_RECT;
    }

    /**
     * Spline drawing uses no pointer offset, so the finger draws directly; otherwise the same
     * sequence as changetoselectstate.
     */
    public void changeToDrawSplineState(){
            changeStateProc(STATE_DRAW_SPLINE);
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_X=0;
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y=0;
        //Si existía un path en creación, entonces hay que introducir el punto final.
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j){
            int pathDataIndex = vjVars.aPathsDataIndex.get(j-1);
            if(vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState!=STATE_INIT && vjVars.prevState<4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath=pFin;
            }
        }

        resetpaths(true, true, true);
        vjVars.state=STATE_DRAW_SPLINE;
    }

    /**
     * Same sequence for point insertion. The pointer offset is left as changeStateProc set it.
     */
    public void changetoInsertPointState()
    {
        changeStateProc(STATE_INSERT_POINT_SELECTPATH);

        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j){ 
            int pathDataIndex = vjVars.aPathsDataIndex.get(j-1);
            if(vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState!=STATE_INIT && vjVars.prevState<4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath=pFin;
            }
        }

        resetpaths(true,true,true);
        vjVars.state=STATE_INSERT_POINT_SELECTPATH; 
    }
    
    /**
     * Starts rotating the selection. resetpaths runs first and sets indexPathBeingDrawn to -1, so
     * the end-point check looks at the top path. Each selected path gets isRotating, a snapshot
     * step and cleared start and end points. The pivot becomes the middle of the selection's
     * bounding box, and the drag starts from the cursor. Returns whether anything was selected.
     */
    public boolean changetorotatestate()
    {
        changeStateProc(STATE_DRAG_ROTATE);
        resetpaths(false,true,true);
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j) {
            int pathDataIndex = vjVars.aPathsDataIndex.get(j - 1);
            if (vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState != STATE_INIT && vjVars.prevState < 4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves - 1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath = pFin;
            }
        }

        //Guardar estado para deshacer
        int iSelected=0;
        boolean isThereElement;
        StackUndoInsert isu = new StackUndoInsert();

        for(int k=vjVars.iContPaths-1; k>=0; k--) {
            isThereElement = false;
            if (vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).isSelected) {
                //Carga en la pila UNDO
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).isRotating=true;
                isThereElement = true;
                Step step = new Step();
                step.idStep = Step.STATE_DRAG_ROTATE;
                step.indexPath = k;
                step.pathData = new PathData(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)));
                isu.addStep(step);

                if(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).contCurves>0){
                    vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).pInicioPath=null;
                    vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).pFinPath=null;
                }
            }
            if(isThereElement){
                iSelected++;
            }

        }
        // Undo is stored and the pivot moved only when something is selected; otherwise the
        // previous pivot stays.
        if(iSelected>0) {
            undoObj.insertIsu(isu);

            //Hay que calcular el centro entre el cuadrado minimo que incluya el conjunto de los paths seleccionados múltiples.
            Point lul = getLowerLeftUpPointFromMult();// Lower left Up point multiple selu
            Point mrd = getMaxRightDownPointFromMult(); //Max Right Down point multiple selu
            Point middlePoint = utilPaths.getMiddlePoint(lul,mrd);

            vjVars.rotatingPivotX = middlePoint.x ; 
            vjVars.rotatingPivotY= middlePoint.y ;  
        }

        // The drag starts from the current cursor position whether or not anything was selected.
        vjVars.rotatingFromX=vjVars.cursorX ;
        vjVars.rotatingFromY=vjVars.cursorY ;
        vjVars.prevState=vjVars.state;
        vjVars.state=STATE_DRAG_ROTATE;
        return iSelected!=0;
    }


    /**
     * Marks each selected path isEmbossed and records one ID_STEP_EMBOSS step per path, holding
     * its UI position in aOrderLayers. Returns false when nothing is selected, and then no undo is
     * stored. resetpaths runs first, so the end-point check sees the top path.
     */
    public boolean emboss(){
        resetpaths(false,true,true);
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j) {
            int pathDataIndex = vjVars.aPathsDataIndex.get(j - 1);
            if (vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState != STATE_INIT && vjVars.prevState < 4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves - 1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath = pFin;
            }
        }

        //Guardar estado para deshacer
        boolean isThereElement = false;
        StackUndoInsert isu = new StackUndoInsert();

        for(int k=vjVars.iContPaths-1; k>=0; k--) {
            if (vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).isSelected) {
                //Carga en la pila UNDO
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).isEmbossed=true;
                isThereElement = true;
                Step step = new Step();
                step.idStep = Step.ID_STEP_EMBOSS;
                step.aOrderLayers = new ArrayList<>();
                step.aOrderLayers.add(k);
                isu.addStep(step);
            }
        }
        if(isThereElement) {
            undoObj.insertIsu(isu);
        }

        return isThereElement;
    }

    /**
     * Smooths the only selected path and returns false when none or more than one is selected.
     * After a snapshot step, long curves are split, anchors and controls are loaded into the
     * vjVars spline arrays, and Dibujar recomputes control and anchor points. Three passes then
     * offer each pair of neighbouring curves to simplifyBeziers, and setPathDataFromSplineFxSmooth
     * writes the arrays back into the path.
     */
    public boolean smooth(){

        resetpaths(false,true,true);
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j) {
            int pathDataIndex = vjVars.aPathsDataIndex.get(j - 1);
            if (vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState != STATE_INIT && vjVars.prevState < 4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves - 1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath = pFin;
            }
        }

        //Guardar estado para deshacer
        boolean isThereElement = false,bExists=false;
        int iSel =-1;

        // Only a single selected path can be smoothed
        for(int k = vjVars.iContPaths-1; k>=0; k--) {
            if (vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).isSelected) {
                // A second selected path aborts before any change, so nothing is recorded.
                if(bExists){
                    return false;
                }
                bExists=true;
                iSel = k;
                isThereElement = true;
            }
        }

        if(iSel == -1) return false;

        StackUndoInsert isu = new StackUndoInsert();
        Step step = new Step();
        step.idStep = Step.ID_STEP_SMOOTH;
        step.indexPath = iSel;
        // The snapshot is taken before cutBezierCurvesFromPath changes curve objects in place.
        step.pathData = new PathData(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(iSel)));
        isu.addStep(step);

        undoObj.insertIsu(isu);

        //Smooth
        cutBezierCurvesFromPath(iSel);
        getAPointsSplineFromPath(iSel);

       //Continuando con la función Smooth
    
    dibujarObj.makeControlPoints(this);	
    dibujarObj.makeAnchorPoints(this);
    dibujarObj.makeRealControlPoints(this);

    // This loop body runs once.
    for(int i=0; i<1; i++){
        dibujarObj.makeRealAnchorPoints(this);
        dibujarObj.makeAverageCtrlPoints(this);
    }
    dibujarObj.makeRealControlPoints(this);	//Despues de makerealanchorpoints, los controles se desplazan

    // Pair pass. p1 advances by one each round (set to n at the end), pairing the curve from
    // anchor p1 to p1 + 1 with the one from p1 + 1 to p1 + 2. They use controls 2p1 and 2p1 + 1,
    // and 2(p1 + 1) and 2(p1 + 1) + 1. The bound re-reads anchorPoints.length each round. Example:
    // 6 anchors give p1 = 0, 1, 2 while the arrays keep their size.
    if(vjVars.aPointsSpline.size()>1){

    	int p1 = 0, p2 = 0, n = 0;

		while (p1 < vjVars.anchorPoints.length-3) {
			p2 = p1 * 2;
			n = p1 + 1;

                BezierCurve bezierCurves1 = new BezierCurve(vjVars.anchorPoints[p1].x, vjVars.anchorPoints[p1].y,
                        vjVars.ctrPoints[p2].x, vjVars.ctrPoints[p2].y, vjVars.ctrPoints[p2+1].x, vjVars.ctrPoints[p2+1].y,
                        vjVars.anchorPoints[n].x, vjVars.anchorPoints[n].y);

			p2 = n * 2;
			p1 = 2 + p1;

                BezierCurve bezierCurves2 = new BezierCurve(vjVars.anchorPoints[n].x, vjVars.anchorPoints[n].y,
                        vjVars.ctrPoints[p2].x, vjVars.ctrPoints[p2].y, vjVars.ctrPoints[p2+1].x, vjVars.ctrPoints[p2+1].y,
                        vjVars.anchorPoints[p1].x, vjVars.anchorPoints[p1].y);

                BezierCurve aBezier = dibujarObj.simplifyBeziers(bezierCurves1, bezierCurves2, this);


                if (aBezier != null) {
                    dibujarObj.constructNewSplineVars(aBezier, this);
                }
			p1 = n;
		}
        
    }

    // Second pass, the same code as the first.
    if(vjVars.aPointsSpline.size()>1){

    	int p1 = 0, p2 = 0, n = 0;
    	
    	
		while (p1 < vjVars.anchorPoints.length-3) {
			p2 = p1 * 2;
			n = p1 + 1;

                BezierCurve bezierCurves1 = new BezierCurve(vjVars.anchorPoints[p1].x, vjVars.anchorPoints[p1].y,
                        vjVars.ctrPoints[p2].x, vjVars.ctrPoints[p2].y, vjVars.ctrPoints[p2+1].x, vjVars.ctrPoints[p2+1].y,
                        vjVars.anchorPoints[n].x, vjVars.anchorPoints[n].y);

			p2 = n * 2;
			p1 = 2 + p1;

                BezierCurve bezierCurves2 = new BezierCurve(vjVars.anchorPoints[n].x, vjVars.anchorPoints[n].y,
                        vjVars.ctrPoints[p2].x, vjVars.ctrPoints[p2].y, vjVars.ctrPoints[p2+1].x, vjVars.ctrPoints[p2+1].y,
                        vjVars.anchorPoints[p1].x, vjVars.anchorPoints[p1].y);

                BezierCurve aBezier = dibujarObj.simplifyBeziers(bezierCurves1, bezierCurves2, this);


                if (aBezier != null) {
                    dibujarObj.constructNewSplineVars(aBezier, this);
                }
			p1 = n;
		}
        
    }
    
    
    // Third pass, again the same code. The three passes are written out rather than looped.
    if(vjVars.aPointsSpline.size()>1){

    	int p1 = 0, p2 = 0, n = 0;
    	
		while (p1 < vjVars.anchorPoints.length-3) {
			p2 = p1 * 2;
			n = p1 + 1;

                BezierCurve bezierCurves1 = new BezierCurve(vjVars.anchorPoints[p1].x, vjVars.anchorPoints[p1].y,
                        vjVars.ctrPoints[p2].x, vjVars.ctrPoints[p2].y, vjVars.ctrPoints[p2+1].x, vjVars.ctrPoints[p2+1].y,
                        vjVars.anchorPoints[n].x, vjVars.anchorPoints[n].y);

			p2 = n * 2;
			p1 = 2 + p1;

                BezierCurve bezierCurves2 = new BezierCurve(vjVars.anchorPoints[n].x, vjVars.anchorPoints[n].y,
                        vjVars.ctrPoints[p2].x, vjVars.ctrPoints[p2].y, vjVars.ctrPoints[p2+1].x, vjVars.ctrPoints[p2+1].y,
                        vjVars.anchorPoints[p1].x, vjVars.anchorPoints[p1].y);

                BezierCurve aBezier = dibujarObj.simplifyBeziers(bezierCurves1, bezierCurves2, this);


                if (aBezier != null) {
                    dibujarObj.constructNewSplineVars(aBezier, this);
                }
			p1 = n;
		}
        
    }

    // Writes the arrays back into the path, which ends in STATE_SELECT_MULT.
    setPathDataFromSplineFxSmooth(iSel);
    return isThereElement;
   }

    /**
     * Returns a new curve traced the other way. Start and end swap, and so do the two controls, so
     * the shape is unchanged. Example: (0,0) c(1,2) c(3,2) (4,0) becomes (4,0) c(3,2) c(1,2)
     * (0,0).
     */
    private BezierCurve reverseBezier(BezierCurve b){
        BezierCurve rb = new BezierCurve();
        rb.setPointX1(b.getPointX2());
        rb.setPointY1(b.getPointY2());
        rb.setPointX2(b.getPointX1());
        rb.setPointY2(b.getPointY1());
        rb.setCtrlPointX1(b.getCtrlPointX2());
        rb.setCtrlPointY1(b.getCtrlPointY2());
        rb.setCtrlPointX2(b.getCtrlPointX1());
        rb.setCtrlPointY2(b.getCtrlPointY1());

        return rb;
    }

    /**
     * Loads the path at position iSel into the spline arrays. n curves give n + 1 anchors (each
     * start plus the last end) and 2n controls, with controls 2i and 2i + 1 belonging to curve i.
     * Example: 3 curves give 4 anchors and 6 controls. aPointsSpline receives copies of the
     * anchors. With no curves, anchorPoints has one null entry and aPointsSpline stays empty.
     */
    private void getAPointsSplineFromPath(int iSel) {
        int j = vjVars.aPathsDataIndex.get(iSel);
        int size = vjVars.aPathsData.get(j).aBezierCurves.size();
        vjVars.aPointsSpline = new ArrayList<Point>();
        vjVars.anchorPoints = new Point[size + 1];
        vjVars.ctrPoints = new Point[2 * size];

        for (int i = 0; i < size; i++) {
            BezierCurve b = vjVars.aPathsData.get(j).aBezierCurves.get(i);
            vjVars.anchorPoints[i] = new Point(b.getPointX1(), b.getPointY1());
            Point p = new Point(b.getPointX1(), b.getPointY1());
            vjVars.aPointsSpline.add(p);

            if (i == size - 1) {
                vjVars.anchorPoints[i + 1] = new Point(b.getPointX2(), b.getPointY2());
                Point p2 = new Point(b.getPointX2(), b.getPointY2());
                vjVars.aPointsSpline.add(p2);
            }

            vjVars.ctrPoints[i * 2] = new Point(b.getCtrlPointX1(), b.getCtrlPointY1());
            vjVars.ctrPoints[i * 2 + 1] = new Point(b.getCtrlPointX2(), b.getCtrlPointY2());
        }
    }

    
    /**
     * Splits the curves of the path in halves until none of them is longer than 108.
     */
    private void cutBezierCurvesFromPath(int i){
        // Each pass measures every curve with PathMeasure and halves those longer than 108. The
        // pass repeats until one cuts nothing. Example: a straight curve from (0,0) to (300,0)
        // with controls at x 100 and 200 is cut at (150,0), then each 150-long half is cut at 75
        // and 225. That gives four curves after two cutting passes and a third, empty pass.
        int iPathData=vjVars.aPathsDataIndex.get(i);
        vjVars.aPathsData.get(iPathData).aBezierCurves.size();
        boolean band=true;
        while (band){
            ArrayList<BezierCurve> aux=new ArrayList<>();
            int c=vjVars.aPathsData.get(iPathData).aBezierCurves.size();
            band = false;
            for(int ia=0;ia<c;ia++){
                BezierCurve bc=vjVars.aPathsData.get(iPathData).aBezierCurves.get(ia);
                MyPath p = utilPaths.constructPathFromBezier(bc);
                PathMeasure pathMeasure = new PathMeasure(p, false);
                float sCurve=pathMeasure.getLength();
                // Cut at t = 0.5 by de Casteljau. The B points are midpoints of the control
                // polygon, C0 and C1 are midpoints of those, and D is the point on the curve. The
                // halves are start, B0, C0, D and D, C1, B2, end. Results go through the shared
                // vjVars scratch arrays.
                if (sCurve > 9 * 12){// longer than 108, cut in two
                    //get median point
                    vjVars.aPointB0[0] = 0.5f * bc.getPointX1() + 0.5f * bc.getCtrlPointX1();
                    vjVars.aPointB0[1] = 0.5f * bc.getPointY1() + 0.5f * bc.getCtrlPointY1();
                    vjVars.aPointB1[0] = 0.5f * bc.getCtrlPointX1() + 0.5f * bc.getCtrlPointX2();
                    vjVars.aPointB1[1] = 0.5f * bc.getCtrlPointY1() + 0.5f * bc.getCtrlPointY2();
                    vjVars.aPointB2[0] = 0.5f * bc.getCtrlPointX2() + 0.5f * bc.getPointX2();
                    vjVars.aPointB2[1] = 0.5f * bc.getCtrlPointY2() + 0.5f * bc.getPointY2();
                    vjVars.aPointC0[0] = 0.5f * vjVars.aPointB0[0] + 0.5f * vjVars.aPointB1[0];
                    vjVars.aPointC0[1] = 0.5f * vjVars.aPointB0[1] + 0.5f * vjVars.aPointB1[1];
                    vjVars.aPointC1[0] = 0.5f * vjVars.aPointB1[0] + 0.5f * vjVars.aPointB2[0];
                    vjVars.aPointC1[1] = 0.5f * vjVars.aPointB1[1] + 0.5f * vjVars.aPointB2[1];
                    vjVars.aPointD[0] = 0.5f * vjVars.aPointC0[0] + 0.5f * vjVars.aPointC1[0];
                    vjVars.aPointD[1] = 0.5f * vjVars.aPointC0[1] + 0.5f * vjVars.aPointC1[1];
                    // The first half reuses and changes the original curve object, so the old end
                    // is saved first.
                    Point pfin=new Point(bc.getPointX2(),bc.getPointY2());
                    bc.setCtrlPointX1(vjVars.aPointB0[0]);
                    bc.setCtrlPointY1(vjVars.aPointB0[1]);
                    bc.setCtrlPointX2(vjVars.aPointC0[0]);
                    bc.setCtrlPointY2(vjVars.aPointC0[1]);
                    bc.setPointX2(vjVars.aPointD[0]);
                    bc.setPointY2(vjVars.aPointD[1]);
                    aux.add(bc); //first part
                    BezierCurve br = new BezierCurve();
                    br.setPointX1(vjVars.aPointD[0]);
                    br.setPointY1(vjVars.aPointD[1]);
                    br.setCtrlPointX1(vjVars.aPointC1[0]);
                    br.setCtrlPointY1(vjVars.aPointC1[1]);
                    br.setCtrlPointX2(vjVars.aPointB2[0]);
                    br.setCtrlPointY2(vjVars.aPointB2[1]);
                    br.setPointX2(pfin.x);
                    br.setPointY2(pfin.y);
                    aux.add(br);
                    band=true;
                } else aux.add(vjVars.aPathsData.get(iPathData).aBezierCurves.get(ia));
            }
            vjVars.aPathsData.get(iPathData).aBezierCurves = aux;

        }
        // contCurves and the region count are set to the new curve count.
        vjVars.aPathsData.get(iPathData).contCurves =vjVars.aPathsData.get(iPathData).aBezierCurves.size() ;
        vjVars.aPathsData.get(iPathData).setNumberRegions(vjVars.aPathsData.get(iPathData).aBezierCurves.size());
    }

    /**
     * Returns the point of the curve at t from (0..1), or null outside that range.
     * Represents the de Casteljau algorithm.
     */
    private Point getPointBezierFromT(BezierCurve bc, float t){
        // Same three levels of interpolation as cutBezierCurvesFromPath, at any t. Results stay in
        // the vjVars scratch arrays and overwrite what other methods left there. Example: t = 0.5
        // on (0,0) c(100,0) c(200,0) (300,0) gives (150, 0); t = 0 gives the start point.
        if (t>1) return null;
        if (t<0) return null;
        float t1=1-t;
        //First parallel lines
        vjVars.aPointB0[0]= t1 *bc.getPointX1()+t*bc.getCtrlPointX1();
        vjVars.aPointB0[1]= t1 *bc.getPointY1()+t*bc.getCtrlPointY1();
        vjVars.aPointB1[0]= t1 *bc.getCtrlPointX1()+t*bc.getCtrlPointX2();
        vjVars.aPointB1[1]= t1 *bc.getCtrlPointY1()+t*bc.getCtrlPointY2();
        vjVars.aPointB2[0]= t1 *bc.getCtrlPointX2()+t*bc.getPointX2();
        vjVars.aPointB2[1]= t1 *bc.getCtrlPointY2()+t*bc.getPointY2();
        //second parallel lines
        vjVars.aPointC0[0]= t1 *vjVars.aPointB0[0]+t*vjVars.aPointB1[0];
        vjVars.aPointC0[1]= t1 *vjVars.aPointB0[1]+t*vjVars.aPointB1[1];
        vjVars.aPointC1[0]= t1 *vjVars.aPointB1[0]+t*vjVars.aPointB2[0];
        vjVars.aPointC1[1]= t1 *vjVars.aPointB1[1]+t*vjVars.aPointB2[1];
        //get point at t
        vjVars.aPointD[0]= t1 *vjVars.aPointC0[0]+t*vjVars.aPointC1[0];
        vjVars.aPointD[1]= t1 *vjVars.aPointC0[1]+t*vjVars.aPointC1[1];

        vjVars.aPointResult[0]=vjVars.aPointD[0];
        vjVars.aPointResult[1]=vjVars.aPointD[1];
        return new Point(vjVars.aPointResult[0], vjVars.aPointResult[1]);
    }
    /**
     * Same pattern as emboss, using isBlurred and ID_STEP_BLUR. Bounds of each blurred path are
     * also recomputed.
     */
    public boolean blur(){
        resetpaths(false, true, true);

        int endPath=(vjVars.indexPathBeingDrawn != -1)? vjVars.indexPathBeingDrawn +1 : vjVars.iContPaths;
        if (endPath>0 && vjVars.aPathsDataIndex.size()>=endPath) {
            int ipd = vjVars.aPathsDataIndex.get(endPath - 1);
            if (vjVars.aPathsData.get(ipd).contCurves > 0) {//check if there is a last checkpoint
                if (vjVars.prevState!= STATE_INIT && vjVars.prevState<4) {//check states
                    Point plast = new Point();//create a checkpoint
                    int i = vjVars.aPathsData.get(ipd).contCurves - 1;
                    plast.setX(vjVars.aPathsData.get(ipd).aBezierCurves.get(i).getPointX2());
                    plast.setY(vjVars.aPathsData.get(ipd).aBezierCurves.get(i).getPointY2());
                    vjVars.aPathsData.get(ipd).pFinPath=plast;
                }
            }
        }

        StackUndoInsert isu=new StackUndoInsert();

        boolean haSido=false;
        for (int i=vjVars.iContPaths-1;i>=0;i--){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if (vjVars.aPathsData.get(ipd).isSelected){
                haSido=true;

                vjVars.aPathsData.get(ipd).isBlurred=true;

                //add undo step
                Step ste=new Step();
                ste.idStep=Step.ID_STEP_BLUR;
                ste.aOrderLayers=new ArrayList<>();
                ste.aOrderLayers.add(i);
                isu.addStep(ste);

                utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(ipd));
            }
        }
        if (haSido)undoObj.insertIsu(isu);
        return haSido;
    }
    /**
     * Zooms in by 1.25 about the centre of the document size. vjVars.scaleFactor and drawMatrix
     * change together, then marker widths, the zoom panel and the background matrix follow.
     * Example: 1 becomes 1.25, then 1.5625.
     */
    public void zoomin(){
        new Matrix();
        vjVars.scaleFactor *=1.25f;

        drawMatrix.postScale(1.25f, 1.25f, screenwidth /2, screenheight /2);
        setStrokeWidthPuntosDragging(1.25f);
        gameActParent.showPanelZoom();
        gameActParent.updateTextZoom(vjVars.scaleFactor, vjVars.mRotationCanvas);
        gameActParent.vjBack.setImageMatrix(drawMatrix);

    }
    /**
     * Inverse step: divides the zoom by 1.25, for example 1.25 back to 1. The argument passed to
     * setStrokeWidthPuntosDragging differs from zoomin, but the widths depend only on scaleFactor.
     */
    public void zoomout(){
        new Matrix();
        vjVars.scaleFactor =1*vjVars.scaleFactor/1.25f;

        drawMatrix.postScale(1/1.25f, 1/1.25f, screenwidth /2, screenheight /2);

        gameActParent.showPanelZoom();
        gameActParent.updateTextZoom(vjVars.scaleFactor, vjVars.mRotationCanvas);
        setStrokeWidthPuntosDragging(.75f);
        gameActParent.vjBack.setImageMatrix(drawMatrix);

    }

    /**
     * To deletePath selected paths
     *
     */
    public boolean deletePath(){
        // Deletes every selected path into one fresh undo stack (the isu field is replaced), then
        // switches to STATE_SELECT_MULT with no path being drawn. Returns whether anything was
        // removed.
        vjVars.bDeleted=false;
        isu = new StackUndoInsert();

        delPathorReturn();
        undoObj.insertIsu(isu);
        vjVars.prevState =vjVars.state;
        vjVars.state = STATE_SELECT_MULT;
        vjVars.indexPathBeingDrawn =-1;
        changedStaticContent();
        changedDynamicContent();
        return vjVars.bDeleted;
    }

    /**
     * Removes the lowest selected path, then calls itself to start over from position 0, so the
     * recursion depth equals the number of selected paths. Each step stores the removed PathData
     * object and its UI position at removal time. Example: with positions 1 and 3 selected, 1 is
     * removed and recorded as 1, then the path that was at 3 sits at 2 and is recorded as 2.
     */
    private void delPathorReturn(){
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipd).isSelected) {

                //add undo step
                Step ste=new Step();
                ste.idStep= Step.ID_REMOVE_PATH;
                ste.indexPath=i;
                ste.pathData=vjVars.aPathsData.get(ipd);
                isu.addStep(ste);

                int indDatEraser=vjVars.aPathsDataIndex.get(i);
                vjVars.aPathsData.set(indDatEraser,null);
                this.aPaths.set(indDatEraser,null);

                for(int ii = i; ii< vjVars.iContPaths -1; ii++){
                    vjVars.aPathsDataIndex.set(ii, vjVars.aPathsDataIndex.get(ii + 1));
                }
                vjVars.aPathsDataIndex.remove(vjVars.iContPaths -1);

                vjVars.iContPaths = vjVars.iContPaths -1;
                vjVars.bDeleted=true;
                delPathorReturn();//again, until no selected path is left
                return;
            }
        }
    }

    /**
     * Moves the selected path (the highest selected position if several are selected) below the g
     * paths of its group that lie beneath it. aPathsDataIndex is left as is; the PathData and
     * MyPath objects move between the storage slots of positions ind - g to ind. Example:
     * positions 0 to 3 hold A, B, C, S, all in S's group, so g is 3 and the result is S, A, B, C.
     */
    public String sendToBackIntoGroup(){
        PathData pathDataSelect=null;
        MyPath _path=null;
        int ind=-1;
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipd).isSelected) {
                pathDataSelect=vjVars.aPathsData.get(ipd);
                _path=this.aPaths.get(ipd);
                ind = i;
            }
        }
        if (ind == -1) return "No path selected";
        int ipd0=vjVars.aPathsDataIndex.get(ind);
        int groupId=vjVars.aPathsData.get(ipd0).groupId;
        int g = 0;//number of paths of the same group below the selected one
        for(int i = 0; i< ind; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(groupId== vjVars.aPathsData.get(ipd).groupId) g++;
        }
        // The g positions directly below ind shift up by one, whichever group each holds, and the
        // lowest receives the selected path. The step records the old and new positions.
        for(int i = ind; i>=ind-g; i--){
            int ipdi=vjVars.aPathsDataIndex.get(i);

            if(i!=ind-g) {
                int ipd11=vjVars.aPathsDataIndex.get(i - 1);
                vjVars.aPathsData.set(ipdi,vjVars.aPathsData.get(ipd11));
                this.aPaths.set(ipdi,this.aPaths.get(ipd11));
            } else {
                vjVars.aPathsData.set(ipdi,pathDataSelect);
                this.aPaths.set(ipdi,_path);
                StackUndoInsert isu=new StackUndoInsert();
                Step ste=new Step();
                ste.idStep=Step.ID_SENDBACK;
                ste.indexPath=ind;
                ste.indexPath2=i;
                ste.indexPathBeingDrawn=vjVars.indexPathBeingDrawn;
                isu.addStep(ste);
                undoObj.insertIsu(isu);
            }
        }
        changedStaticContent();
        return "Path sent to back of the group";
    }
    
    /**
     * Send-to-back dispatcher. With no path or nothing selected it returns a message. Several
     * selected paths are handled only when they form one group. While a group is being edited, the
     * move stays inside the group. Otherwise the path goes below the paths of its layer beneath
     * it, using the same slot shifting as sendToBackIntoGroup.
     */
    public String sendToBack(){
        if(vjVars.iContPaths == 0) return "No path selected";
        int iSelected=0;
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipd).isSelected) {
                iSelected++;
            }
        }
        if (iSelected == 0) return "No path selected";
        if (iSelected > 1) {
            if (utilPaths.isOnlyGroupSelected()) return sendGroupToBack();
            return "Only one path must be selected";
        }
        if (vjVars.indexGroupEditing != -1) return sendToBackIntoGroup();
        PathData pathDataSelect=null;
        MyPath _path=null;
        int ind=-1;
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipd).isSelected) {
                pathDataSelect=vjVars.aPathsData.get(ipd);
                _path=this.aPaths.get(ipd);
                ind = i;
            }
        }
        if (ind == -1) return "No path selected";
        int ipd0=vjVars.aPathsDataIndex.get(ind);
        int layer=vjVars.aPathsData.get(ipd0).layer;
        int g = 0;//number of paths of the same layer below the selected one
        for(int i = 0; i< ind; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(layer== vjVars.aPathsData.get(ipd).layer) g++;
        }
        for(int i = ind; i>=ind-g; i--){
            int ipdi=vjVars.aPathsDataIndex.get(i);

            if(i!=ind-g) {
                int ipd11=vjVars.aPathsDataIndex.get(i - 1);
                vjVars.aPathsData.set(ipdi,vjVars.aPathsData.get(ipd11));
                this.aPaths.set(ipdi,this.aPaths.get(ipd11));
            } else {
                vjVars.aPathsData.set(ipdi,pathDataSelect);
                this.aPaths.set(ipdi,_path);
                StackUndoInsert isu=new StackUndoInsert();
                Step ste=new Step();
                ste.idStep=Step.ID_SENDBACK;
                ste.indexPath=ind;
                ste.indexPath2=i;
                ste.indexPathBeingDrawn=vjVars.indexPathBeingDrawn;
                isu.addStep(ste);
                undoObj.insertIsu(isu);
            }
        }
        changedStaticContent();
        return "Path sent to back";
    }
      
    /**
     * Moves the selected group to the bottom of its layer. Selected paths get bEsta false, and
     * index is the first position of their layer. Each group member still marked false is then
     * marked and moved to index + rep, and the scan restarts at 0 because positions have shifted.
     * Only the first move passes false as moveFromIndToInd's fourth argument. Group and layer come
     * from the last selected path.
     */
    public String sendGroupToBack(){
        int groupId=-1;
        int layer=-1;
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipd).isSelected) {
                groupId=vjVars.aPathsData.get(ipd).groupId;
                layer=vjVars.aPathsData.get(ipd).layer;
                vjVars.aPathsData.get(ipd).bEsta=false;
            }
        }
        int index=-1;
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipdi=vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(ipdi).layer==layer){
                index=i;
                break;
            }
        }
        int rep=0;
        for(int i = 0; i< vjVars.iContPaths; i++){
            int ipd=vjVars.aPathsDataIndex.get(i);
            if (vjVars.aPathsData.get(ipd).groupId==groupId) {
                if (!vjVars.aPathsData.get(ipd).bEsta) {
                    vjVars.aPathsData.get(ipd).bEsta = true;
                    if (rep == 0) { utilPaths.moveFromIndToInd(i, index + rep, true, false, null); }
                    else { utilPaths.moveFromIndToInd(i, index + rep, true, true, null); }
                    rep++;
                    i=-1;//order changed, search again from the start
                }
            }
        }
        changedStaticContent();
        return "Group sent to back";
    }//sendGroupToBack
       
       
   /**
    * Bring-to-front dispatcher with the same checks as sendToBack. For one path, g counts its
    * layer's paths from its own position upward, because counting starts only once the selected
    * path is met. Positions ind to ind + g - 1 then move down one slot and the selected path lands
    * on the last. Example: ind 2 and g 3: positions 2 and 3 take the paths from 3 and 4, and 4
    * gets the selected path.
    */
   public String bringToFrontt(){
      if(vjVars.iContPaths == 0) return "No path selected";
      int iSelected=0;
      for(int i = 0; i< vjVars.iContPaths; i++){
          int ipd=vjVars.aPathsDataIndex.get(i);
          if(vjVars.aPathsData.get(ipd).isSelected) {
              iSelected++;
          }
      }
      if (iSelected == 0) return "No path selected";
      if (iSelected > 1) {
          if (utilPaths.isOnlyGroupSelected()) return bringGroupToFrontt();
          return "Only one path must be selected";
      }
      if (vjVars.indexGroupEditing != -1) return bringToFronttIntoGroup();

		   PathData pathDataSelect=null;
			 MyPath _path=null;
			 int ind=-1;
			 int layerSelected=-1;
			 int g = 0;//contar número de caminos con layer=layerSelected
			 for(int i = 0; i< vjVars.iContPaths; i++){
          int ipd=vjVars.aPathsDataIndex.get(i);
          if(vjVars.aPathsData.get(ipd).isSelected) {
							pathDataSelect=vjVars.aPathsData.get(ipd);
							_path=this.aPaths.get(ipd);
							layerSelected=vjVars.aPathsData.get(ipd).layer;
							ind = i;
          }
          if (layerSelected!=-1) {
              if (vjVars.aPathsData.get(ipd).layer==layerSelected) g++;
          }
        }
			  if (ind==-1) return "No path selected";
    
        // As in sendToBack, objects move between storage slots while aPathsDataIndex stays
        // unchanged. One ID_BRINGFRONT step records old and new positions.
        for(int i = ind; i<ind+g; i++){
            int ipdi=vjVars.aPathsDataIndex.get(i);
            if(i!=ind+g-1){
                int ipd1=vjVars.aPathsDataIndex.get(i+1);
                vjVars.aPathsData.set(ipdi, vjVars.aPathsData.get(ipd1));
                this.aPaths.set(ipdi, this.aPaths.get(ipd1));
            }
            else{
                vjVars.aPathsData.set(ipdi,pathDataSelect);
                this.aPaths.set(ipdi,_path);
                StackUndoInsert isu=new StackUndoInsert();
                Step ste=new Step();
                ste.idStep=Step.ID_BRINGFRONT;
                ste.indexPath=ind;
                ste.indexPath2=i;
                ste.indexPathBeingDrawn=vjVars.indexPathBeingDrawn;
                isu.addStep(ste);
                undoObj.insertIsu(isu);
            }
        }
        changedStaticContent();
        return "Path brought to front";
   }//bringToFrontt
    
   /**
    * Same rotation as bringToFrontt, counting paths of the selected path's group instead of its
    * layer. With groupId -1, g stays 0 and nothing moves, though the success message is still
    * returned.
    */
   public String bringToFronttIntoGroup(){

		   PathData pathDataSelect=null;
			 MyPath _path=null;
			 int ind=-1;
			 int groupSelected=-1;
			 int g = 0;//contar número de caminos con groupId=groupSelected
			 for(int i = 0; i< vjVars.iContPaths; i++){
          int ipd=vjVars.aPathsDataIndex.get(i);
          if(vjVars.aPathsData.get(ipd).isSelected) {
							pathDataSelect=vjVars.aPathsData.get(ipd);
							_path=this.aPaths.get(ipd);
							groupSelected=vjVars.aPathsData.get(ipd).groupId;
							ind = i;
          }
          if (groupSelected!=-1) {
              if (vjVars.aPathsData.get(ipd).groupId==groupSelected) g++;
          }
        }
			  if (ind==-1) return "No path selected";
    
        for(int i = ind; i<ind+g; i++){
            int ipdi=vjVars.aPathsDataIndex.get(i);
            if(i!=ind+g-1){
                int ipd1=vjVars.aPathsDataIndex.get(i+1);
                vjVars.aPathsData.set(ipdi, vjVars.aPathsData.get(ipd1));
                this.aPaths.set(ipdi, this.aPaths.get(ipd1));
            }
            else{
                vjVars.aPathsData.set(ipdi,pathDataSelect);
                this.aPaths.set(ipdi,_path);
                StackUndoInsert isu=new StackUndoInsert();
                Step ste=new Step();
                ste.idStep=Step.ID_BRINGFRONT;
                ste.indexPath=ind;
                ste.indexPath2=i;
                ste.indexPathBeingDrawn=vjVars.indexPathBeingDrawn;
                isu.addStep(ste);
                undoObj.insertIsu(isu);
            }
        }
        changedStaticContent();
        return "Path brought to front";
   }//bringToFronttIntoGroup

    /**
     * Bring group to front
     * @return
     */
    public String bringGroupToFrontt(){
        // Moves the selected group to the top of its layer. startIndexLayerRoot and countAllPaths
        // are the layer's first position and its size, so the target is the layer's last position.
        // Example: a layer at positions 2 to 6 gives target 2 + 5 - 1 = 6.
        int groupSelected = -1;
        int layerSelected = -1;
        int countGroupedPaths = 0; int startIndexLayerRoot = -1; int countAllPaths= 0;
        int i = 0; int indNextSelected = 0;
        int indDivide;
        for(i=0; i<vjVars.iContPaths; i++){
            indDivide = vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(indDivide).isSelected){
                groupSelected = vjVars.aPathsData.get(indDivide).groupId;
                countGroupedPaths++;
                layerSelected = vjVars.aPathsData.get(indDivide).layer;
                vjVars.aPathsData.get(indDivide).bEsta = false;
            }
        }
        int indLayerPaths = 0;
        i = 0;
        while(i < vjVars.iContPaths){
            indLayerPaths = vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(indLayerPaths).layer == layerSelected){
                if(startIndexLayerRoot == -1){
                    countAllPaths++;
                    startIndexLayerRoot = i;
                }else{
                    countAllPaths++;
                }
            }
            i++;
        }
        int remainingGroupedPaths = countGroupedPaths;
        for(i=0; i<vjVars.iContPaths; i++){
            indNextSelected = vjVars.aPathsDataIndex.get(i);
            if(vjVars.aPathsData.get(indNextSelected).groupId == groupSelected && !vjVars.aPathsData.get(indNextSelected).bEsta){
                vjVars.aPathsData.get(indNextSelected).bEsta = true;
                if(remainingGroupedPaths == countGroupedPaths){
                    // Each member, lowest first, goes to the last slot of the layer, so the ones
                    // moved before it slide down one and the group ends on top in its own order.
                    // Only the first move passes false as the fourth argument.
                    utilPaths.moveFromIndToInd(i, startIndexLayerRoot + countAllPaths - 1, true, false ,null);
                }else{
                    utilPaths.moveFromIndToInd(i, startIndexLayerRoot + countAllPaths - 1, true, true, null);
                }
                remainingGroupedPaths--;
                //restart the scan, the indices have shifted
                i = -1;
            }
        }
        changedStaticContent();
        return "Group brought to front";
    }

    /**
     * Starts moving the selection. resetpaths keeps both the selection and paste mode. Each
     * selected path gets isMoving and a snapshot step, the cursor jumps to the selection's
     * top-left corner, and the move is measured from there. Returns whether anything was selected;
     * the state becomes STATE_MOVING either way.
     */
    public boolean movePath()
    {
        changeStateProc(STATE_MOVING);
        resetpaths(false, false, true);

        int indexPathBeingDrawn = (vjVars.indexPathBeingDrawn !=-1)?vjVars.indexPathBeingDrawn+1:vjVars.iContPaths;
        boolean bMovePath = false;
        int index;
        if(indexPathBeingDrawn > 0 && vjVars.aPathsDataIndex.size() >= indexPathBeingDrawn){
            index = vjVars.aPathsDataIndex.get(indexPathBeingDrawn -1);
            if (vjVars.aPathsData.get(index).contCurves> 0 && vjVars.prevState != STATE_INIT && vjVars.prevState < 4) {
                Point point = new Point();
                point.setX(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointX2());
                point.setY(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(index).pFinPath = point;
            }
        }
        Step step;
        StackUndoInsert su = new StackUndoInsert();
        for (int i = vjVars.iContPaths - 1; i >= 0; i--) {
            index = vjVars.aPathsDataIndex.get(i);
            if (vjVars.aPathsData.get(index).isSelected) {
                vjVars.aPathsData.get(index).isMoving = true;
                //CREATE AN UNDO STEP INSTANCE
                step = new Step();
                step.idStep = Step.STATE_MOVING;
                step.indexPath = i;
                step.pathData = new PathData(vjVars.aPathsData.get(index));
                su.addStep(step);
                bMovePath = true;
            }
        }
        if(bMovePath){
            undoObj.insertIsu(su);                                      //add undo object
            Point ptoLowerLef = getLowerLeftUpPointFromMult();
            vjVars.cursorX = ptoLowerLef.getX();
            vjVars.cursorY = ptoLowerLef.getY();
        }
        vjVars.movingFromX = vjVars.cursorX;
        vjVars.movingFromY = vjVars.cursorY;
        //change state
        vjVars.prevState = vjVars.state;
        vjVars.state = STATE_MOVING;
        return bMovePath;
    }

    /**
     * Enters STATE_INIT_ELLIPSE after storing the end point of a path left in a pen step and
     * clearing selection. createRectangle and createRoundedRectangle do the same for their own
     * states.
     */
    public void createEllipse()
    {
        changeStateProc(STATE_INIT_ELLIPSE);
        //store the end point of the path being drawn
        int indexPathBeingDrawn = (vjVars.indexPathBeingDrawn !=-1)?vjVars.indexPathBeingDrawn+1:vjVars.iContPaths;
        int index;
        if(indexPathBeingDrawn > 0 && vjVars.aPathsDataIndex.size() >= indexPathBeingDrawn){

            index = vjVars.aPathsDataIndex.get(indexPathBeingDrawn -1);
            if (vjVars.aPathsData.get(index).contCurves> 0 && vjVars.prevState != STATE_INIT && vjVars.prevState < 4) {
                Point point2 = new Point();
                point2.setX(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointX2());
                point2.setY(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(index).pFinPath = point2;
            }
        }
        resetpaths(true,true,true);
        vjVars.state = STATE_INIT_ELLIPSE;
    }
    /**
     * Rectangle variant of createEllipse.
     */
    public void createRectangle()
    {
        changeStateProc(STATE_INIT_RECTANGLE);
        //store the end point of the path being drawn
        int indexPathBeingDrawn = (vjVars.indexPathBeingDrawn !=-1)?vjVars.indexPathBeingDrawn+1:vjVars.iContPaths;
        int index;
        if(indexPathBeingDrawn > 0 && vjVars.aPathsDataIndex.size() >= indexPathBeingDrawn){

            index = vjVars.aPathsDataIndex.get(indexPathBeingDrawn -1);
            if (vjVars.aPathsData.get(index).contCurves> 0 && vjVars.prevState != STATE_INIT && vjVars.prevState < 4) {
                Point point2 = new Point();
                point2.setX(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointX2());
                point2.setY(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(index).pFinPath = point2;
            }
        }
        resetpaths(true,true,true);
        vjVars.state = STATE_INIT_RECTANGLE;
    }

    /**
     * Rounded-rectangle variant of createEllipse.
     */
    public void createRoundedRectangle(){
        changeStateProc(STATE_INIT_ROUNDEDRECTANGLE);
        int indexPathBeingDrawn = (vjVars.indexPathBeingDrawn !=-1)?vjVars.indexPathBeingDrawn+1:vjVars.iContPaths;
        int index;
        if(indexPathBeingDrawn > 0 && vjVars.aPathsDataIndex.size() >= indexPathBeingDrawn){

            index = vjVars.aPathsDataIndex.get(indexPathBeingDrawn -1);
            if (vjVars.aPathsData.get(index).contCurves> 0 && vjVars.prevState != STATE_INIT && vjVars.prevState < 4) {
                Point point2 = new Point();
                point2.setX(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointX2());
                point2.setY(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(index).pFinPath = point2;
            }
        }
        resetpaths(true,true,true);
        vjVars.state = STATE_INIT_ROUNDEDRECTANGLE;
    }

    
    /**
     * Starts scaling the selection. Each selected path gets a snapshot step, cleared start and end
     * points, and isScalating. The cursor goes to the selection's bottom-right corner, and sizeX
     * and sizeY hold the box size. Example: a box from (10, 20) to (110, 70) gives size 100 by 50
     * and cursor (110, 70). Returns whether anything was selected.
     */
    public boolean scalate()
    {
        changeStateProc(STATE_SCALING);
        resetpaths(false,true,true);
        int indexPathBeingDrawn = (vjVars.indexPathBeingDrawn !=-1)?vjVars.indexPathBeingDrawn+1:vjVars.iContPaths;
        int index;
        if(indexPathBeingDrawn > 0 && vjVars.aPathsDataIndex.size() >= indexPathBeingDrawn){

            index = vjVars.aPathsDataIndex.get(indexPathBeingDrawn -1);
            if (vjVars.aPathsData.get(index).contCurves> 0 && vjVars.prevState != STATE_INIT && vjVars.prevState < 4) {
                Point point2 = new Point();
                point2.setX(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointX2());
                point2.setY(vjVars.aPathsData.get(index).aBezierCurves.get(vjVars.aPathsData.get(index).contCurves - 1).getPointY2());
                vjVars.aPathsData.get(index).pFinPath = point2;
            }
        }

        Step step;
        StackUndoInsert su = new StackUndoInsert();
        boolean bPathScalated = false;
        for (int i = vjVars.iContPaths - 1; i >= 0; i--) {
            index = vjVars.aPathsDataIndex.get(i);
            if (vjVars.aPathsData.get(index).isSelected) {
                //CREATE AN UNDO STEP INSTANCE
                step = new Step();
                step.idStep = Step.STATE_SCALING;
                step.indexPath = i;
                step.pathData = new PathData(vjVars.aPathsData.get(index));
                su.addStep(step);
                if(vjVars.aPathsData.get(index).contCurves > 0){
                    vjVars.aPathsData.get(index).pInicioPath = null;
                    vjVars.aPathsData.get(index).pFinPath = null;
                }
                vjVars.aPathsData.get(index).isScalating = true;
                bPathScalated = true;
            }
        }
        if(bPathScalated) {
            undoObj.insertIsu(su);
            Point point = getMaxRightDownPointFromMult();
            vjVars.cursorX = point.getX();
            vjVars.cursorY = point.getY();

            Point ptoLowerLef = getLowerLeftUpPointFromMult();
            vjVars.sizeX = point.x - ptoLowerLef.x;
            vjVars.sizeY = point.y - ptoLowerLef.y;
        }
        vjVars.cursorScalatingX = vjVars.cursorX;
        vjVars.cursorScalatingY = vjVars.cursorY;
        vjVars.prevState = vjVars.state;
        vjVars.state = STATE_SCALING;
        return bPathScalated;
    }

    /**
     * Copies every selected path into aPathsDataCopy in UI order and deselects it; the drawing
     * keeps the originals. Curves, regions, sub-paths, gradient, bitmap matrix, bounds and region
     * path go through their constructors. Colors, width, layer, visibility, effects and groupId
     * are copied as values. changeStateProc(-1) only saves prevState and restores the pointer
     * offset. Returns whether anything was copied.
     */
    public boolean duplicate(){
        changeStateProc(-1);
        resetpaths(false,true,true);

        aPathsDataCopy = new ArrayList<>();
        boolean minimoUnoElegido = false;
        int i = 0; int indLayer = 0;
        int iContPathsData = 0;
        for (int inDivideSelected = 0; inDivideSelected < vjVars.iContPaths; inDivideSelected++) {
            indLayer = vjVars.aPathsDataIndex.get(inDivideSelected);
            if(vjVars.aPathsData.get(indLayer).isSelected){
                vjVars.aPathsData.get(indLayer).isSelected = false;
                aPathsDataCopy.add(new PathData());
                for(i=0; i< vjVars.aPathsData.get(indLayer).getContCurves(); i++){//Add curves
                    aPathsDataCopy.get(iContPathsData).aBezierCurves.add(i, new BezierCurve(vjVars.aPathsData.get(indLayer).aBezierCurves.get(i)));
                }
                aPathsDataCopy.get(iContPathsData).contCurves = vjVars.aPathsData.get(indLayer).contCurves;

                for(i=0; i< vjVars.aPathsData.get(indLayer).getNumberRegions(); i++){            //Add Regions
                    aPathsDataCopy.get(iContPathsData).region.add(i, new Region(vjVars.aPathsData.get(indLayer).region.get(i)));
                }
                aPathsDataCopy.get(iContPathsData).setNumberRegions(vjVars.aPathsData.get(indLayer).getNumberRegions());

                aPathsDataCopy.get(iContPathsData).isBlurred = vjVars.aPathsData.get(indLayer).isBlurred;
                aPathsDataCopy.get(iContPathsData).isEmbossed = vjVars.aPathsData.get(indLayer).isEmbossed;
                aPathsDataCopy.get(iContPathsData).effectRadius = vjVars.aPathsData.get(indLayer).effectRadius;
                aPathsDataCopy.get(iContPathsData).isDashed = vjVars.aPathsData.get(indLayer).isDashed;
                aPathsDataCopy.get(iContPathsData).dashLine = vjVars.aPathsData.get(indLayer).dashLine;
                aPathsDataCopy.get(iContPathsData).dashGap = vjVars.aPathsData.get(indLayer).dashGap;

                if (vjVars.aPathsData.get(indLayer).aPathsSubstract != null) {
                    aPathsDataCopy.get(iContPathsData).aPathsSubstract = new ArrayList<PathData>();
                    for (i = 0; i < vjVars.aPathsData.get(indLayer).aPathsSubstract.size(); i++) {
                        aPathsDataCopy.get(iContPathsData).aPathsSubstract.add(i, new PathData(vjVars.aPathsData.get(indLayer).aPathsSubstract.get(i)));
                    }
                }
                if(vjVars.aPathsData.get(indLayer).bitmapFill != null){
                    aPathsDataCopy.get(iContPathsData).bitmapFill = new BitmapDataObject(Bitmap.createScaledBitmap(vjVars.aPathsData.get(indLayer).bitmapFill.currentImage, vjVars.aPathsData.get(indLayer).bitmapFill.currentImage.getWidth(), vjVars.aPathsData.get(indLayer).bitmapFill.currentImage.getHeight(), false));
                    aPathsDataCopy.get(iContPathsData).matBitmap = new Matrix(vjVars.aPathsData.get(indLayer).matBitmap);
                }
                if(vjVars.aPathsData.get(indLayer).bIsGradient){
                    aPathsDataCopy.get(iContPathsData).bIsGradient = true;
                    aPathsDataCopy.get(iContPathsData).gradient = new Gradient(vjVars.aPathsData.get(indLayer).gradient);
                }else {
                    aPathsDataCopy.get(iContPathsData).setColorFill(vjVars.aPathsData.get(indLayer).getColorFill());
                }
                aPathsDataCopy.get(iContPathsData).setColorStroke(vjVars.aPathsData.get(indLayer).getColorStroke());
                aPathsDataCopy.get(iContPathsData).setStrokewidth(vjVars.aPathsData.get(indLayer).getStrokewidth());
                aPathsDataCopy.get(iContPathsData).layer = vjVars.aPathsData.get(indLayer).layer;
                aPathsDataCopy.get(iContPathsData).isVisible = vjVars.aPathsData.get(indLayer).isVisible;
                aPathsDataCopy.get(iContPathsData).isLayerSelected = vjVars.aPathsData.get(indLayer).isLayerSelected;

                aPathsDataCopy.get(iContPathsData).hasRegionSelected = false;
                aPathsDataCopy.get(iContPathsData).regionSelected = -1;
                //Initial and end points
                if(vjVars.aPathsData.get(indLayer).pInicioPath == null || vjVars.aPathsData.get(indLayer).pFinPath == null){
                    utilPaths.setPtosInicioFin(vjVars.aPathsData.get(indLayer));
                }
                aPathsDataCopy.get(iContPathsData).pInicioPath = new Point(vjVars.aPathsData.get(indLayer).pInicioPath.getX(), vjVars.aPathsData.get(indLayer).pInicioPath.getY());
                aPathsDataCopy.get(iContPathsData).pFinPath = new Point(vjVars.aPathsData.get(indLayer).pFinPath.getX(),vjVars.aPathsData.get(indLayer).pFinPath.getY());
                aPathsDataCopy.get(iContPathsData).isSelected = false;
                aPathsDataCopy.get(iContPathsData).regionPath = new Region(vjVars.aPathsData.get(indLayer).regionPath);
                aPathsDataCopy.get(iContPathsData).rectBounds = new RectF(vjVars.aPathsData.get(indLayer).rectBounds);
                aPathsDataCopy.get(iContPathsData).groupId = vjVars.aPathsData.get(indLayer).groupId;
                iContPathsData++;
                minimoUnoElegido = true;
            }
        }
        return minimoUnoElegido;
    }
    


    /**
     * Adds one new path per entry of aPathsDataCopy, on top of the drawing and in the activity's
     * selected layer. Each copy is selected and gets one ID_DUPLICATE step. Outside group editing,
     * copied group ids are renumbered first. After re-sorting by layer, the steps' positions are
     * remapped, and unless bOnlyRedraw is set, movePath starts moving the copies. With an empty
     * copy list the state becomes STATE_SELECT_MULT.
     */
    public boolean paste(boolean bOnlyRedraw, boolean bHadSelection)
    {
        boolean bDraw = false;
        StackUndoInsert SUndoInsert = new StackUndoInsert();
        resetpaths(true, false, true);
        if(vjVars.indexGroupEditing == -1) {
            // A run of copies with the same group id gets one new group, and every change of id
            // opens the next number. Example: ids [4, 4, -1, 7] with numGroups 10 become [11, 11,
            // -1, 12], ending with numGroups 12. Ids 4, 7, 4 give three groups.
            int currentGroup = -1;
            //Assign new group numbers to the copied paths
            for(int a = 0; a < aPathsDataCopy.size(); a++) {
                if(aPathsDataCopy.get(a).groupId != -1) {
                    if(aPathsDataCopy.get(a).groupId == currentGroup)
                        aPathsDataCopy.get(a).groupId = vjVars.numGroups;
                    else {
                        currentGroup = aPathsDataCopy.get(a).groupId;
                        vjVars.numGroups += 1;
                        aPathsDataCopy.get(a).groupId = vjVars.numGroups;
                    }
                }
            }
        }
        for(int a = 0; a < aPathsDataCopy.size(); a++) {
            vjVars.aPathsData.add(new PathData());
            aPaths.add(new MyPath());
            // Storage slots come from iContPathsBg as in saveBezierCurve, and bIndex is the slot
            // at the new top position.
            vjVars.aPathsDataIndex.add(vjVars.iContPathsBg++);
            int bIndex = vjVars.aPathsDataIndex.get(vjVars.iContPaths);
            for(int i = 0; i < aPathsDataCopy.get(a).aBezierCurves.size(); i++) {
                //Las curvas se copian por valor para no modificar las del path original
                vjVars.aPathsData.get(bIndex).aBezierCurves.add(i, new BezierCurve(aPathsDataCopy.get(a).aBezierCurves.get(i)));
            }
            vjVars.aPathsData.get(bIndex).contCurves = aPathsDataCopy.get(a).contCurves;
            //Copy all the regions
            for(int i = 0; i < aPathsDataCopy.get(a).aBezierCurves.size(); i++)
                vjVars.aPathsData.get(bIndex).region.add(i, new Region(aPathsDataCopy.get(a).region.get(i)));
            vjVars.aPathsData.get(bIndex).setNumberRegions(aPathsDataCopy.get(a).getNumberRegions());
            if(aPathsDataCopy.get(a).aPathsSubstract != null) {
                vjVars.aPathsData.get(bIndex).aPathsSubstract = new ArrayList<PathData>();
                for(int i = 0; i < aPathsDataCopy.get(a).aPathsSubstract.size(); i++)
                    vjVars.aPathsData.get(bIndex).aPathsSubstract.add(i, new PathData(aPathsDataCopy.get(a).aPathsSubstract.get(i)));
            }
            if(aPathsDataCopy.get(a).bitmapFill != null) {
                vjVars.aPathsData.get(bIndex).bitmapFill = new BitmapDataObject(Bitmap.createScaledBitmap(aPathsDataCopy.get(a).bitmapFill.currentImage, aPathsDataCopy.get(a).bitmapFill.currentImage.getWidth(), aPathsDataCopy.get(a).bitmapFill.currentImage.getHeight(), false));
                vjVars.aPathsData.get(bIndex).matBitmap = new Matrix(aPathsDataCopy.get(a).matBitmap);
            }
            if(aPathsDataCopy.get(a).bIsGradient) {
                vjVars.aPathsData.get(bIndex).bIsGradient = true;
                vjVars.aPathsData.get(bIndex).gradient = new Gradient(aPathsDataCopy.get(a).gradient);
            }
            else {
                vjVars.aPathsData.get(bIndex).setColorFill(aPathsDataCopy.get(a).getColorFill());
            }
            vjVars.aPathsData.get(bIndex).isDashed = aPathsDataCopy.get(a).isDashed;
            vjVars.aPathsData.get(bIndex).dashLine = aPathsDataCopy.get(a).dashLine;
            vjVars.aPathsData.get(bIndex).dashGap = aPathsDataCopy.get(a).dashGap;
            vjVars.aPathsData.get(bIndex).isBlurred = aPathsDataCopy.get(a).isBlurred;
            vjVars.aPathsData.get(bIndex).isEmbossed = aPathsDataCopy.get(a).isEmbossed;
            vjVars.aPathsData.get(bIndex).effectRadius = aPathsDataCopy.get(a).effectRadius;
            vjVars.aPathsData.get(bIndex).setColorStroke(aPathsDataCopy.get(a).getColorStroke());
            vjVars.aPathsData.get(bIndex).setStrokewidth(aPathsDataCopy.get(a).getStrokewidth());
            // The layer is the activity's current one, not the copied layer.
            vjVars.aPathsData.get(bIndex).layer = gameActParent.getNumberLayerSelected();
            vjVars.aPathsData.get(bIndex).isVisible = aPathsDataCopy.get(a).isVisible;
            vjVars.aPathsData.get(bIndex).isLayerSelected = aPathsDataCopy.get(a).isLayerSelected;
            vjVars.aPathsData.get(bIndex).hasRegionSelected = false;
            vjVars.aPathsData.get(bIndex).regionSelected = -1;
            vjVars.aPathsData.get(bIndex).pInicioPath = new Point(aPathsDataCopy.get(a).pInicioPath.getX(), aPathsDataCopy.get(a).pInicioPath.getY());
            vjVars.aPathsData.get(bIndex).pFinPath = new Point(aPathsDataCopy.get(a).pFinPath.getX(), aPathsDataCopy.get(a).pFinPath.getY());
            vjVars.aPathsData.get(bIndex).groupId = aPathsDataCopy.get(a).groupId;
            //El path pegado queda seleccionado
            vjVars.aPathsData.get(bIndex).isSelected = true;
            vjVars.aPathsData.get(bIndex).regionPath = new Region(aPathsDataCopy.get(a).regionPath);
            vjVars.aPathsData.get(bIndex).rectBounds = new RectF(aPathsDataCopy.get(a).rectBounds);
            // The drawable path is rebuilt from the copied curves rather than copied.
            aPaths.set(bIndex, utilPaths.constructPathFromBezier(vjVars.aPathsData.get(bIndex)));
            vjVars.iContPaths++;

            //Save the undo
            Step undoStep = new Step();
            undoStep.idStep = Step.ID_DUPLICATE;
            undoStep.indexPath = vjVars.iContPaths - 1;
            // In repeated pastes from repeatSelection, the first step of a batch is marked
            // bHaySeleccion when the caller had a selection.
            if(bOnlyRedraw == true && bHadSelection == true && a == 0) //Just mark to the undo that this one is the first pasted path
                undoStep.bHaySeleccion = true;
            SUndoInsert.addStep(undoStep);
            bDraw = true;
        }
        // resetpaths deselected everything, so the selected paths are exactly the copies, and
        // their bounds are recomputed.
        if(bDraw == true) {
            //Recalcular los limites de todos los paths seleccionados
            for(int a = 0; a < vjVars.iContPaths; a++)
            {
                int cIndex = vjVars.aPathsDataIndex.get(a);
                if(vjVars.aPathsData.get(cIndex).isSelected) {
                    utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(cIndex));
                }
            }
            //Insert on the undo list
            undoObj.insertIsu(SUndoInsert);
        }
        vjVars.prevState = vjVars.state;
        if(bDraw == true)
        {
            // orderBeforeSort keeps the old list because reOrdenarPathsLayers assigns a new
            // ArrayList to aPathsDataIndex instead of editing the old one.
            ArrayList<Integer> orderBeforeSort = vjVars.aPathsDataIndex;
            reOrdenarPathsLayers(true, true, false, true);
            // The copies' undo steps follow them to their places in the sorted order.
            for (Step s : SUndoInsert.aSteps) s.indexPath = vjVars.aPathsDataIndex.indexOf(orderBeforeSort.get(s.indexPath));

            if(!bOnlyRedraw) {
                movePath();
            }
        }
        else
            vjVars.state = STATE_SELECT_MULT;
        return bDraw;
    }

    /**
     * Adds a mirrored copy of each selected path: x becomes 2R - x, where R is the largest x among
     * the selection's anchors and controls, and y is unchanged. Example: R = 100 maps x = 40 to
     * 160, so the copies sit to the right of the originals. Originals are deselected and copies
     * selected, each with an ID_REFLECT step; they are re-sorted with remapped steps and movePath
     * starts moving them.
     */
    public boolean reflectPath()
    {
        boolean bDraw = false;
        changeStateProc(-1);
        resetpaths(false, true, true);
        StackUndoInsert SUndoInsert = new StackUndoInsert();
        // indexIni marks where the copies begin; they take the top positions in order.
        int indexIni = vjVars.iContPaths;
        int i, c, cIndex, bIndex;
        Point pRightMostPoint = getMostRightPointFromMult();
        Point pLeftUpMostPoint = getLowerLeftUpPointFromMult();
        Point pDownMostPoint = getMaxRightDownPointFromMult();
        Point pMiddlePoint = utilPaths.getMiddlePoint(pLeftUpMostPoint, pDownMostPoint);
        //Crear los nuevos paths
        int currentGroup = -1;
        for (c = 0; c < vjVars.iContPaths; c++) {
            cIndex = vjVars.aPathsDataIndex.get(c);
            if (vjVars.aPathsData.get(cIndex).isSelected) {
                vjVars.aPathsData.get(cIndex).isSelected = false;
                //Hay seleccion asi que lo recorro y reflejo cada uno de ellos
                aPaths.add(new MyPath());
                vjVars.aPathsData.add(new PathData());
                vjVars.aPathsDataIndex.add(vjVars.iContPathsBg++);
                bIndex = vjVars.aPathsDataIndex.get(vjVars.iContPaths);
                //Copia del bitmap seleccionado
                if(vjVars.aPathsData.get(cIndex).bitmapFill != null) {
                    Matrix matScale = new Matrix();
                    matScale.preScale(-1.0f, 1.0f);
                    vjVars.aPathsData.get(bIndex).bitmapFill = new BitmapDataObject(vjVars.aPathsData.get(cIndex).bitmapFill.currentImage); //El Bitmap se deja igual - NO se modifica
                    vjVars.aPathsData.get(bIndex).matBitmap = new Matrix(vjVars.aPathsData.get(cIndex).matBitmap);
                    vjVars.aPathsData.get(bIndex).matBitmap.postScale(-1.0f, 1.0f, pMiddlePoint.x, pMiddlePoint.y);
                    vjVars.aPathsData.get(bIndex).matBitmap.postTranslate(pRightMostPoint.x - pLeftUpMostPoint.x, 0.0f);
                }
                //Copia todos los atributos necesarios; los que no pueden ser por referencia se copian por valor
                if(vjVars.aPathsData.get(cIndex).bIsGradient) {
                    vjVars.aPathsData.get(bIndex).bIsGradient = true;
                    vjVars.aPathsData.get(bIndex).gradient = new Gradient(vjVars.aPathsData.get(cIndex).gradient);
                    //Reflejar los puntos del gradiente
                    vjVars.aPathsData.get(bIndex).gradient.pointStartGradient.x = pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).gradient.pointStartGradient.x + pRightMostPoint.getX();
                    vjVars.aPathsData.get(bIndex).gradient.pointEndGradient.x = pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).gradient.pointEndGradient.x + pRightMostPoint.getX();
                    vjVars.aPathsData.get(bIndex).gradient.pointStartGradient.y = vjVars.aPathsData.get(cIndex).gradient.pointStartGradient.y;
                    vjVars.aPathsData.get(bIndex).gradient.pointEndGradient.y = vjVars.aPathsData.get(cIndex).gradient.pointEndGradient.y;
                }
                else
                vjVars.aPathsData.get(bIndex).setColorFill(vjVars.aPathsData.get(cIndex).getColorFill()); //Color int se copia por valor
                vjVars.aPathsData.get(bIndex).isBlurred = vjVars.aPathsData.get(cIndex).isBlurred; //boolean se copia por valor
                vjVars.aPathsData.get(bIndex).isEmbossed = vjVars.aPathsData.get(cIndex).isEmbossed; //boolean se copia por valor
                vjVars.aPathsData.get(bIndex).effectRadius = vjVars.aPathsData.get(cIndex).effectRadius;
                vjVars.aPathsData.get(bIndex).isDashed = vjVars.aPathsData.get(cIndex).isDashed; //boolean se copia por valor
                vjVars.aPathsData.get(bIndex).dashLine = vjVars.aPathsData.get(cIndex).dashLine;
                vjVars.aPathsData.get(bIndex).dashGap = vjVars.aPathsData.get(cIndex).dashGap;
                vjVars.aPathsData.get(bIndex).setColorStroke(vjVars.aPathsData.get(cIndex).getColorStroke()); //Color int se copia por valor
                vjVars.aPathsData.get(bIndex).setStrokewidth(vjVars.aPathsData.get(cIndex).getStrokewidth()); //float se copia por valor
                vjVars.aPathsData.get(bIndex).hasRegionSelected = false;
                vjVars.aPathsData.get(bIndex).regionSelected = -1;

                //Reflejar cada curva y crear su region
                for(i = 0; i < vjVars.aPathsData.get(cIndex).getContCurves(); i++)
                {
                    // Each curve is mirrored point by point, appended to the drawable path and
                    // given its own region, using the straight-line outline as in saveBezierCurve.
                    BezierCurve bnew = new BezierCurve();
                    bnew.setPointX1(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getPointX1() + pRightMostPoint.getX());
                    bnew.setPointY1(vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getPointY1());
                    bnew.setPointX2(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getPointX2() + pRightMostPoint.getX());
                    bnew.setPointY2(vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getPointY2());
                    bnew.setCtrlPointX1(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getCtrlPointX1() + pRightMostPoint.getX());
                    bnew.setCtrlPointY1(vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getCtrlPointY1());
                    bnew.setCtrlPointX2(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getCtrlPointX2() + pRightMostPoint.getX());
                    bnew.setCtrlPointY2(vjVars.aPathsData.get(cIndex).aBezierCurves.get(i).getCtrlPointY2());
                    vjVars.aPathsData.get(bIndex).aBezierCurves.add(i, bnew);
                    if (i == 0) //Es el primero asi que mover el punto inicio
                        aPaths.get(bIndex).moveTo(bnew.getPointX1(), bnew.getPointY1());
                    aPaths.get(bIndex).cubicTo(bnew.getCtrlPointX1(), bnew.getCtrlPointY1(), bnew.getCtrlPointX2(), bnew.getCtrlPointY2(), bnew.getPointX2(), bnew.getPointY2());
                    //Create the new region
                    Path subPath = new MyPath();
                    subPath.moveTo(bnew.getPointX1(), bnew.getPointY1());
                    subPath.cubicTo(bnew.getCtrlPointX1(), bnew.getCtrlPointY1(), bnew.getCtrlPointX2(), bnew.getCtrlPointY2(), bnew.getPointX2(), bnew.getPointY2());
                    if(gameActParent.isStraightLine(bnew.getPointX1(), bnew.getPointY1(), bnew.getCtrlPointX1(), bnew.getCtrlPointY1(), bnew.getCtrlPointX2(), bnew.getCtrlPointY2(), bnew.getPointX2(), bnew.getPointY2()) == true)
                        subPath = gameActParent.buildPathRegionStraightLine(bnew);
                    Region subRegion = new Region();
                    RectF subRect = new RectF();
                    subPath.computeBounds(subRect, true);
                    subRegion.setPath(subPath, new Region((int)subRect.left, (int)subRect.top, (int)subRect.right, (int)subRect.bottom));
                    vjVars.aPathsData.get(bIndex).region.add(i, subRegion);
                }

                //Buscar paths incidentes a invertir y crear los nuevos paths incidentes correspondientes
                if (vjVars.aPathsData.get(cIndex).aPathsSubstract != null) {
                    vjVars.aPathsData.get(bIndex).aPathsSubstract = new ArrayList<PathData>();
                    for (int a = 0; a < vjVars.aPathsData.get(cIndex).aPathsSubstract.size(); a++) {
                        //Hay paths incidentes asi que invertirlos tambien
                        vjVars.aPathsData.get(bIndex).aPathsSubstract.add(new PathData(vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a)));
                        for (i = 0; i < vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).getContCurves(); i++) {
                            BezierCurve bnew = new BezierCurve();
                            bnew.setPointX1(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getPointX1() + pRightMostPoint.getX());
                            bnew.setPointY1(vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getPointY1());
                            bnew.setPointX2(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getPointX2() + pRightMostPoint.getX());
                            bnew.setPointY2(vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getPointY2());
                            bnew.setCtrlPointX1(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getCtrlPointX1() + pRightMostPoint.getX());
                            bnew.setCtrlPointY1(vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getCtrlPointY1());
                            bnew.setCtrlPointX2(pRightMostPoint.getX() - vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getCtrlPointX2() + pRightMostPoint.getX());
                            bnew.setCtrlPointY2(vjVars.aPathsData.get(cIndex).aPathsSubstract.get(a).aBezierCurves.get(i).getCtrlPointY2());
                            vjVars.aPathsData.get(bIndex).aPathsSubstract.get(a).aBezierCurves.set(i, bnew);
                        }
                    }
                }
                vjVars.aPathsData.get(bIndex).contCurves = vjVars.aPathsData.get(cIndex).contCurves; //Enteros se copian por valor
                vjVars.aPathsData.get(bIndex).setNumberRegions(vjVars.aPathsData.get(cIndex).getNumberRegions()); //Enteros se copian por valor
                vjVars.aPathsData.get(bIndex).isSelected = false; //Booleans se copia por valor
                vjVars.aPathsData.get(bIndex).layer = vjVars.aPathsData.get(cIndex).layer;
                vjVars.aPathsData.get(bIndex).isVisible = vjVars.aPathsData.get(cIndex).isVisible;
                vjVars.aPathsData.get(bIndex).isLayerSelected = vjVars.aPathsData.get(cIndex).isLayerSelected;
                vjVars.aPathsData.get(bIndex).regionPath = new Region();
                //Coger todas las regiones para crear la region union total
                aPaths.get(bIndex).computeBounds(vjVars.aPathsData.get(bIndex).rectBounds, true);
                vjVars.aPathsData.get(bIndex).regionPath.setPath(aPaths.get(bIndex), new Region((int)vjVars.aPathsData.get(bIndex).rectBounds.left, (int)vjVars.aPathsData.get(bIndex).rectBounds.top, (int)vjVars.aPathsData.get(bIndex).rectBounds.right, (int)vjVars.aPathsData.get(bIndex).rectBounds.bottom));
                for(int a = 0; a < vjVars.aPathsData.get(bIndex).contCurves; a++)
                    vjVars.aPathsData.get(bIndex).regionPath.op(vjVars.aPathsData.get(bIndex).region.get(a), Region.Op.UNION);
                //Ahora ponerle el identificador de grupo
                if(vjVars.aPathsData.get(cIndex).groupId != -1) {
                    //Paths of the same source group get the same new group
                    if(vjVars.indexGroupEditing != -1) //There is a group selected being edited. So just insert the new path with this group id
                        vjVars.aPathsData.get(bIndex).groupId = vjVars.indexGroupEditing;
                    else {
                        // Copies from one source group share one new group, numbered as in paste.
                        // While a group is being edited, every copy of a grouped path joins that
                        // group instead.
                        if (vjVars.aPathsData.get(cIndex).groupId == currentGroup)
                            vjVars.aPathsData.get(bIndex).groupId = vjVars.numGroups;
                        else {
                            currentGroup = vjVars.aPathsData.get(cIndex).groupId;
                            vjVars.numGroups += 1;
                            vjVars.aPathsData.get(bIndex).groupId = vjVars.numGroups;
                        }
                    }
                }
                vjVars.iContPaths++;
                //Actualizar el punto inicio y final del recien agregado
                if (vjVars.iContPaths > 0 && vjVars.aPathsData.get(bIndex).contCurves > 0) {
                    Point pInicioPath = new Point();
                    pInicioPath.setX(vjVars.aPathsData.get(bIndex).aBezierCurves.get(vjVars.aPathsData.get(bIndex).contCurves - 1).getPointX2());
                    pInicioPath.setY(vjVars.aPathsData.get(bIndex).aBezierCurves.get(vjVars.aPathsData.get(bIndex).contCurves - 1).getPointY2());
                    vjVars.aPathsData.get(bIndex).pInicioPath = pInicioPath;
                    Point pFinPath = new Point();
                    pFinPath.setX(vjVars.aPathsData.get(bIndex).aBezierCurves.get(0).getPointX1());
                    pFinPath.setY(vjVars.aPathsData.get(bIndex).aBezierCurves.get(0).getPointY1());
                    vjVars.aPathsData.get(bIndex).pFinPath = pFinPath;
                }

                //Save the undo
                Step undoStep = new Step();
                undoStep.idStep = Step.ID_REFLECT;
                undoStep.indexPath = vjVars.iContPaths - 1;
                SUndoInsert.addStep(undoStep);

                bDraw = true;
            }
        }

        if(bDraw == true) {
            //Insert all the step on the undo list
            undoObj.insertIsu(SUndoInsert);
            // Only the copies, from indexIni upward, get bounds and selection.
            for (int a = indexIni; a < vjVars.iContPaths; a++) { //Capturar la posicion inicio y final real de cada trazo
                int dIndex = vjVars.aPathsDataIndex.get(a);
                utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(dIndex));
                vjVars.aPathsData.get(dIndex).isSelected = true;
            }
        }
        vjVars.prevState = vjVars.state;
        if(bDraw == true) {
            //Reubicar el cursor
            vjVars.cursorX = pMiddlePoint.getX() + (pDownMostPoint.x - pLeftUpMostPoint.x);
            vjVars.cursorY = pMiddlePoint.getY();
            ArrayList<Integer> orderBeforeSort = vjVars.aPathsDataIndex;
            reOrdenarPathsLayers(true, true, false, true);
            // The copies' undo steps follow them to their places in the sorted order.
            for (Step s : SUndoInsert.aSteps) s.indexPath = vjVars.aPathsDataIndex.indexOf(orderBeforeSort.get(s.indexPath));

            movePath();
        }
        else
            vjVars.state = STATE_SELECT_MULT;

        return bDraw;
    }


    /**
     * Returns the anchor or control point with the largest x over all selected paths, with its own
     * y; on ties the first one found is kept. Starting from -1, an empty selection, or all x at -1
     * or below, gives (-1, -1).
     */
    private Point getMostRightPointFromMult(){
        float x = -1;
        float y = -1;
        for (int i = 0; i < vjVars.iContPaths; i++) {
            int pathx = vjVars.aPathsDataIndex.get(i);
            PathData pd = vjVars.aPathsData.get(pathx);
            if (pd.isSelected) {
                for (int j = 0; j < pd.getContCurves(); j++) {
                    if (x < pd.aBezierCurves.get(j).getPointX1()) {
                        x = pd.aBezierCurves.get(j).getPointX1();
                        y = pd.aBezierCurves.get(j).getPointY1();
                    }
                    if (x < pd.aBezierCurves.get(j).getPointX2()) {
                        x = pd.aBezierCurves.get(j).getPointX2();
                        y = pd.aBezierCurves.get(j).getPointY2();
                    }
                    if (x < pd.aBezierCurves.get(j).getCtrlPointX1()) {
                        x = pd.aBezierCurves.get(j).getCtrlPointX1();
                        y = pd.aBezierCurves.get(j).getCtrlPointY1();
                    }
                    if (x < pd.aBezierCurves.get(j).getCtrlPointX2()) {
                        x = pd.aBezierCurves.get(j).getCtrlPointX2();
                        y = pd.aBezierCurves.get(j).getCtrlPointY2();
                    }
                }
            }
        }
        return new Point(x, y);
    }

    /**
     * Same search over one path.
     */
    private Point getMostRightPoint(PathData pathData) {
        float x = -1;
        float y = -1;
        for (int j = 0; j < pathData.getContCurves(); j++) {
            if (x < pathData.aBezierCurves.get(j).getPointX1()) {
                x = pathData.aBezierCurves.get(j).getPointX1();
                y = pathData.aBezierCurves.get(j).getPointY1();
            }
            if (x < pathData.aBezierCurves.get(j).getPointX2()) {
                x = pathData.aBezierCurves.get(j).getPointX2();
                y = pathData.aBezierCurves.get(j).getPointY2();
            }
            if (x < pathData.aBezierCurves.get(j).getCtrlPointX1()) {
                x = pathData.aBezierCurves.get(j).getCtrlPointX1();
                y = pathData.aBezierCurves.get(j).getCtrlPointY1();
            }
            if (x < pathData.aBezierCurves.get(j).getCtrlPointX2()) {
                x = pathData.aBezierCurves.get(j).getCtrlPointX2();
                y = pathData.aBezierCurves.get(j).getCtrlPointY2();
            }
        }
        return new Point(x, y);
    }

    /**
     * Euclidean distance. Example: (0, 0) to (3, 4) is 5.
     */
    double distPoints(Point p1, Point p2){
        float x1 = p2.getX() - p1.getX();
        float y1 = p2.getY() - p1.getY();
        return Math.sqrt(Math.pow(x1, 2) + Math.pow(y1, 2));
    }

    /**
     * Walks aLayers from last to first, the order reOrdenarPathsLayers stacks them in. It adds
     * each layer's path count to ret, which starts at -1, and stops after the requested layer. The
     * result is the UI position the top path of that layer would have after sorting. Example:
     * aLayers [A, B, C] with C holding 2 paths and B 3; asking for B gives -1 + 2 + 3 = 4. An
     * unknown layer gives -1.
     */
    private int getFutureOrderLayers(int layer){
        int ret = -1;
        boolean isfound = false;
        for(int i = gameActParent.gaVars.aLayers.size() - 1 ; i >= 0; i--){
            if(gameActParent.gaVars.aLayers.get(i).number == layer){
                isfound = true;
            }
            for(int j = 0; j < vjVars.iContPaths; j++) {
                int k = vjVars.aPathsDataIndex.get(j);
                if (vjVars.aPathsData.get(k).layer == gameActParent.gaVars.aLayers.get(i).number) {
                    ret++;
                }
            }
            if(isfound){
                return ret;
            }
        }
        return -1;
    }

    /**
     * Rotates a point about the origin by ang radians. Example: (1, 0) by π/2 gives about (0, 1).
     */
    private Point rotateZ (Point point, double ang) {
        return new Point((float)((double)point.x * Math.cos(ang) - (double) point.y * Math.sin(ang)),(float)((double)point.x* Math.sin(ang) + (double) point.y * Math.cos(ang)));
    }
    /**
     * Nudges at most one spline anchor along its normal. For each ii it compares anglesSpline2 at
     * ii, ii + 1 and ii + 2. A strict rise or a strict fall moves on; a rise then fall pulls
     * anchor ii + 1 back by a tenth of lNormal; any other mix pushes it forward by a tenth. The
     * first nudge ends the call. At least two spline points are needed.
     */
    public void reProcessAngles(Canvas canvas){
        if(vjVars.aPointsSpline.size() != 0 && vjVars.aPointsSpline.size() != 1) {
            for (int ii = 1; ii < vjVars.anchorPoints.length - 2;ii++) {
                // Strictly rising angles need no correction
                if (anglesSpline2[ii + 1] > anglesSpline2[ii] && anglesSpline2[ii + 2] > anglesSpline2[ii + 1]) {
                    continue;
                }
                if (anglesSpline2[ii + 1] > anglesSpline2[ii] && anglesSpline2[ii + 2] < anglesSpline2[ii + 1]) {
                    vjVars.anchorPoints[ii+1].x = vjVars.anchorPoints[ii+1].x - lNormal[ii+1].x/10;
                    vjVars.anchorPoints[ii+1].y = vjVars.anchorPoints[ii+1].y - lNormal[ii+1].y/10;
                    return;
                } else if (!(anglesSpline2[ii + 1] < anglesSpline2[ii] && anglesSpline2[ii + 2] < anglesSpline2[ii + 1])) {
                    vjVars.anchorPoints[ii+1].x = vjVars.anchorPoints[ii+1].x + lNormal[ii+1].x/10;
                    vjVars.anchorPoints[ii+1].y = vjVars.anchorPoints[ii+1].y + lNormal[ii+1].y/10;
                    return;
                }
            }
        }
    }



    /**
     * Angle at Pb between the directions to Pa and Pc, in degrees. The law of cosines on the three
     * side lengths gives its size, clamped into [-1, 1] before acos. The sign is negative when the
     * direction to Pc has a smaller atan2 than the direction to Pa. The radian value is left in
     * vjVars.angle, and a zero side gives 0. Example: Pa (1, 0), Pb (0, 0), Pc (0, 1) give 90.
     */
    private double angle3points(Point Pa, Point Pb, Point Pc){
        //Phase 2: Get the sides of the triangle
            double a = Math.sqrt((float) (Math.pow((Pa.x - Pb.x),2) +  Math.pow((Pa.y - Pb.y),2)));
            double b = Math.sqrt((float) (Math.pow((Pc.x - Pb.x),2) +  Math.pow((Pc.y - Pb.y),2)));
            double c = Math.sqrt((float) (Math.pow((Pa.x - Pc.x),2) +  Math.pow((Pa.y - Pc.y),2)));
        //Phase 3: Do the Math
            if( a!=0 && b!=0) {
                double cosA = (Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(c, 2)) / (2 * a * b);
                if (cosA >= 1) {
                    //It has to be between -1 and 1
                    cosA = 1;
                } else if (cosA <= -1) {
                    cosA = -1;
                }
                vjVars.angle = Math.acos(cosA);
            }else{
                vjVars.angle = 0;
            }

        double X1 = (Pc.x - Pb.x);
        double Y1 = (Pc.y - Pb.y);
        double X2 = (Pa.x - Pb.x);
        double Y2 = (Pa.y - Pb.y);

        float sign = ((Math.atan2(Y1, X1) - Math.atan2(Y2, X2)) < 0 ? -1 : 0) ;

        if(sign < 0){
            vjVars.angle = -vjVars.angle;
        }
        return (vjVars.angle * 180 / Math.PI);
    }

    /**
     * Finds the first anchor ii, from 2 upward, whose absolute angle differs from the previous one
     * more than the next one does, and pushes it by a tenth of lNormal. Example: angles 10, 40, 12
     * at ii - 1, ii and ii + 1 give differences 30 and 2, so anchor ii moves.
     */
    public void reProcessAngles2(Canvas canvas){
        if(vjVars.aPointsSpline.size() != 0 && vjVars.aPointsSpline.size() != 1) {
            for (int ii = 2; ii < vjVars.anchorPoints.length - 2;ii+=1) {
                double anglePrev = Math.abs(anglesSpline2[ii-1]);
                double angleNow = Math.abs(anglesSpline2[ii]);
                double angleNext = Math.abs(anglesSpline2[ii+1]);

                double diffNowPrev = Math.abs(angleNow - anglePrev);
                double diffNextPrev = Math.abs(angleNext - anglePrev);

                if(diffNowPrev > diffNextPrev){
                    vjVars.anchorPoints[ii].x = vjVars.anchorPoints[ii].x + lNormal[ii].x/10;
                    vjVars.anchorPoints[ii].y = vjVars.anchorPoints[ii].y + lNormal[ii].y/10;
                    return;
                }
            }
        }
    }

    /**
     * Pushes, by an eighth of its normal, every anchor from 2 to length - 3 that lies inside the
     * spline drawn without it. Unlike the two methods above, every such anchor moves in one call,
     * each tested after the earlier ones have moved.
     */
    public void reProcessAngles3(Canvas canvas){
        if(vjVars.aPointsSpline.size() != 0 && vjVars.aPointsSpline.size() != 1) {
            for (int ii = 2; ii < vjVars.anchorPoints.length - 2;ii+=1) {

                if(pointInRegion(ii, canvas)){
                    vjVars.anchorPoints[ii].x = vjVars.anchorPoints[ii].x + lNormal[ii].x/8;
                    vjVars.anchorPoints[ii].y = vjVars.anchorPoints[ii].y + lNormal[ii].y/8;
                }
            }
        }
    }

    // Builds the spline skipping the anchor at indice and tests whether that anchor lies inside it
    private boolean pointInRegion(int indice, Canvas canvas){
        // The two segments around indice are replaced by one cubic from anchor indice - 1 to
        // indice + 1, using the outer controls jj and jj + 3. The region is the filled path inside
        // its int bounds, and the test truncates the anchor to int. Example: indice 3 joins
        // anchors 2 and 4 with controls 4 and 7.
        pathTempSplines = new Path();
        int jj = 0;
        pathTempSplines.moveTo(vjVars.anchorPoints[0].x,vjVars.anchorPoints[0].y);
        for(int ii = 0; ii < vjVars.anchorPoints.length - 1; ii++) {
            if(ii + 1 == indice){
                pathTempSplines.cubicTo(vjVars.ctrPoints[jj].x, vjVars.ctrPoints[jj].y, vjVars.ctrPoints[jj + 3].x, vjVars.ctrPoints[jj + 3].y, vjVars.anchorPoints[ii + 2].x, vjVars.anchorPoints[ii + 2].y);
            }else{
                if (ii != indice) {
                    pathTempSplines.cubicTo(vjVars.ctrPoints[jj].x, vjVars.ctrPoints[jj].y, vjVars.ctrPoints[jj + 1].x, vjVars.ctrPoints[jj + 1].y, vjVars.anchorPoints[ii + 1].x, vjVars.anchorPoints[ii + 1].y);
                }
            }
            jj+=2;
        }
        Region region = new Region();
        RectF rectf = new RectF();
        pathTempSplines.computeBounds(rectf, true);
        region.setPath(pathTempSplines,new Region((int)rectf.left,(int)rectf.top,(int)rectf.right,(int)rectf.bottom));
        return region.contains((int) vjVars.anchorPoints[indice].x, (int) vjVars.anchorPoints[indice].y);
    }

    /**
     * Intersection of the infinite lines through point to point2 and point3 to point4. Each line
     * is written as a x + b y = c and the pair is solved by Cramer's rule; parallel or coincident
     * lines (delta 0) give null. Example: (0,0) to (2,2) and (0,2) to (2,0) meet at (1, 1).
     */
    public static Point calculateInterceptionPoint(Point point, Point point2, Point point3, Point point4) {
        double a1 = point2.y - point.y;
        double b1 = point.x - point2.x;
        double c1 = a1 * point.x + b1 * point.y;
        double a2 = point4.y - point3.y;
        double b2 = point3.x - point4.x;
        double c2 = a2 * point3.x + b2 * point3.y;
        double delta = a1 * b2 - a2 * b1;
        if (delta == 0) {
            return null;
        }
        return new Point((float) ((b2 * c1 - b1 * c2) / delta), (float) ((a1 * c2 - a2 * c1) / delta));
    }

    /**
     * Drops anchor index and its aPointsSpline entry, keeping for each remaining anchor i the
     * controls at 2i and 2i + 1. Both arrays are replaced by shorter ones.
     */
    private void removeIndexFromSpline(int index){
        int i, j;
        if(vjVars.aPointsSpline.size() != 0 && vjVars.aPointsSpline.size() != 1) {
            Point[] auxCtrl = new Point[vjVars.ctrPoints.length - 2];
            Point[] auxAncho = new Point[vjVars.anchorPoints.length - 1];
            for (i = 0, j = 0; i < vjVars.anchorPoints.length; i++) {
                if (i == index) {
                    vjVars.aPointsSpline.remove(index);
                } else {
                    auxAncho[j] = vjVars.anchorPoints[i];
                    auxCtrl[j * 2] = vjVars.ctrPoints[i * 2];
                    auxCtrl[(j * 2) + 1] = vjVars.ctrPoints[(i * 2) + 1];
                    j++;
                }
            }
            vjVars.ctrPoints = auxCtrl;
            vjVars.anchorPoints = auxAncho;
        }
    }

    /**
     * Builds the two-segment path around anchor from, using anchors from - 1, from and from + 1
     * and controls 2(from - 1) to 2(from - 1) + 3. Example: from 2 uses anchors 1, 2, 3 and
     * controls 2 to 5. from must be at least 1 and below the last anchor.
     */
    public MyPath getPathFromSplineVariables(int from){
            MyPath pathTemp2 = new MyPath();
            pathTemp2.moveTo(vjVars.anchorPoints[from-1].x,vjVars.anchorPoints[from-1].y);
            pathTemp2.cubicTo(vjVars.ctrPoints[(from-1)*2].x  ,vjVars.ctrPoints[(from-1)*2].y,vjVars.ctrPoints[((from-1)*2)+1].x  ,vjVars.ctrPoints[((from-1)*2)+1].y , vjVars.anchorPoints[from].x   ,vjVars.anchorPoints[from].y);
            pathTemp2.cubicTo(vjVars.ctrPoints[((from-1)*2)+2].x,vjVars.ctrPoints[((from-1)*2)+2].y,vjVars.ctrPoints[((from-1)*2)+3].x,vjVars.ctrPoints[((from-1)*2)+3].y, vjVars.anchorPoints[from+1].x ,vjVars.anchorPoints[from+1].y);
            return pathTemp2;
    }

    /**
     * Clears transient editing state on every path. borrReseleccionado also deselects paths and
     * sub-paths, borrPaste leaves paste mode and refreshes the duplicate button, and resetIndices
     * clears the point and curve indices. It always resets indexPathBeingDrawn, sends end states
     * back to their start states through resetState, and raises both redraw flags.
     */
    public void resetpaths(boolean borrReseleccionado, boolean borrPaste, boolean resetIndices){
        if(resetIndices){
            vjVars.indexToDo = -1;
            vjVars.indexToDrag = -1;
            vjVars.iPointToDo = -1;
            vjVars.iPointToDrag = -1;
        }
        if(borrPaste) {
            gameActParent.gaVars.bPaste = false;
            gameActParent.updateDuplicateButtonFromState();
        }
        vjVars.bIsInPathsSubstract = false;
        vjVars.indexPathBeingDrawn = -1;
        resetState();

        for (int i = 0; i < vjVars.iContPaths; i++) {
            int pathx = vjVars.aPathsDataIndex.get(i);
            // Start and end points are recomputed for every path on each call.
            utilPaths.setPtosInicioFin(vjVars.aPathsData.get(pathx));
            if(vjVars.aPathsData.get(pathx).aPathsSubstract != null) {
                for (int j = 0; j < vjVars.aPathsData.get(pathx).aPathsSubstract.size(); j++) {
                    if (borrReseleccionado) {
                            vjVars.aPathsData.get(pathx).aPathsSubstract.get(j).isSelected = false;
                    }
                    vjVars.aPathsData.get(pathx).aPathsSubstract.get(j).hasPointDragging = false;
                    vjVars.aPathsData.get(pathx).aPathsSubstract.get(j).iPointDragging = -1;
                    vjVars.aPathsData.get(pathx).aPathsSubstract.get(j).hasRegionSelected = false;
                    vjVars.aPathsData.get(pathx).aPathsSubstract.get(j).regionSelected = -1;
                    vjVars.aPathsData.get(pathx).aPathsSubstract.get(j).isBeingDrawn = false;
                    vjVars.aPathsData.get(pathx).aPathsSubstract.get(j).isPointInserting = false;
                    if (vjVars.aPathsData.get(pathx).aPathsSubstract.get(j).hasPointHasBeenMoved) {
                        vjVars.aPathsData.get(pathx).aPathsSubstract.get(j).hasPointHasBeenMoved = false;
                        utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(pathx).aPathsSubstract.get(j));
                        utilPaths.calculateAllRegions(vjVars.aPathsData.get(pathx).aPathsSubstract.get(j),utilPaths.constructPathFromBezier(vjVars.aPathsData.get(pathx).aPathsSubstract.get(j)));
                    }
                }
            }
            // Paths flagged as moving, rotating, scaling or dragging a point have their regions
            // and bounds rebuilt from the drawable path before the flags are cleared. A moved
            // point (hasPointHasBeenMoved) triggers the same rebuild. Closed paths are closed
            // again at the end.
            if (vjVars.aPathsData.get(pathx).isMoving||vjVars.aPathsData.get(pathx).isRotating||vjVars.aPathsData.get(pathx).isScalating) {
                utilPaths.calculateAllRegions(vjVars.aPathsData.get(pathx),aPaths.get(pathx));
                utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(pathx));
                vjVars.aPathsData.get(pathx).isMoving = false;
                vjVars.aPathsData.get(pathx).isRotating = false;
                vjVars.aPathsData.get(pathx).isScalating = false;
            }else if(vjVars.aPathsData.get(pathx).hasPointDragging){
                utilPaths.calculateAllRegions(vjVars.aPathsData.get(pathx),aPaths.get(pathx));
                utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(pathx));
                vjVars.aPathsData.get(pathx).hasPointDragging = false;
            }
            if (vjVars.aPathsData.get(pathx).hasPointHasBeenMoved) {
                vjVars.aPathsData.get(pathx).hasPointHasBeenMoved = false;
                utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(pathx));
                utilPaths.calculateAllRegions(vjVars.aPathsData.get(pathx),aPaths.get(pathx));
            }
            if(borrReseleccionado) {
                    vjVars.aPathsData.get(pathx).isSelected = false;
            }
            vjVars.aPathsData.get(pathx).hasPointDragging = false;
            vjVars.aPathsData.get(pathx).iPointDragging = -1;
            vjVars.aPathsData.get(pathx).hasRegionSelected = false;
            vjVars.aPathsData.get(pathx).regionSelected = -1;
            vjVars.aPathsData.get(pathx).isBeingDrawn = false;
            vjVars.aPathsData.get(pathx).isPointInserting = false;
            if(vjVars.aPathsData.get(pathx).bClosed){
                aPaths.get(pathx).close();
            }
        }
        changedStaticContent();
        changedDynamicContent();
    }

    /**
     * In the second-control step, finishes the current curve as it stands. It records the two
     * state steps, saves the curve through saveBezierCurve into the same stack, makes the curve's
     * end the next origin and returns to the first-control step. In other states it does nothing.
     */
    public void breakSymmetry(){
        if(vjVars.state == STATE_SET2ANTY1CTRL) {
            StackUndoInsert aUsi = new StackUndoInsert();
            aUsi.addStep(Step.STATE_SET2ANTY1CTRL, vjVars.porigenX, vjVars.porigenY,vjVars.pCtrl1X , vjVars.pCtrl1Y,
                    vjVars.pCtrl2X, vjVars.pCtrl2Y,vjVars.pFinX, vjVars.pFinY, vjVars.indexPathBeingDrawn);
            vjVars.prevState =  vjVars.state;
            aUsi.addStep(Step.STATE_SET1STCTRL, vjVars.porigenX,  vjVars.porigenY, vjVars.pCtrl1X , vjVars.pCtrl1Y,
                    vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY,vjVars.indexPathBeingDrawn);


            saveBezierCurve(aUsi);

            undoObj.insertIsu(aUsi);

            vjVars.porigenX = vjVars.pFinX;
            vjVars.porigenY = vjVars.pFinY;
            vjVars.state = STATE_SET1STCTRL;
            changedStaticContent();
        }
    }

    /**
     * Adds text as a path. The text is rendered into a bitmap fill, and the outline is a rectangle
     * of four straight cubics around that bitmap, placed at the document centre scaled by the
     * zoom. The path has an invisible stroke (alpha 0, width 0), joins the group being edited, is
     * re-sorted, recorded with one STATE_END_RECTANGLE step, and ends selected and moving.
     */
    public void putText(String sTextParameter, int iTextSizeParameter, Typeface ttf) {
        aPaths.add(new MyPath());

        vjVars.aPathsData.add(new PathData());

        vjVars.aPathsDataIndex.add(vjVars.iContPathsBg++);
        int index = vjVars.aPathsDataIndex.get(vjVars.iContPaths);


        vjVars.aPathsData.get(index).text = sTextParameter;
        vjVars.aPathsData.get(index).xText = 0;
        vjVars.aPathsData.get(index).yText = 0;
        vjVars.aPathsData.get(index).isLayerSelected = true;
        Rect bounds = new Rect();
        /* Draw the text, with origin at (x,y), using the specified paint, along the specified text bottomline. */
        Paint paintAux = new Paint(paint);
        paintAux.setTypeface(ttf);
        paintAux.setTextSize(iTextSizeParameter);
        paintAux.getTextBounds(vjVars.aPathsData.get(index).text, 0, vjVars.aPathsData.get(index).text.length(), bounds);
        vjVars.aPathsData.get(index).paintText = paintAux;

        vjVars.aPathsData.get(index).paintText.setStyle(Paint.Style.FILL);

        vjVars.aPathsData.get(index).paintText.getFontMetrics();
        Rect boundsLowercaseCharacter = new Rect();
        vjVars.aPathsData.get(index).paintText.getTextBounds("a", 0, 1, boundsLowercaseCharacter);
        Rect boundsUpperLowercaseCharacter = new Rect();
        vjVars.aPathsData.get(index).paintText.getTextBounds("dg", 0, 1, boundsUpperLowercaseCharacter);
        float lineHeightDrawn = Math.abs(((boundsUpperLowercaseCharacter.bottom - boundsUpperLowercaseCharacter.top) - (boundsLowercaseCharacter.bottom - boundsLowercaseCharacter.top)) / 2);

        // Bitmap size is the text bounds plus 100 in width, and plus twice offsetYBottomForText
        // plus 20 in height. offsetYBottomForText is a tenth of the size (integer division) plus
        // lineHeightDrawn. Example: size 50 gives 5 + lineHeightDrawn.
        float offsetYBottomForText = iTextSizeParameter / 10 + lineHeightDrawn;
        vjVars.aPathsData.get(index).bitmapFill = new BitmapDataObject(Bitmap.createBitmap(bounds.right - bounds.left + 100, (int) (bounds.bottom - bounds.top + offsetYBottomForText * 2 + 20), Bitmap.Config.ARGB_8888));

        Canvas c = new Canvas(vjVars.aPathsData.get(index).bitmapFill.currentImage);
        // The text is drawn 30 pixels in from the left edge.
        c.drawText(vjVars.aPathsData.get(index).text, 30, (boundsLowercaseCharacter.bottom - boundsLowercaseCharacter.top) + offsetYBottomForText * 2, vjVars.aPathsData.get(index).paintText);//bottomline

        float iAnchoOriginal = vjVars.aPathsData.get(index).bitmapFill.currentImage.getWidth();
        float iAltoOriginal = vjVars.aPathsData.get(index).bitmapFill.currentImage.getHeight();

        //inicio escalado bitmap
        vjVars.aPathsData.get(index).matBitmap = new Matrix();

        //inicio coloreado
        // stroke color
        vjVars.aPathsData.get(index).setColorStroke(Color.parseColor("#00ff0000"));
        vjVars.aPathsData.get(index).setStrokewidth(0);
        vjVars.aPathsData.get(index).layer = gameActParent.getNumberLayerSelected();
        vjVars.aPathsData.get(index).isLayerSelected = true;
        // Placement is half the document size times the zoom. The bitmap matrix is translated to
        // the same point so bitmap and rectangle coincide.
        vjVars.inicioRectangleX = (screenwidth * vjVars.scaleFactor) / 2.0F;
        vjVars.inicioRectangleY = (screenheight * vjVars.scaleFactor) / 2.0F;
        vjVars.aPathsData.get(index).matBitmap.postTranslate(vjVars.inicioRectangleX, vjVars.inicioRectangleY);

        // Four straight cubics, each with its controls on its own ends, trace the top, right,
        // bottom and left edges clockwise from the top-left corner.
        BezierCurve curvatemp = new BezierCurve();
        int cont = 0;


        curvatemp.setPointX1(vjVars.inicioRectangleX);
        curvatemp.setPointY1(vjVars.inicioRectangleY);
        curvatemp.setCtrlPointX1(vjVars.inicioRectangleX);
        curvatemp.setCtrlPointY1(vjVars.inicioRectangleY);
        curvatemp.setCtrlPointX2((vjVars.inicioRectangleX) + iAnchoOriginal);
        curvatemp.setCtrlPointY2((vjVars.inicioRectangleY));
        curvatemp.setPointX2((vjVars.inicioRectangleX) + iAnchoOriginal);
        curvatemp.setPointY2(vjVars.inicioRectangleY);
        vjVars.aPathsData.get(index).aBezierCurves.add(cont, curvatemp);
        vjVars.aPathsData.get(index).contCurves = (vjVars.aPathsData.get(index).contCurves) + 1;

        aPaths.get(index).moveTo(curvatemp.getPointX1(), curvatemp.getPointY1());
        aPaths.get(index).cubicTo(
                curvatemp.getCtrlPointX1(),
                curvatemp.getCtrlPointY1(),
                curvatemp.getCtrlPointX2(),
                curvatemp.getCtrlPointY2(),
                curvatemp.getPointX2(),
                curvatemp.getPointY2()
        );

        Path pathtemp = new MyPath();
        pathtemp.moveTo(curvatemp.getPointX1(), curvatemp.getPointY1());
        pathtemp.cubicTo(
                curvatemp.getCtrlPointX1(),
                curvatemp.getCtrlPointY1(),
                curvatemp.getCtrlPointX2(),
                curvatemp.getCtrlPointY2(),
                curvatemp.getPointX2(),
                curvatemp.getPointY2()
        );


        Region regiontemp = new Region();

        if (gameActParent.isStraightLine(curvatemp.getPointX1(), curvatemp.getPointY1(), curvatemp.getCtrlPointX1(), curvatemp.getCtrlPointY1(), curvatemp.getCtrlPointX2(), curvatemp.getCtrlPointY2(), curvatemp.getPointX2(), curvatemp.getPointY2())) {
            pathtemp = gameActParent.buildPathRegionStraightLine(curvatemp);
        }

        RectF rectangleBounds = new RectF();
        pathtemp.computeBounds(rectangleBounds, true);

        regiontemp.setPath(
                pathtemp,
                new Region((int) rectangleBounds.left, (int) rectangleBounds.top, (int) rectangleBounds.right, (int) rectangleBounds.bottom)
        );
        vjVars.aPathsData.get(index).region.add(vjVars.aPathsData.get(index).getNumberRegions(), regiontemp);
        vjVars.aPathsData.get(index).setNumberRegions(vjVars.aPathsData.get(index).getNumberRegions() + 1);
        vjVars.aPathsData.get(index).isBeingDrawn = true;


        //////////////////////////////////////////////////////

        cont = 1;
        BezierCurve curvatemp2 = new BezierCurve();

        curvatemp2.setPointX1((vjVars.inicioRectangleX) + iAnchoOriginal);
        curvatemp2.setPointY1(vjVars.inicioRectangleY);
        curvatemp2.setCtrlPointX1((vjVars.inicioRectangleX) + iAnchoOriginal);
        curvatemp2.setCtrlPointY1(vjVars.inicioRectangleY);
        curvatemp2.setCtrlPointX2((vjVars.inicioRectangleX) + iAnchoOriginal);
        curvatemp2.setCtrlPointY2((vjVars.inicioRectangleY) + iAltoOriginal);
        curvatemp2.setPointX2((vjVars.inicioRectangleX) + iAnchoOriginal);
        curvatemp2.setPointY2((vjVars.inicioRectangleY) + iAltoOriginal);
        vjVars.aPathsData.get(index).aBezierCurves.add(cont, curvatemp2);
        vjVars.aPathsData.get(index).contCurves = (vjVars.aPathsData.get(index).contCurves) + 1;
        aPaths.get(index).cubicTo(
                curvatemp2.getCtrlPointX1(),
                curvatemp2.getCtrlPointY1(),
                curvatemp2.getCtrlPointX2(),
                curvatemp2.getCtrlPointY2(),
                curvatemp2.getPointX2(),
                curvatemp2.getPointY2()
        );


        Path pathtemp2 = new MyPath();
        pathtemp2.moveTo(curvatemp2.getPointX1(), curvatemp2.getPointY1());
        pathtemp2.cubicTo(
                curvatemp2.getCtrlPointX1(),
                curvatemp2.getCtrlPointY1(),
                curvatemp2.getCtrlPointX2(),
                curvatemp2.getCtrlPointY2(),
                curvatemp2.getPointX2(),
                curvatemp2.getPointY2()
        );


        Region regionTemp2 = new Region();
        if (gameActParent.isStraightLine(curvatemp2.getPointX1(), curvatemp2.getPointY1(), curvatemp2.getCtrlPointX1(), curvatemp2.getCtrlPointY1(), curvatemp2.getCtrlPointX2(), curvatemp2.getCtrlPointY2(), curvatemp2.getPointX2(), curvatemp2.getPointY2())) {
            pathtemp2 = gameActParent.buildPathRegionStraightLine(curvatemp2);
        }
        RectF rectangleBounds2 = new RectF();
        pathtemp2.computeBounds(rectangleBounds2, true);

        regionTemp2.setPath(
                pathtemp2,
                new Region((int) rectangleBounds2.left, (int) rectangleBounds2.top, (int) rectangleBounds2.right, (int) rectangleBounds2.bottom)
        );
        vjVars.aPathsData.get(index).region.add(vjVars.aPathsData.get(index).getNumberRegions(), regionTemp2);
        vjVars.aPathsData.get(index).setNumberRegions(vjVars.aPathsData.get(index).getNumberRegions() + 1);
        vjVars.aPathsData.get(index).isBeingDrawn = true;


        cont = 2;
        BezierCurve curvatemp3 = new BezierCurve();

        curvatemp3.setPointX1((vjVars.inicioRectangleX) + iAnchoOriginal);
        curvatemp3.setPointY1((vjVars.inicioRectangleY) + iAltoOriginal);
        curvatemp3.setCtrlPointX1((vjVars.inicioRectangleX) + iAnchoOriginal);
        curvatemp3.setCtrlPointY1((vjVars.inicioRectangleY) + iAltoOriginal);
        curvatemp3.setCtrlPointX2(vjVars.inicioRectangleX);
        curvatemp3.setCtrlPointY2((vjVars.inicioRectangleY) + iAltoOriginal);
        curvatemp3.setPointX2(vjVars.inicioRectangleX);
        curvatemp3.setPointY2((vjVars.inicioRectangleY) + iAltoOriginal);
        vjVars.aPathsData.get(index).aBezierCurves.add(cont, curvatemp3);
        vjVars.aPathsData.get(index).contCurves = (vjVars.aPathsData.get(index).contCurves) + 1;
        aPaths.get(index).cubicTo(
                curvatemp3.getCtrlPointX1(),
                curvatemp3.getCtrlPointY1(),
                curvatemp3.getCtrlPointX2(),
                curvatemp3.getCtrlPointY2(),
                curvatemp3.getPointX2(),
                curvatemp3.getPointY2()
        );


        Path pathtemp3 = new MyPath();
        pathtemp3.moveTo(curvatemp3.getPointX1(), curvatemp3.getPointY1());
        pathtemp3.cubicTo(
                curvatemp3.getCtrlPointX1(),
                curvatemp3.getCtrlPointY1(),
                curvatemp3.getCtrlPointX2(),
                curvatemp3.getCtrlPointY2(),
                curvatemp3.getPointX2(),
                curvatemp3.getPointY2()
        );


        Region regionTemp3 = new Region();
        if (gameActParent.isStraightLine(curvatemp3.getPointX1(), curvatemp3.getPointY1(), curvatemp3.getCtrlPointX1(), curvatemp3.getCtrlPointY1(), curvatemp3.getCtrlPointX2(), curvatemp3.getCtrlPointY2(), curvatemp3.getPointX2(), curvatemp3.getPointY2())) {
            pathtemp3 = gameActParent.buildPathRegionStraightLine(curvatemp3);
        }
        RectF rectangleBounds3 = new RectF();
        pathtemp3.computeBounds(rectangleBounds3, true);

        regionTemp3.setPath(
                pathtemp3,
                new Region((int) rectangleBounds3.left, (int) rectangleBounds3.top, (int) rectangleBounds3.right, (int) rectangleBounds3.bottom)
        );
        vjVars.aPathsData.get(index).region.add(vjVars.aPathsData.get(index).getNumberRegions(), regionTemp3);
        vjVars.aPathsData.get(index).setNumberRegions(vjVars.aPathsData.get(index).getNumberRegions() + 1);
        vjVars.aPathsData.get(index).isBeingDrawn = true;

        cont = 3;
        BezierCurve curvatemp4 = new BezierCurve();
        curvatemp4.setPointX1(vjVars.inicioRectangleX);
        curvatemp4.setPointY1((vjVars.inicioRectangleY) + iAltoOriginal);
        curvatemp4.setCtrlPointX1(vjVars.inicioRectangleX);
        curvatemp4.setCtrlPointY1((vjVars.inicioRectangleY) + iAltoOriginal);
        curvatemp4.setCtrlPointX2(vjVars.inicioRectangleX);
        curvatemp4.setCtrlPointY2(vjVars.inicioRectangleY);
        curvatemp4.setPointX2(vjVars.inicioRectangleX);
        curvatemp4.setPointY2(vjVars.inicioRectangleY);
        vjVars.aPathsData.get(index).aBezierCurves.add(cont, curvatemp4);
        vjVars.aPathsData.get(index).contCurves = (vjVars.aPathsData.get(index).contCurves) + 1;
        aPaths.get(index).cubicTo(
                curvatemp4.getCtrlPointX1(),
                curvatemp4.getCtrlPointY1(),
                curvatemp4.getCtrlPointX2(),
                curvatemp4.getCtrlPointY2(),
                curvatemp4.getPointX2(),
                curvatemp4.getPointY2()
        );


        Path pathtemp4 = new MyPath();
        pathtemp4.moveTo(curvatemp4.getPointX1(), curvatemp4.getPointY1());
        pathtemp4.cubicTo(
                curvatemp4.getCtrlPointX1(),
                curvatemp4.getCtrlPointY1(),
                curvatemp4.getCtrlPointX2(),
                curvatemp4.getCtrlPointY2(),
                curvatemp4.getPointX2(),
                curvatemp4.getPointY2()
        );


        Region regionTemp4 = new Region();
        if (gameActParent.isStraightLine(curvatemp4.getPointX1(), curvatemp4.getPointY1(), curvatemp4.getCtrlPointX1(), curvatemp4.getCtrlPointY1(), curvatemp4.getCtrlPointX2(), curvatemp4.getCtrlPointY2(), curvatemp4.getPointX2(), curvatemp4.getPointY2())) {
            pathtemp4 = gameActParent.buildPathRegionStraightLine(curvatemp4);
        }
        RectF rectangleBounds4 = new RectF();
        pathtemp4.computeBounds(rectangleBounds4, true);

        regionTemp4.setPath(
                pathtemp4,
                new Region((int) rectangleBounds4.left, (int) rectangleBounds4.top, (int) rectangleBounds4.right, (int) rectangleBounds4.bottom)
        );
        vjVars.aPathsData.get(index).region.add(vjVars.aPathsData.get(index).getNumberRegions(), regionTemp4);
        vjVars.aPathsData.get(index).setNumberRegions(vjVars.aPathsData.get(index).getNumberRegions() + 1);
        vjVars.aPathsData.get(index).isBeingDrawn = true;


        vjVars.aPathsData.get(index).groupId = vjVars.indexGroupEditing;


        vjVars.aPathsData.get(index).regionPath = new Region();

        aPaths.get(index).computeBounds(vjVars.aPathsData.get(index).rectBounds, true);//retorna un rectángulo que rodee los bounds del objeto


        vjVars.aPathsData.get(index).regionPath.setPath(aPaths.get(index), new Region((int) vjVars.aPathsData.get(index).rectBounds.left, (int) vjVars.aPathsData.get(index).rectBounds.top, (int) vjVars.aPathsData.get(index).rectBounds.right, (int) vjVars.aPathsData.get(index).rectBounds.bottom));

        for (int i = 0; i < vjVars.aPathsData.get(index).contCurves; i++) {

            vjVars.aPathsData.get(index).regionPath.op(vjVars.aPathsData.get(index).region.get(i), Region.Op.UNION);
        }

        utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(index));
        // The new path is on top, so its position is iContPaths before the increment.
        vjVars.indexPathBeingDrawn = vjVars.iContPaths; //guardo el indice de path en proceso de creación
        vjVars.iContPaths++;

        // resetpaths clears indexPathBeingDrawn; the reOrdenarPathsLayers call below sets it again
        // to the top position because bUpdateCurrentElement is true, and then remaps it.
        resetpaths(true, true, true);
        Point p1 = getLowerLeftUpPointFromMult();
        Point p2 = getMaxRightDownPointFromMult();
        Point pMid = utilPaths.getMiddlePoint(p1, p2);
        vjVars.aPathsData.get(index).isSelected = true;
        vjVars.aPathsData.get(index).isMoving = true;
        vjVars.cursorX = pMid.getX() + (p2.x - p1.x);
        vjVars.cursorY = pMid.getY();

        //manejar undo/redo
        reOrdenarPathsLayers(true, true, false, true);//poner id paths en array ordenado según layer, y con esas id acceder a los paths en loops


        StackUndoInsert mystisu = new StackUndoInsert();

        Step mystep15 = new Step();
        mystep15.idStep = Step.STATE_END_RECTANGLE;
        // The step records the path's position after sorting.
        mystep15.indexPath = vjVars.indexPathBeingDrawn;
        mystisu.addStep(mystep15);
        undoObj.insertIsu(mystisu);


        //agrupar
        if (vjVars.indexGroupEditing != -1) {
            movePathToGroup(vjVars.indexPathBeingDrawn, vjVars.indexGroupEditing, null);
        }
        //fin agrupar

        movePath();
        vjVars.prevState = vjVars.state;
        vjVars.state = STATE_MOVING;

    }

    /**
     * Lowest selected UI position, or -1 when nothing is selected.
     */
    public int getIndexPathSelected() {

        for (int i = 0; i < vjVars.iContPaths; i++) {
            int index = vjVars.aPathsDataIndex.get(i);
            if ((vjVars.aPathsData.get(index).isSelected)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Enters STATE_CUENTAGOTAS, keeping the selection but clearing indices and paste mode.
     */
    public void cuentagotas() {
        resetpaths(false, true, true);
        vjVars.state = STATE_CUENTAGOTAS;
    }

    /**
     * Regenera el array aPathsDataIndex, que ordena los paths por layer.
     *
     * @param bSaveOrderLayers  Indica si salvar el nuevo orden de layer en la pila de undo
     * @param bSaveSelection    Flag que se guarda en el paso de undo para indicar si hay selección
     * @param bOldOrderPosition Flag que indica si se guarda el orden de layers actual en vez de recalcularlo
     * @param bUpdateCurrentElement Flag que indica si se asigna el último path como path en dibujo cuando no hay ninguno
     */
    public void reOrdenarPathsLayers(boolean bSaveOrderLayers, boolean bSaveSelection, boolean bOldOrderPosition, boolean bUpdateCurrentElement) {

        // The new order is built by walking aLayers from last to first and taking each layer's
        // paths in their current order, so the last layer in aLayers gets the lowest positions.
        // Example: aLayers [L0, L1] with positions 0:L0, 1:L1, 2:L0 gives [old 1, old 0, old 2].
        // indexPathBeingDrawn, CurrentITemp and Currenti are translated from old to new positions.
        ArrayList<Integer> arrayTempIndex = new ArrayList<Integer>();
        // The undo step stores the layer order (layer numbers from last to first) and is pushed as
        // its own stack before the reorder.
        if (bSaveOrderLayers) {
            StackUndoInsert mystisu = new StackUndoInsert();
            Step mystep31 = new Step();
            mystep31.idStep = Step.ID_REORDENA_PATHS;
            if (bSaveSelection) {
                mystep31.bHaySeleccion = true;
            } else {
                mystep31.bHaySeleccion = false;
            }

            if (bOldOrderPosition) {
                mystep31.aOrderLayers = gameActParent.gaVars.aLayersPositions;
            } else {
                //desplazar order paths, poner mas arriba los layer en orden superior
                gameActParent.gaVars.aLayersPositions = new ArrayList<Integer>();
                for (int i = gameActParent.gaVars.aLayers.size() - 1; i >= 0; i--) {
                    gameActParent.gaVars.aLayersPositions.add(new Integer(gameActParent.gaVars.aLayers.get(i).number));
                }

                mystep31.aOrderLayers = gameActParent.gaVars.aLayersPositions;

            }
            mystisu.addStep(mystep31);
            undoObj.insertIsu(mystisu);
        }


        // bEsta is cleared here and set to true for each path as it is placed below.
        for (int i = 0; i < vjVars.iContPaths; i++) {
            int indexPaths = vjVars.aPathsDataIndex.get(i);
            vjVars.aPathsData.get(indexPaths).bEsta = false;
        }


        //reseteamos índice de path que está siendo dibujado en el caso que no hubiera ninguno
        if (bUpdateCurrentElement) {
            if (vjVars.indexPathBeingDrawn == -1) {
                vjVars.indexPathBeingDrawn = vjVars.iContPaths - 1;
            }
        }
        //fin reseteo índice de path que está siendo dibujado


        boolean bindexPathBeingDrawnChanged = false;
        boolean bCurrentITempChanged = false;
        boolean bCurrentIChanged = false;
        int myIndex = 0;
        for (int i = gameActParent.gaVars.aLayers.size() - 1; i >= 0; i--) {
            for (int j = 0; j < vjVars.iContPaths; j++) {
                int indexPath = vjVars.aPathsDataIndex.get(j);

                //actualizar los layers con errores
                if (!isValidLayer((vjVars.aPathsData.get(indexPath).layer))) {
                    vjVars.aPathsData.get(indexPath).layer = gameActParent.gaVars.aLayers.get(0).number;
                }

                //fin actualizar los layers con errores

                if (vjVars.aPathsData.get(indexPath).aBezierCurves != null) {
                    // contCurves is resynced to the size of the curve list for every path on every
                    // call.
                    vjVars.aPathsData.get(indexPath).contCurves = vjVars.aPathsData.get(indexPath).aBezierCurves.size();
                }


                if ((vjVars.aPathsData.get(indexPath).layer) == (gameActParent.gaVars.aLayers.get(i).number)) {

                    // Each tracked position is translated at most once, when its old position is
                    // met.
                    if ((j == vjVars.indexPathBeingDrawn) && !bindexPathBeingDrawnChanged) {
                        vjVars.indexPathBeingDrawn = myIndex;
                        bindexPathBeingDrawnChanged = true;
                    }

                    if ((j == vjVars.CurrentITemp) && !bCurrentITempChanged) {
                        vjVars.CurrentITemp = myIndex;
                        bCurrentITempChanged = true;
                    }
                    if ((j == vjVars.Currenti) && !bCurrentIChanged) {
                        vjVars.Currenti = myIndex;
                        bCurrentIChanged = true;
                    }

                    vjVars.aPathsData.get(indexPath).bEsta = true;
                    arrayTempIndex.add(indexPath);
                    myIndex++;
                }
            }

        }

        //copiar el array temp en el general
        vjVars.aPathsDataIndex = new ArrayList<Integer>(arrayTempIndex);


        //reconectar los paths que están en edición con el array que se ha construido
        vjVars.iContPaths = myIndex;

        // iContPaths becomes the number of paths placed, capped by the list size.
        if (vjVars.iContPaths > vjVars.aPathsDataIndex.size()) {
            vjVars.iContPaths = vjVars.aPathsDataIndex.size();
        }
        //fin reconectar los paths que están en edición con el array que se ha construido


        changedStaticContent();

        if (!vjVars.bDrawing) {
            invalidateCall();
        }

    }//fin reOrdenarPathsLayers


    /**
     * True when some layer in aLayers has this number.
     */
    private boolean isValidLayer(int layerNumberParameter) {
        //verifica si existe algún layer con el número indicado

        for (int i = gameActParent.gaVars.aLayers.size() - 1; i >= 0; i--) {
            if (layerNumberParameter == gameActParent.gaVars.aLayers.get(i).number) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets isVisible on each path of the layer at index pos in aLayers (pos is a list index, not a
     * layer number), then raises the static redraw flag.
     */
    public void setaLayerVisible(boolean b, int pos) {
        for (int i = 0; i < vjVars.iContPaths; i++) {
            int indexPaths = vjVars.aPathsDataIndex.get(i);
            boolean sameLayerNumber = (vjVars.aPathsData.get(indexPaths).layer) == (gameActParent.gaVars.aLayers.get(pos).number);

            if (sameLayerNumber) {

                vjVars.aPathsData.get(indexPaths).isVisible = b;
            }
        }


        changedStaticContent();


        if (!vjVars.bDrawing) {
            invalidateCall();

        }
    }

    /**
     * True in the pen steps and in the moving, rotating, scaling and shape-end states.
     */
    public boolean isinStateDrawing() {
        boolean b = (vjVars.state == STATE_SET1STCTRL)
                || (vjVars.state == STATE_SETFINPATH)
                || (vjVars.state == STATE_SET1STCTRL)
                || (vjVars.state == STATE_SET2ANTY1CTRL) || (vjVars.state == STATE_MOVING) ||
                (vjVars.state == STATE_END_ELLIPSE) ||
                (vjVars.state == STATE_DRAG_ROTATE) ||
                (vjVars.state == STATE_END_RECTANGLE) ||
                (vjVars.state == STATE_SCALING);

        return b;
    }


    public void colocarBitmap(File fileParameter) {

        // When the file cannot be decoded, decodeFile returns null and the call ends without
        // showing anything.
        String sRutaArchivoBitmap = fileParameter.getPath();
        Bitmap bBitmap = BitmapFactory.decodeFile(sRutaArchivoBitmap);
        if (bBitmap==null)
            return;
        colocarBitmap(bBitmap);


    }

    /**
     * Opens DialogColocarBitmap with the bitmap and its size.
     */
    public void colocarBitmap(Bitmap b) {
        int anchoBitmap = b.getWidth();
        int altoBitmap = b.getHeight();
        DialogColocarBitmap dialogColocarBitmap = new DialogColocarBitmap(gameActParent, anchoBitmap, altoBitmap,b);

        dialogColocarBitmap.show();
    }



    /**
     * Cuts the upper of two selected paths out of the lower one. index1 is the lowest selected
     * position and index2 the next selected above it. A copy of the front path is added to the
     * back path's aPathsSubstract, every sub-path takes the back path's fill and stroke, and the
     * drawable path becomes the back outline minus all sub-paths (Path.op DIFFERENCE). The front
     * path is then removed, with one step holding both positions and a front snapshot.
     */
    public String substractPath() {

        int i = 0;

        if (utilPaths.getNumberPathsSelected() != 2) {
            return "Two paths must be selected";
        }
        else {

            int index1 = getIndexPathSelected();

            int index2 = -1;

            int dataIndex1 = vjVars.aPathsDataIndex.get(index1);

            for (int k = index1 + 1; k < vjVars.iContPaths; k++) {

                int dataIndex = vjVars.aPathsDataIndex.get(k);

                if (vjVars.aPathsData.get(dataIndex).isSelected) {
                    index2 = k;
                    break;
                }

            }

            int dataIndex2 = vjVars.aPathsDataIndex.get(index2);

            // A front path that already has sub-paths is refused before anything changes.
            if (vjVars.aPathsData.get(dataIndex2).aPathsSubstract != null) {
                return "Front path cannot be a complex path";
            }

            if (vjVars.aPathsData.get(dataIndex1).aPathsSubstract == null)
                vjVars.aPathsData.get(dataIndex1).aPathsSubstract = new ArrayList<>();

            vjVars.aPathsData.get(dataIndex1).aPathsSubstract.add(new PathData(vjVars.aPathsData.get(dataIndex2)));

            if (vjVars.aPathsData.get(dataIndex1).aPathsSubstract != null) {

                Path p1 = utilPaths.constructPathFromBezier(vjVars.aPathsData.get(dataIndex1));

                while (i < vjVars.aPathsData.get(dataIndex1).aPathsSubstract.size()) {

                    if (vjVars.aPathsData.get(dataIndex1).bIsGradient) {
                        vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i).gradient = new Gradient(vjVars.aPathsData.get(dataIndex1).gradient);
                        vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i).bIsGradient = true;
                    }
                    else {
                        vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i).setColorFill(vjVars.aPathsData.get(dataIndex1).getColorFill());
                    }

                    vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i).setColorStroke(vjVars.aPathsData.get(dataIndex1).getColorStroke());
                    vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i).setStrokewidth(vjVars.aPathsData.get(dataIndex1).getStrokewidth());
                    utilPaths.calculateAllRegions(vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i), utilPaths.constructPathFromBezier(vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i)));
                    utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i));
                    p1.op(utilPaths.constructPathFromBezier(vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i)), Path.Op.DIFFERENCE);

                    i++;
                }

                // aPaths holds the difference result, while aBezierCurves keeps the back path's
                // own outline.
                aPaths.set(dataIndex1, (MyPath) p1);

            }

            Step ps = new Step();

            // undo step id for the path subtraction
            ps.idStep = Step.ID_STEP_SUBSTRACT;
            ps.indexPath = index1;
            ps.indexPath2 = index2;
            ps.pathData = new PathData(vjVars.aPathsData.get(dataIndex2));

            StackUndoInsert isu = new StackUndoInsert();
            isu.addStep(ps);
            undoObj.insertIsu(isu);

            vjVars.aPathsData.get(dataIndex1).regionPath = utilPaths.constructRegionFromPath(aPaths.get(dataIndex1), index1);
            removePath(index2);
            changedStaticContent();

            return "Path intersection done";
        }
    }

    /**
     * Starts dragging point iPointToDrag of curve indexToDrag of p. It records the old coordinates
     * of that point and of every point tied to it, so undo can restore them. A first control is
     * tied to the previous curve's second control, a second control to the next curve's first, and
     * an anchor to its own control plus the neighbouring curve's anchor and control. p1, when
     * given, is flagged as dragging too.
     */
    public void selectPointDrag(PathData p, int index, int index1, PathData p1) {

        try {

            if (vjVars.iPointToDrag != -1 && vjVars.indexToDrag != -1) {

                if (p1 != null)
                    p1.hasPointDragging = true;

                if (vjVars.stepTutorial == 17) {
                    vjVars.stepTutorial = 18;
                }

                // undo step id 7: point drag
                if (vjVars.iPointToDrag == PD_CTRL1) {

                    isuDragging = new StackUndoInsert();
                    Step pp1_ = new Step();
                    pp1_.idStep = Step.STATE_DRAGGING;
                    pp1_.iPointDragging = PD_CTRL1;
                    pp1_.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointX1();
                    pp1_.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointY1();
                    pp1_.indexPath = index;
                    pp1_.indexPath2 = index1;
                    pp1_.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_);

                    undoObj.insertIsu(isuDragging);

                    // In a closed path (first start equals last end exactly), curve 0's neighbour
                    // is the last curve, so the wrap-around control is recorded as well.
                    if (vjVars.indexToDrag == 0 && p.aBezierCurves.get(0).pointX1 == p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointX2() && p.aBezierCurves.get(0).pointY1 == p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointY2()) {

                        Step pp1_2 = new Step();
                        pp1_2.idStep = Step.STATE_DRAGGING;
                        pp1_2.iPointDragging = PD_CTRL2;
                        pp1_2.porigenX = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getCtrlPointX2();
                        pp1_2.porigenY = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getCtrlPointY2();
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = p.aBezierCurves.size() - 1;
                        isuDragging.addStep(pp1_2);
                    }
                    else if (vjVars.indexToDrag > 0) {
                        Step pp1_2 = new Step();
                        pp1_2.idStep = Step.STATE_DRAGGING;
                        pp1_2.iPointDragging = PD_CTRL2;
                        pp1_2.porigenX = p.aBezierCurves.get(vjVars.indexToDrag - 1).getCtrlPointX2();
                        pp1_2.porigenY = p.aBezierCurves.get(vjVars.indexToDrag - 1).getCtrlPointY2();
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = vjVars.indexToDrag - 1;
                        isuDragging.addStep(pp1_2);
                    }

                    p.hasPointDragging = true;
                    p.iPointDragging = PD_CTRL1;
                    p.regionSelected = vjVars.indexToDrag;
                    vjVars.prevState = vjVars.state;
                    vjVars.state = STATE_DRAGGING;

                    changedStaticContent();
                    return;
                }
                else if (vjVars.iPointToDrag == PD_CTRL2) {

                    isuDragging = new StackUndoInsert();
                    Step pp1_ = new Step();
                    pp1_.idStep = Step.STATE_DRAGGING;
                    pp1_.iPointDragging = PD_CTRL2;
                    pp1_.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointX2();
                    pp1_.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointY2();
                    pp1_.indexPath = index;
                    pp1_.indexPath2 = index1;
                    pp1_.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_);

                    undoObj.insertIsu(isuDragging);

                    if (vjVars.indexToDrag == p.aBezierCurves.size() - 1 && p.aBezierCurves.get(0).pointX1 == p.aBezierCurves.get(vjVars.indexToDrag).getPointX2() && p.aBezierCurves.get(0).pointY1 == p.aBezierCurves.get(vjVars.indexToDrag).getPointY2()) {

                        Step pp1_2 = new Step();
                        pp1_2.idStep = Step.STATE_DRAGGING;
                        pp1_2.iPointDragging = PD_CTRL1;
                        pp1_2.porigenX = p.aBezierCurves.get(0).ctrlPointX1;
                        pp1_2.porigenY = p.aBezierCurves.get(0).ctrlPointY1;
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = 0;
                        isuDragging.addStep(pp1_2);
                    }
                    else if (vjVars.indexToDrag < p.aBezierCurves.size() - 1) {
                        Step pp1_2 = new Step();
                        pp1_2.idStep = Step.STATE_DRAGGING;
                        pp1_2.iPointDragging = PD_CTRL1;
                        pp1_2.porigenX = p.aBezierCurves.get(vjVars.indexToDrag + 1).ctrlPointX1;
                        pp1_2.porigenY = p.aBezierCurves.get(vjVars.indexToDrag + 1).ctrlPointY1;
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = vjVars.indexToDrag + 1;
                        isuDragging.addStep(pp1_2);
                    }

                    p.hasPointDragging = true;
                    p.iPointDragging = PD_CTRL2;
                    p.regionSelected = vjVars.indexToDrag;
                    vjVars.prevState = vjVars.state;
                    vjVars.state = STATE_DRAGGING;

                    changedStaticContent();
                    return;
                }
                else if (vjVars.iPointToDrag == PD_ORIGEN) {

                    isuDragging = new StackUndoInsert();
                    Step pp1_1 = new Step();
                    pp1_1.idStep = Step.STATE_DRAGGING;
                    pp1_1.iPointDragging = PD_ORIGEN;
                    pp1_1.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getPointX1();
                    pp1_1.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getPointY1();
                    pp1_1.indexPath = index;
                    pp1_1.indexPath2 = index1;
                    pp1_1.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_1);

                    Step pp1_2 = new Step();
                    pp1_2.idStep = Step.STATE_DRAGGING;
                    pp1_2.iPointDragging = PD_CTRL1;
                    pp1_2.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointX1();
                    pp1_2.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointY1();
                    pp1_2.indexPath = index;
                    pp1_2.indexPath2 = index1;
                    pp1_2.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_2);

                    if (vjVars.indexToDrag == 0 && p.aBezierCurves.get(0).pointX1 == p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointX2() && p.aBezierCurves.get(0).pointY1 == p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointY2()) {

                        Step pp1_3 = new Step();
                        pp1_3.idStep = Step.STATE_DRAGGING;
                        pp1_3.iPointDragging = PD_FIN;
                        pp1_3.porigenX = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointX2();
                        pp1_3.porigenY = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointY2();
                        pp1_3.indexPath = index;
                        pp1_3.indexPath2 = index1;
                        pp1_3.indexCurve = p.aBezierCurves.size() - 1;
                        isuDragging.addStep(pp1_3);

                        Step pp1_4 = new Step();
                        pp1_4.idStep = Step.STATE_DRAGGING;
                        pp1_4.iPointDragging = PD_CTRL2;
                        pp1_4.porigenX = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getCtrlPointX2();
                        pp1_4.porigenY = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getCtrlPointY2();
                        pp1_4.indexPath = index;
                        pp1_4.indexPath2 = index1;
                        pp1_4.indexCurve = p.aBezierCurves.size() - 1;
                        isuDragging.addStep(pp1_4);
                    }
                    else if (vjVars.indexToDrag > 0) {

                        Step pp1_3 = new Step();
                        pp1_3.idStep = Step.STATE_DRAGGING;
                        pp1_3.iPointDragging = PD_FIN;
                        pp1_3.porigenX = p.aBezierCurves.get(vjVars.indexToDrag - 1).getPointX2();
                        pp1_3.porigenY = p.aBezierCurves.get(vjVars.indexToDrag - 1).getPointY2();
                        pp1_3.indexPath = index;
                        pp1_3.indexPath2 = index1;
                        pp1_3.indexCurve = vjVars.indexToDrag - 1;
                        isuDragging.addStep(pp1_3);

                        Step pp1_4 = new Step();
                        pp1_4.idStep = Step.STATE_DRAGGING;
                        pp1_4.iPointDragging = PD_CTRL2;
                        pp1_4.porigenX = p.aBezierCurves.get(vjVars.indexToDrag - 1).getCtrlPointX2();
                        pp1_4.porigenY = p.aBezierCurves.get(vjVars.indexToDrag - 1).getCtrlPointY2();
                        pp1_4.indexPath = index;
                        pp1_4.indexPath2 = index1;
                        pp1_4.indexCurve = vjVars.indexToDrag - 1;
                        isuDragging.addStep(pp1_4);
                    }

                    undoObj.insertIsu(isuDragging);

                    p.hasPointDragging = true;
                    p.iPointDragging = PD_ORIGEN;
                    p.regionSelected = vjVars.indexToDrag;
                    vjVars.prevState = vjVars.state;
                    vjVars.state = STATE_DRAGGING;

                    changedStaticContent();
                    return;
                }
                else if (vjVars.iPointToDrag == PD_FIN) {

                    isuDragging = new StackUndoInsert();
                    Step pp1_4 = new Step();
                    pp1_4.idStep = Step.STATE_DRAGGING;
                    pp1_4.iPointDragging = PD_FIN;
                    pp1_4.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getPointX2();
                    pp1_4.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getPointY2();
                    pp1_4.indexPath = index;
                    pp1_4.indexPath2 = index1;
                    pp1_4.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_4);

                    Step pp1_ = new Step();
                    pp1_.idStep = Step.STATE_DRAGGING;
                    pp1_.iPointDragging = PD_CTRL2;
                    pp1_.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointX2();
                    pp1_.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointY2();
                    pp1_.indexPath = index;
                    pp1_.indexPath2 = index1;
                    pp1_.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_);

                    if (vjVars.indexToDrag == p.aBezierCurves.size() - 1 && p.aBezierCurves.get(0).pointX1 == p.aBezierCurves.get(vjVars.indexToDrag).getPointX2() && p.aBezierCurves.get(0).pointY1 == p.aBezierCurves.get(vjVars.indexToDrag).getPointY2()) {

                        Step pp1_1 = new Step();
                        pp1_1.idStep = Step.STATE_DRAGGING;
                        pp1_1.iPointDragging = PD_ORIGEN;
                        pp1_1.porigenX = p.aBezierCurves.get(0).pointX1;
                        pp1_1.porigenY = p.aBezierCurves.get(0).pointY1;
                        pp1_1.indexPath = index;
                        pp1_1.indexPath2 = index1;
                        pp1_1.indexCurve = 0;
                        isuDragging.addStep(pp1_1);

                        Step pp1_2 = new Step();
                        pp1_2.idStep = Step.STATE_DRAGGING;
                        pp1_2.iPointDragging = PD_CTRL1;
                        pp1_2.porigenX = p.aBezierCurves.get(0).ctrlPointX1;
                        pp1_2.porigenY = p.aBezierCurves.get(0).ctrlPointY1;
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = 0;
                        isuDragging.addStep(pp1_2);
                    }
                    else if (vjVars.indexToDrag < p.aBezierCurves.size() - 1) {
                        Step pp1_1 = new Step();
                        pp1_1.idStep = Step.STATE_DRAGGING;
                        pp1_1.iPointDragging = PD_ORIGEN;
                        pp1_1.porigenX = p.aBezierCurves.get(vjVars.indexToDrag + 1).pointX1;
                        pp1_1.porigenY = p.aBezierCurves.get(vjVars.indexToDrag + 1).pointY1;
                        pp1_1.indexPath = index;
                        pp1_1.indexPath2 = index1;
                        pp1_1.indexCurve = vjVars.indexToDrag + 1;
                        isuDragging.addStep(pp1_1);

                        Step pp1_2 = new Step();
                        pp1_2.idStep = Step.STATE_DRAGGING;
                        pp1_2.iPointDragging = PD_CTRL1;
                        pp1_2.porigenX = p.aBezierCurves.get(vjVars.indexToDrag + 1).ctrlPointX1;
                        pp1_2.porigenY = p.aBezierCurves.get(vjVars.indexToDrag + 1).ctrlPointY1;
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = vjVars.indexToDrag + 1;
                        isuDragging.addStep(pp1_2);
                    }

                    undoObj.insertIsu(isuDragging);

                    p.hasPointDragging = true;
                    p.iPointDragging = PD_FIN;
                    p.regionSelected = vjVars.indexToDrag;
                    vjVars.prevState = vjVars.state;
                    vjVars.state = STATE_DRAGGING;

                    changedStaticContent();
                }
            }
        } catch (Exception ex) {
            Log.e("selectPointDrag", ex.getMessage());
        }
    }

    /**
     * Among the curve regions containing the cursor, picks the one with the smallest area and
     * makes it the curve for point insertion (regionSelected, isPointInserting,
     * STATE_INSERT_POINT_INSERT). Returns false when the cursor is over no curve. aRegSort is the
     * same list as p.region, not a sorted copy.
     */
    protected boolean selectCurveInsertingPoint(PathData p) {

        ArrayList<Region> aRegSort = p.region;
        boolean result = true;
        int index = -1;
        float finalArea = 100000000;

        // pick the smallest region under the cursor
        for (int k = 0; k < p.region.size(); k++) {
            if (aRegSort.get(k).contains((int) vjVars.cursorX, (int) vjVars.cursorY)) {
                float calculatedArea = dibujarObj.getAreaRegion(aRegSort.get(k));
                if (calculatedArea < finalArea) {
                    finalArea = calculatedArea;
                    index = k;
                }
            }
        }
        if (index != -1) {
            dibujarObj.drawPoint(c, p.aBezierCurves.get(index).getPointX1(), p.aBezierCurves.get(index).getPointY1(), paintPuntoCierre,0, this);
            p.isPointInserting = true;
            p.regionSelected = index;
            vjVars.prevState = vjVars.state;
            vjVars.state = STATE_INSERT_POINT_INSERT;
        }
        else
            result = false;

        return result;
    }


	// Metodo con el que insertamos un punto (nodo) sobre un path
	protected void insertPoint(PathData pathData) {
		// Splits curve regionSelected of pathData at vjVars.tknot by de Casteljau. The existing
		// curve object keeps the first half and a new curve takes the second. Without bSplitPath
		// both halves stay in the path. With bSplitPath an open path is cut in two, with later
		// curves going to a new top path, and a closed path is reopened at the cut. Regions,
		// bounds and the drawable path are rebuilt, and one stack is stored.
		ArrayList<BezierCurve> aBezBefore = new ArrayList<BezierCurve>();
		ArrayList<BezierCurve> aBezAfter = new ArrayList<BezierCurve>();
		boolean bPasado = false;
		int indexNewPathSplit = -1;
		StackUndoInsert stackUndoInsert = new StackUndoInsert();

		for (int i = 0; i < pathData.aBezierCurves.size(); i++) {
			if (pathData.aBezierCurves.get(i) == null)
				continue;

			if (i == pathData.regionSelected) {
				bPasado = true;
				BezierCurve bezier = pathData.aBezierCurves.get(i);
				Step step = new Step();
				step.idStep = Step.ID_STEP_INSERTPOINT;
				step.indexPath = this.vjVars.indexPathInsertingPoint;
				// Splitting an open path: a new storage slot and top position are reserved now and
				// filled from aBezAfter after the loop.
				if (this.vjVars.bSplitPath) {
					if (!this.vjVars.aPathsData.get(
							this.vjVars.aPathsDataIndex
									.get(this.vjVars.indexPathInsertingPoint))
							.bClosed) { // Caso por defecto: path no cerrado,
										// creamos el nuevo
						aPaths.add(new MyPath());
						this.vjVars.aPathsData.add(new PathData(pathData));
						this.vjVars.aPathsDataIndex
								.add(this.vjVars.iContPathsBg++);
						indexNewPathSplit = this.vjVars.iContPaths;
						this.vjVars.iContPaths++;
						step.idStep = Step.ID_STEP_SPLITPATH;
						step.indexPath2 = indexNewPathSplit;
					} else { // Si es un path cerrado, se usa el mismo path
						indexNewPathSplit = this.vjVars.indexPathInsertingPoint;
						step.idStep = Step.ID_STEP_SPLITPATH;
						step.indexPath2 = indexNewPathSplit;
					}
				}
				// Snapshot of pathData before the split curve changes, for undo.
				step.pathData = new PathData(pathData);
				stackUndoInsert.addStep(step);

				// De cada fila p = B, C, D, tomamos B0 desde el P0 y P1, B1
				// desde P1 y P2, B2 desde P2 y P3
				this.vjVars.aPointB0[0] = (1.0F - this.vjVars.tknot)
						* bezier.getPointX1() + this.vjVars.tknot
						* bezier.getCtrlPointX1();
				this.vjVars.aPointB0[1] = (1.0F - this.vjVars.tknot)
						* bezier.getPointY1() + this.vjVars.tknot
						* bezier.getCtrlPointY1();

				this.vjVars.aPointB1[0] = (1.0F - this.vjVars.tknot)
						* bezier.getCtrlPointX1() + this.vjVars.tknot
						* bezier.getCtrlPointX2();
				this.vjVars.aPointB1[1] = (1.0F - this.vjVars.tknot)
						* bezier.getCtrlPointY1() + this.vjVars.tknot
						* bezier.getCtrlPointY2();

				this.vjVars.aPointB2[0] = (1.0F - this.vjVars.tknot)
						* bezier.getCtrlPointX2() + this.vjVars.tknot
						* bezier.getPointX2();
				this.vjVars.aPointB2[1] = (1.0F - this.vjVars.tknot)
						* bezier.getCtrlPointY2() + this.vjVars.tknot
						* bezier.getPointY2();

				this.vjVars.aPointC0[0] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointB0[0] + this.vjVars.tknot
						* this.vjVars.aPointB1[0];
				this.vjVars.aPointC0[1] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointB0[1] + this.vjVars.tknot
						* this.vjVars.aPointB1[1];

				this.vjVars.aPointC1[0] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointB1[0] + this.vjVars.tknot
						* this.vjVars.aPointB2[0];
				this.vjVars.aPointC1[1] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointB1[1] + this.vjVars.tknot
						* this.vjVars.aPointB2[1];

				this.vjVars.aPointD[0] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointC0[0] + this.vjVars.tknot
						* this.vjVars.aPointC1[0];
				this.vjVars.aPointD[1] = (1.0F - this.vjVars.tknot)
						* this.vjVars.aPointC0[1] + this.vjVars.tknot
						* this.vjVars.aPointC1[1];

				// Example: tknot 0.5 on (0,0) c(100,0) c(200,0) (300,0) gives D = (150, 0). The
				// first half ends there with controls (50, 0) and (100, 0); the second continues
				// with controls (200, 0) and (250, 0) to (300, 0).
				Point pointTmp = new Point(bezier.getPointX2(),
						bezier.getPointY2());
				bezier.setCtrlPointX1(this.vjVars.aPointB0[0]);
				bezier.setCtrlPointY1(this.vjVars.aPointB0[1]);

				bezier.setCtrlPointX2(this.vjVars.aPointC0[0]);
				bezier.setCtrlPointY2(this.vjVars.aPointC0[1]);

				bezier.setPointX2(this.vjVars.aPointD[0]);
				bezier.setPointY2(this.vjVars.aPointD[1]);

				aBezBefore.add(bezier);

				BezierCurve newbezier = new BezierCurve();
				newbezier.setPointX1(this.vjVars.aPointResult[0]);
				newbezier.setPointY1(this.vjVars.aPointResult[1]);

				newbezier.setCtrlPointX1(this.vjVars.aPointC1[0]);
				newbezier.setCtrlPointY1(this.vjVars.aPointC1[1]);

				newbezier.setCtrlPointX2(this.vjVars.aPointB2[0]);
				newbezier.setCtrlPointY2(this.vjVars.aPointB2[1]);

				newbezier.setPointX2(pointTmp.x);
				newbezier.setPointY2(pointTmp.y);

				if (!this.vjVars.bSplitPath) {
					aBezBefore.add(newbezier);
				} else {
					// When splitting, the second half's start moves 15 units in x and y so the two
					// new ends do not coincide.
					newbezier.setPointY1(newbezier.getPointY1() + 15);
					newbezier.setPointX1(newbezier.getPointX1() + 15);
					aBezAfter.add(newbezier);
				}
			} else {
				// Curves after the split curve go to aBezAfter only when splitting; otherwise
				// every curve stays in aBezBefore.
				if (bPasado && this.vjVars.bSplitPath) {
					aBezAfter.add(pathData.aBezierCurves.get(i));
				} else {
					aBezBefore.add(pathData.aBezierCurves.get(i));
				}
			}
		}// for

		pathData.aBezierCurves = new ArrayList<BezierCurve>(aBezBefore);
		pathData.contCurves = pathData.aBezierCurves.size();

		// Regions are rebuilt from scratch for the kept curves, using the straight-line outline
		// where needed.
		pathData.region = new ArrayList<Region>();
		pathData.setNumberRegions(0);
		for (int i = 0; i < pathData.aBezierCurves.size(); i++) {
			BezierCurve bezier = pathData.aBezierCurves.get(i);
			if (bezier == null)
				continue;
			Path regionPathTmp = new MyPath();
			regionPathTmp.moveTo(bezier.getPointX1(), bezier.getPointY1());
			regionPathTmp.cubicTo(bezier.getCtrlPointX1(),
					bezier.getCtrlPointY1(), bezier.getCtrlPointX2(),
					bezier.getCtrlPointY2(), bezier.getPointX2(),
					bezier.getPointY2());

			Region regionTmp = new Region();
			if (gameActParent.isStraightLine(bezier)) {
				regionPathTmp = gameActParent.buildPathRegionStraightLine(bezier);
			}
			RectF rectFRegionTmp = new RectF();
			regionPathTmp.computeBounds(rectFRegionTmp, true);
			regionTmp.setPath(
					regionPathTmp,
					new Region((int) rectFRegionTmp.left,
							(int) rectFRegionTmp.top, (int) rectFRegionTmp.right,
							(int) rectFRegionTmp.bottom));
			pathData.region.add(pathData.getNumberRegions(), regionTmp);
			pathData.setNumberRegions(pathData.getNumberRegions() + 1);
		}
		utilPaths.getTopLeftRightBottomPath(pathData);
		aPaths.set(
				this.vjVars.aPathsDataIndex
						.get(this.vjVars.indexPathInsertingPoint),
				utilPaths.constructPathFromBezier(pathData));

		pathData.regionPath = new Region();
		aPaths.get(
				this.vjVars.aPathsDataIndex
						.get(this.vjVars.indexPathInsertingPoint)).computeBounds(
				pathData.rectBounds, true);
		pathData.regionPath.setPath(
				aPaths.get(this.vjVars.aPathsDataIndex
						.get(this.vjVars.indexPathInsertingPoint)),
				new Region((int) pathData.rectBounds.left,
						(int) pathData.rectBounds.top,
						(int) pathData.rectBounds.right,
						(int) pathData.rectBounds.bottom));
		for (int i = 0; i < pathData.contCurves; i++) {
			pathData.regionPath.op(pathData.region.get(i),
					Region.Op.UNION);
		}
		// Fills the second part. An open path gives the new path the after-curves. A closed path
		// reuses the same path: it is reversed, and the after-curves are appended, each reversed
		// and in reverse order, so the result runs from one side of the cut round to the other.
		if (this.vjVars.bSplitPath) {
			if (!this.vjVars.aPathsData.get(
					this.vjVars.aPathsDataIndex
							.get(this.vjVars.indexPathInsertingPoint))
					.bClosed) {
				int indexPConPathDataAfter = this.vjVars.aPathsDataIndex
						.get(indexNewPathSplit);
				this.vjVars.aPathsData.get(indexPConPathDataAfter).aBezierCurves = new ArrayList<BezierCurve>(
						aBezAfter);
				this.vjVars.aPathsData.get(indexPConPathDataAfter).contCurves =
						this.vjVars.aPathsData.get(indexPConPathDataAfter).aBezierCurves
								.size();
				utilPaths
						.getTopLeftRightBottomPath(this.vjVars.aPathsData
								.get(indexPConPathDataAfter));
				aPaths.set(indexPConPathDataAfter, utilPaths
						.constructPathFromBezier(this.vjVars.aPathsData
								.get(indexPConPathDataAfter)));

				utilPaths
						.calculateAllRegions(this.vjVars.aPathsData
								.get(indexPConPathDataAfter),
								aPaths.get(indexPConPathDataAfter));
			} else {
				reversePath(indexNewPathSplit);
				// Add undo step
				stackUndoInsert.addStep(Step.ID_STEP_REVERSEBEZIER, indexNewPathSplit);
				int indexPConPathDataAfter = this.vjVars.aPathsDataIndex
						.get(indexNewPathSplit);
				for (int i = aBezAfter.size() - 1; i >= 0; i--) {
					this.vjVars.aPathsData.get(indexPConPathDataAfter).aBezierCurves
							.add(reverseBezier(aBezAfter.get(i)));
				}
				this.vjVars.aPathsData.get(indexPConPathDataAfter).contCurves =
						this.vjVars.aPathsData.get(indexPConPathDataAfter).aBezierCurves
								.size();
				utilPaths
						.getTopLeftRightBottomPath(this.vjVars.aPathsData
								.get(indexPConPathDataAfter));
				aPaths.set(indexPConPathDataAfter, utilPaths
						.constructPathFromBezier(this.vjVars.aPathsData
								.get(indexPConPathDataAfter)));
				utilPaths
						.calculateAllRegions(this.vjVars.aPathsData
								.get(indexPConPathDataAfter),
								aPaths.get(indexPConPathDataAfter));
			}
		}
		// Store the undo steps
		undoObj.insertIsu(stackUndoInsert);
		// The path ends selected, in curve mode, with the split curve chosen.
		pathData.isSelected = true;
		pathData.isPointInserting = false;
		pathData.hasRegionSelected = true;
		this.vjVars.iPointToDo = PD_ORIGEN;
		this.vjVars.indexToDo = pathData.regionSelected;
		this.vjVars.state = STATE_SELECT_CURVE;
		invalidate();
		this.vjVars.prevState = STATE_INSERT_POINT_INSERT;
		changedStaticContent();
	}


	// ***************************** VistaJuego - Methods for grouped paths - BEGIN

	public void createGroup() {
		// Puts every selected path into a new group numbered numGroups + 1, makes the group
		// contiguous with reordenarPathsNewGroup, records the group number for undo and refreshes
		// the panels.
		vjVars.numGroups++;
		int index = 0;
		for (int i = 0; i < vjVars.iContPaths; i++) {
			index = vjVars.aPathsDataIndex.get(i);
			if (vjVars.aPathsData.get(index).isSelected) {
				vjVars.aPathsData.get(index).groupId = vjVars.numGroups;
			}
		}
		reordenarPathsNewGroup(vjVars.numGroups);

		// Store the insertion in undo
		StackUndoInsert stackUndoInsert = new StackUndoInsert();
		Step step = new Step();
		step.idStep = Step.ID_STEP_GROUP;
		step.indexPath = vjVars.numGroups;
		stackUndoInsert.addStep(step);
		undoObj.insertIsu(stackUndoInsert);
		
		changedStaticContent();
		changedDynamicContent();
		invalidateCall();
		checkPanelsGroup();
	}
	
	/**
	 * Sets groupId to -1 on each selected path. The undo step keeps the last selected path's
	 * former group id in indexPath and the selected UI positions in its colors array.
	 */
	public void unGroup() {
		int cont = 0;
		int index2 = 0;
		int groupId = -1;
		for (int i = 0; i < vjVars.iContPaths; i++) {
			index2 = vjVars.aPathsDataIndex.get(i);
			if (vjVars.aPathsData.get(index2).isSelected) {
				groupId = vjVars.aPathsData.get(index2).groupId;
				vjVars.aPathsData.get(index2).groupId = -1;
				cont++;
			}
		}
		// Store the insertion in undo
		StackUndoInsert stackUndoInsert = new StackUndoInsert();
		Step step = new Step();
		step.idStep = Step.ID_STEP_UNGROUP;
		step.indexPath = groupId;
		step.colors = new int[cont];
		cont = 0;
		for (int i = 0; i < vjVars.iContPaths; i++) {
			index2 = vjVars.aPathsDataIndex.get(i);
			if (vjVars.aPathsData.get(index2).isSelected) {
				step.colors[cont] = i;
				cont++;
			}
		}
		stackUndoInsert.addStep(step);
		undoObj.insertIsu(stackUndoInsert);
		
		changedStaticContent();
		changedDynamicContent();
		invalidateCall();
		checkPanelsGroup();
	}

	/**
	 * Enters group editing on the group UtilPaths reports as selected; saveBezierCurve then gives
	 * new paths this group id. Selection is cleared and paste mode kept.
	 */
	public void editGroup() {
		vjVars.indexGroupEditing = utilPaths.getIndexGroupSelected();
		
		if (vjVars.state == STATE_SELECT_CURVE) {
			vjVars.state = STATE_SELECT;
		}
		resetpaths(true, false, true);
		
		changedStaticContent();
		changedDynamicContent();
		invalidateCall();
		checkPanelsGroup();
	}

	/**
	 * Leaves group editing, with the same reset as editGroup.
	 */
	public void exitGroup() {
		vjVars.indexGroupEditing = -1;
		
		if (vjVars.state == STATE_SELECT_CURVE) {
			vjVars.state = STATE_SELECT;
		}
		resetpaths(true, false, true);
		changedStaticContent();
		changedDynamicContent();
		invalidateCall();
		checkPanelsGroup();
	}

	/**
	 * bEsta marks members already placed. contPathsOfGroup counts moved members, so the k-th moved
	 * one goes to firstPathGroup + k. After each move the scan restarts at 0 because positions
	 * have changed.
	 */
	private void reordenarPathsNewGroup(int newGroupId) {
		int indexPConPathDataI = 0;
		int contPathsOfGroup = 0;
		int firstPathGroup = -1;

		// Recorrer cada path que todavía no se haya movido y si tiene el grupo que se le
		// ha asignado ahora, ponerlo al lado del primero que tenga ese grupo, si está
		// detrás como debe ser, pero si no lo está, reordenarlo dejándolo el primero en
		// donde estaba, y poniendo detrás de él, los demás que lo sigan compartiendo.
		
		// Resetear todos los paths con este grupo para ponerlos después
		for (int i = 0; i < vjVars.iContPaths; i++) {
			indexPConPathDataI = vjVars.aPathsDataIndex.get(i);
			if (vjVars.aPathsData.get(indexPConPathDataI).groupId == newGroupId) {
				vjVars.aPathsData.get(indexPConPathDataI).bEsta = false;
			}
		}
		
		for (int i = 0; i < vjVars.iContPaths; i++) {
			indexPConPathDataI = vjVars.aPathsDataIndex.get(i);
			
			if (vjVars.aPathsData.get(indexPConPathDataI).groupId == newGroupId) {
				// Si es el primer path del grupo que se encuentra
				if (firstPathGroup == -1) {
					firstPathGroup = i;
					vjVars.aPathsData.get(indexPConPathDataI).bEsta = true;
					continue;
				}
				// Mover al path o firstPathGroup + cont
				if (!vjVars.aPathsData.get(indexPConPathDataI).bEsta) {
					contPathsOfGroup++;
					vjVars.aPathsData.get(indexPConPathDataI).bEsta = true;
					if (contPathsOfGroup == 1) {
						utilPaths.moveFromIndToInd(i, firstPathGroup + contPathsOfGroup, true, false, null);
					} else {
						utilPaths.moveFromIndToInd(i, firstPathGroup + contPathsOfGroup, true, true, null);
					}
					// Volver a recorrer desde el principio tras reordenar
					i = -1;
				}
			}
		}
	}

	/**
	 * Moves the path at UI position iPathUi to firstPathBeforeGroup + contPathsOfGroup - 1, the
	 * last position of a block that starts at the group's first member and is as long as the
	 * group. The count includes the moved path when its groupId is already newGroupId, as in
	 * saveBezierCurve. Example: members at 2 and 3 plus the new path at 9 give target 4.
	 */
	public void movePathToGroup(int iPathUi, int newGroupId, StackUndoInsert stIns) {
		// Buscar el primer path con ese newGroupId, ordenarlo en dicho grupo
		// y luego llamar a moveFromIndToInd

		int contPathsOfGroup = 0;
		int firstPathBeforeGroup = -1;
		int indexPathSelectedUi = iPathUi;
		int iPathSelected = -1;

		// Resetear todos los paths con este grupo para ponerlos después
		for (int i = 0; i < vjVars.iContPaths; i++) {
			iPathSelected = vjVars.aPathsDataIndex.get(i);
			if (vjVars.aPathsData.get(iPathSelected).groupId == newGroupId) {
				if (firstPathBeforeGroup == -1) {
					firstPathBeforeGroup = i;
				}
				contPathsOfGroup++;
				vjVars.aPathsData.get(iPathSelected).bEsta = false;
			}
		}
		utilPaths.moveFromIndToInd(indexPathSelectedUi, firstPathBeforeGroup + contPathsOfGroup - 1, true, true, stIns);
	}
	// ***************************** VistaJuego - Methods for grouped paths - END

	private void resetState() {
	
		// Sends a finished shape state back to its start state and any pen step back to
		// STATE_INIT; other states stay as they are.
		if (this.vjVars.state == STATE_END_ELLIPSE) {
			this.vjVars.state = STATE_INIT_ELLIPSE;
		} else if (this.vjVars.state == STATE_END_RECTANGLE) {
			this.vjVars.state = STATE_INIT_RECTANGLE;
		} else if (this.vjVars.state == STATE_END_ROUNDEDRECTANGLE) {
			this.vjVars.state = STATE_INIT_ROUNDEDRECTANGLE;
		} else if (this.vjVars.state == STATE_SET1STCTRL) {
			this.vjVars.state = STATE_INIT;
		} else if (this.vjVars.state == STATE_SET2ANTY1CTRL) {
			this.vjVars.state = STATE_INIT;
		} else if (this.vjVars.state == STATE_SETFINPATH) {
			this.vjVars.state = STATE_INIT;
		}		
	}

	/**
	 * Moves and rotates the selection once (nTimes 0, with undo steps), or makes nTimes copies,
	 * each transformed once more than the last. AngRad is passed to Matrix.postRotate, which takes
	 * degrees. x and y shift along the rotated axes: x times the rotated unit x vector plus y
	 * times the rotated unit y vector. Example: angle 90 with x = 10, y = 0 shifts by (0, 10).
	 */
	public void repeatSelection(float AngRad, float x, float y, int nTimes,
			Point centr) {

		// Probe points one unit right of and one unit below the centre. After rotation, their
		// offsets from the centre are the rotated axes used for the shift.
		Point pointTmp1 = new Point(centr.x + 1.0F, centr.y);
		Point pointTmp2 = new Point(centr.x, centr.y + 1.0F);

		Matrix matrix = new Matrix();
		matrix.postRotate(AngRad, centr.x, centr.y);

		Point pointAux = mapeaCoords(pointTmp1.x, pointTmp1.y, matrix);
		pointTmp1.x = pointAux.x;
		pointTmp1.y = pointAux.y;

		pointAux = mapeaCoords(pointTmp2.x, pointTmp2.y, matrix);
		pointTmp2.x = pointAux.x;
		pointTmp2.y = pointAux.y;

		// Mover los puntos segun el ángulo dado utilizando un vector de
		// desplazamiento
		int signo = 1;
		matrix.postTranslate(x * ((pointTmp1.x - centr.x) * signo)
				+ y * ((pointTmp2.x - centr.x)) * signo,
				y * ((pointTmp2.y - centr.y) * signo) + x
						* ((pointTmp1.y - centr.y) * signo));

		for (int i = 0; i <= nTimes; i++) {
			// With nTimes > 0 the pass at i == nTimes only refreshes and returns, so exactly
			// nTimes copies are made.
			if (nTimes != 0 && i == nTimes) {
				changedDynamicContent();
				changedStaticContent();
				invalidateCall();
				return;
			}
			int indexPConPathDataI = -1;
			if (nTimes > 0) {
				// Each copy is made from the current selection, which after a paste is the
				// previous copy. paste(true, ...) re-sorts but does not start a move.
				duplicate();
				if (i == 0) {
					paste(true, false);
				} else
					paste(true, true);
			}

			StackUndoInsert stackUndoInsert = new StackUndoInsert();
			for (int iPathsData = 0; iPathsData < vjVars.iContPaths; iPathsData++) {
				indexPConPathDataI = vjVars.aPathsDataIndex.get(iPathsData);
				if (vjVars.aPathsData.get(indexPConPathDataI).isSelected) {

					// Set undo before transforming selected paths
					if (nTimes == 0 && (x != 0 || y != 0)) {
						Step step = new Step();
						step.idStep = Step.STATE_MOVING;
						step.indexPath = iPathsData;
						step.pathData = new PathData(vjVars.aPathsData.get(indexPConPathDataI));
						stackUndoInsert.addStep(step);
					}

					if (nTimes == 0 && AngRad != 0) {
						Step step = new Step();
						step.idStep = Step.STATE_DRAG_ROTATE;
						step.indexPath = iPathsData;
						step.pathData = new PathData(vjVars.aPathsData.get(indexPConPathDataI));
						// bHaySeleccion is set on the rotation step when exactly one step is
						// already in the stack, which happens for the first path when both a shift
						// and a rotation apply.
						if (stackUndoInsert.aSteps.size() == 1) {
							step.bHaySeleccion = true;
						}
						stackUndoInsert.addStep(step);
					}

					// Transformar cada punto de la curva Bezier con la matriz
					for (int j = 0; j < vjVars.aPathsData
							.get(indexPConPathDataI).aBezierCurves.size(); j++) {
						BezierCurve bezier = vjVars.aPathsData
								.get(indexPConPathDataI).aBezierCurves.get(j);
						pointAux = mapeaCoords(bezier.pointX1, bezier.pointY1,
								matrix);
						bezier.pointX1 = pointAux.x;
						bezier.pointY1 = pointAux.y;

						pointAux = mapeaCoords(bezier.pointX2, bezier.pointY2,
								matrix);
						bezier.pointX2 = pointAux.x;
						bezier.pointY2 = pointAux.y;

						pointAux = mapeaCoords(bezier.ctrlPointX1,
								bezier.ctrlPointY1, matrix);
						bezier.ctrlPointX1 = pointAux.x;
						bezier.ctrlPointY1 = pointAux.y;

						pointAux = mapeaCoords(bezier.ctrlPointX2,
								bezier.ctrlPointY2, matrix);
						bezier.ctrlPointX2 = pointAux.x;
						bezier.ctrlPointY2 = pointAux.y;
					}

					// Transformar también los paths que se encuentran en
					// sus pathsSubstract
					if (vjVars.aPathsData.get(indexPConPathDataI).aPathsSubstract != null) {
						for (int j = 0; j < vjVars.aPathsData.get(
								indexPConPathDataI).aPathsSubstract.size(); j++) {
							for (int iPathsSubstract = 0; iPathsSubstract < vjVars.aPathsData
									.get(indexPConPathDataI).aPathsSubstract
									.get(j).getContCurves(); iPathsSubstract++) {

								BezierCurve bezier = vjVars.aPathsData
										.get(indexPConPathDataI).aPathsSubstract
										.get(j).aBezierCurves
										.get(iPathsSubstract);
								pointAux = mapeaCoords(bezier.pointX1,
										bezier.pointY1, matrix);
								bezier.pointX1 = pointAux.x;
								bezier.pointY1 = pointAux.y;
								pointAux = mapeaCoords(bezier.pointX2,
										bezier.pointY2, matrix);
								bezier.pointX2 = pointAux.x;
								bezier.pointY2 = pointAux.y;
								pointAux = mapeaCoords(bezier.ctrlPointX1,
										bezier.ctrlPointY1, matrix);
								bezier.ctrlPointX1 = pointAux.x;
								bezier.ctrlPointY1 = pointAux.y;
								pointAux = mapeaCoords(bezier.ctrlPointX2,
										bezier.ctrlPointY2, matrix);
								bezier.ctrlPointX2 = pointAux.x;
								bezier.ctrlPointY2 = pointAux.y;
							}
							utilPaths
									.calculateAllRegions(
											vjVars.aPathsData
													.get(indexPConPathDataI).aPathsSubstract
													.get(j),
											utilPaths
													.constructPathFromBezier(vjVars.aPathsData
															.get(indexPConPathDataI).aPathsSubstract
															.get(j)));
							utilPaths
									.getTopLeftRightBottomPath(vjVars
											.aPathsData
											.get(indexPConPathDataI).aPathsSubstract
											.get(j));
						}
					}
					if (vjVars.aPathsData.get(indexPConPathDataI).bIsGradient) {
						Gradient gradient = vjVars.aPathsData
								.get(indexPConPathDataI).gradient;
						pointAux = mapeaCoords(gradient.pointStartGradient.x,
								gradient.pointStartGradient.y, matrix);
						gradient.pointStartGradient.x = pointAux.x;
						gradient.pointStartGradient.y = pointAux.y;

						pointAux = mapeaCoords(gradient.pointEndGradient.x,
								gradient.pointEndGradient.y, matrix);
						gradient.pointEndGradient.x = pointAux.x;
						gradient.pointEndGradient.y = pointAux.y;
					}
					if (vjVars.aPathsData.get(indexPConPathDataI).bitmapFill != null) {
						vjVars.aPathsData.get(indexPConPathDataI).matBitmap
								.postRotate(AngRad, centr.x, centr.y);
						vjVars.aPathsData.get(indexPConPathDataI).matBitmap
								.postTranslate(x
										* ((pointTmp1.x - centr.x) * signo)
										+ y * ((pointTmp2.x - centr.x)) * signo,
										y * ((pointTmp2.y - centr.y) * signo)
												+ x
												* ((pointTmp1.y - centr.y) * signo));
					}

					// The drawable path, regions, bounds and end points are rebuilt from the
					// transformed curves.
					aPaths.get(indexPConPathDataI).reset();
					aPaths.set(indexPConPathDataI, utilPaths
							.constructPathFromBezier(vjVars.aPathsData
									.get(indexPConPathDataI)));

					// Transformar regiones
					utilPaths.calculateAllRegions(
							vjVars.aPathsData.get(indexPConPathDataI),aPaths.get(indexPConPathDataI));
					
					utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData
							.get(indexPConPathDataI));
					utilPaths.setPtosInicioFin(vjVars.aPathsData
							.get(indexPConPathDataI));
				}
			}
			if (nTimes == 0 && (x != 0 || y != 0 || AngRad != 0))
				undoObj.insertIsu(stackUndoInsert);
			// Centre and probes are mapped by the same matrix, so their offsets stay unit vectors
			// turned one more step. The next matrix repeats the rotation about the moved centre
			// and the shift along the new axes.
			pointAux = mapeaCoords(centr.x, centr.y, matrix);
			centr.x = pointAux.x;
			centr.y = pointAux.y;

			pointAux = mapeaCoords(pointTmp1.x, pointTmp1.y, matrix);
			pointTmp1.x = pointAux.x;
			pointTmp1.y = pointAux.y;

			pointAux = mapeaCoords(pointTmp2.x, pointTmp2.y, matrix);
			pointTmp2.x = pointAux.x;
			pointTmp2.y = pointAux.y;

			matrix = new Matrix();
			matrix.postRotate(AngRad, centr.x, centr.y);
			matrix.postTranslate(signo
					* (x * ((pointTmp1.x - centr.x)) + y
							* ((pointTmp2.x - centr.x))),
					signo * (y * ((pointTmp2.y - centr.y)) + x
							* ((pointTmp1.y - centr.y))));

		}
		changedDynamicContent();
		changedStaticContent();
		invalidateCall();
	}

	public void scaleSelection(float scaleFactorX, float scaleFactorY) {
		utilPaths.scaleSelectedPaths(scaleFactorX, scaleFactorY);
	}

    public void translateSelection(float dx, float dy, boolean do_copy) {
        utilPaths.translateSelection(dx, dy, do_copy);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The focus is recorded so the first onScale sees no focus shift.
            vjVars.lastFocusX = detector.getFocusX();
            vjVars.lastFocusY = detector.getFocusY();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each event adds a scale about the focus plus the focus's movement since the last
            // event, so two fingers can pan and zoom at once. Example: factor 2 with focus (100,
            // 100) unmoved maps (150, 100) to (200, 100). vjVars.scaleFactor accumulates the
            // product of the factors.
            Matrix transformationMatrix = new Matrix();
            vjVars.focusX = detector.getFocusX();
            vjVars.focusY = detector.getFocusY();
            float scaleFactor = scaleDetector.getScaleFactor();
            transformationMatrix.postTranslate(-vjVars.focusX, -vjVars.focusY);
            transformationMatrix.postScale(scaleFactor, scaleFactor);

            /* Adding focus shift to allow for scrolling with two pointers down. */
            float focusShiftX = vjVars.focusX - vjVars.lastFocusX;
            float focusShiftY = vjVars.focusY - vjVars.lastFocusY;
            transformationMatrix.postTranslate(vjVars.focusX + focusShiftX, vjVars.focusY + focusShiftY);

            drawMatrix.postConcat(transformationMatrix);
            vjVars.lastFocusX = vjVars.focusX;
            vjVars.lastFocusY = vjVars.focusY;

            vjVars.scaleFactor *= scaleFactor;
            vjVars.bShowZoom = true;
            gameActParent.showPanelZoom();
            gameActParent.updateTextZoom(vjVars.scaleFactor, vjVars.mRotationCanvas);

//cambiar el grosor de los puntos al cambiar el zoom
            setStrokeWidthPuntosDragging( scaleFactor );
            actuacionZoomMouseRel();

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // When the gesture ends, the pointer is mapped again and the view redrawn.
            super.onScaleEnd(detector);
            vjVars.bPostDone = false;
            actuacionZoomMouseRel();
            invalidateCall();
        }
    }


    //coge el spline que está dibujado en anchorPoints[] y lo convierte en un path para el array aPaths
    public void
    setPathDataFromSplineFxSmooth( int indexPath ){

        // With fewer than two anchors nothing is built; modulo is set to 3 and the state becomes
        // STATE_SELECT_MULT. Otherwise the path at position indexPath is rebuilt: anchors i - 1
        // and i with controls 2(i - 1) and 2(i - 1) + 1 form curve i - 1, so n anchors give n - 1
        // curves, each with its own region. regionPath, bounds and end points are then refreshed,
        // and the path takes the current layer, group and dash style.
        if ( vjVars.anchorPoints.length == 0 || vjVars.anchorPoints.length == 1 ) {
            vjVars.modulo = 3;
            vjVars.state = STATE_SELECT_MULT;
        } else {
            //set path data
            int index = vjVars.aPathsDataIndex.get(indexPath );

            vjVars.aPathsData.get(index).isBeingDrawn = true;
            //el path no tiene asignada ninguna región
            vjVars.aPathsData.get(index).hasRegionSelected= false;
            vjVars.aPathsData.get(index).regionSelected= -1;

            vjVars.aPathsData.get(index).groupId = vjVars.indexGroupEditing;
            vjVars.aPathsData.get(index).layer = gameActParent.getNumberLayerSelected();
            vjVars.aPathsData.get(index).isLayerSelected = true;

            if ( paint.getPathEffect() != null ){
                vjVars.aPathsData.get(index).isDashed=true;
            }else{
                vjVars.aPathsData.get(index).isDashed=false;
            }
            vjVars.aPathsData.get(index).dashLine = vjVars.dashLine;
            vjVars.aPathsData.get(index).dashGap = vjVars.dashGap;

            vjVars.aPathsData.get(index).aBezierCurves = new ArrayList<BezierCurve>();
            vjVars.aPathsData.get(index).region = new ArrayList<Region>();
            vjVars.aPathsData.get(index).setNumberRegions( 0 );
            vjVars.aPathsData.get(index).setContCurves( 0 );

            aPaths.get(index).reset();
            aPaths.get(index).moveTo(vjVars.anchorPoints[0].x,
                    vjVars.anchorPoints[0].y);
            int contCtrlPoint=0;
            for (int i = 1; i < vjVars.anchorPoints.length; i++) {
                aPaths.get( index ).cubicTo( vjVars.ctrPoints[contCtrlPoint].x,
                        vjVars.ctrPoints[contCtrlPoint].y,
                        vjVars.ctrPoints[contCtrlPoint + 1].x,
                        vjVars.ctrPoints[contCtrlPoint + 1].y,
                        vjVars.anchorPoints[i].x,
                        vjVars.anchorPoints[i].y);

                BezierCurve aBC = new BezierCurve();
                aBC.setPointX1( vjVars.anchorPoints[ i-1 ].x );
                aBC.setPointY1( vjVars.anchorPoints[ i-1 ].y );
                aBC.setPointX2( vjVars.anchorPoints[ i ].x );
                aBC.setPointY2( vjVars.anchorPoints[ i ].y );
                aBC.setCtrlPointX1( vjVars.ctrPoints[contCtrlPoint].x );
                aBC.setCtrlPointY1( vjVars.ctrPoints[contCtrlPoint].y );
                aBC.setCtrlPointX2( vjVars.ctrPoints[contCtrlPoint + 1].x );
                aBC.setCtrlPointY2( vjVars.ctrPoints[contCtrlPoint + 1].y );

                vjVars.aPathsData.get( index ).addBezierCurve( aBC );
                utilPaths.getTopLeftRightBottomCurve(vjVars.aPathsData.get( index ), aBC );
                Path path = new MyPath();

                path.moveTo(aBC.getPointX1(),
                        aBC.getPointY1());
                path.cubicTo(aBC.getCtrlPointX1(),
                        aBC.getCtrlPointY1(),
                        aBC.getCtrlPointX2(),
                        aBC.getCtrlPointY2(),
                        aBC.getPointX2(),
                        aBC.getPointY2());
                if (gameActParent.isStraightLine( aBC.getPointX1(), aBC.getPointY1(),
                        aBC.getCtrlPointX1(), aBC.getCtrlPointY1(),
                        aBC.getCtrlPointX2(), aBC.getCtrlPointY2(),
                        aBC.getPointX2(), aBC.getPointY2() ) ) {

                    path = gameActParent.buildPathRegionStraightLine( aBC );
                }
                Region region = new Region();
                RectF boundsf = new RectF();
                path.computeBounds( boundsf, true );
                region.setPath( path, new Region(
                        (int) boundsf.left,
                        (int) boundsf.top,
                        (int) boundsf.right,
                        (int) boundsf.bottom ) );

                vjVars.aPathsData.get( index ).region.add( vjVars.aPathsData.get( index ).getNumberRegions(), region);
                vjVars.aPathsData.get( index ).setNumberRegions(
                        vjVars.aPathsData.get( index ).getNumberRegions() + 1 );

                contCtrlPoint+= 2;
            }
            vjVars.aPathsData.get(index).regionPath = new Region();

            aPaths.get(index).computeBounds( vjVars.aPathsData.get( index ).rectBounds, true );
            vjVars.aPathsData.get(index).regionPath.setPath(aPaths.get(index),
                    new Region(
                            (int) vjVars.aPathsData.get( index ).rectBounds.left,
                            (int) vjVars.aPathsData.get( index ).rectBounds.top,
                            (int) vjVars.aPathsData.get( index ).rectBounds.right,
                            (int) vjVars.aPathsData.get( index ).rectBounds.bottom ) );

            for ( int i = 0; i < vjVars.aPathsData.get( index ).contCurves; i ++ ){
                vjVars.aPathsData.get( index ).regionPath.op( vjVars.aPathsData.get( index ).region.get( i ),
                        Region.Op.UNION );
            }
            if ( vjVars.iContPaths > 0 && vjVars.aPathsData.get( index ).contCurves > 0 ){

                Point pos_ult = new Point();
                pos_ult.setX( vjVars.aPathsData.get( index ).aBezierCurves.get(
                        vjVars.aPathsData.get( index ).contCurves - 1).getPointX2() );

                pos_ult.setY( vjVars.aPathsData.get( index ).aBezierCurves.get(
                        vjVars.aPathsData.get( index ).contCurves - 1).getPointY2() );
                vjVars.aPathsData.get( index ).pFinPath = pos_ult;

                Point pos_ini = new Point();
                pos_ini.setX( vjVars.aPathsData.get( index ).aBezierCurves.get( 0).getPointX1() );
                pos_ini.setY( vjVars.aPathsData.get( index ).aBezierCurves.get( 0).getPointY1() );
                vjVars.aPathsData.get( index ).pInicioPath = pos_ini;
            }
            // While a group is being edited, the path is moved into that group's block.
            if ( vjVars.indexGroupEditing != -1 ){
                movePathToGroup( indexPath , vjVars.indexGroupEditing, null);
            }

            vjVars.prevState = vjVars.state;
            vjVars.state = STATE_SELECT_MULT;

        }
    }//setPathDataFromSplineFxSmooth

    //esquina inferior derecha de los paths seleccionados
    public Point getMaxRightDownPointFromMult(){
        // Largest rightPoint.x and bottomPoint.y among the selected paths, read from each path's
        // stored extreme points, so these must be up to date. No selection gives (-10000, -10000).
        float maxX = -10000f;
        float maxY = -10000f;
        for ( int i = vjVars.iContPaths - 1; i >= 0; i-- ){
            int index = vjVars.aPathsDataIndex.get( i );
            PathData pathData = vjVars.aPathsData.get( index );
            if ( pathData.isSelected ){
                if ( maxX < pathData.rightPoint.x ){
                    maxX = pathData.rightPoint.x;
                }
                if ( maxY < pathData.bottomPoint.y ){
                    maxY = pathData.bottomPoint.y;
                }
            }
        }
        return new Point( maxX, maxY );
    }

    //esquina superior izquierda de los paths seleccionados
    public Point getLowerLeftUpPointFromMult(){
        // Smallest leftPoint.x and topPoint.y among the selected paths. No selection gives (10000,
        // 10000).
        float minX = 10000f;
        float minY = 10000f;
        for ( int i = vjVars.iContPaths - 1; i >= 0; i-- ){
            int index = vjVars.aPathsDataIndex.get( i );
            PathData pathData = vjVars.aPathsData.get( index );
            if ( pathData.isSelected ){
                if ( minX > pathData.leftPoint.x ){
                    minX = pathData.leftPoint.x;
                }
                if ( minY > pathData.topPoint.y ){
                    minY = pathData.topPoint.y;
                }
            }
        }
        return new Point( minX, minY );
    }


    /**
     * Saves the state being left in prevState and sets the pointer offset for the new state.
     * vjVars.state itself is not changed here; callers set it afterwards.
     */
    public void changeStateProc( int valState ){
        vjVars.prevState = vjVars.state;
        setDesPointer( valState );

    }

    /**
     * Spline states draw under the finger with no offset; every other state uses
     * CTE_DESPLAZAMIENTO on both axes.
     */
    public void setDesPointer( int valState ){
        if ( valState == STATE_DRAW_SPLINE || valState == STATE_SPLINE_DRAWN || valState == STATE_SPLINE_DRAWN2 ){
            //sin desplazamiento del puntero
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_X = 0f;
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y = 0f;
        }
        else{
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_X = vjVars.CTE_DESPLAZAMIENTO;

            vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y = vjVars.CTE_DESPLAZAMIENTO;
        }
    }

    public void backstate(){
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true makes the tap detector accept each down event, which doTouchEvent needs
        // in order to go on.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings and scrolls report handled, so those events pass doTouchEvent's tap-detector
        // check.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }


    /**
     * Updates panel visibility from the selection and the state, and is skipped entirely while the
     * rotation centre or a gradient is being set. The group panel shows when more than one path is
     * selected and they are not one group. The edit-group panel shows when only a group is
     * selected and none is being edited. The exit panel shows during group editing. The
     * centre-pointer panel shows in relative mode once the pointer leaves the screen, with width
     * and height swapped in landscape.
     */
    public void checkPanelsGroup(){
        if ( vjVars.state != STATE_SET_ROTATIONCENTER &&
        vjVars.state != STATE_SET_GRADIENT && vjVars.state != STATE_SET_GRADIENT2 && vjVars.state != STATE_SET_GRADIENT3 ) {

            int nPathsSel = utilPaths.getNumberPathsSelected();
            boolean bOnlyGroupSelected = utilPaths.isGroupSelected();
            if (nPathsSel > 1 && bOnlyGroupSelected == false) {
                gameActParent.showPanelGroup();
            } else {
                gameActParent.hidePanelGroup();
            }

            bOnlyGroupSelected = utilPaths.isOnlyGroupSelected();
            if ( bOnlyGroupSelected == true && vjVars.indexGroupEditing == -1  ){
                gameActParent.showPanelEditGroup();
            }
            else{
                gameActParent.hidePanelEditGroup();
            }

            if ( vjVars.indexGroupEditing != -1 ){
                gameActParent.showPanelExitGroup();
            }
            else{
                gameActParent.hidePanelExitGroup();
            }

            if ( vjVars.state == STATE_SELECT_CURVE || vjVars.state == STATE_DRAGGING ) {
                gameActParent.showPanelCtrlPoints();
            }else{
                gameActParent.hidePanelCtrlPoints();
            }


            if ( vjVars.state == STATE_INSERT_POINT_SELECTPATH || vjVars.state == STATE_INSERT_POINT_SELECTCURVE || vjVars.state == STATE_INSERT_POINT_INSERT ) {
                gameActParent.showPanelSplitPath();
            } else {
                gameActParent.hidePanelSplitPath();
            }

            if ( vjVars.state == STATE_DRAW_SPLINE ) {
                gameActParent.gaVars.bVisiblePanelHighPrecision = true;
            } else {
                gameActParent.gaVars.bVisiblePanelHighPrecision = false;
            }

            int orientation = gameActParent.getResources().getConfiguration().orientation;

            float anchoPant;
            int altoPant;
            if ( orientation == Configuration.ORIENTATION_PORTRAIT ) {
                anchoPant = screenwidth;
                altoPant = screenheight;
            } else {
                anchoPant = screenheight;
                altoPant = screenwidth;

            }
            if ( vjVars.bMouseRel && ( vjVars.cursorXpuntero < 0 || vjVars.cursorYpuntero < 0 || vjVars.cursorYpuntero > altoPant || vjVars.cursorXpuntero > anchoPant ) ) {
                gameActParent.gaVars.bVisiblePanelCenterPointer = true;
            } else {
                gameActParent.gaVars.bVisiblePanelCenterPointer = false;
            }


            gameActParent.checkPanelDynamicOptions();
        }
    }//checkPanelsGroup

    /**
     * The right panel shows when something is selected, a paste is pending or help is on, unless
     * panels are locked. The break panel is checked afterwards.
     */
    public void checkPanelDerecho(){

        if ( utilPaths.getNumberPathsSelected() > 0 ||
                gameActParent.gaVars.bPaste || gameActParent.gaVars.bAyuda ) {
            if ( gameActParent.gaVars.bLockPanels == false ) {
                gameActParent.showPanelDerecho();
            }
            else {
                gameActParent.hidePanelDerecho();
            }
        } else {

            gameActParent.hidePanelDerecho();
        }

        checkPanelBreak();
    }

    /**
     * The break panel shows in the second-control step, where breakSymmetry applies, or while help
     * is on.
     */
    private void checkPanelBreak(){

        if ( vjVars.state == STATE_SET2ANTY1CTRL || gameActParent.gaVars.bAyuda ){
            gameActParent.showPanelBreak();
        }
        else{
            gameActParent.hidePanelBreak();
        }

    }

}
