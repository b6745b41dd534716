package pop.bezier.fountainpen;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.Log;
import android.view.GestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;
import pop.bezier.fountainpen.utils.MyPath;

/**
 * Image view that edits bezier paths and receives gesture callbacks as a
 * GestureDetector.OnGestureListener.
 */
public class VistaJuego extends AppCompatImageView implements GestureDetector.OnGestureListener {


    public VjVars vjVars = new VjVars();

    Canvas c = new Canvas();

    /**
     * Indexed by data index (the value read from vjVars.aPathsDataIndex), not by drawing order, as
     * the set and get calls in substractPath show.
     */
    ArrayList<MyPath> aPaths = new ArrayList<>();

    UtilPaths utilPaths = null;

    Dibujar dibujarObj;
    Paint paintPuntoCierre = new Paint();

    Undo undoObj;

    StackUndoInsert isuDragging;



    /**
     * Subtracts the later selected path from the earlier one and returns a message for the user.
     * On success the front path is removed and a single undo entry with idStep 37 is pushed.
     */
    public String substractPath() {

        int i = 0;

        // Any other selection count returns before anything is changed.
        if (utilPaths.getNumberPathsSelected() != 2) {
            return "Two paths must be selected";
        }
        else {

            int index1 = getIndexPathSelected();

            int index2 = -1;

            int dataIndex1 = vjVars.aPathsDataIndex.get(index1);

            // The search starts after index1, so index2 is always greater than index1. That is why
            // removePath(index2) below leaves index1 pointing at the same path.
            for (int k = index1 + 1; k < vjVars.iContPaths; k++) {

                int dataIndex = vjVars.aPathsDataIndex.get(k);

                if (vjVars.aPathsData.get(dataIndex).isSelected) {
                    index2 = k;
                    break;
                }

            }

            int dataIndex2 = vjVars.aPathsDataIndex.get(index2);

            // This check runs before the base path is touched, so on this error the base path
            // keeps its subtraction list unchanged.
            if (vjVars.aPathsData.get(dataIndex2).aPathsSubstract != null) {
                return "Front path cannot be a complex path";
            }

            if (vjVars.aPathsData.get(dataIndex1).aPathsSubstract == null)
                vjVars.aPathsData.get(dataIndex1).aPathsSubstract = new ArrayList<>();

            // A new PathData is built from the front path, and the base path keeps it after the
            // front path itself is removed.
            vjVars.aPathsData.get(dataIndex1).aPathsSubstract.add(new PathData(vjVars.aPathsData.get(dataIndex2)));

            if (vjVars.aPathsData.get(dataIndex1).aPathsSubstract != null) {

                // p1 starts from the base path's own bezier outline, and every stored subtracted
                // path is taken away again, not only the new one. With two earlier subtractions,
                // adding a third runs DIFFERENCE three times.
                Path p1 = utilPaths.constructPathFromBezier(vjVars.aPathsData.get(dataIndex1));

                while (i < vjVars.aPathsData.get(dataIndex1).aPathsSubstract.size()) {

                    // On every subtraction, each stored subtracted path gets the base path's
                    // current fill (a Gradient copy or the plain color), stroke color and stroke
                    // width. Style changes made to the base since the last subtraction are
                    // therefore copied into all of them now.
                    if (vjVars.aPathsData.get(dataIndex1).bIsGradient) {
                        vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i).gradient = new Gradient(vjVars.aPathsData.get(dataIndex1).gradient);
                        vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i).bIsGradient = true;
                    }
                    else {
                        vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i).setColorFill(vjVars.aPathsData.get(dataIndex1).getColorFill());
                    }

                    vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i).setColorStroke(vjVars.aPathsData.get(dataIndex1).getColorStroke());
                    vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i).setStrokewidth(vjVars.aPathsData.get(dataIndex1).getStrokewidth());
                    // Regions and bounds are recomputed for each subtracted path from its own
                    // bezier outline.
                    utilPaths.calculateAllRegions(vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i), utilPaths.constructPathFromBezier(vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i)));
                    utilPaths.getTopLeftRightBottomPath(vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i));
                    p1.op(utilPaths.constructPathFromBezier(vjVars.aPathsData.get(dataIndex1).aPathsSubstract.get(i)), Path.Op.DIFFERENCE);

                    i++;
                }

                // The combined path replaces the entry at the base path's data index.
                aPaths.set(dataIndex1, (MyPath) p1);

            }

            Step ps = new Step();

            // undo step id for the path subtraction
            ps.idStep = 37;
            ps.indexPath = index1;
            ps.indexPath2 = index2;
            // The undo step keeps both indices and its own copy of the front path's data. It is
            // built before removePath, while that data still exists.
            ps.pathData = new PathData(vjVars.aPathsData.get(dataIndex2));

            StackUndoInsert isu = new StackUndoInsert();
            isu.addStep(ps);
            undoObj.insertIsu(isu);

            // The region must come from the combined path and be built before removePath(index2).
            // Because index2 is greater than index1, index1 is still valid here.
            vjVars.aPathsData.get(dataIndex1).regionPath = utilPaths.constructRegionFromPath(aPaths.get(dataIndex1), index1);
            removePath(index2);
            changedStaticContent();

            return "Path intersection done";
        }
    }

    /**
     * Acts only when both vjVars.iPointToDrag and vjVars.indexToDrag are set. iPointToDrag selects
     * which point of curve indexToDrag is dragged: 0 the start point, 1 the first control point, 2
     * the second control point, 3 the end point. The original positions of that point and of the
     * points joined to it go into one undo entry of idStep 7 steps. Then p is marked as dragging
     * and the state becomes 7. index and index1 are copied into every step.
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
                if (vjVars.iPointToDrag == 1) {

                    isuDragging = new StackUndoInsert();
                    Step pp1_ = new Step();
                    pp1_.idStep = 7;
                    pp1_.iPointDragging = 1;
                    pp1_.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointX1();
                    pp1_.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointY1();
                    pp1_.indexPath = index;
                    pp1_.indexPath2 = index1;
                    pp1_.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_);

                    undoObj.insertIsu(isuDragging);

                    // The path counts as closed when curve 0's start equals the last curve's end,
                    // compared with exact float equality. In that case the handle across the joint
                    // belongs to the last curve. On an open path, dragging curve 0's handle
                    // records no neighbour step.
                    if (vjVars.indexToDrag == 0 && p.aBezierCurves.get(0).pointX1 == p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointX2() && p.aBezierCurves.get(0).pointY1 == p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointY2()) {

                        Step pp1_2 = new Step();
                        pp1_2.idStep = 7;
                        pp1_2.iPointDragging = 2;
                        pp1_2.porigenX = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getCtrlPointX2();
                        pp1_2.porigenY = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getCtrlPointY2();
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = p.aBezierCurves.size() - 1;
                        isuDragging.addStep(pp1_2);
                    }
                    else if (vjVars.indexToDrag > 0) {
                        Step pp1_2 = new Step();
                        pp1_2.idStep = 7;
                        pp1_2.iPointDragging = 2;
                        pp1_2.porigenX = p.aBezierCurves.get(vjVars.indexToDrag - 1).getCtrlPointX2();
                        pp1_2.porigenY = p.aBezierCurves.get(vjVars.indexToDrag - 1).getCtrlPointY2();
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = vjVars.indexToDrag - 1;
                        isuDragging.addStep(pp1_2);
                    }

                    p.hasPointDragging = true;
                    p.iPointDragging = 1;
                    p.regionSelected = vjVars.indexToDrag;
                    vjVars.prevState = vjVars.state;
                    vjVars.state = 7;

                    changedStaticContent();
                    return;
                }
                else if (vjVars.iPointToDrag == 2) {

                    isuDragging = new StackUndoInsert();
                    Step pp1_ = new Step();
                    pp1_.idStep = 7;
                    pp1_.iPointDragging = 2;
                    pp1_.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointX2();
                    pp1_.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointY2();
                    pp1_.indexPath = index;
                    pp1_.indexPath2 = index1;
                    pp1_.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_);

                    undoObj.insertIsu(isuDragging);

                    // Mirror of the case above: on a closed path the last curve wraps to curve 0.
                    // On an open path the last curve's second handle has no neighbour step.
                    if (vjVars.indexToDrag == p.aBezierCurves.size() - 1 && p.aBezierCurves.get(0).pointX1 == p.aBezierCurves.get(vjVars.indexToDrag).getPointX2() && p.aBezierCurves.get(0).pointY1 == p.aBezierCurves.get(vjVars.indexToDrag).getPointY2()) {

                        Step pp1_2 = new Step();
                        pp1_2.idStep = 7;
                        pp1_2.iPointDragging = 1;
                        pp1_2.porigenX = p.aBezierCurves.get(0).ctrlPointX1;
                        pp1_2.porigenY = p.aBezierCurves.get(0).ctrlPointY1;
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = 0;
                        isuDragging.addStep(pp1_2);
                    }
                    else if (vjVars.indexToDrag < p.aBezierCurves.size() - 1) {
                        Step pp1_2 = new Step();
                        pp1_2.idStep = 7;
                        pp1_2.iPointDragging = 1;
                        pp1_2.porigenX = p.aBezierCurves.get(vjVars.indexToDrag + 1).ctrlPointX1;
                        pp1_2.porigenY = p.aBezierCurves.get(vjVars.indexToDrag + 1).ctrlPointY1;
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = vjVars.indexToDrag + 1;
                        isuDragging.addStep(pp1_2);
                    }

                    p.hasPointDragging = true;
                    p.iPointDragging = 2;
                    p.regionSelected = vjVars.indexToDrag;
                    vjVars.prevState = vjVars.state;
                    vjVars.state = 7;

                    changedStaticContent();
                    return;
                }
                else if (vjVars.iPointToDrag == 0) {

                    // An anchor drag records four origins: this curve's start point and first
                    // control point, plus the end point and second control point of the curve that
                    // ends at the same anchor.
                    isuDragging = new StackUndoInsert();
                    Step pp1_1 = new Step();
                    pp1_1.idStep = 7;
                    pp1_1.iPointDragging = 0;
                    pp1_1.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getPointX1();
                    pp1_1.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getPointY1();
                    pp1_1.indexPath = index;
                    pp1_1.indexPath2 = index1;
                    pp1_1.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_1);

                    Step pp1_2 = new Step();
                    pp1_2.idStep = 7;
                    pp1_2.iPointDragging = 1;
                    pp1_2.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointX1();
                    pp1_2.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointY1();
                    pp1_2.indexPath = index;
                    pp1_2.indexPath2 = index1;
                    pp1_2.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_2);

                    if (vjVars.indexToDrag == 0 && p.aBezierCurves.get(0).pointX1 == p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointX2() && p.aBezierCurves.get(0).pointY1 == p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointY2()) {

                        Step pp1_3 = new Step();
                        pp1_3.idStep = 7;
                        pp1_3.iPointDragging = 3;
                        pp1_3.porigenX = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointX2();
                        pp1_3.porigenY = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getPointY2();
                        pp1_3.indexPath = index;
                        pp1_3.indexPath2 = index1;
                        pp1_3.indexCurve = p.aBezierCurves.size() - 1;
                        isuDragging.addStep(pp1_3);

                        Step pp1_4 = new Step();
                        pp1_4.idStep = 7;
                        pp1_4.iPointDragging = 2;
                        pp1_4.porigenX = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getCtrlPointX2();
                        pp1_4.porigenY = p.aBezierCurves.get(p.aBezierCurves.size() - 1).getCtrlPointY2();
                        pp1_4.indexPath = index;
                        pp1_4.indexPath2 = index1;
                        pp1_4.indexCurve = p.aBezierCurves.size() - 1;
                        isuDragging.addStep(pp1_4);
                    }
                    else if (vjVars.indexToDrag > 0) {

                        Step pp1_3 = new Step();
                        pp1_3.idStep = 7;
                        pp1_3.iPointDragging = 3;
                        pp1_3.porigenX = p.aBezierCurves.get(vjVars.indexToDrag - 1).getPointX2();
                        pp1_3.porigenY = p.aBezierCurves.get(vjVars.indexToDrag - 1).getPointY2();
                        pp1_3.indexPath = index;
                        pp1_3.indexPath2 = index1;
                        pp1_3.indexCurve = vjVars.indexToDrag - 1;
                        isuDragging.addStep(pp1_3);

                        Step pp1_4 = new Step();
                        pp1_4.idStep = 7;
                        pp1_4.iPointDragging = 2;
                        pp1_4.porigenX = p.aBezierCurves.get(vjVars.indexToDrag - 1).getCtrlPointX2();
                        pp1_4.porigenY = p.aBezierCurves.get(vjVars.indexToDrag - 1).getCtrlPointY2();
                        pp1_4.indexPath = index;
                        pp1_4.indexPath2 = index1;
                        pp1_4.indexCurve = vjVars.indexToDrag - 1;
                        isuDragging.addStep(pp1_4);
                    }

                    undoObj.insertIsu(isuDragging);

                    p.hasPointDragging = true;
                    p.iPointDragging = 0;
                    p.regionSelected = vjVars.indexToDrag;
                    vjVars.prevState = vjVars.state;
                    vjVars.state = 7;

                    changedStaticContent();
                    return;
                }
                else if (vjVars.iPointToDrag == 3) {

                    isuDragging = new StackUndoInsert();
                    Step pp1_4 = new Step();
                    pp1_4.idStep = 7;
                    pp1_4.iPointDragging = 3;
                    pp1_4.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getPointX2();
                    pp1_4.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getPointY2();
                    pp1_4.indexPath = index;
                    pp1_4.indexPath2 = index1;
                    pp1_4.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_4);

                    Step pp1_ = new Step();
                    pp1_.idStep = 7;
                    pp1_.iPointDragging = 2;
                    pp1_.porigenX = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointX2();
                    pp1_.porigenY = p.aBezierCurves.get(vjVars.indexToDrag).getCtrlPointY2();
                    pp1_.indexPath = index;
                    pp1_.indexPath2 = index1;
                    pp1_.indexCurve = vjVars.indexToDrag;
                    isuDragging.addStep(pp1_);

                    // The end point is shared with the next curve's start, which wraps to curve 0
                    // when the path is closed. The next curve's first control point is recorded
                    // along with it.
                    if (vjVars.indexToDrag == p.aBezierCurves.size() - 1 && p.aBezierCurves.get(0).pointX1 == p.aBezierCurves.get(vjVars.indexToDrag).getPointX2() && p.aBezierCurves.get(0).pointY1 == p.aBezierCurves.get(vjVars.indexToDrag).getPointY2()) {

                        Step pp1_1 = new Step();
                        pp1_1.idStep = 7;
                        pp1_1.iPointDragging = 0;
                        pp1_1.porigenX = p.aBezierCurves.get(0).pointX1;
                        pp1_1.porigenY = p.aBezierCurves.get(0).pointY1;
                        pp1_1.indexPath = index;
                        pp1_1.indexPath2 = index1;
                        pp1_1.indexCurve = 0;
                        isuDragging.addStep(pp1_1);

                        Step pp1_2 = new Step();
                        pp1_2.idStep = 7;
                        pp1_2.iPointDragging = 1;
                        pp1_2.porigenX = p.aBezierCurves.get(0).ctrlPointX1;
                        pp1_2.porigenY = p.aBezierCurves.get(0).ctrlPointY1;
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = 0;
                        isuDragging.addStep(pp1_2);
                    }
                    else if (vjVars.indexToDrag < p.aBezierCurves.size() - 1) {
                        Step pp1_1 = new Step();
                        pp1_1.idStep = 7;
                        pp1_1.iPointDragging = 0;
                        pp1_1.porigenX = p.aBezierCurves.get(vjVars.indexToDrag + 1).pointX1;
                        pp1_1.porigenY = p.aBezierCurves.get(vjVars.indexToDrag + 1).pointY1;
                        pp1_1.indexPath = index;
                        pp1_1.indexPath2 = index1;
                        pp1_1.indexCurve = vjVars.indexToDrag + 1;
                        isuDragging.addStep(pp1_1);

                        Step pp1_2 = new Step();
                        pp1_2.idStep = 7;
                        pp1_2.iPointDragging = 1;
                        pp1_2.porigenX = p.aBezierCurves.get(vjVars.indexToDrag + 1).ctrlPointX1;
                        pp1_2.porigenY = p.aBezierCurves.get(vjVars.indexToDrag + 1).ctrlPointY1;
                        pp1_2.indexPath = index;
                        pp1_2.indexPath2 = index1;
                        pp1_2.indexCurve = vjVars.indexToDrag + 1;
                        isuDragging.addStep(pp1_2);
                    }

                    undoObj.insertIsu(isuDragging);

                    p.hasPointDragging = true;
                    p.iPointDragging = 3;
                    p.regionSelected = vjVars.indexToDrag;
                    vjVars.prevState = vjVars.state;
                    vjVars.state = 7;

                    changedStaticContent();
                }
            }
        } catch (Exception ex) {
            // Any exception, including an index out of range, is logged under this tag and not
            // rethrown.
            Log.e("selectPointDrag", ex.getMessage());
        }
    }

    /**
     * Picks the curve whose region contains the cursor and has the smallest area, so the innermost
     * of overlapping regions wins. Region index k is used directly as a curve index, so p.region
     * must line up with p.aBezierCurves. Returns false and leaves p and the state unchanged when
     * no region contains the cursor.
     */
    protected boolean selectCurveInsertingPoint(PathData p) {

        ArrayList<Region> aRegSort = p.region;
        boolean result = true;
        int index = -1;
        // A region with an area at or above this starting bound is never picked.
        float finalArea = 100000000;

        // pick the smallest region under the cursor
        for (int k = 0; k < p.region.size(); k++) {
            // The cursor position is truncated to int for the region test.
            if (aRegSort.get(k).contains((int) vjVars.cursorX, (int) vjVars.cursorY)) {
                float calculatedArea = dibujarObj.getAreaRegion(aRegSort.get(k));
                if (calculatedArea < finalArea) {
                    finalArea = calculatedArea;
                    index = k;
                }
            }
        }
        if (index != -1) {
            // The marker is drawn at the start point of the chosen curve.
            dibujarObj.drawPoint(c, p.aBezierCurves.get(index).getPointX1(), p.aBezierCurves.get(index).getPointY1(), paintPuntoCierre,0, this);
            p.isPointInserting = true;
            p.regionSelected = index;
            vjVars.prevState = vjVars.state;
            vjVars.state = 31;
        }
        else
            result = false;

        return result;
    }

}
