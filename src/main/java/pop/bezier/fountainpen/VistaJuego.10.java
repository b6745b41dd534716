package pop.bezier.fountainpen;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.view.GestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.util.ArrayList;
import pop.bezier.fountainpen.utils.BitmapDataObject;
import pop.bezier.fountainpen.utils.MyPath;

public class VistaJuego extends androidx.appcompat.widget.AppCompatImageView implements GestureDetector.OnGestureListener {

    public VjVars vjVars = new VjVars();

    int screenwidth = 0;
    int screenheight = 0;
    public GameActivity gameActParent = null;//GameActivity that is the parent Activity of a VistaJuego instance
    Paint paint = new Paint();

    ArrayList<MyPath> aPaths = new ArrayList<MyPath>();


    UtilPaths utilPaths = null;//objeto que tiene cálculos geométricos y lógica útil de los paths de VistaJuego

    Undo undoObj;

    public void putText(String sTextParameter, int iTextSizeParameter, Typeface ttf) {
        aPaths.add(new MyPath());

        vjVars.aPathsData.add(new PathData());

        // The value taken at position iContPaths is the iContPathsBg value from before the
        // increment. It is also used to index aPaths and aPathsData, so it must match the slots
        // just appended to both.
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
        // End index 1 measures only the first character, "d". Its height is compared with the
        // height of "a" below.
        vjVars.aPathsData.get(index).paintText.getTextBounds("dg", 0, 1, boundsUpperLowercaseCharacter);
        // The int difference is halved with integer division before abs. For example, "d" 30 px
        // tall and "a" 20 px tall give 5.
        float lineHeightDrawn = Math.abs(((boundsUpperLowercaseCharacter.bottom - boundsUpperLowercaseCharacter.top) - (boundsLowercaseCharacter.bottom - boundsLowercaseCharacter.top)) / 2);

        // iTextSizeParameter / 10 is integer division. Size 48 gives 4, so with a lineHeightDrawn
        // of 5 the offset is 9.
        float offsetYBottomForText = iTextSizeParameter / 10 + lineHeightDrawn;
        // The bitmap is the text bounds plus 100 px of width, and plus twice the offset and 20 px
        // of height. Bounds of 200x40 with offset 9 give a 300x78 bitmap.
        vjVars.aPathsData.get(index).bitmapFill = new BitmapDataObject(Bitmap.createBitmap(bounds.right - bounds.left + 100, (int) (bounds.bottom - bounds.top + offsetYBottomForText * 2 + 20), Bitmap.Config.ARGB_8888));

        Canvas c = new Canvas(vjVars.aPathsData.get(index).bitmapFill.currentImage);
        // x = 30 sits inside the extra width. The baseline is the height of "a" plus twice the
        // offset, so descenders stay inside the bitmap.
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
        // The new text box starts at the screen centre, scaled by scaleFactor.
        vjVars.inicioRectangleX = (screenwidth * vjVars.scaleFactor) / 2.0F;
        vjVars.inicioRectangleY = (screenheight * vjVars.scaleFactor) / 2.0F;
        vjVars.aPathsData.get(index).matBitmap.postTranslate(vjVars.inicioRectangleX, vjVars.inicioRectangleY);

        BezierCurve curvatemp = new BezierCurve();
        int cont = 0;


        // Four cubics whose control points coincide with their endpoints form the bitmap's
        // rectangle: top, right, bottom and left edges, in that order.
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

        // Only the first edge gets moveTo. The later cubicTo calls continue from the previous end
        // point, so aPaths holds one closed outline.
        aPaths.get(index).moveTo(curvatemp.getPointX1(), curvatemp.getPointY1());
        aPaths.get(index).cubicTo(
                curvatemp.getCtrlPointX1(),
                curvatemp.getCtrlPointY1(),
                curvatemp.getCtrlPointX2(),
                curvatemp.getCtrlPointY2(),
                curvatemp.getPointX2(),
                curvatemp.getPointY2()
        );

        // This separate single-edge path is used only to build this edge's hit region.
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

        // Region.setPath on a path with no area yields an empty region. For straight edges, the
        // path comes from buildPathRegionStraightLine instead.
        if (gameActParent.isStraightLine(curvatemp.getPointX1(), curvatemp.getPointY1(), curvatemp.getCtrlPointX1(), curvatemp.getCtrlPointY1(), curvatemp.getCtrlPointX2(), curvatemp.getCtrlPointY2(), curvatemp.getPointX2(), curvatemp.getPointY2())) {
            pathtemp = gameActParent.buildPathRegionStraightLine(curvatemp);
        }

        RectF rectangleBounds = new RectF();
        pathtemp.computeBounds(rectangleBounds, true);

        // The clip is the edge's bounds truncated to ints.
        regiontemp.setPath(
                pathtemp,
                new Region((int) rectangleBounds.left, (int) rectangleBounds.top, (int) rectangleBounds.right, (int) rectangleBounds.bottom)
        );
        // One region is stored per curve. The union loop below reads region.get(i) for i <
        // contCurves, so both counts must stay equal (4 here).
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

        // rectBounds also serves as the clip for regionPath.
        aPaths.get(index).computeBounds(vjVars.aPathsData.get(index).rectBounds, true);//retorna un rectángulo que rodee los bounds del objeto


        vjVars.aPathsData.get(index).regionPath.setPath(aPaths.get(index), new Region((int) vjVars.aPathsData.get(index).rectBounds.left, (int) vjVars.aPathsData.get(index).rectBounds.top, (int) vjVars.aPathsData.get(index).rectBounds.right, (int) vjVars.aPathsData.get(index).rectBounds.bottom));

        for (int i = 0; i < vjVars.aPathsData.get(index).contCurves; i++) {

            // The filled outline is unioned with each edge region, so touches on the edges count
            // as hits too.
            vjVars.aPathsData.get(index).regionPath.op(vjVars.aPathsData.get(index).region.get(i), Region.Op.UNION);
        }

        utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(index));
        // This is the new path's position in aPathsDataIndex, taken before iContPaths grows.
        vjVars.indexPathBeingDrawn = vjVars.iContPaths; //guardo el indice de path en proceso de creación
        vjVars.iContPaths++;

