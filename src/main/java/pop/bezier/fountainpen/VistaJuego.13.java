package pop.bezier.fountainpen;

import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;
import pop.bezier.fountainpen.utils.MyPath;

public class VistaJuego extends androidx.appcompat.widget.AppCompatImageView
        implements GestureDetector.OnGestureListener {


    public VjVars vjVars = new VjVars();


    private ScaleGestureDetector scaleDetector;

    int screenwidth = 0;
    int screenheight = 0;

    public  GameActivity gameActParent = null;
    Paint paint = new Paint();
    ArrayList<MyPath> aPaths = new ArrayList<>();
    Matrix drawMatrix = new Matrix();

    UtilPaths utilPaths = null;

    public void translateSelection(float dx, float dy, boolean do_copy) {
        utilPaths.translateSelection(dx, dy, do_copy);
    }


    private class MoveListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The scroll distance is the last position minus the current one, so it is negated to
            // make the drawing follow the finger.
            drawMatrix.postTranslate(-distanceX, -distanceY);
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Seeds the last focus so the first onScale sees almost no focus shift, rather than a
            // jump from a focus left over from an earlier gesture.
            vjVars.lastFocusX = detector.getFocusX();
            vjVars.lastFocusY = detector.getFocusY();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each step's matrix is applied on top of drawMatrix, so steps accumulate. It moves
            // the focus to the origin, scales there, then moves back plus however far the focus
            // has travelled. With a factor of 1 and the focus going from (100,100) to (110,105),
            // the result is a pure pan of (10,5), so two fingers both zoom and drag.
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
            // The focus shift must be measured from the previous step, not from the gesture start,
            // or the pan would be applied again on every step.
            vjVars.lastFocusX = vjVars.focusX;
            vjVars.lastFocusY = vjVars.focusY;

            // This is the running product of per-step factors: steps of 1.1 and then 1.2 give
            // 1.32.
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
            super.onScaleEnd(detector);
            // Clears bPostDone at the end of every pinch, before the zoom is applied to the
            // relative pointer.
            vjVars.bPostDone = false;
            actuacionZoomMouseRel();
            invalidateCall();
        }
    }


    //coge el spline que está dibujado en anchorPoints[] y lo convierte en un path para el array aPaths
    public void
    setPathDataFromSplineFxSmooth( int indexPath ){

        // With fewer than two anchors there is no segment to build, so only modulo and state
        // change. prevState is not updated on this branch.
        if ( vjVars.anchorPoints.length == 0 || vjVars.anchorPoints.length == 1 ) {
            vjVars.modulo = 3;
            vjVars.state = 21;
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

            // The path is rebuilt from scratch, so old segments must be cleared first, along with
            // the curve list and counters above.
            aPaths.get(index).reset();
            aPaths.get(index).moveTo(vjVars.anchorPoints[0].x,
                    vjVars.anchorPoints[0].y);
            int contCtrlPoint=0;
            // Each segment i uses anchors i-1 and i and two control points, so ctrPoints needs at
            // least 2*(n-1) entries. For example, 4 anchors make 3 cubics using control points 0
            // to 5.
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
                // A straight segment encloses no area, so the region built from its cubic would be
                // empty. A separate outline path built from the curve is used for its region
                // instead.
                if (gameActParent.isStraightLine( aBC.getPointX1(), aBC.getPointY1(),
                        aBC.getCtrlPointX1(), aBC.getCtrlPointY1(),
                        aBC.getCtrlPointX2(), aBC.getCtrlPointY2(),
                        aBC.getPointX2(), aBC.getPointY2() ) ) {

                    path = gameActParent.buildPathRegionStraightLine( aBC );
                }
                Region region = new Region();
                RectF boundsf = new RectF();
                path.computeBounds( boundsf, true );
                // The clip is the segment's bounding box with its float edges cast to int.
                region.setPath( path, new Region(
                        (int) boundsf.left,
                        (int) boundsf.top,
                        (int) boundsf.right,
                        (int) boundsf.bottom ) );

                // The insertion index is the current region count. It starts at 0 after the reset
                // above, so regions are appended in segment order.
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

            // Merges each segment's region into regionPath, so the whole path's region covers
            // every segment.
            for ( int i = 0; i < vjVars.aPathsData.get( index ).contCurves; i ++ ){
                vjVars.aPathsData.get( index ).regionPath.op( vjVars.aPathsData.get( index ).region.get( i ),
                        Region.Op.UNION );
            }
            // The start and end points are stored only when at least one curve exists, because
            // reading curve 0 or the last curve needs a non-empty list.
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
            // -1 means no group is being edited. Otherwise the new path joins the group being
            // edited.
            if ( vjVars.indexGroupEditing != -1 ){
                movePathToGroup( indexPath , vjVars.indexGroupEditing, null);
            }

            // The previous state is kept before switching to 21.
            vjVars.prevState = vjVars.state;
            vjVars.state = 21;

        }
    }//setPathDataFromSplineFxSmooth

    //esquina inferior derecha de los paths seleccionados
    public Point getMaxRightDownPointFromMult(){
        // These are sentinels. If nothing is selected, (-10000,-10000) is returned, and
        // coordinates below -10000 would never be picked.
        float maxX = -10000f;
        float maxY = -10000f;
        // Only the first iContPaths entries of aPathsDataIndex are visited. Each entry maps to a
        // position in aPathsData.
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
        // These are mirror sentinels. If nothing is selected, (10000,10000) is returned.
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
     * Saves the current state as prevState, then sets the cursor offset for the given state.
     */
    public void changeStateProc( int valState ){
        vjVars.prevState = vjVars.state;
        setDesPointer( valState );

    }

    public void setDesPointer( int valState ){
        // In states 18, 19 and 33 the pointer is drawn with no offset. All other states use
        // CTE_DESPLAZAMIENTO on both axes.
        if ( valState == 18 || valState == 19 || valState == 33 ){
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
        // Returning true claims the gesture, so the later events of it are reported.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }


    public void checkPanelsGroup(){
        // In states 32, 24, 25 and 26 no panel visibility is changed at all.
        if ( vjVars.state != 32 &&
        vjVars.state != 24 && vjVars.state != 25 && vjVars.state != 26 ) {

            int nPathsSel = utilPaths.getNumberPathsSelected();
            boolean bOnlyGroupSelected = utilPaths.isGroupSelected();
            // The group panel needs more than one selected path and a selection that isn't already
            // a group.
            if (nPathsSel > 1 && bOnlyGroupSelected == false) {
                gameActParent.showPanelGroup();
            } else {
                gameActParent.hidePanelGroup();
            }

            bOnlyGroupSelected = utilPaths.isOnlyGroupSelected();
            // Group editing is only offered while no group is being edited.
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

            if ( vjVars.state == 5 || vjVars.state == 7 ) {
                gameActParent.showPanelCtrlPoints();
            }else{
                gameActParent.hidePanelCtrlPoints();
            }


            if ( vjVars.state == 29 || vjVars.state == 30 || vjVars.state == 31 ) {
                gameActParent.showPanelSplitPath();
            } else {
                gameActParent.hidePanelSplitPath();
            }

            if ( vjVars.state == 18 ) {
                gameActParent.gaVars.bVisiblePanelHighPrecision = true;
            } else {
                gameActParent.gaVars.bVisiblePanelHighPrecision = false;
            }

            int orientation = gameActParent.getResources().getConfiguration().orientation;

            float anchoPant;
            int altoPant;
            // screenwidth and screenheight are read in portrait terms, so they are swapped in
            // landscape to get the visible width and height.
            if ( orientation == Configuration.ORIENTATION_PORTRAIT ) {
                anchoPant = screenwidth;
                altoPant = screenheight;
            } else {
                anchoPant = screenheight;
                altoPant = screenwidth;

            }
            // In relative mouse mode, a pointer that has left the visible area shows the panel
            // that recentres it.
            if ( vjVars.bMouseRel && ( vjVars.cursorXpuntero < 0 || vjVars.cursorYpuntero < 0 || vjVars.cursorYpuntero > altoPant || vjVars.cursorXpuntero > anchoPant ) ) {
                gameActParent.gaVars.bVisiblePanelCenterPointer = true;
            } else {
                gameActParent.gaVars.bVisiblePanelCenterPointer = false;
            }


            gameActParent.checkPanelDynamicOptions();
        }
    }//checkPanelsGroup

    public void checkPanelDerecho(){

        if ( utilPaths.getNumberPathsSelected() > 0 ||
                gameActParent.gaVars.bPaste || gameActParent.gaVars.bAyuda ) {
            // Even when there is something to act on, locked panels keep this panel hidden.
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

    private void checkPanelBreak(){

        // The break panel is shown in state 3, or whenever help is on.
        if ( vjVars.state == 3 || gameActParent.gaVars.bAyuda ){
            gameActParent.showPanelBreak();
        }
        else{
            gameActParent.hidePanelBreak();
        }

    }

}//VistaJuego
