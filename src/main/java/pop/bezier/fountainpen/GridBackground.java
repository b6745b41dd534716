package pop.bezier.fountainpen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The view behind the canvas (GameActivity.vjBack). It shares vj.drawMatrix and paints, in order:
 * a plain clear of the whole view, the document page, the grid when vjVars.bGrid, and on top the
 * cached static bitmap of the paths when they are not drawn directly.
 */
public class GridBackground extends AppCompatImageView {
    public GameActivity activity;
    public Paint gridPaint;

    public GridBackground(GameActivity activity) {
        super(activity);
        this.gridPaint = new Paint();
        this.activity = activity;
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    /**
     * A non-null m replaces vj.drawMatrix for this draw (the magnifier passes its own). All later
     * shapes are in document coordinates.
     */
    public void drawGrid(Canvas canvas, Matrix m) {
        VistaJuego vj = this.activity.vj;
        if (m != null) {
            canvas.setMatrix(m);
        } else {
            canvas.setMatrix(vj.drawMatrix);
        }

        // drawColor ignores the matrix, so the whole view is cleared, not just the document area.
        canvas.drawColor(Color.LTGRAY);

        RectF rect = new RectF(0.0F, 0.0F, vj.vjVars.docWidth, vj.vjVars.docHeight);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);

        int s;
        float p;
        if (vj.vjVars.bGrid) {
            s = vj.vjVars.iDistGrid;
            // iDistGrid must be positive; with 0, x*s never reaches docWidth and the loop never
            // ends. Every fifth line is drawn at 1.0 width. The others are drawn at 0.5 only when
            // the zoom is at least 1. Example: spacing 10, width 100 gives lines at 0 to 90, with
            // major lines at 0 and 50. No line is drawn at the right edge.
            for (int x = 0; x * s < vj.vjVars.docWidth; ++x) {
                int xPos = x * s;
                if (x % 5 == 0) {
                    this.gridPaint.setStrokeWidth(1.0F);
                    p = xPos;
                    canvas.drawLine(p, 0.0F, p, vj.vjVars.docHeight, this.gridPaint);
                } else if (vj.vjVars.scaleFactor >= 1.0F) {
                    this.gridPaint.setStrokeWidth(0.5F);
                    p = xPos;
                    canvas.drawLine(p, 0.0F, p, vj.vjVars.docHeight, this.gridPaint);
                }
            }

            // Same rule for rows, bounded by docHeight.
            for (int y = 0; y * s < vj.vjVars.docHeight; ++y) {
                int yPos = y * s;
                if (y % 5 == 0) {
                    this.gridPaint.setStrokeWidth(1.0F);
                    p = yPos;
                    canvas.drawLine(0.0F, p, vj.vjVars.docWidth, p, this.gridPaint);
                } else if (vj.vjVars.scaleFactor >= 1.0F) {
                    this.gridPaint.setStrokeWidth(0.5F);
                    p = yPos;
                    canvas.drawLine(0.0F, p, vj.vjVars.docWidth, p, this.gridPaint);
                }
            }
        }

        // Drawn last so the paths sit above the grid. Dibujar renders the bitmap at document
        // offset po1 and draws it there itself only when exporting; the same offsets are used.
        if (!vj.vjVars.bDirectDraw && vj.bitmapStatic != null) {
            canvas.drawBitmap(vj.bitmapStatic, vj.vjVars.po1.x - 0.211f, vj.vjVars.po1.y - 0.26f, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A normal draw always uses the view's own matrix.
        this.drawGrid(canvas, null);
    }
}
