package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs of the app (gaps §6) that GameActivityTest, DialogsTest and the others do not take to their
 * result, driven the same way: the activity's buttons, and touch events on the view that move the
 * pointer and tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreJobsTest extends AppDriver {

    /** Two fingers put down at a and b, moved through the given positions, then lifted. */
    private void twoFingers(float[] a, float[] b, float[]... moves) {
        long t = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(t, MotionEvent.ACTION_DOWN, a[0], a[1]);
        touch2(t, MotionEvent.ACTION_POINTER_DOWN | second, a[0], a[1], b[0], b[1]);
        float[] last = {a[0], a[1], b[0], b[1]};
        for (float[] m : moves) {
            touch2(t, MotionEvent.ACTION_MOVE, m[0], m[1], m[2], m[3]);
            last = m;
        }
        touch2(t, MotionEvent.ACTION_POINTER_UP | second, last[0], last[1], last[2], last[3]);
        touch(t, MotionEvent.ACTION_UP, last[0], last[1]);
        idle(300);
    }

    /** The two fingers' positions turned by deg degrees about (cx, cy), each at distance r. */
    private static float[] twist(float cx, float cy, float r, double deg) {
        double a = Math.toRadians(deg);
        float dx = (float) (r * Math.sin(a));
        float dy = (float) (r * Math.cos(a));
        return new float[]{cx - dx, cy - dy, cx + dx, cy + dy};
    }

    /** A finger put down at (x0, y0), dragged to (x1, y1) and lifted there. */
    private void drag(float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, x0, y0);
        touch(t, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(t, MotionEvent.ACTION_MOVE, x1, y1);
        touch(t, MotionEvent.ACTION_UP, x1, y1);
        idle(300);
    }

    /** Document settings (DocSizeDialog): the checkbox of each given id is set to the given state, then Yes. */
    private void settings(int[] ids, boolean[] checked) {
        click(R.id.buttonDocSize);
        Dialog d = ShadowDialog.getLatestDialog();
        for (int i = 0; i < ids.length; i++) {
            ((CheckBox) d.findViewById(ids[i])).setChecked(checked[i]);
        }
        d.findViewById(R.id.btn_yes).performClick();
        idle(10);
    }

    private static void assertCorners(PathData pd, float left, float top, float right, float bottom) {
        assertEquals(left, pd.leftPoint.x, 0.5);
        assertEquals(top, pd.topPoint.y, 0.5);
        assertEquals(right, pd.rightPoint.x, 0.5);
        assertEquals(bottom, pd.bottomPoint.y, 0.5);
    }

    // ---- jobs ----

    /** Two taps give a closed path of four curves on the box; with W=H the box is a square. */
    @Test
    public void rectangleIsAClosedBoxAndWEqualsHMakesASquare() {
        click(R.id.buttonRect);
        assertEquals(14, vj.vjVars.state);
        tapAt(40, 40);
        assertEquals(15, vj.vjVars.state);
        tapAt(90, 70);
        assertEquals(14, vj.vjVars.state);
        PathData box = path(0);
        assertEquals(4, box.contCurves);
        assertEquals(box.aBezierCurves.get(0).getPointX1(), box.aBezierCurves.get(3).getPointX2(), 0.01);
        assertEquals(box.aBezierCurves.get(0).getPointY1(), box.aBezierCurves.get(3).getPointY2(), 0.01);
        assertCorners(box, 40, 40, 90, 70);

        tapAt(100, 100);
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelXY).getVisibility());
        click(R.id.buttonXY);
        tapAt(200, 160);                       // 100 x 60 asked, the shorter side wins
        assertEquals(2, vj.vjVars.iContPaths);
        assertCorners(path(1), 100, 100, 160, 160);
    }

    /** A tap toggles the smallest shape under the pointer, and only that one. */
    @Test
    public void multiSelectTogglesTheSmallestShapeUnderThePointer() {
        rectangle(50, 50, 250, 250);
        rectangle(130, 120, 170, 160);         // inside the first
        click(R.id.buttonSelectMult);
        assertEquals(21, vj.vjVars.state);
        tapAt(150, 140);
        assertTrue(path(1).isSelected);
        assertFalse(path(0).isSelected);
        tapAt(150, 140);
        assertFalse(path(1).isSelected);
        tapAt(70, 70);
        assertTrue(path(0).isSelected);
        assertFalse(path(1).isSelected);
    }

    /** Insert point picks the path, then its curve, and splits the curve at the pointer. */
    @Test
    public void insertPointAddsANodeOnTheCurveAndUndoRemovesIt() {
        penCurve(100, 100, 150, 60, 200, 100);
        assertEquals(1, path(0).contCurves);
        click(R.id.buttonInsertPoint);
        assertEquals(29, vj.vjVars.state);
        frame();
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelSplitPath).getVisibility());
        tapAt(150, 90);
        assertEquals(30, vj.vjVars.state);
        tapAt(150, 90);
        assertEquals(31, vj.vjVars.state);
        tapAt(150, 72);                        // on the top of the curve
        assertEquals(5, vj.vjVars.state);
        PathData pd = path(0);
        assertEquals(2, pd.contCurves);
        BezierCurve a = pd.aBezierCurves.get(0);
        BezierCurve b = pd.aBezierCurves.get(1);
        assertEquals(100, a.getPointX1(), 0.01);
        assertEquals(200, b.getPointX2(), 0.01);
        assertEquals(a.getPointX2(), b.getPointX1(), 0.01);
        assertEquals(a.getPointY2(), b.getPointY1(), 0.01);
        assertEquals(150, a.getPointX2(), 3);
        assertEquals(70, a.getPointY2(), 3);

        click(R.id.buttonUndo);
        assertEquals(1, path(0).contCurves);
        click(R.id.buttonSplitPath);
        assertTrue(vj.vjVars.bSplitPath);
    }

    /** A moved path whose end lands on another path's end is offered a join; Yes joins them. */
    @Test
    public void movedEndOnAnotherPathsEndOffersAJoin() {
        penCurve(40, 100, 80, 60, 120, 100);
        penCurve(180, 250, 220, 210, 260, 250);
        click(R.id.buttonSelectMult);
        tapAt(220, 240);
        assertTrue(path(1).isSelected);
        click(R.id.buttonMove);
        // the cursor starts on the selection's corner (180, 210): the start (180, 250) goes to (120, 100)
        tapAt(vj.vjVars.cursorX - 60, vj.vjVars.cursorY - 150);
        assertNotNull(vj.cdd);
        assertTrue(vj.cdd.isShowing());
        vj.cdd.findViewById(R.id.btn_yes).performClick();
        idle(10);
        assertFalse(vj.cdd.isShowing());
        assertEquals(1, vj.vjVars.iContPaths);
        PathData joined = path(0);
        assertEquals(2, joined.contCurves);
        BezierCurve first = joined.aBezierCurves.get(0);
        BezierCurve second = joined.aBezierCurves.get(1);
        assertEquals(first.getPointX2(), second.getPointX1(), 0.01);
        assertEquals(first.getPointY2(), second.getPointY1(), 0.01);
        assertEquals(120, first.getPointX2(), 0.01);
        assertEquals(100, first.getPointY2(), 0.01);
    }

    /** The scale tool drags the selection's far corner; the near corner stays. */
    @Test
    public void scaleDragsTheFarCornerOfTheSelection() {
        rectangle(100, 100, 200, 180);
        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        frame();                               // the redraw after the tap boxes the selection
        click(R.id.buttonScale);
        assertEquals(17, vj.vjVars.state);
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelXY).getVisibility());
        assertEquals(200, vj.vjVars.cursorX, 0.01);
        assertEquals(180, vj.vjVars.cursorY, 0.01);
        tapAt(300, 260);
        assertCorners(path(0), 100, 100, 300, 260);
        assertTrue(path(0).regionPath.contains(280, 240));
    }

    /** Edit group lets one member be picked alone; exit group picks the whole group again. */
    @Test
    public void editGroupPicksOneMemberAloneUntilExitGroup() {
        rectangle(40, 40, 100, 100);
        rectangle(140, 40, 200, 100);
        click(R.id.buttonSelectMult);
        tapAt(70, 70);
        tapAt(170, 70);
        click(R.id.buttonGroup);
        int group = path(0).groupId;
        assertNotEquals(-1, group);
        frame();
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelEditGroup).getVisibility());

        click(R.id.buttonEditGroup);
        assertEquals(group, vj.vjVars.indexGroupEditing);
        assertFalse(path(0).isSelected);
        frame();
        assertEquals(View.VISIBLE, act.findViewById(R.id.panelExitGroup).getVisibility());
        tapAt(70, 70);
        assertTrue(path(0).isSelected);
        assertFalse(path(1).isSelected);

        click(R.id.buttonExitGroup);
        assertEquals(-1, vj.vjVars.indexGroupEditing);
        frame();
        assertEquals(View.GONE, act.findViewById(R.id.panelExitGroup).getVisibility());
        tapAt(70, 70);
        assertTrue(path(0).isSelected);
        assertTrue(path(1).isSelected);
    }

    /**
     * The zoom buttons scale by 1.25; spreading two fingers zooms about their midpoint; twisting them turns the canvas,
     * which sticks to a right angle within 8 degrees; a locked rotation does not turn.
     */
    @Test
    public void pinchZoomsAndTwistTurnsTheCanvasSnappingToRightAngles() {
        click(R.id.buttonZoomIn);
        assertEquals(1.25f, vj.vjVars.scaleFactor, 0.001);
        click(R.id.buttonZoomOut);
        assertEquals(1f, vj.vjVars.scaleFactor, 0.001);
        float[] mid = {160, 250};
        Matrix inverse = new Matrix();
        vj.drawMatrix.invert(inverse);
        float[] docMid = mid.clone();
        inverse.mapPoints(docMid);
        twoFingers(new float[]{160, 150}, new float[]{160, 350},
                new float[]{160, 130, 160, 370}, new float[]{160, 110, 160, 390}, new float[]{160, 90, 160, 410});
        assertEquals(320f / 240f, vj.vjVars.scaleFactor, 0.001);
        float[] v = new float[9];
        vj.drawMatrix.getValues(v);
        assertEquals(320f / 240f, v[Matrix.MSCALE_X], 0.001);
        float[] p = docMid.clone();
        vj.drawMatrix.mapPoints(p);            // the document point under the fingers stays there
        assertEquals(mid[0], p[0], 0.5);
        assertEquals(mid[1], p[1], 0.5);

        float[] start = twist(160, 250, 100, 0);
        long t = SystemClock.uptimeMillis();
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(t, MotionEvent.ACTION_DOWN, start[0], start[1]);
        touch2(t, MotionEvent.ACTION_POINTER_DOWN | second, start[0], start[1], start[2], start[3]);
        float[] m = twist(160, 250, 100, 6);
        touch2(t, MotionEvent.ACTION_MOVE, m[0], m[1], m[2], m[3]);
        assertEquals(0, vj.vjVars.mRotationCanvas, 0.001);      // held at the right angle
        m = twist(160, 250, 100, 12);
        touch2(t, MotionEvent.ACTION_MOVE, m[0], m[1], m[2], m[3]);
        assertEquals(12, Math.abs(vj.vjVars.mRotationCanvas), 0.01);
        vj.drawMatrix.getValues(v);
        assertEquals(Math.sin(Math.toRadians(12)) * 4 / 3, Math.abs(v[Matrix.MSKEW_X]), 0.001);
        m = twist(160, 250, 100, 6);
        touch2(t, MotionEvent.ACTION_MOVE, m[0], m[1], m[2], m[3]);
        assertEquals(6, Math.abs(vj.vjVars.mRotationCanvas), 0.01);
        m = twist(160, 250, 100, 5);
        touch2(t, MotionEvent.ACTION_MOVE, m[0], m[1], m[2], m[3]);
        assertEquals(0, vj.vjVars.mRotationCanvas, 0.001);      // within 8 degrees: snapped back
        vj.drawMatrix.getValues(v);
        assertEquals(0, v[Matrix.MSKEW_X], 0.001);
        touch2(t, MotionEvent.ACTION_POINTER_UP | second, m[0], m[1], m[2], m[3]);
        touch(t, MotionEvent.ACTION_UP, m[0], m[1]);

        settings(new int[]{R.id.checklockrotation}, new boolean[]{true});
        twoFingers(start, new float[]{start[2], start[3]},
                twist(160, 250, 100, 12), twist(160, 250, 100, 20));
        assertEquals(0, vj.vjVars.mRotationCanvas, 0.001);
    }

    /**
     * In touch-pad mode a drag anywhere moves the cursor by the finger's movement; with the
     * finger offset off, the absolute cursor sits right under the finger.
     */
    @Test
    public void touchPadModeMovesTheCursorByTheFingersDelta() {
        click(R.id.buttonPen);
        settings(new int[]{R.id.switchMouse}, new boolean[]{true});
        assertTrue(vj.vjVars.bMouseRel);
        float x = vj.vjVars.cursorX;
        float y = vj.vjVars.cursorY;
        drag(20, 400, 80, 430);
        assertEquals(x + 60, vj.vjVars.cursorX, 0.01);
        assertEquals(y + 30, vj.vjVars.cursorY, 0.01);
        drag(300, 20, 260, 40);
        assertEquals(x + 20, vj.vjVars.cursorX, 0.01);
        assertEquals(y + 50, vj.vjVars.cursorY, 0.01);

        settings(new int[]{R.id.switchMouse, R.id.checkDesplazamientoCursor}, new boolean[]{false, false});
        assertEquals(0, vj.vjVars.CTE_DESPLAZAMIENTO, 0);
        drag(60, 60, 120, 200);
        assertEquals(120, vj.vjVars.cursorX, 0.01);
        assertEquals(200, vj.vjVars.cursorY, 0.01);
    }

    /**
     * With direct draw off, finished paths are drawn into the cached static bitmap and the
     * background view shows them; the drawing view itself does not paint them.
     */
    @Test
    public void cachedRenderingDrawsPathsThroughTheBackground() {
        settings(new int[]{R.id.checkDirectDraw}, new boolean[]{false});
        assertFalse(vj.vjVars.bDirectDraw);
        act.colorChanged(Color.RED);
        rectangle(100, 100, 200, 180);
        frame();
        assertNotNull(vj.bitmapStatic);
        float[] centre = {150, 140};
        vj.drawMatrix.mapPoints(centre);
        Bitmap back = Bitmap.createBitmap(act.vjBack.getWidth(), act.vjBack.getHeight(), Bitmap.Config.ARGB_8888);
        act.vjBack.draw(new Canvas(back));
        assertEquals(Color.RED, back.getPixel((int) centre[0], (int) centre[1]));
        Bitmap front = Bitmap.createBitmap(vj.getWidth(), vj.getHeight(), Bitmap.Config.ARGB_8888);
        vj.draw(new Canvas(front));
        assertNotEquals(Color.RED, front.getPixel((int) centre[0], (int) centre[1]));
    }

    /** Snap turns the grid on and the pointer goes to the nearest grid point before the tap acts. */
    @Test
    public void snapToGridPutsTheRectangleOnGridPoints() {
        click(R.id.buttonSnap);
        assertTrue(vj.vjVars.bSnapGrid);
        assertTrue(vj.vjVars.bGrid);
        assertEquals(20, vj.vjVars.iDistGrid);
        rectangle(103, 98, 197, 183);
        assertCorners(path(0), 100, 100, 200, 180);
        click(R.id.buttonGrid);
        assertFalse(vj.vjVars.bGrid);
    }
}
