package pop.bezier.fountainpen;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;
import pop.bezier.fountainpen.utils.MyPath;

public class VistaJuego extends AppCompatImageView implements  GestureDetector.OnGestureListener {
    public VjVars vjVars = new VjVars();
    public GameActivity gameActParent = null;
    /**
     * Indexed in parallel with vjVars.aPathsData, so the same pathx selects both.
     */
    ArrayList<MyPath> aPaths = new ArrayList<>();
    UtilPaths utilPaths = null;

    Path pathTempSplines = new Path();


    Undo undoObj;


    /**
     * Scans end and control points of every selected path. Ties keep the first point found, and
     * (-1,-1) comes back when nothing lies right of x = -1, including when nothing is selected.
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
     * Same scan as getMostRightPointFromMult, limited to one path.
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
     * Euclidean distance. Example: (0,0) to (3,4) gives 5.
     */
    double distPoints(Point p1, Point p2){
        float x1 = p2.getX() - p1.getX();
        float y1 = p2.getY() - p1.getY();
        return Math.sqrt(Math.pow(x1, 2) + Math.pow(y1, 2));
    }

    /**
     * Walks the layers from last to first and counts the paths in each, up to and including the
     * given layer. Example: if the last layer has 2 paths and the target layer next to it has 3,
     * the result is -1 + 5 = 4. Returns -1 when the layer is absent.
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
     * Rotates about the origin by ang radians. Example: (1,0) by PI/2 gives about (0,1).
     */
    private Point rotateZ (Point point, double ang) {
        return new Point((float)((double)point.x * Math.cos(ang) - (double) point.y * Math.sin(ang)),(float)((double)point.x* Math.sin(ang) + (double) point.y * Math.cos(ang)));
    }

