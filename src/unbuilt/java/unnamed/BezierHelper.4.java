/*
 * Turns the editor's pending vertices into a stored drawing and keeps the on-screen mode label and
 * tool icon in step with the editor mode. rebuildPath walks the points and controls lists of the
 * shared EditorState, emitting one cubic segment or one subpath start per vertex pair. It stores
 * each as an element with its own hit Region, unions those into a clip region, then sets the
 * current index and ends in mode 33 with pending cleared. updateModeIndicator reads state.mode and
 * the disabled flag to pick a label and bitmap, greys the icon when disabled, and, if the cursor
 * is visible, moves the icon and label to the mapped point and prints its coordinates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import pop.bubble.bezier.GameActivity;

/*
 * Rebuilds the stored path of one drawing and updates the status text and tool icon for the
 * current editing mode.
 */
public final class BezierHelper {

    /**
     * addedIndex of -1 appends a new drawing; any other value is a position in indexMap whose
     * drawing is replaced. drawingState may be null; when present it supplies history, alignment
     * and hasFirstTransform, and in replace mode it is copied as the base.
     */
    public static void rebuildPath(PathEditorView pathEditorView, DrawingState drawingState, int addedIndex) {
        // With zero or one pending entries there is nothing to build, so control skips to the end,
        // which only sets mode 33 and clears pending.
        if (pathEditorView.state.pending.size() != 0 && pathEditorView.state.pending.size() != 1) {
            int drawingIndex;
            if (addedIndex == -1) {
                pathEditorView.pathList.add(new Path());
                pathEditorView.state.drawings.add(new DrawingState());
                EditorState editorState = pathEditorView.state;
                editorState.indexMap.add(Integer.valueOf(editorState.drawings.size() - 1));
                EditorState editorState2 = pathEditorView.state;
                // The drawing index is read at position pathCount. This assumes indexMap held
                // exactly pathCount entries before the add, so the entry just added sits at
                // pathCount.
                drawingIndex = editorState2.indexMap.get(editorState2.pathCount).intValue();
            } else {
                drawingIndex = pathEditorView.state.indexMap.get(addedIndex).intValue();
                // The copy's elements, regions, counts and clip region are cleared so the loop
                // below refills them from scratch rather than appending to the source's data.
                pathEditorView.state.drawings.set(drawingIndex, new DrawingState(drawingState));
                pathEditorView.state.drawings.get(drawingIndex).elements = new ArrayList<>();
                pathEditorView.state.drawings.get(drawingIndex).elementCount = 0;
                pathEditorView.state.drawings.get(drawingIndex).regions = new ArrayList<>();
                pathEditorView.state.drawings.get(drawingIndex).clipRegion = null;
                pathEditorView.state.drawings.get(drawingIndex).regionCount = 0;
            }
            pathEditorView.pathList.get(drawingIndex).reset();
            if (drawingState != null && drawingState.history != null) {
                pathEditorView.state.drawings.get(drawingIndex).history = new ArrayList<>(drawingState.history);
                pathEditorView.pathList.get(drawingIndex).setFillType(Path.FillType.EVEN_ODD);
            }
            // italic stays true while the drawing is rebuilt and is reset only after updateHandles
            // near the end.
            pathEditorView.state.drawings.get(drawingIndex).italic = true;
            if (drawingState != null) {
                // A copied source that already has a first transform keeps its value; a new
                // drawing, or a source without one, gets setPosition with the fill paint colour.
                if (!drawingState.hasFirstTransform) {
                    pathEditorView.state.drawings.get(drawingIndex).setPosition(pathEditorView.fillPaint.getColor());
                }
            } else {
                pathEditorView.state.drawings.get(drawingIndex).setPosition(pathEditorView.fillPaint.getColor());
            }
            pathEditorView.state.drawings.get(drawingIndex).color = pathEditorView.strokePaint2.getColor();
            // The stroke width is truncated to int, so 2.7 is stored as 2.
            pathEditorView.state.drawings.get(drawingIndex).strokeWidth = (int) pathEditorView.strokePaint2.getStrokeWidth();
            pathEditorView.state.drawings.get(drawingIndex).bold = false;
            pathEditorView.state.drawings.get(drawingIndex).layerIndex = -1;
            // The drawing is tied to the editor's current groupId; layerIndex -1 is set before
            // reorderLayers runs.
            pathEditorView.state.drawings.get(drawingIndex).selectedIndex = pathEditorView.state.groupId;
            GameActivity activity = pathEditorView.activity;
            if (drawingState != null) {
                pathEditorView.state.drawings.get(drawingIndex).alignment = drawingState.alignment;
            } else {
                // Without a source drawing, alignment falls back to the activity's current
                // setting.
                pathEditorView.state.drawings.get(drawingIndex).alignment = activity.getAlignment();
            }
            pathEditorView.state.drawings.get(drawingIndex).selected = true;
            // changed is true exactly when the stroke paint carries a path effect.
            pathEditorView.state.drawings.get(drawingIndex).changed = pathEditorView.strokePaint2.getPathEffect() != null;
            pathEditorView.state.drawings.get(drawingIndex).hitSize = pathEditorView.state.hitSize;
            pathEditorView.state.drawings.get(drawingIndex).handleSize = pathEditorView.state.handleSize;
            if (drawingState != null && drawingState.history != null) {
                pathEditorView.state.drawings.get(drawingIndex).history = new ArrayList<>(drawingState.history);
            }
            // A new Path object replaces the slot's entry, so the loop below draws into an empty
            // path.
            pathEditorView.pathList.set(drawingIndex, new Path());
            int currentVertexIndex = 0;
            int historyCount = 0;
            // n points give n-1 loop passes. With 4 points and history {2}: pass 0 draws 0→1 with
            // controls 0,1. Pass 1 sees next vertex 2 in history, so historyCount becomes 1 and it
            // moves to point 2. Pass 2 uses control index 2*2-1*2 = 2, so segment 2→3 takes
            // controls 2,3.
            while (currentVertexIndex < pathEditorView.state.points.size() - 1) {
                if (currentVertexIndex == 0) {
                    // The first vertex opens the path once; later segments continue from the
                    // previous end point.
                    pathEditorView.pathList.get(drawingIndex).moveTo(
                            pathEditorView.state.points.get(currentVertexIndex).dx,
                            pathEditorView.state.points.get(currentVertexIndex).dy);
                }
                BezierPoint currentPoint = new BezierPoint();
                int nextVertexIndex = currentVertexIndex + 1;
                ArrayList<Integer> history = pathEditorView.state.drawings.get(drawingIndex).history;
                if (history != null && history.contains(nextVertexIndex)) {
                    // A vertex listed in the history starts a new subpath instead of a curve segment
                    historyCount++;
                    // Even-odd filling makes areas where subpaths overlap render as holes instead
                    // of being filled twice.
                    pathEditorView.pathList.get(drawingIndex).setFillType(Path.FillType.EVEN_ODD);
                    FloatOffset vertex = pathEditorView.state.points.get(nextVertexIndex);
                    // The subpath start is stored as a degenerate element with every coordinate on
                    // the vertex, so each loop pass still adds exactly one element and one region.
                    currentPoint.startX = vertex.dx;
                    currentPoint.startY = vertex.dy;
                    currentPoint.endX = vertex.dx;
                    currentPoint.endY = vertex.dy;
                    currentPoint.ctrl1X = vertex.dx;
                    currentPoint.ctrl1Y = vertex.dy;
                    currentPoint.ctrl2X = vertex.dx;
                    currentPoint.ctrl2Y = vertex.dy;
                    pathEditorView.pathList.get(drawingIndex).moveTo(currentPoint.endX, currentPoint.endY);
                } else {
                    FloatOffset start = pathEditorView.state.points.get(currentVertexIndex);
                    FloatOffset end = pathEditorView.state.points.get(nextVertexIndex);
                    currentPoint.startX = start.dx;
                    currentPoint.startY = start.dy;
                    currentPoint.endX = end.dx;
                    currentPoint.endY = end.dy;
                    // Two control points per segment; subpath starts have none
                    int controlIndex = (currentVertexIndex * 2) - (historyCount * 2);
                    FloatOffset ctrl1 = pathEditorView.state.controls.get(controlIndex);
                    // The second control sits just after the first, at the same historyCount
                    // offset.
                    FloatOffset ctrl2 = pathEditorView.state.controls.get((currentVertexIndex * 2) + 1 - (historyCount * 2));
                    currentPoint.ctrl1X = ctrl1.dx;
                    currentPoint.ctrl1Y = ctrl1.dy;
                    currentPoint.ctrl2X = ctrl2.dx;
                    currentPoint.ctrl2Y = ctrl2.dy;
                    pathEditorView.pathList.get(drawingIndex).cubicTo(currentPoint.ctrl1X, currentPoint.ctrl1Y,
                            currentPoint.ctrl2X, currentPoint.ctrl2Y, currentPoint.endX, currentPoint.endY);
                }
                pathEditorView.state.drawings.get(drawingIndex).addElement(currentPoint);
                // The renderer widens the drawing's bounds with each element, including degenerate
                // ones.
                pathEditorView.pathRenderer.updateBoundsWithPoint(pathEditorView.state.drawings.get(drawingIndex), currentPoint);
                // A separate single-segment path is built only for hit testing; the main path
                // above is unaffected.
                Path segmentPath = new Path();
                segmentPath.moveTo(currentPoint.startX, currentPoint.startY);
                segmentPath.cubicTo(currentPoint.ctrl1X, currentPoint.ctrl1Y, currentPoint.ctrl2X, currentPoint.ctrl2Y,
                        currentPoint.endX, currentPoint.endY);
                // The activity may swap in a different path for this segment. Only the hit region
                // uses it; the main path keeps its cubicTo.
                if (activity.needsCurveReplacement(currentPoint.startX, currentPoint.startY, currentPoint.ctrl1X,
                        currentPoint.ctrl1Y, currentPoint.ctrl2X, currentPoint.ctrl2Y, currentPoint.endX, currentPoint.endY)) {
                    segmentPath = activity.createCurvePath(currentPoint);
                }
                Region region = new Region();
                RectF boundsF = new RectF();
                segmentPath.computeBounds(boundsF, true);
                // Bounds are truncated to ints for the clip rectangle, so left 10.8 becomes 10 and
                // right 20.9 becomes 20, which can cut off up to a pixel at the right and bottom
                // edges.
                region.setPath(segmentPath, new Region((int) boundsF.left, (int) boundsF.top, (int) boundsF.right, (int) boundsF.bottom));
                // The region is inserted at regionCount, and the counter is advanced right after,
                // keeping it equal to the list size.
                pathEditorView.state.drawings.get(drawingIndex).regions.add(pathEditorView.state.drawings.get(drawingIndex).regionCount, region);
                pathEditorView.state.drawings.get(drawingIndex).regionCount = pathEditorView.state.drawings.get(drawingIndex).regionCount + 1;
                currentVertexIndex++;
            }
            pathEditorView.state.drawings.get(drawingIndex).clipRegion = new Region();
            // The whole path's bounds are written into the drawing's own bounds rectangle and then
            // reused as the clip for clipRegion.
            pathEditorView.pathList.get(drawingIndex).computeBounds(pathEditorView.state.drawings.get(drawingIndex).bounds, true);
            pathEditorView.state.drawings.get(drawingIndex).clipRegion.setPath(pathEditorView.pathList.get(drawingIndex),
                    new Region((int) pathEditorView.state.drawings.get(drawingIndex).bounds.left,
                            (int) pathEditorView.state.drawings.get(drawingIndex).bounds.top,
                            (int) pathEditorView.state.drawings.get(drawingIndex).bounds.right,
                            (int) pathEditorView.state.drawings.get(drawingIndex).bounds.bottom));
            // This relies on elementCount matching the number of regions added, one per loop pass.
            // Each segment's hit area is merged into clipRegion so the whole drawing can be
            // hit-tested as one region.
            for (int i = 0; i < pathEditorView.state.drawings.get(drawingIndex).elementCount; i++) {
                pathEditorView.state.drawings.get(drawingIndex).clipRegion
                        .op(pathEditorView.state.drawings.get(drawingIndex).regions.get(i), Region.Op.UNION);
            }
            if (addedIndex == -1) {
                // Only an appended drawing increases pathCount; a replacement keeps the count.
                pathEditorView.state.pathCount++;
            }
            EditorState editorState3 = pathEditorView.state;
            // The first element's start and the last element's end become the drawing's end
            // handles.
            if (editorState3.pathCount > 0 && editorState3.drawings.get(drawingIndex).elementCount > 0) {
                FloatOffset lastHandle = new FloatOffset();
                int lastIndex = pathEditorView.state.drawings.get(drawingIndex).elementCount - 1;
                lastHandle.dx = pathEditorView.state.drawings.get(drawingIndex).elements.get(lastIndex).endX;
                lastHandle.dy = pathEditorView.state.drawings.get(drawingIndex).elements.get(lastIndex).endY;
                pathEditorView.state.drawings.get(drawingIndex).lastHandle = lastHandle;
                FloatOffset firstHandle = new FloatOffset();
                firstHandle.dx = pathEditorView.state.drawings.get(drawingIndex).elements.get(0).startX;
                firstHandle.dy = pathEditorView.state.drawings.get(drawingIndex).elements.get(0).startY;
                pathEditorView.state.drawings.get(drawingIndex).firstHandle = firstHandle;
            }
            if (addedIndex == -1) {
                // For a new drawing, pathCount was just incremented, so pathCount-1 is the drawing
                // added in this call.
                pathEditorView.state.currentIndex = pathEditorView.state.pathCount - 1;
            } else {
                pathEditorView.state.currentIndex = addedIndex;
            }
            pathEditorView.reorderLayers(true, true, false, true);
            if (addedIndex == -1) {
                // For appended drawings only, a batch holding one ConfigState with mode 19 and the
                // new current index is handed to the gesture handler.
                CommandBatch batch = new CommandBatch();
                ConfigState action = new ConfigState();
                action.mode = 19;
                action.index = pathEditorView.state.currentIndex;
                batch.addAction(action);
                pathEditorView.gestureHandler.addCommand(batch);
            }
            EditorState editorState4 = pathEditorView.state;
            int groupId = editorState4.groupId;
            // A groupId of -1 means no group is active; otherwise the drawing joins the active
            // group through selectGroup.
            if (groupId != -1) {
                pathEditorView.selectGroup(editorState4.currentIndex, groupId, null);
            }
            // The mode that led here is kept in previousMode before switching to mode 33.
            pathEditorView.state.previousMode = pathEditorView.state.mode;
            pathEditorView.state.mode = 33;
            // A fresh empty pending list means a repeated call takes the short branch below
            // instead of rebuilding again.
            pathEditorView.state.pending = new ArrayList<>();
            System.currentTimeMillis();
            pathEditorView.pathRenderer.updateHandles(pathEditorView.state.drawings.get(drawingIndex));
            pathEditorView.state.drawings.get(drawingIndex).italic = false;
            pathEditorView.reorderLayers(true, true, false, true);
            return;
        }
        // Too few pending points: nothing is built, but the editor still returns to mode 33 with
        // pending cleared.
        pathEditorView.state.mode = 33;
        pathEditorView.state.pending = new ArrayList<>();
        System.currentTimeMillis();
    }

