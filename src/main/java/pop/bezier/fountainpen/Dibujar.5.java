package pop.bezier.fountainpen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Region;
import android.util.Log;

import java.util.ArrayList;

import pop.bezier.fountainpen.utils.MyPath;

public class Dibujar {


    double distPoints(Point P1, Point P2) {

        // For example, (0,0) and (3,4) give 5.
        return Math.sqrt(Math.pow(P2.getX() - P1.getX(), 2) + Math.pow(P2.getY() - P1.getY(), 2));

    }

    /** Dibuja el trazo dinámico, directamente sobre el canvas recibido
     * o sobre canvasDynamic
     */

    public void doDynamic(int indPath, Canvas canvasDynMtrx, VistaJuego VJ) {

        // Direct mode draws straight onto the given canvas and skips the off-screen bitmap
        // altogether.
        if (VJ.vjVars.bDirectDraw) {
            drawPath(canvasDynMtrx, null, null,
                    indPath, VJ);
        } else {

            if (VJ.vjVars.bChangedDynamicContent) {
                // The bitmap, matrix and transform totals are reset only once per dynamic session.
                // Clearing the flag stops the next frame from rebuilding them.
                if (VJ.vjVars.bFirstEntranceDynamic) {
                    // Reiniciar datos que controlan si el usuario hace algún cambio
                    // del tipo rotación y/o escalado
                    VJ.vjVars.angleTotal = 0;
                    VJ.vjVars.scaleTotalX = 1;
                    VJ.vjVars.scaleTotalY = 1;

                    VJ.vjVars.bCallChangedDynamicContent = true;
                    VJ.vjVars.bSomethingDrawnDynamic = true;
                    VJ.vjVars.bFirstEntranceDynamic = false;
                    VJ.dynamicMatrix = new Matrix();


                    VJ.vjVars.pod1 = VJ.getLowerLeftUpPointFromMult();
                    VJ.vjVars.pod1.x = VJ.vjVars.pod1.x - (15);
                    VJ.vjVars.pod1.y = VJ.vjVars.pod1.y - (15);

                    VJ.vjVars.pod2 = VJ.getMaxRightDownPointFromMult();

                    // This shares the pod1 object rather than copying it, so any later change to
                    // pod1.x or pod1.y also shows through pod3.
                    VJ.vjVars.pod3 = VJ.vjVars.pod1;

                    // Controlar que no hay ninguna curva con regiones erroneas
                    if (VJ.vjVars.pod1.x == 10000 || VJ.vjVars.pod1.y == 10000
                            || VJ.vjVars.pod2.x == -10000 || VJ.vjVars.pod2.y == -10000) {
                    VJ.bitmapDynamic = Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
                    } else {

                    // Bitmap.createBitmap throws on a zero or negative size, so an empty or
                    // inverted box falls back to a 1x1 bitmap. For a selection spanning x 100 to
                    // 300, pod1.x is 85 and the width is (300 - 85) + 15 = 230, which covers 85 to
                    // 315 with a 15-unit margin on both sides.
                    if ((int) (VJ.vjVars.pod2.x - VJ.vjVars.pod1.x) + 15 > 0
                            && (int) (VJ.vjVars.pod2.y - VJ.vjVars.pod1.y) + 15 > 0) {
                        VJ.bitmapDynamic = Bitmap.createBitmap((int) (VJ.vjVars.pod2.x - VJ.vjVars.pod1.x) + 15, (int) (VJ.vjVars.pod2.y - VJ.vjVars.pod1.y) + 15, Bitmap.Config.ARGB_8888);
                    } else {
                        VJ.bitmapDynamic = Bitmap.createBitmap(1,1,Bitmap.Config.ARGB_8888);
                    }
                }
                VJ.canvasDynamic = new Canvas(VJ.bitmapDynamic);
                // Shifting by -pod1 makes shapes drawn in path coordinates land at the bitmap
                // origin. The casts truncate, so a fractional pod1 can shift the drawing by up to
                // one pixel.
                VJ.canvasDynamic.translate(-(int) VJ.vjVars.pod1.x, -(int) VJ.vjVars.pod1.y);
             }

                // canvasDynamic is only created on the first entrance, so this call depends on an
                // earlier pass through that block in the same dynamic session.
                drawPath(VJ.canvasDynamic, null, null, indPath, VJ);

                 } else {
                // When the content has not changed, nothing is drawn; only bContinueDynamic is
                // raised.
                if (!VJ.vjVars.bContinueDynamic) {
                    VJ.vjVars.bContinueDynamic = true;
                }

            }
        }


    }

