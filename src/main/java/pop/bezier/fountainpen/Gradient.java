/*
 * Serializable pair of gradient endpoints with color and stop arrays and a linear-or-not flag,
 * built empty, from a Parcel, or copied from another Gradient.
 */
package pop.bezier.fountainpen;

import android.os.Parcel;

import java.io.Serializable;

public class Gradient implements Serializable {
	public Point pointStartGradient = new Point();
	public Point pointEndGradient = new Point();
	int[] colors = null;
	float[] stops = null;
	public boolean bIsLinearGradient = true;

	public Gradient() {
	}

	/**
	 * Reads in the fixed order start point, end point, colors, stops, flag byte, where nonzero
	 * means linear.
	 */
	protected Gradient(Parcel parcel) {
		pointStartGradient = parcel.readParcelable(Point.class.getClassLoader());
		pointEndGradient = parcel.readParcelable(Point.class.getClassLoader());
		colors = parcel.createIntArray();
		stops = parcel.createFloatArray();
		bIsLinearGradient = parcel.readByte() != 0;
	}

	/**
	 * The loop copies exactly ten entries, so both source arrays need at least ten or it throws.
	 */
	public Gradient(Gradient g) {
		pointStartGradient.x = g.pointStartGradient.x;	 pointStartGradient.y = g.pointStartGradient.y;
		pointEndGradient.x = g.pointEndGradient.x;		pointEndGradient.y = g.pointEndGradient.y;

		stops = new float[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
		colors = new int[]{-2,-2,-2,-2,-2,-2,-2,-2,-2,-2};

		for(int i=0; i<=9; i++) {
			colors[i] = g.colors[i];
			stops[i] = g.stops[i];
		}
		bIsLinearGradient = g.bIsLinearGradient;
	}
}
