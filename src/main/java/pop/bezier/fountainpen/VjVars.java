package pop.bezier.fountainpen;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * State of VistaJuego. Indices that mean "none" start at -1.
 */
public class VjVars implements Serializable {

	//----- state -----
	public int state = VistaJuego.STATE_INIT;
	public int prevState = VistaJuego.STATE_INIT;
	public int stepTutorial = -1;
	public int fase = 0;
	public int vidas = 0;

	//----- document and paths -----
	public int docWidth = 0;
	public int docHeight = 0;
	public ArrayList<PathData> aPathsData = new ArrayList<PathData>();
	public ArrayList<Integer> aPathsDataIndex = new ArrayList<Integer>();
	public int iContPaths = 0;
	public int iContPathsBg = 0;
	public int indexPathBeingDrawn = -1;
	public int indexGroupEditing = -1;
	public int indexParentPathSubs = -1;
	public int indexPathInsertingPoint = 0;
	public int numGroups = 0;
	public boolean bIsInPathsSubstract = false;
	public boolean bDeleted = false;
	public boolean bSplitPath = false;

	//----- undo -----
	public ArrayList<StackUndoInsert> aStackUndo = new ArrayList<StackUndoInsert>();
	public int iInsertsStackUndo = 0;
	public boolean bUndoFirstBezier = false;

	//----- colours and stroke -----
	public int aFill = 0, rFill = 0, gFill = 0, bFill = 0;
	public int aStroke = 0, rStroke = 0, gStroke = 0, bStroke = 0;
	public float widthStroke = 0;
	public int dashLine = 10;
	public int dashGap = 10;
	public float strokeDashWidth = 2;
	public Gradient gradient = new Gradient();

	//----- cursor and touch -----
	public float cursorX = 0, cursorY = 0;
	public float cursorX2 = 0, cursorY2 = 0;
	public float cursorXpuntero = 0, cursorYpuntero = 0;
	public float cursorScalatingX = 0, cursorScalatingY = 0;
	public float eventX = 0, eventY = 0;
	public float prevCursorX = 0, prevCursorY = 0;
	public float CTE_DESPLAZAMIENTO = 0;
	public float CTE_DESPLAZAMIENTO_CURSOR_X = 0;
	public float CTE_DESPLAZAMIENTO_CURSOR_Y = 0;
	public boolean bMouseRel = false;
	public boolean bButtonsPointer = false;

	//----- zoom and canvas rotation -----
	public float scaleFactor = 1;
	public float focusX = 0, focusY = 0;
	public float lastFocusX = 0, lastFocusY = 0;
	public Point pivotZoomPoint = null;
	public float mRotationCanvas = 0;
	public boolean bLockRotation = false;
	public boolean bShowZoom = false;
	public boolean bPostDone = false;

	//----- snapping, grid, alignment -----
	public float DIST_APUNTAR = 3;
	public float DOUBLE_DIST_APUNTAR = 6;
	public boolean bSnapping = false;
	public boolean bAlignHelp = false;
	public boolean bGrid = false;
	public boolean bSnapGrid = false;
	public int iDistGrid = 20;
	public int contMod = 0;
	public float topAlign = 0, bottomAlign = 0, leftAlign = 0, rightAlign = 0;
	public float centerHorAlign = 0, centerVerAlign = 0;
	public boolean bXigualY = false;

	//----- pen -----
	public float porigenX = 0, porigenY = 0;
	public float pCtrl1X = 0, pCtrl1Y = 0;
	public float pCtrl2X = 0, pCtrl2Y = 0;
	public float pFinX = 0, pFinY = 0;
	public float pFutureCtrl1X = 0, pFutureCtrl1Y = 0;
	public boolean bNoSavedFirstBezier = false;
	public boolean bNewPath = false;

	//----- joining paths -----
	public int Currenti = -1;
	public int CurrentITemp = -1;
	public boolean bFin = false;
	public boolean bFinPath2 = false;

	//----- editing points and curves -----
	public int indexToDo = -1;
	public int iPointToDo = -1;
	public int indexToDrag = -1;
	public int iPointToDrag = -1;
	public BezierCurve bcDragging = null;
	public float iPointActiveRadius = 0;
	public int iCountPointsInicio = 0;
	public float t = 0;
	public float tknot = 0;
	public float[] aPointB0 = new float[2];
	public float[] aPointB1 = new float[2];
	public float[] aPointB2 = new float[2];
	public float[] aPointC0 = new float[2];
	public float[] aPointC1 = new float[2];
	public float[] aPointD = new float[2];
	public float[] aPointResult = new float[2];

	//----- shapes -----
	public float inicioEllipseX = 0, inicioEllipseY = 0;
	public float inicioRectangleX = 0, inicioRectangleY = 0;

	//----- move, rotate, scale -----
	public float movingFromX = 0, movingFromY = 0;
	public float rotatingFromX = 0, rotatingFromY = 0;
	public float rotatingPivotX = 0, rotatingPivotY = 0;
	public double angle = 0;
	public double angleTotal = 0;
	public Point pointRotationCenter = new Point();
	public float sizeX = 0, sizeY = 0;
	public float scaleTotalX = 1, scaleTotalY = 1;
	public float distanceUnitX = 0, distanceUnitY = 0;
	public Point pLowerLeftUpPoint = null;
	public Point pMaxRightDownPoint = null;

	//----- gradient and repeat handles -----
	public boolean bMovingStartGrad = false;
	public boolean bMovingEndGrad = false;
	public boolean bMovingCenterRot = false;

	//----- freehand (splines) -----
	public ArrayList<Point> aPointsSpline = new ArrayList<Point>();
	public Point[] anchorPoints = null;
	public Point[] ctrPoints = null;
	public boolean bDrawingSpline = false;
	public boolean bJustDrawnSpline = false;
	public boolean bPointAddedSpline = false;
	public boolean bHighPrecision = false;
	public int contNoPointsSpline = 0;
	public int timeSpline = 0;
	public int modulo = 3;
	public int smoothFactorSplines = 1;
	public long tsSpline = 0;

	//----- drawing passes -----
	public boolean bDirectDraw = false;
	public boolean bDrawing = false;
	public boolean bDrawingCanvas = false;
	public boolean bInvalidateLoop = false;
	public boolean bHasBeenPaused = false;
	public boolean bChangedStaticContent = false;
	public boolean bChangedDynamicContent = false;
	public boolean bCallChangedDynamicContent = false;
	public boolean bContinueStatic = false;
	public boolean bContinueDynamic = false;
	public boolean bFirstEntrance = true;
	public boolean bFirstEntranceDynamic = true;
	public boolean bSomethingDrawnStatic = false;
	public boolean bSomethingDrawnDynamic = false;
	public Point po1 = null, po2 = null;
	public Point pod1 = null, pod2 = null, pod3 = null;
	public double varSWPuntoCierre = 0;

	//----- per-frame flags -----
	public boolean bMoving = false;
	public boolean bRotating = false;
	public boolean bScaling = false;
	public boolean bDragging = false;
	public boolean bInsertingPoint = false;
}