    /**
     * Returns the position in aPathsDataIndex, not the aPathsData key, of the first path with
     * isPointInserting set, or -1 if there is none.
     */
    public int getIndexPathInsertingPoint(VistaJuego VJ) {

        int INT_indexToReturn = -1;

        for (int i = 0; i < VJ.vjVars.iContPaths; i++) {

            if (VJ.vjVars.aPathsData.get(VJ.vjVars.aPathsDataIndex.get(i)).isPointInserting) {
                INT_indexToReturn = i;
                break;
            }

        }

        return INT_indexToReturn;

    }

    public boolean isSomethingSelected(VistaJuego VJ) {

        boolean BOOL_selected = false;

        // The scan runs from the last path down and stops at the first selected one.
        for (int i = VJ.vjVars.iContPaths - 1; i >= 0; i--) {

            if (VJ.vjVars.aPathsData.get(
                    VJ.vjVars.aPathsDataIndex.get(i)).isSelected) {

                BOOL_selected = true;
                break;

            }

        }

        return BOOL_selected;

    }

    /**
     * Returns the selected path whose rightPoint has the largest x, or (-1, -1) when none is
     * selected. A tie keeps the earlier path.
     */
    private Point getMostRightPointFromMultBien(VistaJuego VJ) {

        float FLOAT_x = -1;
        float FLOAT_y = -1;

        for (int i = 0; i < VJ.vjVars.iContPaths; i++) {

            PathData pathMd = VJ.vjVars.aPathsData.get(VJ.vjVars.aPathsDataIndex.get(i));

            if (pathMd.isSelected
                    && FLOAT_x < pathMd.rightPoint.x) {
                FLOAT_x = pathMd.rightPoint.x;
                FLOAT_y = pathMd.rightPoint.y;
            }

        }

        return new Point(FLOAT_x, FLOAT_y);

    }

    /**
     * Returns the selected path whose leftPoint has the smallest x, or (9999, -1) when none is
     * selected.
     */
    private Point getMostLeftPointFromMultBien(VistaJuego VJ) {

        float FLOAT_x = 9999;
        float FLOAT_y = -1;

        for (int i = 0; i < VJ.vjVars.iContPaths; i++) {

            PathData pathMd = VJ.vjVars.aPathsData.get(VJ.vjVars.aPathsDataIndex.get(i));

            if (pathMd.isSelected
                    && FLOAT_x > pathMd.leftPoint.x) {
                FLOAT_x = pathMd.leftPoint.x;
                FLOAT_y = pathMd.leftPoint.y;
            }

        }

        return new Point(FLOAT_x, FLOAT_y);

    }

