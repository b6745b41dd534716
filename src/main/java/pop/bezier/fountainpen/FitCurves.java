package pop.bezier.fountainpen;

import java.util.ArrayList;
import java.util.List;

import pop.bezier.fountainpen.utils.MyInteger;

/**
 * Fits a chain of cubic Bezier segments to digitized points. It tries one cubic per span and
 * refines its parameters if it is close; otherwise it splits at the worst point and recurses.
 */
public class FitCurves {
    // Maximum number of points that can be fitted
    private static int MAXPOINTS = 10000;

    /**
     *  FitCurve :
     *      Fit a Bezier curve to a (sub)set of digitized points
     */
	//        d - Array of digitized points
	//        error - User-defined error squared.
	public static ArrayList<Point> FitCurve(
            Point[] d,
            double error
	) {
		Point tHat1, tHat2;	// Unit tangent vectors at endpoints

		// d needs at least two points, since the tangents read d[1] and d[length-2]. The first two
		// and the last two points must differ, or the tangents divide by a zero length.
		int nCtrlPoints = d.length;

		tHat1 = ComputeLeftTangent(d, 0);
		tHat2 = ComputeRightTangent(d, nCtrlPoints - 1);
		ArrayList<Point> bezCurve = new ArrayList<Point>();
		// The result holds four points per segment, and each segment starts at the point where the
		// previous one ends.
		FitCubic(d, 0, nCtrlPoints - 1, tHat1, tHat2, error, bezCurve);

		return bezCurve;
	}


	/*
	 *  FitCubic :
	 *      Fit a Bezier curve to a set of digitized points
	 */
	private static void FitCubic(
            Point[]	d,
            int		first,
            int		last,
			Point	tHat1,
			Point	tHat2,
            double		error,
			/*  	Bezier curve	List<Point> where every four points form one segment */
			List<Point> bezier
	)
	{
		Point[] bezCurve;	// Control points for Bezier curve
		double	u[];				// Parameter values for point
		double	uPrime[];			// Improved parameter values
		double	maxError;			// Maximum fitting error
		MyInteger splitPoint = new MyInteger();	// Point to split point array at
		double	iterationError; 	//Error below which you try iterating
		int		max_iterations=4; 	// Max times to try iterating
		Point 	tHatCenter;   		// Unit tangent vector at splitPoint

		int 	i;

		// error is compared with squared distances. The refine threshold error² lies above error
		// only when error > 1. With error 4, refinement runs when the max squared error lies in
		// [4, 16); with error <= 1 it never runs.
		iterationError = error * error;

        if(last-first+1 == 2) {
			// When you get degenerate lines make them nice and short.
			double handleSize = (Math.sqrt( Math.pow(d[first].x - d[last].x, 2) + Math.pow(d[first].y - d[last].y, 2) ))/3;

			bezCurve = new Point[4];
			for (int j = 0; j < 4; j++) {
				bezCurve[j] = new Point();
			}

			// These endpoints are the input Point objects themselves, so the list shares them with
			// d.
			bezCurve[0] = d[first];
			bezCurve[3] = d[last];

			bezCurve[1].x = (float) (tHat1.x * handleSize) + bezCurve[0].x;
			bezCurve[1].y = (float) (tHat1.y * handleSize) + bezCurve[0].y; // float correct
			bezCurve[2].x = (float) (tHat2.x * handleSize) + bezCurve[3].x;
			bezCurve[2].y = (float) (tHat2.y * handleSize) + bezCurve[3].y;

			bezier.add(bezCurve[0]);
			bezier.add(bezCurve[1]);
			bezier.add(bezCurve[2]);
			bezier.add(bezCurve[3]);

			return;
		}
		u = ChordLengthParameterize(d, first, last);
		bezCurve = GenerateBezier(d, first, last, u, tHat1, tHat2);

		maxError = ComputeMaxError(d, first, last,
				bezCurve, u, splitPoint);
		if (maxError < error) {

			bezier.add(bezCurve[0]);
			bezier.add(bezCurve[1]);
			bezier.add(bezCurve[2]);
			bezier.add(bezCurve[3]);

			return;
		}

		if (maxError < iterationError) {
			for (i = 0; i < max_iterations; i++) {
				uPrime = Reparameterize(d, first, last, u, bezCurve);
				u = uPrime;
				bezCurve = GenerateBezier(d, first, last,
						u, tHat1, tHat2);
				maxError = ComputeMaxError(d, first, last,
						bezCurve, u, splitPoint);
				if (maxError < error) {

					bezier.add(bezCurve[0]);
					bezier.add(bezCurve[1]);
					bezier.add(bezCurve[2]);
					bezier.add(bezCurve[3]);

					return;
				}
			}
		}

		// The split point belongs to both halves, so the pieces meet there. The center tangent
		// points back toward the left half, as the left half's end tangent needs.
		tHatCenter = ComputeCenterTangent(d, splitPoint.i);
		FitCubic(d, first, splitPoint.i, tHat1, tHatCenter, error, bezier);
		// Flipped only after the left call, which received this same object, so the right half
		// starts with a forward-pointing tangent.
		tHatCenter.x = -tHatCenter.x;
		tHatCenter.y = -tHatCenter.y;
		FitCubic(d, splitPoint.i, last, tHatCenter, tHat2, error, bezier);
	}


