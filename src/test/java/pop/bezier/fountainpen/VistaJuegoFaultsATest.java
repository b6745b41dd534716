package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Slips found in VistaJuego (first half), each shown through the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VistaJuegoFaultsATest extends AppDriver {

    /**
     * doTouchEvent: lifting the finger while the pointer is snapped stored the pointer's screen
     * position in document coordinates, so in a zoomed view the next frame threw the pointer off
     * the path end and the tap missed the join.
     */
    @Test
    public void liftingTheFingerKeepsTheSnapInAZoomedView() {
        penCurve(100, 100, 150, 60, 200, 100);
        click(R.id.buttonZoomIn);
        click(R.id.buttonPen);
        float[] f = finger(104, 103);               // near the start (100, 100)
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0] + 60, f[1] + 60);
        frame();
        touch(t, MotionEvent.ACTION_MOVE, f[0], f[1]);
        frame();
        assertEquals(100, vj.vjVars.cursorX, 0.01);  // snapped
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
        frame();
        assertEquals(100, vj.vjVars.cursorX, 0.01);
        assertEquals(100, vj.vjVars.cursorY, 0.01);
        idle(300);
        t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
        assertNotNull(vj.cdd);
        assertTrue(vj.cdd.isShowing());
    }

    /** bringGroupToFrontt: the second member moved up pushed the first one down again. */
    @Test
    public void bringGroupToFrontPutsTheWholeGroupOnTop() {
        rectangle(10, 10, 60, 60);
        rectangle(100, 10, 160, 60);
        rectangle(200, 10, 260, 60);
        rectangle(300, 10, 360, 60);
        click(R.id.buttonSelectMult);
        tapAt(130, 30);
        tapAt(330, 30);
        click(R.id.buttonGroup);
        PathData a = path(0), g1 = path(1), g2 = path(2), c = path(3);
        assertEquals(g1.groupId, g2.groupId);
        click(R.id.buttonFront);
        assertSame(a, path(0));
        assertSame(c, path(1));
        assertSame(g1, path(2));
        assertSame(g2, path(3));
        click(R.id.buttonUndo);
        assertSame(a, path(0));
        assertSame(g1, path(1));
        assertSame(g2, path(2));
        assertSame(c, path(3));
    }

    /**
     * saveBezierCurve: a new pen path on a lower layer is sorted below the upper layer's paths,
     * but its undo step and the move into an edited group took the position it had before.
     */
    @Test
    public void newPenPathOnALowerLayerKeepsItsPositionForUndoAndGroup() {
        click(R.id.buttonLayers);
        penCurve(100, 100, 150, 60, 200, 100);
        click(R.id.buttonAddLayer);                 // a new top layer, selected
        penCurve(100, 200, 150, 160, 200, 200);
        PathData upper = path(1);
        selectLowerLayer();
        penCurve(100, 300, 150, 260, 200, 300);
        assertEquals(300, path(1).aBezierCurves.get(0).getPointY1(), 0.01);
        click(R.id.buttonUndo);                     // undo of the last curve removes that path
        assertEquals(2, vj.vjVars.iContPaths);
        assertSame(upper, path(1));
        assertEquals(100, path(0).aBezierCurves.get(0).getPointY1(), 0.01);
    }

    @Test
    public void newPenPathJoinsTheEditedGroupInItsOwnLayer() {
        click(R.id.buttonLayers);
        rectangle(10, 10, 60, 60);
        rectangle(100, 10, 160, 60);
        click(R.id.buttonAddLayer);
        rectangle(200, 10, 260, 60);
        rectangle(300, 10, 360, 60);
        selectLowerLayer();
        click(R.id.buttonSelectMult);
        tapAt(30, 30);
        tapAt(130, 30);
        click(R.id.buttonGroup);
        click(R.id.buttonEditGroup);
        int lower = path(0).layer;
        penCurve(100, 300, 150, 260, 200, 300);
        assertEquals(5, vj.vjVars.iContPaths);
        PathData pen = path(2);
        assertEquals(1, pen.contCurves);
        assertEquals(path(0).groupId, pen.groupId);
        for (int i = 0; i < 3; i++) assertEquals(lower, path(i).layer);
        for (int i = 3; i < 5; i++) assertTrue(path(i).layer != lower);
    }
}
