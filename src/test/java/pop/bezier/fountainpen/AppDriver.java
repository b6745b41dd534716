package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

/**
 * Drives the real GameActivity for the tests that extend it (not a test itself): the activity's
 * buttons are clicked, and touch events on the view move the pointer and tap.
 */
public class AppDriver {

    ActivityController<GameActivity> controller;
    GameActivity act;
    VistaJuego vj;

    @Before
    public void setUp() {
        // Absolute pointer: the cursor sits CTE_DESPLAZAMIENTO above-left of the finger.
        RuntimeEnvironment.getApplication().getSharedPreferences("plumavectorsvg", 0).edit()
                .putString("mouserel", "N").commit();
        start();
    }

    void start() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        act = controller.get();
        vj = act.vj;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One frame of the window: the view draws (Dibujar) and updates the activity's panels. */
    void frame() {
        View decor = act.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle(20);
    }

    void click(int id) {
        act.findViewById(id).performClick();
        idle(10);
    }

    static void press(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle(10);
    }

    void touch(long down, int action, float x, float y) {
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        vj.dispatchTouchEvent(ev);
        ev.recycle();
        idle(10);
    }

    /** An event of two fingers, (x0, y0) with id 0 and (x1, y1) with id 1. */
    void touch2(long down, int action, float x0, float y0, float x1, float y1) {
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

    /** Screen point of the finger that puts the cursor on document point (x, y). */
    float[] finger(float x, float y) {
        float[] p = {x, y};
        vj.drawMatrix.mapPoints(p);
        p[0] += vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_X;
        p[1] += vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y;
        return p;
    }

    /** Drags the pointer to (x, y), checks it got there, then taps: the view's continue acts there. */
    void tapAt(float x, float y) {
        tap(x, y, true);
    }

    /** As tapAt, for a pointer that may snap elsewhere (align help, a path end): not checked. */
    void tapTowards(float x, float y) {
        tap(x, y, false);
    }

    private void tap(float x, float y, boolean check) {
        float[] f = finger(x, y);
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0] + 60, f[1] + 60);
        touch(t, MotionEvent.ACTION_MOVE, f[0] + 30, f[1] + 30);
        touch(t, MotionEvent.ACTION_MOVE, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
        if (check) {
            assertEquals(x, vj.vjVars.cursorX, 0.01);
            assertEquals(y, vj.vjVars.cursorY, 0.01);
        }
        frame();   // the view follows the pointer frame by frame
        idle(GameActivity.CLICK_INTERVAL + 50); // closer taps are dropped
        t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, f[0], f[1]);
        touch(t, MotionEvent.ACTION_UP, f[0], f[1]);
    }

    PathData path(int drawPosition) {
        return vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(drawPosition));
    }

    void rectangle(float x1, float y1, float x2, float y2) {
        click(R.id.buttonRect);
        tapAt(x1, y1);
        tapAt(x2, y2);
    }

    /** One pen curve from (x1,y1) to (x2,y2), both control points at (cx,cy); the path is then ended. */
    void penCurve(float x1, float y1, float cx, float cy, float x2, float y2) {
        click(R.id.buttonPen);
        tapAt(x1, y1);
        tapAt(cx, cy);
        tapAt(x2, y2);
        tapAt(2 * x2 - cx, 2 * y2 - cy);   // the saved second control point mirrors this tap
        click(R.id.buttonPen);
    }

    /** A rectangle with corners (100,100) and (200,180), drawn with the Rect tool. */
    void drawRectangle() {
        rectangle(100, 100, 200, 180);
    }

    /** The rectangle, selected by a tap in multiple selection. */
    void drawSelectedRectangle() {
        drawRectangle();
        click(R.id.buttonSelectMult);
        tapAt(150, 140);
        assertTrue(path(0).isSelected);
    }

    /** A horizontal line from (100,128) to (200,128), selected with a selection rectangle. */
    void drawSelectedHorizontalLine() {
        penCurve(100, 128, 150, 128, 200, 128);
        click(R.id.buttonSelectRect);
        tapAt(80, 110);
        tapAt(220, 150);
    }

    /** The second row of the layer panel: the layer below the top one. */
    void selectLowerLayer() {
        ((LinearLayout) act.findViewById(R.id.llLayers)).getChildAt(1).performClick();
        idle(10);
    }

    /** Answers the picker the activity started last with the given file. */
    Intent answerPicker(int requestCode, File file) {
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(requestCode, started.requestCode);
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(10);
        return started.intent;
    }
}