	/*
	 *  GenerateBezier :
	 *      Use least-squares method to find Bezier control points for region.
	 *
	 */
	static Point[] GenerateBezier(Point[] d, int first, int last, double[] uPrime, Point tHat1, Point tHat2) {
		int i;
		int nPts;				// Number of points in subset
		// Holds at most MAXPOINTS rows; a span of more points throws
		// ArrayIndexOutOfBoundsException.
		Point[][] A = new Point[MAXPOINTS][2];	// Precomputed rhs for eqn
		double  C[][] = new double[2][2];			// Matrix C
		double	X[] = new double[2];				// Matrix X
		double	det_C0_C1,			// Determinants of matrices
				det_C0_X,
				det_X_C1;
		double	alpha_l,			// Alpha values
				alpha_r;
		Point	tmp = new Point();			// Utility variable
		Point[]			bezCurve; 	// RETURN bezier curve points
		double	segLength;
		double	epsilon;

		bezCurve = new Point[4];
		for (int j = 0; j < 4; j++) {
			bezCurve[j] = new Point();
		}

		nPts = last - first + 1;

		// Compute the A's
		for (i = 0; i < nPts; i++) {

			// Scale tHat1 by B1
			A[i][0] = new Point();
			A[i][0].x = (float) (tHat1.x * B1(uPrime[i]));
			A[i][0].y = (float) (tHat1.y * B1(uPrime[i]));

			// Scale tHat2 by B2
			A[i][1] = new Point();
			A[i][1].x = (float) (tHat2.x * B2(uPrime[i]));
			A[i][1].y = (float) (tHat2.y * B2(uPrime[i]));
		}

		// Create the C and X matrices
		C[0][0] = 0.0;
		C[0][1] = 0.0;
		C[1][0] = 0.0;
		C[1][1] = 0.0;
		X[0]    = 0.0;
		X[1]    = 0.0;

		for (i = 0; i < nPts; i++) {
			C[0][0] += V2Dot(A[i][0], A[i][0]);
			C[0][1] += V2Dot(A[i][0], A[i][1]);
			// C is symmetric, so the lower corner mirrors the upper one.
			C[1][0] = C[0][1];
			C[1][1] += V2Dot(A[i][1], A[i][1]);

			// Residual of the point against a curve whose inner control points sit on the
			// endpoints, so the least squares solves only the two handle lengths.
			tmp.x = (float)(   d[first + i].x -
					((d[first].x * B0(uPrime[i])) +
					((d[first].x * B1(uPrime[i])) +
					((d[last].x * B2(uPrime[i])) +
					(d[last].x * B3(uPrime[i]))))) );

			tmp.y = (float)(   d[first + i].y -
					((d[first].y * B0(uPrime[i])) +
					((d[first].y * B1(uPrime[i])) +
					((d[last].y * B2(uPrime[i])) +
					(d[last].y * B3(uPrime[i]))))) );


			X[0] += V2Dot(A[i][0], tmp);
			X[1] += V2Dot(A[i][1], tmp);
		}

		// Compute the determinants of C and X
		det_C0_C1 = C[0][0] * C[1][1] - C[1][0] * C[0][1];
		det_C0_X  = C[0][0] * X[1]    - C[0][1] * X[0];
		det_X_C1  = X[0]    * C[1][1] - X[1]    * C[0][1];

		// Finally, derive alpha values
		if (det_C0_C1 == 0.0) {
			alpha_l = 0.0;
			alpha_r = 0.0;
		} else {
			alpha_l = det_X_C1 / det_C0_C1;
			alpha_r = det_C0_X / det_C0_C1;
		}

		segLength = Math.sqrt ( Math.pow( d[first].x - d[last].x, 2) + Math.pow( d[first].y - d[last].y, 2) );
		// Negative handles and handles below a millionth of the chord are rejected, since they
		// would point against their tangent or collapse.
		epsilon = 1.0e-6 * segLength;

		// If alpha is too small, use the Wu/Barsky heuristic
		if (alpha_l < epsilon || alpha_r < epsilon) {
			alpha_l = alpha_r = segLength / 3.0;
		}
		else {
			// The first control point is forced to be exactly the beginning point...
			bezCurve[0].x = d[first].x;
			bezCurve[0].y = d[first].y;
			// ...and the fourth one is forced to be exactly the ending point.
			bezCurve[3].x = d[last].x;
			bezCurve[3].y = d[last].y;
			// ...the second one follows the tangent t1...
			bezCurve[1].x = (float) (alpha_l * tHat1.x) + bezCurve[0].x;
			bezCurve[1].y = (float) (alpha_l * tHat1.y) + bezCurve[0].y;
			// ...the third one follows the tangent t2.
			bezCurve[2].x = (float) (alpha_r * tHat2.x) + bezCurve[3].x;
			bezCurve[2].y = (float) (alpha_r * tHat2.y) + bezCurve[3].y;

			return bezCurve;
		}

		// Reached only through the heuristic, so both handles are a third of the chord, e.g. 3 for
		// a chord of 9.
		bezCurve[0].x = d[first].x;
		bezCurve[0].y = d[first].y;
		bezCurve[3].x = d[last].x;
		bezCurve[3].y = d[last].y;

		bezCurve[1].x = (float) (alpha_l * tHat1.x) + bezCurve[0].x;
		bezCurve[1].y = (float) (alpha_l * tHat1.y) + bezCurve[0].y;
		bezCurve[2].x = (float) (alpha_r * tHat2.x) + bezCurve[3].x;
		bezCurve[2].y = (float) (alpha_r * tHat2.y) + bezCurve[3].y;

		return (bezCurve);
	}


