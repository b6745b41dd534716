/*
 * Reverts recorded editing actions on the drawing view vj. Each action is a StackUndoInsert
 * holding Step records. insertIsu stores it in vj.vjVars.aStackUndo at the position given by the
 * counter iInsertsStackUndo and advances that counter, while extractIsu moves the counter back and
 * returns the entry there without removing it from the list. undo takes one entry and walks its
 * steps from last to first, dispatching on each step's idStep to restore saved coordinates, path
 * snapshots, layers, colors or grouping, and then rebuilds the affected drawable paths. Steps
 * carrying bHaySeleccion make undo call itself, so the next entry down is reverted in the same
 * call.
 */
package pop.bezier.fountainpen;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.Collections;

import pop.bezier.fountainpen.utils.MyPath;

/**
 * Keeps no stack of its own: all undo state lives in vj.vjVars, so this object only needs the view
 * reference given to the constructor.
 */
public class Undo {

	
	/**
	 * View whose vjVars, path lists, paints and utilPaths helper every method here reads and
	 * writes.
	 */
	VistaJuego vj;
	
	public Undo(VistaJuego vj){
		this.vj= vj;
	}
	
	
	/**
	 * ArrayList.add with an index shifts any entries at or after iInsertsStackUndo one place up
	 * instead of overwriting them, so entries taken earlier by extractIsu stay further along the
	 * list.
	 */
	protected void insertIsu(StackUndoInsert isu){    //ISU = InsertStackUndo
		
		vj.vjVars.aStackUndo.add(vj.vjVars.iInsertsStackUndo,isu);


		
		// The counter is the number of entries undo can still reach; it is advanced after the
		// insert so it points just past the new entry.
		vj.vjVars.iInsertsStackUndo++;
		
		
		
		String desStep;
		// Logs each step with its canvas indices and curve index; only the first numberSteps
		// entries of aSteps are visited.
		for (int i=0;i<isu.numberSteps;i++){
			Step el= isu.aSteps.get(i);
			desStep= el.getDesStep(el.idStep);
			vj.atlLog.log(desStep+"     "+el.indexPath+"  "+el.indexPath2+" "+el.indexCurve);
		}
	}
	
	/**
	 * Reverses aSteps in place; because undo replays steps from last to first, a reversed list is
	 * replayed in the order the steps were recorded.
	 */
	public void invertOrderSteps(StackUndoInsert isu){
		Collections.reverse(isu.aSteps);
		
	} 

