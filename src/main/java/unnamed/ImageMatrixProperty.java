/*
 * Animation property that reads and writes an ImageView's image matrix so property animators can
 * drive it. get copies the view's matrix into one reused Matrix instead of allocating a new one on
 * each call, and set applies the given matrix to the view.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
    public final Matrix tempMatrix;

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        
        // 复用的临时矩阵，get 每次返回同一个实例
        this.tempMatrix = new Matrix();
    }

    /**
     * The returned Matrix is the same instance on every call, so a caller that keeps a value must
     * copy it before the next get overwrites it.
     */
    @Override
    public final Object get(Object obj) {
        ImageView view = (ImageView) obj;
        
        // 获取复用的矩阵
        Matrix targetMatrix = this.tempMatrix;
        
        // 将当前 ImageView 的矩阵内容复制进去
        targetMatrix.set(view.getImageMatrix());
        
        // 返回这个暂存的矩阵引用
        return targetMatrix;
    }

    @Override
    public final void set(Object obj, Object objVal) {
        ImageView imageView = (ImageView) obj;
        Matrix matrix = (Matrix) objVal;

        imageView.setImageMatrix(matrix);
    }
}