	/*
	 *  V2Dot :
	 *      Bezier multiplication function
	 */
    private static double V2Dot(Point a, Point b) {
		return ((a.x * b.x) + (a.y * b.y));
	}


	/*
	 *  Bernstein :
	 *      Bezier multiplier functions
	 */
	static double B0(double t) {
		// Berstein multiplier for W^0,3 // [1-t]³
		return (1-t)*(1-t)*(1-t);
	}

	/**
	 * B0 through B3 sum to 1 for any t; at t = 0.5 they are 0.125, 0.375, 0.375 and 0.125.
	 */
	static double B1(double t) {
		// Berstein multiplier for W^1,3 // 3t[1-t]²
		return t * 3.0 * ((1-t)*(1-t));
	}

	static double B2(double t) {
		// Berstein multiplier for W^2,3 // 3t²[1-t]
		return 3.0 * t * t * (1-t);
	}

	static double B3(double t) {
		// Berstein multiplier for W^3,3 // t³
		return t * t * t;
	}


	/*
	 *  ComputeLeftTangent, ComputeRightTangent, ComputeCenterTangent :
	 *Approximate unit tangents at endpoints and "center" of digitized curve
	 */
	static Point ComputeLeftTangent(Point[] d, int end) {
		Point	tHat1 = new Point();

		tHat1.x = d[end + 1].x - d[end].x;
		tHat1.y = d[end + 1].y - d[end].y;
		tHat1 = normalizeVector(tHat1);

		return(tHat1);
	}


