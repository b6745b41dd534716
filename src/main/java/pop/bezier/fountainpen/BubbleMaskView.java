package pop.bezier.fountainpen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The magnifier (GameActivity.vjZoom): draws a copy of the page and the scene around the cursor,
 * enlarged ZOOM times, into an offscreen bitmap of (2*RADIUS+1) px and clips it to a rounded
 * bubble.
 */
public class BubbleMaskView extends AppCompatImageView {
    public static final float RADIUS = 150.0f;
    static final float ZOOM = 2.5f;
    public GameActivity activity;
    public Matrix drawMatrix;
    public Paint fillPaint;
    public Path clipPath;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Path strokePath;

    public BubbleMaskView(GameActivity gameActivity) {
        super(gameActivity);
        this.activity = gameActivity;
        // One pixel wider than the diameter: a radius of 150 gives a 301 by 301 bitmap.
        int size = (int) ((RADIUS * 2.0f) + 1.0f);
        this.maskBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        this.maskBitmap.eraseColor(0);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(-1);
        // CLEAR makes this paint erase pixels instead of colouring them.
        this.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clipPath = new Path();
        this.clipPath.addRect(0.0f, 0.0f, RADIUS * 2.0f, RADIUS * 2.0f, Path.Direction.CW);
        // The clip path is the square minus the bubble, so filling it erases only the corners
        // outside the bubble.
        this.clipPath.op(createBubblePath(RADIUS * 2.0f, RADIUS * 2.0f), Path.Op.DIFFERENCE);
        this.maskCanvas = new Canvas(this.maskBitmap);
        this.strokePath = createBubblePath(RADIUS * 2.0f, RADIUS * 2.0f);
    }

    /**
     * Rounded rectangle of width by height whose corner radius is 45, clamped to half of each side.
     * For 120 by 120, corners are 45 and the straight edges 30. For a width of 60, the corner is
     * 30 and the straight edge 0.
     */
    public static Path createBubblePath(float width, float height) {
        Path path = new Path();
        float cornerX = 45.0f;
        if (45.0f > width / 2.0f) {
            cornerX = width / 2.0f;
        }
        float cornerY = 45.0f;
        if (45.0f > height / 2.0f) {
            cornerY = height / 2.0f;
        }
        float edgeWidth = width - (2.0f * cornerX);
        float edgeHeight = height - (2.0f * cornerY);
        // Starts on the right edge below the top-right corner and runs anticlockwise back to it.
        path.moveTo(width, cornerY);
        path.rQuadTo(0.0f, -cornerY, -cornerX, -cornerY);
        path.rLineTo(-edgeWidth, 0.0f);
        path.rQuadTo(-cornerX, 0.0f, -cornerX, cornerY);
        path.rLineTo(0.0f, edgeHeight);
        path.rQuadTo(0.0f, cornerY, cornerX, cornerY);
        path.rLineTo(edgeWidth, 0.0f);
        path.rQuadTo(cornerX, 0.0f, cornerX, -cornerY);
        path.rLineTo(0.0f, -edgeHeight);
        path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while the magnifier is switched off.
        if (this.activity.gaVars.bZoomView) {
            VistaJuego vj = this.activity.vj;
            Paint paint = new Paint();
            paint.setARGB(255, 210, 210, 210);
            paint.setStrokeWidth(4.0f);
            paint.setStyle(Paint.Style.FILL);
            this.maskCanvas.setMatrix(new Matrix());
            this.maskCanvas.drawRect(0.0f, 0.0f, RADIUS * 2.0f, RADIUS * 2.0f, paint);
            // The cursor is kept in document coordinates; drawMatrix gives its place on screen.
            float[] cursor = new float[]{vj.vjVars.cursorX, vj.vjVars.cursorY};
            vj.drawMatrix.mapPoints(cursor);
            this.drawMatrix = new Matrix(vj.drawMatrix);
            // Translating by RADIUS/ZOOM before scaling by ZOOM maps the cursor to (RADIUS,
            // RADIUS), the bitmap centre.
            this.drawMatrix.postTranslate(-cursor[0] + (RADIUS / ZOOM), -cursor[1] + (RADIUS / ZOOM));
            this.drawMatrix.postScale(ZOOM, ZOOM);
            this.activity.vjBack.drawGrid(this.maskCanvas, this.drawMatrix);
            // A non-null matrix makes Dibujar leave out the cursor dot.
            vj.dibujarObj.dibujar(this.maskCanvas, this.drawMatrix, vj);
            // Reset so the crosshair, outline and corner clear use bitmap coordinates, not
            // document coordinates.
            this.maskCanvas.setMatrix(new Matrix());
            paint.setStyle(Paint.Style.STROKE);
            paint.setARGB(255, 0, 0, 0);
            this.maskCanvas.drawCircle(RADIUS, RADIUS, 9.0f, paint);
            this.maskCanvas.drawPath(this.strokePath, paint);
            // Cleared last so that nothing drawn earlier shows outside the bubble.
            this.maskCanvas.drawPath(this.clipPath, this.fillPaint);
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);
        }
    }
}
