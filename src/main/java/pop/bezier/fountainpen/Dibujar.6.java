package pop.bezier.fountainpen;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;

import java.util.ArrayList;

import pop.bezier.fountainpen.utils.MyPath;

public class Dibujar {

	/**
	 * Returns early with fewer than two spline points. Each segment i owns control points 2i and
	 * 2i+1, so ctrPoints needs at least two entries per segment.
	 */
	public void makeAverageCtrlPoints(VistaJuego juego) {
		if(juego.vjVars.aPointsSpline.size()==0 || juego.vjVars.aPointsSpline.size()==1){
			return;
		}
		for(int i=0, iCont=0; i< juego.vjVars.anchorPoints.length-1; i++, iCont+=2){
			// For anchors at x=0 and x=100, the first control point lands at 30.03 and the second
			// at 60.06. The same applies on y.
			juego.vjVars.ctrPoints[iCont].x= -juego.vjVars.anchorPoints[i].x + juego.vjVars.anchorPoints[i+1].x;
			juego.vjVars.ctrPoints[iCont].x /=3.33f; //control points sit at 1/3.33 and 2/3.33 of the segment
			juego.vjVars.ctrPoints[iCont].x +=juego.vjVars.anchorPoints[i].x;
			juego.vjVars.ctrPoints[iCont].y= -juego.vjVars.anchorPoints[i].y + juego.vjVars.anchorPoints[i+1].y;
			juego.vjVars.ctrPoints[iCont].y /=3.33f;
			juego.vjVars.ctrPoints[iCont].y +=juego.vjVars.anchorPoints[i].y;
			
			juego.vjVars.ctrPoints[iCont+1].x= -juego.vjVars.anchorPoints[i].x + juego.vjVars.anchorPoints[i+1].x;
			juego.vjVars.ctrPoints[iCont+1].x*=2;
			juego.vjVars.ctrPoints[iCont+1].x /=3.33f;
			juego.vjVars.ctrPoints[iCont+1].x +=juego.vjVars.anchorPoints[i].x;
			juego.vjVars.ctrPoints[iCont+1].y= -juego.vjVars.anchorPoints[i].y + juego.vjVars.anchorPoints[i+1].y;
			juego.vjVars.ctrPoints[iCont+1].y *=2;
			juego.vjVars.ctrPoints[iCont+1].y /=3.33f;
			juego.vjVars.ctrPoints[iCont+1].y +=juego.vjVars.anchorPoints[i].y;
		}
		
	}
	
	private void drawPointStartGrad(Canvas cv, VistaJuego juego) {
		// The circle radius is twice the stroke width, and the letter is offset by half of it to
		// sit near the centre. paintText's size is changed as a side effect.
		cv.drawCircle(juego.vjVars.gradient.pointStartGradient.x, juego.vjVars.gradient.pointStartGradient.y, juego.paintPuntoCierre.getStrokeWidth()*2, juego.paintPointsGrad);
		juego.paintText.setTextSize(juego.paintPuntoCierre.getStrokeWidth());
		cv.drawText("S", juego.vjVars.gradient.pointStartGradient.x-juego.paintPuntoCierre.getStrokeWidth()/2, juego.vjVars.gradient.pointStartGradient.y+juego.paintPuntoCierre.getStrokeWidth()/2, juego.paintText);
	}
	
	private void drawPointRotCenter(Canvas cv, VistaJuego juego) {
		cv.drawCircle(juego.vjVars.pointRotationCenter.x, juego.vjVars.pointRotationCenter.y, juego.paintPuntoCierre.getStrokeWidth()*2, juego.paintPointsGrad);
		juego.paintText.setTextSize(juego.paintPuntoCierre.getStrokeWidth());
		cv.drawText("C", juego.vjVars.pointRotationCenter.x-juego.paintPuntoCierre.getStrokeWidth()/2, juego.vjVars.pointRotationCenter.y+juego.paintPuntoCierre.getStrokeWidth()/2, juego.paintText);
	}
	