    Point [] lNormal;
    double [] anglesSpline2;
    /**
     * Moves at most one anchor per call, by a tenth of its normal. Rising-then-falling pulls it
     * against the normal. Any other mix, except strictly falling, pushes it along the normal.
     * Needs anglesSpline2 and lNormal sized to anchorPoints.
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
     * Returns the angle at Pb between Pa and Pc, in degrees, and also leaves it in vjVars.angle
     * (in radians). Example: Pa(1,0), Pb(0,0), Pc(0,1) gives +90. A zero-length side yields 0.
     */
    private double angle3points(Point Pa, Point Pb, Point Pc){
        //Phase 2: Get the sides of the triangle
            double a = Math.sqrt((float) (Math.pow((Pa.x - Pb.x),2) +  Math.pow((Pa.y - Pb.y),2)));
            double b = Math.sqrt((float) (Math.pow((Pc.x - Pb.x),2) +  Math.pow((Pc.y - Pb.y),2)));
            double c = Math.sqrt((float) (Math.pow((Pa.x - Pc.x),2) +  Math.pow((Pa.y - Pc.y),2)));
        //Phase 3: Do the Math
            if( a!=0 && b!=0) {
                double cosA = (Math.pow(a, 2) + Math.pow(b, 2) - Math.pow(c, 2)) / (2 * a * b);
                // Rounding can push the law-of-cosines ratio slightly past ±1, and acos would then
                // give NaN.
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

        // Only a negative atan2 difference flips the sign. Zero or positive keeps the angle
        // positive.
        float sign = ((Math.atan2(Y1, X1) - Math.atan2(Y2, X2)) < 0 ? -1 : 0) ;

        if(sign < 0){
            vjVars.angle = -vjVars.angle;
        }
        return (vjVars.angle * 180 / Math.PI);
    }

    /**
     * Pushes out the first anchor whose absolute angle jumps further from the previous one than
     * the next anchor's does. Only one anchor moves per call.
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
     * Unlike the other passes, this one can move several anchors per call, each by an eighth of
     * its normal.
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
        pathTempSplines = new Path();
        int jj = 0;
        pathTempSplines.moveTo(vjVars.anchorPoints[0].x,vjVars.anchorPoints[0].y);
        for(int ii = 0; ii < vjVars.anchorPoints.length - 1; ii++) {
            if(ii + 1 == indice){
                // When the next anchor is the one skipped, this segment bridges from anchor ii to
                // ii+2, using the first control of segment ii and the second control of segment
                // ii+1 (jj+3). The skipped anchor must lie between 1 and length-2.
                pathTempSplines.cubicTo(vjVars.ctrPoints[jj].x, vjVars.ctrPoints[jj].y, vjVars.ctrPoints[jj + 3].x, vjVars.ctrPoints[jj + 3].y, vjVars.anchorPoints[ii + 2].x, vjVars.anchorPoints[ii + 2].y);
            }else{
                // The segment that starts at the skipped anchor is left out, because the bridge
                // above already reached anchor ii+2.
                if (ii != indice) {
                    pathTempSplines.cubicTo(vjVars.ctrPoints[jj].x, vjVars.ctrPoints[jj].y, vjVars.ctrPoints[jj + 1].x, vjVars.ctrPoints[jj + 1].y, vjVars.anchorPoints[ii + 1].x, vjVars.anchorPoints[ii + 1].y);
                }
            }
            jj+=2;
        }
        Region region = new Region();
        RectF rectf = new RectF();
        pathTempSplines.computeBounds(rectf, true);
        // The clip region uses the path bounds truncated to ints. Both the region and the tested
        // anchor work in whole pixels.
        region.setPath(pathTempSplines,new Region((int)rectf.left,(int)rectf.top,(int)rectf.right,(int)rectf.bottom));
        return region.contains((int) vjVars.anchorPoints[indice].x, (int) vjVars.anchorPoints[indice].y);
    }

    /**
     * Intersects the infinite lines through each pair of points, written as a*x + b*y = c.
     * Example: (0,0)-(2,2) with (0,2)-(2,0) gives (1,1). Parallel or coincident lines return null.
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

    private void removeIndexFromSpline(int index){
        int i, j;
        if(vjVars.aPointsSpline.size() != 0 && vjVars.aPointsSpline.size() != 1) {
            Point[] auxCtrl = new Point[vjVars.ctrPoints.length - 2];
            Point[] auxAncho = new Point[vjVars.anchorPoints.length - 1];
            for (i = 0, j = 0; i < vjVars.anchorPoints.length; i++) {
                if (i == index) {
                    // aPointsSpline is shrunk at the same index, so it must stay aligned with
                    // anchorPoints. If index is out of range, nothing is skipped and auxAncho
                    // overflows.
                    vjVars.aPointsSpline.remove(index);
                } else {
                    auxAncho[j] = vjVars.anchorPoints[i];
                    // Control points come in pairs per anchor: anchor i owns ctrPoints[2i] and
                    // [2i+1]. This copy expects ctrPoints to hold at least twice as many entries
                    // as anchorPoints.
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
     * Builds the two segments around anchor from, so from must lie between 1 and
     * anchorPoints.length-2. Example: from=3 uses ctrPoints 4 to 7.
     */
    public MyPath getPathFromSplineVariables(int from){
            MyPath pathTemp2 = new MyPath();
            pathTemp2.moveTo(vjVars.anchorPoints[from-1].x,vjVars.anchorPoints[from-1].y);
            pathTemp2.cubicTo(vjVars.ctrPoints[(from-1)*2].x  ,vjVars.ctrPoints[(from-1)*2].y,vjVars.ctrPoints[((from-1)*2)+1].x  ,vjVars.ctrPoints[((from-1)*2)+1].y , vjVars.anchorPoints[from].x   ,vjVars.anchorPoints[from].y);
            pathTemp2.cubicTo(vjVars.ctrPoints[((from-1)*2)+2].x,vjVars.ctrPoints[((from-1)*2)+2].y,vjVars.ctrPoints[((from-1)*2)+3].x,vjVars.ctrPoints[((from-1)*2)+3].y, vjVars.anchorPoints[from+1].x ,vjVars.anchorPoints[from+1].y);
            return pathTemp2;
    }

    /**
     * Ends any transient edit. Regions and bounds are recomputed before the flags that asked for
     * them are cleared, so each change is processed once.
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
                        // Sub-paths have no entry in aPaths, so their outline is rebuilt from the
                        // bezier data.
                        utilPaths.calculateAllRegions(vjVars.aPathsData.get(pathx).aPathsSubstract.get(j),utilPaths.constructPathFromBezier(vjVars.aPathsData.get(pathx).aPathsSubstract.get(j)));
                    }
                }
            }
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
            // Closed paths get close() applied again after the reset.
            if(vjVars.aPathsData.get(pathx).bClosed){
                aPaths.get(pathx).close();
            }
        }
        changedStaticContent();
        changedDynamicContent();
    }

    /**
     * Only acts while state is 3. Both steps go into a single undo insertion, and the next curve
     * then starts from the current end point in state 1.
     */
    public void breakSymmetry(){
        if(vjVars.state == 3) {
            StackUndoInsert aUsi = new StackUndoInsert();
            aUsi.addStep(3, vjVars.porigenX, vjVars.porigenY,vjVars.pCtrl1X , vjVars.pCtrl1Y,
                    vjVars.pCtrl2X, vjVars.pCtrl2Y,vjVars.pFinX, vjVars.pFinY, vjVars.indexPathBeingDrawn);
            vjVars.prevState =  vjVars.state;
            aUsi.addStep(1, vjVars.porigenX,  vjVars.porigenY, vjVars.pCtrl1X , vjVars.pCtrl1Y,
                    vjVars.pCtrl2X, vjVars.pCtrl2Y, vjVars.pFinX, vjVars.pFinY,vjVars.indexPathBeingDrawn);


            saveBezierCurve(aUsi);

            undoObj.insertIsu(aUsi);

            vjVars.porigenX = vjVars.pFinX;
            vjVars.porigenY = vjVars.pFinY;
            vjVars.state = 1;
            changedStaticContent();
        }
    }
}