	/**
	 * The tangent points from the last point back toward its neighbour, that is, into the curve.
	 */
	static Point ComputeRightTangent(Point[] d, int end) {
		Point	tHat2 = new Point();

		tHat2.x = d[end - 1].x - d[end].x;
		tHat2.y = d[end - 1].y - d[end].y;
		tHat2 = normalizeVector(tHat2);

		return(tHat2);
	}


	/**
	 * center must be an interior index; the split point from ComputeMaxError always is one.
	 */
	static Point ComputeCenterTangent(Point[] d, int center) {
		Point	V1 = new Point();
		Point	V2 = new Point();
		Point	tHatCenter = new Point();

		V1.x = d[center - 1].x - d[center].x;
		V1.y = d[center - 1].y - d[center].y;
		V2.x = d[center].x - d[center + 1].x;
		V2.y = d[center].y - d[center + 1].y;
		tHatCenter.x = (V1.x + V2.x) / 2.0f;
		tHatCenter.y = (V1.y + V2.y) / 2.0f;
		tHatCenter = normalizeVector(tHatCenter);

		return(tHatCenter);
	}

	/* función de vector unitario */
	private static Point normalizeVector(Point v) {
		Point vecto = new Point();
		double i;

		// A zero vector gives 0/0, so both components become NaN.
		i = Math.sqrt(Math.pow(v.x, 2) + Math.pow(v.y, 2));
		vecto.x = (float) (v.x/i);
		vecto.y = (float) (v.y/i);

		return vecto;
	}


	/*
	 *  Reparameterize :
	 *      Given set of points and their parameterization, try to find a better parameterization.
	 */
	static double[] Reparameterize(
            Point[]	d,
            int		first,
            int		last,
            double	u[],
            Point[]	bezCurve
	)
	{
		int 	nPts = last-first+1;
		double[]	uPrime = new double[nPts];		// Improved parameter values


		// u and the result are indexed relative to first, d by absolute index.
		for (int i = first; i <= last; i++) {
			uPrime[i-first] =
                    NewtonRaphsonRootFind(bezCurve, d[i], u[i - first]);
		}

		return (uPrime);
	}

	//
	//  NewtonRaphsonRootFind :
	//		Use Newton-Raphson iteration to find better root.
	//
	static double NewtonRaphsonRootFind(
            Point[]	Q,			// Current fitted curve
            Point	P,					// Digitized point
            double		u)					// Parameter value for "P"
	{
		// Newton step on f(u) = (Q(u) - P)·Q'(u), whose zero is the curve point closest to P;
		// f'(u) = Q'·Q' + (Q(u) - P)·Q''.
		double 	numerator, denominator;
		Point[]	Q1 = new Point[3];			// Q'
		Point[] Q2 = new Point[2];	// Q''
		double	uPrime;				// Improved u
		int		i;
		Point	Q_u, Q1_u, Q2_u; 	// u evaluated at Q, Q1, Q2

		//Compute Q(u)
		Q_u = BezierII(3, Q, u);

		//Generate control points for Q'
		for (i = 0; i <= 2; i++) {
			Q1[i] = new Point();
			// Derivative control points are 3 times consecutive differences, and 2 times those
			// again for Q''.
			Q1[i].x = (Q[i+1].x - Q[i].x) * 3.0f;
			Q1[i].y = (Q[i+1].y - Q[i].y) * 3.0f;
		}

		//Generate control points for Q''
		for (i = 0; i <= 1; i++) {
			Q2[i] = new Point();
			Q2[i].x = (Q1[i+1].x - Q1[i].x) * 2.0f;
			Q2[i].y = (Q1[i+1].y - Q1[i].y) * 2.0f;
		}

		//Compute Q'(u) and Q''(u)
		Q1_u = BezierII(2, Q1, u);
    	Q2_u = BezierII(1, Q2, u);

		//Compute f(u)/f'(u)
		numerator = (Q_u.x - P.x) * (Q1_u.x) + (Q_u.y - P.y) * (Q1_u.y);
		denominator = (Q1_u.x) * (Q1_u.x) + (Q1_u.y) * (Q1_u.y) +
				(Q_u.x - P.x) * (Q2_u.x) + (Q_u.y - P.y) * (Q2_u.y);

		//u = u - f(u)/f'(u)
		if (denominator == 0.0f) {
			// A zero derivative leaves u as it was. The new value is not clamped to [0, 1].
			uPrime = u;
		} else {
			uPrime = u - (numerator / denominator);
		}
		return (uPrime);
	}