	private void drawPointEndGrad(Canvas cv, VistaJuego juego) {
		cv.drawCircle(juego.vjVars.gradient.pointEndGradient.x, juego.vjVars.gradient.pointEndGradient.y, juego.paintPuntoCierre.getStrokeWidth()*2, juego.paintPointsGrad);
		juego.paintText.setTextSize(juego.paintPuntoCierre.getStrokeWidth());
		cv.drawText("E", juego.vjVars.gradient.pointEndGradient.x-juego.paintPuntoCierre.getStrokeWidth()/2, juego.vjVars.gradient.pointEndGradient.y+juego.paintPuntoCierre.getStrokeWidth()/2, juego.paintText);
	}
	
	/**
	 * Tries to replace two consecutive curves by a single curve with the same end points. The new control points
	 * are searched along the original end tangents, keeping the candidate whose region best covers the region of
	 * the joined curves. Returns null when no candidate comes close enough.
	 */
	public BezierCurve simplifyBeziers(BezierCurve bConcave1, BezierCurve bConcave2, VistaJuego juego) {
		
		//I take the curve vectors (can be obtained from any ctrlpoint of 2 caused by the same anchor point)
		Point pVectorFrom1 = getVectorIniFrom(bConcave1); //get the vector direction 
		// Points from the end anchor toward its control point, so the second control point moves
		// back along the end tangent.
		Point pVectorFrom2 = getVectorEndFrom(bConcave2); //get the vector direction
		float longitudSegment = juego.utilPaths.getDistBetweenPoints(new Point(bConcave1.getPointX1(), bConcave1.getPointY1()), new Point(bConcave2.getPointX2(), bConcave2.getPointY2()));
		//make the curve composed by joining
		MyPath mpTemp = new MyPath();
		mpTemp.moveTo(bConcave1.getPointX1(), bConcave1.getPointY1());
		mpTemp.cubicTo(bConcave1.getCtrlPointX1(), bConcave1.getCtrlPointY1(), bConcave1.getCtrlPointX2(), bConcave1.getCtrlPointY2(), bConcave1.getPointX2(), bConcave1.getPointY2());
		mpTemp.cubicTo(bConcave2.getCtrlPointX1(), bConcave2.getCtrlPointY1(), bConcave2.getCtrlPointX2(), bConcave2.getCtrlPointY2(), bConcave2.getPointX2(), bConcave2.getPointY2());
		Region rRevisior = getRegionFromPath(mpTemp);
		float areaCombinedConcave = getAreaRegion(rRevisior);
		//a constant tollerance related to the area value constant
		final float toleranceAreaDiff = areaCombinedConcave/40;
		float aReturnFinal=0;
		float iteratorOut = longitudSegment * 0.85f;   //I will iterate around this to test every possibility
		float iteratorIn = longitudSegment * 0.075f;
		float iteratorIniFo = longitudSegment/10;
		//create vars
		BezierCurve bcReturn = null;
		// Both tangents are searched from L/10 to 0.85L in steps of 0.075L, about ten values each
		// and about a hundred candidates. For L=200 that is k = 20, 35, … up to 170.
		for(float iterationOut1 = iteratorIniFo; iterationOut1 < iteratorOut; iterationOut1 += iteratorIn){
			Point pFinal1 = getCtrlPoint1FromK(bConcave1, pVectorFrom1, iterationOut1);
			for(float iterationOut2 = iteratorIniFo; iterationOut2 < iteratorOut; iterationOut2 += iteratorIn){
				Point pFinal2 = getCtrlPoint2FromK(bConcave2, pVectorFrom2, iterationOut2);
				BezierCurve bTemp = new BezierCurve(bConcave1.getPointX1(), bConcave1.getPointY1(), pFinal1.x, pFinal1.y, pFinal2.x, pFinal2.y, bConcave2.getPointX2(), bConcave2.getPointY2());
				float aReturn = getAreaIntersect(bTemp, rRevisior, toleranceAreaDiff);
				float value;
				// The value is assigned only when aReturn is not -1, which the short-circuit
				// guarantees. More than a quarter of the joined area missing rejects the
				// candidate.
				if(aReturn == -1 || (value = areaCombinedConcave-aReturn) > areaCombinedConcave/4){  //too much area outside or missing
					// Together with the loop's own step, this advances seven steps along the
					// second tangent.
					iterationOut2+=iteratorIn*6;  //skip many iterations.
					continue;
				}
				if(aReturn > aReturnFinal){  //if the return value is the maximum        		
					if(value<toleranceAreaDiff/20){   //this is a ingenuous or lucky result: the best. So return
						return bTemp;
					}
					aReturnFinal=aReturn;
					bcReturn = bTemp;
				}
			}
		}
		//the best candidate still misses too much area
		if( (areaCombinedConcave-aReturnFinal) > toleranceAreaDiff){
			return null;
		}
		return bcReturn;
	}
	
