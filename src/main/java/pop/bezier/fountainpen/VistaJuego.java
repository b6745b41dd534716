package pop.bezier.fountainpen;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;

import pop.bezier.fountainpen.utils.AtlLog;
import pop.bezier.fountainpen.utils.MyPath;

/**
 * Drawing view for Bezier paths, driven by the integer state held in vjVars.state. This part
 * handles the dialog that asks whether two paths should be joined. Every branch records its edits
 * as steps in a StackUndoInsert and hands that to undoObj, so one confirmation can be undone as
 * one unit.
 */
public class VistaJuego extends AppCompatImageView
        implements
            GestureDetector.OnGestureListener
{
    public static final long serialVersionUID = 42L;

    /**
     * State codes are not contiguous and are not declared in numeric order. Only uniqueness
     * matters, since they are compared by equality against vjVars.state and vjVars.prevState.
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
     * Positions of the four points of a cubic Bezier: origin, first control, second control and
     * end.
     */
    final static int PD_ORIGEN = 0;
    final static int PD_CTRL1 = 1;
    final static int PD_CTRL2 = 2;
    final static int PD_FIN = 3;
    /**
     * The gradient states are declared among the point constants but share the value space of the
     * other STATE_ codes. 24 to 26 must not be reused.
     */
    final static int STATE_SET_GRADIENT = 24;
    final static int STATE_SET_GRADIENT2 = 25;
    final static int STATE_SET_GRADIENT3 = 26;

    public VjVars vjVars = new VjVars();

    int screenwidth = 0;
    int screenheight = 0;

    Paint paintPointsGrad = new Paint();
    Matrix mat = new Matrix();

    Canvas c = new Canvas();

    public GameActivity gameActParent = null;

    Paint paintText = new Paint();
    Paint paint = new Paint();
    Paint paint2 = new Paint();
    Paint paintFill = new Paint();
    Paint paintFill2 = new Paint();
    Paint paintFillGradient = new Paint();
    Paint paintDash = new Paint();
    Paint paintDashFill = new Paint();
    Paint paintPoint = new Paint();
    Paint paintPointFill = new Paint();

    Continu continuObj;

    Undo undoObj;

    ArrayList<Float> aCostPointRemoval;

    double[] angleChange;
    double[] anglesSpline;
    double[] anglesSpline2;

    Point[] derivada;
    Point[] lNormal;

    Dibujar dibujarObj;

    GradientDialog gradientDialog;

    MyPath pathDashLine = new MyPath();

    ArrayList<MyPath> aPaths = new ArrayList<>();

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

    Matrix drawMatrix = new Matrix();

    UtilPaths utilPaths = null;

    AtlLog atlLog = null;

    Paint paintMedidas = new Paint();
    Paint paintPuntoCierre = new Paint();
    Paint paintPuntoActivo = new Paint();
    Paint paintDashSelection = new Paint();

    StackUndoInsert isu;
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

    Path pathTempSplines = new Path();

    double[] slope;
    double[] slopeChange;
    double[] area;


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

        // Each case closes the dialog with cdd.dismiss() whatever the state, so a state not
        // handled below still closes it without changing anything.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yes:

                    // Join at the start of drawing: the tapped path Currenti becomes the path
                    // being drawn. Its stroke and fill are copied into the paints and reported to
                    // the activity.
                    if (vjVars.state == STATE_INIT) {

                        int indexpath =
                                vjVars.aPathsDataIndex.get(vjVars.Currenti);

                        // When bFin is false the path is reversed first, and recorded as step 21,
                        // so that drawing continues from its other end.
                        if(!vjVars.bFin) {

                            reversePath(vjVars.Currenti);

                            // Save in stack (reverse path step)
                            isu.addStep(21, vjVars.Currenti);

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


                        }else{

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

                        // prevState is set as if a curve had just been finished, even though the
                        // flow comes from STATE_INIT.
                        vjVars.prevState = STATE_SET2ANTY1CTRL;

                        // Save Undo Info
                        undoObj.insertIsu(isu);
                        // --

                        // Move to next state
                        vjVars.state = STATE_SET1STCTRL;

                    } else if (vjVars.state == STATE_SETFINPATH) {

                        // Join at the end of a curve: the curve just drawn is saved, then path
                        // Currenti is appended to path CurrentITemp-1.
                        if (!vjVars.bFin) {

                            // Si vino del estado STATE_SET1STCTRL
                            if (vjVars.bNoSavedFirstBezier) {
                                vjVars.CurrentITemp++;

                                if (vjVars.indexPathBeingDrawn != -1)
                                    vjVars.indexPathBeingDrawn = vjVars.CurrentITemp-1;
                            }

                            vjVars.pFinX = vjVars.cursorX;
                            vjVars.pFinY = vjVars.cursorY;

                            // Add step to stack (end point step)
                            isu.addStep(2,
                                    vjVars.porigenX,
                                    vjVars.porigenY,
                                    vjVars.pCtrl1X,
                                    vjVars.pCtrl1Y,
                                    vjVars.pFinX,
                                    vjVars.pFinY,
                                    vjVars.indexPathBeingDrawn
                            );

                            // The second control point copies the first, so the saved segment uses
                            // one control point twice.
                            vjVars.pCtrl2X = vjVars.pCtrl1X;
                            vjVars.pCtrl2Y = vjVars.pCtrl1Y;

                            // Save bezier. because a change has been made
                            saveBezierCurve(isu);

                            int indexPathLeft =
                                    vjVars.aPathsDataIndex.get(vjVars.CurrentITemp-1);

                            int indexPathRight =
                                    vjVars.aPathsDataIndex.get(vjVars.Currenti);

                            vjVars.aPathsData.get(indexPathLeft).pFinPath =
                                    vjVars.aPathsData.get(indexPathRight).pFinPath;

                            // Read before joinPaths. This is the index of the left path's last
                            // curve before the right path's curves are appended, and it is used
                            // below to select the curve at the seam.
                            int indexOfJoin =
                                    vjVars.aPathsData.get(indexPathLeft).contCurves -1;

                            joinPaths(vjVars.CurrentITemp-1, vjVars.Currenti,
                                    isu
                            );

                            // Remove the path that was joined
                            removePath(vjVars.Currenti);

                            // Removing an entry below CurrentITemp-1 shifts later entries down by
                            // one. Example: Currenti=1 and CurrentITemp=4 put the left path at 3.
                            // After removal it is at 2, so CurrentITemp becomes 3.
                            if(vjVars.Currenti < vjVars.CurrentITemp-1) {
                                vjVars.CurrentITemp--;

                                if (vjVars.indexPathBeingDrawn != -1)
                                    vjVars.indexPathBeingDrawn = vjVars.CurrentITemp-1;

                            }


                            // Save previous state
                            vjVars.prevState = vjVars.state;

                            // Move to select state
                            vjVars.state = STATE_SELECT_CURVE;

                            // invalidate() only schedules a redraw, so the selection flags set
                            // after it are still seen by the next draw.
                            invalidate();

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
                                vjVars.CurrentITemp++;

                                if (vjVars.indexPathBeingDrawn != -1)
                                    vjVars.indexPathBeingDrawn = vjVars.CurrentITemp-1;
                            }

                            vjVars.pFinX = vjVars.cursorX;
                            vjVars.pFinY = vjVars.cursorY;

                            isu.addStep(2,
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

                            // Same index shift as in the branch above.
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

                        isu = new StackUndoInsert();

                        // Both reversals are recorded before the join step, so the recorded order
                        // matches the order in which the edits were made.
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

                        // CurrentITemp is appended to Currenti and then removed. The join must
                        // come first or the removed path's curves would be lost.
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

                        // Same sequence as the move and multi-select branch, for dragging or a
                        // selected curve.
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

                    cdd.dismiss();
                    break;
                case R.id.btn_no:

                    // Declined join at the start of drawing: a new path is begun instead.
                    if(vjVars.state == STATE_INIT) {

                        Step istep = isu.getStep(0);

                        // The origin is moved by 0.1 in x on both the recorded step and vjVars, so
                        // the two stay equal.
                        istep.porigenX += 0.1f;

                        vjVars.porigenX += 0.1f;

                        // The step list is cleared and rebuilt with only the origin step, and the
                        // stored indexPath is kept. Any other steps recorded in isu are dropped.
                        isu.aSteps = new ArrayList<>();
                        isu.numberSteps = 0;

                        // set the first point (origin step)
                        isu.addStep(0,
                                istep.porigenX,
                                istep.porigenY,
                                istep.indexPath
                        );

                        vjVars.prevState = STATE_INIT;

                        undoObj.insertIsu(isu);

                        // Moves to next state
                        vjVars.state = STATE_SET1STCTRL;

                        // Marks that the curves drawn next belong to a new path, not to the path
                        // that was offered for joining.
                        vjVars.bNewPath = true;


                    } else if(vjVars.state == STATE_SETFINPATH) {

                        // Declined join at the end of a curve. Unless the flow came straight from
                        // STATE_SET1STCTRL or the first Bezier is still unsaved, drawing continues
                        // from the end of the last saved curve of path CurrentITemp-1.
                        if ((vjVars.prevState != STATE_SET1STCTRL) &&
                                !vjVars.bNoSavedFirstBezier) {

                            // Recupera el último path de bezier para continuarlo
                            int indexPathRecup =
                                    vjVars.aPathsDataIndex.get(vjVars.CurrentITemp-1);

                            if( (vjVars.CurrentITemp > 0) ) {

                                // A path with no curves has no end point, so the current origin is
                                // kept.
                                if(vjVars.aPathsData.get(indexPathRecup).contCurves > 0) {

                                    vjVars.porigenX = vjVars.aPathsData.get(indexPathRecup).aBezierCurves.get(
                                            vjVars.aPathsData.get(indexPathRecup).contCurves - 1
                                    ).getPointX2();

                                    vjVars.porigenY = vjVars.aPathsData.get(indexPathRecup).aBezierCurves.get(
                                            vjVars.aPathsData.get(indexPathRecup).contCurves - 1
                                    ).getPointY2();
                                }

                                // The control point set aside earlier becomes the first control of
                                // the next curve.
                                vjVars.pCtrl1X = vjVars.pFutureCtrl1X;
                                vjVars.pCtrl1Y = vjVars.pFutureCtrl1Y;

                            }

                        }

                        vjVars.bUndoFirstBezier = false;


                        // The end point is taken from the cursor and recorded as step 2 with the
                        // path still being drawn.
                        vjVars.pFinX = vjVars.cursorX;
                        vjVars.pFinY = vjVars.cursorY;

                        // Add step to stack (end point step)
                        isu.addStep(2,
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
                        // The flow goes on to set the next curve's control point instead of
                        // selecting a curve.
                        vjVars.state = STATE_SET2ANTY1CTRL;

                    }

                    cdd.dismiss();
                    break;
            }
        }

    };


}
