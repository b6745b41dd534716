package pop.bezier.fountainpen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;

import pop.bezier.fountainpen.utils.AtlLog;
import pop.bezier.fountainpen.utils.MyPath;

/**
 * Drawing view that keeps the editor state in vjVars, holds one paint per kind of stroke or
 * marker, and routes touches through scale, move, tap and rotation detectors.
 */
public class VistaJuego extends AppCompatImageView implements GestureDetector.OnGestureListener {

    public VjVars vjVars = new VjVars();
    int screenwidth = 0;
    int screenheight = 0;

    Paint paintPointsGrad = new Paint();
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
    ArrayList<MyPath> aPaths = new ArrayList<>();
    Matrix drawMatrix = new Matrix();
    UtilPaths utilPaths = null;
    AtlLog atlLog = null;
    Paint paintMedidas = new Paint();
    Paint paintPuntoCierre = new Paint();
    Paint paintPuntoActivo = new Paint();
    Paint paintDashSelection = new Paint();

    Continu continuObj;
    Dibujar dibujarObj;
    Undo undoObj;

    Bitmap bmPuntero;
    Bitmap bmPunteroElliRect;
    Bitmap bmPunteroSelectMult;
    Bitmap bmPunteroSelectRect;
    Bitmap bmPunteroVacio;
    Bitmap bmPunteroPluma;
    Bitmap bmPunteroMove;
    Bitmap bmPunteroRotate;
    Bitmap bmPunteroScale;
    Bitmap bmPunteroCuentagotas;
    Bitmap bmPunteroInsertPoint;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector moveDetector;
    private GestureDetector tapDetector;
    RotationGestureDetector mRotationDetector;

    /**
     * Starts from the saved preferences, sets the cursor and paint defaults, loads the pointer
     * bitmaps, then wires the gesture detectors.
     */
    public VistaJuego(int docWidth, int docHeight, GameActivity gaParent, int fase, int vidas) {
        super(gaParent);

        this.vjVars.docWidth = docWidth;
        this.vjVars.docHeight = docHeight;
        this.vjVars.fase = fase;
        this.vjVars.vidas = vidas;

        continuObj = new Continu(this);
        dibujarObj = new Dibujar();
        undoObj = new Undo(this);

        this.gameActParent = gaParent;
        utilPaths = new UtilPaths(this.gameActParent);
        atlLog = new AtlLog(this.gameActParent);

        //obtengo las preferencias
        gameActParent.getApplicationContext();
        SharedPreferences settings = gameActParent.getSharedPreferences("plumavectorsvg", Context.MODE_PRIVATE);

        // Only the exact value "N" turns relative mouse mode off; any other stored string, or
        // none, leaves it on.
        String sMouseRel = settings.getString("mouserel", "S");
        if (sMouseRel.equals("N") == true) {
            vjVars.bMouseRel = false;
        } else {
            vjVars.bMouseRel = true;
        }

        this.vjVars.bButtonsPointer = false;

        // Align help defaults to "N", so it is off unless something other than "N" is stored;
        // direct draw below works the other way and is on by default.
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


        screenwidth = docWidth;
        screenheight = docHeight;
        int currentOrientation = this.getResources().getConfiguration().orientation;
        // The cursor starts at the document centre, with the halves swapped in landscape, e.g.
        // docWidth 1080 and docHeight 1920 in landscape give cursor (960, 540).
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            vjVars.cursorX = screenwidth / 2;
            vjVars.cursorY = screenheight / 2;
        } else {
            vjVars.cursorX = screenheight / 2;
            vjVars.cursorY = screenwidth / 2;
        }
        vjVars.cursorXpuntero = vjVars.cursorX;
        vjVars.cursorYpuntero = vjVars.cursorY;


        // Floating-point division, so a button width of 100 gives 16.67 rather than 16; this base
        // width is rescaled with zoom in setStrokeWidthPuntosDragging.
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

        // This replaces the Paint created by the field initializer, so any setting made on
        // paintText before this line would be lost.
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

        // The zoom pivot uses width and height unswapped, unlike the cursor, so in landscape the
        // two start at different points.
        vjVars.pivotZoomPoint = new Point();
        vjVars.pivotZoomPoint.setX(screenwidth / 2.0f);
        vjVars.pivotZoomPoint.setY(screenheight / 2.0f);

