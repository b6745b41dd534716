package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Slips in VistaJuego (second half), each shown through the real activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VistaJuegoFaultsBTest extends AppDriver {

    /** Repeat in place with a rotation only: the turn is recorded, so undo turns it back. */
    @Test
    public void repeatInPlaceByRotationOnlyIsUndone() {
        drawSelectedRectangle();
        click(R.id.buttonRepeat);
        DialogRepeat d = act.repeatDialog;
        ((CheckBox) d.findViewById(R.id.bRepeat)).setChecked(false);
        ((EditText) d.findViewById(R.id.steps)).setText("0");
        ((EditText) d.findViewById(R.id.rotation)).setText("90");
        ((EditText) d.findViewById(R.id.trasX)).setText("0");
        ((EditText) d.findViewById(R.id.trasY)).setText("0");
        d.findViewById(R.id.bOK).performClick();
        idle(10);
        // the 100 x 80 box turned a quarter about its centre (150,140) spans 80 across
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals(110, path(0).leftPoint.x, 1);
        assertEquals(190, path(0).rightPoint.x, 1);

        click(R.id.buttonUndo);
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals(100, path(0).leftPoint.x, 1);
        assertEquals(200, path(0).rightPoint.x, 1);
    }

    /** Mirror of a path with a hole: the copy's hole is the mirrored hole only, not both holes. */
    @Test
    public void mirroredHoleHoldsOnlyTheMirroredCurves() {
        click(R.id.buttonRect);
        tapTowards(100, 100);
        tapTowards(200, 180);
        click(R.id.buttonRect);
        tapTowards(130, 120);
        tapTowards(170, 160);
        click(R.id.buttonSelectMult);
        tapTowards(110, 110);
        tapTowards(150, 140);
        click(R.id.buttonSubtract);            // a 40 x 40 hole at x 130..170, left selected
        click(R.id.buttonMirror);              // the copy lies at x 200..300, its hole at 230..270
        tapTowards(vj.vjVars.cursorX, vj.vjVars.cursorY);
        assertEquals(2, vj.vjVars.iContPaths);
        PathData hole = path(1).aPathsSubstract.get(0);
        assertEquals(4, hole.aBezierCurves.size());
        // the box drawn round the hole under the pointer (state 4) is its extremes
        assertEquals(230, hole.leftPoint.x, 1);
        assertEquals(270, hole.rightPoint.x, 1);
    }
}
