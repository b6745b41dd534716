/*
 * Edits and measures a drawing made of cubic Bezier paths whose state lives in the activity's view
 * (gap.vj) and its variables holder (gap.vj.vjVars). Each shape is a PathData holding BezierCurve
 * segments and, optionally, PathData shapes cut out of it. aPathsDataIndex maps a drawing-order
 * position to the storage slot shared by aPathsData and the Android paths in aPaths. Edit
 * operations (alignment, scaling, translation, undoing a point drag) record undo steps and change
 * curve coordinates. They then rebuild the Android path, its regions, the extreme points and the
 * start/end points, and ask the view to redraw. Bounds sampling writes into scratch arrays kept in
 * vjVars, and alignment reads the targets that getValuesAlign leaves in vjVars, so getValuesAlign
 * must run before any align call.
 */
package pop.bezier.fountainpen;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.Hashtable;

import pop.bezier.fountainpen.utils.MyPath;

/**
 * Holds no drawing state of its own: every method reads and writes the shared lists through gap,
 * so gap must be set by the constructor before any call.
 */
public class UtilPaths {
	/**
	 * Activity back-reference; it stays null until the constructor runs, and every method that
	 * touches the drawing dereferences it.
	 */
	GameActivity gap=null;
	//--------------------------------------------------------------------------
	
	public UtilPaths(GameActivity agap) 
	{
		gap=agap;
	}
	
	//--------------------------------------------------------------------------
	// Returns the distance between 2 points
	public float getDistBetweenPoints(Point p1, Point p2) 
	{
		// Euclidean distance computed in double and narrowed to float; for (0,0) and (3,4) it
		// returns 5.
		return (float) Math.sqrt(Math.pow((p1.x - p2.x), 2) + Math.pow((p1.y - p2.y), 2)); // Calculate the distance

	}
	
	//========================================================================================= 
	public float getMaxDistBezierPoints(BezierCurve p1) 
	{
		// Returns the largest of the six pairwise distances between the two end points and the two
		// control points, a cheap size measure for the curve's hull. Starting at 0 means a curve
		// whose four points coincide yields 0. Example: ends (0,0),(10,0) and controls
		// (0,10),(10,10) give distances 10, 10, 14.14, 14.14, 10 and 10, so the result is about
		// 14.14.
		float mResult = 0;
		float aux=0;

		// Calculate the distance pFin pInicial
		aux = getDistBetweenPoints(new Point( p1.getPointX1(), p1.getPointY1()), new Point(p1.getPointX2(), p1.getPointY2())); 
		// Against the initial 0 this test is the same as the "greater than current maximum" test
		// used for the other pairs.
		if (aux>0) mResult=aux;

		// Calculate the distance pInicial ctrl1
		aux = getDistBetweenPoints(new Point( p1.getPointX1(), p1.getPointY1()), new Point(p1.getCtrlPointX1(), p1.getCtrlPointY1())); 
		if (aux>mResult) mResult=aux;

		// Calculate the distance pInicial ctrl2
		aux = getDistBetweenPoints(new Point( p1.getPointX1(), p1.getPointY1()), new Point(p1.getCtrlPointX2(), p1.getCtrlPointY2())); 
		if (aux>mResult) mResult=aux;

		// Calculate the distance pFin ctrl1
		aux = getDistBetweenPoints(new Point( p1.getPointX2(), p1.getPointY2()), new Point(p1.getCtrlPointX1(), p1.getCtrlPointY1())); 
		if (aux>mResult) mResult=aux;

		// Calculate the distance pFin ctrl2
		aux = getDistBetweenPoints(new Point( p1.getPointX2(), p1.getPointY2()), new Point(p1.getCtrlPointX2(), p1.getCtrlPointY2())); 
		if (aux>mResult) mResult=aux;

		// Calculate the distance ctrl1 ctrl2
		aux = getDistBetweenPoints(new Point( p1.getCtrlPointX1(), p1.getCtrlPointY1()), new Point(p1.getCtrlPointX2(), p1.getCtrlPointY2())); 
		if (aux>mResult) mResult=aux;

		return mResult;
	}

    //========================================================================================= 
	//Devuelve la cant de paths en movimiento
	public int contaPathsMoving() {

		// Counts, among the first iContPaths drawing positions, the paths whose isMoving flag is
		// set; each position is mapped through aPathsDataIndex to its storage slot before the flag
		// is read.
		int aux = 0;
		int indPath = 0;
		for (int ind = 0; ind < gap.vj.vjVars.iContPaths; ind++) {
			indPath = gap.vj.vjVars.aPathsDataIndex.get(ind);
			if (gap.vj.vjVars.aPathsData.get(indPath).isMoving) {
				aux++;
			}
		}
		return aux;
	}