	public Point getVectorIniFrom(BezierCurve b){
		Point p = normalizeVector(new Point(b.getCtrlPointX1()-b.getPointX1(), b.getCtrlPointY1()-b.getPointY1()));    //get the vector direction
		return p;
	}
	
	public Point getCtrlPoint1FromK(BezierCurve b, Point vector, float k){
		float x = b.getPointX1() + vector.x * k;
		float y = b.getPointY1() + vector.y * k;
		return new Point(x, y);
	}
	
	public Point getVectorEndFrom(BezierCurve b){
		Point p = normalizeVector(new Point(b.getCtrlPointX2()-b.getPointX2(), b.getCtrlPointY2()-b.getPointY2()));    //get the vector direction
		return p;
	}
	
	public Point getCtrlPoint2FromK(BezierCurve b, Point vector, float k){
		float x = b.getPointX2() + vector.x * k;
		float y = b.getPointY2() + vector.y * k;
		return new Point(x, y);
	}
	
	/**
     * Returns the area of the curve's region that lies inside the given region, or -1 when the part
     * outside of it is bigger than the margin.
     */
	public float getAreaIntersect(BezierCurve bTemp, Region rRevisior, float margen){
		MyPath mpTemp = new MyPath();
		mpTemp.moveTo(bTemp.getPointX1(), bTemp.getPointY1());
		mpTemp.cubicTo(bTemp.getCtrlPointX1(), bTemp.getCtrlPointY1(), bTemp.getCtrlPointX2(), bTemp.getCtrlPointY2(), bTemp.getPointX2(), bTemp.getPointY2());
		Region rTemp = getRegionFromPath(mpTemp);
		rTemp.op(rRevisior, Region.Op.DIFFERENCE);
		//if the area outside is bigger than the margin skip
		float areaDiffernece = getAreaRegion(rTemp, margen);
		if( (areaDiffernece > margen) ){
			return -1;
		}else{
			// Region.op overwrote rTemp with the difference, so the region is rebuilt before
			// intersecting.
			rTemp = getRegionFromPath(mpTemp);
			rTemp.op(rRevisior, Region.Op.INTERSECT);
			float areaIntersect=getAreaRegion(rTemp);
			return areaIntersect;
		}
	}
	
