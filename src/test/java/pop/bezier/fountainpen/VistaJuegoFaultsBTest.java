package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Slips in VistaJuego (second half), each shown through the real activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VistaJuegoFaultsBTest {

    private GameActivity act;
    private VistaJuego vj;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("plumavectorsvg", 0).edit()
                .putString("mouserel", "N").commit();
        act = Robolectric.buildActivity(GameActivity.class).setup().get();
        vj = act.vj;
    }

    // ---- helpers (as in GameActivityTest) ----

    private void frame() {
        View decor = act.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle(20);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        act.findViewById(id).performClick();
        idle(10);
    }

    private void touch(long down, int action, float x, float y) {
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        vj.dispatchTouchEvent(ev);
        ev.recycle();
        idle(10);
    }

    private float[] finger(float x, float y) {
        float[] p = {x, y};
        vj.drawMatrix.mapPoints(p);
        p[0] += vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
        p[1] += vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
        return p;
    }

    private void tapAt(float x, float y) {
        float[] f = finger(x, y);
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0] + 60, f[1] + 60);
        touch(t, MotionEvent.ACTION_MOVE, f[0] + 30, f[1] + 30);
        touch(t, MotionEvent.ACTION_MOVE, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
        frame();
        idle(300);
        t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
    }

    private PathData path(int drawPosition) {
        return vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(drawPosition));
    }

    /** A rectangle with corners (100,100) and (200,180), selected by a tap in multiple selection. */
    private void drawSelectedRectangle() {
        click(R.id.buttonRect);
        tapAt(100, 100);
        tapAt(200, 180);
        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        assertTrue(path(0).isSelected);
    }

    // ---- faults ----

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
        tapAt(100, 100);
        tapAt(200, 180);
        click(R.id.buttonRect);
        tapAt(130, 120);
        tapAt(170, 160);
        click(R.id.buttonSelectMult);
        tapAt(110, 110);
        tapAt(150, 140);
        click(R.id.buttonSubtract);            // a 40 x 40 hole at x 130..170, left selected
        click(R.id.buttonMirror);              // the copy lies at x 200..300, its hole at 230..270
        tapAt(vj.vjVars.cursorX, vj.vjVars.cursorY);
        assertEquals(2, vj.vjVars.iContPaths);
        PathData hole = path(1).aPathsSubstract.get(0);
        assertEquals(4, hole.aBezierCurves.size());
        // the box drawn round the hole under the pointer (state 4) is its extremes
        assertEquals(230, hole.leftPoint.x, 1);
        assertEquals(270, hole.rightPoint.x, 1);
    }
}
