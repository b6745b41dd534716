package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import pop.bubble.bezier.GameActivity;

public final class BezierHelper {

    public int mode = 0;

    public float startX = -1.0F;

    public float startY = -1.0F;

    /**
     * Handles at most one pending request per call, checked in the order move, scale, rotate, so a
     * later request waits for a following call. Each flag is cleared before its work, so a request
     * is acted on once. In direct draw mode no matrix is built and only invalidateIfNeeded runs;
     * otherwise overlayMatrix is replaced by a new one.
     */
    public static void applyTransform(PathEditorView editorView) {
        DocumentState state = editorView.state;
        if (state.moveRequested) {
            state.moveRequested = false;
            if (!state.directDrawMode) {
                // Adds the distance moved since the last touch to the overlay offset, e.g. touchX
                // 120 and lastTouchX 100 add 20 to dx. lastTouchX and lastTouchY are not updated
                // here.
                state.overlayOffset.dx += state.touchX - state.lastTouchX;
                state.overlayOffset.dy += state.touchY - state.lastTouchY;
                editorView.overlayMatrix = new Matrix();
                editorView.overlayMatrix.postTranslate(state.overlayOffset.dx,
                                                       state.overlayOffset.dy);
            } else {
                editorView.invalidateIfNeeded();
            }
        } else if (state.scaleRequested) {
            state.scaleRequested = false;
            editorView.activity.showInfoText();
            // The percentages are read before scaleX and scaleY are changed below, so the text
            // shows the factors from before this step.
            final double d = state.scaleX * 100;
            final double d1 = state.scaleY * 100;
            // showInfoText has just been called, but infoText can still be null, so it is checked
            // before use.
            if (editorView.activity.infoText != null) {
                editorView.activity.infoText.setTextSize(12);
                editorView.activity.infoText.setText("x:" + String.format("%.01f", d) + "%" + "\n" +
                                                             "y:" + String.format("%.01f", d1) + "%");
            }
            if (!editorView.state.directDrawMode) {
                editorView.overlayMatrix = new Matrix();
                // Multiplies the scale by the ratio of the touch distance from scaleOrigin to the
                // base size, e.g. x 300, origin 100 and base width 100 give a factor of 2, turning
                // scaleX 1 into 2.
                state.scaleX *= (state.x - state.scaleOrigin.dx) / state.scaleBaseWidth;
                state.scaleY *= (state.y - state.scaleOrigin.dy) / state.scaleBaseHeight;
                Matrix scale = new Matrix();
                // The pivot (15,15) is the drawing's top-left bounds corner in bitmap space,
                // because renderFrame moves boundsMin 15 up and left and then translates the
                // preview canvas by minus boundsMin.
                scale.setScale((float) state.scaleX, (float) state.scaleY, 15, 15);
                editorView.overlayMatrix.postConcat(scale);
                // The translation comes after the scale, so the overlay is scaled about its corner
                // first and then placed at the offset.
                editorView.overlayMatrix.postTranslate(editorView.state.overlayOffset.dx,
                                                       editorView.state.overlayOffset.dy);
            } else {
                editorView.invalidateIfNeeded();
            }
        } else if (state.rotateRequested) {
            state.rotateRequested = false;
            // rotationDelta is in radians and is added as degrees, e.g. a delta of PI/2 adds 90.
            state.rotationAngle += state.rotationDelta * 180 / Math.PI;
            editorView.activity.showInfoText();
            final double angle = editorView.state.rotationAngle;
            if (editorView.activity.infoText != null) {
                editorView.activity.infoText.setTextSize(15);
                editorView.activity.infoText.setText(String.format("%.01f",
                                                                   angle % 360) + "º");
            }
            if (!editorView.state.directDrawMode) {
                editorView.overlayMatrix = new Matrix();
                // Moves the bitmap centre to the origin, rotates, then moves it back plus the
                // offset, so the rotation is about the centre. The matrix is built anew with no
                // scale term.
                editorView.overlayMatrix.postTranslate(-(editorView.overlayBitmap
                                                               .getWidth() /
                                                               2.0F),
                                                       -(editorView.overlayBitmap
                                                               .getHeight() / 2.0F));
                editorView.overlayMatrix.postRotate((float) editorView.state.rotationAngle);
                editorView.overlayMatrix.postTranslate(editorView.state.overlayOffset
                                                               .dx +
                                                               editorView.overlayBitmap
                                                                       .getWidth() /
                                                                       2.0F,
                                                       editorView.state.overlayOffset.dy +
                                                               editorView.overlayBitmap
                                                                       .getHeight() / 2.0F);
            } else {
                editorView.invalidateIfNeeded();
            }
        }
    }


