package unnamed;

import java.io.Serializable;

public final class FloatOffset implements Serializable  {
	public float dx = -1f, dy = -1f;

	public FloatOffset() {
	}

	public FloatOffset(float dx, float dy) {
		this.dx = dx;
		this.dy = dy;
	}

	public final float getDy() {
		return this.dy;
	}

	public final float getDx() {
		return this.dx;
	}
}