	/**
     * this method takes the corners that belong to the given curve, and binds them in the anchor points and ctrl points string arrays.
     * It removes the corner from the spline points once it finds it, and the arrays are reduced accordingly.
     */
	public void constructNewSplineVars(BezierCurve bCurve, VistaJuego juego){
		if(juego.vjVars.aPointsSpline.size()==0 || juego.vjVars.aPointsSpline.size()==1){
			return;
		}
		Point[] ctrlPointsNew = new Point[juego.vjVars.ctrPoints.length-2];
		Point[] anchorPointsNew = new Point[juego.vjVars.anchorPoints.length-1];
		boolean flagSkipNext=false;
		// bCurve must start at an anchor that is not the last one. Otherwise the new arrays, one
		// anchor and two control points shorter, are overrun. The matched anchor takes the curve's
		// control points and end point. The following original anchor is skipped because the
		// curve's end replaces it.
		for(int i=0, i2=0; i<juego.vjVars.anchorPoints.length; i++){
			if(flagSkipNext){
				flagSkipNext = false;
				continue;
			}
			if(juego.vjVars.anchorPoints[i].x==bCurve.getPointX1() && juego.vjVars.anchorPoints[i].y==bCurve.getPointY1()){
				//erease the corner
				juego.vjVars.aPointsSpline.remove(i);
				//ok now get index to write the new points
				anchorPointsNew[i2]= new Point(bCurve.getPointX1(), bCurve.getPointY1());
				ctrlPointsNew[2*i2]= new Point(bCurve.getCtrlPointX1(), bCurve.getCtrlPointY1());
				ctrlPointsNew[2*i2+1]= new Point(bCurve.getCtrlPointX2(), bCurve.getCtrlPointY2());
				//write the points for the complementary anchor point
				i2++;   //the complimentary anchor point
				anchorPointsNew[i2]= new Point(bCurve.getPointX2(), bCurve.getPointY2());
				flagSkipNext=true;
			}else{
				anchorPointsNew[i2]=juego.vjVars.anchorPoints[i];
				ctrlPointsNew[2*i2]=juego.vjVars.ctrPoints[2*i];
				ctrlPointsNew[2*i2+1]=juego.vjVars.ctrPoints[2*i+1];
				i2++;
			}
		}
		juego.vjVars.ctrPoints = ctrlPointsNew;
		juego.vjVars.anchorPoints = anchorPointsNew;
	}

	private Point normalizeVector(Point p){
		Point pReturn = new Point();
		// A control point equal to its anchor gives length 0, and both components become NaN.
		double value=Math.sqrt(Math.pow(p.x, 2)+Math.pow(p.y, 2));
		pReturn.x= (float)(((double)p.x)/value);
		pReturn.y= (float)(((double)p.y)/value);
		return pReturn;
	}
	
	/**
     * Builds a region from the path, clipped to the path's bounds.
     */
	public Region getRegionFromPath(MyPath mp){
		Region rRegionFromPath = new Region();
		RectF mRectF = new RectF();
        mp.computeBounds(mRectF, true);
        // The casts truncate toward zero, so a right edge at 10.7 clips at 10 and the region can
        // lose up to a pixel on the right and bottom.
        Rect mRect = new Rect((int)mRectF.left, (int)mRectF.top, (int)mRectF.right, (int)mRectF.bottom);
        rRegionFromPath.setPath(mp, new Region(mRect));
        return rRegionFromPath;
	}
	
	protected float getAreaRegion(Region region){
		RegionIterator iterator = new RegionIterator(region);
		Rect mRect = new Rect();
		float aSumatory=0;
		while (iterator.next(mRect)) {
			// The area is the sum of the rectangles the region decomposes into. An empty region
			// gives 0.
			aSumatory+=(mRect.width()*mRect.height());
		}
		return aSumatory;
	}
	
	protected float getAreaRegion(Region region, float topeMax){
		RegionIterator iterator = new RegionIterator(region);
		Rect mRect = new Rect();
		float aSumatory=0;
		while ( (iterator.next(mRect)) ) {
			aSumatory+=(mRect.width()*mRect.height());
			// Returns 10000 once the cap is passed, without summing the remaining rectangles.
			if(aSumatory > topeMax){
				return 10000f;
			}
		}
		return aSumatory;
	}
	
