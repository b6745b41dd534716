/*
 * Serializable list of Step records for undo. Each addStep overload builds a Step from the
 * coordinates it is given, or takes one already built, appends it and raises numberSteps. getStep
 * reads a step back by its position.
 */
package pop.bezier.fountainpen;

import java.io.Serializable;
import java.util.ArrayList;

public class StackUndoInsert implements Serializable {
	ArrayList<Step> aSteps = new ArrayList<Step> ();
	/**
	 * Kept equal to aSteps.size() as long as steps are added only through addStep, since each
	 * overload raises it by exactly one.
	 */
	public int numberSteps = 0;
	public PathData pathData = null;

	public void StackUndoInsert(){

	}

	/**
	 * The four-point form passes origin, first control, second control and end point to the
	 * matching Step constructor.
	 */
	public void addStep( int idStep, float porigenX, float porigenY, float pCtrl1X, float pCtrl1Y, float pCtrl2X, float pCtrl2Y, 	float pFinX,float pFinY, int indexPath  ) {
		aSteps.add( new Step( idStep, porigenX,  porigenY,  pCtrl1X,  pCtrl1Y,  pCtrl2X,  pCtrl2Y, pFinX, pFinY, indexPath ) );
		numberSteps++;
	}

	public void addStep( int idStep, float porigenX, float porigenY, float pCtrl1X, float pCtrl1Y, float pFinX,float pFinY, int indexPath  ) {
		aSteps.add( new Step( idStep, porigenX,  porigenY,  pCtrl1X,  pCtrl1Y, pFinX, pFinY, indexPath ) );
		numberSteps++;
	}

	public void addStep( int idStep, float porigenX, float porigenY, float pCtrl1X, float pCtrl1Y, int indexPath  ) {
		aSteps.add( new Step( idStep, porigenX,  porigenY,  pCtrl1X,  pCtrl1Y, indexPath ) );
		numberSteps++;
	}

	public void addStep( int idStep, float porigenX, float porigenY, int indexPath  ) {
		aSteps.add( new Step( idStep, porigenX,  porigenY, indexPath ) );
		numberSteps++;
	}

	public void addStep( int idStep, int indexPath  ) {
		aSteps.add( new Step( idStep,  indexPath ) );
		numberSteps++;
	}

	public void addStep( Step step ) {
		aSteps.add( step );
		numberSteps++;
	}

	public Step getStep( int index ) {
		// Positions start at 0; an index outside the list throws IndexOutOfBoundsException.
		return  aSteps.get(index) ;
	}
}