	//========================================================================================= 
	public float extractRotationFromMatrix(Matrix matrix)
	{

		// Extraer componentes de rotación y escala de la matriz
		float[] values = new float[9];
		// getValues fills the nine cells row-major, so the Matrix constants pick the right cells.
		// The result is atan2(MSKEW_X, MSCALE_X) converted from radians to degrees and rounded to
		// a whole number, so it lies in [-180, 180]; with MSCALE_X = 0 and MSKEW_X = 1 it returns
		// 90.
		matrix.getValues(values);
		

		// Paso 1: Obtener valores de translación de la matriz
		//La translación tx, ty se extaen de los elementos [2] y [5] respectivamente de la matriz.
		//Estos valores representan la desplazamiento en los ejes X e Y aplicado a la forma.
		float tx = values[Matrix.MTRANS_X];
		float ty = values[Matrix.MTRANS_Y];

		// Paso 2: Obtener la escala en X y la componente de inclinación en Y
		float sx = values[Matrix.MSCALE_X];  // Escala en X
		float r1 = values[Matrix.MSKEW_Y];   // Elemento de rotación en la matriz

		// Paso 3: Calcular la escala usando Pitágoras: escala = sqrt(x^2 + y^2)
		float scaleX = (float) Math.sqrt(sx * sx + r1 * r1);  // Escala en X

		// Paso 4: Calcular la rotación usando arctangente
		//atan2 devuelve el ángulo en radianes, determinando el cuadrante correctamente.
		//Después, convertimos el ángulo de radianes a grados multiplicando por 180/π.
		return  (Math.round(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]) * (180 / Math.PI)));
	
	}

	//-----------------------------------------------------------------------------------
	public Point extractTranslationFromMatrix(Matrix matrix)
	{

		// Extraer los valores de la matriz
		float[] values = new float[9];
		// Only MTRANS_X and MTRANS_Y are read and returned as the point (tx, ty); rotation or
		// scale in the matrix does not alter them.
		matrix.getValues(values);
		

		// Paso 1: Obtener valores de translación de la matriz
		//La translación tx, ty se extaen de los elementos [2] y [5] respectivamente de la matriz.
		//Estos valores representan la desplazamiento en los ejes X e Y aplicado a la forma.
		float tx = values[Matrix.MTRANS_X];
		float ty = values[Matrix.MTRANS_Y];

		return new Point(tx,ty);
		
	}
	
	//-----------------------------------------------------------------------------------
	public Point extractScaleFromMatrix(Matrix matrix)
	{

		// Extraer los valores de la matriz
		float[] values = new float[9];
		// Returns the raw diagonal cells, which equal the scale factors only when the matrix has
		// no rotation or skew; a rotation by 90 degrees alone gives (0,0).
		matrix.getValues(values);
		

		// Paso 1: Obtener valores de escala de la matriz
		float scalex = values[Matrix.MSCALE_X];  // Escala en X
		float scaley = values[Matrix.MSCALE_Y];  // Escala en Y

		return new Point(scalex,scaley);
		
	}
	
	//-----------------------------------------------------------------------------------
	/**
	Rotates every curve of the path around the pivot point.

	@param pd path data
	@param sin sine of the rotation angle
	@param cos cosine of the rotation angle
	@param pivotX
	@param pivotY
	*/
	public void rotatePathData(PathData pd,double sin, double cos, float pivotX, float pivotY)
	{

		// Applies the 2D rotation about the pivot to all four points of each counted curve: x' =
		// px + (x−px)·cos − (y−py)·sin and y' = py + (x−px)·sin + (y−py)·cos. The caller supplies
		// sin and cos, so every point turns by the same angle with no trig here. Example: pivot
		// (0,0), sin 1, cos 0 maps (10,0) to (0,10). Only curve coordinates change; subtracted
		// shapes, the Android path, regions and extremes are left for the caller to rebuild.
		for (int i=0;i<pd.getContCurves();i++) {

			// Calcularemos el punto x,y rotado por la cantidad sin y cos alrededor de x0, y0...
			// Nuevo(x1-x0i, y) = x0 + [(x1 - x0) * cos (t)] - [(y1 - y0) * sin(t)]
			// Nuevo(x, y1-y0i) = y0 + [(x1 - x0) * sin (t)] + [(y1 - y0) * cos(t)]

			// Translate the segment, make it relative to the origin (0,0)
			float x1=pd.aBezierCurves.get(i).getPointX1() - pivotX;
			float y1=pd.aBezierCurves.get(i).getPointY1() - pivotY;

			// Now apply rotation (rotate it)
			double xPrima=((double)x1) * cos  +  -1 * ((double)y1)  * sin;
			double yPrima=((double)x1)*sin  +  ((double)y1) * cos;


			// Translate the segment, back
			pd.aBezierCurves.get(i).setPointX1((float)(xPrima + pivotX));
			pd.aBezierCurves.get(i).setPointY1((float)(yPrima + pivotY));




			// The same three steps for the end point; each point is rotated from its own stored
			// value, so the order in which the four points are handled does not matter.
			x1=pd.aBezierCurves.get(i).getPointX2() - pivotX;
			y1=pd.aBezierCurves.get(i).getPointY2() - pivotY;

			// Now apply rotation (rotate it)
			xPrima=((double)x1) * cos  +  -1 * ((double)y1)  * sin;
			yPrima=((double)x1)*sin  +  ((double)y1) * cos;

			// Translate the segment, back
			pd.aBezierCurves.get(i).setPointX2((float)(xPrima + pivotX));
			pd.aBezierCurves.get(i).setPointY2((float)(yPrima + pivotY));





			// The control points must turn with the end points, or the curve's shape between them
			// would change instead of rotating.
			x1=pd.aBezierCurves.get(i).getCtrlPointX1() - pivotX;
			y1=pd.aBezierCurves.get(i).getCtrlPointY1() - pivotY;

			// Now apply rotation (rotate it)
			xPrima=((double)x1) * cos  +  -1 * ((double)y1)  * sin;
			yPrima=((double)x1)*sin  +  ((double)y1) * cos;

			// Translate the segment, back
			pd.aBezierCurves.get(i).setCtrlPointX1((float)(xPrima + pivotX));
			pd.aBezierCurves.get(i).setCtrlPointY1((float)(yPrima + pivotY));



			x1=pd.aBezierCurves.get(i).getCtrlPointX2() - pivotX;
			y1=pd.aBezierCurves.get(i).getCtrlPointY2() - pivotY;

			// Now apply rotation (rotate it)
			xPrima=((double)x1) * cos  +  -1 * ((double)y1)  * sin;
			yPrima=((double)x1)*sin  +  ((double)y1) * cos;

			// Translate the segment, back
			pd.aBezierCurves.get(i).setCtrlPointX2((float)(xPrima + pivotX));
			pd.aBezierCurves.get(i).setCtrlPointY2((float)(yPrima + pivotY));
			
		}
	}	
	//-----------------------------------------------------------------------------------
	public MyPath constructPathFromBezier(PathData pd)
	{
		// Builds one contour: a single moveTo at the first curve's start, then one cubicTo per
		// curve ending at that curve's end point. Start points of later curves are not read, so
		// the curves are expected to be chained end to start. With zero curves the path is empty,
		// but subtractions are still applied. Each subtracted PathData is built by a recursive
		// call, so its own cut-outs come first, and the result is removed from this path with
		// Path.Op.DIFFERENCE.
		MyPath path = new MyPath();

		// Bounded by the contCurves field, not the list size, so contCurves must not exceed the
		// number of stored curves.
		for (int contCurve = 0;contCurve<pd.contCurves;contCurve++) {

			if (contCurve==0) {
				path.moveTo(pd.aBezierCurves.get(contCurve).getPointX1(), pd.aBezierCurves.get(contCurve).getPointY1());
			}

			path.cubicTo(pd.aBezierCurves.get(contCurve).getCtrlPointX1(), pd.aBezierCurves.get(contCurve).getCtrlPointY1(), 
					pd.aBezierCurves.get(contCurve).getCtrlPointX2(), pd.aBezierCurves.get(contCurve).getCtrlPointY2(), 
					pd.aBezierCurves.get(contCurve).getPointX2(), pd.aBezierCurves.get(contCurve).getPointY2());
		}
		
		if (pd.aPathsSubstract != null) 
		{
			for (int i=0;i<pd.aPathsSubstract.size();i++)
			{
				// Path.op stores the difference into path itself, so the MyPath object is kept and
				// can be placed in aPaths by callers.
				path.op(constructPathFromBezier(pd.aPathsSubstract.get(i)), Path.Op.DIFFERENCE);
			}
		}
		
		return path;
	}
	//-----------------------------------------------------------------------------------
	public MyPath constructPathFromBezier(BezierCurve p)
	{
		// Open single-curve path from point 1 through both control points to point 2; it is not
		// closed here, though filling it or turning it into a Region treats it as closed by the
		// chord.
		MyPath path = new MyPath();

		path.moveTo(p.getPointX1(), p.getPointY1());

		path.cubicTo(p.getCtrlPointX1(), p.getCtrlPointY1(), p.getCtrlPointX2(), p.getCtrlPointY2(), p.getPointX2(), p.getPointY2());
		
		return path;
	}
	//-----------------------------------------------------------------------------------
	public void doUndoDragging(PathData pd, Step s)
	{
		// Puts back the one point of curve s.indexCurve that was dragged, chosen by
		// s.iPointDragging, at its position before the drag (s.porigenX, s.porigenY). An
		// unrecognised value changes no coordinate, but the rest of the method still runs.
		// Afterwards it rebuilds that curve's region, the whole Android path and its region,
		// bounds, start/end points and extremes, and reselects the curve.
		if (s.iPointDragging==VistaJuego.PD_ORIGEN) {
			pd.aBezierCurves.get(s.indexCurve).setPointX1(s.porigenX);
			pd.aBezierCurves.get(s.indexCurve).setPointY1(s.porigenY);
		}
		else {
			if (s.iPointDragging==VistaJuego.PD_CTRL1) {
				pd.aBezierCurves.get(s.indexCurve).setCtrlPointX1(s.porigenX);
				pd.aBezierCurves.get(s.indexCurve).setCtrlPointY1(s.porigenY);
			}
			else {
				if (s.iPointDragging==VistaJuego.PD_CTRL2) {
					pd.aBezierCurves.get(s.indexCurve).setCtrlPointX2(s.porigenX);
					pd.aBezierCurves.get(s.indexCurve).setCtrlPointY2(s.porigenY);

					// In the second-control-point case the path's fill colour, stroke colour and
					// stroke width are also pushed to the activity and to the view's fill and
					// stroke paints.
					gap.colorChanged(pd.getColorFill());
					gap.vj.paintFill.setColor(pd.getColorFill());
					gap.colorChangedStroke(pd.getColorStroke(),pd.getStrokewidth());
					gap.vj.paint.setColor(pd.getColorStroke());
					gap.vj.paint.setStrokeWidth(pd.getStrokewidth());

				}
				else
				{
					if (s.iPointDragging==VistaJuego.PD_FIN) {
						pd.aBezierCurves.get(s.indexCurve).setPointX2(s.porigenX);
						pd.aBezierCurves.get(s.indexCurve).setPointY2(s.porigenY);
					}
				}
			}
		}


		// The per-curve region is rebuilt before the path region below, because
		// constructRegionFromPath unions the stored per-curve regions.
		BezierCurve p=pd.aBezierCurves.get(s.indexCurve);

		Region r = constructRegionFromBezier(p);

		// A straight segment encloses no area, so the region built above would be empty; setPath
		// replaces its contents with the region of the band path from buildPathRegionStraightLine.
		if (gap.isStraightLine(p)) 
		{
			Path pathR=gap.buildPathRegionStraightLine(p);
			RectF rectBounds= new RectF();
			pathR.computeBounds(rectBounds,true);
			r.setPath(pathR, new Region((int) rectBounds.left, (int) rectBounds.top, (int) rectBounds.right, (int) rectBounds.bottom));
		}

		// Replaces an existing entry, so pd.region must already hold at least s.indexCurve + 1
		// regions.
		pd.region.set(s.indexCurve,r);

		// Moves the cursor onto the restored point.
		gap.vj.vjVars.cursorX=s.porigenX;
		gap.vj.vjVars.cursorY=s.porigenY;

		// The whole contour is rebuilt from the restored curves, since one moved point changes the
		// shape of the full path.
		MyPath pe = constructPathFromBezier(pd);

		//substract paths from this main path
		if (pd.aPathsSubstract != null) 
		{
			for (int i=0;i<pd.aPathsSubstract.size();i++)
			{
				pe.op(constructPathFromBezier(pd.aPathsSubstract.get(i)), Path.Op.DIFFERENCE);
			}
		}

		// s.indexPath is a drawing-order position, while aPaths is indexed by storage slot, hence
		// the lookup.
		int indPath=gap.vj.vjVars.aPathsDataIndex.get(s.indexPath);
		
		gap.vj.aPaths.set(indPath,pe);
		// Passes the position, not the slot, because constructRegionFromPath does its own lookup;
		// the union there includes the per-curve region just replaced.
		pd.regionPath = constructRegionFromPath(gap.vj.aPaths.get(indPath),s.indexPath);

		// Writes into the existing pd.rectBounds, which must already be allocated.
		gap.vj.aPaths.get(indPath).computeBounds(pd.rectBounds,true);

		// Runs after aPaths holds the new path, because closePathIf may call roundClosePaths,
		// which closes the stored aPaths entries; closing done before the set would be lost with
		// the old object.
		setPtosInicioFin(pd);
		pd.isSelected = true;

		pd.hasRegionSelected=true;
		// Selects the restored curve and makes its origin point the next point to work on.
		pd.regionSelected=s.indexCurve;

		gap.vj.vjVars.indexToDo=pd.regionSelected;
		gap.vj.vjVars.iPointToDo=VistaJuego.PD_ORIGEN;

		// When indexPath2 is set, the path reached through s.indexPath is marked selected as well,
		// separately from pd, and the view is flagged as working inside subtracted paths.
		if (s.indexPath2 != -1) {
			gap.vj.vjVars.aPathsData.get(gap.vj.vjVars.aPathsDataIndex.get(s.indexPath)).isSelected = true;
			gap.vj.vjVars.aPathsData.get(gap.vj.vjVars.aPathsDataIndex.get(s.indexPath)).hasRegionSelected=true;
			gap.vj.vjVars.bIsInPathsSubstract=true;
		}

		// Extremes are recomputed last, from the final coordinates; this replaces pd's four Point
		// objects.
		getTopLeftRightBottomPath(pd);
	}
	
	//-----------------------------------------------------------------------------------
	private boolean isClosedPath(PathData pd) {
		// True only when the first curve's start and the last counted curve's end are exactly
		// equal floats, so a gap of 0.001 counts as open. Needs contCurves of at least 1, since
		// index contCurves-1 is read.
		boolean aux=false;
		
		if (pd.aBezierCurves.get(0).pointX1 == pd.aBezierCurves.get(pd.contCurves-1).pointX2 && pd.aBezierCurves.get(0).pointY1 == pd.aBezierCurves.get(pd.contCurves-1).pointY2){
			aux=true;
		}
		return aux;
	}
	//-----------------------------------------------------------------------------------
	public Region constructRegionFromBezier(BezierCurve p)
	{
		// Region of the area the single curve encloses when filled (closed by its chord), clipped
		// to its bounds. The clip casts the bounds to int, which truncates: left 10.7 and right
		// 20.9 become 10 and 20, so a sliver at the right edge falls outside.
		Region r = new Region();
		RectF rectBounds;
		rectBounds =  new RectF();

		Path pe=constructPathFromBezier(p);

		pe.computeBounds(rectBounds, true);

		r.setPath(pe, new Region((int) rectBounds.left, (int) rectBounds.top, (int) rectBounds.right, (int) rectBounds.bottom));
			
		return r;
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * Set the starter and end point	
	 * 
	 * @param pd
	 */
	public void setPtosInicioFin(PathData pd)
	{
		
		// A null PathData is ignored and nothing changes.
		if (pd==null) return;
		
		// Uses the list size here, while closePathIf uses contCurves; the two are expected to
		// agree. With an empty list both end points become null and closing is not checked, so
		// bClosed keeps its previous value.
		if (pd.aBezierCurves.size()>=1) {
			// New Point objects built from the float values, so later edits to the curves do not
			// move these points until this method runs again.
			pd.pFinPath = new Point(pd.aBezierCurves.get(pd.aBezierCurves.size()-1).pointX2, pd.aBezierCurves.get(pd.aBezierCurves.size()-1).pointY2);
			pd.pInicioPath = new Point(pd.aBezierCurves.get(0).pointX1, pd.aBezierCurves.get(0).pointY1);

   		 	// Runs after the end points are stored; it decides bClosed and may close stored
   		 	// Android paths.
   		 	closePathIf(pd);

		}
		else 
		{
			pd.pFinPath = null;
			pd.pInicioPath = null;
		} 
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * Get the top, down, left and right points from a path (pathdata)
	 * Samples each bezier curve with the bezier equations.
	 * When the path is blurred the points are pushed out by the effect radius.
	 */
	public void getTopLeftRightBottomPath(PathData pd)
	{
		// Sentinels of ±9999 start each extreme so the first sample replaces it. With no curves
		// the points keep these values, leaving top y 9999 below bottom y -9999. A shape lying
		// entirely left of x = -9999 never updates rightPoint, and likewise for the other sides.
		// New objects, rather than reset fields, leave any Point earlier returned by
		// getLeftOfGroup and its siblings unchanged, since those return these very objects.
		pd.topPoint = new Point(0,9999);
		pd.bottomPoint = new Point(0,-9999);
		pd.leftPoint = new Point(9999,0);
		pd.rightPoint = new Point(-9999,0);
		
		// The guard uses getContCurves(), but the loop runs over the whole curve list.
		if (pd.getContCurves()>0) 
		{
			for (int curve=0;curve<pd.aBezierCurves.size();curve++) 
			{
				getTopLeftRightBottomCurve(pd,pd.aBezierCurves.get(curve));
			}
		}

		// For blurred paths each extreme is pushed outward by effectRadius, with y growing
		// downward: top y 50 with radius 8 becomes 42, and bottom y 120 becomes 128. Only the
		// coordinate on that side moves.
		if (pd.isBlurred)
		{
			pd.topPoint=new Point(pd.topPoint.x, pd.topPoint.y -pd.effectRadius);
			pd.bottomPoint=new Point(pd.bottomPoint.x, pd.bottomPoint.y + pd.effectRadius);
			pd.leftPoint=new Point(pd.leftPoint.x - pd.effectRadius, pd.leftPoint.y);
			pd.rightPoint=new Point(pd.rightPoint.x + pd.effectRadius, pd.rightPoint.y);
		}
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * This function only concerning about to see when path is closed
	 * It doesn't compares if contact(end points are together)
	 * It doesn't compute pInicio and pFin on pathData
	 * @param pd
	 */
	public void closePathIf(PathData pd)
	{
		// With at least one counted curve, bClosed comes from an exact float comparison of the
		// first start with the last end; with none, bClosed keeps its value. When closed,
		// roundClosePaths closes every stored path flagged bClosed, not only this one, so pd's own
		// Android path must already be in aPaths for it to be closed.
		if (pd.contCurves>=1) 
		{
			if (pd.aBezierCurves.get(0).pointX1 == pd.aBezierCurves.get(pd.contCurves-1).pointX2 && pd.aBezierCurves.get(0).pointY1 == pd.aBezierCurves.get(pd.contCurves-1).pointY2)
			{
				pd.bClosed=true;
				roundClosePaths();
			}
			else
			{
				pd.bClosed=false;
			}
				
		}
	}

	//-----------------------------------------------------------------------------------
	/**
	 * This function only concerning about to see when path is closed
	 * It doesn't compares if contact(end points are together)
	 * It doesn't compute pInicio and pFin on pathData
	 * @param pd
	 */
	public void closePathIf(PathData pd, Path p)
	{
		// The same closed test, but only the given Path p is closed, not the stored paths.
		if (pd.contCurves>=1) 
		{
			if (pd.aBezierCurves.get(0).pointX1 == pd.aBezierCurves.get(pd.contCurves-1).pointX2 && pd.aBezierCurves.get(0).pointY1 == pd.aBezierCurves.get(pd.contCurves-1).pointY2)
			{
				pd.bClosed=true;
				p.close();
			}
			else
			{
				pd.bClosed=false;
			}
				
		}
	}

	//------------------------------------------------------------------------
	private void roundClosePaths() {
		// Walks the first iContPaths drawing positions and calls close() on each stored path whose
		// PathData is flagged bClosed; such an aPaths entry must not be null.
		for (int path=0;path<gap.vj.vjVars.iContPaths;path++) 
		{
			int indexInx = gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indexInx).bClosed) {
				gap.vj.aPaths.get(indexInx).close();
			}
		}
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * Get the top, down, left and right points from a curve( 1 curve)
	 * Samples the curve with the bezier equations (de Casteljau)
	 */
	public void getTopLeftRightBottomCurve(PathData pd, BezierCurve curve)
	{
		
		// Samples the curve with de Casteljau's construction at t = 0, 0.01, 0.02 and so on while
		// t < 1. Three linear interpolations between neighbouring defining points are followed by
		// two between those, and one more gives the point D on the curve. D widens pd's extremes
		// only on strict improvement, so ties keep the earlier sample. Because only samples count,
		// an extreme lying between samples can be slightly missed, and t = 1 itself is not
		// guaranteed to be sampled.
		if (curve==null) return;
		
		float i = 0f;
		while (i<1f) 
		{
			// The intermediate points live in arrays shared through vjVars and are overwritten at
			// every step, so no other code may use them while this loop runs.
			gap.vj.vjVars.aPointB0[0] = curve.getPointX1() * (1 - i) + (curve.getCtrlPointX1() * i);
			gap.vj.vjVars.aPointB0[1] = curve.getPointY1() * (1 - i) + (curve.getCtrlPointY1() * i);

			gap.vj.vjVars.aPointB1[0] = curve.getCtrlPointX1() * (1 - i) + (curve.getCtrlPointX2() * i);
			gap.vj.vjVars.aPointB1[1] = curve.getCtrlPointY1() * (1 - i) + (curve.getCtrlPointY2() * i);

			gap.vj.vjVars.aPointB2[0] = curve.getCtrlPointX2() * (1 - i) + (curve.getPointX2() * i);
			gap.vj.vjVars.aPointB2[1] = curve.getCtrlPointY2() * (1 - i) + (curve.getPointY2() * i);

			gap.vj.vjVars.aPointC0[0] = gap.vj.vjVars.aPointB0[0] * (1 - i) + (gap.vj.vjVars.aPointB1[0] * i);
			gap.vj.vjVars.aPointC0[1] = gap.vj.vjVars.aPointB0[1] * (1 - i) + (gap.vj.vjVars.aPointB1[1] * i);

			gap.vj.vjVars.aPointC1[0] = gap.vj.vjVars.aPointB1[0] * (1 - i) + (gap.vj.vjVars.aPointB2[0] * i);
			gap.vj.vjVars.aPointC1[1] = gap.vj.vjVars.aPointB1[1] * (1 - i) + (gap.vj.vjVars.aPointB2[1] * i);

			// Example at t = 0.5 for start (0,0), controls (0,100) and (100,100), end (100,0): B0
			// (0,50), B1 (50,100), B2 (100,50); C0 (25,75), C1 (75,75); D (50,75).
			gap.vj.vjVars.aPointD[0] = gap.vj.vjVars.aPointC0[0] * (1 - i) + (gap.vj.vjVars.aPointC1[0] * i);
			gap.vj.vjVars.aPointD[1] = gap.vj.vjVars.aPointC0[1] * (1 - i) + (gap.vj.vjVars.aPointC1[1] * i);
			
			// Each side keeps both coordinates of the sample that set it, so leftPoint is an
			// actual point on the curve, not just a bound.
			if (gap.vj.vjVars.aPointD[0]<pd.leftPoint.x) 
			{
				pd.leftPoint.x=gap.vj.vjVars.aPointD[0];
				pd.leftPoint.y=gap.vj.vjVars.aPointD[1];
			}
			if (gap.vj.vjVars.aPointD[0]>pd.rightPoint.x) 
			{
				pd.rightPoint.x=gap.vj.vjVars.aPointD[0];
				pd.rightPoint.y=gap.vj.vjVars.aPointD[1];
			}
			if (gap.vj.vjVars.aPointD[1]<pd.topPoint.y) 
			{
				pd.topPoint.y=gap.vj.vjVars.aPointD[1];
				pd.topPoint.x=gap.vj.vjVars.aPointD[0];
			}
			if (gap.vj.vjVars.aPointD[1]>pd.bottomPoint.y) 
			{
				pd.bottomPoint.y=gap.vj.vjVars.aPointD[1];
				pd.bottomPoint.x=gap.vj.vjVars.aPointD[0];
			}
			
	        // The step is added as a double and narrowed back to float each time, so t drifts
	        // slightly from exact hundredths; the loop runs about 100 times.
	        i+=0.01;
		}
		
	}
	
	//------------------------------------------------------------------------
	public void getTopLeftRightBottomCurveImprecise(PathData pd, BezierCurve curve)
	{
		// The same sampling and comparisons as getTopLeftRightBottomCurve, but without its null
		// check, so a null curve throws NullPointerException at the first getter call.
		float i = 0f;
		while (i<1f) 
		{
			gap.vj.vjVars.aPointB0[0] = curve.getPointX1() * (1 - i) + (curve.getCtrlPointX1() * i);
			gap.vj.vjVars.aPointB0[1] = curve.getPointY1() * (1 - i) + (curve.getCtrlPointY1() * i);

			gap.vj.vjVars.aPointB1[0] = curve.getCtrlPointX1() * (1 - i) + (curve.getCtrlPointX2() * i);
			gap.vj.vjVars.aPointB1[1] = curve.getCtrlPointY1() * (1 - i) + (curve.getCtrlPointY2() * i);

			gap.vj.vjVars.aPointB2[0] = curve.getCtrlPointX2() * (1 - i) + (curve.getPointX2() * i);
			gap.vj.vjVars.aPointB2[1] = curve.getCtrlPointY2() * (1 - i) + (curve.getPointY2() * i);

			gap.vj.vjVars.aPointC0[0] = gap.vj.vjVars.aPointB0[0] * (1 - i) + (gap.vj.vjVars.aPointB1[0] * i);
			gap.vj.vjVars.aPointC0[1] = gap.vj.vjVars.aPointB0[1] * (1 - i) + (gap.vj.vjVars.aPointB1[1] * i);

			gap.vj.vjVars.aPointC1[0] = gap.vj.vjVars.aPointB1[0] * (1 - i) + (gap.vj.vjVars.aPointB2[0] * i);
			gap.vj.vjVars.aPointC1[1] = gap.vj.vjVars.aPointB1[1] * (1 - i) + (gap.vj.vjVars.aPointB2[1] * i);

			gap.vj.vjVars.aPointD[0] = gap.vj.vjVars.aPointC0[0] * (1 - i) + (gap.vj.vjVars.aPointC1[0] * i);
			gap.vj.vjVars.aPointD[1] = gap.vj.vjVars.aPointC0[1] * (1 - i) + (gap.vj.vjVars.aPointC1[1] * i);
			
			if (gap.vj.vjVars.aPointD[0]<pd.leftPoint.x) 
			{
				pd.leftPoint.x=gap.vj.vjVars.aPointD[0];
				pd.leftPoint.y=gap.vj.vjVars.aPointD[1];
			}
			if (gap.vj.vjVars.aPointD[0]>pd.rightPoint.x) 
			{
				pd.rightPoint.x=gap.vj.vjVars.aPointD[0];
				pd.rightPoint.y=gap.vj.vjVars.aPointD[1];
			}
			if (gap.vj.vjVars.aPointD[1]<pd.topPoint.y) 
			{
				pd.topPoint.y=gap.vj.vjVars.aPointD[1];
				pd.topPoint.x=gap.vj.vjVars.aPointD[0];
			}
			if (gap.vj.vjVars.aPointD[1]>pd.bottomPoint.y) 
			{
				pd.bottomPoint.y=gap.vj.vjVars.aPointD[1];
				pd.bottomPoint.x=gap.vj.vjVars.aPointD[0];
			}
			
	        i+=0.01;
		}
		
	}

	//------------------------------------------------------------------------
	//getTopLeftRightBottomPathImprecise
	public void getTopLeftRightBottomPathImprecise(PathData pd)
	{
		
		// Resets the extremes to the same sentinels and samples each counted curve; unlike
		// getTopLeftRightBottomPath it bounds the loop by getContCurves() and never applies the
		// blur expansion.
		pd.topPoint = new Point(0,9999);
		pd.bottomPoint = new Point(0,-9999);
		pd.leftPoint = new Point(9999,0);
		pd.rightPoint = new Point(-9999,0);
		
		if (pd.getContCurves()>0) 
		{
			for (int curve=0;curve<pd.getContCurves();curve++) 
			{
				getTopLeftRightBottomCurveImprecise(pd,pd.aBezierCurves.get(curve));
			}

		}
		
	}

	//-----------------------------------------------------------------------------------
	public Region constructRegionFromPath(Path p, int indPath) 
	{
		// Region of the filled path, clipped to its truncated integer bounds, then unioned with
		// every non-null per-curve region of the PathData stored for drawing position indPath. The
		// union adds each curve's own enclosed area, such as a straight segment's band, to the
		// fill. With a null PathData only the fill region is returned; otherwise its region list
		// must hold at least contCurves entries.
		Region region = new Region();
		RectF rectBounds = new RectF();

		// p is used directly, not copied; computeBounds and setPath only read it.
		Path path=p;

		path.computeBounds(rectBounds, true);

		region.setPath(path, new Region((int) rectBounds.left, (int) rectBounds.top, (int) rectBounds.right, (int) rectBounds.bottom));

		//now add(or) curves

		int indPathData=gap.vj.vjVars.aPathsDataIndex.get(indPath);
	
		if (gap.vj.vjVars.aPathsData.get(indPathData) != null) 
		{

			if (gap.vj.vjVars.aPathsData.get(indPathData).contCurves > 0) 
			{
				for (int i = 0; i < gap.vj.vjVars.aPathsData.get(indPathData).contCurves; i++) 
				{
					if (gap.vj.vjVars.aPathsData.get(indPathData).region.get(i)!=null)
						region.op(gap.vj.vjVars.aPathsData.get(indPathData).region.get(i), Region.Op.UNION);
				}
			}
		}

		return region;

	}
	
	//-----------------------------------------------------------------------------------
	public int getNumberPathsSelected()
	{
		// Counts over the whole aPathsDataIndex list, unlike most loops here, which stop at
		// iContPaths.
		int aux=0;
		int index;
		
		for (int path=0;path<gap.vj.vjVars.aPathsDataIndex.size();path++) {
			index = gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(index).isSelected) aux++;
		}
		return aux;
	}

	//-----------------------------------------------------------------------------------
	/**
	 *  Iterate through aBezierCurves and contruct a unique big region (regionPath)
	 *  Also, store one region per curve in pd.region
	 *  
	 */
	public void calculateAllRegions(PathData pd, MyPath pathFull) 
	{
		// Replaces pd's whole-path region, per-curve region list and bounds with new objects, so
		// nothing from before survives. The whole region starts as the fill of pathFull clipped to
		// truncated bounds. Then each counted curve gets its own region, which is stored and
		// unioned in. Example: a two-curve shape gives two per-curve regions, and setNumberRegions
		// receives 2.
		pd.regionPath = new Region();
		pd.region = new ArrayList<Region>();
		
		pd.rectBounds = new RectF();
			
		pathFull.computeBounds(pd.rectBounds, true);

		pd.regionPath.setPath(pathFull, new Region((int) pd.rectBounds.left, (int) pd.rectBounds.top,(int) pd.rectBounds.right, (int) pd.rectBounds.bottom));
		
		for (int i=0;i<pd.contCurves;i++) 
		{
			// Single-curve open path; as a region it covers the area between the curve and its
			// chord.
			Path p = new MyPath();
			
			p.moveTo(pd.aBezierCurves.get(i).getPointX1(), pd.aBezierCurves.get(i).getPointY1());

			p.cubicTo(pd.aBezierCurves.get(i).getCtrlPointX1(), pd.aBezierCurves.get(i).getCtrlPointY1(), pd.aBezierCurves.get(i).getCtrlPointX2(), pd.aBezierCurves.get(i).getCtrlPointY2(), pd.aBezierCurves.get(i).getPointX2(), pd.aBezierCurves.get(i).getPointY2());
			
			//------------------------
			if (gap.isStraightLine(pd.aBezierCurves.get(i))) 
			{
				// Straight segments take the band path instead, since a straight cubic encloses
				// nothing.
				p=gap.buildPathRegionStraightLine(pd.aBezierCurves.get(i));
			}
			//------------------------
			
			Region r = new Region();
			RectF rectBounds= new RectF();
			
			p.computeBounds(rectBounds,true);

			r.setPath(p, new Region((int) rectBounds.left, (int) rectBounds.top, (int) rectBounds.right, (int) rectBounds.bottom));
			
			// The list was just emptied, so at step i its size is i and the add branch is the one
			// taken; set would only apply to a list that already held entries.
			if (i>pd.region.size()-1) {
				pd.region.add(i,r);
			}
			else {
				pd.region.set(i,r);
			}
			
			// The union comes after storing, so regionPath grows by each curve's area in turn.
			pd.regionPath.op(pd.region.get(i), Region.Op.UNION);		

		}
		
		//here also we put updated number of subregions
		pd.setNumberRegions(pd.region.size());

	}
	//-----------------------------------------------------------------------------------
	private float getPointFromGroup(Hashtable ht, int groupId, short side)
	{
		// Memoises one reference value per group in ht, keyed by the boxed groupId, so within one
		// align call the group's line is measured once, before any member moves; re-measuring
		// after a member had moved would give later members a different target. Side codes: 0
		// bottom y, 1 top y, 2 vertical middle, 3 left x, 4 right x, 5 horizontal middle. Example
		// for code 2: group top 100 and bottom 300 give 200. Any other code returns -1 and caches
		// nothing.
		if (ht.containsKey(groupId)) {
			// The cached value was stored as an autoboxed Float, so the cast holds.
			return ((Float)ht.get(groupId)).floatValue();
		}
		else {
			float aux;
			switch (side) {
			case 0:
				aux=getBottomOfGroup(groupId).y;
				ht.put(groupId,aux);
				return aux;
			case 1:
				aux= getTopOfGroup(groupId).y;
				ht.put(groupId,aux);
				return aux;
			case 2:
				aux=(getBottomOfGroup(groupId).y - getTopOfGroup(groupId).y)/2.0f + getTopOfGroup(groupId).y;
				ht.put(groupId,aux);
				return aux;
			case 3:
				aux=getLeftOfGroup(groupId).x;
				ht.put(groupId,aux);
				return aux;
			case 4:
				aux= getRightOfGroup(groupId).x;
				ht.put(groupId,aux);
				return aux;
			case 5:
				aux= ((getRightOfGroup(groupId).x - getLeftOfGroup(groupId).x)/2.0f) + getLeftOfGroup(groupId).x;
				ht.put(groupId,aux);
				return aux;
			}
		}

		return -1;
		
	}
	//-----------------------------------------------------------------------------------
/// <summary>
/// Updates the group to Align bottom. 
/// </summary>
	public void alignBottom() {


		// Moves each selected path vertically so that its bottom lands on bottomAlign, visiting
		// drawing positions from last to first. When no group is being edited, a grouped path is
		// shifted by the group's offset instead, so the group moves as one block. Example:
		// bottomAlign 500, group bottom 400, member bottom 350: aux 150, diff 50, aux 100, so the
		// member ends at 450 and the group's lowest point at 500.
		float aux,diff;
		Hashtable ht=new Hashtable();

		for (int path=gap.vj.vjVars.iContPaths-1;path>=0;path--) {
			int indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indPath).isSelected) {
				aux=gap.vj.vjVars.bottomAlign - gap.vj.vjVars.aPathsData.get(indPath).bottomPoint.y;

				// Each selected path gets its own undo stack, inserted at once, holding a moving
				// step built from the PathData before its coordinates change.
				StackUndoInsert suturi = new StackUndoInsert();

				Step stepUndoRedo=new Step();
				stepUndoRedo.idStep=Step.STATE_MOVING;
				stepUndoRedo.indexPath=path;
				stepUndoRedo.pathData=new PathData(gap.vj.vjVars.aPathsData.get(indPath));

				suturi.addStep(stepUndoRedo);

				gap.vj.undoObj.insertIsu(suturi);

				// indexGroupEditing of -1 means no group is being edited; the member then keeps
				// its place inside the group.
				if (gap.vj.vjVars.aPathsData.get(indPath).groupId !=-1) {
					if (gap.vj.vjVars.indexGroupEditing==-1) {//group mode is off so editin the group
						
						//we have to move all but the refered object(s) we don't move it
						diff=getPointFromGroup(ht, gap.vj.vjVars.aPathsData.get(indPath).groupId, (short) 0) - gap.vj.vjVars.aPathsData.get(indPath).bottomPoint.y;
						aux = aux - diff;
					}
				}

				// Only y values move: both end points and both control points of each counted
				// curve.
				for (int c=0;c<gap.vj.vjVars.aPathsData.get(indPath).contCurves;c++) {

					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointY1 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointY2 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointY1 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointY2 += aux;
				}
				
				//path substracted also
				if (gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract != null) 
				{
					// Subtracted shapes move by the same amount, so the cut stays in place
					// relative to the shape.
					for (int i=0;i<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.size();i++) 
					{
						for (int j=0;j<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.size();j++) {
						gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointY1+=aux;
						gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointY2+=aux;
						gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointY1+=aux;
						gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointY2+=aux;
						}
					}
				}

				// Gradient endpoints follow the shape, so the gradient keeps its position relative
				// to it.
				if (gap.vj.vjVars.aPathsData.get(indPath).bIsGradient) {
					//gradient rendere y diferentes posiciones
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointStartGradient.y += aux;
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointEndGradient.y += aux;
				}

				// The bitmap fill matrix gets the same translation appended.
				if (gap.vj.vjVars.aPathsData.get(indPath).bitmapFill != null) {
					gap.vj.vjVars.aPathsData.get(indPath).matBitmap.postTranslate(0, aux);
				}

				// Rebuild order: extremes from the new coordinates, then the Android path with
				// cut-outs, regions from that path, then start/end points. The last step must
				// follow the set into aPaths because closing acts on the stored entries.
				getTopLeftRightBottomPath(gap.vj.vjVars.aPathsData.get(indPath));

				Path pe = constructPathFromBezier(gap.vj.vjVars.aPathsData.get(indPath));
				
				// constructPathFromBezier returns a MyPath, so the cast holds.
				gap.vj.aPaths.set(indPath,(MyPath) pe);

				calculateAllRegions(gap.vj.vjVars.aPathsData.get(indPath),gap.vj.aPaths.get(indPath));

				setPtosInicioFin(gap.vj.vjVars.aPathsData.get(indPath));


			}
		}
		
		// Signals that static content changed, then requests a redraw only when the canvas is not
		// being drawn at that moment.
		gap.vj.changedStaticContent();

		if (!gap.vj.vjVars.bDrawingCanvas)
			gap.vj.invalidate();

	}
			
	//-----------------------------------------------------------------------------------
	/// <summary>
	/// Updates the group to Align top. 
    /// </summary>
	public void alignTop() 
	{

		float aux,diff;
		Hashtable ht=new Hashtable();

		for (int path=gap.vj.vjVars.iContPaths-1;path>=0;path--) {
			int indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indPath).isSelected) {
				// The same as alignBottom but against topAlign and the path's top y; with side
				// code 1 a grouped member moves by topAlign minus the group's top. Example:
				// topAlign 40, group top 100, member top 130: aux −90, diff −30, aux −60, moving
				// the member top to 70 and the group top to 40.
				aux=gap.vj.vjVars.topAlign - gap.vj.vjVars.aPathsData.get(indPath).topPoint.y;

				StackUndoInsert suturi = new StackUndoInsert();

				Step stepUndoRedo=new Step();
				stepUndoRedo.idStep=Step.STATE_MOVING;
				stepUndoRedo.indexPath=path;
				stepUndoRedo.pathData=new PathData(gap.vj.vjVars.aPathsData.get(indPath));

				suturi.addStep(stepUndoRedo);

				// As in alignBottom, one undo stack per moved path.
				gap.vj.undoObj.insertIsu(suturi);

				//if it is a group
				if (gap.vj.vjVars.aPathsData.get(indPath).groupId !=-1) {
					if (gap.vj.vjVars.indexGroupEditing==-1) {//group mode is off so editin the group
						
						//we have to move all but the refered object(s) we don't move it
						diff=getPointFromGroup(ht, gap.vj.vjVars.aPathsData.get(indPath).groupId, (short) 1) - gap.vj.vjVars.aPathsData.get(indPath).topPoint.y;
						aux = aux - diff;
						
					}
				}

				for (int c=0;c<gap.vj.vjVars.aPathsData.get(indPath).contCurves;c++) {

					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointY1 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointY2 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointY1 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointY2 += aux;
				}
				
				//path substracted also
				if (gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract != null) 
				{
					for (int i=0;i<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.size();i++) 
					{
						for (int j=0;j<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.size();j++) {
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointY1+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointY2+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointY1+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointY2+=aux;
						}
					}
				}

				if (gap.vj.vjVars.aPathsData.get(indPath).bIsGradient) {
					//gradient rendere y diferentes posiciones
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointStartGradient.y += aux;
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointEndGradient.y += aux;
				}

				if (gap.vj.vjVars.aPathsData.get(indPath).bitmapFill != null) {
					gap.vj.vjVars.aPathsData.get(indPath).matBitmap.postTranslate(0, aux); 
				}

				// The same rebuild order as alignBottom; start/end points are set after the new
				// path is stored.
				getTopLeftRightBottomPath(gap.vj.vjVars.aPathsData.get(indPath));

				Path pe = constructPathFromBezier(gap.vj.vjVars.aPathsData.get(indPath));

				gap.vj.aPaths.set(indPath,(MyPath) pe);
				calculateAllRegions(gap.vj.vjVars.aPathsData.get(indPath),gap.vj.aPaths.get(indPath));
				setPtosInicioFin(gap.vj.vjVars.aPathsData.get(indPath));

			}
		}
		
		gap.vj.changedStaticContent();

		if (!gap.vj.vjVars.bDrawingCanvas)
			gap.vj.invalidate();

	}
			
			
	//-----------------------------------------------------------------------------------
	/// <summary>
	/// Updates the group to Center Vertically. 
	/// </summary>
	public void alignCenterVer() 
	{
		
		float aux;
		Point mp;

		Hashtable ht=new Hashtable();

		for (int path=gap.vj.vjVars.iContPaths-1;path>=0;path--) {
			int indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indPath).isSelected) {

				// Midpoint of the path's bottom and top extremes, whose y is compared with the
				// middle of topAlign and bottomAlign. Example: topAlign 100 and bottomAlign 300
				// give target 200; a path spanning 150 to 170 has middle 160, so aux is 40.
				mp=getMiddlePoint(gap.vj.vjVars.aPathsData.get(indPath).bottomPoint,gap.vj.vjVars.aPathsData.get(indPath).topPoint);
				aux= (gap.vj.vjVars.bottomAlign-gap.vj.vjVars.topAlign)/2 +  gap.vj.vjVars.topAlign - mp.y;

				StackUndoInsert suturi = new StackUndoInsert();

				Step stepUndoRedo=new Step();
				stepUndoRedo.idStep=Step.STATE_MOVING;
				stepUndoRedo.indexPath=path;
				stepUndoRedo.pathData=new PathData(gap.vj.vjVars.aPathsData.get(indPath));

				suturi.addStep(stepUndoRedo);

				gap.vj.undoObj.insertIsu(suturi);
				
				//if it is a group
				if (gap.vj.vjVars.aPathsData.get(indPath).groupId !=-1) {
					if (gap.vj.vjVars.indexGroupEditing==-1) {//group mode is off so editin the group

						
						//we have to move all but the refered object(s) we don't move it
						float diff=getPointFromGroup(ht, gap.vj.vjVars.aPathsData.get(indPath).groupId, (short) 2) - mp.y;
						aux = aux - diff;
							
					}
				}
					
				for (int c=0;c<gap.vj.vjVars.aPathsData.get(indPath).contCurves;c++) {
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointY1 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointY2 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointY1 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointY2 += aux;
				}
				
				//path substracted also
				if (gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract != null) 
				{
					for (int i=0;i<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.size();i++) 
					{
						for (int j=0;j<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.size();j++) {
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointY1+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointY2+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointY1+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointY2+=aux;
						}
					}
				}

				if (gap.vj.vjVars.aPathsData.get(indPath).bIsGradient) {
					//gradient rendere y diferentes posiciones
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointStartGradient.y += aux;
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointEndGradient.y += aux;
				}

				if (gap.vj.vjVars.aPathsData.get(indPath).bitmapFill != null) {
					gap.vj.vjVars.aPathsData.get(indPath).matBitmap.postTranslate(0, aux); 
				}

				getTopLeftRightBottomPath(gap.vj.vjVars.aPathsData.get(indPath));

				Path pe = constructPathFromBezier(gap.vj.vjVars.aPathsData.get(indPath));

				gap.vj.aPaths.set(indPath,(MyPath) pe);
				calculateAllRegions(gap.vj.vjVars.aPathsData.get(indPath),gap.vj.aPaths.get(indPath));
				setPtosInicioFin(gap.vj.vjVars.aPathsData.get(indPath));

			}
		}
		
		gap.vj.changedStaticContent();

		if (!gap.vj.vjVars.bDrawingCanvas)
			gap.vj.invalidate();

	}
			
			
	//-----------------------------------------------------------------------------------
	/// <summary>
	/// updates the group to align right. 
	/// </summary>
	public void alignRight() 
	{
		
		float aux,diff;
		Hashtable ht=new Hashtable();

		for (int path=gap.vj.vjVars.iContPaths-1;path>=0;path--) {
			int indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indPath).isSelected) {

				// Horizontal shift that puts the right extreme on rightAlign; grouped members use
				// the group's right edge (code 4). Example: rightAlign 800, member right 700,
				// group right 750: aux 100, diff 50, aux 50.
				aux=gap.vj.vjVars.rightAlign - gap.vj.vjVars.aPathsData.get(indPath).rightPoint.x;

				StackUndoInsert suturi = new StackUndoInsert();

				Step stepUndoRedo=new Step();
				stepUndoRedo.idStep=Step.STATE_MOVING;
				stepUndoRedo.indexPath=path;
				stepUndoRedo.pathData=new PathData(gap.vj.vjVars.aPathsData.get(indPath));

				suturi.addStep(stepUndoRedo);

				gap.vj.undoObj.insertIsu(suturi);
				
				//if it is a group
				if (gap.vj.vjVars.aPathsData.get(indPath).groupId !=-1) {
					if (gap.vj.vjVars.indexGroupEditing==-1) {//group mode is off so editin the group

						diff=getPointFromGroup(ht, gap.vj.vjVars.aPathsData.get(indPath).groupId, (short) 4) - gap.vj.vjVars.aPathsData.get(indPath).rightPoint.x;
						aux = aux - diff;
					}
				}

				// Only x values move: both end points and both control points.
				for (int c=0;c<gap.vj.vjVars.aPathsData.get(indPath).contCurves;c++) {
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointX1 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointX2 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointX1 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointX2 += aux;
				}
				
				//path substracted also
				if (gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract != null) 
				{
					for (int i=0;i<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.size();i++) 
					{
						for (int j=0;j<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.size();j++) {
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointX1+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointX2+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointX1+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointX2+=aux;
						}
					}
				}

				if (gap.vj.vjVars.aPathsData.get(indPath).bIsGradient) {
					//gradient rendere y diferentes posiciones
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointStartGradient.x += aux;
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointEndGradient.x += aux;
				}

				if (gap.vj.vjVars.aPathsData.get(indPath).bitmapFill != null) {
					gap.vj.vjVars.aPathsData.get(indPath).matBitmap.postTranslate(aux, 0); 
				}

				getTopLeftRightBottomPath(gap.vj.vjVars.aPathsData.get(indPath));

				Path pe = constructPathFromBezier(gap.vj.vjVars.aPathsData.get(indPath));

				gap.vj.aPaths.set(indPath,(MyPath) pe);
				calculateAllRegions(gap.vj.vjVars.aPathsData.get(indPath),gap.vj.aPaths.get(indPath));
				setPtosInicioFin(gap.vj.vjVars.aPathsData.get(indPath));

			}
		}

		gap.vj.changedStaticContent();

		if (!gap.vj.vjVars.bDrawingCanvas)
			gap.vj.invalidate();

	}
			
			
	//-----------------------------------------------------------------------------------
	/// <summary>
	/// updates the group to align left. 
	/// </summary>
	public void alignLeft() 
	{
		
		float aux,diff;
		Hashtable ht=new Hashtable();

		for (int path=gap.vj.vjVars.iContPaths-1;path>=0;path--) {
			int indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indPath).isSelected) {

				// The sign is reversed here: aux is how far the path sits right of leftAlign, and
				// it is subtracted below. For a group, aux becomes group left minus leftAlign.
				// Example: leftAlign 100, group left 150, member left 180: aux 80, diff −30, aux
				// 50; subtracting 50 puts the member at 130 and the group's left edge at 100.
				aux=gap.vj.vjVars.aPathsData.get(indPath).leftPoint.x- gap.vj.vjVars.leftAlign ;

				StackUndoInsert suturi = new StackUndoInsert();

				Step stepUndoRedo=new Step();
				stepUndoRedo.idStep=Step.STATE_MOVING;
				stepUndoRedo.indexPath=path;
				stepUndoRedo.pathData=new PathData(gap.vj.vjVars.aPathsData.get(indPath));

				suturi.addStep(stepUndoRedo);

				gap.vj.undoObj.insertIsu(suturi);
				
				//if it is a group
				if (gap.vj.vjVars.aPathsData.get(indPath).groupId !=-1) {
					if (gap.vj.vjVars.indexGroupEditing==-1) {//group mode is off so editin the group
						//we have to move all but the refered object(s) we don't move it
						
						diff=getPointFromGroup(ht, gap.vj.vjVars.aPathsData.get(indPath).groupId, (short) 3) - gap.vj.vjVars.aPathsData.get(indPath).leftPoint.x;
						aux = aux + diff;
					}
				}

				for (int c=0;c<gap.vj.vjVars.aPathsData.get(indPath).contCurves;c++) {
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointX1 -= aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointX2 -= aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointX1 -= aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointX2 -= aux;
				}
				
				//path substracted also
				if (gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract != null) 
				{
					for (int i=0;i<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.size();i++) 
					{
						for (int j=0;j<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.size();j++) {
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointX1-=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointX2-=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointX1-=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointX2-=aux;
						}
					}
				}
				if (gap.vj.vjVars.aPathsData.get(indPath).bIsGradient) {
					//gradient rendere y diferentes posiciones
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointStartGradient.x -= aux;
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointEndGradient.x -= aux;
				}

				if (gap.vj.vjVars.aPathsData.get(indPath).bitmapFill != null) {
					// Negated because aux is subtracted from the coordinates.
					gap.vj.vjVars.aPathsData.get(indPath).matBitmap.postTranslate(-aux, 0); 
				}

				getTopLeftRightBottomPath(gap.vj.vjVars.aPathsData.get(indPath));

				Path pe = constructPathFromBezier(gap.vj.vjVars.aPathsData.get(indPath));

				gap.vj.aPaths.set(indPath,(MyPath) pe);
				calculateAllRegions(gap.vj.vjVars.aPathsData.get(indPath),gap.vj.aPaths.get(indPath));
				setPtosInicioFin(gap.vj.vjVars.aPathsData.get(indPath));

			}
		}

		gap.vj.changedStaticContent();

		if (!gap.vj.vjVars.bDrawingCanvas)
			gap.vj.invalidate();

	}
			
			
	//-----------------------------------------------------------------------------------
	/// <summary>
	/// Updates the group to Center Horizontally. 
    /// </summary>
	public void alignCenterHor() 
	{

		float aux,diff;
		Point mp;

		Hashtable ht=new Hashtable();

		for (int path=gap.vj.vjVars.iContPaths-1;path>=0;path--) {
			int indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indPath).isSelected) {

				// Middle of the path's right and left extremes; the target is the middle of
				// leftAlign and rightAlign. Example: leftAlign 0 and rightAlign 400 give 200; a
				// path from 50 to 150 has middle 100, so aux is 100.
				mp=getMiddlePoint(gap.vj.vjVars.aPathsData.get(indPath).rightPoint,gap.vj.vjVars.aPathsData.get(indPath).leftPoint);
				aux= (gap.vj.vjVars.rightAlign-gap.vj.vjVars.leftAlign)/2 +  gap.vj.vjVars.leftAlign - mp.x;

				StackUndoInsert suturi = new StackUndoInsert();

				Step stepUndoRedo=new Step();
				stepUndoRedo.idStep=Step.STATE_MOVING;
				stepUndoRedo.indexPath=path;
				stepUndoRedo.pathData=new PathData(gap.vj.vjVars.aPathsData.get(indPath));

				suturi.addStep(stepUndoRedo);

				gap.vj.undoObj.insertIsu(suturi);
				
				//if it is a group
				if (gap.vj.vjVars.aPathsData.get(indPath).groupId !=-1) {
					if (gap.vj.vjVars.indexGroupEditing==-1) {//group mode is off so editin the group
						//we have to move all but the refered object we don't move it
						
						diff=getPointFromGroup(ht, gap.vj.vjVars.aPathsData.get(indPath).groupId, (short) 5) - mp.x;
						aux = aux - diff;
					}
				}

				for (int c=0;c<gap.vj.vjVars.aPathsData.get(indPath).contCurves;c++) {
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointX1 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).pointX2 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointX1 += aux;
					gap.vj.vjVars.aPathsData.get(indPath).aBezierCurves.get(c).ctrlPointX2 += aux;
				}
				
				//path substracted also
				if (gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract != null) 
				{
					for (int i=0;i<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.size();i++) 
					{
						for (int j=0;j<gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.size();j++) {
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointX1+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).pointX2+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointX1+=aux;
							gap.vj.vjVars.aPathsData.get(indPath).aPathsSubstract.get(i).aBezierCurves.get(j).ctrlPointX2+=aux;
						}
					}
				}
				if (gap.vj.vjVars.aPathsData.get(indPath).bIsGradient) {
					//gradient rendere y diferentes posiciones
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointStartGradient.x += aux;
					gap.vj.vjVars.aPathsData.get(indPath).gradient.pointEndGradient.x += aux;
				}

				if (gap.vj.vjVars.aPathsData.get(indPath).bitmapFill != null) {
					gap.vj.vjVars.aPathsData.get(indPath).matBitmap.postTranslate(aux, 0); 
				}

				getTopLeftRightBottomPath(gap.vj.vjVars.aPathsData.get(indPath));

				Path pe = constructPathFromBezier(gap.vj.vjVars.aPathsData.get(indPath));

				gap.vj.aPaths.set(indPath,(MyPath) pe);
				calculateAllRegions(gap.vj.vjVars.aPathsData.get(indPath),gap.vj.aPaths.get(indPath));
				setPtosInicioFin(gap.vj.vjVars.aPathsData.get(indPath));

			}
		}

		gap.vj.changedStaticContent();

		if (!gap.vj.vjVars.bDrawingCanvas)
			gap.vj.invalidate();

	}
			
			
	//-----------------------------------------------------------------------------------
	public void getValuesAlign() 
	{
		// Computes the bounding box of all selected paths' extremes over the first iContPaths
		// positions and stores it in vjVars for the align methods. With nothing selected the
		// sentinels stay: top 9999, bottom -9999, left 9999, right -9999. The result is only as
		// current as each PathData's stored extreme points.
		gap.vj.vjVars.topAlign = 9999;
		gap.vj.vjVars.bottomAlign = -9999;
		gap.vj.vjVars.leftAlign = 9999;
		gap.vj.vjVars.rightAlign = -9999;
		gap.vj.vjVars.centerVerAlign = 0;
		gap.vj.vjVars.centerHorAlign = 0;

		for (int ind = gap.vj.vjVars.iContPaths-1;ind>=0; ind--) {
			int indInd = gap.vj.vjVars.aPathsDataIndex.get(ind);
			if (gap.vj.vjVars.aPathsData.get(indInd).isSelected) {

				//left
				if (gap.vj.vjVars.aPathsData.get(indInd).leftPoint.x < gap.vj.vjVars.leftAlign) {
					gap.vj.vjVars.leftAlign = gap.vj.vjVars.aPathsData.get(indInd).leftPoint.x; 
				}

				//right
				if (gap.vj.vjVars.aPathsData.get(indInd).rightPoint.x > gap.vj.vjVars.rightAlign) {
					gap.vj.vjVars.rightAlign = gap.vj.vjVars.aPathsData.get(indInd).rightPoint.x; 
				}

				//top
				if (gap.vj.vjVars.aPathsData.get(indInd).topPoint.y < gap.vj.vjVars.topAlign) {
					gap.vj.vjVars.topAlign = gap.vj.vjVars.aPathsData.get(indInd).topPoint.y; 
				}

				//bottom
				if (gap.vj.vjVars.aPathsData.get(indInd).bottomPoint.y > gap.vj.vjVars.bottomAlign) {
					gap.vj.vjVars.bottomAlign = gap.vj.vjVars.aPathsData.get(indInd).bottomPoint.y; 
				}

			}
		}

		// The middle is half the span plus the lower edge: top 100 and bottom 300 give 200. The
		// align methods recompute this middle themselves.
		gap.vj.vjVars.centerVerAlign = (gap.vj.vjVars.bottomAlign-gap.vj.vjVars.topAlign)/2 + gap.vj.vjVars.topAlign;
		gap.vj.vjVars.centerHorAlign = (gap.vj.vjVars.rightAlign-gap.vj.vjVars.leftAlign)/2 + gap.vj.vjVars.leftAlign;

	}
			
	//-----------------------------------------------------------------------------------
	public Point getMiddlePoint(Point pA,Point pB)
	{
		// Midpoint as half the difference added to pA; (0,10) and (20,30) give (10,20). Swapping
		// the arguments gives the same point.
		float x = (pB.x-pA.x)/2 + pA.x;
		float y = (pB.y-pA.y)/2 + pA.y;
		return new Point(x,y);	
	}
	
	//-----------------------------------------------------------------------------------
	public boolean isGroupSelected()
	{
		// Returns true as soon as one selected path belongs to a group (groupId other than −1);
		// scans the whole index list.
		boolean aux=false;
		int indPath;

		for (int path2=0;path2<gap.vj.vjVars.aPathsDataIndex.size();path2++) 
		{
			indPath=gap.vj.vjVars.aPathsDataIndex.get(path2);
			if (gap.vj.vjVars.aPathsData.get(indPath).isSelected &&  gap.vj.vjVars.aPathsData.get(indPath).groupId !=-1) return true;
		}

		return aux;
	}
	
	//-----------------------------------------------------------------------------------
	public Point getLeftOfGroup(int groupId)
	{
		// Leftmost left extreme among all members of groupId, selected or not, over the first
		// iContPaths positions. It returns the member's own Point object rather than a copy; with
		// no members it returns a new (9999,0).
		Point aux=new Point(9999,0);
		int indPath;

		for (int path=0;path<gap.vj.vjVars.iContPaths;path++) 
		{
			indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if ( gap.vj.vjVars.aPathsData.get(indPath).groupId==groupId)
			{
				if (gap.vj.vjVars.aPathsData.get(indPath).leftPoint.x<aux.x) 
				{
					aux=gap.vj.vjVars.aPathsData.get(indPath).leftPoint;
				}
			}
		}

		return aux;
	}
	//-----------------------------------------------------------------------------------
	public Point getRightOfGroup(int groupId)
	{
		// Rightmost right extreme of the group, found the same way; the member's own Point is
		// returned, or (-9999,0) when the group has no members.
		Point aux=new Point(-9999,0);
		int indPath;

		for (int path=0;path<gap.vj.vjVars.iContPaths;path++) 
		{
			indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indPath).groupId==groupId)
			{
				if (gap.vj.vjVars.aPathsData.get(indPath).rightPoint.x > aux.x) 
				{
					aux=gap.vj.vjVars.aPathsData.get(indPath).rightPoint;
				}
			}
		}

		return aux;
	}
	//-----------------------------------------------------------------------------------
	public Point getTopOfGroup(int groupId)
	{
		// Smallest top y of the group, returning the member's own Point, or (0,9999) when the
		// group has no members.
		Point aux=new Point(0,9999);
		int indPath;

		for (int path=0;path<gap.vj.vjVars.iContPaths;path++) 
		{
			indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indPath).groupId==groupId)
			{
				if (gap.vj.vjVars.aPathsData.get(indPath).topPoint.y<aux.y) 
				{
					aux=gap.vj.vjVars.aPathsData.get(indPath).topPoint ;
				}
			}
		}

		return aux;
	}
	//-----------------------------------------------------------------------------------
	public Point getBottomOfGroup(int groupId)
	{
		// Largest bottom y of the group, returning the member's own Point, or (0,-9999) when the
		// group has no members.
		Point aux=new Point(0,-9999);
		int indPath;

		for (int path=0;path<gap.vj.vjVars.iContPaths;path++) 
		{
			indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indPath).groupId==groupId)
			{
				if (gap.vj.vjVars.aPathsData.get(indPath).bottomPoint.y > aux.y) 
				{
					aux=gap.vj.vjVars.aPathsData.get(indPath).bottomPoint;
				}
			}
		}

		return aux;
	}
	//-----------------------------------------------------------------------------------
	public boolean isOnlyGroupSelected()
	{
		// True only when at least one path is selected and all selected paths share one groupId
		// other than −1. The first selected path fixes auxGroupID, or returns false if it is
		// ungrouped; any later selected path with another id returns false. With nothing selected
		// auxGroupID stays −1 and false is returned.
		boolean aux=false;
		int auxGroupID=-1;
		int indPath;

		for (int path=0;path<gap.vj.vjVars.iContPaths;path++) 
		{
			indPath=gap.vj.vjVars.aPathsDataIndex.get(path);
			if (gap.vj.vjVars.aPathsData.get(indPath).isSelected) {
				if (auxGroupID != -1) 
				{
					if (gap.vj.vjVars.aPathsData.get(indPath).groupId != auxGroupID) return false;
				}
				else {
					if (gap.vj.vjVars.aPathsData.get(indPath).groupId ==-1) return false;
					else { //es el primer id de grupo que encuentra
						auxGroupID=gap.vj.vjVars.aPathsData.get(indPath).groupId;
					}
				}
			}
		}

		if (auxGroupID !=-1) return true;

		return aux;
	}

	//-----------------------------------------------------------------------------------
	//solo devuelve el indice del primer grupo que encuentra seleccionado
	public int getIndexGroupSelected()
	{
		// Returns the groupId of the first selected path in drawing order, which is −1 for an
		// ungrouped path; −1 is also returned when nothing is selected, so the two cases look
		// alike.
		int indPath;

		for (int path=0;path<gap.vj.vjVars.iContPaths;path++) {
			indPath=gap.vj.vjVars.aPathsDataIndex.get(path);

			if (gap.vj.vjVars.aPathsData.get(indPath).isSelected) {
				return gap.vj.vjVars.aPathsData.get(indPath).groupId;
			}

		}	
		return -1;
	}
	
	//-----------------------------------------------------------------------------------
	public void moveFromIndToInd(int indSource,int indDestiny, boolean bRecordIsu, boolean bSimpleCurve, StackUndoInsert auxStack)
	{

		// Moves the index entry at drawing position indSource to indDestiny, shifting the entries
		// in between by one, and builds a new index list. Equal positions return before any undo
		// step is recorded. Only the first iContPaths positions are copied, so with both positions
		// below iContPaths the new list holds iContPaths entries.
		ArrayList alAux= new ArrayList();

		if (indSource == indDestiny) return;

		// When recording, the change-index step goes into auxStack if the caller passed one, so
		// several moves can share one undo entry that the caller inserts; otherwise a new stack is
		// created and inserted here.
		if (bRecordIsu) 
		{

			boolean AddInsertNeco=false;
			if (auxStack == null) {
				auxStack = new StackUndoInsert();
				AddInsertNeco=true;
			}
			Step sturi = new Step();
			sturi.idStep=Step.ID_STEP_CHANGEINDEX;
			sturi.indexPath=indSource;
			sturi.indexPath2=indDestiny;
			// bHaySeleccion carries bSimpleCurve into the undo step.
			if (bSimpleCurve) sturi.bHaySeleccion = true;
			else sturi.bHaySeleccion = false;

			auxStack.addStep(sturi);

			if (AddInsertNeco) 
			{
				gap.vj.undoObj.insertIsu(auxStack);
			}
		}

		// Forward move: positions before the source are copied, the source entry is held back,
		// later positions shift down, and the source entry is placed right after the destination's
		// entry. Example: [a,b,c,d] with source 1 and destination 3 gives [a,c,d,b].
		if (indSource<indDestiny) {
			int auxIn=-1;
			for (int ind=0;ind<gap.vj.vjVars.iContPaths;ind++) {
				if (ind<indSource) 
				{ //no hago nada
					alAux.add(gap.vj.vjVars.aPathsDataIndex.get(ind));
				}
				else 
				{
					if (ind == indSource) auxIn = gap.vj.vjVars.aPathsDataIndex.get(ind); //no agrego
					else
					{
						if ( ind > indSource && ind!=indDestiny)
						{
							alAux.add(gap.vj.vjVars.aPathsDataIndex.get(ind));//los levanto
						}
						else
						{
							if (ind == indDestiny)
							{
								alAux.add(gap.vj.vjVars.aPathsDataIndex.get(ind));
								alAux.add(auxIn);
							}
						}
					}

				}	
			}

			// mantiene el indice del path que se esta dibujando sobre el mismo objeto tras mover las capas
			if (gap.vj.vjVars.indexPathBeingDrawn!=-1 && gap.vj.vjVars.indexPathBeingDrawn >= indSource) 
			{
				// The path being drawn keeps pointing at its object: if it was the source it moves
				// to the destination, and if it sat between source and destination it slides down
				// one; in the example, c at 2 becomes 1.
				if (gap.vj.vjVars.indexPathBeingDrawn==indSource) gap.vj.vjVars.indexPathBeingDrawn=indDestiny;
				else if (gap.vj.vjVars.indexPathBeingDrawn <= indDestiny) gap.vj.vjVars.indexPathBeingDrawn--;
			}


		}
		else if (indDestiny<indSource) {
			// Backward move: the source entry is inserted just before the destination's entry and
			// skipped at its old position. Example: [a,b,c,d] with source 3 and destination 1
			// gives [a,d,b,c].
			for (int ind=0;ind<gap.vj.vjVars.iContPaths;ind++) {
				if (ind<indDestiny) { //no hago nada
					alAux.add(gap.vj.vjVars.aPathsDataIndex.get(ind));
				}else {
					if (ind == indDestiny) 
					{
						alAux.add(gap.vj.vjVars.aPathsDataIndex.get(indSource));
						alAux.add(gap.vj.vjVars.aPathsDataIndex.get(ind));
					}
					else
					{
						if (ind > indDestiny && ind!=indSource)
						{
							alAux.add(gap.vj.vjVars.aPathsDataIndex.get(ind));//los bajo
						}
					}

				}	
			}

			if (gap.vj.vjVars.indexPathBeingDrawn!=-1 && gap.vj.vjVars.indexPathBeingDrawn >= indDestiny) 
			{
				// Positions from the destination up to just below the source shift up by one, and
				// the source itself lands on the destination; in the example, b at 1 becomes 2.
				if (gap.vj.vjVars.indexPathBeingDrawn==indDestiny) gap.vj.vjVars.indexPathBeingDrawn++;
				else
				{
					if (gap.vj.vjVars.indexPathBeingDrawn < indSource)    gap.vj.vjVars.indexPathBeingDrawn++;
					else if (gap.vj.vjVars.indexPathBeingDrawn == indSource) gap.vj.vjVars.indexPathBeingDrawn = indDestiny;
				}

			}            
		}

		// The index list is replaced by a new ArrayList, so references to the old list held
		// elsewhere keep the old order.
		gap.vj.vjVars.aPathsDataIndex=new ArrayList(alAux);

	}
	//-----------------------------------------------------------------------------------
	/// <summary>
	/// Scales the selected paths from group. 
	/// </summary>
	/// <param name="scaleX">Scale in X.</param>
	/// <param name="scaleY">Scale in Y.</param>
	public void scaleSelectedPaths(float scaleX, float scaleY) 
	{
		// Scales every selected path about the anchor point from getLowerLeftUpPointFromMult: each
		// coordinate c becomes g + (c − g)·s. Example: anchor x 100, point x 150 and scaleX 2 give
		// 200, and a point at the anchor stays put. All steps go into one undo stack, inserted
		// after the loop even when nothing was selected.
		StackUndoInsert sui = new StackUndoInsert();
		Step step;
		float x,y;
		Point globalPoint = gap.vj.getLowerLeftUpPointFromMult();
		gap.vj.getMaxRightDownPointFromMult();

		for (int path=0;path<gap.vj.vjVars.iContPaths;path++) 
		{
			int indPath=gap.vj.vjVars.aPathsDataIndex.get(path);

			PathData pd = gap.vj.vjVars.aPathsData.get(indPath);

			if (pd.isSelected) {

				// One scaling step per selected path, built from its PathData before any
				// coordinate changes.
				step = new Step();
				step.idStep=Step.STATE_SCALING;
				step.indexPath=path;
				step.pathData = new PathData(pd);
				step.bHaySeleccion=false;

				sui.addStep(step);


				for (int cont=0;cont<pd.getContCurves();cont++)
				{
					x=pd.aBezierCurves.get(cont).getPointX1() -globalPoint.getX();
					x=x * scaleX;
					x=globalPoint.getX() + x;
					pd.aBezierCurves.get(cont).setPointX1(x);

					y=pd.aBezierCurves.get(cont).getPointY1() -globalPoint.getY();
					y=y * scaleY ;
					y=globalPoint.getY() + y;
					pd.aBezierCurves.get(cont).setPointY1(y);


					x=pd.aBezierCurves.get(cont).getPointX2() -globalPoint.getX();
					x=x * scaleX ;
					x=globalPoint.getX() + x;
					pd.aBezierCurves.get(cont).setPointX2(x);

					y=pd.aBezierCurves.get(cont).getPointY2() -globalPoint.getY();
					y=y * scaleY ;
					y=globalPoint.getY() + y;
					pd.aBezierCurves.get(cont).setPointY2(y);


					x=pd.aBezierCurves.get(cont).getCtrlPointX1() -globalPoint.getX();
					x=x * scaleX;
					x=globalPoint.getX() + x;
					pd.aBezierCurves.get(cont).setCtrlPointX1(x);

					y=pd.aBezierCurves.get(cont).getCtrlPointY1() -globalPoint.getY();
					y=y * scaleY ;
					y=globalPoint.getY() + y;
					pd.aBezierCurves.get(cont).setCtrlPointY1(y);


					x=pd.aBezierCurves.get(cont).getCtrlPointX2() -globalPoint.getX();
					x=x * scaleX ;
					x=globalPoint.getX() + x;
					pd.aBezierCurves.get(cont).setCtrlPointX2(x);

					y=pd.aBezierCurves.get(cont).getCtrlPointY2() -globalPoint.getY();
					y=y * scaleY ;
					y=globalPoint.getY() + y;
					pd.aBezierCurves.get(cont).setCtrlPointY2(y);

					// The stored Android path is rebuilt in place: reset and moveTo on the first
					// curve, then one cubicTo per curve. With zero curves the stored path is
					// neither reset nor rebuilt.
					if (cont==0) {
						gap.vj.aPaths.get(indPath).reset();
						gap.vj.aPaths.get(indPath).moveTo(pd.aBezierCurves.get(cont).getPointX1(), pd.aBezierCurves.get(cont).getPointY1());
					}
						
					gap.vj.aPaths.get(indPath).cubicTo(pd.aBezierCurves.get(cont).getCtrlPointX1(), pd.aBezierCurves.get(cont).getCtrlPointY1(), pd.aBezierCurves.get(cont).getCtrlPointX2(), pd.aBezierCurves.get(cont).getCtrlPointY2(), pd.aBezierCurves.get(cont).getPointX2(), pd.aBezierCurves.get(cont).getPointY2());

				}


				// Subtracted shapes are scaled about the same anchor, and the stored path is
				// replaced by a new one with the shapes cut out; each shape's regions and extremes
				// are recomputed too.
				if (pd.aPathsSubstract != null) 
				{
					for (int i=0;i<pd.aPathsSubstract.size();i++) 
					{
						for (int j=0;j<pd.aPathsSubstract.get(i).getContCurves();j++)
						{
							x=pd.aPathsSubstract.get(i).aBezierCurves.get(j).getPointX1() -globalPoint.getX();
							x=x * scaleX;
							x=globalPoint.getX() + x;
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setPointX1(x);

							y=pd.aPathsSubstract.get(i).aBezierCurves.get(j).getPointY1() -globalPoint.getY();
							y=y * scaleY ;
							y=globalPoint.getY() + y;
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setPointY1(y);


							x=pd.aPathsSubstract.get(i).aBezierCurves.get(j).getPointX2() -globalPoint.getX();
							x=x * scaleX;
							x=globalPoint.getX() + x;
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setPointX2(x);

							y=pd.aPathsSubstract.get(i).aBezierCurves.get(j).getPointY2() -globalPoint.getY();
							y=y * scaleY ;
							y=globalPoint.getY() + y;
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setPointY2(y);


							x=pd.aPathsSubstract.get(i).aBezierCurves.get(j).getCtrlPointX1() -globalPoint.getX();
							x=x * scaleX;
							x=globalPoint.getX() + x;
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setCtrlPointX1(x);

							y=pd.aPathsSubstract.get(i).aBezierCurves.get(j).getCtrlPointY1() -globalPoint.getY();
							y=y * scaleY ;
							y=globalPoint.getY() + y;
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setCtrlPointY1(y);


							x=pd.aPathsSubstract.get(i).aBezierCurves.get(j).getCtrlPointX2() -globalPoint.getX();
							x=x * scaleX;
							x=globalPoint.getX() + x;
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setCtrlPointX2(x);

							y=pd.aPathsSubstract.get(i).aBezierCurves.get(j).getCtrlPointY2() -globalPoint.getY();
							y=y * scaleY;
							y=globalPoint.getY() + y;
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setCtrlPointY2(y);
						}
					}
					Path pe = constructPathFromBezier(pd);
					for (int i=0;i<pd.aPathsSubstract.size();i++) 
					{
						calculateAllRegions(pd.aPathsSubstract.get(i),constructPathFromBezier(pd.aPathsSubstract.get(i)));
						getTopLeftRightBottomPath(pd.aPathsSubstract.get(i));
						pe.op(constructPathFromBezier(pd.aPathsSubstract.get(i)), Path.Op.DIFFERENCE);
					}
					gap.vj.aPaths.set(indPath,(MyPath)pe);

				}


				//gradients, complete gradientdata things

				if (pd.bIsGradient) 
				{
					// Gradient endpoints are scaled about the same anchor, so the gradient
					// stretches with the shape.
					x=pd.gradient.pointStartGradient.x -globalPoint.getX();
					x=x * scaleX;
					x=globalPoint.getX() + x;
					pd.gradient.pointStartGradient.x = x;

					y=pd.gradient.pointStartGradient.y -globalPoint.getY();
					y=y * scaleY;
					y=globalPoint.getY() + y;
					pd.gradient.pointStartGradient.y = y;

					x=pd.gradient.pointEndGradient.x -globalPoint.getX();
					x=x  * scaleX ;
					x=globalPoint.getX() + x;
					pd.gradient.pointEndGradient.x = x;

					y=pd.gradient.pointEndGradient.y -globalPoint.getY();
					y=y * scaleY ;
					y=globalPoint.getY() + y;
					pd.gradient.pointEndGradient.y = y;
				}

				//bitmap repre
				if (pd.bitmapFill != null) {
					// postScale with a pivot appends a scale about the anchor to the bitmap
					// matrix.
					pd.matBitmap.postScale(scaleX, scaleY, globalPoint.getX(), globalPoint.getY()); 
				}

				// Start/end points and closing come first, then extremes, then regions from the
				// stored path.
				setPtosInicioFin(pd);
				getTopLeftRightBottomPath(pd);
				
				calculateAllRegions(pd,gap.vj.aPaths.get(indPath));
			}

		}

		// One undo entry covers every path scaled in this call.
		gap.vj.undoObj.insertIsu(sui);

		gap.vj.changedStaticContent();

		// Unlike the align methods, this redraws without checking bDrawingCanvas.
		gap.vj.invalidate();

	}

	//-----------------------------------------------------------------------------------
	public void translateSelection(float centroid_translate_X, float centroid_translate_Y, boolean bSimpleCurve)
	{
		// Moves every selected path by the given offsets, collecting one moving step per path into
		// a single undo stack. The stored Android path is rebuilt in place, or replaced by a new
		// path with cut-outs when the path has subtracted shapes, whose coordinates, regions and
		// extremes move too. Gradient points and the bitmap matrix get the same offsets, and
		// start/end points, extremes and regions are rebuilt as in scaleSelectedPaths.
		StackUndoInsert suturi = new StackUndoInsert();

		for (int path=0;path<gap.vj.vjVars.iContPaths;path++) 
		{
			int indPath=gap.vj.vjVars.aPathsDataIndex.get(path);

			PathData pd = gap.vj.vjVars.aPathsData.get(indPath);

			if (pd.isSelected) {

				Step sturi = new Step();
				sturi.idStep=Step.STATE_MOVING;
				sturi.indexPath=path;
				sturi.pathData = new PathData(pd);
				sturi.bHaySeleccion=false;

				suturi.addStep(sturi);

				for (int cont=0;cont<pd.getContCurves();cont++)
				{

					pd.aBezierCurves.get(cont).setPointX1(pd.aBezierCurves.get(cont).getPointX1() + centroid_translate_X);
					pd.aBezierCurves.get(cont).setPointY1(pd.aBezierCurves.get(cont).getPointY1() + centroid_translate_Y);
					pd.aBezierCurves.get(cont).setPointX2(pd.aBezierCurves.get(cont).getPointX2() + centroid_translate_X);
					pd.aBezierCurves.get(cont).setPointY2(pd.aBezierCurves.get(cont).getPointY2() + centroid_translate_Y);

					pd.aBezierCurves.get(cont).setCtrlPointX1(pd.aBezierCurves.get(cont).getCtrlPointX1() + centroid_translate_X);
					pd.aBezierCurves.get(cont).setCtrlPointY1(pd.aBezierCurves.get(cont).getCtrlPointY1() + centroid_translate_Y);
					pd.aBezierCurves.get(cont).setCtrlPointX2(pd.aBezierCurves.get(cont).getCtrlPointX2() + centroid_translate_X);
					pd.aBezierCurves.get(cont).setCtrlPointY2(pd.aBezierCurves.get(cont).getCtrlPointY2() + centroid_translate_Y);

					if (cont==0) {
						gap.vj.aPaths.get(indPath).reset();
						gap.vj.aPaths.get(indPath).moveTo(pd.aBezierCurves.get(cont).getPointX1(), pd.aBezierCurves.get(cont).getPointY1());
					}
						
					gap.vj.aPaths.get(indPath).cubicTo(pd.aBezierCurves.get(cont).getCtrlPointX1(), pd.aBezierCurves.get(cont).getCtrlPointY1(), pd.aBezierCurves.get(cont).getCtrlPointX2(), pd.aBezierCurves.get(cont).getCtrlPointY2(), pd.aBezierCurves.get(cont).getPointX2(), pd.aBezierCurves.get(cont).getPointY2());

				}

				if (pd.aPathsSubstract != null) 
				{
					for (int i=0;i<pd.aPathsSubstract.size();i++) 
					{
						for (int j=0;j<pd.aPathsSubstract.get(i).getContCurves();j++) {
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setPointX1( pd.aPathsSubstract.get(i).aBezierCurves.get(j).getPointX1() + centroid_translate_X);
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setPointY1( pd.aPathsSubstract.get(i).aBezierCurves.get(j).getPointY1() + centroid_translate_Y);
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setPointX2( pd.aPathsSubstract.get(i).aBezierCurves.get(j).getPointX2() + centroid_translate_X);
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setPointY2( pd.aPathsSubstract.get(i).aBezierCurves.get(j).getPointY2() + centroid_translate_Y);
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setCtrlPointX1( pd.aPathsSubstract.get(i).aBezierCurves.get(j).getCtrlPointX1() + centroid_translate_X);
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setCtrlPointY1( pd.aPathsSubstract.get(i).aBezierCurves.get(j).getCtrlPointY1() + centroid_translate_Y);
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setCtrlPointX2( pd.aPathsSubstract.get(i).aBezierCurves.get(j).getCtrlPointX2() + centroid_translate_X);
							pd.aPathsSubstract.get(i).aBezierCurves.get(j).setCtrlPointY2( pd.aPathsSubstract.get(i).aBezierCurves.get(j).getCtrlPointY2() + centroid_translate_Y);
						}
						// Each subtracted shape's regions and extremes are recomputed right after
						// its curves move, before the main path is cut.
						calculateAllRegions(pd.aPathsSubstract.get(i),constructPathFromBezier(pd.aPathsSubstract.get(i)));
						getTopLeftRightBottomPath(pd.aPathsSubstract.get(i));
					}
					Path pe = constructPathFromBezier(pd);
					for (int i=0;i<pd.aPathsSubstract.size();i++) 
					{
						pe.op(constructPathFromBezier(pd.aPathsSubstract.get(i)), Path.Op.DIFFERENCE);
					}
					gap.vj.aPaths.set(indPath,(MyPath)pe);

				}

				//gradients, complete gradientdata things
				if (pd.bIsGradient) {
					pd.gradient.pointStartGradient.x +=centroid_translate_X;
					pd.gradient.pointEndGradient.x +=centroid_translate_X;
					pd.gradient.pointStartGradient.y +=centroid_translate_Y;
					pd.gradient.pointEndGradient.y +=centroid_translate_Y;
				}

				//bitmapfill
				if (pd.bitmapFill != null) 
				{
					pd.matBitmap.postTranslate(centroid_translate_X, centroid_translate_Y); 
				}

				setPtosInicioFin(pd);
				getTopLeftRightBottomPath(pd);
				
				calculateAllRegions(pd,gap.vj.aPaths.get(indPath));
			}

		}


		// When bSimpleCurve is set, at least one path must be selected, since the flag is written
		// on the first step.
		if (bSimpleCurve) {
			suturi.aSteps.get(0).bHaySeleccion=true;
		}
		gap.vj.undoObj.insertIsu(suturi);



		gap.vj.changedStaticContent();

		gap.vj.invalidate();
	}

	//--------------------------------------------------------------
	//Method to determine the angle between three points
	public double getAngleBetween3Points(Point CenterPoint, Point anotherPoint1, Point anotherPoint2)
	{
		// Signed angle in radians from the ray centre→point1 to the ray centre→point2, taken as a
		// difference of two atan2 values and not normalised, so it can range over [−2π, 2π].
		// Example: centre (0,0), point1 (1,0) and point2 (0,1) give π/2; swapping the two points
		// gives −π/2.
		return Math.atan2((anotherPoint2.y-CenterPoint.y),(anotherPoint2.x-CenterPoint.x)) - Math.atan2(anotherPoint1.y-CenterPoint.y, anotherPoint1.x-CenterPoint.x);
	}
	
    
	protected void constructAllPathsFromArrayPathData()
	{
		int i;

		// Discards all Android paths and rebuilds one per aPathsData slot in storage order, so
		// aPaths.get(i) matches aPathsData.get(i). Each PathData gets new bounds and freshly
		// computed regions; the paths are not closed here.
		gap.vj.aPaths = new ArrayList<MyPath>();

		for (i=0;i < gap.vj.vjVars.aPathsData.size();i++)
		{
			if (gap.vj.vjVars.aPathsData.get(i) != null) {
				gap.vj.vjVars.aPathsData.get(i).rectBounds = new RectF();
				// calculateAllRegions reads back the path just added at index i, which lines up
				// only because null slots also add an entry.
				gap.vj.aPaths.add(constructPathFromBezier(gap.vj.vjVars.aPathsData.get(i)));
			    calculateAllRegions(gap.vj.vjVars.aPathsData.get(i), gap.vj.aPaths.get(i));
		    } else {
				// mantiene las posiciones alineadas con aPathsData
				gap.vj.aPaths.add(null);
		    }
		}
	}
	//-------------------------=====================-------------------------------
	
}
