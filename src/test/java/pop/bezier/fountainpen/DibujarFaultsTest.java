package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Slips in Dibujar (per-frame drawing), each shown through the running activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DibujarFaultsTest extends AppDriver {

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

    private Bitmap viewPixels() {
        Bitmap b = Bitmap.createBitmap(vj.getWidth(), vj.getHeight(), Bitmap.Config.ARGB_8888);
        vj.draw(new Canvas(b));
        return b;
    }

    // ---- faults ----

    /**
     * The gradient dialog allows ten stops, and all ten are drawn. With ten stops (white at
     * 0, eight added at 50, black at 100) the right end of the box is dark; the drawing kept only
     * the first nine, so the black stop at 100 was lost and the box stayed white there.
     */
    @Test
    public void tenthGradientStopIsDrawn() {
        rectangle(100, 100, 300, 180);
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
     * The rulers are always drawn. At a zoom of exactly 0.9, 1.2, 2, 5.2 or 10 (a pinch from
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

    /** The pointer is dragged to document point (x, y), without a tap; then one frame is drawn. */
    private void pointTo(float x, float y) {
        float[] f = finger(x, y);
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0] + 40, f[1] + 40);
        touch(t, MotionEvent.ACTION_MOVE, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
        frame();
    }

    /**
     * The selection turns the way the pointer goes round its centre. Going past the left of
     * the centre, from above it to below it, crosses the ±180° seam of the headings, and that frame
     * turned the box back the other way.
     */
    @Test
    public void rotationKeepsItsDirectionPastTheLeftOfTheCentre() {
        drawSelectedRectangle();               // centre (150, 140)
        pointTo(150, 60);                      // straight above the centre
        click(R.id.buttonRotate);
        pointTo(100, 130);                     // -78.7°
        pointTo(100, 150);                     // a further -22.6°
        BezierCurve c = path(0).aBezierCurves.get(0);
        // the corner (100, 100) turned by -101.3° about (150, 140)
        assertEquals(120.6, c.getPointX1(), 0.5);
        assertEquals(196.9, c.getPointY1(), 0.5);
    }

    /**
     * A dragged open end snaps to another path's end within the same distance on screen at
     * any zoom. Zoomed in to 1.95 it snapped only within a quarter of that, 1.6 units.
     */
    @Test
    public void draggedEndSnapsToAnotherEndWhenZoomedIn() {
        penCurve(40, 100, 80, 60, 120, 100);
        penCurve(180, 250, 220, 210, 260, 250);
        for (int i = 0; i < 3; i++) {
            click(R.id.buttonZoomIn);
        }
        click(R.id.buttonSelect);
        tapAt(220, 240);                       // the second path
        tapAt(180, 250);                       // its start point, now dragged
        assertEquals(VistaJuego.STATE_DRAGGING, vj.vjVars.state);
        pointTo(122.5f, 101);                  // 2.7 units (5.3 pixels) from the first path's end
        BezierCurve c = path(1).aBezierCurves.get(0);
        assertEquals(120, c.getPointX1(), 0.01);
        assertEquals(100, c.getPointY1(), 0.01);
    }

    /** Scaling a horizontal line stretches it and keeps it flat; its y became NaN (0/0). */
    @Test
    public void scalingAHorizontalLineKeepsItsPoints() {
        drawSelectedHorizontalLine();
        frame();
        click(R.id.buttonScale);
        pointTo(300, 150);
        BezierCurve c = path(0).aBezierCurves.get(0);
        assertEquals(128, c.getPointY1(), 0.01);
        assertEquals(128, c.getPointY2(), 0.01);
        assertEquals(300, c.getPointX2(), 0.01);
    }
}
