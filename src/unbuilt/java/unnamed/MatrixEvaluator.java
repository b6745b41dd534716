/*
 * Animates between two Android Matrix values by interpolating each of the nine entries with
 * Strings.interpolate and loading the result into one reused Matrix.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
    /**
     * The scratch arrays and the result matrix are reused across calls, so each returned Matrix is
     * overwritten by the next evaluate, and concurrent calls on one instance would share them.
     */
    public final float[] tempStartValues = new float[9];
    public final float[] tempEndValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object obj, Object obj2) {
        Matrix startMatrix = (Matrix) obj;
        Matrix endMatrix = (Matrix) obj2;
        float[] startValues = this.tempStartValues;
        startMatrix.getValues(startValues);
        float[] endValues = this.tempEndValues;
        endMatrix.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            float endValue = endValues[i];
            float startValue = startValues[i];
            // The interpolated value for entry i overwrites the end array in place, and that array
            // then becomes the result's values.
            endValues[i] = Strings.interpolate(endValue, startValue, fraction, startValue);
        }
        Matrix resultMatrix = this.tempMatrix;
        resultMatrix.setValues(endValues);
        return resultMatrix;
    }
}