	/**
     * Creates a new path from the spline's anchor and control points, with its curves, regions and undo step,
     * and resets the spline state.
     */
	public void setPathDataFromSpline(VistaJuego juego){
		// With fewer than two points, no path is created. Only the spline state is reset.
		if(juego.vjVars.aPointsSpline.size()==0 || juego.vjVars.aPointsSpline.size()==1){
			juego.vjVars.modulo=3;
			juego.vjVars.state=33;
			juego.vjVars.aPointsSpline = new ArrayList<>();
			juego.vjVars.tsSpline=System.currentTimeMillis();
			return;
		}
		juego.aPaths.add(new MyPath());
		juego.vjVars.aPathsData.add(new PathData());
		juego.vjVars.aPathsDataIndex.add(Integer.valueOf(juego.vjVars.iContPathsBg++));
		// The same index is used for aPaths and aPathsData, so it must equal the position of the
		// entries just added to both lists.
		int index=juego.vjVars.aPathsDataIndex.get(juego.vjVars.iContPaths).intValue();
		juego.vjVars.aPathsData.get(index).isBeingDrawn=true;
		juego.vjVars.aPathsData.get(index).setColorFill(juego.paintFill.getColor());
		juego.vjVars.aPathsData.get(index).setColorStroke(juego.paint.getColor());
		juego.vjVars.aPathsData.get(index).setStrokewidth((int)juego.paint.getStrokeWidth());
		juego.vjVars.aPathsData.get(index).hasRegionSelected=false;
		juego.vjVars.aPathsData.get(index).regionSelected=-1;
		juego.vjVars.aPathsData.get(index).groupId=juego.vjVars.indexGroupEditing;
		
		juego.vjVars.aPathsData.get(index).layer=juego.gameActParent.getNumberLayerSelected();
		juego.vjVars.aPathsData.get(index).isLayerSelected=true;
		
		juego.vjVars.aPathsData.get(index).isDashed=juego.paint.getPathEffect()!=null;
		juego.vjVars.aPathsData.get(index).dashLine=juego.vjVars.dashLine;
		juego.vjVars.aPathsData.get(index).dashGap=juego.vjVars.dashGap;
		
		juego.aPaths.get(index).moveTo(juego.vjVars.anchorPoints[0].x, juego.vjVars.anchorPoints[0].y);
		for(int i=1, i2=0; i<juego.vjVars.anchorPoints.length; i++, i2+=2){
			// Control points i2 and i2+1 belong to the segment ending at anchor i.
			juego.aPaths.get(index).cubicTo(juego.vjVars.ctrPoints[i2].x, juego.vjVars.ctrPoints[i2].y, juego.vjVars.ctrPoints[i2+1].x, juego.vjVars.ctrPoints[i2+1].y, juego.vjVars.anchorPoints[i].x, juego.vjVars.anchorPoints[i].y );
			//Bezier creation and region
			BezierCurve b = new BezierCurve();
			b.setPointX1(juego.vjVars.anchorPoints[i-1].x);
			b.setPointY1(juego.vjVars.anchorPoints[i-1].y);
			b.setPointX2(juego.vjVars.anchorPoints[i].x);
			b.setPointY2(juego.vjVars.anchorPoints[i].y);
			b.setCtrlPointX1(juego.vjVars.ctrPoints[i2].x);
			b.setCtrlPointY1(juego.vjVars.ctrPoints[i2].y);
			b.setCtrlPointX2(juego.vjVars.ctrPoints[i2+1].x);
			b.setCtrlPointY2(juego.vjVars.ctrPoints[i2+1].y);
			juego.vjVars.aPathsData.get(index).addBezierCurve(b);
			juego.utilPaths.getTopLeftRightBottomCurve(juego.vjVars.aPathsData.get(index), b);
			//path of the single curve for its region
			Path pathTemp = new MyPath();
			pathTemp.moveTo(b.getPointX1(), b.getPointY1());
			pathTemp.cubicTo(b.getCtrlPointX1(), b.getCtrlPointY1(), b.getCtrlPointX2(), b.getCtrlPointY2(), b.getPointX2(), b.getPointY2());
			//straight curves get their own region path
			if( juego.gameActParent.isStraightLine(b.getPointX1(), b.getPointY1(), b.getCtrlPointX1(), b.getCtrlPointY1(), b.getCtrlPointX2(), b.getCtrlPointY2(), b.getPointX2(), b.getPointY2())){
				pathTemp = juego.gameActParent.buildPathRegionStraightLine(b);
			}
			Region r = new Region();
        	RectF mRectF = new RectF();
        	pathTemp.computeBounds(mRectF, true);
            r.setPath(pathTemp, new Region((int)mRectF.left, (int)mRectF.top, (int)mRectF.right, (int)mRectF.bottom));
        	juego.vjVars.aPathsData.get(index).region.add(juego.vjVars.aPathsData.get(index).getNumberRegions(), r);
        	juego.vjVars.aPathsData.get(index).setNumberRegions(juego.vjVars.aPathsData.get(index).getNumberRegions()+1);
		}
		juego.vjVars.aPathsData.get(index).regionPath = new Region();
        juego.aPaths.get(index).computeBounds(juego.vjVars.aPathsData.get(index).rectBounds, true);
        juego.vjVars.aPathsData.get(index).regionPath.setPath(juego.aPaths.get(index), new Region((int)juego.vjVars.aPathsData.get(index).rectBounds.left, (int)juego.vjVars.aPathsData.get(index).rectBounds.top, (int)juego.vjVars.aPathsData.get(index).rectBounds.right, (int)juego.vjVars.aPathsData.get(index).rectBounds.bottom));
        //union of the regions of all the curves of the path
        for(int i=0; i<juego.vjVars.aPathsData.get(index).contCurves; i++){
        	juego.vjVars.aPathsData.get(index).regionPath.op(juego.vjVars.aPathsData.get(index).region.get(i), Region.Op.UNION);
        }
		// iContPaths is incremented before indexPathBeingDrawn, which therefore points at the new
		// path.
		juego.vjVars.iContPaths++;
		//store the start and end points of the new path
		if( juego.vjVars.iContPaths>0 && juego.vjVars.aPathsData.get(index).contCurves>0 ){
			Point pFin = new Point();
			pFin.setX(juego.vjVars.aPathsData.get(index).aBezierCurves.get(juego.vjVars.aPathsData.get(index).contCurves-1).getPointX2());
			pFin.setY(juego.vjVars.aPathsData.get(index).aBezierCurves.get(juego.vjVars.aPathsData.get(index).contCurves-1).getPointY2());
			juego.vjVars.aPathsData.get(index).pFinPath=pFin;
			Point pIni = new Point();
			pIni.setX(juego.vjVars.aPathsData.get(index).aBezierCurves.get(0).getPointX1());
			pIni.setY(juego.vjVars.aPathsData.get(index).aBezierCurves.get(0).getPointY1());
			juego.vjVars.aPathsData.get(index).pInicioPath=pIni;
		}
		juego.vjVars.indexPathBeingDrawn=juego.vjVars.iContPaths-1;
		
		juego.reOrdenarPathsLayers(true, true, false, true);
		
		StackUndoInsert stUndoInsert;
		Step undo=new Step();
		undo.idStep=19;
		undo.indexPath=juego.vjVars.indexPathBeingDrawn;
		
		stUndoInsert=new StackUndoInsert();
		stUndoInsert.addStep(undo);
		juego.undoObj.insertIsu(stUndoInsert);
		
		// The path is moved into the group after its undo step is inserted.
		if(juego.vjVars.indexGroupEditing!=-1){   //If I'm creating a path inside a group: add this path to the group
			juego.movePathToGroup(juego.vjVars.indexPathBeingDrawn, juego.vjVars.indexGroupEditing, null);
		}
		
		// The current state is kept in prevState before being set to 33.
		juego.vjVars.prevState=juego.vjVars.state;
		juego.vjVars.modulo=3;
		juego.vjVars.state=33;
		juego.vjVars.aPointsSpline = new ArrayList<>();
		juego.vjVars.tsSpline=System.currentTimeMillis();
		
		juego.reOrdenarPathsLayers(true, true, false, true);
	}

