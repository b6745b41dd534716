/*
 * Sets up and drives a drawing view whose document of cubic-segment shapes lives in a shared
 * DocumentState. Shapes are looked up through the state's order list, which maps draw positions to
 * shape indices, and each shape's Path sits at the same index in pathList. The constructor reads
 * saved preferences, sets up paints and cursor bitmaps from the activity's layout sizes, then
 * wires touch, generic-motion, scale and gesture listeners. mergeShapes adds an undo command to a
 * CommandBatch before appending one shape's segments, regions and path curves onto another.
 * reorderLayers rebuilds the order so shapes are grouped by layer, and setLayerVisible toggles the
 * shapes of one layer; both finish by calling markStateDirty and invalidateIfNeeded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;

import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

/**
 * The view is also the OnGestureListener handed to listenerDetector at the end of the constructor.
 */
public final class DrawContext extends BaseView implements GestureDetector.OnGestureListener {
    public Matrix overlayMatrix;
    public VelocityTracker velocityTracker;
    public CommandBatch pendingAction;
    public GradientPickerDialog overlay;
    public CommandBatch history;
    public DrawHelper drawHelper;
    public Rect clipBounds;
    /**
     * Document model read by every method here: order holds shape indices in draw-position order,
     * and orderCount says how many positions are in use.
     */
    public DocumentState state = new DocumentState();
    /**
     * Holds the width passed to the constructor.
     */
    public int dragIndex;
    /**
     * Holds the height passed to the constructor.
     */
    public int activePointerId;
    public final Paint gridPaint;
    public final Canvas bitmapCanvas;
    public GameActivity activity;
    public Paint textPaint;
    public final Paint strokePaint2;
    public final Paint linePaint;
    public final Paint gridPaint2;
    public final Paint dragPaint;
    public final Paint highlightPaint2;
    public final Paint guidePaint;
    public final Paint pointPaint;
    public final Paint borderPaint;
    public final Paint ghostPaint;
    public final Path outlinePath;
    /**
     * Indexed like state.shapes, not like draw positions; mergeShapes reads both lists with the
     * same shape index.
     */
    public ArrayList pathList;
    public Path currentPath;
    public Bitmap backBitmap;
    public final Matrix matrix;
    public ShapeUtil pathRenderer;
    public UndoStack undoStack;
    public final Paint fillPaint;
    public final Paint anchorPaint;
    public final Paint gridPaintBottom;
    public final Paint dashedPaint;
    public final Paint accentPaint;
    public Canvas overlayCanvas;
    public Bitmap hoverBitmap;
    public Canvas previewCanvas;
    public Bitmap overlayBitmap;
    public Path selectionPath;
    public Path lassoPath;
    public Paint lassoPaint;
    public Paint highlightPaint;
    /**
     * Filled with three null entries in the constructor, so indices 0 to 2 exist from the start.
     */
    public final ArrayList pointerSlots;
    public int pointerCount;
    public final ViewTask viewTask;
    public final PathCommandPlayer leftTouchHelper;
    public final BezierHelper regionMath;
    public final PathCommandPlayer gestureHandler;
    public final Bitmap blankCursor;
    public final Bitmap cacheBitmapA;
    public final Bitmap bitmapNormal;
    public final Bitmap anchorIcon;
    public final Bitmap curveIcon;
    public final Bitmap bitmapPressed;
    public final Bitmap cornerBitmapC;
    public final Bitmap cornerBitmapD;
    public final Bitmap bitmapSelected;
    public final Bitmap controlIcon;
    public final Bitmap cacheBitmapB;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public final GestureDetector listenerDetector;
    public final AngleCalculator toolbar;

