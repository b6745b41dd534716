package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Slips in Dibujar (per-frame drawing), each shown through the running activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DibujarFaultsTest {

    private GameActivity act;
    private VistaJuego vj;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("plumavectorsvg", 0).edit()
                .putString("mouserel", "N").commit();
        act = Robolectric.buildActivity(GameActivity.class).setup().get();
        vj = act.vj;
    }

    // ---- helpers (as in GameActivityTest / MoreJobsTest) ----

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

    private void touch2(long down, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] xy = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i][0];
            coords[i].y = xy[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 2, props, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        vj.dispatchTouchEvent(ev);
        ev.recycle();
        idle(10);
    }

    /** Two fingers on a vertical line through (160, 250), spread to each given span in turn. */
    private void pinch(float... spans) {
        long t = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(t, MotionEvent.ACTION_DOWN, 160, 150);
        touch2(t, MotionEvent.ACTION_POINTER_DOWN | second, 160, 150, 160, 350);
        float s = 200;
        for (float span : spans) {
            touch2(t, MotionEvent.ACTION_MOVE, 160, 250 - span / 2, 160, 250 + span / 2);
            s = span;
        }
        touch2(t, MotionEvent.ACTION_POINTER_UP | second, 160, 250 - s / 2, 160, 250 + s / 2);
        touch(t, MotionEvent.ACTION_UP, 160, 250 - s / 2);
        idle(300);
    }

    private float[] finger(float x, float y) {
        float[] p = {x, y};
        vj.drawMatrix.mapPoints(p);
        p[0] += vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
        p[1] += vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
        return p;
    }

    /** Drags the pointer to (x, y), then taps the screen: the view's continue acts there. */
    private void tapAt(float x, float y) {
        float[] f = finger(x, y);
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0] + 60, f[1] + 60);
        touch(t, MotionEvent.ACTION_MOVE, f[0] + 30, f[1] + 30);
        touch(t, MotionEvent.ACTION_MOVE, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
        assertEquals(x, vj.vjVars.cursorX, 0.01);
        assertEquals(y, vj.vjVars.cursorY, 0.01);
        frame();
        idle(300);
        t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
    }

    private Bitmap viewPixels() {
        Bitmap b = Bitmap.createBitmap(vj.getWidth(), vj.getHeight(), Bitmap.Config.ARGB_8888);
        vj.draw(new Canvas(b));
        return b;
    }

    // ---- faults ----

    /**
     * Job 28: the gradient dialog allows ten stops, and all ten are drawn. With ten stops (white at
     * 0, eight added at 50, black at 100) the right end of the box is dark; the drawing kept only
     * the first nine, so the black stop at 100 was lost and the box stayed white there.
     */
    @Test
    public void tenthGradientStopIsDrawn() {
        click(R.id.buttonRect);
        tapAt(100, 100);
        tapAt(300, 180);
        click(R.id.buttonSelectMult);
        tapAt(200, 140);
        click(R.id.buttonGradient);
        frame();                               // state 24 -> 25: white to black across the box
        assertEquals(25, vj.vjVars.state);
        tapAt(200, 140);                       // opens the gradient dialog
        GradientDialog d = vj.gradientDialog;
        for (int i = 0; i < 8; i++) {
            d.findViewById(R.id.addcolorbutton).performClick();
        }
        assertEquals(100f, d.multGradientView.aStops[9], 0.01);
        d.findViewById(R.id.okbutton).performClick();
        idle(10);
        frame();
        float[] p = {280, 140};                // 90% along: 80% of the way from white to black
        vj.drawMatrix.mapPoints(p);
        int c = viewPixels().getPixel((int) p[0], (int) p[1]);
        assertTrue("pixel " + Integer.toHexString(c), Color.red(c) < 100);
    }

    /**
     * Job 31: the rulers are always drawn. At a zoom of exactly 0.9, 1.2, 2, 5.2 or 10 (a pinch from
     * 240 to 240 times that) none of the zoom ranges matched and the rulers, with their labels,
     * vanished.
     */
    @Test
    public void rulersAreDrawnAtZoomsOnTheRangeBoundaries() {
        for (float zoom : new float[]{0.9f, 1.2f, 2f, 5.2f, 10f}) {
            setUp();
            pinch(240, 240 * zoom);
            assertEquals(zoom, vj.vjVars.scaleFactor, 0f);
            final int[] labels = {0};
            Canvas counting = new Canvas(Bitmap.createBitmap(vj.getWidth(), vj.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                    labels[0]++;               // only the rulers write text in this state
                    super.drawText(text, x, y, paint);
                }
            };
            vj.draw(counting);
            assertTrue("zoom " + zoom + ": ruler labels " + labels[0], labels[0] > 0);
        }
    }
}