    /**
     * canvas is used only to draw the anchor point. remapPoint decides whether mappedX and mappedY
     * are recomputed from pointX and pointY through the view's matrix or reused as stored.
     */
    public static void updateModeIndicator(PathEditorView pathEditorView, Canvas canvas, boolean remapPoint) {
        // Every branch below assigns a bitmap. Mode 6 and any mode above 32 fall through to
        // bitmapPressed with an empty label; modes 18 and 32 also leave the label empty.
        pathEditorView.backBitmap = null;
        int i2 = pathEditorView.state.mode;
        String str = "";
        if (i2 == 0) {
            str = "SET ORIGIN POINT";
            pathEditorView.backBitmap = pathEditorView.bitmapPressed;
        } else if (i2 == 1) {
            str = "SET CTRL POINT 1";
            pathEditorView.backBitmap = pathEditorView.bitmapPressed;
        } else if (i2 == 2) {
            str = "SET END POINT";
            pathEditorView.backBitmap = pathEditorView.bitmapPressed;
        } else if (i2 == 3) {
            str = "SET CTRL POINTS";
            pathEditorView.backBitmap = pathEditorView.bitmapPressed;
        } else if (i2 == 4) {
            str = "SELECT PATH";
            pathEditorView.backBitmap = pathEditorView.blankCursor;
        } else if (i2 == 5) {
            str = "SELECT POINT";
            pathEditorView.backBitmap = pathEditorView.blankCursor;
        } else if (i2 == 7) {
            str = "POINT MOVE";
            pathEditorView.backBitmap = pathEditorView.blankCursor;
        } else if (i2 == 8) {
            str = "SELECT MOVE";
            pathEditorView.backBitmap = pathEditorView.cornerBitmapC;
        } else if (i2 == 9) {
            str = "MOVE PATH";
            pathEditorView.backBitmap = pathEditorView.cornerBitmapC;
        } else if (i2 == 10) {
            str = "INIT ELLIPSE";
            pathEditorView.backBitmap = pathEditorView.cacheBitmapA;
        } else if (i2 == 11) {
            str = "END ELLIPSE";
            pathEditorView.backBitmap = pathEditorView.cacheBitmapA;
        } else if (i2 == 12) {
            str = "SELECT ROTATE";
            pathEditorView.backBitmap = pathEditorView.cornerBitmapD;
        } else if (i2 == 13) {
            str = "ROTATE";
            pathEditorView.backBitmap = pathEditorView.cornerBitmapD;
        } else if (i2 == 14) {
            str = "INIT RECTANGLE";
            pathEditorView.backBitmap = pathEditorView.cacheBitmapA;
        } else if (i2 == 15) {
            str = "END RECTANGLE";
            pathEditorView.backBitmap = pathEditorView.cacheBitmapA;
        } else if (i2 == 16) {
            str = "SELECT SCALATE";
            pathEditorView.backBitmap = pathEditorView.bitmapSelected;
        } else if (i2 == 17) {
            str = "SCALATE";
            pathEditorView.backBitmap = pathEditorView.bitmapSelected;
        } else if (i2 == 18) {
            pathEditorView.backBitmap = pathEditorView.curveIcon;
        } else if (i2 == 19) {
            str = "";
            pathEditorView.backBitmap = pathEditorView.curveIcon;
        } else if (i2 == 20) {
            str = "  DROPPER";
            pathEditorView.backBitmap = pathEditorView.controlIcon;
        } else if (i2 == 21) {
            str = "    SELECT MULT";
            pathEditorView.backBitmap = pathEditorView.bitmapNormal;
        } else if (i2 == 22) {
            str = "    SELECT RECT";
            pathEditorView.backBitmap = pathEditorView.anchorIcon;
        } else if (i2 == 23) {
            str = "    SELECT RECT";
            pathEditorView.backBitmap = pathEditorView.anchorIcon;
        } else if (i2 == 24) {
            str = "";
            pathEditorView.backBitmap = pathEditorView.curveIcon;
        } else if (i2 == 25) {
            str = "";
            pathEditorView.backBitmap = pathEditorView.curveIcon;
        } else if (i2 == 26) {
            str = "";
            pathEditorView.backBitmap = pathEditorView.curveIcon;
        } else if (i2 == 27) {
            str = "INIT ROUNDED RECT";
            pathEditorView.backBitmap = pathEditorView.cacheBitmapA;
        } else if (i2 == 28) {
            str = "END ROUNDED RECT";
            pathEditorView.backBitmap = pathEditorView.cacheBitmapA;
        } else if (i2 == 29) {
            str = "SELECT PATH";
            pathEditorView.backBitmap = pathEditorView.cacheBitmapB;
        } else if (i2 == 30) {
            str = "SELECT CURVE";
            pathEditorView.backBitmap = pathEditorView.cacheBitmapB;
        } else if (i2 == 31) {
            str = "INSERT POINT";
            pathEditorView.backBitmap = pathEditorView.cacheBitmapB;
        } else if (i2 == 32) {
            pathEditorView.backBitmap = pathEditorView.curveIcon;
        } else {
            pathEditorView.backBitmap = pathEditorView.bitmapPressed;
        }
        // SRC_IN keeps the source's alpha and replaces its colour with grey, drawn into a new
        // ARGB_8888 bitmap of the same size. The shared icon bitmaps stay untouched and only
        // backBitmap points at the copy.
        if (pathEditorView.state.disabled) {
            // Tint the tool icon grey while the editor is disabled
            Bitmap bitmapTemp = pathEditorView.backBitmap;
            int colorValue = Color.parseColor("#DDDDDD");
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(colorValue, PorterDuff.Mode.SRC_IN));
            Bitmap bitmap2 = Bitmap.createBitmap(bitmapTemp.getWidth(), bitmapTemp.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap2).drawBitmap(bitmapTemp, 0.0f, 0.0f, paint);
            pathEditorView.backBitmap = bitmap2;
        }
        GameActivity activity = pathEditorView.activity;
        if (pathEditorView.state.disabled) {
            activity.modeLabel.setTextColor(Color.parseColor("#DDDDDD"));
        } else {
            // -16777216 is 0xFF000000, opaque black.
            activity.modeLabel.setTextColor(-16777216);
        }
        // The text size is reset on each call along with the label text.
        activity.modeLabel.setTextSize(11.0f);
        activity.modeLabel.setText(str);
        activity.toolIcon.setImageBitmap(pathEditorView.backBitmap);
        // Positioning and the coordinate readout happen only when the cursor is visible; otherwise
        // only the label and icon content change.
        if (activity.cursorSettings.visible) {
            if (remapPoint) {
                EditorState editorState = pathEditorView.state;
                float[] fArr = {editorState.pointX, editorState.pointY};
                // mapPoints overwrites the array in place, so fArr holds the mapped screen
                // position afterwards.
                pathEditorView.matrix.mapPoints(fArr);
                EditorState editorState2 = pathEditorView.state;
                editorState2.mappedX = fArr[0];
                editorState2.mappedY = fArr[1];
            }
            EditorState editorState3 = pathEditorView.state;
            float mappedX2 = editorState3.mappedX;
            float mappedY2 = editorState3.mappedY;
            RelativeLayout.LayoutParams iconParams = activity.toolIconParams;
            // The icon's margins are the mapped point truncated to ints; the label is placed at
            // that spot plus the cursor offsets. Mapped (120.7, 45.2) with offset (10, -5) puts
            // the icon at (120, 45) and the label at (130, 40).
            int left = iconParams.leftMargin = (int) mappedX2;
            int top = iconParams.topMargin = (int) mappedY2;
            View iconView = activity.toolIcon;
            if (iconView != null) {
                iconView.requestLayout();
            }
            RelativeLayout.LayoutParams labelParams = activity.modeLabelParams;
            CursorSettings cursorSettings = activity.cursorSettings;
            labelParams.leftMargin = left + cursorSettings.offsetX;
            labelParams.topMargin = top + cursorSettings.offsetY;
            View labelView = activity.modeLabel;
            if (labelView != null) {
                labelView.requestLayout();
            }
            float pointX = pathEditorView.state.pointX;
            float pointY = pathEditorView.state.pointY;
            // String.format without a locale uses the default one, so 3.14159 shows as "3.14", or
            // "3,14" where the locale uses a decimal comma.
            String string = String.format("%.2f", Float.valueOf(pointX));
            String string2 = String.format("%.2f", Float.valueOf(pointY));
            activity.xLabel.setText("x: " + string);
            activity.yLabel.setText("y: " + string2);
            // The colour choice reads the disabled flag from activity.editorView, not from the
            // view passed in; -1 is opaque white.
            if (activity.editorView.state.disabled) {
                activity.xLabel.setTextColor(-1);
                activity.yLabel.setTextColor(-1);
            } else {
                activity.xLabel.setTextColor(-16777216);
                activity.yLabel.setTextColor(-16777216);
            }
            activity.xLabel.requestLayout();
            activity.yLabel.requestLayout();
            CursorSettings cursorSettings2 = activity.cursorSettings;
            // The anchor point is drawn at the unmapped pointX and pointY, in canvas coordinates,
            // and only when the cursor is neither locked nor hidden.
            if (!cursorSettings2.locked && !cursorSettings2.hidden) {
                PathEditorView editorView = activity.editorView;
                canvas.drawPoint(editorView.state.pointX, editorView.state.pointY, editorView.anchorPaint);
            }
        }
    }
}