    public DrawContext(int width, int height, GameActivity activity) {
        super(activity);
        dragIndex = 0;
        activePointerId = 0;
        gridPaint = new Paint();
        new Matrix();
        bitmapCanvas = new Canvas();
        this.activity = null;
        textPaint = new Paint();
        strokePaint2 = new Paint();
        linePaint = new Paint();
        gridPaint2 = new Paint();
        dragPaint = new Paint();
        highlightPaint2 = new Paint();
        guidePaint = new Paint();
        pointPaint = new Paint();
        borderPaint = new Paint();
        ghostPaint = new Paint();
        outlinePath = new Path();
        pathList = new ArrayList<>();
        currentPath = null;
        backBitmap = null;
        matrix = new Matrix();
        pathRenderer = null;
        undoStack = null;
        fillPaint = new Paint();
        anchorPaint = new Paint();
        Paint hintPaint = new Paint();
        gridPaintBottom = new Paint();
        dashedPaint = new Paint();
        accentPaint = new Paint();
        overlayCanvas = new Canvas();
        hoverBitmap = null;
        previewCanvas = new Canvas();
        overlayBitmap = null;
        selectionPath = null;
        lassoPath = null;
        lassoPaint = null;
        highlightPaint = null;
        pointerSlots = new ArrayList<>(3);
        pointerCount = 0;
        new Path();
        viewTask = new ViewTask(this, 6);
        // The canvas size is stored in the state and is also copied into dragIndex and
        // activePointerId further down.
        state.canvasWidth = width;
        state.canvasHeight = height;
        pointerSlots.add(null);
        pointerSlots.add(null);
        pointerSlots.add(null);
        leftTouchHelper = new PathCommandPlayer(this);
        regionMath = new BezierHelper();
        gestureHandler = new PathCommandPlayer(this);
        this.activity = activity;
        pathRenderer = new ShapeUtil(activity, 12);
        undoStack = new UndoStack(8);
        activity.getApplicationContext();
        // Options are read as strings, and only the exact value "N" turns one off, so an absent
        // key falls back to the default given here; relative mouse and align help default to on.
        SharedPreferences prefs = activity.getSharedPreferences("plumavectorsvg", 0);

        String mouseRel = prefs.getString("mouserel", "S");
        if (mouseRel.equals("N")) {
            this.state.relativeMouse = false;
        } else {
            this.state.relativeMouse = true;
        }

        if (prefs.getString("alignhelp", "S").equals("N")) {
            this.state.alignHelp = false;
        } else {
            this.state.alignHelp = true;
        }

        // Unlike the two flags above, grid mode defaults to off when the key is absent.
        if (prefs.getString("gridmode", "N").equals("N")) {
            this.state.gridMode = false;
        } else {
            this.state.gridMode = true;
        }

        this.state.active = true;
        // This option is stored as a boolean rather than as a string flag.
        this.state.lockRotation = prefs.getBoolean("lockrotation", false);
        dragIndex = width;
        activePointerId = height;
        int orientation = getResources().getConfiguration().orientation;
        getResources().getConfiguration();
        // Configuration orientation 1 is portrait; in any other orientation width and height are
        // swapped. Integer division applies, so a 1080 by 1920 portrait canvas gives a center of
        // (540, 960).
        if (orientation == 1) {
            this.state.centerX = width / 2;
            this.state.centerY = height / 2;
        } else {
            this.state.centerX = height / 2;
            this.state.centerY = width / 2;
        }

        // The origin starts at the computed center.
        this.state.originX = this.state.centerX;
        this.state.originY = this.state.centerY;
        double baseSize = activity.layoutState.unitSize;
        // Point stroke width scales with the layout unit; a unitSize of 48 gives 8, applied to
        // anchorPaint and accentPaint.
        this.state.pointStrokeWidth = baseSize / 6.0;
        anchorPaint.setARGB(255, 25, 200, 248);
        anchorPaint.setStrokeWidth((float) this.state.pointStrokeWidth);
        accentPaint.setARGB(255, 255, 100, 148);
        accentPaint.setStrokeWidth((float) this.state.pointStrokeWidth);
        gridPaintBottom.setARGB(255, 25, 200, 248);
        gridPaintBottom.setStrokeWidth(4.0F);
        gridPaintBottom.setStyle(Paint.Style.STROKE);
        Context app = activity.getApplicationContext();
        activity.getApplicationContext();
        SharedPreferences appPrefs = app.getSharedPreferences("plumavectorsvg", 0);
        // Read once and reused by every dark-mode branch below; any value other than "N" selects
        // the dark palette.
        String darkMode = appPrefs.getString("darkmode", "N");
        if (darkMode.equals("N")) {
            dashedPaint.setARGB(255, 25, 200, 248);
        } else {
            dashedPaint.setARGB(255, 200, 200, 218);
        }

        strokePaint2.setStyle(Paint.Style.STROKE);
        // -16777216 is opaque black (0xFF000000). The state stroke fields are set to the same
        // black at width 2, so state and paint start in step.
        strokePaint2.setColor(-16777216);
        strokePaint2.setStrokeWidth(2.0F);
        strokePaint2.setAlpha(255);
        strokePaint2.setStrokeCap(Paint.Cap.ROUND);
        strokePaint2.setAntiAlias(true);
        state.strokeAlpha = 255;
        state.strokeRed = 0;
        state.strokeGreen = 0;
        state.strokeBlue = 0;
        state.strokeWidth = 2.0F;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(-16777216);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(2.0F);
        linePaint.setAlpha(255);
        linePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (darkMode.equals("N")) {
            fillPaint.setARGB(255, 100, 100, 118);
        } else {
            fillPaint.setARGB(255, 200, 200, 218);
        }
        fillPaint.setStrokeWidth(2.0F);
        fillPaint.setAlpha(255);
        fillPaint.setAntiAlias(true);
        fillPaint.setTextSize(25.0F);
        gridPaint2.setStyle(Paint.Style.FILL);
        // -1 is white, but alpha 0 makes it fully transparent; the state fill fields mirror this,
        // so the default fill draws nothing visible.
        gridPaint2.setColor(-1);
        gridPaint2.setAlpha(0);
        gridPaint2.setAntiAlias(true);
        state.fillAlpha = 0;
        state.fillRed = 255;
        state.fillGreen = 255;
        state.fillBlue = 255;
        gridPaint.setStyle(Paint.Style.FILL);
        // -256 is opaque yellow (0xFFFFFF00).
        gridPaint.setColor(-256);
        gridPaint.setAlpha(255);
        gridPaint.setAntiAlias(true);
        dragPaint.setStyle(Paint.Style.FILL);
        dragPaint.setAntiAlias(true);
        highlightPaint2.setStyle(Paint.Style.FILL);
        highlightPaint2.setAntiAlias(true);
        Paint label = new Paint();
        textPaint = label;
        label.setColor(-16777216);
        label.setStrokeWidth(3.0F);
        label.setTextSize(20.0F);
        // Style 1 is bold.
        label.setTypeface(Typeface.defaultFromStyle(1));
        if (!darkMode.equals("N")) {
            dashedPaint.setARGB(255, 25, 175, 200);
        } else {
            dashedPaint.setARGB(255, 200, 175, 200);
        }

        // The dash pattern is ten pixels on and ten off, starting at phase 0; guidePaint and
        // hintPaint are given the same pattern.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 10.0F}, 0.0F));
        dashedPaint.setStrokeWidth(4.0F);
        dashedPaint.setStyle(Paint.Style.STROKE);
        if (!darkMode.equals("N")) {
            guidePaint.setARGB(255, 25, 200, 218);
        } else {
            guidePaint.setARGB(255, 200, 200, 248);
        }

        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 10.0F}, 0.0F));
        guidePaint.setStrokeWidth(4.0F);
        hintPaint.setARGB(255, 200, 100, 148);
        hintPaint.setStyle(Paint.Style.STROKE);
        hintPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 10.0F}, 0.0F));
        hintPaint.setStrokeWidth(2.0F);
        borderPaint.setARGB(255, 0, 0, 0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.0F);
        // ghostPaint is a semi-transparent fill at alpha 170, while pointPaint at alpha 30 is only
        // a faint tint of the same blue.
        ghostPaint.setARGB(170, 25, 200, 248);
        ghostPaint.setStyle(Paint.Style.FILL);
        pointPaint.setARGB(30, 25, 200, 248);
        pointPaint.setStyle(Paint.Style.FILL);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // All cursor bitmaps are decoded with one shared default Options object.
        blankCursor = BitmapFactory.decodeResource(this.getResources(), R.drawable.punterovacio, opts);
        cacheBitmapA = BitmapFactory.decodeResource(this.getResources(), R.drawable.puntero, opts);
        bitmapNormal = BitmapFactory.decodeResource(this.getResources(), R.drawable.punteroselmult, opts);
        anchorIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.punteroselrect, opts);
        curveIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.empty, opts);
        bitmapPressed = BitmapFactory.decodeResource(this.getResources(), R.drawable.punteropluma2, opts);
        cornerBitmapC = BitmapFactory.decodeResource(this.getResources(), R.drawable.punteromove, opts);
        cornerBitmapD = BitmapFactory.decodeResource(this.getResources(), R.drawable.rotatecursor, opts);
        bitmapSelected = BitmapFactory.decodeResource(this.getResources(), R.drawable.scalecursor, opts);
        controlIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.dropperpointer, opts);
        cacheBitmapB = BitmapFactory.decodeResource(this.getResources(), R.drawable.insertpointpointer, opts);
        ArrowLayoutState layout = activity.layoutState;
        // shortSide ends up as the smaller of the two display dimensions.
        int shortSide = layout.displayWidth;
        int otherSide = layout.displayHeight;
        if (otherSide < shortSide) {
            shortSide = otherSide;
        }

        // Below 720 a fixed 80 is used; otherwise one ninth of the shorter side with integer
        // division, so 1080 gives 120 and 1440 gives 160.
        if (shortSide < 720) {
            this.state.cursorOffset = 80.0F;
        } else {
            this.state.cursorOffset = shortSide / 9;
        }

        // Only the exact value "N" disables the offset, zeroing it along with both of its
        // components.
        if (appPrefs.getString("checkDesplazamientoCursor", "S").equals("N")) {
            this.state.cursorOffset = 0.0F;
            this.state.cursorOffsetX = 0.0F;
            this.state.cursorOffsetY = 0.0F;
        }

        // Touch events go to TouchAction, generic motion events to TouchRouter, and the detectors
        // are created last, once every field they might read is set.
        TouchAction touch = new TouchAction(this, 7);
        this.setOnGenericMotionListener(new TouchRouter(this));
        this.setOnTouchListener(touch);
        this.scaleDetector = new ScaleGestureDetector(this.getContext(), new ScaleListener(this));
        this.gestureDetector = new GestureDetector(activity, new GestureListener(this));
        this.listenerDetector = new GestureDetector(activity, this);
        this.toolbar = new AngleCalculator(activity);
    }

    /**
     * Matrix.mapPoints transforms the array in place, so a two-element array carries the point; a
     * matrix scaling by 2 maps (3, 4) to (6, 8).
     */
    public static Coordinate mapPoint(float x, float y, Matrix matrix) {
        float[] pts = {x, y};
        matrix.mapPoints(pts);
        float mx = pts[0];
        float my = pts[1];
        return new Coordinate(mx, my);
    }

    /**
     * Scans every point (start, end and both controls) of each segment in shapes whose dashed flag
     * is set, in draw order, and keeps the point with the largest x together with its y. Because
     * the search starts at -1 and compares strictly, the first point found wins a tie, and the
     * result is (-1, -1) if no such shape has a point with x above -1.
     */
    private Coordinate getMostRightPointFromMult() {
        float maxX = -1.0F;
        float maxY = -1.0F;
        for (int i = 0; i < state.orderCount; ++i) {
            Shape shape = (Shape) state.shapes.get((Integer) state.order.get(i));
            if (shape.dashed) {
                for (int j = 0; j < shape.elementCount; j++) {
                    if (maxX < ((ControlPoint) shape.elements.get(j)).startX) {
                        maxX = ((ControlPoint) shape.elements.get(j)).startX;
                        maxY = ((ControlPoint) shape.elements.get(j)).startY;
                    }

                    if (maxX < ((ControlPoint) shape.elements.get(j)).endX) {
                        maxX = ((ControlPoint) shape.elements.get(j)).endX;
                        maxY = ((ControlPoint) shape.elements.get(j)).endY;
                    }

                    if (maxX < ((ControlPoint) shape.elements.get(j)).control1X) {
                        maxX = ((ControlPoint) shape.elements.get(j)).control1X;
                        maxY = ((ControlPoint) shape.elements.get(j)).control1Y;
                    }

                    if (maxX < ((ControlPoint) shape.elements.get(j)).control2X) {
                        maxX = ((ControlPoint) shape.elements.get(j)).control2X;
                        maxY = ((ControlPoint) shape.elements.get(j)).control2Y;
                    }
                }
            }
        }

        return new Coordinate(maxX, maxY);
    }

    // Returns a copy of the segment running in the opposite direction.
    public static ControlPoint reverseSegment(ControlPoint segment) {
        // Swapping control1 and control2 together with the endpoints keeps the same cubic curve,
        // only traversed from end to start.
        ControlPoint reversed = new ControlPoint();
        reversed.startX = segment.endX;
        reversed.startY = segment.endY;
        reversed.endX = segment.startX;
        reversed.endY = segment.startY;
        reversed.control1X = segment.control2X;
        reversed.control1Y = segment.control2Y;
        reversed.control2X = segment.control1X;
        reversed.control2Y = segment.control1Y;
        return reversed;
    }

    // Appends the segments of the shape at sourceIndex to the shape at targetIndex.
    public static void mergeShapes(DrawContext cy, int targetIndex, int sourceIndex, CommandBatch history) {
        // The command stores mode 22, the target and source draw positions, and in start the
        // target's segment count before the append, marking where the appended segments begin. It
        // is added to history before anything changes.
        ConfigState command = new ConfigState();
        command.mode = 22;
        command.index = targetIndex;
        command.count = sourceIndex;
        command.start = ((Shape) cy.state.shapes.get((Integer) cy.state.order.get(targetIndex))).elementCount;
        history.add(command);
        // Draw positions are turned into shape indices through order, and those indices also
        // address pathList.
        int source = (Integer) cy.state.order.get(sourceIndex);
        int target = (Integer) cy.state.order.get(targetIndex);
        Shape sourceShape = (Shape) cy.state.shapes.get(source);
        Path sourcePath = (Path) cy.pathList.get(source);
        ShapeUtil renderer = cy.pathRenderer;
        // Regions for the source are rebuilt from its path first, because the loop below copies
        // regions.get(i) for each element i and so needs one region per segment.
        renderer.buildRegions(sourceShape, sourcePath);
        // Each segment is appended to the target's elements, its region is inserted at the
        // target's regionCount, and the target path is extended with cubicTo, which continues from
        // the path's current last point.
        for (int i = 0; i < ((Shape) cy.state.shapes.get(source)).elements.size(); i++) {
            ControlPoint segment = (ControlPoint) ((Shape) cy.state.shapes.get(source)).elements.get(i);
            ((Shape) cy.state.shapes.get(target)).addElement(segment);
            ((Shape) cy.state.shapes.get(target)).regions
                    .add(((Shape) cy.state.shapes.get(target)).regionCount,
                    (Region) ((Shape) cy.state.shapes.get(source)).regions.get(i));
            ((Shape) cy.state.shapes.get(target)).regionCount = ((Shape) cy.state.shapes.get(target)).regionCount + 1;
            ((Path) cy.pathList.get(target))
                    .cubicTo(segment.control1X, segment.control1Y, segment.control2X, segment.control2Y,
                    segment.endX, segment.endY);
        }

        ((Shape) cy.state.shapes.get(source)).selectedIndex = cy.state.selectedIndex;
        // The clip region is rebuilt from the merged path, limited to its bounds truncated to
        // ints; a left bound of 10.7 becomes 10.
        Region region = new Region();
        RectF bounds = new RectF();
        ((Path) cy.pathList.get((Integer) cy.state.order.get(targetIndex))).computeBounds(bounds, true);
        region.setPath((Path) cy.pathList.get((Integer) cy.state.order.get(targetIndex)),
                new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        ((Shape) cy.state.shapes.get((Integer) cy.state.order.get(targetIndex))).clipRegion = region;
        // Handles are refreshed only when the target has segments, since element 0 and the last
        // element are read.
        if (((Shape) cy.state.shapes.get((Integer) cy.state.order.get(targetIndex))).elementCount > 0) {
            Shape merged = (Shape) cy.state.shapes.get((Integer) cy.state.order.get(targetIndex));
            merged.firstHandle = new Coordinate(((ControlPoint) merged.elements.get(0)).startX,
                    ((ControlPoint) merged.elements.get(0)).startY);
            Shape last = (Shape) cy.state.shapes.get((Integer) cy.state.order.get(targetIndex));
            last.lastHandle = new Coordinate(((ControlPoint) last.elements.get(last.elementCount - 1)).endX,
                    ((ControlPoint) last.elements.get(last.elementCount - 1)).endY);
        }

        // The center is recomputed last, after the segments, path and region of the target are all
        // updated.
        renderer.recomputeCenter((Shape) cy.state.shapes.get((Integer) cy.state.order.get(targetIndex)));
    }

    /**
     * Layers are matched by their orientation value against each shape's alignment, so layerId is
     * an index into layoutState.layers, not the value compared.
     */
    public final void setLayerVisible(int layerId, boolean visible) {
        for (int i = 0; i < this.state.orderCount; i++) {
            int shapeIndex = (Integer) this.state.order.get(i);
            if (((Shape) this.state.shapes.get(shapeIndex)).alignment
                    == ((Layer) this.activity.layoutState.layers.get(layerId)).orientation) {
                ((Shape) this.state.shapes.get(shapeIndex)).enabled = visible;
            }
        }

        this.markStateDirty();
        this.invalidateIfNeeded();
    }

    /**
     * Regroups state.order so shapes appear layer by layer, from the last layer in
     * layoutState.layers down to the first, keeping their relative order within a layer. It also
     * remaps activeIndex, selectionStart and selectionEnd to the new positions. With record set,
     * it first pushes a mode-31 undo command holding the layer order.
     */
    public final void reorderLayers(boolean record, boolean enabled, boolean keepOrder, boolean fixActive) {
        ArrayList ordered = new ArrayList<>();
        GameActivity act = this.activity;
        if (record) {
            CommandBatch batch = new CommandBatch();
            ConfigState command = new ConfigState();
            command.mode = 31;
            if (enabled) {
                command.enabled = true;
            } else {
                command.enabled = false;
            }

            // items holds a reference to the layerOrder list itself. Without keepOrder, a new list
            // is built first, listing layer orientations from the last layer to the first.
            if (keepOrder) {
                command.items = act.layoutState.layerOrder;
            } else {
                act.layoutState.layerOrder = new ArrayList<>();
                for (int i = act.layoutState.layers.size() - 1; i >= 0; --i) {
                    ArrowLayoutState layout = act.layoutState;
                    layout.layerOrder.add(new Integer(((Layer) layout.layers.get(i)).orientation));
                }

                command.items = act.layoutState.layerOrder;
            }

            batch.add(command);
            this.gestureHandler.pushCommandBatch(batch);
        }

        // Shapes in the order are marked not ready here and set ready again as each is placed
        // below.
        for (int i = 0; i < this.state.orderCount; ++i) {
            int shapeIndex = (Integer) this.state.order.get(i);
            ((Shape) this.state.shapes.get(shapeIndex)).ready = false;
        }

        // With fixActive, a missing active position (-1) becomes the last position before
        // remapping.
        if (fixActive && this.state.activeIndex == -1) {
            this.state.activeIndex = this.state.orderCount - 1;
        }

        int count = 0;
        boolean activeMoved = false;
        boolean endMoved = false;
        boolean startMoved = false;
        // The outer loop walks layers from last to first, and the inner loop scans the old
        // positions, so each shape lands in its layer's group.
        for (int layer = act.layoutState.layers.size() - 1; layer >= 0; --layer) {
            for (int i = 0; i < this.state.orderCount; ++i) {
                Integer entry = (Integer) this.state.order.get(i);
                int shapeIndex = entry;
                int layerOfShape = ((Shape) this.state.shapes.get(shapeIndex)).alignment;
                // Checks that the shape's layer still exists. layers must be non-empty because
                // layer 0 is the fallback, and a reassigned shape is then placed when the outer
                // loop reaches layer 0.
                int j = act.layoutState.layers.size() - 1;
                while (true) {
                    if (j < 0) {
                        // The shape's layer no longer exists: move it to the first layer.
                        ((Shape) this.state.shapes.get(shapeIndex)).alignment =
                                ((Layer) act.layoutState.layers.get(0)).orientation;
                        break;
                    }
                    if (layerOfShape == ((Layer) act.layoutState.layers.get(j)).orientation) {
                        break;
                    }
                    --j;
                }

                // elementCount is resynced with the size of the elements list whenever that list
                // exists.
                if (((Shape) this.state.shapes.get(shapeIndex)).elements != null) {
                    ((Shape) this.state.shapes.get(shapeIndex)).elementCount =
                            ((Shape) this.state.shapes.get(shapeIndex)).elements.size();
                }

                // Example: old order [A on L0, B on L1, C on L0] with layers [L0, L1] becomes [B,
                // A, C]. An activeIndex of 1 (B) becomes 0, and one of 0 (A) becomes 1.
                if (((Shape) this.state.shapes.get(shapeIndex)).alignment
                        == ((Layer) act.layoutState.layers.get(layer)).orientation) {
                    // Each index is remapped at most once, because after the rewrite a later old
                    // position could equal the new value and move it again. selectionEnd is
                    // exclusive, hence the -1 and the +1.
                    if (i == this.state.activeIndex && !activeMoved) {
                        this.state.activeIndex = count;
                        activeMoved = true;
                    }

                    if (i == this.state.selectionEnd - 1 && !endMoved) {
                        this.state.selectionEnd = count + 1;
                        endMoved = true;
                    }

                    if (i == this.state.selectionStart && !startMoved) {
                        this.state.selectionStart = count;
                        startMoved = true;
                    }

                    ((Shape) this.state.shapes.get(shapeIndex)).ready = true;
                    ordered.add(entry);
                    ++count;
                }
            }
        }

        // orderCount becomes the number of placed entries, capped at the size of the new list.
        this.state.order = new ArrayList<>(ordered);
        this.state.orderCount = count;
        if (count > this.state.order.size()) {
            this.state.orderCount = this.state.order.size();
        }

        this.markStateDirty();
        // The state is marked dirty either way, but a redraw is requested only when the activity's
        // redrawEnabled is set.
        if (act.redrawEnabled) {
            this.invalidateIfNeeded();
        }
    }
}
