package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Slips in Undo and UtilPaths, each shown through the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UndoUtilFaultsTest extends AppDriver {

    /**
     * Undo case 22 (join): each curve handed back to the split-off path got the region of the
     * whole joined path instead of its own, so after the undo the upper path answered taps made
     * on the lower one.
     */
    @Test
    public void undoneJoinGivesBackCurvesWithTheirOwnRegions() {
        penCurve(40, 100, 80, 60, 120, 100);
        penCurve(180, 250, 220, 210, 260, 250);
        click(R.id.buttonSelectMult);
        tapAt(80, 90);
        click(R.id.buttonMove);
        // the end (120, 100) of the lower path lands on the start (180, 250) of the upper one
        tapAt(vj.vjVars.cursorX + 60, vj.vjVars.cursorY + 150);
        vj.cdd.findViewById(R.id.btn_yes).performClick();
        idle(10);
        assertEquals(1, vj.vjVars.iContPaths);
        click(R.id.buttonUndo);                // the join
        assertEquals(2, vj.vjVars.iContPaths);
        assertEquals(100, path(0).aBezierCurves.get(0).getPointX1(), 0.01);
        assertEquals(180, path(1).aBezierCurves.get(0).getPointX1(), 0.01);
        click(R.id.buttonSelect);
        tapAt(140, 240);                       // under the arc of the lower path only
        assertTrue(path(0).isSelected);
        assertFalse(path(1).isSelected);
    }

    /**
     * Undo case 39 (blur): the blur pushes the path's extreme points out by the effect radius;
     * its undo cleared the blur but kept the pushed-out points, so a later align left put the
     * other path 8 units left of the one that had been blurred.
     */
    @Test
    public void undoneBlurLeavesTheExtremePointsOnThePath() {
        rectangle(40, 40, 100, 100);
        rectangle(140, 60, 220, 160);
        click(R.id.buttonSelectMult);
        tapAt(70, 70);
        click(R.id.buttonBlur);
        assertEquals(32, path(0).leftPoint.x, 0.01);
        click(R.id.buttonUndo);
        assertFalse(path(0).isBlurred);
        click(R.id.buttonSelectMult);
        if (!path(0).isSelected) tapAt(70, 70);
        tapAt(180, 110);
        assertTrue(path(0).isSelected && path(1).isSelected);
        click(R.id.buttonAlignLeft);
        assertEquals(40, path(0).aBezierCurves.get(0).getPointX1(), 0.01);
        assertEquals(40, path(1).aBezierCurves.get(0).getPointX1(), 0.01);
    }
}
