/*
 * Builds a matrix that maps a view's local coordinates into those of a chosen ancestor by walking
 * up the parent chain.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewOffsetHelper {
    public static final ThreadLocal matrices = new ThreadLocal();
    public static final ThreadLocal rects = new ThreadLocal();

    /**
     * Ancestors are handled first so their offsets apply last to a point; e.g. a view at (10,20)
     * in a parent scrolled down 5 and placed at (100,0) maps local (0,0) to (110,15).
     */
    public static void transformMatrixToAncestor(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != viewParent) {
            View view2 = (View) parent;
            transformMatrixToAncestor(viewParent, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
