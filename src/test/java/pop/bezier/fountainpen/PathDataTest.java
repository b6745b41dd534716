package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import pop.bezier.fountainpen.utils.BitmapDataObject;

@RunWith(RobolectricTestRunner.class)
// LEGACY: nativeruntime-dist-compat has no linux/aarch64 library; Region ops and the PNG round
// trip are real in this mode too (a shared Region or a blank PNG fails these tests).
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PathDataTest {

    private static PathData pathWithGradient() {
        PathData pd = new PathData();
        pd.addBezierCurve(new BezierCurve(0, 0, 10, 0, 20, 10, 30, 30));
        pd.addRegion(new Region(0, 0, 30, 30));
        pd.bIsGradient = true;
        pd.gradient = new Gradient();
        pd.gradient.colors = new int[]{Color.RED, Color.BLUE, -2, -2, -2, -2, -2, -2, -2, -2};
        pd.gradient.stops = new float[]{0, 1, -1, -1, -1, -1, -1, -1, -1, -1};
        pd.gradient.pointEndGradient = new Point(30, 30);
        return pd;
    }

    @Test
    public void copyIsAnUndoSnapshotThatSharesNothing() {
        PathData original = pathWithGradient();
        original.aPathsSubstract = new ArrayList<>();
        original.aPathsSubstract.add(pathWithGradient());
        original.pInicioPath = new Point(0, 0);

        PathData copy = new PathData(original);
        copy.aBezierCurves.get(0).setPointX1(99);
        copy.region.get(0).op(new Rect(0, 0, 100, 100), Region.Op.UNION);
        copy.gradient.colors[0] = Color.GREEN;
        copy.gradient.pointEndGradient.x = 99;
        copy.aPathsSubstract.get(0).aBezierCurves.get(0).setPointX1(99);
        copy.pInicioPath.x = 99;
        copy.leftPoint.x = 99;

        assertEquals(0, original.aBezierCurves.get(0).getPointX1(), 0);
        assertEquals(new Rect(0, 0, 30, 30), original.region.get(0).getBounds());
        assertEquals(Color.RED, original.gradient.colors[0]);
        assertEquals(30, original.gradient.pointEndGradient.x, 0);
        assertEquals(0, original.aPathsSubstract.get(0).aBezierCurves.get(0).getPointX1(), 0);
        assertEquals(0, original.pInicioPath.x, 0);
        assertEquals(9999, original.leftPoint.x, 0);
        assertEquals(1, copy.getContCurves());
        assertEquals(1, copy.getNumberRegions());
    }

    @Test
    public void curveAndRegionCountersFollowAddAndRemove() {
        PathData pd = pathWithGradient();
        pd.addBezierCurve(new BezierCurve(30, 30, 40, 30, 50, 40, 60, 60));
        pd.addRegion(new Region(30, 30, 60, 60));
        assertEquals(2, pd.contCurves);
        assertEquals(2, pd.getNumberRegions());

        pd.removeLastBezierCurve();
        pd.removeLastRegion();
        assertEquals(1, pd.getContCurves());
        assertEquals(1, pd.aBezierCurves.size());
        assertEquals(1, pd.getNumberRegions());
        assertEquals(new Rect(0, 0, 30, 30), pd.region.get(0).getBounds());
    }

    @Test
    public void serializationKeepsCurvesGradientAndBitmapPixels() throws Exception {
        PathData pd = pathWithGradient();
        Bitmap bmp = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bmp.setPixel(0, 0, Color.RED);
        bmp.setPixel(1, 0, Color.rgb(10, 200, 30));
        pd.bitmapFill = new BitmapDataObject(bmp);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(pd);
        }
        PathData back;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            back = (PathData) in.readObject();
        }

        assertEquals(1, back.contCurves);
        assertEquals(30, back.aBezierCurves.get(0).getPointX2(), 0);
        assertEquals(Color.BLUE, back.gradient.colors[1]);
        assertEquals(30, back.gradient.pointEndGradient.y, 0);
        assertEquals(2, back.bitmapFill.currentImage.getWidth());
        assertEquals(Color.RED, back.bitmapFill.currentImage.getPixel(0, 0));
        assertEquals(Color.rgb(10, 200, 30), back.bitmapFill.currentImage.getPixel(1, 0));
        // Regions are transient: UtilPaths.constructAllPathsFromArrayPathData rebuilds them
        assertNull(back.regionPath);
    }
}