    /**
     * Finds the anchor or handle of pathD nearest the cursor within tolerance. It sets indexToDrag
     * to the curve and iPointToDrag to 0 (start anchor), 1 (first control), 2 (second control) or
     * 3 (end anchor), and draws a pulsing circle on it. Both stay -1 when nothing is in range.
     */
    private void pintarSelectDrag(PathData pathD, Canvas canvas,
                                  VistaJuego VJ) {

        try {

            float FLOAT_x = VJ.vjVars.cursorX;
            float FLOAT_y = VJ.vjVars.cursorY;

            // The pointer is given in screen coordinates. Mapping it through the inverse of
            // drawMatrix puts it in the same space as the curve points.
            if (VJ.vjVars.bSnapping) {
                float[] FLOAT_points = {VJ.vjVars.cursorXpuntero, VJ.vjVars.cursorYpuntero};
                Matrix matrixInv = new Matrix();
                VJ.drawMatrix.invert(matrixInv);
                matrixInv.mapPoints(FLOAT_points);
                FLOAT_x = FLOAT_points[0];
                FLOAT_y = FLOAT_points[1];
            }

            // The tolerance is 6 screen pixels expressed in path units. At scaleFactor 2 the
            // cursor must lie within 3 units on each axis.
            float FLOAT_tol = 6f / VJ.vjVars.scaleFactor;

            VJ.vjVars.iPointToDrag = -1;
            VJ.vjVars.indexToDrag = -1;

            // Distances use the sum of the x and y offsets. Anchors replace the best hit only when
            // strictly closer, so the earlier anchor wins a tie. Control points use <=, so a
            // handle beats an anchor at the same distance.
            float FLOAT_dist = 999;
            float FLOAT_distAux = 999;

            // Buscar si el puntero está cerca de algún ancla de las curvas
            for (int i = 0; i < pathD.aBezierCurves.size(); i++) {

                if (pathD.aBezierCurves.get(i) != null) {
                    if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(i).getPointX1()) < FLOAT_tol
                            && Math.abs(FLOAT_y - pathD.aBezierCurves.get(i).getPointY1()) < FLOAT_tol) {

                        FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(i).getPointX1())
                                + Math.abs(FLOAT_y - pathD.aBezierCurves.get(i).getPointY1());

                        if (FLOAT_distAux < FLOAT_dist) {
                            FLOAT_dist = FLOAT_distAux;
                            VJ.vjVars.indexToDrag = i;
                            VJ.vjVars.iPointToDrag = 0;
                        }

                    }

                    // Only the last curve's end anchor is tested, and it is reported as point 3.
                    if (i == pathD.aBezierCurves.size() - 1) {
                        if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(i).getPointX2()) < FLOAT_tol
                                && Math.abs(FLOAT_y - pathD.aBezierCurves.get(i).getPointY2()) < FLOAT_tol) {

                            FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(i).getPointX2())
                                    + Math.abs(FLOAT_y - pathD.aBezierCurves.get(i).getPointY2());

