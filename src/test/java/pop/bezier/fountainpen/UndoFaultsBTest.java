package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A third look at Undo, case by case: each slip shown through the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UndoFaultsBTest extends AppDriver {

    /**
     * Undo case 7 on a hole (a subtracted shape): doUndoDragging put the hole's own outline in
     * place of its owner's drawable and gave the hole the owner's region, so after undoing the
     * drag of a hole's corner the rectangle was drawn as the small hole-shaped square, and a tap
     * on the rectangle's body, away from the hole, picked the hole.
     */
    @Test
    public void undoneHoleDragKeepsTheOwnerOutlineAndTheHoleRegion() {
        drawRectangle();                       // (100,100)-(200,180)
        rectangle(130, 120, 170, 160);
        click(R.id.buttonSelectMult);
        tapAt(110, 110);
        tapAt(150, 140);
        click(R.id.buttonSubtract);            // a 40 x 40 hole at (130,120)-(170,160)
        click(R.id.buttonSelect);
        tapAt(150, 121);                       // inside the hole, by its top edge
        frame();
        tapAt(130, 120);                       // the hole's corner is picked
        assertEquals(7, vj.vjVars.state);
        tapAt(140, 130);                       // and dropped
        click(R.id.buttonUndo);

        PathData owner = path(0);
        PathData hole = owner.aPathsSubstract.get(0);
        assertEquals(130, hole.aBezierCurves.get(0).getPointX1(), 0.01);
        RectF drawn = new RectF();
        vj.aPaths.get(vj.vjVars.aPathsDataIndex.get(0)).computeBounds(drawn, true);
        assertEquals(100, drawn.left, 0.01);
        assertEquals(200, drawn.right, 0.01);
        assertFalse(hole.regionPath.contains(110, 110));

        click(R.id.buttonSelect);
        tapAt(110, 110);                       // the rectangle's body, outside the hole
        assertTrue(owner.isSelected);
        assertFalse(hole.isSelected);
    }
}
