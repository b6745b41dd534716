package pop.bezier.fountainpen;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Point implements Serializable, Parcelable {
	public float x = -1f, y = -1f;

	public Point() {
	}

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	protected Point(Parcel in) {
		x = in.readFloat();
		y = in.readFloat();
	}

	public float getY() {
		return this.y;
	}

	public float getX() {
		return this.x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(x);
		dest.writeFloat(y);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Point> CREATOR = new Creator<Point>() {
		@Override
		public Point createFromParcel(Parcel in) {
			return new Point(in);
		}

		@Override
		public Point[] newArray(int size) {
			return new Point[size];
		}
	};
}
