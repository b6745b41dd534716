package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Slips found in Continu (what a tap does in each state), each shown through the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContinuFaultsTest extends AppDriver {

    private static void assertPoint(float x, float y, Point p) {
        assertEquals(x, p.x, 0.01);
        assertEquals(y, p.y, 0.01);
    }

    // ---- faults ----

    /**
     * A dragged end point dropped on another path's end (align help on) offers a join. Declined,
     * the end dropped is the one whose stored point (used by the pen's snap and join offers)
     * snaps, whichever end of the other path it met; the end left behind keeps its place.
     */
    @Test
    public void declinedJoinOfADraggedEndKeepsThePathsOtherEnd() {
        penCurve(40, 100, 80, 60, 120, 100);
        penCurve(200, 100, 240, 60, 280, 100);
        click(R.id.buttonDocSize);
        Dialog d = ShadowDialog.getLatestDialog();
        ((CheckBox) d.findViewById(R.id.checkHelpAlign)).setChecked(true);
        d.findViewById(R.id.btn_yes).performClick();
        idle(10);

        click(R.id.buttonSelect);
        tapTowards(80, 90);                         // the first path is picked
        tapTowards(120, 100);                       // its end point
        assertEquals(7, vj.vjVars.state);
        tapTowards(197, 102);                       // dropped on the second path's start
        assertTrue(vj.cdd.isShowing());
        vj.cdd.findViewById(R.id.btn_no).performClick();
        idle(10);
        assertPoint(40, 100, path(0).pInicioPath);
        assertPoint(200, 100, path(0).pFinPath);

        tapTowards(40, 100);                        // its start point
        assertEquals(7, vj.vjVars.state);
        tapTowards(283, 102);                       // dropped on the second path's end
        assertTrue(vj.cdd.isShowing());
        vj.cdd.findViewById(R.id.btn_no).performClick();
        idle(10);
        assertPoint(280, 100, path(0).pInicioPath);
        assertPoint(200, 100, path(0).pFinPath);
    }

    /** Insert point, like select, ignores a shape on a hidden layer, even a tap in its hole. */
    @Test
    public void insertPointIgnoresTheHoleOfAHiddenShape() {
        rectangle(100, 100, 200, 180);
        rectangle(130, 120, 170, 160);
        click(R.id.buttonSelectMult);
        tapTowards(110, 110);
        tapTowards(150, 140);
        click(R.id.buttonSubtract);
        assertEquals(1, path(0).aPathsSubstract.size());
        click(R.id.buttonLayers);
        LinearLayout row = (LinearLayout) ((LinearLayout) act.findViewById(R.id.llLayers)).getChildAt(0);
        ((CheckBox) row.getChildAt(0)).performClick();
        assertFalse(path(0).isVisible);

        click(R.id.buttonSelect);
        tapTowards(150, 140);
        assertEquals(4, vj.vjVars.state);
        click(R.id.buttonInsertPoint);
        tapTowards(150, 140);                       // in the hidden shape's hole
        assertEquals(29, vj.vjVars.state);
        assertFalse(path(0).isPointInserting);
    }
}