    /**
     * Returns the unit vector from (x1,y1) to (x2,y2), e.g. (0,0) to (3,4) gives length 5 and
     * (0.6, 0.8). If the two points coincide, the length is 0 and both components become NaN.
     */
    public static FloatOffset unitDirection(BezierPoint pt) {
        final float dxl = pt.x2 - pt.x1;
        final float dyl = pt.y2 - pt.y1;
        final FloatOffset result = new FloatOffset();
        final double len = Math.sqrt(Math.pow(dxl, 2) + Math.pow(dyl, 2));
        result.dx = (float) (dxl / len);
        result.dy = (float) (dyl / len);
        return result;
    }

    /**
     * Draws straight onto the given canvas in direct draw mode. In overlay mode it draws into the
     * offscreen preview canvas, which is rebuilt only while frameInitPending is set. In any other
     * case it sets overlaySkipped.
     */
    public static void renderFrame(int defPaintWidth, Canvas canvas,
                                   PathEditorView editorView) {
        if (editorView.state.directDrawMode) {
            drawElement(canvas, null, null, defPaintWidth, editorView);
        } else if (editorView.state.overlayEnabled) {
            if (editorView.state.frameInitPending) {
                //инициализация нового кадра
                //пересчитать границы рисунка
                //создать битмап такого размера
                //создать канвас
                //сместить на угол картинки
                editorView.state.rotationAngle = 0;
                editorView.state.scaleX = 1;
                editorView.state.scaleY = 1;
                editorView.state.frameInitialized = true;
                editorView.state.frameInitPending = false;
                editorView.overlayMatrix = new Matrix();
                // boundsMin is padded by 15 on each axis so strokes at the edge are not cut off.
                editorView.state.boundsMin = editorView.getLowerLeftUpPointFromMult();
                editorView.state.boundsMin.dx -= 15;
                editorView.state.boundsMin.dy -= 15;
                editorView.state.boundsMax = editorView.getMaxRightDownPointFromMult();
                // overlayOffset and boundsMin now refer to the same object, so offset changes in
                // applyTransform also move boundsMin.
                editorView.state.overlayOffset = editorView.state.boundsMin;
                // If any bound equals these values, a 1x1 bitmap is used and no size is computed
                // from them.
                if (editorView.state.boundsMin.dx == 10000 || editorView.state.boundsMin.dy == 10000 ||
                        editorView.state.boundsMax.dx == -10000 ||
                        editorView.state.boundsMax.dy == -10000) {
                    editorView.overlayBitmap = Bitmap.createBitmap(1, 1,
                                                                   Bitmap.Config.ARGB_8888);
                } else {
                    // Width is the span plus 15 to match the padding, e.g. min 100 becomes 85, and
                    // with max 300 the width is 215 + 15 = 230. Bitmap.createBitmap rejects sizes
                    // that are zero or negative, so those fall back to 1x1.
                    final int bitmapWidth = (int) (editorView.state.boundsMax.dx -
                            editorView.state.boundsMin.dx) + 15;
                    if (bitmapWidth > 0) {
                        final int bitmapHeight =
                                (int) (editorView.state.boundsMax.dy -
                                        editorView.state.boundsMin.dy) +
                                        15;
                        if (bitmapHeight > 0) {
                            editorView.overlayBitmap = Bitmap.createBitmap(bitmapWidth,
                                                                           bitmapHeight, Bitmap.Config.ARGB_8888);
                        } else {
                            editorView.overlayBitmap = Bitmap.createBitmap(1, 1,
                                                                           Bitmap.Config.ARGB_8888);
                        }
                    } else {
                        editorView.overlayBitmap = Bitmap.createBitmap(1, 1,
                                                                       Bitmap.Config.ARGB_8888);
                    }
                }
                editorView.previewCanvas = new Canvas(editorView.overlayBitmap);
                // The translation maps boundsMin to bitmap (0,0), and the int casts drop any
                // fractional part.
                editorView.previewCanvas.translate(-(int) editorView.state
                        .boundsMin.dx, -(int) editorView.state.boundsMin.dy);
            }
            // Draws on every call, not only when the frame is rebuilt.
            drawElement(editorView.previewCanvas, null, null, defPaintWidth, editorView);
        } else if (!editorView.state.overlaySkipped) {
            editorView.state.overlaySkipped = true;
        }
    }
}