        //cargo los punteros desde res
        BitmapFactory.Options options = new BitmapFactory.Options();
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
        // The cursor offset is based on the smaller screen side, e.g. 1080x1920 gives 1080 / 9 =
        // 120 in integer division; any side under 720 uses a fixed 80.
        if (gameActParent.gaVars.height < desplaz) {
            desplaz = gameActParent.gaVars.height;
        }
        if (desplaz < 720)  //hdpi = 480, xhdpi=720, xxhdpi=1080
        {
            vjVars.CTE_DESPLAZAMIENTO = 80;
        } else {
            vjVars.CTE_DESPLAZAMIENTO = desplaz / 9;
        }

        String s = settings.getString("checkDesplazamientoCursor", "S");
        // An "N" setting zeroes the general offset and both cursor axis offsets, so the cursor
        // sits right under the finger.
        if (s.equals("N")) {
            vjVars.CTE_DESPLAZAMIENTO = 0;
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y = 0;
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_X = 0;
        }


        // Every touch on the view goes to doTouchEvent, whose return value decides whether the
        // event counts as consumed.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return doTouchEvent(event);
            }
        });

        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        moveDetector = new GestureDetector(this.gameActParent, new MoveListener());
        // This view is its own tap listener, so onSingleTapUp below is called through tapDetector.
        tapDetector = new GestureDetector(this.gameActParent, this);

        mRotationDetector = new RotationGestureDetector(this.gameActParent);
    }

    /******************************************************************************/
    public void invalidateCall() {

        // No redraw is requested while state is 5.
        if (this.vjVars.state != 5) {
            invalidate();
        }
    }
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    public void deletePoint(int indexSelection) {

        // Removes one point of the selected path by rebuilding its curve list without the curve at
        // indexToDrag, joining the neighbours when the point is an end point. It records the old
        // path for undo and rebuilds the path, region and bounds.
        ArrayList<BezierCurve> aBezierCurves = new ArrayList<>();

        // indexSelection is a selection index and is mapped here to the index in aPathsData and
        // aPaths; the later region calls still receive indexSelection.
        int indexPath = this.vjVars.aPathsDataIndex.get(indexSelection);

        // The copy is taken before any curve is changed, so the undo step holds the path as it
        // was.
        PathData pathDataAntes = new PathData(this.vjVars.aPathsData.get(indexPath));

        int regionsTotales = this.vjVars.aPathsData.get(indexPath).getNumberRegions();
        int indexPointEliminar = this.vjVars.indexToDrag;
        int iPointToDrag = this.vjVars.iPointToDrag;

        for (int i = 0; i < regionsTotales; i++) {
            if (i == indexPointEliminar) {
                if (iPointToDrag == 0) {
                    // No curve has been skipped before i, so index i - 1 in the new list is still
                    // the previous curve. It takes over the removed curve's end point and second
                    // control point.
                    if (i > 0) {
                        //le meto a esta el puntoB de la eliminada
                        aBezierCurves.get(i - 1).setPointX2(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getPointX2());
                        aBezierCurves.get(i - 1).setPointY2(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getPointY2());
                        aBezierCurves.get(i - 1).setCtrlPointX2(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getCtrlPointX2());
                        aBezierCurves.get(i - 1).setCtrlPointY2(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getCtrlPointY2());
                    }
                } else if (iPointToDrag == 3) {
                    // The next curve is changed in place before the loop copies it. It takes the
                    // removed curve's start point and first control point, so the path stays
                    // joined.
                    if (i < regionsTotales - 1) {
                        //le meto a esta el puntoA de la eliminada
                        this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i + 1).setPointX1(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getPointX1());
                        this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i + 1).setPointY1(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getPointY1());
                        this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i + 1).setCtrlPointX1(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getCtrlPointX1());
                        this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i + 1).setCtrlPointY1(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i).getCtrlPointY1());
                    }
                } else if (iPointToDrag != 0) {
                    //la curva se quita simplemente sin ajustar las vecinas
                    if (i == regionsTotales - 1) {

                    } else {

                    }
                }
            } else {
                aBezierCurves.add(this.vjVars.aPathsData.get(indexPath).aBezierCurves.get(i));
            }
        }

        // The count must match the new list; the selection checks below compare against it.
        this.vjVars.aPathsData.get(indexPath).contCurves = aBezierCurves.size();
        this.vjVars.aPathsData.get(indexPath).setaBezierCurves(aBezierCurves);

        // The region count is cleared here and rebuilt by constructRegionsOfCurvesForIndexPath
        // further down.
        this.vjVars.aPathsData.get(indexPath).setNumberRegions(0);
        this.vjVars.aPathsData.get(indexPath).hasPointDragging = false;

        //El punto que acabamos de eliminar ya ha sido finalizado, por lo que debemos cerrar la curva activa
        this.vjVars.iPointToDo = 0;
        int indexRegionSelected = this.vjVars.aPathsData.get(indexPath).regionSelected;
        this.vjVars.indexToDo = indexRegionSelected;
        this.vjVars.state = 5;
        this.invalidate();

        //selecciono la region que queda junto a la eliminada
        if (iPointToDrag == 3) {
            // After removal the index of the deleted curve points at its former successor. With a
            // single curve the list ends empty and the selection stays 0.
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

        // The order matters: regions first, then the path built from the curves, the region built
        // from that path, and the bounds and corners taken from the new path.
        this.constructRegionsOfCurvesForIndexPath(indexSelection);

        aPaths.set(indexPath, utilPaths.constructPathFromBezier(this.vjVars.aPathsData.get(indexPath)));
        this.vjVars.aPathsData.get(indexPath).regionPath = utilPaths.constructRegionFromPath(aPaths.get(indexPath), indexSelection);

        this.aPaths.get(indexPath).computeBounds(this.vjVars.aPathsData.get(indexPath).rectBounds, true);

        //actualizo coords top y left del cuadro
        utilPaths.getTopLeftRightBottomPath(this.vjVars.aPathsData.get(indexPath));

        // UNDO --------------------------------------------------
        StackUndoInsert sui = new StackUndoInsert();
        Step s = new Step();

        // Step 36 stores the snapshot taken before the removal, keyed by indexSelection.
        s.idStep = 36;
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
        // Any tap ends a drag of a gradient end or of the rotation centre.
        this.vjVars.bMovingStartGrad = false;
        this.vjVars.bMovingEndGrad = false;
        this.vjVars.bMovingCenterRot = false;

        if(this.vjVars.state == 18){
            this.vjVars.bDrawingSpline = false;
            // prevState is saved before the state changes, so the state before 19 (here 18) can
            // still be read.
            this.vjVars.prevState = this.vjVars.state;
            this.vjVars.state = 19;
        }
        continu(this.gameActParent.vj);

        if (vjVars.bDrawingCanvas == false) {
            this.gameActParent.vj.invalidateCall();
        }

        // Returning false reports the tap as not consumed by this listener.
        return false;
    }
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
    public Point mapeaCoords(float x, float y, Matrix matrixAplicar) {
        // mapPoints transforms the array in place, and two values make a single x,y point.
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
        // The drawn pointer is the logical cursor mapped through drawMatrix, so it follows the
        // current pan and zoom.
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
            // From LOLLIPOP on, width times scaleFactor stays constant, e.g. a base of 10 at
            // scaleFactor 2 gives 5. From 5.5 up the factor doubles, so at 5.49 the width is 1.82
            // and at 5.5 it jumps to 3.64.
            if (this.vjVars.scaleFactor < 5.5f) {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (1.0f / this.vjVars.scaleFactor));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (1f / this.vjVars.scaleFactor));
            } else {
                paintPuntoCierre.setStrokeWidth((float) this.vjVars.varSWPuntoCierre * (2f / this.vjVars.scaleFactor));
                paintDash.setStrokeWidth(this.vjVars.strokeDashWidth * (2f / this.vjVars.scaleFactor));
            }
        } else {

            // On older versions the widths follow fixed steps: below 1 they shrink less than
            // 1/scaleFactor, and from 1 up they grow with the zoom, e.g. a base of 10 at
            // scaleFactor 2 gives 10 * 2 / 1.4, about 14.3.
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

        // The selection dash copies the dash width just set, so this must stay after the branches.
        paintDashSelection.setStrokeWidth(this.paintDash.getStrokeWidth());
    }

    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/

    private class MoveListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector reports distance as the previous position minus the current one, so
            // it is negated to make the drawing follow the finger.
            drawMatrix.postTranslate(-distanceX, -distanceY);
            return true;
        }
    }

    /******************************************************************************/
    /******************************************************************************/
    /******************************************************************************/
}
