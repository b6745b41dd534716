package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlignGradientFaultsTest extends AppDriver {

    static void assertPoint(float x, float y, Point p) {
        assertEquals(x, p.x, 0.01);
        assertEquals(y, p.y, 0.01);
    }

    /**
     * Gradient OK gives each selected path its own gradient points. Two rectangles given one
     * gradient (from the selection's left-most to its right-most point) shared the very same
     * point objects, so moving both by (10,20) with Exact moved their gradients by (20,40), and
     * Align left, which moves only the wider rectangle, moved the gradient of the other as well.
     */
    @Test
    public void eachPathOfAGradientMovesItsOwnGradientPoints() {
        rectangle(100, 100, 200, 180);
        rectangle(60, 200, 90, 260);
        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        tapAt(75, 230);
        click(R.id.buttonGradient);
        frame();                               // state 24 -> 25
        tapAt(150, 140);                       // opens the gradient dialog
        vj.gradientDialog.findViewById(R.id.okbutton).performClick();
        idle(10);
        Point s = new Point(path(0).gradient.pointStartGradient.x, path(0).gradient.pointStartGradient.y);
        Point e = new Point(path(0).gradient.pointEndGradient.x, path(0).gradient.pointEndGradient.y);
        assertPoint(s.x, s.y, path(1).gradient.pointStartGradient);

        // Exact: the selection (60,100) 140 x 160 moved to (70,120), same size.
        click(R.id.buttonProperties);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.x)).setText("70");
        ((EditText) d.findViewById(R.id.y)).setText("120");
        d.findViewById(R.id.bOK).performClick();
        idle(10);
        assertEquals(110, path(0).leftPoint.x, 0.01);
        for (int i = 0; i < 2; i++) {
            assertPoint(s.x + 10, s.y + 20, path(i).gradient.pointStartGradient);
            assertPoint(e.x + 10, e.y + 20, path(i).gradient.pointEndGradient);
        }

        click(R.id.buttonAlign);
        click(R.id.buttonAlignLeft);           // the wide rectangle moves 40 left, the other stays
        assertEquals(70, path(0).leftPoint.x, 0.01);
        assertPoint(s.x - 30, s.y + 20, path(0).gradient.pointStartGradient);
        assertPoint(e.x - 30, e.y + 20, path(0).gradient.pointEndGradient);
        assertPoint(s.x + 10, s.y + 20, path(1).gradient.pointStartGradient);
        assertPoint(e.x + 10, e.y + 20, path(1).gradient.pointEndGradient);
    }
}
