package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Places where GameActivity did its callers' job wrong, each driven through the real activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityFaultsTest extends AppDriver {

    /** The pointer image is centred on the pointer from the first frame, before it was ever laid out. */
    @Test
    public void pointerImageIsCentredOnTheFirstFrame() {
        frame();
        View iv = act.ivPointer;
        assertTrue(iv.getWidth() > 0);
        assertEquals(vj.vjVars.cursorXpuntero, iv.getX() + iv.getWidth() / 2f, 0.5);
        assertEquals(vj.vjVars.cursorYpuntero, iv.getY() + iv.getHeight() / 2f, 0.5);
    }

    /**
     * The copies of Duplicate live in the view only; after a restart the button offers Duplicate
     * again instead of a Paste that had nothing to paste (it threw).
     */
    @Test
    public void restartedSessionDoesNotOfferAPasteWithoutCopies() {
        drawSelectedRectangle();
        click(R.id.buttonDuplicate);
        controller.pause().stop();
        start();
        assertFalse(act.gaVars.bPaste);
        assertEquals("Duplicate", ((Button) act.findViewById(R.id.buttonDuplicate)).getText().toString());
        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        click(R.id.buttonDuplicate);
        click(R.id.buttonDuplicate);
        assertEquals(2, vj.vjVars.iContPaths);
    }

    /** The zoom panel shows the zoom while zooming, not the angle of an earlier rotation. */
    @Test
    public void zoomPanelDoesNotKeepAnEarlierRotation() {
        drawSelectedRectangle();
        click(R.id.buttonRotate);
        float[] f = finger(vj.vjVars.cursorX + 60, vj.vjVars.cursorY + 60);
        long t = android.os.SystemClock.uptimeMillis();
        touch(t, android.view.MotionEvent.ACTION_DOWN, f[0] + 30, f[1]);
        touch(t, android.view.MotionEvent.ACTION_MOVE, f[0], f[1]);
        frame();
        TextView rotate = (TextView) act.findViewById(R.id.textRotate);
        assertTrue(rotate.getText().toString().startsWith("Rotate"));
        touch(t, android.view.MotionEvent.ACTION_UP, f[0], f[1]);
        click(R.id.buttonZoomIn);
        assertTrue(((TextView) act.findViewById(R.id.textZoom)).getText().toString().startsWith("Zoom"));
        assertEquals("", rotate.getText().toString());
    }
}