        resetpaths(true, true, true);
        Point p1 = getLowerLeftUpPointFromMult();
        Point p2 = getMaxRightDownPointFromMult();
        Point pMid = utilPaths.getMiddlePoint(p1, p2);
        vjVars.aPathsData.get(index).isSelected = true;
        vjVars.aPathsData.get(index).isMoving = true;
        // The cursor sits right of the middle by the selection width. With p1.x 100, p2.x 400 and
        // pMid.x 250, cursorX is 550.
        vjVars.cursorX = pMid.getX() + (p2.x - p1.x);
        vjVars.cursorY = pMid.getY();

        //manejar undo/redo
        reOrdenarPathsLayers(true, true, false, true);//poner id paths en array ordenado según layer, y con esas id acceder a los paths en loops


        StackUndoInsert mystisu = new StackUndoInsert();

        Step mystep15 = new Step();
        mystep15.idStep = 15;
        mystep15.indexPath = vjVars.indexPathBeingDrawn;
        mystisu.addStep(mystep15);
        undoObj.insertIsu(mystisu);


        //agrupar
        if (vjVars.indexGroupEditing != -1) {
            movePathToGroup(vjVars.indexPathBeingDrawn, vjVars.indexGroupEditing, null);
        }
        //fin agrupar

        movePath();
        // The previous state is kept before switching to state 9, which isinStateDrawing counts as
        // drawing.
        vjVars.prevState = vjVars.state;
        vjVars.state = 9;

    }

    /**
     * Returns the position in aPathsDataIndex, not in aPathsData. The first selected path in layer
     * order wins, and -1 means none is selected.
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

    public void cuentagotas() {
        resetpaths(false, true, true);
        // State 20 is not among the states isinStateDrawing accepts.
        vjVars.state = 20;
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

        ArrayList<Integer> arrayTempIndex = new ArrayList<Integer>();
        if (bSaveOrderLayers) {
            StackUndoInsert mystisu = new StackUndoInsert();
            Step mystep31 = new Step();
            mystep31.idStep = 31;
            if (bSaveSelection) {
                mystep31.bHaySeleccion = true;
            } else {
                mystep31.bHaySeleccion = false;
            }

            if (bOldOrderPosition) {
                // The step keeps a reference to the current list. The else branch replaces
                // gaVars.aLayersPositions with a new list, so earlier steps keep the order they
                // saw.
                mystep31.aOrderLayers = gameActParent.gaVars.aLayersPositions;
            } else {
                //desplazar order paths, poner mas arriba los layer en orden superior
                gameActParent.gaVars.aLayersPositions = new ArrayList<Integer>();
                // Positions run from the last layer to the first, matching the traversal order
                // used below.
                for (int i = gameActParent.gaVars.aLayers.size() - 1; i >= 0; i--) {
                    gameActParent.gaVars.aLayersPositions.add(new Integer(gameActParent.gaVars.aLayers.get(i).number));
                }

                mystep31.aOrderLayers = gameActParent.gaVars.aLayersPositions;

            }
            mystisu.addStep(mystep31);
            undoObj.insertIsu(mystisu);
        }


        // Every path is unmarked first. Only paths whose layer matches a listed layer get bEsta
        // set again.
        for (int i = 0; i < vjVars.iContPaths; i++) {
            int indexPaths = vjVars.aPathsDataIndex.get(i);
            vjVars.aPathsData.get(indexPaths).bEsta = false;
        }


        //reseteamos índice de path que está siendo dibujado en el caso que no hubiera ninguno
        if (bUpdateCurrentElement) {
            if (vjVars.indexPathBeingDrawn == -1) {
                // With no path in progress, the last position is used. If there are no paths at
                // all, this leaves -1.
                vjVars.indexPathBeingDrawn = vjVars.iContPaths - 1;
            }
        }
        //fin reseteo índice de path que está siendo dibujado


        boolean bindexPathBeingDrawnChanged = false;
        boolean bCurrentITempChanged = false;
        boolean bCurrentIChanged = false;
        int myIndex = 0;
        // Layers are walked last to first, and paths in their current order inside each layer.
        // Paths end up grouped by layer with their relative order kept.
        for (int i = gameActParent.gaVars.aLayers.size() - 1; i >= 0; i--) {
            for (int j = 0; j < vjVars.iContPaths; j++) {
                int indexPath = vjVars.aPathsDataIndex.get(j);

                //actualizar los layers con errores
                if (!isValidLayer((vjVars.aPathsData.get(indexPath).layer))) {
                    // Requires aLayers to be non-empty. This runs on the first layer pass, so a
                    // repaired path is still placed in this same rebuild.
                    vjVars.aPathsData.get(indexPath).layer = gameActParent.gaVars.aLayers.get(0).number;
                }

                //fin actualizar los layers con errores

                if (vjVars.aPathsData.get(indexPath).aBezierCurves != null) {
                    vjVars.aPathsData.get(indexPath).contCurves = vjVars.aPathsData.get(indexPath).aBezierCurves.size();
                }


                if ((vjVars.aPathsData.get(indexPath).layer) == (gameActParent.gaVars.aLayers.get(i).number)) {

                    // Each index is remapped once. Without the flag, a later j equal to the new
                    // value would remap it a second time.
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

        if (vjVars.iContPaths > vjVars.aPathsDataIndex.size()) {
            vjVars.iContPaths = vjVars.aPathsDataIndex.size();
        }
        //fin reconectar los paths que están en edición con el array que se ha construido


        changedStaticContent();

        // Repainting is skipped while bDrawing is set.
        if (!vjVars.bDrawing) {
            invalidateCall();
        }

    }//fin reOrdenarPathsLayers


    /**
     * Linear scan, so it costs one pass over aLayers per call.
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
     * pos is a position in aLayers, not a layer number.
     */
    public void setaLayerVisible(boolean b, int pos) {
        for (int i = 0; i < vjVars.iContPaths; i++) {
            int indexPaths = vjVars.aPathsDataIndex.get(i);
            boolean sameLayerNumber = (vjVars.aPathsData.get(indexPaths).layer) == (gameActParent.gaVars.aLayers.get(pos).number);

            if (sameLayerNumber) {

                vjVars.aPathsData.get(indexPaths).isVisible = b;
            }
        }


        // Static content is marked changed even when no path matched the layer.
        changedStaticContent();


        if (!vjVars.bDrawing) {
            invalidateCall();

        }
    }

    /**
     * These state values count as drawing.
     */
    public boolean isinStateDrawing() {
        boolean b = (vjVars.state == 1)
                || (vjVars.state == 2)
                || (vjVars.state == 1)
                || (vjVars.state == 3) || (vjVars.state == 9) ||
                (vjVars.state == 11) ||
                (vjVars.state == 13) ||
                (vjVars.state == 15) ||
                (vjVars.state == 17);

        return b;
    }


    public void colocarBitmap(File fileParameter) {

        String sRutaArchivoBitmap = fileParameter.getPath();
        Bitmap bBitmap = BitmapFactory.decodeFile(sRutaArchivoBitmap);
        // decodeFile returns null for files it cannot decode, and those are ignored without a
        // dialog.
        if (bBitmap==null)
            return;
        colocarBitmap(bBitmap);


    }

    /**
     * b must be non-null. Its size is passed so the dialog can place it.
     */
    public void colocarBitmap(Bitmap b) {
        int anchoBitmap = b.getWidth();
        int altoBitmap = b.getHeight();
        DialogColocarBitmap dialogColocarBitmap = new DialogColocarBitmap(gameActParent, anchoBitmap, altoBitmap,b);

        dialogColocarBitmap.show();
    }
}
