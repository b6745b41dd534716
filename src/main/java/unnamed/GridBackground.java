package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

/**
 * Paints the editor backdrop. Order: full-view clear, document rectangle (plain or tiled),
 * optional grid, then the hover bitmap on top.
 */
public final class GridBackground extends BaseView {
    public final GameActivity activity;
    public final BitmapShader lightTile;
    public final BitmapShader darkTile;
    public final Paint gridPaint;
    public final Matrix inverseMatrix;

    public GridBackground(GameActivity activity) {
        super(activity);
        this.gridPaint = new Paint();
        this.inverseMatrix = new Matrix();
        this.activity = activity;
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setColor(Color.parseColor("#DDDDDD"));
        activity.getApplicationContext().getSharedPreferences("plumavectorsvg", Context.MODE_PRIVATE);
        // Tiles are decoded without alpha as RGB_565 and scaled to 45×45 pixels. The repeat
        // pattern is therefore 45 pixels per tile.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg2).copy(Bitmap.Config.RGB_565, false);
        bitmap = Bitmap.createScaledBitmap(bitmap, 45, 45, false);
        this.lightTile = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg).copy(Bitmap.Config.RGB_565, false);
        bitmap = Bitmap.createScaledBitmap(bitmap, 45, 45, false);
        this.darkTile = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /**
     * A non-null m replaces the editor matrix for this draw. With null, editorView.matrix is used.
     * All later shapes are in document coordinates.
     */
    public void drawGrid(Canvas canvas, Matrix m) {
        if (m != null) {
            canvas.setMatrix(m);
        } else {
            canvas.setMatrix(this.activity.editorView.matrix);
        }

        // drawColor ignores the matrix, so the whole view is cleared, not just the document area.
        if (!this.activity.editorView.state.darkMode) {
            canvas.drawColor(Color.parseColor("#FFFFFFFF"));
        } else {
            canvas.drawColor(Color.parseColor("#FF111111"));
        }

        int s;
        // When the layout is hidden, both the document rectangle and the grid are skipped. Only
        // the clear and the hover bitmap remain.
        if (!this.activity.layoutState.hidden) {
            RectF rect = new RectF(0.0F, 0.0F, this.activity.editorView.state.width, this.activity.editorView.state.height);
            Paint paint = new Paint();
            if (!this.activity.editorView.state.darkMode) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.DKGRAY);
            }

            paint.setStyle(Paint.Style.FILL);
            // Tiles are used only when unlocked and the grid is off. Otherwise the rectangle is a
            // flat white or dark gray fill.
            if (!this.activity.layoutState.locked && !this.activity.editorView.state.gridVisible) {
                // Tile shaders follow the canvas content, so they get the inverse of the view matrix
                this.activity.editorView.matrix.invert(this.inverseMatrix);
                Matrix matrix;
                if (this.activity.editorView.state.darkMode) {
                    matrix = this.inverseMatrix;
                    this.lightTile.setLocalMatrix(matrix);
                    paint.setShader(this.lightTile);
                } else {
                    matrix = this.inverseMatrix;
                    this.darkTile.setLocalMatrix(matrix);
                    paint.setShader(this.darkTile);
                }
            }

            canvas.drawRect(rect, paint);
        }

        float p;
        if (!this.activity.layoutState.hidden && !this.activity.layoutState.locked && this.activity.editorView.state.gridVisible) {
            s = this.activity.editorView.state.gridSize;
            if (this.activity.editorView.state.darkMode) {
                this.gridPaint.setColor(Color.parseColor("#DDDDDD"));
            } else {
                this.gridPaint.setColor(Color.parseColor("#DDDDDD"));
            }

            // gridSize must be positive; with 0, x*s never reaches width and the loop never ends.
            // Every fifth line is drawn at 1.0 width. The others are drawn at 0.5 only when zoom
            // is at least 1. Example: size 10, width 100 gives lines at 0 to 90, with major lines
            // at 0 and 50. No line is drawn at the right edge.
            for (int x = 0; x * s < this.activity.editorView.state.width; ++x) {
                int xPos = x * s;
                if (x % 5 == 0) {
                    this.gridPaint.setStrokeWidth(1.0F);
                    p = xPos;
                    canvas.drawLine(p, 0.0F, p, this.activity.editorView.state.height, this.gridPaint);
                } else if (this.activity.editorView.state.zoom >= 1.0F) {
                    this.gridPaint.setStrokeWidth(0.5F);
                    p = xPos;
                    canvas.drawLine(p, 0.0F, p, this.activity.editorView.state.height, this.gridPaint);
                }
            }

            s = this.activity.editorView.state.gridSize;
            if (this.activity.editorView.state.darkMode) {
                this.gridPaint.setColor(Color.parseColor("#DDDDDD"));
            } else {
                this.gridPaint.setColor(Color.parseColor("#DDDDDD"));
            }

            // Same rule for rows, bounded by height.
            for (int y = 0; y * s < this.activity.editorView.state.height; ++y) {
                int yPos = y * s;
                if (y % 5 == 0) {
                    this.gridPaint.setStrokeWidth(1.0F);
                    p = yPos;
                    canvas.drawLine(0.0F, p, this.activity.editorView.state.width, p, this.gridPaint);
                } else if (this.activity.editorView.state.zoom >= 1.0F) {
                    this.gridPaint.setStrokeWidth(0.5F);
                    p = yPos;
                    canvas.drawLine(0.0F, p, this.activity.editorView.state.width, p, this.gridPaint);
                }
            }
        }

        // Drawn last so the cursor sits above the grid. It needs the cursor shown, a known
        // position and a loaded bitmap.
        if (!this.activity.editorView.state.cursorHidden && this.activity.editorView.state.cursorPosition != null && this.activity.editorView.hoverBitmap != null) {
            canvas.drawBitmap(this.activity.editorView.hoverBitmap, this.activity.editorView.state.cursorPosition.dx - 0.211F, this.activity.editorView.state.cursorPosition.dy - 0.26F, null);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A normal draw always uses the editor's own matrix.
        this.drawGrid(canvas, null);
    }

    @Override
    public void setImageMatrix(Matrix matrix){
        super.setImageMatrix(matrix);
    }
}
