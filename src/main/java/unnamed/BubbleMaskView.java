package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import pop.bubble.bezier.GameActivity;

/**
 * Draws a magnified copy of the scene around the cursor into an offscreen bitmap and clips it to a
 * rounded bubble.
 */
public final class BubbleMaskView extends BaseView {
    public final GameActivity activity;
    public Matrix drawMatrix;
    public Paint fillPaint;
    public Path clipPath;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Path strokePath;

    public BubbleMaskView(GameActivity gameActivity) {
        super(gameActivity);
        new Paint();
        this.drawMatrix = null;
        this.fillPaint = null;
        this.clipPath = null;
        this.maskBitmap = null;
        this.maskCanvas = null;
        this.strokePath = null;
        this.activity = gameActivity;
        // One pixel wider than the diameter: a radius of 60 gives a 121 by 121 bitmap.
        int i2 = (int) ((gameActivity.settings.magnifierRadius * 2.0f) + 1.0f);
        Bitmap createBitmap = Bitmap.createBitmap(i2, i2, Bitmap.Config.ARGB_8888);
        this.maskBitmap = createBitmap;
        createBitmap.eraseColor(0);
        Paint paint = new Paint(1);
        this.fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(-1);
        // CLEAR makes this paint erase pixels instead of colouring them.
        this.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Path path = new Path();
        this.clipPath = path;
        path.addRect(0.0f, 0.0f, gameActivity.settings.magnifierRadius * 2.0f, gameActivity.settings.magnifierRadius * 2.0f, Path.Direction.CW);
        // The clip path is the square minus the bubble, so filling it erases only the corners
        // outside the bubble.
        this.clipPath.op(createBubblePath(gameActivity.settings.magnifierRadius * 2.0f, gameActivity.settings.magnifierRadius * 2.0f), Path.Op.DIFFERENCE);
        this.maskCanvas = new Canvas(this.maskBitmap);
        this.strokePath = createBubblePath(gameActivity.settings.magnifierRadius * 2.0f, gameActivity.settings.magnifierRadius * 2.0f);
    }

    /**
     * Rounded rectangle of size f by f2 whose corner radius is 45, clamped to half of each side.
     * For 120 by 120, corners are 45 and the straight edges 30. For a width of 60, the corner is
     * 30 and the straight edge 0.
     */
    public static Path createBubblePath(float f, float f2) {
        Path path = new Path();
        float f3 = f - 0;
        float f4 = f2 - 0;
        float f5 = 45.0f;
        if (45.0f > f3 / 2.0f) {
            f5 = f3 / 2.0f;
        }
        float f6 = 45.0f;
        if (45.0f > f4 / 2.0f) {
            f6 = f4 / 2.0f;
        }
        float f7 = f3 - (2.0f * f5);
        float f8 = f4 - (2.0f * f6);
        // Starts on the right edge below the top-right corner and runs anticlockwise back to it.
        path.moveTo(f, 0 + f6);
        float f9 = 0.0f;
        float f10 = -f6;
        float f11 = -f5;
        path.rQuadTo(0.0f, f10, f11, f10);
        path.rLineTo(-f7, 0.0f);
        path.rQuadTo(f11, 0.0f, f11, f6);
        path.rLineTo(f9, f8);
        path.rQuadTo(0.0f, f6, f5, f6);
        path.rLineTo(f7, 0.0f);
        path.rQuadTo(f5, 0.0f, f5, f10);
        path.rLineTo(0.0f, -f8);
        path.close();
        return path;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn while the magnifier is disabled.
        if (this.activity.settings.magnifierEnabled) {
            Paint paint = new Paint();
            paint.setARGB(255, 210, 210, 210);
            paint.setStrokeWidth(4.0f);
            paint.setStyle(Paint.Style.FILL);
            this.maskCanvas.setMatrix(new Matrix());
            this.maskCanvas.drawRect(0.0f, 0.0f, this.activity.settings.magnifierRadius * 2.0f, this.activity.settings.magnifierRadius * 2.0f, paint);
            this.drawMatrix = new Matrix(this.activity.scene.viewMatrix);
            // Translating by r/2.5 before scaling by 2.5 maps the cursor to (r, r), the bitmap
            // centre. For r = 60, it lands at (60, 60).
            this.drawMatrix.postTranslate((-this.activity.scene.cursor.posX) + (this.activity.settings.magnifierRadius / 2.5f), (-this.activity.scene.cursor.posY) + (this.activity.settings.magnifierRadius / 2.5f));
            this.drawMatrix.postScale(2.5f, 2.5f);
            this.activity.backdrop.draw(this.maskCanvas, this.drawMatrix);
            this.activity.scene.drawScene(this.maskCanvas, this.drawMatrix, this.activity.scene);
            // Reset so the crosshair, outline and corner clear use bitmap coordinates, not scene
            // coordinates.
            this.maskCanvas.setMatrix(new Matrix());
            paint.setStyle(Paint.Style.STROKE);
            paint.setARGB(255, 0, 0, 0);
            this.maskCanvas.drawCircle(this.activity.settings.magnifierRadius, this.activity.settings.magnifierRadius, 9.0f, paint);
            this.maskCanvas.drawPath(this.strokePath, paint);
            // Cleared last so that nothing drawn earlier shows outside the bubble.
            this.maskCanvas.drawPath(this.clipPath, this.fillPaint);
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, (Paint) null);
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
    }
}
