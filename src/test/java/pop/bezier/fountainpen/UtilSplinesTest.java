package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilSplinesTest {

    private static void assertPoint(float x, float y, Point p) {
        assertEquals(x, p.x, 1e-3);
        assertEquals(y, p.y, 1e-3);
    }

    @Test
    public void evenlySpacedCollinearKnotsGiveControlPointsOnThirds() {
        UtilSplines util = new UtilSplines();
        util.configureControlPoints(new Point[]{new Point(0, 0), new Point(3, 6), new Point(6, 12), new Point(9, 18)});

        assertEquals(3, util.firstControlPoints.length);
        for (int i = 0; i < 3; i++) {
            assertPoint(3 * i + 1, 6 * i + 2, util.firstControlPoints[i]);
            assertPoint(3 * i + 2, 6 * i + 4, util.secondControlPoints[i]);
        }
    }

    @Test
    public void splineIsSmoothAndAnchorsComeBackFromItsControlPoints() {
        Point[] knots = {new Point(0, 0), new Point(10, 20), new Point(30, 10), new Point(35, 40)};
        UtilSplines util = new UtilSplines();
        util.configureControlPoints(knots);
        Point[] p1 = util.firstControlPoints, p2 = util.secondControlPoints;

        // zero curvature at both ends
        assertPoint(0, 0, new Point(knots[0].x - 2 * p1[0].x + p2[0].x, knots[0].y - 2 * p1[0].y + p2[0].y));
        assertPoint(0, 0, new Point(p1[2].x - 2 * p2[2].x + knots[3].x, p1[2].y - 2 * p2[2].y + knots[3].y));
        for (int i = 1; i < 3; i++) {
            // same tangent and same curvature on both sides of an inner knot
            assertPoint(knots[i].x, knots[i].y, new Point((p2[i - 1].x + p1[i].x) / 2, (p2[i - 1].y + p1[i].y) / 2));
            assertPoint(p1[i - 1].x - 2 * p2[i - 1].x, p1[i - 1].y - 2 * p2[i - 1].y,
                    new Point(p2[i].x - 2 * p1[i].x, p2[i].y - 2 * p1[i].y));
        }

        // laid out as Dibujar.makeRealControlPoints does: pairs, then two empty slots
        Point[] ctrl = new Point[2 * knots.length];
        for (int i = 0; i < 3; i++) {
            ctrl[2 * i] = p1[i];
            ctrl[2 * i + 1] = p2[i];
        }
        UtilSplines back = new UtilSplines();
        back.configureAnchorPoints(ctrl);
        assertEquals(knots.length, back.firstControlPoints.length);
        for (int i = 0; i < knots.length; i++) {
            assertPoint(knots[i].x, knots[i].y, back.firstControlPoints[i]);
        }
    }
}
