package pop.bezier.fountainpen;

/**
 * Smooth (C2) cubic Bézier spline through a row of knots, and the way back from its control
 * points to the knots. Results are new Point objects.
 */
public class UtilSplines {
	public Point[] firstControlPoints;
	public Point[] secondControlPoints;

	/**
	 * Fills firstControlPoints[i] and secondControlPoints[i] for the segment from knots[i] to
	 * knots[i+1], with equal first and second derivatives at every inner knot and zero second
	 * derivative at both ends. Needs at least two knots.
	 */
	public void configureControlPoints(Point[] knots) {
		int n = knots.length - 1;
		firstControlPoints = new Point[n];
		secondControlPoints = new Point[n];

		if (n == 1) {
			// A single segment is a straight line: control points on its thirds
			firstControlPoints[0] = new Point((2 * knots[0].x + knots[1].x) / 3,
					(2 * knots[0].y + knots[1].y) / 3);
			secondControlPoints[0] = new Point(2 * firstControlPoints[0].x - knots[0].x,
					2 * firstControlPoints[0].y - knots[0].y);
			return;
		}

		double[] rhs = new double[n];
		for (int i = 1; i < n - 1; i++) {
			rhs[i] = 4 * knots[i].x + 2 * knots[i + 1].x;
		}
		rhs[0] = knots[0].x + 2 * knots[1].x;
		rhs[n - 1] = (8 * knots[n - 1].x + knots[n].x) / 2.0;
		double[] x = solveFirstControlPoints(rhs);

		for (int i = 1; i < n - 1; i++) {
			rhs[i] = 4 * knots[i].y + 2 * knots[i + 1].y;
		}
		rhs[0] = knots[0].y + 2 * knots[1].y;
		rhs[n - 1] = (8 * knots[n - 1].y + knots[n].y) / 2.0;
		double[] y = solveFirstControlPoints(rhs);

		for (int i = 0; i < n; i++) {
			firstControlPoints[i] = new Point((float) x[i], (float) y[i]);
			if (i < n - 1) {
				secondControlPoints[i] = new Point((float) (2 * knots[i + 1].x - x[i + 1]),
						(float) (2 * knots[i + 1].y - y[i + 1]));
			} else {
				secondControlPoints[i] = new Point((float) ((knots[n].x + x[n - 1]) / 2),
						(float) ((knots[n].y + y[n - 1]) / 2));
			}
		}
	}

	/**
	 * Tridiagonal system of the first control points (one coordinate).
	 */
	private static double[] solveFirstControlPoints(double[] rhs) {
		int n = rhs.length;
		double[] x = new double[n];
		double[] tmp = new double[n];

		double b = 2.0;
		x[0] = rhs[0] / b;
		for (int i = 1; i < n; i++) {
			tmp[i] = 1 / b;
			b = (i < n - 1 ? 4.0 : 3.5) - tmp[i];
			x[i] = (rhs[i] - x[i - 1]) / b;
		}
		for (int i = 1; i < n; i++) {
			x[n - i - 1] -= tmp[n - i] * x[n - i];
		}
		return x;
	}

	/**
	 * The inverse of configureControlPoints: from ctrlPoints laid out as first, second control
	 * point of each segment in turn, puts the knots in firstControlPoints (one more than the
	 * segments). Reading stops at the first missing pair, so trailing null slots are ignored.
	 */
	public void configureAnchorPoints(Point[] ctrlPoints) {
		int m = 0;
		while (2 * m + 1 < ctrlPoints.length && ctrlPoints[2 * m] != null && ctrlPoints[2 * m + 1] != null) {
			m++;
		}
		firstControlPoints = new Point[m + 1];

		// Zero second derivative at the ends
		firstControlPoints[0] = new Point(2 * ctrlPoints[0].x - ctrlPoints[1].x,
				2 * ctrlPoints[0].y - ctrlPoints[1].y);
		firstControlPoints[m] = new Point(2 * ctrlPoints[2 * m - 1].x - ctrlPoints[2 * m - 2].x,
				2 * ctrlPoints[2 * m - 1].y - ctrlPoints[2 * m - 2].y);

		// Equal first derivatives: an inner knot lies midway between its two control points
		for (int i = 1; i < m; i++) {
			firstControlPoints[i] = new Point((ctrlPoints[2 * i - 1].x + ctrlPoints[2 * i].x) / 2,
					(ctrlPoints[2 * i - 1].y + ctrlPoints[2 * i].y) / 2);
		}
	}
}