	/**
	 * Returns null when the counter is 0, meaning nothing is left to undo. Otherwise the counter
	 * is decremented first and the entry at the new value is returned: with counter 3, the entry
	 * at position 2 comes back and the counter becomes 2. The entry stays in the list.
	 */
	protected StackUndoInsert extractIsu(){
		int pos;

		if (vj.vjVars.iInsertsStackUndo>0){
			vj.vjVars.iInsertsStackUndo--;
			pos = vj.vjVars.iInsertsStackUndo;
			return vj.vjVars.aStackUndo.get(pos);
		}
		else{
			return null;
		}
	}
	

	
	/**
	 * Reverts the most recent reachable entry. In the three insert-point states nothing is taken
	 * from the stack; the else branch only switches to STATE_SELECT_MULT, so a second call then
	 * undoes normally.
	 */
	protected void undo(){
		
			

		if (vj.vjVars.state!=VistaJuego.STATE_INSERT_POINT_SELECTPATH && vj.vjVars.state!=VistaJuego.STATE_INSERT_POINT_SELECTCURVE && vj.vjVars.state!=VistaJuego.STATE_INSERT_POINT_INSERT){
	
			int indexPathBeingDrawn= vj.vjVars.indexPathBeingDrawn;//resetpaths() lo cambia, hay que guardarlo
			vj.resetpaths(true,true,false);
	
			
			vj.vjVars.indexPathBeingDrawn= indexPathBeingDrawn;
		

		

		int pos;
		StackUndoInsert isu= extractIsu();
		
		
		// Empty stack: the paths were already reset above, but nothing else changes.
		if (isu==null) return;
		
		String desStep;
		
		// Steps run from the last recorded to the first, so a multi-step action is taken back in
		// reverse order.
		for (int i=isu.numberSteps-1;i>=0;i--){
			Step el= isu.aSteps.get(i);
			desStep= el.getDesStep(el.idStep);
			vj.atlLog.log("undo: "+desStep+"     "+el.indexPath+"  "+el.indexPath2+" "+el.indexCurve);

			
			/*
			índice de aPaths --> índice de path en canvas
			
			aPathsDataIndex --> índice de path en canvas - índice de aPaths
							 el índice de path en canvas es la clave del array
			*/
			
			int  indexPath=0;
			// indexPath and indexPath2 become positions in aPathsData and aPaths, translated from
			// the step's canvas indices through aPathsDataIndex; calls to insertPath and
			// removePath below pass the raw el fields instead.
			int  indexPath2;
			 
			try{//por si el indexPath es -1 y hubiera error de acceso a mascara me previene de ello
				 if (el.indexPath !=-1){
					 indexPath= vj.vjVars.aPathsDataIndex.get(el.indexPath);
				 }
				 else{
					 indexPath=0;
				 }
				 if (el.indexPath2 !=-1){
					 indexPath2= vj.vjVars.aPathsDataIndex.get(el.indexPath2);
				 }
				 else{
					 indexPath2=0;
				 }
			}catch (Exception e) {
				// If a lookup throws, only indexPath2 is reset to 0; indexPath stays 0 from its
				// initializer, or keeps its translated value if its own lookup succeeded.
				indexPath2=0;
			}
			
			Path aPath;
			Path auxPath;
			int k;
			MyPath curvePath;
			 
			switch (el.idStep){
		
				case Step.STATE_INIT:
					
					// indexPathBeingDrawn gets the raw canvas index, not the translated position;
					// the start point is restored and the cursor is put on it.
					vj.vjVars.indexPathBeingDrawn= el.indexPath;						
					vj.vjVars.porigenX=el.porigenX;
					vj.vjVars.porigenY=el.porigenY;
					vj.vjVars.cursorX= vj.vjVars.porigenX;
					vj.vjVars.cursorY= vj.vjVars.porigenY;
					vj.vjVars.bNoSavedFirstBezier= false;
					vj.vjVars.state=VistaJuego.STATE_INIT;					
				break;

				case Step.STATE_SET1STCTRL:
					
					vj.vjVars.indexPathBeingDrawn= el.indexPath;						
					vj.vjVars.porigenX=el.porigenX;
					vj.vjVars.porigenY=el.porigenY;	
	        	
					vj.vjVars.pCtrl1X=el.pCtrl1X;
					vj.vjVars.pCtrl1Y=el.pCtrl1Y;
					
					// The cursor is placed on the restored first control point.
					vj.vjVars.cursorX= vj.vjVars.pCtrl1X; 
					vj.vjVars.cursorY= vj.vjVars.pCtrl1Y; 
		    		
					vj.vjVars.state=VistaJuego.STATE_SET1STCTRL;					
					
					
				break;
				
				case Step.STATE_SETFINPATH:
					
					vj.vjVars.indexPathBeingDrawn= el.indexPath;						
					vj.vjVars.porigenX=el.porigenX;
					vj.vjVars.porigenY=el.porigenY;
	        	
					vj.vjVars.pCtrl1X=el.pCtrl1X;
					vj.vjVars.pCtrl1Y=el.pCtrl1Y;
					
					vj.vjVars.pFinX=el.pFinX;
					vj.vjVars.pFinY=el.pFinY;
					
					// The pending first control of the next curve is set to this curve's first
					// control point.
					vj.vjVars.pFutureCtrl1X= vj.vjVars.pCtrl1X;
					vj.vjVars.pFutureCtrl1Y= vj.vjVars.pCtrl1Y;
					
					
					vj.vjVars.cursorX= vj.vjVars.pFinX; 
					vj.vjVars.cursorY= vj.vjVars.pFinY; 
		    	
					vj.vjVars.state=VistaJuego.STATE_SETFINPATH;		
					
					int indexPathBeingDrawn2;
					
					// Picks the canvas index whose colors to reload: the path being drawn, or the
					// last path on the canvas (iContPaths - 1) when none is. With no paths this
					// gives -1, and the block below is skipped.
					if (vj.vjVars.indexPathBeingDrawn!=-1){
			    		indexPathBeingDrawn2=vj.vjVars.indexPathBeingDrawn;
			    	}
			    	else{
			    		indexPathBeingDrawn2=vj.vjVars.iContPaths-1;
			    	}
			    	
			    	// Colors are only restored when a path exists and bNoSavedFirstBezier is
			    	// false; fill, stroke and width are pushed both to gameActParent and to the
			    	// view's paintFill and paint.
			    	if (indexPathBeingDrawn2>=0 && vj.vjVars.bNoSavedFirstBezier==false){	
			    		
			    	
			    		pos= vj.vjVars.aPathsDataIndex.get(indexPathBeingDrawn2);
		    		    vj.gameActParent.colorChanged(vj.vjVars.aPathsData.get(pos).getColorFill()); 
		    			vj.paintFill.setColor(vj.vjVars.aPathsData.get(pos).getColorFill());
		    	    	vj.gameActParent.colorChangedStroke(vj.vjVars.aPathsData.get(pos).getColorStroke(),vj.vjVars.aPathsData.get(pos).getStrokewidth());
		    			vj.paint.setColor(vj.vjVars.aPathsData.get(pos).getColorStroke());
		    			vj.paint.setStrokeWidth(vj.vjVars.aPathsData.get(pos).getStrokewidth());
	    			}				
					
				break;

				case Step.STATE_SET2ANTY1CTRL:
					
					vj.vjVars.indexPathBeingDrawn= el.indexPath;						
					vj.vjVars.porigenX=el.porigenX;
					vj.vjVars.porigenY=el.porigenY;
					vj.vjVars.pCtrl1X=el.pCtrl1X;
					vj.vjVars.pCtrl1Y=el.pCtrl1Y;
					vj.vjVars.pCtrl2X=el.pCtrl2X;
					vj.vjVars.pCtrl2Y=el.pCtrl2Y;		
					
					vj.vjVars.pFinX=el.pFinX;
					vj.vjVars.pFinY=el.pFinY;
					
					// The cursor is the second control point mirrored through the end point,
					// 2*pFin - pCtrl2. With pFin (100,50) and pCtrl2 (80,40) it lands at (120,60),
					// and that point is also kept as pFutureCtrl1.
					vj.vjVars.cursorX= vj.vjVars.pFinX-vj.vjVars.pCtrl2X+vj.vjVars.pFinX;
					vj.vjVars.cursorY= vj.vjVars.pFinY-vj.vjVars.pCtrl2Y+vj.vjVars.pFinY;
					vj.vjVars.pFutureCtrl1X= vj.vjVars.cursorX;
					vj.vjVars.pFutureCtrl1Y= vj.vjVars.cursorY;
					
					// Same color reload as in STATE_SETFINPATH.
					if (vj.vjVars.indexPathBeingDrawn!=-1){
			    		indexPathBeingDrawn2=vj.vjVars.indexPathBeingDrawn;
			    	}
			    	else{
			    		indexPathBeingDrawn2=vj.vjVars.iContPaths-1;
			    	}
					if (indexPathBeingDrawn2>=0 && vj.vjVars.bNoSavedFirstBezier==false){	
						
						
						 pos= vj.vjVars.aPathsDataIndex.get(indexPathBeingDrawn2);
		    		    vj.gameActParent.colorChanged(vj.vjVars.aPathsData.get(pos).getColorFill()); 
		    			vj.paintFill.setColor(vj.vjVars.aPathsData.get(pos).getColorFill());
		    	    	vj.gameActParent.colorChangedStroke(vj.vjVars.aPathsData.get(pos).getColorStroke(),vj.vjVars.aPathsData.get(pos).getStrokewidth());
		    			vj.paint.setColor(vj.vjVars.aPathsData.get(pos).getColorStroke());
		    			vj.paint.setStrokeWidth(vj.vjVars.aPathsData.get(pos).getStrokewidth());
					}
					vj.vjVars.state=VistaJuego.STATE_SET2ANTY1CTRL;					
					
					
				break;
				
				//MOVE**********************************************
				case Step.STATE_DRAGGING:
					
					// For this step indexPath2 is used as-is as a position in aPathsSubstract, not
					// as a canvas index. The drag is undone on that subtracted shape; doUndoDragging
					// stores the shape's own outline as the owner's drawable, so the owner is rebuilt
					// with its holes cut out (as case 9) and the shape's regions from its own outline.
					if (el.indexPath2!=-1){
						vj.utilPaths.doUndoDragging(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(el.indexPath2),el);
						aPath = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath));
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							aPath.op(vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k)), Path.Op.DIFFERENCE);
						}
						vj.aPaths.set(indexPath, (MyPath) aPath);
						vj.utilPaths.calculateAllRegions(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(el.indexPath2), vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(el.indexPath2)));
					}
					else{
						vj.utilPaths.doUndoDragging(vj.vjVars.aPathsData.get(indexPath),el);
					}

					
					// Undoing a drag leaves the view in curve selection and forces a redraw.
					vj.vjVars.state=VistaJuego.STATE_SELECT_CURVE;

					vj.invalidate();
					break;

					
				case Step.STATE_MOVING:
					// The path's data is replaced by a new PathData built from the step's
					// snapshot, so the snapshot object itself is not placed in aPathsData.
					vj.vjVars.aPathsData.set(indexPath, new PathData(el.pathData));
					
					// The drawable is rebuilt from the Bezier data, and each subtracted shape is
					// cut out with Path.op DIFFERENCE, which changes aPath in place; a null
					// aPathsSubstract means no holes. The same rebuild follows every snapshot
					// restore below.
					aPath = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath));
					
					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}
					
					// The cast only narrows the Path-typed local so it can be stored in aPaths.
					vj.aPaths.set(indexPath, (MyPath) aPath);
					
					vj.vjVars.aPathsData.get(indexPath).isMoving=false;
					vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;
				
    			    // When bHaySeleccion is set, the recursive call also takes back the next entry
    			    // down the stack, so one undo reverts both. The state is already
    			    // STATE_SELECT_MULT, so the recursion passes the insert-point guard and resets
    			    // the paths again.
    			    if (el.bHaySeleccion){	    				    	
    					undo();
    				}

					break;	
				
				case Step.STATE_END_ELLIPSE:
					// Undoing a finished ellipse deletes the whole path at its raw canvas index
					// and leaves nothing being drawn.
					vj.removePath(el.indexPath);
					vj.vjVars.indexPathBeingDrawn=-1;
					break;
					
				//ROTATE**********************************************
				case Step.STATE_DRAG_ROTATE:
					// Same snapshot restore as STATE_MOVING, clearing isRotating and without the
					// recursive step.
					vj.vjVars.aPathsData.set(indexPath, new PathData(el.pathData));
					
					aPath = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath));
					
					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}
					
					vj.aPaths.set(indexPath, (MyPath) aPath);
					vj.vjVars.aPathsData.get(indexPath).isRotating=false;
					vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;

				break;	

				case Step.STATE_END_RECTANGLE:
					// A finished rectangle is undone by deleting its path.
					vj.removePath(el.indexPath);
					vj.vjVars.indexPathBeingDrawn=-1;
					break;
				
				//SCALE**********************************************
				case Step.STATE_SCALING:
					// Same snapshot restore as STATE_MOVING, clearing isScalating.
					vj.vjVars.aPathsData.set(indexPath, new PathData(el.pathData));
					
					aPath = vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath));
					
					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}
					
					vj.aPaths.set(indexPath, (MyPath) aPath);
					vj.vjVars.aPathsData.get(indexPath).isScalating=false;
					vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;
				break;		

				case Step.STATE_SPLINE_DRAWN:
					// A drawn spline is undone by deleting its path.
					vj.removePath(el.indexPath);
					vj.vjVars.indexPathBeingDrawn=-1;
					break;

				case Step.ID_STEP_SAVEBEZIER:
					
					// Takes back one saved curve. If it was the only curve, the path is removed
					// and the break exits the switch before removeLastRegion runs, so a removed
					// path's regions are never touched.
					vj.vjVars.aPathsData.get(indexPath).removeLastBezierCurve();
					
					if (vj.vjVars.aPathsData.get(indexPath).aBezierCurves.size()==0){
						//era la única curva: se elimina el path entero
						vj.removePath(el.indexPath);
						// Setting this flag makes later color reloads in STATE_SETFINPATH and
						// STATE_SET2ANTY1CTRL skip.
						vj.vjVars.bNoSavedFirstBezier=true;
						vj.vjVars.indexPathBeingDrawn=-1;
						break;
					}
					
					vj.vjVars.aPathsData.get(indexPath).removeLastRegion();
					
					aPath= vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath));
					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}
					
					vj.aPaths.set(indexPath, (MyPath) aPath);
					
					// The hit region, extremes and bounds are recomputed from the rebuilt
					// drawable, so they follow the shorter path; computeBounds with true asks for
					// exact bounds.
					vj.vjVars.aPathsData.get(indexPath).regionPath = vj.utilPaths.constructRegionFromPath(vj.aPaths.get(indexPath),el.indexPath);
					vj.utilPaths.getTopLeftRightBottomPath(vj.vjVars.aPathsData.get(indexPath));
					
					vj.aPaths.get(indexPath).computeBounds(vj.vjVars.aPathsData.get(indexPath).rectBounds,true);
					
					// For this step, indexPath2 holds the index on which drawing resumes, not a
					// second path.
					vj.vjVars.indexPathBeingDrawn= el.indexPath2;
					
					vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(indexPath));
	 
				break;

				case Step.ID_STEP_REVERSEBEZIER:
					// Reversing the path again restores the previous curve direction; start and
					// end points are then recomputed.
					vj.reversePath(el.indexPath);
					vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(indexPath));
				break;

				case Step.ID_STEP_JOINPATHS:
					//las curvas desde el.indexCurve vuelven a un path nuevo en el.indexPath2
					int iLayer;
					// Layer for the re-created path: the joined path's own layer when the new
					// canvas index is larger; otherwise, the layer of the path at canvas index
					// el.indexPath - 1.
					if (el.indexPath2>el.indexPath){
						iLayer= vj.vjVars.aPathsData.get(indexPath).layer;
					}
					else{
						iLayer= vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(el.indexPath-1)).layer;
					}
					vj.insertPath(el.indexPath2, iLayer);
					
					// Positions are looked up again after insertPath rather than reusing
					// indexPath, which was translated before the insertion.
					pos= vj.vjVars.aPathsDataIndex.get(el.indexPath);
					int pos2= vj.vjVars.aPathsDataIndex.get(el.indexPath2);
					
					// Copies curves indexCurve through contCurves-1 into the new path, with a
					// region for each; with contCurves 5 and indexCurve 3, curves 3 and 4 move.
					for (int j=el.indexCurve;j<=vj.vjVars.aPathsData.get(pos).contCurves-1;j++){
						vj.vjVars.aPathsData.get(pos2).addBezierCurve(new BezierCurve(vj.vjVars.aPathsData.get(pos).aBezierCurves.get(j)));
						vj.vjVars.aPathsData.get(pos2).addRegion(vj.utilPaths.constructRegionFromBezier(vj.vjVars.aPathsData.get(pos).aBezierCurves.get(j)));
					}
					vj.vjVars.aPathsData.get(pos2).isLayerSelected= true;
					
					aPath= vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos2));
					if (vj.vjVars.aPathsData.get(pos2).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(pos2).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos2).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}
					vj.aPaths.set(pos2, (MyPath) aPath);
					
					vj.utilPaths.getTopLeftRightBottomPath(vj.vjVars.aPathsData.get(pos2));
					vj.vjVars.aPathsData.get(pos2).regionPath = vj.utilPaths.constructRegionFromPath(vj.aPaths.get(pos2),el.indexPath2);
					vj.aPaths.get(pos2).computeBounds(vj.vjVars.aPathsData.get(pos2).rectBounds,true);
					
					// The new path takes the original's fill color, stroke color and stroke width.
					vj.vjVars.aPathsData.get(pos2).setColorFill(vj.vjVars.aPathsData.get(pos).getColorFill());
					vj.vjVars.aPathsData.get(pos2).setColorStroke(vj.vjVars.aPathsData.get(pos).getColorStroke());
					vj.vjVars.aPathsData.get(pos2).setStrokewidth(vj.vjVars.aPathsData.get(pos).getStrokewidth());
					vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pos2));
					
					//se quitan del path original las curvas pasadas al nuevo
					int contCurves= vj.vjVars.aPathsData.get(pos).contCurves;
					// The count was read once before removal, so exactly as many last curves and
					// regions are dropped as were copied (two in the example above).
					for (int j=el.indexCurve;j<=contCurves-1;j++){
						vj.vjVars.aPathsData.get(pos).removeLastBezierCurve();
						vj.vjVars.aPathsData.get(pos).removeLastRegion();
					}
					vj.vjVars.aPathsData.get(pos).isLayerSelected= true;
					
					aPath= vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos));
					if (vj.vjVars.aPathsData.get(pos).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(pos).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}
					vj.aPaths.set(pos, (MyPath) aPath);
					
					vj.vjVars.aPathsData.get(pos).regionPath = vj.utilPaths.constructRegionFromPath(vj.aPaths.get(pos),el.indexPath);
					vj.aPaths.get(pos).computeBounds(vj.vjVars.aPathsData.get(pos).rectBounds,true);
					vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pos));
					vj.utilPaths.getTopLeftRightBottomPath(vj.vjVars.aPathsData.get(pos));
					
					// With both paths rebuilt, paths are reset and drawing resumes on the original
					// path.
					vj.resetpaths(true, true, true);
					vj.vjVars.indexPathBeingDrawn= el.indexPath;
				break;

				case Step.ID_REMOVE_PATH:
					// The removed path is re-created at its old canvas index in its saved layer,
					// then filled with a copy of the snapshot and rebuilt.
					vj.insertPath(el.indexPath, el.pathData.layer);
					pos= vj.vjVars.aPathsDataIndex.get(el.indexPath);
					vj.vjVars.aPathsData.set(pos, new PathData(el.pathData));
					
					aPath= vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos));
					if (vj.vjVars.aPathsData.get(pos).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(pos).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}
					vj.aPaths.set(pos, (MyPath) aPath);
					
					vj.vjVars.aPathsData.get(pos).regionPath = vj.utilPaths.constructRegionFromPath(vj.aPaths.get(pos),el.indexPath);
					vj.vjVars.aPathsData.get(pos).isSelected=false;
					vj.aPaths.get(pos).computeBounds(vj.vjVars.aPathsData.get(pos).rectBounds,true);
					vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pos));
					// indexPathBeingDrawn returns to the value saved in the step.
					vj.vjVars.indexPathBeingDrawn=el.indexPathBeingDrawn;
					vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;
				break;

				case Step.ID_BRINGFRONT:
					// When el.indexPath is greater than el.indexPath2, the layer comes from canvas
					// entry indexPath2 + 1; otherwise it comes from the translated indexPath2.
					if (el.indexPath>el.indexPath2){
						iLayer= vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(el.indexPath2+1)).layer;
					}
					else{
						iLayer= vj.vjVars.aPathsData.get(indexPath2).layer;
					}
					vj.insertPath(el.indexPath, iLayer);
					pos= vj.vjVars.aPathsDataIndex.get(el.indexPath);
					// The data at canvas index indexPath2 + 1 is copied into the new slot, and
					// that entry is then removed, so the path remains only at el.indexPath.
					vj.vjVars.aPathsData.set(pos, new PathData(vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(el.indexPath2+1))));
					vj.removePath(el.indexPath2+1);
					
					aPath= vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos));
					if (vj.vjVars.aPathsData.get(pos).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(pos).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}
					vj.aPaths.set(pos, (MyPath) aPath);
					
					vj.vjVars.aPathsData.get(pos).regionPath = vj.utilPaths.constructRegionFromPath(vj.aPaths.get(pos),el.indexPath);
					vj.vjVars.aPathsData.get(pos).isSelected=false;
					vj.aPaths.get(pos).computeBounds(vj.vjVars.aPathsData.get(pos).rectBounds,true);
					vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pos));
					vj.vjVars.indexPathBeingDrawn=el.indexPathBeingDrawn;
					vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;
				break;

				case Step.ID_SENDBACK:
					// The data reference is taken before removePath, so it is still available for
					// the copy after the entry leaves the lists.
					PathData data= vj.vjVars.aPathsData.get(indexPath2);
					vj.removePath(el.indexPath2);
					vj.insertPath(el.indexPath, data.layer);
					pos= vj.vjVars.aPathsDataIndex.get(el.indexPath);
					vj.vjVars.aPathsData.set(pos, new PathData(data));
					
					aPath= vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos));
					if (vj.vjVars.aPathsData.get(pos).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(pos).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}
					vj.aPaths.set(pos, (MyPath) aPath);
					
					vj.vjVars.aPathsData.get(pos).regionPath = vj.utilPaths.constructRegionFromPath(vj.aPaths.get(pos),el.indexPath);
					vj.vjVars.aPathsData.get(pos).isSelected=false;
					vj.aPaths.get(pos).computeBounds(vj.vjVars.aPathsData.get(pos).rectBounds,true);
					vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pos));
					vj.vjVars.indexPathBeingDrawn=el.indexPathBeingDrawn;
					vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;
				break;

				case Step.ID_DUPLICATE:
					// Deleting the duplicate undoes it; bHaySeleccion again pulls in the next
					// entry.
					vj.removePath(el.indexPath);
					vj.vjVars.indexPathBeingDrawn=-1;
					if (el.bHaySeleccion){
						undo();
					}
				break;

				case Step.ID_REFLECT:
					// A reflection is undone by deleting the reflected path.
					vj.removePath(el.indexPath);
					vj.vjVars.indexPathBeingDrawn=-1;
				break;
				
				case Step.ID_REORDENALAYERS: //cambio de orden de las capas
					
					// Rebuilds aLayers by walking the saved layer numbers from last to first and
					// appending the layer with each number, so the new order is the saved list
					// reversed: [3,1,2] yields layers numbered 2,1,3. Every saved number must
					// match a layer; otherwise the search runs past the end and get throws.
					ArrayList<Integer> aOrderLayers=el.aOrderLayers;
					ArrayList<Layer> aNewLayers2= new ArrayList<Layer>();

					for (int i6=aOrderLayers.size()-1;i6>=0;i6--){
						int j=0;
						while (!(vj.gameActParent.gaVars.aLayers.get(j).number==Integer.parseInt(aOrderLayers.get(i6).toString()))){
							j++;
						}
						aNewLayers2.add(vj.gameActParent.gaVars.aLayers.get(j));

					}
					
					
					vj.gameActParent.gaVars.aLayers= aNewLayers2;

					
					
					// The layer panel is refreshed, and paths are re-sorted to match the restored
					// layer order.
					vj.gameActParent.updatePanelLayers();
					
					vj.reOrdenarPathsLayers(false,false,false, true);

			    			    
    			    if (el.bHaySeleccion){	    				    	
    					undo();
    				}
					
				break;	
				
				case Step.ID_REMOVE_LAYER: //insercion de capa
					// el.indexPath is a layer position here, and objLayer is the removed layer. It
					// goes back in before the layer at that position: with three layers and
					// position 1 the list becomes L0, objLayer, L1, L2, while a position of 3 or
					// more appends it.
					int indexLayer=el.indexPath;
					ArrayList<Layer> aNewLayers= new ArrayList<Layer>();
					Layer layer;
					boolean inserted=false;
					for (int i4=0;i4<vj.gameActParent.gaVars.aLayers.size();i4++){
						if (i4==indexLayer) {
							aNewLayers.add(el.objLayer);
							inserted=true;
						}
						layer= vj.gameActParent.gaVars.aLayers.get(i4);
						// Every existing layer is deselected and has its background reset while
						// being copied.
						layer.selected=false;
						 layer.linLayout.setBackgroundResource(R.drawable.fondolayer);
						aNewLayers.add(layer);				
					}
					if (inserted==false){
						aNewLayers.add(el.objLayer);
					}
					
					vj.gameActParent.gaVars.aLayers= aNewLayers;
					
					
					vj.gameActParent.updatePanelLayers();
					// indexPath2 restores the index being drawn before the paths are re-sorted.
					vj.vjVars.indexPathBeingDrawn=el.indexPath2;				
					vj.reOrdenarPathsLayers(false,false,false,true);
					
    			    
					
    			    if (el.bHaySeleccion){	    				    	
    					undo();
    				}

				break;	

				case Step.ID_ADD_LAYER: //eliminacion de capa
					 
					// Undoing a layer addition drops the layer at position el.indexPath; if no
					// layer has that position, nothing is removed. Layer 0 is then selected.
					indexLayer=el.indexPath;
					aNewLayers= new ArrayList<Layer>();
					
					for (int i5=0;i5<vj.gameActParent.gaVars.aLayers.size();i5++){
						if (i5!=indexLayer) {
							aNewLayers.add(vj.gameActParent.gaVars.aLayers.get(i5));			
						}
						
					}
					
					vj.gameActParent.gaVars.aLayers= aNewLayers;

					vj.gameActParent.setSelectedLayer(0);
					vj.gameActParent.updatePanelLayers();
					vj.reOrdenarPathsLayers(false,false,false,true);

				break;	
				
				case Step.ID_REORDENA_PATHS: //cambio de orden de las capas
					
					// Same layer-list rebuild as ID_REORDENALAYERS.
					aOrderLayers=el.aOrderLayers;
					aNewLayers2= new ArrayList<Layer>();

					for (int i6=aOrderLayers.size()-1;i6>=0;i6--){
						int j=0;
						while (!(vj.gameActParent.gaVars.aLayers.get(j).number==Integer.parseInt(aOrderLayers.get(i6).toString()))){
							j++;
						}
						aNewLayers2.add(vj.gameActParent.gaVars.aLayers.get(j));

					}
					
					vj.gameActParent.gaVars.aLayers= aNewLayers2;
					
					vj.gameActParent.updatePanelLayers();
					
					vj.reOrdenarPathsLayers(false,false,false, true);
			    			    
    			    if (el.bHaySeleccion){	    				    	
    					undo();
    				}
					
				break;	

				case Step.STATE_END_ROUNDEDRECTANGLE:
					vj.removePath(el.indexPath);
					vj.vjVars.indexPathBeingDrawn=-1;
				break;

				case Step.ID_CHANGE_STROKE: //trazo
					// Restores stroke color and width. Dash gap and length are only written when
					// the saved stroke was dashed; otherwise only the flag is cleared. Subtracted
					// shapes get the color and width but keep their own dash settings.
					vj.vjVars.aPathsData.get(indexPath).setColorStroke(el.iColor);
					vj.vjVars.aPathsData.get(indexPath).setStrokewidth(el.iStrokeWidth);
					if (el.isDashed){
						vj.vjVars.aPathsData.get(indexPath).isDashed=true;
						vj.vjVars.aPathsData.get(indexPath).dashGap=el.dashGap;
						vj.vjVars.aPathsData.get(indexPath).dashLine=el.dashLine;
					}
					else{
						vj.vjVars.aPathsData.get(indexPath).isDashed=false;
					}
					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k).setColorStroke(el.iColor);
							vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k).setStrokewidth(el.iStrokeWidth);
						}
					}
				break;

				case Step.ID_CHANGE_FILL: //relleno, color o degradado
					// Gradient fill: a fresh Gradient gets both ten-entry arrays, and the
					// placeholder values are all overwritten by the copy loop, so el.stops and
					// el.colors must hold at least ten entries. The break exits the switch and
					// skips the flat-color branch.
					if (el.bIsGradient){
						vj.vjVars.aPathsData.get(indexPath).bIsGradient=el.bIsGradient;
						vj.vjVars.aPathsData.get(indexPath).gradient= new Gradient();
						vj.vjVars.aPathsData.get(indexPath).gradient.bIsLinearGradient=el.bIsLinearGradient;
						vj.vjVars.aPathsData.get(indexPath).gradient.stops= new float[]{-1.0F,-1.0F,-1.0F,-1.0F,-1.0F,-1.0F,-1.0F,-1.0F,-1.0F,-1.0F};
						vj.vjVars.aPathsData.get(indexPath).gradient.colors= new int[]{-2,-2,-2,-2,-2,-2,-2,-2,-2,-2};
						for (int j=0;j<10;j++){
							vj.vjVars.aPathsData.get(indexPath).gradient.stops[j]=el.stops[j];
							vj.vjVars.aPathsData.get(indexPath).gradient.colors[j]=el.colors[j];
						}
						vj.vjVars.aPathsData.get(indexPath).gradient.pointStartGradient.x=el.pStartGradient.x;
						vj.vjVars.aPathsData.get(indexPath).gradient.pointStartGradient.y=el.pStartGradient.y;
						vj.vjVars.aPathsData.get(indexPath).gradient.pointEndGradient.x=el.pEndGradient.x;
						vj.vjVars.aPathsData.get(indexPath).gradient.pointEndGradient.y=el.pEndGradient.y;
						
						if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){
							for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
								// Each subtracted shape receives its own Gradient with the same
								// values, so the owner and its holes do not share one object.
								PathData substract= vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k);
								substract.bIsGradient=el.bIsGradient;
								substract.gradient= new Gradient();
								substract.gradient.bIsLinearGradient=el.bIsLinearGradient;
								substract.gradient.stops= new float[]{-1.0F,-1.0F,-1.0F,-1.0F,-1.0F,-1.0F,-1.0F,-1.0F,-1.0F,-1.0F};
								substract.gradient.colors= new int[]{-2,-2,-2,-2,-2,-2,-2,-2,-2,-2};
								for (int j=0;j<10;j++){
									substract.gradient.stops[j]=el.stops[j];
									substract.gradient.colors[j]=el.colors[j];
								}
								substract.gradient.pointStartGradient.x=el.pStartGradient.x;
								substract.gradient.pointStartGradient.y=el.pStartGradient.y;
								substract.gradient.pointEndGradient.x=el.pEndGradient.x;
								substract.gradient.pointEndGradient.y=el.pEndGradient.y;
							}
						}
						break;
					}
					// Flat fill: the flag and color are restored on the path and its holes; any
					// existing gradient object is left in place.
					vj.vjVars.aPathsData.get(indexPath).bIsGradient=el.bIsGradient;
					vj.vjVars.aPathsData.get(indexPath).setColorFill(el.iColor);
					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k).bIsGradient=el.bIsGradient;
							vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k).setColorFill(el.iColor);
						}
					}
				break;

				case Step.ID_STEP_INSERTPOINT:
					
					// Restores the snapshot taken before the point was inserted, then clears the
					// insert and selection flags.
					vj.vjVars.aPathsData.set(indexPath, new PathData(el.pathData));
					
					aPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath));
					
					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}					
					vj.aPaths.set(indexPath,(MyPath) aPath);
					
					vj.vjVars.aPathsData.get(indexPath).hasRegionSelected=false;
					vj.vjVars.aPathsData.get(indexPath).isPointInserting=false;	
					vj.vjVars.aPathsData.get(indexPath).isSelected=false;

					vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;
				break;				
				
				case Step.ID_STEP_DELETEPOINT:	
					
					// Restores the snapshot taken before the point was deleted; hasPointDragging
					// is cleared on the new copy.
					vj.vjVars.aPathsData.set(indexPath, new PathData(el.pathData));
					vj.vjVars.aPathsData.get(indexPath).hasPointDragging= false;
					
				    aPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath));

					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}			
					vj.aPaths.set(indexPath, (MyPath) aPath);	
					vj.vjVars.state=VistaJuego.STATE_SELECT_CURVE;
					vj.invalidate();
             
				break; 
				
				///substract*****************************************
				case Step.ID_STEP_SUBSTRACT:
					//se recupera el path restado y se quita de los substract
					vj.insertPath(el.indexPath2, el.pathData.layer);
					pos= vj.vjVars.aPathsDataIndex.get(el.indexPath2);
					vj.vjVars.aPathsData.set(pos, new PathData(el.pathData));
					// The subtracted path is re-created at its canvas index from the snapshot and
					// drawn without any holes of its own.
					vj.aPaths.set(pos, vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos)));
					
					// The hole removed from the owner is always the last one in aPathsSubstract;
					// when it was the only one, the list becomes null, which the rebuild below
					// treats as no holes.
					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size()>1){
						vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.remove(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size()-1);
					}
					else{
						vj.vjVars.aPathsData.get(indexPath).aPathsSubstract=null;
					}
					
					aPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath));

					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}			
					vj.aPaths.set(indexPath, (MyPath) aPath);	

					vj.vjVars.aPathsData.get(indexPath).regionPath = vj.utilPaths.constructRegionFromPath(vj.aPaths.get(indexPath),el.indexPath);
					
					vj.vjVars.aPathsData.get(indexPath).isSelected=false;
					vj.aPaths.get(indexPath).computeBounds(vj.vjVars.aPathsData.get(indexPath).rectBounds,true);
										
					vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(indexPath));

					// indexPathBeingDrawn and the selection state return to the values used after
					// other restores.
					vj.vjVars.indexPathBeingDrawn=el.indexPathBeingDrawn;
		            
		            vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;
		          
				break;

				case Step.ID_STEP_EMBOSS:
					
					for (int i8=0; i8<el.aOrderLayers.size(); i8++){  	
						// Here el.aOrderLayers holds canvas indices of the embossed paths; each is
						// translated to its data position, its effectRadius is set back to 8, and
						// the emboss flag is cleared.
						vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(el.aOrderLayers.get(i8))).effectRadius =8;
						vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(el.aOrderLayers.get(i8))).isEmbossed =false;
					}  
				break;
				  
				case Step.ID_STEP_BLUR:
				
					for (int i8=0; i8<el.aOrderLayers.size(); i8++){  
						vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(el.aOrderLayers.get(i8))).effectRadius =8;
						vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(el.aOrderLayers.get(i8))).isBlurred =false;
						// Blur undo also recomputes each affected path's extreme points.
						vj.utilPaths.getTopLeftRightBottomPath(vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(el.aOrderLayers.get(i8))));
					}  	
				break;

				case Step.ID_STEP_CHANGEINDEX:
				  
					// Moves the path back from canvas index indexPath2 to indexPath, then follows
					// bHaySeleccion like the other recursive steps.
					vj.utilPaths.moveFromIndToInd(el.indexPath2, el.indexPath, false, false, null);    				
 			    	if (el.bHaySeleccion){
				    	
				    	undo();
				    }
				break; 
					
				case Step.ID_STEP_GROUP:      				    	  
					//grouping
						for (int i15=vj.vjVars.iContPaths-1;i15>=0;i15--){
							int indexPath15= vj.vjVars.aPathsDataIndex.get(i15);
							if (vj.vjVars.aPathsData.get(indexPath15).groupId==el.indexPath){
								
								vj.vjVars.aPathsData.get(indexPath15).groupId=-1;    						    							
							}
																							
						}
					break;  
				
				case Step.ID_STEP_UNGROUP:
					//ungrouping
			    	for (int j=vj.vjVars.iContPaths-1;j >=0; j--){
			    		boolean found= false;
						for (int j2=0;j2<el.colors.length;j2++){   //colors guarda el valor de los indices en canvas
																   //no es un color
							if (j==el.colors[j2]){
								found= true;
								break;
							}				
						}
						if (found){			
							int k12= vj.vjVars.aPathsDataIndex.get(j);
							vj.vjVars.aPathsData.get(k12).groupId =el.indexPath;
						}			
			    	
			    	}
				break;  

				case Step.ID_STEP_SPLITPATH:
					// Restores the pre-split snapshot; if the split produced a separate path at
					// indexPath2, that path is removed afterward.
					vj.vjVars.aPathsData.set(indexPath, new PathData(el.pathData));
					
					aPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath));
					
					if (vj.vjVars.aPathsData.get(indexPath).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(indexPath).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}					
					vj.aPaths.set(indexPath,(MyPath) aPath);
					
					vj.vjVars.aPathsData.get(indexPath).hasRegionSelected=false;
					vj.vjVars.aPathsData.get(indexPath).isPointInserting=false;	
					vj.vjVars.aPathsData.get(indexPath).isSelected=false;

					if (el.indexPath2!=el.indexPath){
						vj.removePath(el.indexPath2);
					}

					vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;
				break;

				case Step.ID_STEP_SMOOTH:
					// The smoothed path is removed and re-created at the same canvas index from
					// the snapshot, then rebuilt as in ID_REMOVE_PATH.
					vj.removePath(el.indexPath);
					vj.insertPath(el.indexPath, el.pathData.layer);
					pos= vj.vjVars.aPathsDataIndex.get(el.indexPath);
					vj.vjVars.aPathsData.set(pos, new PathData(el.pathData));
					
					aPath= vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos));
					if (vj.vjVars.aPathsData.get(pos).aPathsSubstract !=null){				
						for (k=0;k<vj.vjVars.aPathsData.get(pos).aPathsSubstract.size();k++){
							auxPath =  vj.utilPaths.constructPathFromBezier(vj.vjVars.aPathsData.get(pos).aPathsSubstract.get(k));
							aPath.op(auxPath, Path.Op.DIFFERENCE); 				
						}
					}
					vj.aPaths.set(pos, (MyPath) aPath);
					
					vj.vjVars.aPathsData.get(pos).regionPath = vj.utilPaths.constructRegionFromPath(vj.aPaths.get(pos),el.indexPath);
					vj.vjVars.aPathsData.get(pos).isSelected=false;
					vj.aPaths.get(pos).computeBounds(vj.vjVars.aPathsData.get(pos).rectBounds,true);
					vj.utilPaths.setPtosInicioFin(vj.vjVars.aPathsData.get(pos));
					vj.vjVars.indexPathBeingDrawn=el.indexPathBeingDrawn;
					vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;
				break;

				// Unknown step ids are ignored.
				default:
				break;
			}
			
		}
		
		}
		else{
			vj.vjVars.state=VistaJuego.STATE_SELECT_MULT;
		}
}
}
