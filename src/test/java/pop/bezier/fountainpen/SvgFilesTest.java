package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgFilesTest {

    private GameActivity act;
    private VistaJuego vj;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(GameActivity.class).setup().get();
        vj = act.vj;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PathData path(int drawPosition) {
        return vj.vjVars.aPathsData.get(vj.vjVars.aPathsDataIndex.get(drawPosition));
    }

    @Test
    public void anExampleOpensAsItsPaths() {
        ExamplesDialog d = new ExamplesDialog(act);
        d.show();
        idle();
        LinearLayout rows = d.findViewById(R.id.linlay);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals("house.svg")) {
                rows.getChildAt(i).performClick();
            }
        }
        idle();
        assertFalse(d.isShowing());

        assertEquals(5, vj.vjVars.iContPaths);
        assertEquals(400, vj.vjVars.docWidth);
        PathData wall = path(1);    // M 80 200 L 320 200 L 320 360 L 80 360 Z
        assertEquals(4, wall.contCurves);
        assertTrue(wall.bClosed);
        BezierCurve top = wall.aBezierCurves.get(0);
        assertEquals(80f, top.getPointX1(), 0f);
        assertEquals(320f, top.getCtrlPointX2(), 0f);
        assertEquals(320f, top.getPointX2(), 0f);
        assertEquals(200f, top.getPointY2(), 0f);
        assertEquals(0xffffcc80, wall.getColorFill());
        assertEquals(0xff5d4037, wall.getColorStroke());
        assertEquals(6, wall.getStrokewidth());
        // paths, regions and bounds are rebuilt: a tap inside the wall hits it
        assertNotNull(vj.aPaths.get(vj.vjVars.aPathsDataIndex.get(1)));
        assertTrue(wall.regionPath.contains(120, 320));
        assertEquals(80f, wall.rectBounds.left, 0.5f);
        assertEquals(0, vj.vjVars.iInsertsStackUndo);
        assertEquals("house", act.gaVars.defaultSaveName);
    }

    /** Curves, colours, gradient and holes of every path in draw order, as text. */
    private String describe() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < vj.vjVars.iContPaths; i++) {
            describe(sb, path(i));
            sb.append('\n');
        }
        return sb.toString();
    }

    private void describe(StringBuilder sb, PathData pd) {
        for (BezierCurve b : pd.aBezierCurves) {
            sb.append(b.getPointX1()).append(',').append(b.getPointY1()).append(' ')
                    .append(b.getCtrlPointX1()).append(',').append(b.getCtrlPointY1()).append(' ')
                    .append(b.getCtrlPointX2()).append(',').append(b.getCtrlPointY2()).append(' ')
                    .append(b.getPointX2()).append(',').append(b.getPointY2()).append(" | ");
        }
        sb.append(pd.bClosed).append(' ').append(Integer.toHexString(pd.getColorStroke())).append(' ')
                .append(pd.getStrokewidth()).append(' ').append(pd.isDashed ? pd.dashLine + "/" + pd.dashGap : "-").append(' ');
        if (pd.bIsGradient) {
            Gradient g = pd.gradient;
            sb.append(g.bIsLinearGradient).append(' ').append(g.pointStartGradient.x).append(',').append(g.pointStartGradient.y)
                    .append(' ').append(g.pointEndGradient.x).append(',').append(g.pointEndGradient.y);
            for (int k = 0; k < 10; k++) {
                sb.append(' ').append(Integer.toHexString(g.colors[k])).append('@').append(g.stops[k]);
            }
        } else {
            sb.append(Integer.toHexString(pd.getColorFill()));
        }
        if (pd.aPathsSubstract != null) {
            for (PathData hole : pd.aPathsSubstract) {
                sb.append(" hole: ");
                describe(sb, hole);
            }
        }
    }

    private static final String DRAWING = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"500\" height=\"300\">"
            + "<defs><linearGradient id=\"g\" x1=\"10\" y1=\"20\" x2=\"200\" y2=\"20\" gradientUnits=\"userSpaceOnUse\">"
            + "<stop offset=\"0\" stop-color=\"#ff0000\"/><stop offset=\"60%\" stop-color=\"#0000ff\" stop-opacity=\"0.5\"/>"
            + "</linearGradient></defs>"
            // a ring: the inner square is a hole of the outer one
            + "<path d=\"M10 10 H210 V210 H10 Z M60 60 H160 V160 H60 Z\" fill-rule=\"evenodd\" fill=\"url(#g)\" stroke=\"#00ff00\" stroke-width=\"3\"/>"
            + "<path d=\"m300 50 c10-20 40-20 50 0 s40 20 50 0 a25 25 0 0 1 0 50\" fill=\"none\" stroke=\"#123456\" stroke-opacity=\"0.5\""
            + " stroke-dasharray=\"8 4\"/></svg>";

    @Test
    public void aDrawingSavedAsSvgOpensAgainTheSame() throws Exception {
        act.openSVG(new ByteArrayInputStream(DRAWING.getBytes("UTF-8")), "drawing.svg");
        idle();
        assertEquals(2, vj.vjVars.iContPaths);
        assertEquals(1, path(0).aPathsSubstract.size());
        assertTrue(path(0).bIsGradient);
        assertEquals(0x800000ff, path(0).gradient.colors[1]);

        // one more path drawn with the pen
        vj.newtrazo();
        float[][] taps = {{100, 250}, {150, 230}, {200, 250}, {250, 270}};
        for (float[] t : taps) {
            vj.vjVars.cursorX = t[0];
            vj.vjVars.cursorY = t[1];
            vj.continu(vj);
            // taps closer than the activity's click interval are ignored
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals(3, vj.vjVars.iContPaths);
        String before = describe();

        SaveasDialog d = new SaveasDialog(act, "drawing", "svg");
        d.show();
        idle();
        ((EditText) d.findViewById(R.id.filename)).setText("roundtrip");
        d.findViewById(R.id.btn_yes).performClick();
        idle();
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "roundtrip.svg");
        assertTrue(f.exists());

        act.openSVG(new FileInputStream(f), f.getName());
        idle();
        assertEquals(before, describe());
        assertEquals(500, vj.vjVars.docWidth);
        // drawn as the PNG export draws it: the gradient fills the ring, the hole stays empty
        Bitmap bm = Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888);
        vj.dibujar(new Canvas(bm), new Matrix(), vj);
        assertEquals(0, Color.alpha(bm.getPixel(110, 110)));
        assertEquals(0x800000ff, bm.getPixel(180, 100));
    }

    /** A group of defs that holds a title still opens, and a use draws its path. */
    @Test
    public void aGroupOfDefsWithATitleOpens() throws Exception {
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\"300\" height=\"300\">"
                + "<defs><g id=\"a\"><title>Square</title><path d=\"M10 10 H110 V110 H10 Z\" fill=\"#ff0000\"/></g></defs>"
                + "<use xlink:href=\"#a\"/></svg>";
        act.openSVG(new ByteArrayInputStream(svg.getBytes("UTF-8")), "title.svg");
        idle();
        assertEquals(1, vj.vjVars.iContPaths);
        assertEquals(0xffff0000, path(0).getColorFill());
    }
}
