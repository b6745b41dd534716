/*
 * Rebuilds and draws a cubic Bézier path while one of its points is dragged, editing the drawing's
 * element list in place as it goes. renderPath walks every element once and appends one segment
 * per element to the caller's Path. For the element named by state.activeIndex and its neighbours,
 * it first moves the point chosen by state.activeType, either by the pointer's movement since the
 * last call or by a mirrored-handle snap. Elements are visited in index order, so a neighbour
 * before the active element sees that element's older values and a neighbour after it sees this
 * pass's values; afterwards the method saves the pointer, calls the path helper, and paints the
 * path, handles and handle lines.
 */
package unnamed;

import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.Log;

public final class BezierHelper {
    public int mode = 0;
    /**
     * Element 0's anchor, captured when element 0 is dragged by activeType 0; later in the same
     * pass the wrap-around branch compares the last element's In point with it to decide whether
     * the path is closed. It holds -1 until the first capture.
     */
    public float startX = -1f;
    public float startY = -1f;

    /**
     * Meant to be called once per drag frame. drawing.elements must hold at least elementCount
     * entries, and state.selectedIndex must be a valid index when shapeKind is 0 or 3; any
     * exception is caught at the bottom, leaving earlier element edits in place and
     * state.x/state.y unsaved.
     */
    public final void renderPath(DrawingState drawing, Path selectionPath, Canvas canvas, PathEditorView editor) {
        try {
            // Both locals alias the editor's own objects, so every edit below lands directly in
            // the editor's state and the drawing's elements.
            DocumentState state = editor.state;
            PathEditHelper pathHelper = editor.pathRenderer;

            // x,y is the current pointer. state.x/state.y hold the pointer saved at the end of the
            // previous call, so x - state.x is the movement since then. For example, state.x 100,
            // pointX 105 and control2X 40 give a moved anchorX of 45.
            float x = state.pointX;
            float y = state.pointY;
            // The caller's Path is rebuilt from nothing on each call and is handed to
            // editor.selectionPath after the loop.
            selectionPath.reset();
            // Each element adds one segment, and the first element also opens the path with a
            // moveTo. If drawing.history contains i + 1 (the element's 1-based position), the
            // segment becomes a moveTo to its end, so the pen jumps and leaves a gap.
            for (int i = 0; i < drawing.elementCount; i++) {
                /**
                 * Active path edit / modify path block
                 */
                if (i == editor.state.activeIndex) {
                    // activeType picks which point of the active element follows the pointer. A
                    // value other than 0 to 3 matches no case, and since there is no default, this
                    // element adds nothing to the path.
                    switch (editor.state.activeType) {
                        case 3: // end point
                            if (i == drawing.elementCount - 1) {
                                drawing.lastHandle = null;
                            }
                            // The end is moved by the pointer delta relative to control2: anchor
                            // becomes control2 + (x - state.x), and the same for y. This happens
                            // before the i == 0 moveTo, so a first element opens from its updated
                            // anchor.
                            float d0x = drawing.elements.get(i).getControl2X();
                            float d0y = drawing.elements.get(i).getControl2Y();
                            drawing.elements.get(i).setAnchorX(x - editor.state.x + d0x);
                            drawing.elements.get(i).setAnchorY(y - editor.state.y + d0y);
                            if (i == 0) {
                                selectionPath.moveTo(drawing.elements.get(i).getAnchorX(), drawing.elements.get(i).getAnchorY());
                            }
                            // The curve ends at the raw pointer rather than at a stored point, and
                            // in the history case the pen jumps there.
                            if (drawing.history != null && drawing.history.contains(i + 1)) {
                                selectionPath.moveTo(x, y);
                            } else {
                                selectionPath.cubicTo(
                                        drawing.elements.get(i).getControl1X(),
                                        drawing.elements.get(i).getControl1Y(),
                                        drawing.elements.get(i).getControl2X(),
                                        drawing.elements.get(i).getControl2Y(),
                                        x,
                                        y
                                );
                            }
                            // Current takes the exact pointer, unlike anchor, which was offset
                            // from control2.
                            drawing.elements.get(i).setCurrentX(x);
                            drawing.elements.get(i).setCurrentY(y);
                            break;
                        case 2: // second control point
                            if (i == 0) {
                                selectionPath.moveTo(drawing.elements.get(i).getAnchorX(), drawing.elements.get(i).getAnchorY());
                            }
                            // The curve uses the pointer as its second control and ends at the
                            // element's stored In point.
                            if (drawing.history != null && drawing.history.contains(i + 1)) {
                                selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                            } else {
                                selectionPath.cubicTo(
                                        drawing.elements.get(i).getControl1X(),
                                        drawing.elements.get(i).getControl1Y(),
                                        x,
                                        y,
                                        drawing.elements.get(i).getInX(),
                                        drawing.elements.get(i).getInY()
                                );
                            }
                            // Anchor is set only after the segment is drawn, so the i == 0 moveTo
                            // above still used the anchor from before this call.
                            drawing.elements.get(i).setAnchorX(x);
                            drawing.elements.get(i).setAnchorY(y);
                            break;
                        case 1: // first control point
                            if (i == 0) {
                                selectionPath.moveTo(drawing.elements.get(i).getAnchorX(), drawing.elements.get(i).getAnchorY());
                            }
                            if (drawing.history != null && drawing.history.contains(i + 1)) {
                                selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                            } else {
                                // The pointer serves as the first control. In is then set from
                                // state.pointX/pointY, which are the same values as x and y.
                                selectionPath.cubicTo(
                                        x,
                                        y,
                                        drawing.elements.get(i).getControl2X(),
                                        drawing.elements.get(i).getControl2Y(),
                                        drawing.elements.get(i).getInX(),
                                        drawing.elements.get(i).getInY()
                                );
                            }
                            drawing.elements.get(i).setInX(editor.state.pointX);
                            drawing.elements.get(i).setInY(editor.state.pointY);
                            break;
                        case 0: // start point
                            // This applies only to the first element: the path opens at the
                            // pointer, and element 0's anchor is saved in startX/startY before
                            // anything in this pass changes it. The wrap-around branch reads these
                            // fields when i reaches the last element.
                            if (i == 0) {
                                selectionPath.moveTo(x, y);
                                startX = drawing.elements.get(i).getAnchorX();
                                startY = drawing.elements.get(i).getAnchorY();
                                drawing.firstHandle = null;
                            }
                            // In moves by the pointer delta relative to control1, the counterpart
                            // of case 3's offset from control2. It is updated before the cubicTo,
                            // so the drawn curve already ends at the moved point.
                            float d3x = drawing.elements.get(i).getControl1X();
                            float d3y = drawing.elements.get(i).getControl1Y();
                            drawing.elements.get(i).setInX(x - editor.state.x + d3x);
                            drawing.elements.get(i).setInY(y - editor.state.y + d3y);
                            if (drawing.history != null && drawing.history.contains(i + 1)) {
                                selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                            } else {
                                selectionPath.cubicTo(
                                        drawing.elements.get(i).getControl1X(),
                                        drawing.elements.get(i).getControl1Y(),
                                        drawing.elements.get(i).getControl2X(),
                                        drawing.elements.get(i).getControl2Y(),
                                        drawing.elements.get(i).getInX(),
                                        drawing.elements.get(i).getInY());
                            }
                            // Out takes the raw pointer, just as Current does in case 3.
                            drawing.elements.get(i).setOutX(x);
                            drawing.elements.get(i).setOutY(y);
                            break;
                    }
                    /**
                     * Active path snapping block
                     */
                }else if (i == (editor.state.activeIndex - 1) && editor.state.activeType == 0) {
                    // This is the predecessor of an element dragged by activeType 0. Its end
                    // follows by the same delta rule as case 3, so both segments meet at the
                    // pointer.
                    if (i == 0) {
                        selectionPath.moveTo(drawing.elements.get(i).getAnchorX(), drawing.elements.get(i).getAnchorY());
                    }
                    float d0x = drawing.elements.get(i).getControl2X();
                    float d0y = drawing.elements.get(i).getControl2Y();
                    // Example: with state.x 100, x 103 and control2X 20, the anchor X becomes 23.
                    drawing.elements.get(i).setAnchorX(x - editor.state.x + d0x);
                    drawing.elements.get(i).setAnchorY(y - editor.state.y + d0y);
                    if (drawing.history != null && drawing.history.contains(i + 1)) {
                        selectionPath.moveTo(x, y);
                    } else {
                        selectionPath.cubicTo(
                                drawing.elements.get(i).getControl1X(),
                                drawing.elements.get(i).getControl1Y(),
                                drawing.elements.get(i).getControl2X(),
                                drawing.elements.get(i).getControl2Y(),
                                x,
                                y
                        );
                    }
                    drawing.elements.get(i).setCurrentX(x);
                    drawing.elements.get(i).setCurrentY(y);
                } else if (i == (editor.state.activeIndex - 1) && editor.state.activeType == 1 && !editor.activity.settings.locked) {
                    if (i == 0) {
                        selectionPath.moveTo(drawing.elements.get(i).getAnchorX(), drawing.elements.get(i).getAnchorY());
                    }
                    // This is a mirrored-handle snap. l3 is the unit direction from the active
                    // element's control1 to its anchor, l5 is the distance from this element's
                    // control2 to that anchor, and the result, l5 past the anchor along l3, is
                    // written with setAnchorX/Y. For example, anchor (10,10), control1 (10,0) and
                    // control2 (13,14) give l3 (0,1), l5 5 and result (10,15).
                    if (editor.activity.settings.snapEnabled) {
                        float l0x = drawing.elements.get(i).getControl2X();
                        float l0y = drawing.elements.get(i).getControl2Y();
                        // The active element at i + 1 is visited after this one, so these reads
                        // see its values before this pass changes them.
                        float l1x = drawing.elements.get(editor.state.activeIndex).getAnchorX();
                        float l1y = drawing.elements.get(editor.state.activeIndex).getAnchorY();
                        float l2x = drawing.elements.get(editor.state.activeIndex).getControl1X();
                        float l2y = drawing.elements.get(editor.state.activeIndex).getControl1Y();
                        float l3x = l1x - l2x;
                        float l3y = l1y - l2y;
                        float l4 = (float) sqrt(pow(l3x, 2) + pow(l3y, 2));
                        // A component is divided only when it is non-zero, which means l4 is
                        // non-zero whenever a division happens. When both components are zero the
                        // handle has no direction, and the check below skips the snap, so no NaN
                        // is written.
                        if (l3x != 0f) {
                            l3x = l3x / l4;
                        }
                        if (l3y != 0f) {
                            l3y = l3y / l4;
                        }
                        float l5 = (float) sqrt(pow(l1x - l0x, 2) + pow(l1y - l0y, 2));
                        // l5 > 0 also skips the snap when this element's handle has zero length
                        // and leaves its point where it was.
                        if (l5 > 0f && (l3x != 0f || l3y != 0f)) {
                            float c0x = (l3x * l5) + l1x;
                            float c0y = (l3y * l5) + l1y;
                            drawing.elements.get(i).setAnchorX(c0x);
                            drawing.elements.get(i).setAnchorY(c0y);
                        }
                    }
                    // The element is drawn from its stored points whether or not the snap moved
                    // them.
                    if (drawing.history != null && drawing.history.contains(i + 1)) {
                        selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                    } else {
                        selectionPath.cubicTo(
                                drawing.elements.get(i).getControl1X(),
                                drawing.elements.get(i).getControl1Y(),
                                drawing.elements.get(i).getControl2X(),
                                drawing.elements.get(i).getControl2Y(),
                                drawing.elements.get(i).getInX(),
                                drawing.elements.get(i).getInY());
                    }


                } else if (i == (editor.state.activeIndex + 1) && editor.state.activeType == 3) {
                    // This is the successor of an element dragged by its end. Its In moves by the
                    // delta relative to control1 and Out takes the pointer, the same steps as case
                    // 0, so the joint follows the drag.
                    if (i == 0) {
                        selectionPath.moveTo(x, y);
                    }
                    float d3x = drawing.elements.get(i).getControl1X();
                    float d3y = drawing.elements.get(i).getControl1Y();
                    drawing.elements.get(i).setInX(x - editor.state.x + d3x);
                    drawing.elements.get(i).setInY(y - editor.state.y + d3y);
                    if (drawing.history != null && drawing.history.contains(i + 1)) {
                        selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                    } else {
                        selectionPath.cubicTo(
                                drawing.elements.get(i).getControl1X(),
                                drawing.elements.get(i).getControl1Y(),
                                drawing.elements.get(i).getControl2X(),
                                drawing.elements.get(i).getControl2Y(),
                                drawing.elements.get(i).getInX(),
                                drawing.elements.get(i).getInY());
                    }
                    drawing.elements.get(i).setOutX(x);
                    drawing.elements.get(i).setOutY(y);
                } else if (i == (editor.state.activeIndex + 1) && editor.state.activeType == 2) {
                    if (i == 0) {
                        selectionPath.moveTo(x, y);
                    }
                    // Here the direction runs from the previous element's control2 to this anchor,
                    // and l5 is the distance from this anchor to its own control1. The result is
                    // written with setInX/Y. The same zero-length and zero-direction guards apply
                    // as in the predecessor snap.
                    if (editor.activity.settings.snapEnabled) {
                        float l0x = drawing.elements.get(i - 1).getControl2X();
                        float l0y = drawing.elements.get(i - 1).getControl2Y();
                        float l1x = drawing.elements.get(i).getAnchorX();
                        float l1y = drawing.elements.get(i).getAnchorY();
                        float l2x = drawing.elements.get(i).getControl1X();
                        float l2y = drawing.elements.get(i).getControl1Y();
                        float l3x = l1x - l0x;
                        float l3y = l1y - l0y;
                        float l4 = (float) sqrt(pow(l3x, 2) + pow(l3y, 2));
                        if (l3x != 0f) {
                            l3x = l3x / l4;
                        }
                        if (l3y != 0f) {
                            l3y = l3y / l4;
                        }
                        float l5 = (float) sqrt(pow(l1x - l2x, 2) + pow(l1y - l2y, 2));
                        if (l5 > 0f && (l3x != 0f || l3y != 0f)) {
                            float c0x = (l3x * l5) + l1x;
                            float c0y = (l3y * l5) + l1y;
                            drawing.elements.get(i).setInX(c0x);
                            drawing.elements.get(i).setInY(c0y);
                        }
                    }
                    if (drawing.history != null && drawing.history.contains(i + 1)) {
                        selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                    } else {
                        selectionPath.cubicTo(
                                drawing.elements.get(i).getControl1X(),
                                drawing.elements.get(i).getControl1Y(),
                                drawing.elements.get(i).getControl2X(),
                                drawing.elements.get(i).getControl2Y(),
                                drawing.elements.get(i).getInX(),
                                drawing.elements.get(i).getInY());
                    }

                } else if (editor.state.activeIndex == 0 && editor.state.activeType == 0 && i == (drawing.elementCount - 1) && i != 0) {
                    if (drawing.elements.get(i).getInX() == startX && drawing.elements.get(i).getInY() == startY) {
                        // When the path is joined, the last element's end follows the drag by the
                        // delta rule and its curve ends at the pointer; in the history case the
                        // pen jumps to its In point instead.
                        float d0x = drawing.elements.get(i).getControl2X();
                        float d0y = drawing.elements.get(i).getControl2Y();
                        drawing.elements.get(i).setAnchorX(x - editor.state.x + d0x);
                        drawing.elements.get(i).setAnchorY(y - editor.state.y + d0y);
                        if (drawing.history != null && drawing.history.contains(i + 1)) {
                            selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                        } else {
                            selectionPath.cubicTo(
                                    drawing.elements.get(i).getControl1X(),
                                    drawing.elements.get(i).getControl1Y(),
                                    drawing.elements.get(i).getControl2X(),
                                    drawing.elements.get(i).getControl2Y(),
                                    x,
                                    y
                            );
                        }
                        drawing.elements.get(i).setCurrentX(x);
                        drawing.elements.get(i).setCurrentY(y);
                    } else {
                        // For an open path the last element is drawn unchanged.
                        if (drawing.history != null && drawing.history.contains(i + 1)) {
                            selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                        } else {
                            selectionPath.cubicTo(
                                    drawing.elements.get(i).getControl1X(),
                                    drawing.elements.get(i).getControl1Y(),
                                    drawing.elements.get(i).getControl2X(),
                                    drawing.elements.get(i).getControl2Y(),
                                    drawing.elements.get(i).getInX(),
                                    drawing.elements.get(i).getInY()
                            );
                        }
                    }
                } else if (editor.state.activeIndex == 0 && editor.state.activeType == 1 && i == (drawing.elementCount - 1) && i != 0) {
                    // This is the wrap-around for element 0's first control. The last element is
                    // joined only if its In equals element 0's current anchor, which case 1 left
                    // unchanged earlier in this pass; settings.locked is not checked.
                    if (drawing.elements.get(i).getInX() == drawing.elements.get(0).getAnchorX() && drawing.elements.get(i).getInY() == drawing.elements.get(0).getAnchorY()) {
                        if (editor.activity.settings.snapEnabled) {
                            // The snap takes the direction from element 0's control1 to its anchor
                            // and the distance from that anchor to the last element's control2.
                            // The result is written with setAnchorX/Y on the last element.
                            float l0x = drawing.elements.get(0).getControl1X();
                            float l0y = drawing.elements.get(0).getControl1Y();
                            float l1x = drawing.elements.get(0).getAnchorX();
                            float l1y = drawing.elements.get(0).getAnchorY();
                            float l2x = drawing.elements.get(i).getControl2X();
                            float l2y = drawing.elements.get(i).getControl2Y();
                            float l3x = l1x - l0x;
                            float l3y = l1y - l0y;
                            float l4 = (float) sqrt(pow(l3x, 2) + pow(l3y, 2));
                            if (l3x != 0f) {
                                l3x = l3x / l4;
                            }
                            if (l3y != 0f) {
                                l3y = l3y / l4;
                            }
                            float l5 = (float) sqrt(pow(l1x - l2x, 2) + pow(l1y - l2y, 2));
                            if (l5 > 0f && (l3x != 0f || l3y != 0f)) {
                                float c0x = (l3x * l5) + l1x;
                                float c0y = (l3y * l5) + l1y;
                                drawing.elements.get(i).setAnchorX(c0x);
                                drawing.elements.get(i).setAnchorY(c0y);
                            }
                        }
                        if (drawing.history != null && drawing.history.contains(i + 1)) {
                            selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                        } else {
                            selectionPath.cubicTo(
                                    drawing.elements.get(i).getControl1X(),
                                    drawing.elements.get(i).getControl1Y(),
                                    drawing.elements.get(i).getControl2X(),
                                    drawing.elements.get(i).getControl2Y(),
                                    drawing.elements.get(i).getInX(),
                                    drawing.elements.get(i).getInY());
                        }
                    } else {
                        // If the last element is not joined, it is drawn unchanged.
                        if (drawing.history != null && drawing.history.contains(i + 1)) {
                            selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                        } else {
                            selectionPath.cubicTo(
                                    drawing.elements.get(i).getControl1X(),
                                    drawing.elements.get(i).getControl1Y(),
                                    drawing.elements.get(i).getControl2X(),
                                    drawing.elements.get(i).getControl2Y(),
                                    drawing.elements.get(i).getInX(),
                                    drawing.elements.get(i).getInY());
                        }
                    }
                } else if (editor.state.activeIndex == (drawing.elementCount - 1) && editor.state.activeType == 3 && i == 0) {
                    // This is the wrap-around for an end drag on the last element, handled at i ==
                    // 0 because element 0 is visited first. The last element has not been
                    // processed yet, so its In is compared as it stood before this pass.
                    if (drawing.elements.get(i).getAnchorX() == drawing.elements.get(drawing.elementCount - 1).getInX() && drawing.elements.get(i).getAnchorY() == drawing.elements.get(drawing.elementCount - 1).getInY()) {
                        // When joined, element 0's In moves by the delta from control1, the path
                        // opens at the pointer, and Out takes the pointer, as in case 0.
                        float d3x = drawing.elements.get(i).getControl1X();
                        float d3y = drawing.elements.get(i).getControl1Y();
                        drawing.elements.get(i).setInX(x - editor.state.x + d3x);
                        drawing.elements.get(i).setInY(y - editor.state.y + d3y);
                        // These branches are reached only with i == 0 and never reach the i == 0
                        // moveTo in the other branches, so every path through them opens the path
                        // itself.
                        selectionPath.moveTo(x, y);
                        if (drawing.history != null && drawing.history.contains(i + 1)) {
                            selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                        } else {
                            selectionPath.cubicTo(
                                    drawing.elements.get(i).getControl1X(),
                                    drawing.elements.get(i).getControl1Y(),
                                    drawing.elements.get(i).getControl2X(),
                                    drawing.elements.get(i).getControl2Y(),
                                    drawing.elements.get(i).getInX(),
                                    drawing.elements.get(i).getInY());
                        }
                        drawing.elements.get(i).setOutX(x);
                        drawing.elements.get(i).setOutY(y);
                    } else {
                        // If element 0 is not joined, the path opens at its anchor and the element
                        // is drawn unchanged.
                        selectionPath.moveTo(drawing.elements.get(i).getAnchorX(), drawing.elements.get(i).getAnchorY());
                        if (drawing.history != null && drawing.history.contains(i + 1)) {
                            selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                        } else {
                            selectionPath.cubicTo(
                                    drawing.elements.get(i).getControl1X(),
                                    drawing.elements.get(i).getControl1Y(),
                                    drawing.elements.get(i).getControl2X(),
                                    drawing.elements.get(i).getControl2Y(),
                                    drawing.elements.get(i).getInX(),
                                    drawing.elements.get(i).getInY());
                        }
                    }
                } else if (editor.state.activeIndex == (drawing.elementCount - 1) && editor.state.activeType == 2 && i == 0) {
                    // This is the wrap-around for the last element's second control. The direction
                    // runs from the last element's control2 to element 0's anchor, and the
                    // distance is from that anchor to element 0's control1. The result is written
                    // to element 0 with setInX/Y.
                    if (drawing.elements.get(i).getAnchorX() == drawing.elements.get(drawing.elementCount - 1).getInX() && drawing.elements.get(i).getAnchorY() == drawing.elements.get(drawing.elementCount - 1).getInY()) {
                        if (editor.activity.settings.snapEnabled) {
                            float l0x = drawing.elements.get(0).getControl1X();
                            float l0y = drawing.elements.get(0).getControl1Y();
                            float l1x = drawing.elements.get(0).getAnchorX();
                            float l1y = drawing.elements.get(0).getAnchorY();
                            float l2x = drawing.elements.get(drawing.elementCount - 1).getControl2X();
                            float l2y = drawing.elements.get(drawing.elementCount - 1).getControl2Y();
                            float l3x = l1x - l2x;
                            float l3y = l1y - l2y;
                            float l4 = (float) sqrt(pow(l3x, 2) + pow(l3y, 2));
                            if (l3x != 0f) {
                                l3x = l3x / l4;
                            }
                            if (l3y != 0f) {
                                l3y = l3y / l4;
                            }
                            float l5 = (float) sqrt(pow(l1x - l0x, 2) + pow(l1y - l0y, 2));
                            if (l5 > 0f && (l3x != 0f || l3y != 0f)) {
                                float c0x = (l3x * l5) + l1x;
                                float c0y = (l3y * l5) + l1y;
                                drawing.elements.get(0).setInX(c0x);
                                drawing.elements.get(0).setInY(c0y);
                            }
                        }
                        // The path opens at element 0's anchor whether or not the snap ran, and
                        // the moved In is then used as the curve's end.
                        selectionPath.moveTo(drawing.elements.get(i).getAnchorX(), drawing.elements.get(i).getAnchorY());
                        if (drawing.history != null && drawing.history.contains(i + 1)) {
                            selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                        } else {
                            selectionPath.cubicTo(
                                    drawing.elements.get(i).getControl1X(),
                                    drawing.elements.get(i).getControl1Y(),
                                    drawing.elements.get(i).getControl2X(),
                                    drawing.elements.get(i).getControl2Y(),
                                    drawing.elements.get(i).getInX(),
                                    drawing.elements.get(i).getInY());
                        }
                    } else {
                        // If element 0 is not joined, it is drawn unchanged from its anchor.
                        selectionPath.moveTo(drawing.elements.get(i).getAnchorX(), drawing.elements.get(i).getAnchorY());
                        if (drawing.history != null && drawing.history.contains(i + 1)) {
                            selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                        } else {
                            selectionPath.cubicTo(
                                    drawing.elements.get(i).getControl1X(),
                                    drawing.elements.get(i).getControl1Y(),
                                    drawing.elements.get(i).getControl2X(),
                                    drawing.elements.get(i).getControl2Y(),
                                    drawing.elements.get(i).getInX(),
                                    drawing.elements.get(i).getInY());
                        }
                    }
                } else {
                    // Every element not involved in the drag is drawn from its stored points, and
                    // the first one also opens the path.
                    if (i == 0) {
                        selectionPath.moveTo(drawing.elements.get(i).getAnchorX(), drawing.elements.get(i).getAnchorY());
                    }
                    if (drawing.history != null && drawing.history.contains(i + 1)) {
                        selectionPath.moveTo(drawing.elements.get(i).getInX(), drawing.elements.get(i).getInY());
                    } else {
                        selectionPath.cubicTo(
                                drawing.elements.get(i).getControl1X(),
                                drawing.elements.get(i).getControl1Y(),
                                drawing.elements.get(i).getControl2X(),
                                drawing.elements.get(i).getControl2Y(),
                                drawing.elements.get(i).getInX(),
                                drawing.elements.get(i).getInY());
                    }
                }
            }
            // This is saved right after the loop, because every delta above is x - state.x; saving
            // it earlier would make each delta zero. If an exception inside the loop skips these
            // lines, the next call's delta spans both moves.
            editor.state.x = x;
            editor.state.y = y;
            // The path helper receives the drawing only after every element edit in the loop is
            // finished.
            pathHelper.updateHandles(drawing);
            pathHelper.computeBounds2(drawing);
            // The rebuilt path is published to the editor, and the drawElement calls below read it
            // from there.
            editor.selectionPath = selectionPath;
            // highlightPaint2 takes its colour from drawing.getPosition(), and lassoPaint copies
            // it when drawing.hasFirstTransform is false.
            editor.highlightPaint2.setColor(drawing.getPosition());
            editor.linePaint.setColor(drawing.getColor());
            editor.linePaint.setStrokeWidth(drawing.getStrokeWidth());
            // lassoPath aliases editor.tempPath. It is reused below for each handle line and
            // stored back in editor.lassoPath at the end.
            Path lassoPath = editor.tempPath;
            editor.lassoPath = lassoPath;
            // Each branch replaces lassoPaint with a new Paint copied from highlightPaint2 or
            // handlePaint. The copy keeps the source's settings as they are now, even if that
            // paint changes later.
            if (!drawing.hasFirstTransform) {
                editor.lassoPaint = new Paint(editor.highlightPaint2);
            } else {
                if (drawing.firstTransform.isLinear) {
                    // A linear gradient runs from startPoint to endPoint, with colours and stops
                    // passed through trimArray and normalizePercents; MIRROR tiling repeats it
                    // reversed beyond both ends.
                    editor.handlePaint.setShader(
                            new LinearGradient(
                                    drawing.firstTransform.startPoint.dx,
                                    drawing.firstTransform.startPoint.dy,
                                    drawing.firstTransform.endPoint.dx,
                                    drawing.firstTransform.endPoint.dy,
                                    trimArray(drawing.firstTransform.colors),
                                    normalizePercents(drawing.firstTransform.positions),
                                    Shader.TileMode.MIRROR));
                    editor.lassoPaint = new Paint(editor.handlePaint);
                } else {
                    // A radial gradient is centred on startPoint, with a radius equal to the
                    // distance to endPoint; for example, start (0,0) and end (3,4) give radius 5.
                    // Coincident points give radius 0, which RadialGradient rejects by throwing,
                    // and the catch below logs it.
                    float dx = drawing.firstTransform.startPoint.dx;
                    float dy = drawing.firstTransform.startPoint.dy;
                    float radius = (float) sqrt(pow(drawing.firstTransform.endPoint.dx - dx, 2) + pow(drawing.firstTransform.endPoint.dy - dy, 2));
                    editor.handlePaint.setShader(
                            new RadialGradient(
                                    dx,
                                    dy,
                                    radius,
                                    trimArray(drawing.firstTransform.colors),
                                    normalizePercents(drawing.firstTransform.positions),
                                    Shader.TileMode.MIRROR));
                    editor.lassoPaint = new Paint(editor.handlePaint);
                }
            }
            // highlightPaint is a fresh copy of linePaint, taken after its colour and stroke width
            // were set above.
            editor.highlightPaint = new Paint(editor.linePaint);
            // The same selection path is drawn three times, with lassoPaint, then highlightPaint,
            // then gridPaint, each on top of the previous.
            drawElement(canvas, editor.selectionPath, editor.lassoPaint, -1, editor);
            drawElement(canvas, editor.selectionPath, editor.highlightPaint, -1, editor);
            drawElement(canvas, editor.selectionPath, editor.gridPaint, -1, editor);
            // tempPath is reset here, so the handle line left from the previous call is not drawn
            // again.
            lassoPath.reset();
            // This draw comes right after the reset, so it receives an empty path.
            drawElement(canvas, editor.lassoPath, editor.gridPaint, -1, editor);
            // shapeKind 0 marks the selected element's anchor and control1. The incoming handle is
            // the previous element's control2, or, for element 0, the last element's control2 when
            // that element's In equals element 0's anchor.
            if (editor.state.shapeKind == 0) {
                // The final int passed to drawHandle is 0 for the anchor marker and 1 for the
                // control markers.
                drawHandle(canvas, drawing.elements.get(editor.state.selectedIndex).getAnchorX(), drawing.elements.get(editor.state.selectedIndex).getAnchorY(), editor.anchorPaint, 0, editor);
                drawHandle(canvas, drawing.elements.get(editor.state.selectedIndex).getAnchorX(), drawing.elements.get(editor.state.selectedIndex).getAnchorY(), editor.anchorPaint, 0, editor);
                drawHandle(canvas, drawing.elements.get(editor.state.selectedIndex).getControl1X(), drawing.elements.get(editor.state.selectedIndex).getControl1Y(), editor.anchorPaint, 1, editor);
                if (editor.state.selectedIndex > 0) {
                    drawHandle(canvas, drawing.elements.get(editor.state.selectedIndex - 1).getControl2X(), drawing.elements.get(editor.state.selectedIndex - 1).getControl2Y(), editor.anchorPaint, 1, editor);
                } else if (drawing.elements.get(editor.state.selectedIndex).getAnchorX() == drawing.elements.get(drawing.elements.size() - 1).getInX() && drawing.elements.get(editor.state.selectedIndex).getAnchorY() == drawing.elements.get(drawing.elements.size() - 1).getInY()) {
                    drawHandle(canvas, drawing.elements.get(drawing.elements.size() - 1).getControl2X(), drawing.elements.get(drawing.elements.size() - 1).getControl2Y(), editor.anchorPaint, 1, editor);
                }
                // Each handle line reuses lassoPath the same way: reset, move to one end, line to
                // the other, then draw. Only one segment is on the path at any time.
                lassoPath.reset();
                lassoPath.moveTo(drawing.elements.get(editor.state.selectedIndex).getAnchorX(), drawing.elements.get(editor.state.selectedIndex).getAnchorY());
                lassoPath.lineTo(drawing.elements.get(editor.state.selectedIndex).getControl1X(), drawing.elements.get(editor.state.selectedIndex).getControl1Y());
                drawElement(canvas, lassoPath, editor.gridPaint, -1, editor);
                // The second line joins the incoming control to the anchor, using the same
                // previous-element or closed-path rule as the markers above.
                if (editor.state.selectedIndex > 0) {
                    lassoPath.reset();
                    lassoPath.moveTo(drawing.elements.get(editor.state.selectedIndex - 1).getControl2X(), drawing.elements.get(editor.state.selectedIndex - 1).getControl2Y());
                    lassoPath.lineTo(drawing.elements.get(editor.state.selectedIndex).getAnchorX(), drawing.elements.get(editor.state.selectedIndex).getAnchorY());
                    drawElement(canvas, lassoPath, editor.gridPaint, -1, editor);
                } else if (drawing.elements.get(editor.state.selectedIndex).getAnchorX() == drawing.elements.get(drawing.elements.size() - 1).getInX() && drawing.elements.get(editor.state.selectedIndex).getAnchorY() == drawing.elements.get(drawing.elements.size() - 1).getInY()) {
                    lassoPath.reset();
                    lassoPath.moveTo(drawing.elements.get(drawing.elements.size() - 1).getControl2X(), drawing.elements.get(drawing.elements.size() - 1).getControl2Y());
                    lassoPath.lineTo(drawing.elements.get(editor.state.selectedIndex).getAnchorX(), drawing.elements.get(editor.state.selectedIndex).getAnchorY());
                    drawElement(canvas, lassoPath, editor.gridPaint, -1, editor);
                }

            } else if (editor.state.shapeKind == 3) {
                drawHandle(canvas, drawing.elements.get(editor.state.selectedIndex).getInX(), drawing.elements.get(editor.state.selectedIndex).getInY(), editor.anchorPaint, 0, editor);
                drawHandle(canvas, drawing.elements.get(editor.state.selectedIndex).getControl2X(), drawing.elements.get(editor.state.selectedIndex).getControl2Y(), editor.anchorPaint, 1, editor);
                lassoPath.reset();
                lassoPath.moveTo(drawing.elements.get(editor.state.selectedIndex).getInX(), drawing.elements.get(editor.state.selectedIndex).getInY());
                lassoPath.lineTo(drawing.elements.get(editor.state.selectedIndex).getControl2X(), drawing.elements.get(editor.state.selectedIndex).getControl2Y());
                drawElement(canvas, lassoPath, editor.gridPaint, -1, editor);

            }

            // This stores the path holding the last handle line drawn, or the empty path if no
            // handle branch ran.
            editor.lassoPath = lassoPath;

        } catch (Exception error) {
            // Any exception, including an index error from activeIndex or selectedIndex, is logged
            // under the tag editPathData. The rest of the frame is abandoned, and state.x/state.y
            // keep their old values.
            Log.e("editPathData", error.getMessage());

        }
    }

}
