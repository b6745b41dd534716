package pop.bezier.fountainpen;
import android.view.GestureDetector;

import androidx.appcompat.widget.AppCompatImageView;
import java.util.ArrayList;

// State-change helpers for the drawing view, the path rotate, emboss and smooth operations,
// and the spline point setup.
// Members declared elsewhere in this class and used here:
//   private void cutBezierCurvesFromPath(int i)
//   public void resetpaths(boolean z, boolean z1, boolean z2)
//   public void setPathDataFromSplineFxSmooth(int i)
//   public Point getMaxRightDownPointFromMult()
//   public Point getLowerLeftUpPointFromMult()
//   public void changeStateProc(int i)
public class VistaJuego extends AppCompatImageView  
        implements GestureDetector.OnGestureListener {
    
    public VjVars vjVars = new VjVars();
    UtilPaths utilPaths = null;
    Undo undoObj;
    Dibujar dibujarObj;
    
    public void changetoselectstate()
    { 
        // The four select, draw and insert state changes below share one rule. If a path is being
        // drawn, or otherwise the top path, its end point is recorded before the paths are reset
        // and state is set.
        changeStateProc(4);
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_X=vjVars.CTE_DESPLAZAMIENTO;
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y=vjVars.CTE_DESPLAZAMIENTO;
        //Si existía un path en creación, entonces hay que introducir el punto final.
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j){
            int pathDataIndex = vjVars.aPathsDataIndex.get(j-1);
            if(vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState!=0 && vjVars.prevState<4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath=pFin;
            }
        }

        resetpaths(true,true,true);
        vjVars.state=4;

    }
    public void changetoselectmultstate()
    { 
        // resetpaths gets false as its first argument here, while the single and rect select
        // states pass true.
        changeStateProc(21);
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_X=vjVars.CTE_DESPLAZAMIENTO;
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y=vjVars.CTE_DESPLAZAMIENTO;
        //Si existía un path en creación, entonces hay que introducir el punto final.
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j){
            int pathDataIndex = vjVars.aPathsDataIndex.get(j-1);
            if(vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState!=0 && vjVars.prevState<4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath=pFin;
            }
        }

        resetpaths(false,true,true);
        vjVars.state=21;

    }
    public void changetoselectrectstate()
    { 
        changeStateProc(22);
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_X=vjVars.CTE_DESPLAZAMIENTO;
        vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y=vjVars.CTE_DESPLAZAMIENTO;
        //Si existía un path en creación, entonces hay que introducir el punto final.
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j){
            int pathDataIndex = vjVars.aPathsDataIndex.get(j-1);
            if(vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState!=0 && vjVars.prevState<4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath=pFin;
            }
        }

        resetpaths(true,true,true);
        vjVars.state=22;
    }

    public void changeToDrawSplineState(){
            changeStateProc(18);
            // Spline drawing sets the cursor offset to zero, while the select states use
            // CTE_DESPLAZAMIENTO.
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_X=0;
            vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y=0;
        //Si existía un path en creación, entonces hay que introducir el punto final.
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j){
            int pathDataIndex = vjVars.aPathsDataIndex.get(j-1);
            if(vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState!=0 && vjVars.prevState<4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath=pFin;
            }
        }

        resetpaths(true, true, true);
        vjVars.state=18;
    }

    public void changetoInsertPointState()
    {
        // Cursor offsets are left as they were.
        changeStateProc(29);

        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j){ 
            int pathDataIndex = vjVars.aPathsDataIndex.get(j-1);
            if(vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState!=0 && vjVars.prevState<4) {
                Point pFin = new Point();
                pFin.setX(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointX2());
                pFin.setY(vjVars.aPathsData.get(pathDataIndex).aBezierCurves.get(vjVars.aPathsData.get(pathDataIndex).contCurves-1).getPointY2());
                vjVars.aPathsData.get(pathDataIndex).pFinPath=pFin;
            }
        }

        resetpaths(true,true,true);
        vjVars.state=29; 
    }
    
    public boolean changetorotatestate()
    {
        changeStateProc(13);
        // Unlike the select states, paths are reset here before the end point is recorded.
        resetpaths(false,true,true);
        // j-1 is the path being drawn if there is one, otherwise the top path. The size check
        // keeps get(j-1) in range.
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j) {
            int pathDataIndex = vjVars.aPathsDataIndex.get(j - 1);
            // The last curve's end point is stored only when the path has curves, so contCurves-1
            // is a valid index, and only when prevState is between 1 and 3.
            if (vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState != 0 && vjVars.prevState < 4) {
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

        // Walks layers from top to bottom. k is the layer position and is mapped to storage
        // through aPathsDataIndex.
        for(int k=vjVars.iContPaths-1; k>=0; k--) {
            isThereElement = false;
            if (vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).isSelected) {
                //Carga en la pila UNDO
                vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).isRotating=true;
                isThereElement = true;
                Step step = new Step();
                step.idStep = 13;
                step.indexPath = k;
                // Holds the path as it was before rotating, so undo can restore it.
                step.pathData = new PathData(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)));
                isu.addStep(step);

                // The start and end markers are cleared only for paths that have curves.
                if(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).contCurves>0){
                    vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).pInicioPath=null;
                    vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(k)).pFinPath=null;
                }
            }
            // Counts the selected paths.
            if(isThereElement){
                iSelected++;
            }

        }
        // Undo is pushed and the pivot is computed only when something is selected. Otherwise the
        // pivot keeps its previous value.
        if(iSelected>0) {
            undoObj.insertIsu(isu);

            //Hay que calcular el centro entre el cuadrado minimo que incluya el conjunto de los paths seleccionados múltiples.
            Point lul = getLowerLeftUpPointFromMult();// Lower left Up point multiple selu
            Point mrd = getMaxRightDownPointFromMult(); //Max Right Down point multiple selu
            // The pivot is the centre of the box around all selected paths.
            Point middlePoint = utilPaths.getMiddlePoint(lul,mrd);

            vjVars.rotatingPivotX = middlePoint.x ; 
            vjVars.rotatingPivotY= middlePoint.y ;  
        }

        vjVars.rotatingFromX=vjVars.cursorX ;
        vjVars.rotatingFromY=vjVars.cursorY ;
        // prevState is saved before state changes, so it holds the state this method was entered
        // from.
        vjVars.prevState=vjVars.state;
        vjVars.state=13;
        // Returns false when no path is selected, although the state is still set to 13.
        return iSelected!=0;
    }


    public boolean emboss(){
        resetpaths(false,true,true);
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j) {
            int pathDataIndex = vjVars.aPathsDataIndex.get(j - 1);
            if (vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState != 0 && vjVars.prevState < 4) {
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
                // Unlike rotate, this undo step keeps only the layer position k, not a copy of the
                // path. The state is not changed.
                isThereElement = true;
                Step step = new Step();
                step.idStep = 38;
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

    public boolean smooth(){

        resetpaths(false,true,true);
        int j = (vjVars.indexPathBeingDrawn != -1 ? vjVars.indexPathBeingDrawn+1 : vjVars.iContPaths);
        if(j>0 && vjVars.aPathsDataIndex.size()>=j) {
            int pathDataIndex = vjVars.aPathsDataIndex.get(j - 1);
            if (vjVars.aPathsData.get(pathDataIndex).contCurves > 0 && vjVars.prevState != 0 && vjVars.prevState < 4) {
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
                if(bExists){
                    return false;
                }
                bExists=true;
                iSel = k;
                // When the method reaches its end, isThereElement is always true.
                isThereElement = true;
            }
        }

        // No selected path means nothing to smooth.
        if(iSel == -1) return false;

        StackUndoInsert isu = new StackUndoInsert();
        Step step = new Step();
        step.idStep = 44;
        step.indexPath = iSel;
        // The copy is taken before cutBezierCurvesFromPath changes the path.
        step.pathData = new PathData(vjVars.aPathsData.get(vjVars.aPathsDataIndex.get(iSel)));
        isu.addStep(step);

        undoObj.insertIsu(isu);

        //Smooth
        cutBezierCurvesFromPath(iSel);
        // Reloads the spline arrays from the selected path's curves, replacing their previous
        // contents.
        getAPointsSplineFromPath(iSel);

       //Continuando con la función Smooth
    
    dibujarObj.makeControlPoints(this);	
    dibujarObj.makeAnchorPoints(this);
    dibujarObj.makeRealControlPoints(this);

    // Runs exactly once.
    for(int i=0; i<1; i++){
        dibujarObj.makeRealAnchorPoints(this);
        dibujarObj.makeAverageCtrlPoints(this);
    }
    dibujarObj.makeRealControlPoints(this);	//Despues de makerealanchorpoints, los controles se desplazan

    if(vjVars.aPointsSpline.size()>1){

    	int p1 = 0, p2 = 0, n = 0;

		// Each pass pairs the curve from anchor p1 to p1+1 with the curve from p1+1 to p1+2; p2 =
		// 2*p1 selects that curve's control pair. p1 ends at p1+1, so the pairs overlap. With 6
		// anchors, p1 takes 0, 1 and 2, and the last pair reaches anchor 4. The bound is reread
		// each pass, so it follows any array the calls below replace.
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

                // A null result leaves the spline untouched for this pair.
                BezierCurve aBezier = dibujarObj.simplifyBeziers(bezierCurves1, bezierCurves2, this);


                if (aBezier != null) {
                    dibujarObj.constructNewSplineVars(aBezier, this);
                }
			p1 = n;
		}
        
    }

    // This repeats the merge pass above on whatever spline it left behind.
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
    
    
    // This is the third identical merge pass.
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

    // Writes the merged spline back into the path at layer position iSel.
    setPathDataFromSplineFxSmooth(iSel);
    return isThereElement;
   }

    /**
     * Returns the same curve traced backwards: the end points swap, and so do the two control
     * points, so the shape is unchanged.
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
     * A path of n curves gives n+1 anchors and 2n control points. For 3 curves that is 4 anchors,
     * 6 controls and 4 spline points. With no curves, anchorPoints has one null entry, ctrPoints
     * is empty and aPointsSpline is empty.
     */
    private void getAPointsSplineFromPath(int iSel) {
        int j = vjVars.aPathsDataIndex.get(iSel);
        int size = vjVars.aPathsData.get(j).aBezierCurves.size();
        vjVars.aPointsSpline = new ArrayList<Point>();
        vjVars.anchorPoints = new Point[size + 1];
        vjVars.ctrPoints = new Point[2 * size];

        for (int i = 0; i < size; i++) {
            BezierCurve b = vjVars.aPathsData.get(j).aBezierCurves.get(i);
            // Each join is taken from the start of the next curve, so a curve's end point is read
            // only for the last curve.
            vjVars.anchorPoints[i] = new Point(b.getPointX1(), b.getPointY1());
            // A separate Point object is created, so the spline list and the anchor array do not
            // share instances.
            Point p = new Point(b.getPointX1(), b.getPointY1());
            vjVars.aPointsSpline.add(p);

            if (i == size - 1) {
                vjVars.anchorPoints[i + 1] = new Point(b.getPointX2(), b.getPointY2());
                Point p2 = new Point(b.getPointX2(), b.getPointY2());
                vjVars.aPointsSpline.add(p2);
            }

            // The controls of curve i sit at 2i and 2i+1, matching p2 = 2*p1 in smooth.
            vjVars.ctrPoints[i * 2] = new Point(b.getCtrlPointX1(), b.getCtrlPointY1());
            vjVars.ctrPoints[i * 2 + 1] = new Point(b.getCtrlPointX2(), b.getCtrlPointY2());
        }
    }
}