	/*
	 *  Bezier :
	 *      Evaluate a Bezier curve for a particular parameter value
	 *
	 */
	static Point BezierII(
            int		degree,
            Point[]	V,	        //Control points
            double		t )     // Parametric value to find point for
	{
        // Local copy of control points
        Point[] Vtemp = new Point[degree+1];
        // Works on copies, so V is left unchanged. De Casteljau then reduces the copies until
        // Vtemp[0] is the point at t.
        for(int i = 0; i <= degree; i++) {
            Vtemp[i] = new Point();
            Vtemp[i].x = V[i].x;
            Vtemp[i].y = V[i].y;
        }
        // Triangle computation
        for(int i = 1; i <= degree; i++) {
            for(int j = 0; j <= degree-i; j++) {
                Vtemp[j].x = (float)((1 - t) * Vtemp[j].x + t * Vtemp[j + 1].x);
                Vtemp[j].y = (float)((1 - t) * Vtemp[j].y + t * Vtemp[j + 1].y);
            }
        }
        return (Vtemp[0]);
	}


	/*
	 *  ChordLengthParameterize :
	 *      Assign parameter values to digitized points using relative distances between points.
	 */
	static double[] ChordLengthParameterize(
            Point[]	d,
            int		first,
            int		last
	)
	{
		int		i;
		double	u[];			/*  Parameterization		*/

		u = new double[last-first+1];

		u[0] = 0.0;
		// Cumulative chord length, later scaled to [0, 1]: points (0,0), (3,0), (3,4) give 0, 3/7,
		// 1. If all points coincide, the scaling is 0/0.
		for (i = first+1; i <= last; i++) {
			u[i-first] = u[i-first-1] +
					Math.sqrt( Math.pow(d[i-1].x - d[i].x, 2) +
							Math.pow(d[i-1].y - d[i].y, 2) );
		}

		for (i = first + 1; i <= last; i++) {
			u[i-first] = u[i-first] / u[last-first];
		}

		return(u);
	}



	/*
	 *  ComputeMaxError :
	 *      Find the maximum squared distance of digitized points to fitted curve.
	 */
	static double ComputeMaxError(
            Point[]	d,			/*  Array of digitized points	*/
            int		first,
            int		last,		/*  Indices defining region		*/
			Point[]	bezCurve,	/*  Fitted Bezier curve			*/
            double[]	u,			/*  Parameterization of points	*/
            MyInteger splitPoint	/*  Point of maximum error		*/
	)
	{
		int		i;
		double	maxDist;		/*  Maximum error				*/
		double	dist;			/*  Current error				*/
		Point	P;				/*  Point on curve				*/
		Point	v;				/*  Vector from point to curve	*/

		v = new Point();

		// Every interior point overwrites this start value, since squared distances are never
		// below 0. With three or more points the result is an absolute interior index, and ">="
		// picks the later of tied points.
		splitPoint.i = (last - first + 1)/2;
  		maxDist = 0.0;
        // Endpoints are skipped because the curve passes through them exactly.
        for (i = first + 1; i < last; i++) {
			P = BezierII(3, bezCurve, u[i-first]);
			v.x = P.x - d[i].x;
			v.y = P.y - d[i].y;
			dist = Math.pow(v.x, 2) + Math.pow(v.y, 2) ;
			if (dist >= maxDist) {
  				maxDist = dist;
  				splitPoint.i = i;
			}
		}

		return (maxDist);
	}
}