                            if (FLOAT_distAux < FLOAT_dist) {
                                FLOAT_dist = FLOAT_distAux;
                                VJ.vjVars.indexToDrag = i;
                                VJ.vjVars.iPointToDrag = 3;
                            }

                        }
                    }
                }

            }
            // Terminar búsqueda de anclas


            // Buscar si el puntero está cerca de algún punto de control
            if (VJ.vjVars.indexToDo != -1) {
                if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX1()) < FLOAT_tol
                        && Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY1()) < FLOAT_tol) {
                    FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX1())
                            + Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY1());
                    if (FLOAT_distAux <= FLOAT_dist) {
                        FLOAT_dist = FLOAT_distAux;
                        VJ.vjVars.iPointToDrag = 1;
                        VJ.vjVars.indexToDrag = VJ.vjVars.indexToDo;
                    }
                }
            }

            // When the active point is a start anchor, its handles are the first control of the
            // same curve and the second control of the previous curve.
            if (VJ.vjVars.iPointToDo == 0) {

                if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX1()) < FLOAT_tol
                        && Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY1()) < FLOAT_tol) {
                    FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX1())
                            + Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY1());
                    if (FLOAT_distAux <= FLOAT_dist) {
                        FLOAT_dist = FLOAT_distAux;
                        VJ.vjVars.iPointToDrag = 1;
                        VJ.vjVars.indexToDrag = VJ.vjVars.indexToDo;
                    }
                }

                if (VJ.vjVars.indexToDo > 0) {

                    if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo - 1).getCtrlPointX2()) < FLOAT_tol
                            && Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo - 1).getCtrlPointY2()) < FLOAT_tol) {
                        FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo - 1).getCtrlPointX2())
                                + Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo - 1).getCtrlPointY2());
                        if (FLOAT_distAux <= FLOAT_dist) {
                            FLOAT_dist = FLOAT_distAux;
                            VJ.vjVars.iPointToDrag = 2;
                            VJ.vjVars.indexToDrag = VJ.vjVars.indexToDo - 1;
                        }
                    }

                } else {

                    // Curva cerrada: el primer ancla coincide con el último
                    if (pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getPointX1() == pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getPointX2()
                            && pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getPointY1() == pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getPointY2()) {
                        // For the first curve there is no previous curve. If the path closes on
                        // itself, the neighbouring handle is the last curve's second control.
                        if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getCtrlPointX2()) < FLOAT_tol
                                && Math.abs(FLOAT_y - pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getCtrlPointY2()) < FLOAT_tol) {
                            FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getCtrlPointX2())
                                    + Math.abs(FLOAT_y - pathD.aBezierCurves.get(pathD.aBezierCurves.size() - 1).getCtrlPointY2());
                            if (FLOAT_distAux <= FLOAT_dist) {
                                FLOAT_dist = FLOAT_distAux;
                                VJ.vjVars.iPointToDrag = 2;
                                VJ.vjVars.indexToDrag = pathD.aBezierCurves.size() - 1;
                            }
                        }
                    }

                }

            } else if (VJ.vjVars.iPointToDo == 3) {

                if (Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX2()) < FLOAT_tol
                        && Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY2()) < FLOAT_tol) {
                    FLOAT_distAux = Math.abs(FLOAT_x - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointX2())
                            + Math.abs(FLOAT_y - pathD.aBezierCurves.get(VJ.vjVars.indexToDo).getCtrlPointY2());
                    if (FLOAT_distAux <= FLOAT_dist) {
                        FLOAT_dist = FLOAT_distAux;
                        VJ.vjVars.iPointToDrag = 2;
                        VJ.vjVars.indexToDrag = VJ.vjVars.indexToDo;
                    }
                }

            }

            if (VJ.vjVars.iPointToDrag == 0) {

                VJ.vjVars.cursorX2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getPointX1();
                VJ.vjVars.cursorY2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getPointY1();

                canvas.drawCircle(pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getPointX1(), pathD
                        .aBezierCurves.get(VJ.vjVars.indexToDrag)
                        .getPointY1(), VJ.vjVars.iPointActiveRadius,
                        VJ.paintPuntoActivo);

                // The highlight radius grows by 0.5/scaleFactor each frame and wraps at
                // 300/(scaleFactor*10), so the pulse keeps the same size on screen. At scaleFactor
                // 1 it runs 0, 0.5 ... up to just under 30, then wraps.
                VJ.vjVars.iPointActiveRadius = (VJ.vjVars.iPointActiveRadius + 0.5f / VJ.vjVars.scaleFactor)
                        % (300 / (VJ.vjVars.scaleFactor * 10));

            } else if (VJ.vjVars.iPointToDrag == 1) {

                VJ.vjVars.cursorX2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointX1();
                VJ.vjVars.cursorY2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointY1();

                canvas.drawCircle(pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointX1(), pathD
                        .aBezierCurves.get(VJ.vjVars.indexToDrag)
                        .getCtrlPointY1(), VJ.vjVars.iPointActiveRadius,
                        VJ.paintPuntoActivo);

                VJ.vjVars.iPointActiveRadius = (VJ.vjVars.iPointActiveRadius + 0.5f / VJ.vjVars.scaleFactor)
                        % (300 / (VJ.vjVars.scaleFactor * 10));

            } else if (VJ.vjVars.iPointToDrag == 2) {

                VJ.vjVars.cursorX2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointX2();
                VJ.vjVars.cursorY2 = pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointY2();

                canvas.drawCircle(pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getCtrlPointX2(), pathD
                        .aBezierCurves.get(VJ.vjVars.indexToDrag)
                        .getCtrlPointY2(), VJ.vjVars.iPointActiveRadius,
                        VJ.paintPuntoActivo);

                VJ.vjVars.iPointActiveRadius = (VJ.vjVars.iPointActiveRadius + 0.5f / VJ.vjVars.scaleFactor)
                        % (300 / (VJ.vjVars.scaleFactor * 10));

            } else if (VJ.vjVars.iPointToDrag == 3) {
                VJ.vjVars.cursorX2 = pathD.aBezierCurves.get(VJ.vjVars.indexToDrag).getPointX2();
                VJ.vjVars.cursorY2 = pathD.aBezierCurves.get(VJ.vjVars.indexToDrag).getPointY2();

                canvas.drawCircle(pathD.aBezierCurves.get(
                        VJ.vjVars.indexToDrag).getPointX2(), pathD
                        .aBezierCurves.get(VJ.vjVars.indexToDrag)
                        .getPointY2(), VJ.vjVars.iPointActiveRadius,
                        VJ.paintPuntoActivo);

                VJ.vjVars.iPointActiveRadius = (VJ.vjVars.iPointActiveRadius + 0.5f / VJ.vjVars.scaleFactor)
                        % (300 / (VJ.vjVars.scaleFactor * 10));

            }

        } catch (Exception e) {
            // Any exception is logged here, and the highlight is skipped for that frame.
            Log.e("pintarSelectDrag", e.getMessage());
        }

    }

    // Busca la región de menor área que contiene al cursor
    // y resalta la curva correspondiente
    private boolean dibujarSelectCurveOld(PathData pathMD, MyPath myPath,
                                          Canvas canvas, VistaJuego VJ) {

        // Picks the smallest-area region that contains the cursor. Region i is paired with curve
        // i, and regions of area 1e8 or more are never chosen.
        int INT_indexRegion = -1;
        boolean BOOL_isRegionForCanvas = false;
        float FLOAT_area = 1e8f;
        ArrayList<Region> ARRAY = pathMD.region;

        for (int i = 0; i < pathMD.getNumberRegions(); i++) {

            // The cursor is truncated to int here because Region.contains takes integer
            // coordinates.
            if (ARRAY.get(i).contains((int) VJ.vjVars.cursorX, (int) VJ.vjVars.cursorY)) {

                float FLOAT_areaRegion = getAreaRegion(ARRAY.get(i));

                if (FLOAT_areaRegion < FLOAT_area) {
                    FLOAT_area = FLOAT_areaRegion;
                    INT_indexRegion = i;
                }

            }
        }

        // Returns false when no region holds the cursor or the matching curve is null, and nothing
        // is drawn in that case.
        if (INT_indexRegion != -1) {

            if (pathMD.aBezierCurves
                    .get(INT_indexRegion) != null) {

                drawPoint(canvas, pathMD.aBezierCurves
                        .get(INT_indexRegion).getPointX1(), pathMD
                        .aBezierCurves.get(INT_indexRegion)
                        .getPointY1(), VJ.paintPuntoCierre, 0, VJ);

                drawPoint(canvas, pathMD.aBezierCurves
                        .get(INT_indexRegion).getPointX2(), pathMD
                        .aBezierCurves.get(INT_indexRegion)
                        .getPointY2(), VJ.paintPuntoCierre, 0, VJ);

                drawPath(canvas, myPath, VJ.paintDash,
                        -1, VJ);

                BOOL_isRegionForCanvas = true;

            }
        }

        return BOOL_isRegionForCanvas;
    }

    /**************************************************************************
     * Los siguientes métodos se usan para dibujar splines
     *************************************************************************/

    public void makeControlPoints(VistaJuego VJ) {

        // Fewer than two points leaves ctrPoints untouched.
        if (VJ.vjVars.aPointsSpline.size() != 0) {
            if (VJ.vjVars.aPointsSpline.size() != 1) {

                // The array holds 2n slots but only 2(n-1) are filled, so the last two entries
                // stay null.
                VJ.vjVars.ctrPoints = new Point[2
                        * VJ.vjVars.aPointsSpline.size()];

                int j = 0;
                float dX;
                float dY;
                for (int i = 0; i < VJ.vjVars.aPointsSpline.size() - 1; i++) {
                    dX = VJ.vjVars.aPointsSpline.get(i + 1).x
                            - VJ.vjVars.aPointsSpline.get(i).x;
                    dY = VJ.vjVars.aPointsSpline.get(i + 1).y
                            - VJ.vjVars.aPointsSpline.get(i).y;

                    // Dos puntos de control sobre el segmento, a 1/3.33 y 2/3.33 de su longitud
                    VJ.vjVars.ctrPoints[j] = new Point(
                            (VJ.vjVars.aPointsSpline.get(i).x + dX / 3.33f),
                            (VJ.vjVars.aPointsSpline.get(i).y + dY / 3.33f));

                    VJ.vjVars.ctrPoints[j + 1] = new Point(
                            (VJ.vjVars.aPointsSpline.get(i).x + dX * 2 / 3.33f),
                            (VJ.vjVars.aPointsSpline.get(i).y + dY * 2 / 3.33f));

                    j += 2;

                }
            }
        }

    }

    /**
     * This needs ctrPoints from makeControlPoints for the same point list. Interior anchor i
     * averages ctrPoints[2i-1] and ctrPoints[2i], the second control of segment i-1 and the first
     * control of segment i. For x points 0, 10, 20 the controls are about 3.0, 6.0, 13.0 and 16.0,
     * so the middle anchor becomes about 9.5.
     */
    public void makeAnchorPoints(VistaJuego VJ) {

        if (VJ.vjVars.aPointsSpline.size() != 0) {
            if (VJ.vjVars.aPointsSpline.size() != 1) {

                VJ.vjVars.anchorPoints = new Point[VJ.vjVars.aPointsSpline
                        .size()];

                // Los puntos de inicio y final no se modifican
                VJ.vjVars.anchorPoints[0] = new Point(VJ.vjVars.aPointsSpline.get(0).x,
                        VJ.vjVars.aPointsSpline.get(0).y);

                VJ.vjVars.anchorPoints[VJ.vjVars.anchorPoints.length - 1] = new Point(
                        VJ.vjVars.aPointsSpline.get(VJ.vjVars.aPointsSpline.size() - 1).x,
                        VJ.vjVars.aPointsSpline.get(VJ.vjVars.aPointsSpline.size() - 1).y);


                // Los puntos intermedios son la media de los dos puntos de
                // control que los rodean
                int j = 1;
                for (int i = 1; i < VJ.vjVars.anchorPoints.length - 1; i++) {
                    VJ.vjVars.anchorPoints[i] = new Point(
                            (VJ.vjVars.ctrPoints[j].x + VJ.vjVars.ctrPoints[j + 1].x) / 2,
                            (VJ.vjVars.ctrPoints[j].y + VJ.vjVars.ctrPoints[j + 1].y) / 2);
                    j += 2;

                }

                // A aPointSpline le asignamos los valores contenidos en
                // anchorPoints
                VJ.vjVars.aPointsSpline = new ArrayList<Point>();
                for (int i = 0; i < VJ.vjVars.anchorPoints.length; i++) {
                    VJ.vjVars.aPointsSpline.add(new Point(VJ.vjVars.anchorPoints[i].x, VJ.vjVars.anchorPoints[i].y));
                }

            }
        }

    }

    /**
     * Keeps the points at even indices plus the last one, and leaves lists of 0 or 1 points as
     * they are. Five points keep indices 0, 2 and 4. Six points keep 0, 2, 4 and 5. Two points
     * stay unchanged.
     */
    public void reduceAnchorPoints(VistaJuego VJ) {

        if (VJ.vjVars.aPointsSpline.size() != 0) {
            if (VJ.vjVars.aPointsSpline.size() != 1) {

                ArrayList<Point> begginingAnchorPoint = new ArrayList<Point>();
                for (int i = 0; i < VJ.vjVars.aPointsSpline.size(); i++) {
                    if (i % 2 == 0) {
                        begginingAnchorPoint.add(VJ.vjVars.aPointsSpline.get(i));
                    }
                }

                // Si el tamaño de la curva original era par, se añade el último.
                // En otro caso, el último ya está añadido.
                if ((VJ.vjVars.aPointsSpline.size() - 1) % 2 == 1) {
                    begginingAnchorPoint.add(VJ.vjVars.aPointsSpline
                            .get(VJ.vjVars.aPointsSpline.size() - 1));
                }

                VJ.vjVars.aPointsSpline = begginingAnchorPoint;

            }
        }

    }

    /**
     * anchorPoints must already be set, since its length sizes ctrPoints. The results are
     * interleaved as first and second control for each segment in turn.
     */
    public void makeRealControlPoints(VistaJuego VJ) {

        if (VJ.vjVars.aPointsSpline.size() != 0) {
            if (VJ.vjVars.aPointsSpline.size() != 1) {

                VJ.vjVars.ctrPoints = new Point[2 * VJ.vjVars.anchorPoints.length];

                UtilSplines util = new UtilSplines();

                util.configureControlPoints(VJ.vjVars.anchorPoints);

                int j = 0;

                for (int i = 0; i < util.firstControlPoints.length; i++) {
                    VJ.vjVars.ctrPoints[j] = util.firstControlPoints[i];
                    VJ.vjVars.ctrPoints[j + 1] = util.secondControlPoints[i];
                    j += 2;
                }

            }

        }

    }

    /**
     * anchorPoints must already exist and have room for every entry of util.firstControlPoints.
     * The entries are stored without copying.
     */
    public void makeRealAnchorPoints(VistaJuego VJ) {

        if (VJ.vjVars.aPointsSpline.size() != 0) {
            if (VJ.vjVars.aPointsSpline.size() != 1) {

                UtilSplines util = new UtilSplines();

                util.configureAnchorPoints(VJ.vjVars.ctrPoints);

                for (int i = 0; i < util.firstControlPoints.length; i++) {
                    VJ.vjVars.anchorPoints[i] = util.firstControlPoints[i];
                }

            }
        }

    }

}