	/**
	 * Draws the rulers along the top and left edges of the document, with a tick spacing
	 * that depends on the zoom.
	 */
		private void dibujarMedidas(VistaJuego juego, Canvas cv){
		int mOffset=5;
		// At a scale of 2 the text size is 25/2 + 5 = 17.5.
		juego.paintMedidas.setTextSize(25/juego.vjVars.scaleFactor + mOffset);
		// Scales of exactly 0.9, 1.2, 2.0, 5.2 or 10 match no branch, and no ruler is drawn.
		if(juego.vjVars.scaleFactor>0.90f && juego.vjVars.scaleFactor<1.2f){
			dibujarMedidas(juego, cv, 20f, 1f);
		}else if(juego.vjVars.scaleFactor>1.2f && juego.vjVars.scaleFactor<2.0f){
			dibujarMedidas(juego, cv, 10f, 0.1f);
		}else if(juego.vjVars.scaleFactor>2.0f && juego.vjVars.scaleFactor<5.2f){
			dibujarMedidas(juego, cv, 5f, 0.05f);
		}else if(juego.vjVars.scaleFactor>5.2f && juego.vjVars.scaleFactor<10f){
			juego.paintMedidas.setTextSize(4.3f); //remove the text offset because of the next params
			dibujarMedidas(juego, cv, 2.5f, 0.015f);
		}else if(juego.vjVars.scaleFactor>10f){
			juego.paintMedidas.setTextSize(2); //remove the text offset because of the next params
			dibujarMedidas(juego, cv, 1f, 0.01f);
		}else if(juego.vjVars.scaleFactor<0.9f){
			dibujarMedidas(juego, cv, 40f, 1f);
		}
	}
	
