/*
 * Static drawing and point-list helpers for a path editor view; every method works on a
 * PathEditorView, reading its state (shapes, drawOrder, paths, points, width, height, scale,
 * cursor) and drawing with the view's shared Paint objects. drawElement renders one shape in
 * layers: an optional bitmap fill, then a gradient or solid fill, then the stroke and an optional
 * highlight pass. drawRuler, drawHandle and drawCompassMarker draw overlay marks. fixEndpoints and
 * thinPoints rebuild state.points, and findMaxPoint scans the shapes in draw order. The Paint
 * objects are shared and mutated in place, so each draw sets the stroke width, mask filter, shader
 * or path effect that it depends on just before drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.ArrayList;

public final class BezierHelper {

    // Draws tick marks along the top edge, then (rotated) along the left edge.
    public static void drawRuler(PathEditorView pathEditorView, Canvas canvas, float f, float f2) {
        // f3 walks the x axis from 0 in steps of f until it reaches state.width; f is the tick
        // spacing and f2 the base stroke width, and all ticks are drawn at negative y, above the
        // origin.
        float f3 = 0.0f;
        Paint rulerPaint;
        while (true) {
            float width = pathEditorView.state.width;
            rulerPaint = pathEditorView.rulerPaint;
            if (!(f3 < width)) {
                break;
            }
            // Every tenth step gets a major tick, 4f long and 4·f2 wide; for example, f = 5 gives
            // major ticks at 0, 50 and 100 and minor ticks 2f long in between.
            if (f3 % (f * 10.0f) == 0.0f) {
                rulerPaint.setStrokeWidth(f2 * 4.0f);
                canvas.drawLine(f3, 0.0f, f3, -f * 4.0f, rulerPaint);
                // Labels are drawn only above scale 0.4, with a thin 0.1 stroke set just before
                // the text, and are offset f to the right and 3f up from the tick.
                if (pathEditorView.state.scale > 0.4f) {
                    rulerPaint.setStrokeWidth(0.1f);
                    canvas.drawText("" + (int) f3, f3 + f, -f * 3.0f, rulerPaint);
                }
            } else {
                rulerPaint.setStrokeWidth(f2);
                canvas.drawLine(f3, 0.0f, f3, -f * 2.0f, rulerPaint);
            }
            f3 += f;
        }
        // After rotate(-90) a point (x, y) lands at (y, -x), so the tick from (-f4, 0) to (-f4,
        // -4f) appears from (0, f4) to (-4f, f4): a leftward tick at height f4 along the left
        // edge. rulerPaint still holds the paint assigned in the first loop.
        canvas.rotate(-90.0f);
        for (float f4 = 0.0f; f4 < pathEditorView.state.height; f4 += f) {
            if (f4 % (f * 10.0f) == 0.0f) {
                rulerPaint.setStrokeWidth(f2 * 4.0f);
                canvas.drawLine(-f4, 0.0f, -f4, -f * 4.0f, rulerPaint);
                if (pathEditorView.state.scale > 0.4f) {
                    rulerPaint.setStrokeWidth(0.1f);
                    canvas.drawText("" + (int) f4, -f4 + f, -f * 3.0f, rulerPaint);
                }
            } else {
                rulerPaint.setStrokeWidth(f2);
                canvas.drawLine(-f4, 0.0f, -f4, -f * 2.0f, rulerPaint);
            }
        }
        // Undoes the rotation so later drawing on this canvas is not rotated.
        canvas.rotate(90.0f);
    }

    /**
     * With i == -1 the given path and paint are drawn as they are; otherwise i is a position in
     * drawOrder that maps to a shape index, and paths is read at that same index, so shapes and
     * paths must stay parallel.
     */
    public static void drawElement(Canvas canvas, Path path, Paint paint, int i, PathEditorView pathEditorView) {
        if (i != -1) {
            int index = (Integer) pathEditorView.state.drawOrder.get(i);
            ShapeItem shape = (ShapeItem) pathEditorView.state.shapes.get(index);
            Path shapePath = (Path) pathEditorView.paths.get(index);
            // The closing test compares exact float coordinates; when it passes, close() is called
            // on the stored path itself, so the change persists beyond this call.
            if (shape.elementCount >= 1) {
                // The shape is closed when its last segment ends where the first one starts.
                if (((PathSegment) shape.elements.get(0)).startX == ((PathSegment) shape.elements.get(shape.elementCount - 1)).endX
                        && ((PathSegment) shape.elements.get(0)).startY == ((PathSegment) shape.elements.get(shape.elementCount - 1)).endY) {
                    shape.filled = true;
                    shapePath.close();
                } else {
                    shape.filled = false;
                }
            }
            // The bitmap layer uses a fresh Paint with a CLAMP BitmapShader placed by the shape's
            // matrix, and its alpha is the alpha channel of the shape's position value read as a
            // colour int.
            if (((ShapeItem) pathEditorView.state.shapes.get(index)).styleInfo != null && ((ShapeItem) pathEditorView.state.shapes.get(index)).styleInfo.bitmap != null) {
                Bitmap bitmap = ((ShapeItem) pathEditorView.state.shapes.get(index)).styleInfo.bitmap;
                BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                bitmapShader.setLocalMatrix(((ShapeItem) pathEditorView.state.shapes.get(index)).matrix);
                Paint paint3 = new Paint();
                paint3.setStyle(Paint.Style.FILL);
                paint3.setShader(bitmapShader);
                // This mask filter pattern repeats for every layer: dirty sets an emboss filter,
                // flipped then replaces it with a blur of radius pointRadius, so blur wins when
                // both are set, and neither flag clears the filter.
                if (((ShapeItem) pathEditorView.state.shapes.get(index)).dirty) {
                    paint3.setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.5f, 0.6f, ((ShapeItem) pathEditorView.state.shapes.get(index)).pointRadius));
                }
                if (((ShapeItem) pathEditorView.state.shapes.get(index)).flipped) {
                    paint3.setMaskFilter(new BlurMaskFilter(((ShapeItem) pathEditorView.state.shapes.get(index)).pointRadius, BlurMaskFilter.Blur.NORMAL));
                }
                if (!((ShapeItem) pathEditorView.state.shapes.get(index)).dirty && !((ShapeItem) pathEditorView.state.shapes.get(index)).flipped) {
                    paint3.setMaskFilter(null);
                }
                paint3.setAlpha(Color.alpha(((ShapeItem) pathEditorView.state.shapes.get(index)).position));
                canvas.drawPath((Path) pathEditorView.paths.get(index), paint3);
            }
            // A shape with a first transform gets a gradient fill instead of the solid fill, and
            // it is painted over any bitmap layer drawn above.
            if (((ShapeItem) pathEditorView.state.shapes.get(index)).hasFirstTransform) {
                Paint gradientPaint = pathEditorView.gradientPaint;
                if (((ShapeItem) pathEditorView.state.shapes.get(index)).dirty) {
                    gradientPaint.setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.5f, 0.6f, ((ShapeItem) pathEditorView.state.shapes.get(index)).pointRadius));
                }
                if (((ShapeItem) pathEditorView.state.shapes.get(index)).flipped) {
                    gradientPaint.setMaskFilter(new BlurMaskFilter(((ShapeItem) pathEditorView.state.shapes.get(index)).pointRadius, BlurMaskFilter.Blur.NORMAL));
                }
                if (!((ShapeItem) pathEditorView.state.shapes.get(index)).dirty && !((ShapeItem) pathEditorView.state.shapes.get(index)).flipped) {
                    gradientPaint.setMaskFilter(null);
                }
                if (((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.linear) {
                    // The linear gradient runs from the start point to the end point, with colours
                    // from trimArray and stops from normalizePercents, mirrored beyond both ends.
                    gradientPaint.setShader(new LinearGradient(((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.startPoint.dx, ((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.startPoint.dy, ((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.endPoint.dx, ((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.endPoint.dy, trimArray(((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.colors), normalizePercents(((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.positions), Shader.TileMode.MIRROR));
                    canvas.drawPath((Path) pathEditorView.paths.get(index), gradientPaint);
                } else {
                    FloatOffset startPoint = ((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.startPoint;
                    FloatOffset endPoint = ((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.endPoint;
                    // The radial gradient's radius is the distance from the start point to the end
                    // point; for example, a start at (0,0) and an end at (3,4) give a radius of 5.
                    float f = endPoint.dx - startPoint.dx;
                    float f2 = endPoint.dy - startPoint.dy;
                    double pow = Math.pow((double) f, 2.0d);
                    double pow2 = Math.pow((double) f2, 2.0d);
                    float sqrt = (float) Math.sqrt(pow2 + pow);
                    // RadialGradient rejects a radius that is not positive, so coincident points
                    // get a 0.1 radius instead.
                    if (sqrt == 0.0f) {
                        sqrt = 0.1f;
                    }
                    gradientPaint.setShader(new RadialGradient(((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.startPoint.dx, ((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.startPoint.dy, sqrt, trimArray(((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.colors), normalizePercents(((ShapeItem) pathEditorView.state.shapes.get(index)).firstTransform.positions), Shader.TileMode.MIRROR));
                    canvas.drawPath((Path) pathEditorView.paths.get(index), gradientPaint);
                }
            } else {
                // The solid fill uses the shape's position value as its colour.
                Paint fillPaint = pathEditorView.fillPaint;
                fillPaint.setColor(((ShapeItem) pathEditorView.state.shapes.get(index)).position);
                if (((ShapeItem) pathEditorView.state.shapes.get(index)).dirty) {
                    fillPaint.setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.5f, 0.6f, ((ShapeItem) pathEditorView.state.shapes.get(index)).pointRadius));
                }
                if (((ShapeItem) pathEditorView.state.shapes.get(index)).flipped) {
                    fillPaint.setMaskFilter(new BlurMaskFilter(((ShapeItem) pathEditorView.state.shapes.get(index)).pointRadius, BlurMaskFilter.Blur.NORMAL));
                }
                if (!((ShapeItem) pathEditorView.state.shapes.get(index)).dirty && !((ShapeItem) pathEditorView.state.shapes.get(index)).flipped) {
                    fillPaint.setMaskFilter(null);
                }
                // The solid fill is skipped when a bitmap was drawn, so it never covers the bitmap
                // layer.
                if (((ShapeItem) pathEditorView.state.shapes.get(index)).styleInfo == null || ((ShapeItem) pathEditorView.state.shapes.get(index)).styleInfo.bitmap == null) {
                    canvas.drawPath((Path) pathEditorView.paths.get(index), fillPaint);
                }
            }
            // The stroke is always drawn last, over the fill, using the shape's own colour and
            // width.
            Paint strokePaint = pathEditorView.strokePaint;
            strokePaint.setColor(((ShapeItem) pathEditorView.state.shapes.get(index)).color);
            strokePaint.setStrokeWidth(((ShapeItem) pathEditorView.state.shapes.get(index)).strokeWidth);
            if (((ShapeItem) pathEditorView.state.shapes.get(index)).dirty) {
                strokePaint.setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 1.0f, 1.0f}, 0.5f, 0.6f, ((ShapeItem) pathEditorView.state.shapes.get(index)).pointRadius));
            }
            if (((ShapeItem) pathEditorView.state.shapes.get(index)).flipped) {
                strokePaint.setMaskFilter(new BlurMaskFilter(((ShapeItem) pathEditorView.state.shapes.get(index)).pointRadius, BlurMaskFilter.Blur.NORMAL));
            }
            if (!((ShapeItem) pathEditorView.state.shapes.get(index)).dirty && !((ShapeItem) pathEditorView.state.shapes.get(index)).flipped) {
                strokePaint.setMaskFilter(null);
            }
            // When changed is set, the stroke is dashed with hitSize-long dashes and
            // handleSize-long gaps at phase 0; otherwise any earlier dash effect is cleared from
            // the shared paint.
            if (((ShapeItem) pathEditorView.state.shapes.get(index)).changed) {
                strokePaint.setPathEffect(new DashPathEffect(new float[]{((ShapeItem) pathEditorView.state.shapes.get(index)).hitSize, ((ShapeItem) pathEditorView.state.shapes.get(index)).handleSize}, 0.0f));
            } else {
                strokePaint.setPathEffect(null);
            }
            canvas.drawPath((Path) pathEditorView.paths.get(index), strokePaint);
            // Dashed shapes get a second pass with highlightPaint over the stroke.
            if (((ShapeItem) pathEditorView.state.shapes.get(index)).dashed) {
                canvas.drawPath((Path) pathEditorView.paths.get(index), pathEditorView.highlightPaint);
            }
            // The return keeps the fallback draw below from also running.
            return;
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Handle types 0 and 3 draw a square and types 1 and 2 a circle; any other type draws nothing.
     * The half-size is the stroke width divided by 1.8, so a stroke of 9 gives a square 10 wide or
     * a circle of radius 5, filled first and then outlined.
     */
    public static void drawHandle(Canvas canvas, float f, float f2, Paint paint, int i, PathEditorView pathEditorView) {
        Canvas canvas2 = canvas;
        int i2 = i;
        PathEditorView pathEditorView2 = pathEditorView;
        if (i2 == 0 || i2 == 3) {
            canvas.drawRect(f - (paint.getStrokeWidth() / 1.8f), f2 - (paint.getStrokeWidth() / 1.8f), f + (paint.getStrokeWidth() / 1.8f), f2 + (paint.getStrokeWidth() / 1.8f), pathEditorView2.handleFillPaint);
            canvas2.drawRect(f - (paint.getStrokeWidth() / 1.8f), f2 - (paint.getStrokeWidth() / 1.8f), f + (paint.getStrokeWidth() / 1.8f), f2 + (paint.getStrokeWidth() / 1.8f), pathEditorView2.handleStrokePaint);
        } else if (i2 == 1 || i2 == 2) {
            canvas.drawCircle(f, f2, paint.getStrokeWidth() / 1.8f, pathEditorView2.handleFillPaint);
            canvas2.drawCircle(f, f2, paint.getStrokeWidth() / 1.8f, pathEditorView2.handleStrokePaint);
        }
    }

    /**
     * Draws a circle of twice pointPaint's stroke width at the cursor point, then an "E" whose
     * text size equals that stroke width, shifted half a size left and down so it sits over the
     * point.
     */
    public static void drawCompassMarker(PathEditorView pathEditorView, Canvas canvas) {
        canvas.drawCircle(pathEditorView.state.cursor.point.dx, pathEditorView.state.cursor.point.dy, pathEditorView.pointPaint.getStrokeWidth() * 2, pathEditorView.markerPaint);
        pathEditorView.markerTextPaint.setTextSize(pathEditorView.pointPaint.getStrokeWidth());
        canvas.drawText("E", pathEditorView.state.cursor.point.dx - (pathEditorView.pointPaint.getStrokeWidth() / 2.0f), pathEditorView.state.cursor.point.dy + (pathEditorView.pointPaint.getStrokeWidth() / 2.0f), pathEditorView.markerTextPaint);
    }

    /**
     * Lists with 0 or 1 points are left untouched. Otherwise every point is copied into a new
     * FloatOffset in tempPoints (first, last, then the middle ones), and points is then rebuilt
     * from a second round of fresh copies, so it ends with the same coordinates in new objects
     * while tempPoints keeps the intermediate copies.
     */
    public static void fixEndpoints(PathEditorView pathEditorView) {
        if (!(pathEditorView.state.points.size() == 0 || pathEditorView.state.points.size() == 1)) {
            pathEditorView.state.tempPoints = new ArrayList<>(pathEditorView.state.points);
            pathEditorView.state.tempPoints.set(0, new FloatOffset(((FloatOffset) pathEditorView.state.points.get(0)).dx, ((FloatOffset) pathEditorView.state.points.get(0)).dy));
            ArrayList arrayList = pathEditorView.state.tempPoints;
            arrayList.set(arrayList.size() - 1, new FloatOffset(((FloatOffset) pathEditorView.state.points.get(pathEditorView.state.points.size() - 1)).dx, ((FloatOffset) pathEditorView.state.points.get(pathEditorView.state.points.size() - 1)).dy));
            for (int i = 1; i < pathEditorView.state.tempPoints.size() - 1; i++) {
                pathEditorView.state.tempPoints.set(i, new FloatOffset(((FloatOffset) pathEditorView.state.points.get(i)).dx, ((FloatOffset) pathEditorView.state.points.get(i)).dy));
            }
            pathEditorView.state.points = new ArrayList<>();
            for (int i2 = 0; i2 < pathEditorView.state.tempPoints.size(); i2++) {
                pathEditorView.state.points.add(new FloatOffset(((FloatOffset) pathEditorView.state.tempPoints.get(i2)).dx, ((FloatOffset) pathEditorView.state.tempPoints.get(i2)).dy));
            }
        }
    }

    // Keeps every second point, plus the last one when it would otherwise be dropped.
    public static void thinPoints(PathEditorView pathEditorView) {
        // Indices 0, 2, 4 and so on are kept. When the count is even, the last index is odd and
        // would be lost, so it is appended: 5 points keep 0, 2, 4 and 6 points keep 0, 2, 4, 5.
        if (!(pathEditorView.state.points.size() == 0 || pathEditorView.state.points.size() == 1)) {
            ArrayList<FloatOffset> arrayList = new ArrayList<>();
            for (int i = 0; i < pathEditorView.state.points.size(); i++) {
                if (i % 2 == 0) {
                    arrayList.add((FloatOffset) pathEditorView.state.points.get(i));
                }
            }
            if ((pathEditorView.state.points.size() - 1) % 2 == 1) {
                arrayList.add((FloatOffset) pathEditorView.state.points.get(pathEditorView.state.points.size() - 1));
            }
            pathEditorView.state.points = new ArrayList<>(arrayList);
        }
    }

    /**
     * Scans the first selectionCount entries of drawOrder and, among dashed shapes, returns the
     * leftBound with the largest dx. The strict comparison keeps the first of any ties, and the
     * result is (-1, -1) when no dashed shape has a dx above -1.
     */
    public static FloatOffset findMaxPoint(PathEditorView pathEditorView) {
        float f = -1.0f;
        float f2 = -1.0f;
        int i = 0;
        while (i < pathEditorView.state.selectionCount) {
            int index = (Integer) pathEditorView.state.drawOrder.get(i);
            ShapeItem shape = (ShapeItem) pathEditorView.state.shapes.get(index);
            if (shape.dashed) {
                FloatOffset leftBound = shape.leftBound;
                float dx = leftBound.dx;
                if (f < dx) {
                    f2 = leftBound.dy;
                    f = dx;
                }
            }
            i++;
        }
        return new FloatOffset(f, f2);
    }
}