	/**
	 * Draws the ticks and labels of both rulers; the vertical ruler is drawn with the canvas rotated -90 degrees.
	 */
	private void dibujarMedidas(VistaJuego juego, Canvas cv, float size, float hSize){
		for(float i=0; i<juego.vjVars.docWidth ; i+=size){
			// Every tenth tick is long and labelled. With size 2.5, labels fall every 25 units.
			if(i%(size*10)==0){
				juego.paintMedidas.setStrokeWidth(4*hSize);
				cv.drawLine(i, 0, i, -4*size, juego.paintMedidas);
				if(juego.vjVars.scaleFactor>0.4f){
					juego.paintMedidas.setStrokeWidth(0.1f);
					// Labels appear only above a scale of 0.4, and the cast drops any fraction.
					cv.drawText(""+((int)i), i+size, -3*size, juego.paintMedidas);
				}
				
			}else{
				juego.paintMedidas.setStrokeWidth(hSize);
				cv.drawLine(i, 0, i, -2*size, juego.paintMedidas);
			}
		}
		// After rotating by -90, the point (-i, 0) maps to (0, i), so the same tick code draws
		// down the left edge. Ticks extend to negative x.
		cv.rotate(-90);
		for(float i=0; i<juego.vjVars.docHeight ; i+=size){   
			if(i%(size*10)==0){
				juego.paintMedidas.setStrokeWidth(4*hSize);
				cv.drawLine(-i, 0, -i, -4*size, juego.paintMedidas);
				if(juego.vjVars.scaleFactor>0.4f){
					juego.paintMedidas.setStrokeWidth(0.1f);
					cv.drawText(""+((int)i), -i+size, -3*size, juego.paintMedidas);
				}
			}else{
				juego.paintMedidas.setStrokeWidth(hSize);
				cv.drawLine(-i, 0, -i, -2*size, juego.paintMedidas);
			}
		}
		// Undoes the rotation so later drawing on cv is not rotated.
		cv.rotate(90);
	}	
	
}
