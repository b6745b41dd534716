/*
 * Replays undo batches and drives each touch step of a path editor whose shapes live in
 * editor.state.shapes with matching Paths in editor.pathList, both addressed by slots that
 * editor.state.indexList maps from logical positions 0..shapeCount-1. playCommands pops the newest
 * CommandBatch and hands its ConfigState entries, last to first, to the cmd_mode handler chosen by
 * each entry's mode. Those handlers restore snapshots, rebuild geometry, remove or reinsert
 * entries, or reorder layouts. advanceState acts on the stored touch according to the current
 * mode: it picks shapes, builds outlines, finalizes moves, samples colors or advances the pen
 * tool, and pushes undo batches through editor.gestureHandler.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import pop.bubble.bezier.R;

/**
 * Undo playback and touch-step handling for the path editor.
 *
 * Undo steps through the ConfigState entries of a saved CommandBatch
 * and restores the canvas to its prior state.
 */
public final class PathCommandPlayer {

    // owning view
    private final PathEditorView editor;

    /**
     * Keeps only the owning view. Every handler reads and writes the editor's state, paths, paints
     * and activity through it, so one player serves exactly one editor.
     */
    public PathCommandPlayer(PathEditorView view) {
        this.editor = view;
    }

    // ===== Undo playback =====

    public void playCommands() {
        // Undo entry point. In modes 29, 30 and 31 a call only drops back to mode 21 and leaves
        // the stack alone. Otherwise resetState(true, true, false) runs, the newest batch is
        // popped, and its entries are reversed from the last recorded to the first, so a batch
        // holding A then B undoes B before A.
        EditorState st = editor.state;

        if (st.mode == 29 || st.mode == 30 || st.mode == 31) {
            st.mode = 21;
            return;
        }

        // The selected index is saved before resetState and written back after it, so the
        // selection survives the reset whatever that call does to it.
        int selBackup = st.selectedIndex;

        editor.resetState(true, true, false);

        editor.state.selectedIndex = selBackup;

        // popCommandBatch returns null when batchDepth is zero, so an undo with nothing recorded
        // ends here after the reset.
        CommandBatch batch = popCommandBatch();
        if (batch == null)
            return;

        // batch.count is taken as the number of entries in configs. Walking from count-1 down to 0
        // visits them in the opposite order to how they were added.
        for (int ci = batch.count - 1; ci >= 0; ci--) {
            ConfigState cmd = (ConfigState) batch.configs.get(ci);

            // resolve index->slot mappings
            int ownerSlot = 0;
            // Both slots start at 0 and stay 0 when the matching entry field is -1. Example:
            // indexList [2, 0, 1] with cmd.index 1 gives ownerSlot 0, and cmd.count 2 gives
            // childSlot 1.
            int childSlot = 0;
            // Handlers that take no slot argument do not depend on these lookups. An index that no
            // longer resolves only matters to the handlers that receive ownerSlot or childSlot.
            try {
                if (cmd.index != -1)
                    ownerSlot = (Integer) editor.state.indexList.get(cmd.index);
                if (cmd.count != -1)
                    childSlot = (Integer) editor.state.indexList.get(cmd.count);
            } catch (Exception e) {
                // slot lookup failed continue with zeros
            }

            // Handlers that take ownerSlot act on the shape at cmd.index. cmd_mode24 and
            // cmd_mode25 take childSlot, the shape at cmd.count. An entry whose mode is not listed
            // here is skipped.
            int opcode = cmd.mode;
            if (opcode == 0)
                cmd_mode0(cmd);
            else if (opcode == 1)
                cmd_mode1(cmd);
            else if (opcode == 2)
                cmd_mode2(cmd);
            else if (opcode == 3)
                cmd_mode3(cmd);
            else if (opcode == 7)
                cmd_mode7(cmd, ownerSlot);
            else if (opcode == 9)
                cmd_mode9(cmd, ownerSlot);
            else if (opcode == 11)
                cmd_mode11(cmd);
            else if (opcode == 13)
                cmd_mode13(cmd, ownerSlot);
            else if (opcode == 15)
                cmd_mode15(cmd);
            else if (opcode == 17)
                cmd_mode17(cmd, ownerSlot);
            else if (opcode == 19)
                cmd_mode19(cmd);
            else if (opcode == 20)
                cmd_mode20(cmd, ownerSlot);
            else if (opcode == 21)
                cmd_mode21(cmd, ownerSlot);
            else if (opcode == 22)
                cmd_mode22(cmd, ownerSlot);
            else if (opcode == 23)
                cmd_mode23(cmd);
            else if (opcode == 24)
                cmd_mode24(cmd, childSlot);
            else if (opcode == 25)
                cmd_mode25(cmd, childSlot);
            else if (opcode == 26)
                cmd_mode26(cmd);
            else if (opcode == 27)
                cmd_mode27(cmd);
            else if (opcode == 28)
                cmd_mode28(cmd);
            else if (opcode == 29)
                cmd_mode29(cmd);
            else if (opcode == 30)
                cmd_mode30(cmd);
            else if (opcode == 31)
                cmd_mode31(cmd);
            else if (opcode == 32)
                cmd_mode32(cmd);
            else if (opcode == 33)
                cmd_mode33(cmd, ownerSlot);
            else if (opcode == 34)
                cmd_mode34(cmd, ownerSlot);
            else if (opcode == 35)
                cmd_mode35(cmd, ownerSlot);
            else if (opcode == 36)
                cmd_mode36(cmd, ownerSlot);
            else if (opcode == 37)
                cmd_mode37(cmd, ownerSlot);
            else if (opcode == 38)
                cmd_mode38(cmd);
            else if (opcode == 39)
                cmd_mode39(cmd);
            else if (opcode == 40)
                cmd_mode40(cmd);
            else if (opcode == 41)
                cmd_mode41(cmd);
            else if (opcode == 42)
                cmd_mode42(cmd);
            else if (opcode == 43)
                cmd_mode43(cmd, ownerSlot);
            else if (opcode == 44)
                cmd_mode44(cmd);
        }
    }

    // ===== Command batch playback =====

    /*
     * Pop the most recent command batch.
     */
    public CommandBatch popCommandBatch() {
        // batchStack is used as a stack whose height is batchDepth, not its size. Popping only
        // lowers the depth and leaves the batch stored in the list above it.
        if (editor.state.batchDepth <= 0)
            return null;
        EditorState st = editor.state;
        // Decrementing first makes depth 2 read index 1, the batch pushed last. Example: list [A,
        // B] at depth 2 returns B and leaves depth 1 with B still stored.
        st.batchDepth--;
        return (CommandBatch) st.batchStack.get(st.batchDepth);
    }

    /*
     * Push a command batch onto the undo stack.
     */
    public void pushCommandBatch(CommandBatch batch) {
        EditorState st = editor.state;
        // Inserting at the depth rather than appending places the new batch directly above the
        // live history and shifts any popped batches upward. Example: list [A, B] at depth 1 after
        // undoing B becomes [A, C, B] at depth 2, so the next pop returns C.
        st.batchStack.add(st.batchDepth, batch);
        editor.state.batchDepth++;
    }

    // -- command handlers --
    private void cmd_mode0(ConfigState cmd) {
        // Restores the pen to the state before its first tap. The recorded start becomes both
        // start and touch point, aborted is cleared, and mode 0 makes the next advanceState record
        // a new start point.
        EditorState st = editor.state;
        st.selectedIndex = cmd.index;
        st.startX = cmd.startX;
        st.startY = cmd.startY;
        st.touchX = cmd.startX;
        st.touchY = cmd.startY;
        st.aborted = false;
        st.mode = 0;
    }

    /**
     * Restores the state after the first control point was placed. In this entry, width and height
     * carry that control point, and the touch point is set to it as well.
     */
    private void cmd_mode1(ConfigState cmd) {
        EditorState st = editor.state;
        st.selectedIndex = cmd.index;
        st.startX = cmd.startX;
        st.startY = cmd.startY;
        st.ctrl1X = cmd.width;
        st.ctrl1Y = cmd.height;
        st.touchX = cmd.width;
        st.touchY = cmd.height;
        st.mode = 1;
    }

    /**
     * Restores the state after a curve's end point was placed. offsetX and offsetY carry the end
     * point, and width and height carry the first control point, which also becomes the drag
     * handle.
     */
    private void cmd_mode2(ConfigState cmd) {
        EditorState st = editor.state;
        st.startX = cmd.startX;
        st.startY = cmd.startY;
        st.ctrl1X = cmd.width;
        st.ctrl1Y = cmd.height;
        st.endX = cmd.offsetX;
        st.endY = cmd.offsetY;
        st.handleX = cmd.width;
        st.handleY = cmd.height;
        st.touchX = cmd.offsetX;
        st.touchY = cmd.offsetY;
        st.mode = 2;
        st.selectedIndex = cmd.index;

        // restore shape color into palette + paint state
        if (st.selectedIndex >= 0 && !st.aborted) {
            // This branch runs only for a real selection when drawing was not aborted. getPosition
            // supplies the fill color, and getColor with getStrokeWidth supply the stroke. Each is
            // sent both to the activity and to fillPaint or strokePaint2, so the next segment uses
            // the selected shape's style.
            int s = (Integer) st.indexList.get(st.selectedIndex);
            editor.activity.setSelectedColor(editor.state.shapes.get(s).getPosition());
            editor.fillPaint.setColor(editor.state.shapes.get(s).getPosition());
            editor.activity.setColorAndWidth(editor.state.shapes.get(s).getColor(),
                    (int) editor.state.shapes.get(s).getStrokeWidth());
            editor.strokePaint2.setColor(editor.state.shapes.get(s).getColor());
            editor.strokePaint2.setStrokeWidth(editor.state.shapes.get(s).getStrokeWidth());
        }
    }

    /**
     * Restores the state where the end point is placed and the second handle is being dragged;
     * ctrl2X and ctrl2Y come from their own fields of the entry.
     */
    private void cmd_mode3(ConfigState cmd) {
        EditorState st = editor.state;
        st.selectedIndex = cmd.index;
        st.startX = cmd.startX;
        st.startY = cmd.startY;
        st.ctrl1X = cmd.width;
        st.ctrl1Y = cmd.height;
        st.ctrl2X = cmd.ctrl2X;
        st.ctrl2Y = cmd.ctrl2Y;
        st.endX = cmd.offsetX;
        st.endY = cmd.offsetY;
        // mirror the second control point around the end point
        st.touchX = cmd.offsetX - cmd.ctrl2X + cmd.offsetX;
        st.touchY = cmd.offsetY - cmd.ctrl2Y + cmd.offsetY;
        // Example: end (100, 50) and control (80, 40) put the handle at (120, 60). This is the
        // reverse of advanceState step 3, which derives the control as twice the end minus the
        // handle.
        st.handleX = st.touchX;
        st.handleY = st.touchY;

        // Same style restore as in cmd_mode2; cmd.index equals the selectedIndex written above.
        if (cmd.index >= 0 && !st.aborted) {
            int s = (Integer) st.indexList.get(cmd.index);
            editor.activity.setSelectedColor(editor.state.shapes.get(s).getPosition());
            editor.fillPaint.setColor(editor.state.shapes.get(s).getPosition());
            editor.activity.setColorAndWidth(editor.state.shapes.get(s).getColor(),
                    (int) editor.state.shapes.get(s).getStrokeWidth());
            editor.strokePaint2.setColor(editor.state.shapes.get(s).getColor());
            editor.strokePaint2.setStrokeWidth(editor.state.shapes.get(s).getStrokeWidth());
        }

        // Mode 3 is set last, after the paints, so the following advanceState call runs pen step 3
        // with this handle state.
        editor.state.mode = 3;
    }

    /**
     * applyConfig is called with the owner shape and this entry only when the entry has no second
     * index. Either way the editor moves to mode 5 and redraws.
     */
    private void cmd_mode7(ConfigState cmd, int ownerIdx) {
        if (cmd.count == -1) {
            editor.pathRenderer.applyConfig(editor.state.shapes.get(ownerIdx), cmd);
        }
        EditorState st = editor.state;
        st.mode = 5;
        editor.invalidate();
    }

    private void cmd_mode9(ConfigState cmd, int ownerIdx) {
        // The owner slot gets a DrawingState built from the snapshot cmd.primary, and its Path is
        // rebuilt from that state so pathList matches it.
        editor.state.shapes.set(ownerIdx, new DrawingState(cmd.primary));
        Path rebuilt = editor.pathRenderer.toPath(editor.state.shapes.get(ownerIdx));
        editor.pathList.set(ownerIdx, rebuilt);
        // movePending is what advanceState mode 9 looks for, so clearing it keeps the restored
        // shape out of the next move finalization.
        editor.state.shapes.get(ownerIdx).movePending = false;
        editor.state.mode = 21;
        // A chained entry recurses into playCommands, which pops and replays the next older batch
        // too. Several batches recorded for one action are thus undone by a single call.
        if (cmd.chained)
            playCommands();
    }

    /**
     * Undoes a shape created by advanceState mode 11, which records a mode-11 entry holding the
     * new shape's logical index. The shape is removed and the selection cleared.
     */
    private void cmd_mode11(ConfigState cmd) {
        EditorState st = editor.state;
        editor.removeEntry(cmd.index);
        st.selectedIndex = -1;
    }

    /**
     * Same restore as cmd_mode9, except that transformPending, the flag advanceState mode 13 scans
     * for, is cleared, and there is no chaining.
     */
    private void cmd_mode13(ConfigState cmd, int ownerIdx) {
        editor.state.shapes.set(ownerIdx, new DrawingState(cmd.primary));
        Path rebuilt = editor.pathRenderer.toPath(editor.state.shapes.get(ownerIdx));
        editor.pathList.set(ownerIdx, rebuilt);
        editor.state.shapes.get(ownerIdx).transformPending = false;
        editor.state.mode = 21;
    }

    /**
     * Undoes the rectangle built by advanceState mode 15, which records a mode-15 entry with the
     * new shape's logical index.
     */
    private void cmd_mode15(ConfigState cmd) {
        EditorState st = editor.state;
        editor.removeEntry(cmd.index);
        st.selectedIndex = -1;
    }

    /**
     * Restore that clears collapsed, the flag advanceState mode 17 scans for.
     */
    private void cmd_mode17(ConfigState cmd, int ownerIdx) {
        editor.state.shapes.set(ownerIdx, new DrawingState(cmd.primary));
        Path rebuilt = editor.pathRenderer.toPath(editor.state.shapes.get(ownerIdx));
        editor.pathList.set(ownerIdx, rebuilt);
        editor.state.shapes.get(ownerIdx).collapsed = false;
        editor.state.mode = 21;
    }

    /**
     * Removes the entry at cmd.index and clears the selection, like the other removal handlers.
     */
    private void cmd_mode19(ConfigState cmd) {
        EditorState st = editor.state;
        editor.removeEntry(cmd.index);
        st.selectedIndex = -1;
    }

    /**
     * Undoes one appended segment of the shape at cmd.index; cmd.count carries the logical index
     * to select afterwards.
     */
    private void cmd_mode20(ConfigState cmd, int ownerIdx) {
        EditorState st = editor.state;

        // remove newest point
        editor.state.shapes.get(ownerIdx).removeLastElement();

        // When the last element is gone, the whole entry is removed. aborted then makes cmd_mode2
        // and cmd_mode3 skip their style restore. It also makes advanceState step 2 stop skipping
        // the shape at insertPos-1 in its join search and stop continuing from a previous shape's
        // end.
        if (editor.state.shapes.get(ownerIdx).elements.size() == 0) {
            // shape empty delete it
            editor.removeEntry(cmd.index);
            st.aborted = true;
            st.selectedIndex = -1;
            return;
        }

        // drop last region rebuild path
        DrawingState shape = editor.state.shapes.get(ownerIdx);
        // The newest per-segment region goes with the dropped element, keeping regions and
        // regionCount in step with the elements.
        if (shape.elementCount >= 1) {
            shape.regions.remove(shape.regionCount - 1);
            shape.regionCount--;
        }
        // The Path is rebuilt before the clip region and bounds because both are computed from
        // pathList's entry for this slot.
        Path rebuilt = editor.pathRenderer.toPath(editor.state.shapes.get(ownerIdx));
        editor.pathList.set(ownerIdx, rebuilt);
        editor.state.shapes.get(ownerIdx).clipRegion = editor.pathRenderer.buildRegion((Path) editor.pathList.get(ownerIdx),
                cmd.index);

        editor.pathRenderer.recomputeCenter(editor.state.shapes.get(ownerIdx));

        ((Path) editor.pathList.get(ownerIdx)).computeBounds(editor.state.shapes.get(ownerIdx).bounds, true);

        // The selection returns to cmd.count rather than to the shape at cmd.index.
        st.selectedIndex = cmd.count;
        editor.pathRenderer.updateHandles(editor.state.shapes.get(ownerIdx));
    }

    private void cmd_mode21(ConfigState cmd, int ownerIdx) {
        // rebuildPathAt takes the logical index, while updateHandles gets the owner slot resolved
        // before dispatch.
        editor.rebuildPathAt(cmd.index);
        editor.pathRenderer.updateHandles(editor.state.shapes.get(ownerIdx));
    }

    /**
     * Re-splits a shape: elements from cmd.start onward are copied into a new entry inserted at
     * cmd.count and then trimmed from the shape at cmd.index. Example: 6 elements and start 4 copy
     * elements 4 and 5 to the new shape and call removeLastElement twice on the original. Both
     * shapes end with selected set and with a rebuilt Path, clip region, bounds, handles and
     * center.
     */
    private void cmd_mode22(ConfigState cmd, int ownerIdx) {
        // determine insert position for child shape
        int alignVal;
        int groupVal;

        // When the new entry lies after the original (count greater than index), alignment and
        // group come from the original. Otherwise they come from the entry just before cmd.index,
        // so that branch needs cmd.index of at least 1.
        if (cmd.count > cmd.index) {
            alignVal = editor.state.shapes.get(ownerIdx).alignment;
            groupVal = editor.state.shapes.get(ownerIdx).selectedIndex;
        } else {
            int peerSlot = (Integer) editor.state.indexList.get(cmd.index - 1);
            alignVal = editor.state.shapes.get(peerSlot).alignment;
            groupVal = editor.state.shapes.get(peerSlot).selectedIndex;
        }
        editor.insertPath(cmd.count, alignVal, groupVal);

        // Both slots are looked up after insertPath instead of reusing ownerSlot, so they reflect
        // the list as it stands after the insertion.
        int srcSlot = (Integer) editor.state.indexList.get(cmd.index);
        int dstSlot = (Integer) editor.state.indexList.get(cmd.count);

        // copy remaining elements from parent to child
        for (int ei = cmd.start; ei <= editor.state.shapes.get(srcSlot).elementCount - 1; ei++) {
            // The loop bound reads the source's elementCount on each pass. The source is not
            // shrunk until the trimming loop below, so the bound is fixed here.
            editor.state.shapes.get(dstSlot).addElement(new BezierPoint((BezierPoint) editor.state.shapes.get(srcSlot).elements.get(ei)));

            // Each copied element also gets a standalone cubic Path from its start, through both
            // controls, to its end. That Path is turned into a region appended at regionCount, so
            // the new shape's regions line up with its elements.
            BezierPoint seg = (BezierPoint) editor.state.shapes.get(srcSlot).elements.get(ei);
            Path segPath = new Path();
            segPath.moveTo(seg.x, seg.y);
            segPath.cubicTo(seg.inX, seg.inY, seg.outX, seg.outY, seg.endX, seg.endY);
            DrawingState dst = editor.state.shapes.get(dstSlot);
            Region segRegion = editor.pathRenderer.buildRegion(segPath, cmd.index);
            if (dst.regionCount >= 0) {
                dst.regions.add(dst.regionCount, segRegion);
                dst.regionCount++;
            }
        }

        // selected is set on both shapes; advanceState's picking modes only consider shapes with
        // this flag.
        editor.state.shapes.get(dstSlot).selected = true;

        // The new shape's Path is rebuilt from the copied elements before its center, clip region
        // and bounds are derived from it.
        Path rebuiltChild = editor.pathRenderer.toPath(editor.state.shapes.get(dstSlot));
        editor.pathList.set(dstSlot, rebuiltChild);

        editor.pathRenderer.recomputeCenter(editor.state.shapes.get(dstSlot));

        // transfer stroke / fill from parent
        editor.state.shapes.get(dstSlot).clipRegion = editor.pathRenderer.buildRegion((Path) editor.pathList.get(dstSlot),
                cmd.count);
        ((Path) editor.pathList.get(dstSlot)).computeBounds(editor.state.shapes.get(dstSlot).bounds, true);
        // The new shape takes the fill from getPosition, and the stroke color and width, from the
        // original. This is the same pairing cmd_mode2 reads into the paints.
        editor.state.shapes.get(dstSlot).setPosition(editor.state.shapes.get(srcSlot).getPosition());
        editor.state.shapes.get(dstSlot).color = editor.state.shapes.get(srcSlot).getColor();
        editor.state.shapes.get(dstSlot).strokeWidth = editor.state.shapes.get(srcSlot).getStrokeWidth();
        editor.pathRenderer.updateHandles(editor.state.shapes.get(dstSlot));

        // trim parent shape up to cmd.start
        int elemTotal = editor.state.shapes.get(srcSlot).elementCount;
        // The count is captured before the loop because removeLastElement lowers elementCount. The
        // loop therefore calls it exactly elemTotal - start times.
        for (int ei = cmd.start; ei <= elemTotal - 1; ei++) {
            editor.state.shapes.get(srcSlot).removeLastElement();
            DrawingState src = editor.state.shapes.get(srcSlot);
            // A region is dropped with each element so regions stay matched to elements.
            if (src.elementCount >= 1) {
                src.regions.remove(src.regionCount - 1);
                src.regionCount--;
            }
        }

        editor.state.shapes.get(srcSlot).selected = true;

        // The trimmed original then gets its Path, clip region, bounds, handles and center
        // rebuilt, much as the new shape did.
        Path rebuiltParent = editor.pathRenderer.toPath(editor.state.shapes.get(srcSlot));
        editor.pathList.set(srcSlot, rebuiltParent);

        editor.state.shapes.get(srcSlot).clipRegion = editor.pathRenderer.buildRegion((Path) editor.pathList.get(srcSlot),
                cmd.index);
        ((Path) editor.pathList.get(srcSlot)).computeBounds(editor.state.shapes.get(srcSlot).bounds, true);
        editor.pathRenderer.updateHandles(editor.state.shapes.get(srcSlot));
        editor.pathRenderer.recomputeCenter(editor.state.shapes.get(srcSlot));
        // resetState(true, true, true) runs after both shapes are rebuilt, and then the original
        // at cmd.index is selected again.
        editor.resetState(true, true, true);
        editor.state.selectedIndex = cmd.index;
    }

    /**
     * Restores a deleted shape. insertItem reopens logical position cmd.index using cmd.count and
     * the snapshot's alignment and group. The slot now at that position is filled from
     * cmd.primary, and its Path, clip region, bounds, handles and center are rebuilt.
     */
    private void cmd_mode23(ConfigState cmd) {
        EditorState st = editor.state;

        // re-insert the shape
        editor.insertItem(cmd.index, cmd.count, cmd.primary.alignment, cmd.primary.selectedIndex);

        // Looked up after insertItem so it points to the reopened position.
        int restoredSlot = (Integer) st.indexList.get(cmd.index);

        // restore saved shape data
        editor.state.shapes.set(restoredSlot, new DrawingState(cmd.primary));
        Path rebuilt = editor.pathRenderer.toPath(editor.state.shapes.get(restoredSlot));
        editor.pathList.set(restoredSlot, rebuilt);
        editor.state.shapes.get(restoredSlot).clipRegion = editor.pathRenderer.buildRegion((Path) editor.pathList.get(restoredSlot),
                cmd.index);
        // hitPending is the pick mark set by advanceState's selection modes; clearing it means the
        // restored shape starts unpicked.
        editor.state.shapes.get(restoredSlot).hitPending = false;

        ((Path) editor.pathList.get(restoredSlot)).computeBounds(editor.state.shapes.get(restoredSlot).bounds, true);
        editor.pathRenderer.updateHandles(editor.state.shapes.get(restoredSlot));
        editor.pathRenderer.recomputeCenter(editor.state.shapes.get(restoredSlot));
        // cmd.secondary holds the selection to restore, and mode 21 makes the next advanceState
        // run its toggle-pick branch.
        st.selectedIndex = cmd.secondary;
        st.mode = 21;
    }

    /**
     * Undoes a merge: a new entry is inserted at cmd.index and filled with a DrawingState built
     * from the shape just after cmd.count. That source entry is then removed.
     */
    private void cmd_mode24(ConfigState cmd, int childSlot) {
        EditorState st = editor.state;

        // re-insert the entry that was merged away
        if (cmd.index > cmd.count) {
            // When the new entry goes after cmd.count, alignment and group come from the entry at
            // count+1. Otherwise they come from childSlot, the shape at cmd.count resolved before
            // the insertion.
            int peerSlot = (Integer) st.indexList.get(cmd.count + 1);
            editor.insertPath(cmd.index, editor.state.shapes.get(peerSlot).alignment,
                    editor.state.shapes.get(peerSlot).selectedIndex);
        } else
            editor.insertPath(cmd.index, editor.state.shapes.get(childSlot).alignment,
                    editor.state.shapes.get(childSlot).selectedIndex);

        // copy next-shape data into current slot
        int slot = (Integer) st.indexList.get(cmd.index);
        // Position count+1 is resolved after insertPath, so the data comes from whichever entry
        // sits there once the insertion is done.
        st.shapes.set(slot, new DrawingState((DrawingState) st.shapes.get((Integer) st.indexList.get(cmd.count + 1))));

        // remove the consumed next shape
        editor.removeEntry(cmd.count + 1);

        // rebuild path for updated shape
        slot = (Integer) st.indexList.get(cmd.index);
        // The slot was looked up again after removeEntry ran, and the Path, clip region and bounds
        // are rebuilt from the copied data.
        Path rebuilt = editor.pathRenderer.toPath(editor.state.shapes.get(slot));
        editor.pathList.set(slot, rebuilt);
        editor.state.shapes.get(slot).clipRegion = editor.pathRenderer.buildRegion((Path) editor.pathList.get(slot),
                cmd.index);
        editor.state.shapes.get(slot).hitPending = false;

        ((Path) editor.pathList.get(slot)).computeBounds(editor.state.shapes.get(slot).bounds, true);
        editor.pathRenderer.updateHandles(editor.state.shapes.get(slot));
        // Selection from cmd.secondary and mode 21, as in cmd_mode23.
        st.selectedIndex = cmd.secondary;
        st.mode = 21;
    }

    /**
     * Moves the shape at cmd.count back to logical position cmd.index. Its DrawingState reference
     * is taken first and its entry removed. A new entry is then inserted at cmd.index with the
     * same alignment and group, and a DrawingState built from the held one is placed in the new
     * slot.
     */
    private void cmd_mode25(ConfigState cmd, int childSlot) {
        EditorState st = editor.state;

        DrawingState saved = editor.state.shapes.get(childSlot);
        editor.removeEntry(cmd.count);
        editor.insertPath(cmd.index, saved.alignment, saved.selectedIndex);
        // Resolved after both the removal and the insertion, so it names the entry now at
        // cmd.index.
        int restoredSlot = (Integer) st.indexList.get(cmd.index);
        st.shapes.set(restoredSlot, new DrawingState(saved));
        Path rebuilt = editor.pathRenderer.toPath(editor.state.shapes.get(restoredSlot));
        editor.pathList.set(restoredSlot, rebuilt);
        editor.state.shapes.get(restoredSlot).clipRegion = editor.pathRenderer.buildRegion((Path) editor.pathList.get(restoredSlot),
                cmd.index);
        editor.state.shapes.get(restoredSlot).hitPending = false;
        ((Path) editor.pathList.get(restoredSlot)).computeBounds(editor.state.shapes.get(restoredSlot).bounds, true);
        editor.pathRenderer.updateHandles(editor.state.shapes.get(restoredSlot));
        st.selectedIndex = cmd.secondary;
        st.mode = 21;
    }

    /**
     * Removal undo that can chain into the next older batch.
     */
    private void cmd_mode26(ConfigState cmd) {
        EditorState st = editor.state;
        editor.removeEntry(cmd.index);
        st.selectedIndex = -1;

        if (cmd.chained)
            playCommands();
    }

    private void cmd_mode27(ConfigState cmd) {
        EditorState st = editor.state;
        editor.removeEntry(cmd.index);
        st.selectedIndex = -1;
    }

    /**
     * Restores layer order. cmd.items holds orientation values read from last to first, and each
     * is matched to the first layout with that orientation, so the new list is items reversed.
     * Example: items [7, 3, 5] yields the layouts with orientations 5, 3 and 7, in that order.
     */
    private void cmd_mode28(ConfigState cmd) {
        // rebuild layout order from saved indices
        java.util.ArrayList savedOrder = cmd.items;
        java.util.ArrayList reordered = new java.util.ArrayList();
        for (int i = savedOrder.size() - 1; i >= 0; i--) {
            // Converting through toString and parseInt yields the same int as unboxing.
            int orient = Integer.parseInt(((Integer) savedOrder.get(i)).toString());
            int j = 0;
            // The search has no upper bound, so every value in items must match the orientation of
            // some current layout.
            while (editor.activity.layoutState.layouts.get(j).orientation != orient)
                j++;
            reordered.add(editor.activity.layoutState.layouts.get(j));
        }
        // The list is replaced rather than edited in place; refreshLayouts then rebuilds from it,
        // and layer visibility is set again.
        editor.activity.layoutState.layouts = reordered;
        editor.activity.refreshLayouts();
        editor.setLayerVisible(false, false, false, true);
        if (cmd.chained)
            playCommands();
    }

    /**
     * Re-inserts cmd.holder at position cmd.index. On the way it clears collapsed and resets the
     * background of every existing layout. Example: three layouts and index 1 give [L0, holder,
     * L1, L2]; an index of 3 or more, or below 0, appends the holder.
     */
    private void cmd_mode29(ConfigState cmd) {
        // re-insert layout at saved position
        int targetIdx = cmd.index;
        java.util.ArrayList newLayouts = new java.util.ArrayList();
        boolean found = false;

        for (int i = 0; i < editor.activity.layoutState.layouts.size(); i++) {
            if (i == targetIdx) {
                newLayouts.add(cmd.holder);
                found = true;
            }
            editor.activity.layoutState.layouts.get(i).collapsed = false;
            editor.activity.layoutState.layouts.get(i).layout.setBackgroundResource(R.drawable.fondolayer);
            newLayouts.add(editor.activity.layoutState.layouts.get(i));
        }

        // Covers an index at or past the end, and any negative index, which no loop position
        // matches.
        if (!found)
            newLayouts.add(cmd.holder);

        editor.activity.layoutState.layouts = new java.util.ArrayList(newLayouts);
        editor.activity.refreshLayouts();
        // cmd.count carries the editor selection to restore.
        editor.state.selectedIndex = cmd.count;
        editor.setLayerVisible(false, false, false, true);
        if (cmd.chained)
            playCommands();
    }

    /**
     * Builds a new list without the layout at cmd.index; an index outside the list keeps every
     * layout. Layout mode 0 is set before the refresh.
     */
    private void cmd_mode30(ConfigState cmd) {
        // remove layout at index
        int removeIdx = cmd.index;
        java.util.ArrayList filtered = new java.util.ArrayList();

        for (int i = 0; i < editor.activity.layoutState.layouts.size(); i++) {
            if (i != removeIdx)
                filtered.add(editor.activity.layoutState.layouts.get(i));
        }

        editor.activity.layoutState.layouts = filtered;
        editor.activity.setLayoutMode(0);
        editor.activity.refreshLayouts();
        editor.setLayerVisible(false, false, false, true);
    }

    /**
     * Same reversed orientation matching as cmd_mode28, and this handler can also chain.
     */
    private void cmd_mode31(ConfigState cmd) {
        // sync layout order from params
        java.util.ArrayList savedOrder = cmd.items;
        java.util.ArrayList reordered = new java.util.ArrayList();
        for (int i = savedOrder.size() - 1; i >= 0; i--) {
            int orient = Integer.parseInt(((Integer) savedOrder.get(i)).toString());
            int j = 0;
            // Same unbounded search: each saved orientation must still be present among the
            // layouts.
            while (editor.activity.layoutState.layouts.get(j).orientation != orient)
                j++;
            reordered.add(editor.activity.layoutState.layouts.get(j));
        }
        editor.activity.layoutState.layouts = reordered;
        editor.activity.refreshLayouts();
        editor.setLayerVisible(false, false, false, true);
        if (cmd.chained)
            playCommands();
    }

    /**
     * Undoes the outline built by advanceState mode 28, which records a mode-32 entry with the new
     * shape's index.
     */
    private void cmd_mode32(ConfigState cmd) {
        EditorState st = editor.state;
        editor.removeEntry(cmd.index);
        st.selectedIndex = -1;
    }

    /**
     * Restores stroke color and width. When dashed is set, filled is restored together with
     * handleSize and hitSize. Otherwise filled is cleared and those two sizes are left as they
     * are, matching how advanceState sets them only for shapes whose stroke paint has a path
     * effect.
     */
    private void cmd_mode33(ConfigState cmd, int ownerIdx) {
        // style properties from params
        editor.state.shapes.get(ownerIdx).color = cmd.colorValue;
        editor.state.shapes.get(ownerIdx).strokeWidth = cmd.strokeWidthValue;

        if (cmd.dashed) {
            editor.state.shapes.get(ownerIdx).filled = true;
            editor.state.shapes.get(ownerIdx).handleSize = cmd.handleSize;
            editor.state.shapes.get(ownerIdx).hitSize = cmd.hitSize;
        } else {
            editor.state.shapes.get(ownerIdx).filled = false;
        }
    }

    /**
     * With a transform, the shape gets a new BubbleBounds. Its ready flag, all ten weights and
     * indices, and points A and B are copied from the entry, so cmd.weights and cmd.indices need
     * at least ten elements. Without a transform, only the flag is cleared and the fill is
     * restored through setPosition(cmd.colorValue).
     */
    private void cmd_mode34(ConfigState cmd, int ownerIdx) {
        if (cmd.hasTransform) {
            editor.state.shapes.get(ownerIdx).hasFirstTransform = cmd.hasTransform;
            editor.state.shapes.get(ownerIdx).firstTransform = new BubbleBounds();
            editor.state.shapes.get(ownerIdx).firstTransform.ready = cmd.transformReady;
            editor.state.shapes.get(ownerIdx).firstTransform.weights = new float[] {
                    -1f, -1f, -1f, -1f, -1f,
                    -1f, -1f, -1f, -1f, -1f };
            editor.state.shapes.get(ownerIdx).firstTransform.indices = new int[] {
                    -2, -2, -2, -2, -2,
                    -2, -2, -2, -2, -2 };
            for (int wi = 0; wi < 10; wi++) {
                editor.state.shapes.get(ownerIdx).firstTransform.weights[wi] = cmd.weights[wi];
                editor.state.shapes.get(ownerIdx).firstTransform.indices[wi] = cmd.indices[wi];
            }
            // Coordinates are written into the pointA and pointB objects that the new BubbleBounds
            // already holds.
            editor.state.shapes.get(ownerIdx).firstTransform.pointA.dx = cmd.pointA.dx;
            editor.state.shapes.get(ownerIdx).firstTransform.pointA.dy = cmd.pointA.dy;
            editor.state.shapes.get(ownerIdx).firstTransform.pointB.dx = cmd.pointB.dx;
            editor.state.shapes.get(ownerIdx).firstTransform.pointB.dy = cmd.pointB.dy;
        } else {
            editor.state.shapes.get(ownerIdx).hasFirstTransform = cmd.hasTransform;
            editor.state.shapes.get(ownerIdx).setPosition(cmd.colorValue);
        }
    }

    /**
     * Restore that clears bold, antialias and hitPending. antialias is the flag advanceState mode
     * 29 sets and mode 30 reads, and bold is one of the two flags mode 5 requires.
     */
    private void cmd_mode35(ConfigState cmd, int ownerIdx) {
        editor.state.shapes.set(ownerIdx, new DrawingState(cmd.primary));
        Path rebuilt = editor.pathRenderer.toPath(editor.state.shapes.get(ownerIdx));
        editor.pathList.set(ownerIdx, rebuilt);
        editor.state.shapes.get(ownerIdx).bold = false;
        editor.state.shapes.get(ownerIdx).antialias = false;
        editor.state.shapes.get(ownerIdx).hitPending = false;
        editor.state.mode = 21;
    }

    /**
     * Restore that clears underlined, the flag advanceState mode 7 scans for, before rebuilding
     * the Path; the editor returns to mode 5 and redraws.
     */
    private void cmd_mode36(ConfigState cmd, int ownerIdx) {
        editor.state.shapes.set(ownerIdx, new DrawingState(cmd.primary));
        editor.state.shapes.get(ownerIdx).underlined = false;
        Path rebuilt = editor.pathRenderer.toPath(editor.state.shapes.get(ownerIdx));
        editor.pathList.set(ownerIdx, rebuilt);
        editor.state.mode = 5;
        editor.invalidate();
    }

    /**
     * Undoes a split into two entries: the partner snapshot is reinserted at cmd.count, then the
     * owner slot is restored from cmd.primary. Each gets its Path, regions through buildRegions, a
     * cleared hitPending, its center and its handles.
     */
    private void cmd_mode37(ConfigState cmd, int ownerIdx) {
        editor.insertPath(cmd.count, cmd.partner.alignment, cmd.partner.selectedIndex);

        // The partner's slot is looked up after insertPath so it names the new entry.
        int partnerSlot = (Integer) editor.state.indexList.get(cmd.count);

        editor.state.shapes.set(partnerSlot, new DrawingState(cmd.partner));
        editor.pathList.set(partnerSlot, editor.pathRenderer.toPath(editor.state.shapes.get(partnerSlot)));
        editor.pathRenderer.buildRegions(editor.state.shapes.get(partnerSlot), (Path) editor.pathList.get(partnerSlot));
        editor.state.shapes.get(partnerSlot).hitPending = false;
        editor.pathRenderer.recomputeCenter(editor.state.shapes.get(partnerSlot));
        editor.pathRenderer.updateHandles(editor.state.shapes.get(partnerSlot));
        editor.state.shapes.set(ownerIdx, new DrawingState(cmd.primary));
        editor.pathList.set(ownerIdx, editor.pathRenderer.toPath(editor.state.shapes.get(ownerIdx)));
        editor.pathRenderer.buildRegions(editor.state.shapes.get(ownerIdx), (Path) editor.pathList.get(ownerIdx));
        editor.state.shapes.get(ownerIdx).hitPending = false;
        editor.pathRenderer.recomputeCenter(editor.state.shapes.get(ownerIdx));
        editor.pathRenderer.updateHandles(editor.state.shapes.get(ownerIdx));
        // Selection from cmd.secondary, then mode 21.
        editor.state.selectedIndex = cmd.secondary;
        editor.state.mode = 21;
    }

    private void cmd_mode38(ConfigState cmd) {
        // mark listed items unchanged
        for (int idx = 0; idx < cmd.items.size(); idx++) {
            // cmd.items holds logical positions, each translated through indexList to a slot
            // before the write; dirty gets 8.
            editor.state.shapes.get((Integer) editor.state.indexList.get((Integer) cmd.items.get(idx))).dirty = 8;
            editor.state.shapes.get((Integer) editor.state.indexList.get((Integer) cmd.items.get(idx))).changed = false;
        }
    }

    private void cmd_mode39(ConfigState cmd) {
        // hide listed shapes
        for (int idx = 0; idx < cmd.items.size(); idx++) {
            // Same translation of logical positions as cmd_mode38, with the same dirty value;
            // visible is cleared.
            editor.state.shapes.get((Integer) editor.state.indexList.get((Integer) cmd.items.get(idx))).dirty = 8;
            editor.state.shapes.get((Integer) editor.state.indexList.get((Integer) cmd.items.get(idx))).visible = false;
        }
    }

    private void cmd_mode40(ConfigState cmd) {
        // move the shape back to its former place
        editor.pathRenderer.moveShape(cmd.count, cmd.index, false, false, null);
        // cmd.count is passed as moveShape's first argument and cmd.index as its second. A chained
        // entry continues into the next older batch.
        if (cmd.chained)
            playCommands();
    }

    private void cmd_mode41(ConfigState cmd) {
        // clear groupId for shapes with matching id
        for (int idx = editor.state.shapeCount - 1; idx >= 0; idx--) {
            // Only logical positions below shapeCount are scanned. The DrawingState field named
            // selectedIndex holds the group id compared here.
            int slot = (Integer) editor.state.indexList.get(idx);
            if (editor.state.shapes.get(slot).selectedIndex == cmd.index)
                editor.state.shapes.get(slot).selectedIndex = -1;
        }
    }

    private void cmd_mode42(ConfigState cmd) {
        // restore group id for listed shapes
        for (int idx = editor.state.shapeCount - 1; idx >= 0; idx--) {
            // cmd.indices lists logical positions. Each scanned position that appears in it gets
            // group cmd.index, and listed positions at or past shapeCount are ignored. Example:
            // indices [0, 2] with shapeCount 3 regroup positions 2 and 0 and leave 1.
            for (int ii = 0; ii < cmd.indices.length; ii++) {
                if (idx != cmd.indices[ii])
                    continue;
                int slot = (Integer) editor.state.indexList.get(idx);
                editor.state.shapes.get(slot).selectedIndex = cmd.index;
                break;
            }
        }
    }

    /**
     * The entry at cmd.count is removed only when it differs from cmd.index. An entry naming one
     * position for both never removes the shape just restored.
     */
    private void cmd_mode43(ConfigState cmd, int ownerIdx) {
        // restore prior shape, then remove the other entry
        editor.state.shapes.set(ownerIdx, new DrawingState(cmd.primary));
        Path rebuilt = editor.pathRenderer.toPath(editor.state.shapes.get(ownerIdx));
        editor.pathList.set(ownerIdx, rebuilt);
        editor.state.shapes.get(ownerIdx).bold = false;
        editor.state.shapes.get(ownerIdx).antialias = false;
        editor.state.shapes.get(ownerIdx).hitPending = false;
        if (cmd.count != cmd.index)
            editor.removeEntry(cmd.count);
        editor.state.mode = 21;
    }

    private void cmd_mode44(ConfigState cmd) {
        // Replaces the entry at cmd.index in place. It is removed, and a fresh entry is inserted
        // at the same position with the snapshot's alignment and group. The new slot gets a
        // DrawingState built from cmd.primary, with Path, clip region, bounds and handles rebuilt.
        editor.removeEntry(cmd.index);
        editor.insertPath(cmd.index, cmd.primary.alignment, cmd.primary.selectedIndex);

        // Looked up only after the removal and insertion, so it names the entry now at cmd.index.
        int insertedSlot = (Integer) editor.state.indexList.get(cmd.index);

        editor.state.shapes.set(insertedSlot, new DrawingState(cmd.primary));
        editor.pathList.set(insertedSlot, editor.pathRenderer.toPath(editor.state.shapes.get(insertedSlot)));
        editor.state.shapes.get(insertedSlot).clipRegion = editor.pathRenderer.buildRegion((Path) editor.pathList.get(insertedSlot),
                cmd.index);
        editor.state.shapes.get(insertedSlot).hitPending = false;
        ((Path) editor.pathList.get(insertedSlot)).computeBounds(editor.state.shapes.get(insertedSlot).bounds, true);
        editor.pathRenderer.updateHandles(editor.state.shapes.get(insertedSlot));
        editor.state.selectedIndex = cmd.secondary;
        editor.state.mode = 21;
    }

    // =================================================================
    // ADVANCE STATE
    // =================================================================
    public void advanceState() {
        // Nothing happens until the activity reports ready. After the layout bookkeeping and
        // clearing animating, the work is chosen by st.mode. Most branches return; the rest run
        // into the pen section at the end.
        if (!editor.activity.isReady())
            return;

        // release the gating flag and flush layout
        editor.activity.layoutState.pendingRedraw = false;
        if (!editor.activity.layoutState.paused) {
            editor.activity.resetLayout();
            editor.activity.applyLayout();
        }

        editor.activity.layoutState.animating = false;

        // bump stroke preview sub-state
        EditorState st = editor.state;
        // Each listed subMode moves to the next value: 5 to 6, 7 to 8, 9 to 10, 11 to 12, 21 to 22
        // and 25 to 26. Any other subMode is left as it is.
        if (st.subMode == 5)
            st.subMode = 6;
        else if (st.subMode == 7)
            st.subMode = 8;
        else if (st.subMode == 9)
            st.subMode = 10;
        else if (st.subMode == 11)
            st.subMode = 12;
        else if (st.subMode == 21)
            st.subMode = 22;
        else if (st.subMode == 25)
            st.subMode = 26;

        // Modes 24, 25 and 26 each open a GradientPickerDialog, and mode 32 opens a RepeatDialog;
        // none is cancelled by an outside touch. These branches, like those for modes 5, 23 and
        // 31, do not return. Control then reaches the pen section at the end, where a mode outside
        // 0 to 3 does nothing beyond findActiveShape.
        if (st.mode == 25 || st.mode == 24) {
            editor.overlay = new GradientPickerDialog(editor.activity, editor.activity);
            editor.overlay.setCanceledOnTouchOutside(false);
            editor.overlay.show();
        } else if (st.mode == 26) {
            editor.overlay = new GradientPickerDialog(editor.activity, editor.activity);
            editor.overlay.setCanceledOnTouchOutside(false);
            editor.overlay.show();
        } else if (st.mode == 32) {
            editor.activity.repeatDialog = new RepeatDialog(editor.activity);
            editor.activity.repeatDialog
                    .setCanceledOnTouchOutside(false);
            editor.activity.repeatDialog.show();
        } else if (st.mode == 4) {
            // pick the smallest shape under the touch
            if (st.transformed) {
                float[] pt = new float[] { st.rawX, st.rawY };
                Matrix inv = new Matrix();
                editor.matrix.invert(inv);
                inv.mapPoints(pt);
            }
            // bestIdx keeps the logical position of the best hit. A candidate must be selected,
            // enabled, in the active layer (any layer when activeLayer is -1), and contain the
            // touch truncated to ints. The smallest regionArea wins, so a small shape lying over a
            // large one stays pickable. Example: areas 5000 and 1200 under the touch pick the 1200
            // one.
            int bestIdx = -1;
            // Starting at 1e8 means a region with that area or more is never picked.
            float bestArea = 100000000.0f;
            for (int si = editor.state.shapeCount - 1; si >= 0; si--) {
                int slot = (Integer) editor.state.indexList.get(si);
                if (editor.state.shapes.get(slot).selected &&
                        editor.state.shapes.get(slot).enabled &&
                        (editor.state.activeLayer == -1 ||
                                editor.state.shapes.get(slot).selectedIndex == editor.state.activeLayer)
                        &&
                        editor.state.shapes.get(slot).clipRegion
                                .contains((int) st.touchX, (int) st.touchY)) {
                    float ar = editor.regionMath.regionArea(editor.state.shapes.get(slot).clipRegion);
                    if (ar < bestArea) {
                        bestIdx = si;
                        bestArea = ar;
                    }
                }
            }
            if (bestIdx != -1) {
                // The logical position is translated to its slot only once a hit is known.
                int hit = (Integer) editor.state.indexList.get(bestIdx);
                // A grouped hit while no layer is active marks the whole group. A rectangle over
                // the group's extreme points is drawn and every member gets hitPending. The mode
                // stays 4, and the method returns before the single-shape path.
                if (editor.state.shapes.get(hit).selectedIndex != -1 &&
                        editor.state.activeLayer == -1) {
                    // highlight layer group
                    int selIdx = editor.state.shapes.get(hit).selectedIndex;
                    editor.overlayCanvas.drawRect(
                            editor.pathRenderer.findLeftmostPoint(selIdx).dx,
                            editor.pathRenderer.findTopmostPoint(selIdx).dy,
                            editor.pathRenderer.findRightmostPoint(selIdx).dx,
                            editor.pathRenderer.findBottommostPoint(selIdx).dy,
                            editor.gridPaint);
                    for (int si2 = editor.state.shapeCount - 1; si2 >= 0; si2--) {
                        hit = (Integer) editor.state.indexList.get(si2);
                        if (editor.state.shapes.get(hit).selectedIndex == selIdx)
                            editor.state.shapes.get(hit).hitPending = true;
                    }
                    editor.state.mode = 4;
                    editor.invalidate();
                    editor.markStateDirty();
                    return;
                }
                // highlight single shape
                editor.overlayCanvas.drawPath((Path) editor.pathList.get(hit), editor.gridPaint);
                editor.overlayCanvas
                        .drawRect(editor.state.shapes.get(hit).leftBound.dx,
                                editor.state.shapes.get(hit).topBound.dy,
                                editor.state.shapes.get(hit).rightBound.dx,
                                editor.state.shapes.get(hit).bottomBound.dy, editor.gridPaint);
                // A single pick marks the shape, moves to mode 5, advances subMode 15 to 16 and
                // records 5 as previousMode. A miss leaves all of these unchanged.
                editor.state.shapes.get(hit).hitPending = true;
                st = editor.state;
                st.mode = 5;
                if (st.subMode == 15)
                    st.subMode = 16;
                st.previousMode = 5;
                editor.invalidate();
                editor.markStateDirty();
            }
            return;
        } else if (st.mode == 5) {
            // Hands the first shape, from the highest position down, that is both hitPending and
            // bold to setPending with its logical position, and stops there.
            if (st.shapeCount > 0) {
                for (int si = st.shapeCount - 1; si >= 0; si--) {
                    int slot = (Integer) editor.state.indexList.get(si);
                    if (editor.state.shapes.get(slot).hitPending && editor.state.shapes.get(slot).bold) {
                        editor.setPending(editor.state.shapes.get(slot), si);
                        break;
                    }
                }
            }
        } else if (st.mode == 29) {
            // Scans from the highest position for a selected, enabled shape of the active layer
            // under the touch. The first one found is flagged antialias, and the editor moves to
            // mode 30. With no hit the mode stays 29.
            if (st.shapeCount > 0) {
                for (int si = st.shapeCount - 1; si >= 0; si--) {
                    int slot = (Integer) editor.state.indexList.get(si);
                    if (editor.state.shapes.get(slot).selectedIndex == editor.state.activeLayer &&
                            editor.state.shapes.get(slot).selected &&
                            editor.state.shapes.get(slot).enabled
                            &&
                            editor.state.shapes.get(slot).clipRegion
                                    .contains((int) st.touchX, (int) st.touchY)) {
                        editor.state.shapes.get(slot).antialias = true;
                        st.previousMode = st.mode;
                        st.mode = 30;
                        editor.markStateDirty();
                        return;
                    }
                }
            }
            return;
        } else if (st.mode == 30) {
            // Offers each antialias-flagged shape, from the highest position down, to
            // handleDraggedShape, and stops at the first that returns true.
            if (st.shapeCount > 0) {
                for (int si = st.shapeCount - 1; si >= 0; si--) {
                    int slot = (Integer) editor.state.indexList.get(si);
                    if (editor.state.shapes.get(slot).antialias &&
                            editor.handleDraggedShape(editor.state.shapes.get(slot))) {
                        return;
                    }
                }
            }
            return;
        } else if (st.mode == 31) {
            // focusSlot is a logical position translated through indexList. The split runs when
            // the shape is selected, enabled and in the active layer, and either has no
            // lockedSource or splitLocked is off. A locked source with splitLocked on only shows a
            // toast, and any other case does nothing.
            int hit = (Integer) editor.state.indexList.get(editor.state.focusSlot);
            if (editor.state.shapes.get(hit).selected &&
                    (editor.state.shapes.get(hit).lockedSource == null || !editor.state.splitLocked)
                    &&
                    editor.state.shapes.get(hit).enabled &&
                    editor.state.shapes.get(hit).selectedIndex == editor.state.activeLayer) {
                editor.splitCurve(editor.state.shapes.get((Integer) editor.state.indexList.get(editor.state.focusSlot)));
            } else if (editor.state.shapes.get(hit).lockedSource != null && editor.state.splitLocked) {
                FontFileUtils.showToast(0, editor.activity,
                        "No splitting allowed in this kind of path");
            }
        } else if (st.mode == 21) {
            // Unlike mode 4, hitIdx stores a slot, not a logical position, and the active layer
            // does not filter candidates. The smallest containing region still wins.
            int hitIdx = -1;
            if (st.shapeCount > 0) {
                float bestArea = 100000000.0f;
                for (int si = st.shapeCount - 1; si >= 0; si--) {
                    int slot = (Integer) editor.state.indexList.get(si);
                    if (editor.state.shapes.get(slot).selected &&
                            editor.state.shapes.get(slot).enabled &&
                            editor.state.shapes.get(slot).clipRegion.contains(
                                    (int) st.touchX,
                                    (int) st.touchY)) {
                        float ar = editor.regionMath.regionArea(editor.state.shapes.get(slot).clipRegion);
                        if (ar < bestArea) {
                            hitIdx = slot;
                            bestArea = ar;
                        }
                    }
                }
            }
            // With no active layer, a hit on a grouped shape toggles hitPending on every member of
            // its group. Otherwise the shape alone is toggled when its group equals activeLayer,
            // which also covers an ungrouped shape when activeLayer is -1. Toggling lets a second
            // tap unpick. A miss toggles nothing but still marks the state dirty.
            if (hitIdx != -1 && editor.state.shapes.get(hitIdx).selectedIndex != -1 &&
                    editor.state.activeLayer == -1) {
                // toggle the whole layer group
                int selIdx = editor.state.shapes.get(hitIdx).selectedIndex;
                st = editor.state;
                st.mode = 21;
                for (int si = st.shapeCount - 1; si >= 0; si--) {
                    int slot = (Integer) editor.state.indexList.get(si);
                    editor.overlayCanvas.drawRect(
                            editor.pathRenderer.findLeftmostPoint(selIdx).dx,
                            editor.pathRenderer.findTopmostPoint(selIdx).dy,
                            editor.pathRenderer.findRightmostPoint(selIdx).dx,
                            editor.pathRenderer.findBottommostPoint(selIdx).dy,
                            editor.gridPaint);
                    if (editor.state.shapes.get(slot).selectedIndex == selIdx) {
                        editor.state.shapes.get(slot).hitPending = !editor.state.shapes.get(slot).hitPending;
                        Region pickRegion = editor.state.shapes.get(slot).clipRegion;
                    }
                }
            } else if (hitIdx != -1 &&
                    editor.state.shapes.get(hitIdx).selectedIndex == editor.state.activeLayer) {
                editor.state.shapes.get(hitIdx).hitPending = !editor.state.shapes.get(hitIdx).hitPending;
                editor.state.mode = 21;
            }
            editor.markStateDirty();
            return;
        } else if (st.mode == 22) {
            // resetState(true, true, true) runs first. The touch is then kept as downX and downY,
            // and the editor moves to mode 23.
            editor.resetState(true, true, true);
            st.downX = st.touchX;
            st.downY = st.touchY;
            st.previousMode = st.mode;
            st.mode = 23;
            return;
        } else if (st.mode == 23) {
            // intersect current path with each selected shape
            Region pathRgn = new Region();
            // Region.setPath fills the region with the path's interior clipped to the given
            // region, here the path's bounds with each edge truncated to an int.
            RectF bounds = new RectF();
            editor.currentPath.computeBounds(bounds, true);
            pathRgn.setPath(editor.currentPath, new Region((int) bounds.left, (int) bounds.top,
                    (int) bounds.right, (int) bounds.bottom));
            if (st.shapeCount > 0) {
                for (int si = st.shapeCount - 1; si >= 0; si--) {
                    int slot = (Integer) editor.state.indexList.get(si);
                    if (editor.state.shapes.get(slot).selected &&
                            editor.state.shapes.get(slot).enabled) {
                        // op with INTERSECT replaces pathRgn by the intersection and returns true
                        // when it is not empty.
                        if (pathRgn.op(editor.state.shapes.get(slot).clipRegion,
                                Region.Op.INTERSECT)) {
                            // With an active layer, only its members are picked. With none, a hit
                            // on a grouped shape picks every member of that group, and an
                            // ungrouped hit picks itself.
                            if (editor.state.activeLayer != -1) {
                                if (editor.state.activeLayer == editor.state.shapes.get(slot).selectedIndex)
                                    editor.state.shapes.get(slot).hitPending = true;
                            } else if (editor.state.shapes.get(slot).selectedIndex != -1) {
                                int selIdx = editor.state.shapes.get(slot).selectedIndex;
                                for (int si2 = editor.state.shapeCount - 1; si2 >= 0; si2--) {
                                    int slot2 = (Integer) editor.state.indexList.get(si2);
                                    if (editor.state.shapes.get(slot2).selectedIndex == selIdx)
                                        editor.state.shapes.get(slot2).hitPending = true;
                                }
                            } else
                                editor.state.shapes.get(slot).hitPending = true;
                        }
                        // op overwrote pathRgn with the intersection, so it is rebuilt from
                        // currentPath before the next shape is tested.
                        pathRgn.setPath(editor.currentPath,
                                new Region((int) bounds.left, (int) bounds.top, (int) bounds.right,
                                        (int) bounds.bottom));
                    }
                }
            }
            // After the scan the editor returns to mode 22, and this branch falls through to the
            // pen section.
            st.previousMode = st.mode;
            st.mode = 22;
            editor.setLayerVisible(true, true, false, true);
        } else if (st.mode == 17) {
            // For each collapsed shape, handles are refreshed and the flag cleared, then center
            // and regions are recomputed and the Path rebuilt. Afterwards the edits are committed
            // and mode 21 resumes.
            for (int si = 0; si < st.shapeCount; si++) {
                int slot = (Integer) editor.state.indexList.get(si);
                if (editor.state.shapes.get(slot).collapsed) {
                    editor.pathRenderer.updateHandles(editor.state.shapes.get(slot));
                    editor.state.shapes.get(slot).collapsed = false;
                    editor.pathRenderer.recomputeCenter(editor.state.shapes.get(slot));
                    editor.pathRenderer.buildRegions(editor.state.shapes.get(slot), (Path) editor.pathList.get(slot));
                    editor.pathList.set(slot,
                            editor.pathRenderer.toPath(editor.state.shapes.get(slot)));
                }
            }
            st.previousMode = st.mode;
            st.mode = 21;
            editor.commitShapeEdits();
            editor.markStateDirty();
            return;
        } else if (st.mode == 10) {
            // The touch becomes the anchor savedX and savedY for the outline built on the next
            // call, in mode 11.
            st.savedX = st.touchX;
            st.savedY = st.touchY;
            st.previousMode = st.mode;
            st.mode = 11;
            editor.activity.prepareLayout();
            return;
        } else if (st.mode == 11) {
            // Builds a closed oval from the anchor to the current touch and adds it as a new shape
            // at logical position shapeCount. A new Path, a new DrawingState and an indexList
            // entry pointing at the new last slot are appended together, keeping pathList and
            // shapes in step.
            editor.pathList.add(new Path());
            editor.state.shapes.add(new DrawingState());
            editor.state.indexList.add(Integer.valueOf(editor.state.shapes.size() - 1));
            // Reading indexList at shapeCount returns the entry just added only when indexList
            // held exactly shapeCount entries before, which this step relies on.
            int newIdx = (Integer) editor.state.indexList.get(editor.state.shapeCount);
            // Style comes from the live paints: fill from fillPaint, stroke color and width from
            // strokePaint2 with the width cut to an int, and alignment from the activity.
            editor.state.shapes.get(newIdx).setPosition(editor.fillPaint.getColor());
            editor.state.shapes.get(newIdx).color = editor.strokePaint2.getColor();
            editor.state.shapes.get(newIdx).strokeWidth = (int) editor.strokePaint2.getStrokeWidth();
            editor.state.shapes.get(newIdx).alignment = editor.activity.getAlignment();
            editor.state.shapes.get(newIdx).selected = true;

            // snap the drag to a diagonal when axis snapping is on
            float degrees = editor.pathRenderer.getRotationDegrees(editor.matrix);
            // The touch is rotated by minus the view's rotation about the anchor, so snapping
            // works in the canvas's own axes. The snapped point is rotated back afterwards.
            Matrix rm = new Matrix();
            rm.postRotate(-degrees, editor.state.savedX, editor.state.savedY);
            FloatOffset mapped = editor.mapPoint(editor.state.touchX, editor.state.touchY, rm);
            float endX, endY;
            if (editor.state.snapAxis) {
                float dx = mapped.dx - editor.state.savedX;
                float dy = mapped.dy - editor.state.savedY;
                // Snapping replaces the larger component with the smaller one, using the sign that
                // keeps the drag's quadrant, so the end lands on a 45-degree diagonal. Example: dx
                // 30 and dy -10 give dx 10 and an end at anchor plus (10, -10). If either
                // component is 0, neither branch matches and the drag stays as it is.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if ((dx < 0.0f && dy < 0.0f) || (dx > 0.0f && dy > 0.0f)) {
                        dx = dy;
                    } else if ((dx > 0.0f && dy < 0.0f) || (dx < 0.0f && dy > 0.0f)) {
                        dx = -dy;
                    }
                } else {
                    if ((dx < 0.0f && dy < 0.0f) || (dx > 0.0f && dy > 0.0f)) {
                        dy = dx;
                    } else if ((dx > 0.0f && dy < 0.0f) || (dx < 0.0f && dy > 0.0f)) {
                        dy = -dx;
                    }
                }
                endX = editor.state.savedX + dx;
                endY = editor.state.savedY + dy;
                rm = new Matrix();
                rm.postRotate(degrees, editor.state.savedX, editor.state.savedY);
                mapped = editor.mapPoint(endX, endY, rm);
            } else {
                // Without snapping, the raw touch is used as the far point directly.
                mapped = new FloatOffset(editor.state.touchX, editor.state.touchY);
            }

            // refPt is the anchor plus one unit along the view's rotated x axis, giving a unit
            // direction from the anchor.
            float refX = editor.state.savedX + 1.0f;
            float refY = editor.state.savedY;
            rm = new Matrix();
            rm.postRotate(degrees, editor.state.savedX, editor.state.savedY);
            FloatOffset refPt = editor.mapPoint(refX, refY, rm);

            // totalDist is the anchor-to-end distance. offsetCoordinate and computeAngle turn it,
            // the unit direction and the end point into sx, sy and an angle in degrees, as the
            // conversion below shows.
            float totalDist = (float) Math.sqrt(
                    Math.pow(mapped.dx - editor.state.savedX, 2.0) +
                            Math.pow(mapped.dy - editor.state.savedY, 2.0));
            float sx = Strings.offsetCoordinate(refPt.dx, editor.state.savedX, totalDist, editor.state.savedX);
            float sy = Strings.offsetCoordinate(refPt.dy, editor.state.savedY, totalDist, editor.state.savedY);
            float angle = editor.toolbar.computeAngle(sx, sy,
                    editor.state.savedX, editor.state.savedY,
                    mapped.dx, mapped.dy, editor.state.savedX, editor.state.savedY);
            // The cosine of the angle in degrees scales totalDist; for example, totalDist 100 at
            // angle 60 gives radius 50. r1 comes from offsetCoordinate with this radius and is the
            // corner the first segment rounds; d1 is its distance from the anchor.
            float radius = totalDist * (float) Math.cos((angle / 360.0f * 2.0f) * Math.PI);
            float rx1 = Strings.offsetCoordinate(refPt.dx, editor.state.savedX, radius, editor.state.savedX);
            float ry1 = Strings.offsetCoordinate(refPt.dy, editor.state.savedY, radius, editor.state.savedY);
            float d1 = (float) Math.sqrt(
                    Math.pow(rx1 - editor.state.savedX, 2.0) +
                            Math.pow(ry1 - editor.state.savedY, 2.0));
            // mid is the midpoint of the anchor-to-r1 side, and c1 lies 0.55 of a half side beyond
            // it toward r1. Example: anchor (0, 0) and r1 (100, 0) give mid (50, 0) and c1 (77.5,
            // 0).
            float midX = editor.state.savedX + (rx1 - editor.state.savedX) / 2.0f;
            float midY = editor.state.savedY + (ry1 - editor.state.savedY) / 2.0f;
            float c1x = midX + (rx1 - editor.state.savedX) * 0.55f / 2.0f;
            float c1y = midY + (ry1 - editor.state.savedY) * 0.55f / 2.0f;
            rm = new Matrix();
            // The quarter-turn direction follows the angle. It is +90 for angles in (0, 90), at
            // exactly 0, or at -90 and below; it is -90 for angles of 90 or more and in (-90, 0).
            // The same rule picks the turn at every later corner.
            if (angle > 0.0f && angle < 90.0f) {
                rm.postRotate(90.0f, rx1, ry1);
            } else if (angle >= 90.0f) {
                rm.postRotate(-90.0f, rx1, ry1);
            } else if (angle < 0.0f && angle > -90.0f) {
                rm.postRotate(-90.0f, rx1, ry1);
            } else {
                rm.postRotate(90.0f, rx1, ry1);
            }
            // Turning c1 a quarter turn about r1 and normalizing gives a unit vector perpendicular
            // to the first side. vlen is zero only when c1 equals r1, that is, when r1 equals the
            // anchor.
            FloatOffset rv = editor.mapPoint(c1x, c1y, rm);
            float vlen = (float) Math.sqrt(Math.pow(rv.dx - rx1, 2.0) + Math.pow(rv.dy - ry1, 2.0));
            float vux = (rv.dx - rx1) / vlen;
            float vuy = (rv.dy - ry1) / vlen;
            float dd = (float) Math.sqrt(
                    Math.pow(mapped.dx - rx1, 2.0) + Math.pow(mapped.dy - ry1, 2.0));
            // The second side runs from r1 along that vector for dd, the distance from r1 to the
            // end point; p1 is its midpoint.
            float half1X = vux * dd;
            float half1Y = vuy * dd;
            float p1x = half1X / 2.0f + rx1;
            float p1y = half1Y / 2.0f + ry1;
            BezierPoint bp1 = new BezierPoint();
            bp1.setX(midX);
            bp1.setY(midY);
            bp1.setInX(c1x);
            bp1.setInY(c1y);
            // Each segment joins the midpoints of two adjacent sides, with both controls 0.55 of a
            // half side from its ends toward the shared corner (0.45 of the half side measured
            // from the corner). Together the segments trace an oval inscribed in the rectangle.
            bp1.setOutX(half1X / 2.0f * 0.45f + rx1);
            bp1.setOutY(half1Y / 2.0f * 0.45f + ry1);
            bp1.setEndX(p1x);
            bp1.setEndY(p1y);
            // Elements are inserted at fixed positions 0 to 3, with elementCount raised each time.
            // The Path is extended alongside: moveTo once, then one cubicTo per element.
            editor.state.shapes.get(newIdx).elements.add(0, bp1);
            editor.state.shapes.get(newIdx).elementCount++;
            editor.pathList.get(newIdx).moveTo(((BezierPoint) bp1).getX(),
                    ((BezierPoint) bp1).getY());
            editor.pathList.get(newIdx).cubicTo(((BezierPoint) bp1).getInX(),
                    ((BezierPoint) bp1).getInY(),
                    ((BezierPoint) bp1).getOutX(), ((BezierPoint) bp1).getOutY(),
                    ((BezierPoint) bp1).getEndX(),
                    ((BezierPoint) bp1).getEndY());
            // inProgress stays true while the outline is built and is cleared once the undo entry
            // is pushed.
            editor.state.shapes.get(newIdx).inProgress = true;

            float c2x = half1X / 2.0f * 0.55f + p1x;
            float c2y = half1Y / 2.0f * 0.55f + p1y;
            // q1 is the second corner. The third side has length d1 and the fourth dd, so the
            // sides alternate d1, dd, d1, dd.
            float q1x = half1X + rx1;
            float q1y = half1Y + ry1;
            rm = new Matrix();
            if (angle > 0.0f && angle < 90.0f) {
                rm.postRotate(90.0f, q1x, q1y);
            } else if (angle >= 90.0f) {
                rm.postRotate(-90.0f, q1x, q1y);
            } else if (angle < 0.0f && angle > -90.0f) {
                rm.postRotate(-90.0f, q1x, q1y);
            } else {
                rm.postRotate(90.0f, q1x, q1y);
            }
            FloatOffset rv2 = editor.mapPoint(c2x, c2y, rm);
            float vlen2 = (float) Math.sqrt(Math.pow(rv2.dx - q1x, 2.0) + Math.pow(rv2.dy - q1y, 2.0));
            float vux2 = (rv2.dx - q1x) / vlen2;
            float vuy2 = (rv2.dy - q1y) / vlen2;
            // Opposite sides share a length: this third side reuses d1, the length of the first.
            float half2X = vux2 * d1;
            float half2Y = vuy2 * d1;
            float p2x = half2X / 2.0f + q1x;
            float p2y = half2Y / 2.0f + q1y;
            BezierPoint bp2 = new BezierPoint();
            bp2.setX(p1x);
            bp2.setY(p1y);
            bp2.setInX(c2x);
            bp2.setInY(c2y);
            bp2.setOutX(half2X / 2.0f * 0.45f + q1x);
            bp2.setOutY(half2Y / 2.0f * 0.45f + q1y);
            bp2.setEndX(p2x);
            bp2.setEndY(p2y);
            editor.state.shapes.get(newIdx).elements.add(1, bp2);
            editor.state.shapes.get(newIdx).elementCount++;
            editor.pathList.get(newIdx).cubicTo(((BezierPoint) bp2).getInX(),
                    ((BezierPoint) bp2).getInY(),
                    ((BezierPoint) bp2).getOutX(), ((BezierPoint) bp2).getOutY(),
                    ((BezierPoint) bp2).getEndX(),
                    ((BezierPoint) bp2).getEndY());

            float c3x = half2X / 2.0f * 0.55f + p2x;
            float c3y = half2Y / 2.0f * 0.55f + p2y;
            float q2x = half2X + q1x;
            float q2y = half2Y + q1y;
            rm = new Matrix();
            if (angle > 0.0f && angle < 90.0f) {
                rm.postRotate(90.0f, q2x, q2y);
            } else if (angle >= 90.0f) {
                rm.postRotate(-90.0f, q2x, q2y);
            } else if (angle < 0.0f && angle > -90.0f) {
                rm.postRotate(-90.0f, q2x, q2y);
            } else {
                rm.postRotate(90.0f, q2x, q2y);
            }
            FloatOffset rv3 = editor.mapPoint(c3x, c3y, rm);
            float vlen3 = (float) Math.sqrt(Math.pow(rv3.dx - q2x, 2.0) + Math.pow(rv3.dy - q2y, 2.0));
            float vux3 = (rv3.dx - q2x) / vlen3;
            float vuy3 = (rv3.dy - q2y) / vlen3;
            float half3X = vux3 * dd;
            float half3Y = vuy3 * dd;
            float p3x = half3X / 2.0f + q2x;
            float p3y = half3Y / 2.0f + q2y;
            BezierPoint bp3 = new BezierPoint();
            bp3.setX(p2x);
            bp3.setY(p2y);
            bp3.setInX(c3x);
            bp3.setInY(c3y);
            bp3.setOutX(half3X / 2.0f * 0.45f + q2x);
            bp3.setOutY(half3Y / 2.0f * 0.45f + q2y);
            bp3.setEndX(p3x);
            bp3.setEndY(p3y);
            editor.state.shapes.get(newIdx).elements.add(2, bp3);
            editor.state.shapes.get(newIdx).elementCount++;
            editor.pathList.get(newIdx).cubicTo(((BezierPoint) bp3).getInX(),
                    ((BezierPoint) bp3).getInY(),
                    ((BezierPoint) bp3).getOutX(), ((BezierPoint) bp3).getOutY(),
                    ((BezierPoint) bp3).getEndX(),
                    ((BezierPoint) bp3).getEndY());

            float c4x = half3X / 2.0f * 0.55f + p3x;
            float c4y = half3Y / 2.0f * 0.55f + p3y;
            float q3x = half3X + q2x;
            float q3y = half3Y + q2y;
            rm = new Matrix();
            if (angle > 0.0f && angle < 90.0f) {
                rm.postRotate(90.0f, q3x, q3y);
            } else if (angle >= 90.0f) {
                rm.postRotate(-90.0f, q3x, q3y);
            } else if (angle < 0.0f && angle > -90.0f) {
                rm.postRotate(-90.0f, q3x, q3y);
            } else {
                rm.postRotate(90.0f, q3x, q3y);
            }
            FloatOffset rv4 = editor.mapPoint(c4x, c4y, rm);
            float vlen4 = (float) Math.sqrt(Math.pow(rv4.dx - q3x, 2.0) + Math.pow(rv4.dy - q3y, 2.0));
            float vux4 = (rv4.dx - q3x) / vlen4;
            float vuy4 = (rv4.dy - q3y) / vlen4;
            // The fourth segment ends back at mid rather than at a computed midpoint, closing the
            // outline exactly where it started.
            BezierPoint bp4 = new BezierPoint();
            bp4.setX(p3x);
            bp4.setY(p3y);
            bp4.setInX(c4x);
            bp4.setInY(c4y);
            bp4.setOutX(vux4 * d1 / 2.0f * 0.45f + q3x);
            bp4.setOutY(vuy4 * d1 / 2.0f * 0.45f + q3y);
            bp4.setEndX(midX);
            bp4.setEndY(midY);
            editor.state.shapes.get(newIdx).elements.add(3, bp4);
            editor.state.shapes.get(newIdx).elementCount++;
            editor.pathList.get(newIdx).cubicTo(((BezierPoint) bp4).getInX(),
                    ((BezierPoint) bp4).getInY(),
                    ((BezierPoint) bp4).getOutX(), ((BezierPoint) bp4).getOutY(), midX, midY);
            // Group comes from the active layer. filled follows whether strokePaint2 has a path
            // effect, and only then are hitSize and handleSize copied from the state.
            editor.state.shapes.get(newIdx).selectedIndex = editor.state.activeLayer;
            editor.pathRenderer.recomputeCenter(editor.state.shapes.get(newIdx));
            editor.state.shapes.get(newIdx)
                    .filled = editor.strokePaint2.getPathEffect() != null;
            if (editor.state.shapes.get(newIdx).filled) {
                editor.state.shapes.get(newIdx).hitSize = editor.state.pathRendererRef;
                editor.state.shapes.get(newIdx).handleSize = editor.state.hoverBitmapRef;
            }
            // The new shape takes logical position shapeCount and becomes the selection, and
            // shapeCount grows by one. Example: with 4 shapes it becomes position 4 and shapeCount
            // becomes 5.
            editor.state.selectedIndex = editor.state.shapeCount;
            editor.state.shapeCount = editor.state.selectedIndex + 1;
            editor.pathRenderer.buildRegions(editor.state.shapes.get(newIdx), (Path) editor.pathList.get(newIdx));
            editor.setLayerVisible(true, true, false, true);

            // push entry for undo
            CommandBatch batch = new CommandBatch();
            // One mode-11 entry with the new logical index is pushed, which cmd_mode11 undoes by
            // removing this shape.
            ConfigState cmd = new ConfigState();
            cmd.mode = 11;
            cmd.index = editor.state.selectedIndex;
            batch.addConfig(cmd);
            editor.gestureHandler.pushCommandBatch(batch);

            // With an active layer, the new shape is also added to that group, after the undo
            // entry is pushed.
            if (editor.state.activeLayer != -1) {
                editor.addToGroup(editor.state.selectedIndex, editor.state.activeLayer, null);
            }
            editor.state.shapes
                    .get((Integer) editor.state.indexList.get(editor.state.selectedIndex)).inProgress = false;
            // Mode returns to 10, so the next touch sets a new anchor.
            editor.state.previousMode = editor.state.mode;
            editor.state.mode = 10;
            return;
        } else if (st.mode == 27) {
            // The touch becomes the anchor downX and downY for the outline built in mode 28.
            st.downX = st.touchX;
            st.downY = st.touchY;
            st.previousMode = st.mode;
            st.mode = 28;
            editor.activity.prepareLayout();
            return;
        } else if (st.mode == 28) {
            // Builds an eight-segment closed outline from the anchor to the touch and adds it at
            // logical position shapeCount. It uses the same new-entry bookkeeping and style copy
            // as mode 11.
            editor.pathList.add(new Path());
            editor.state.shapes.add(new DrawingState());
            editor.state.indexList.add(Integer.valueOf(editor.state.shapes.size() - 1));
            // Relies, as in mode 11, on indexList having held exactly shapeCount entries before
            // the add.
            int spinIdx = (Integer) editor.state.indexList.get(editor.state.shapeCount);
            editor.state.shapes.get(spinIdx).setPosition(editor.fillPaint.getColor());
            editor.state.shapes.get(spinIdx).color = editor.strokePaint2.getColor();
            editor.state.shapes.get(spinIdx).strokeWidth = (int) editor.strokePaint2.getStrokeWidth();
            editor.state.shapes.get(spinIdx).alignment = editor.activity.getAlignment();
            editor.state.shapes.get(spinIdx).selected = true;
            editor.state.shapes
                    .get(spinIdx)
                    .filled = editor.strokePaint2.getPathEffect() != null;
            if (editor.state.shapes.get(spinIdx).filled) {
                editor.state.shapes.get(spinIdx).hitSize = editor.state.pathRendererRef;
                editor.state.shapes.get(spinIdx).handleSize = editor.state.hoverBitmapRef;
            }
            // Same rotation, snapping and rotation back of the touch as in mode 11, here about
            // downX and downY.
            float degrees = editor.pathRenderer.getRotationDegrees(editor.matrix);
            Matrix rm = new Matrix();
            rm.postRotate(-degrees, editor.state.downX, editor.state.downY);
            FloatOffset mapped = editor.mapPoint(editor.state.touchX, editor.state.touchY, rm);
            float endX, endY;
            if (editor.state.snapAxis) {
                float dx = mapped.dx - editor.state.downX;
                float dy = mapped.dy - editor.state.downY;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if ((dx < 0.0f && dy < 0.0f) || (dx > 0.0f && dy > 0.0f)) {
                        dx = dy;
                    } else if ((dx > 0.0f && dy < 0.0f) || (dx < 0.0f && dy > 0.0f)) {
                        dx = -dy;
                    }
                } else {
                    if ((dx < 0.0f && dy < 0.0f) || (dx > 0.0f && dy > 0.0f)) {
                        dy = dx;
                    } else if ((dx > 0.0f && dy < 0.0f) || (dx < 0.0f && dy > 0.0f)) {
                        dy = -dx;
                    }
                }
                endX = editor.state.downX + dx;
                endY = editor.state.downY + dy;
                rm = new Matrix();
                rm.postRotate(degrees, editor.state.downX, editor.state.downY);
                mapped = editor.mapPoint(endX, endY, rm);
            } else {
                mapped = new FloatOffset(editor.state.touchX, editor.state.touchY);
            }
            // The unit direction, totalDist, angle, radius, r1 and d1 are derived as in mode 11,
            // from downX and downY.
            float refX = editor.state.downX + 1.0f;
            float refY = editor.state.downY;
            rm = new Matrix();
            rm.postRotate(degrees, editor.state.downX, editor.state.downY);
            FloatOffset refPt = editor.mapPoint(refX, refY, rm);
            float totalDist = (float) Math.sqrt(
                    Math.pow(mapped.dx - editor.state.downX, 2.0) +
                            Math.pow(mapped.dy - editor.state.downY, 2.0));
            float sx = Strings.offsetCoordinate(refPt.dx, editor.state.downX, totalDist, editor.state.downX);
            float sy = Strings.offsetCoordinate(refPt.dy, editor.state.downY, totalDist, editor.state.downY);
            float angle = editor.toolbar.computeAngle(sx, sy,
                    editor.state.downX, editor.state.downY,
                    mapped.dx, mapped.dy, editor.state.downX, editor.state.downY);
            float radius = totalDist * (float) Math.cos((angle / 360.0f * 2.0f) * Math.PI);
            float rx1 = Strings.offsetCoordinate(refPt.dx, editor.state.downX, radius, editor.state.downX);
            float ry1 = Strings.offsetCoordinate(refPt.dy, editor.state.downY, radius, editor.state.downY);
            float d1 = (float) Math.sqrt(
                    Math.pow(rx1 - editor.state.downX, 2.0) +
                            Math.pow(ry1 - editor.state.downY, 2.0));
            // d2 is the distance from r1 to the end point. It becomes the length of the second and
            // fourth sides, while the third is d1 long.
            float d2 = (float) Math.sqrt(
                    Math.pow(mapped.dx - rx1, 2.0) + Math.pow(mapped.dy - ry1, 2.0));
            // step is the unit direction scaled by radius; a1 and a2 sit at 1/6 and 5/6 of it from
            // the anchor. Example: step (60, 0) from anchor (0, 0) gives a1 (10, 0) and a2 (50,
            // 0).
            float stepX = (refPt.dx - editor.state.downX) * radius;
            float stepY = (refPt.dy - editor.state.downY) * radius;
            float a1x = stepX / 6.0f + editor.state.downX;
            float a1y = stepY / 6.0f + editor.state.downY;
            float a2x = stepX * 5.0f / 6.0f + editor.state.downX;
            float a2y = stepY * 5.0f / 6.0f + editor.state.downY;
            // The first segment runs from a1 to a2 with its first control on a1 and its second on
            // r1.
            BezierPoint bp1 = new BezierPoint();
            bp1.setX(a1x);
            bp1.setY(a1y);
            bp1.setInX(a1x);
            bp1.setInY(a1y);
            bp1.setOutX(rx1);
            bp1.setOutY(ry1);
            bp1.setEndX(a2x);
            bp1.setEndY(a2y);
            editor.state.shapes.get(spinIdx).elements.add(0, bp1);
            editor.state.shapes.get(spinIdx).elementCount++;
            editor.pathList.get(spinIdx).moveTo(((BezierPoint) bp1).getX(),
                    ((BezierPoint) bp1).getY());
            editor.pathList.get(spinIdx).cubicTo(((BezierPoint) bp1).getInX(),
                    ((BezierPoint) bp1).getInY(),
                    ((BezierPoint) bp1).getOutX(), ((BezierPoint) bp1).getOutY(),
                    ((BezierPoint) bp1).getEndX(),
                    ((BezierPoint) bp1).getEndY());
            editor.state.shapes.get(spinIdx).inProgress = true;

            // Same quarter-turn rule as mode 11: turning a2 about r1 gives the unit direction of
            // the second side.
            rm = new Matrix();
            if (angle > 0.0f && angle < 90.0f) {
                rm.postRotate(90.0f, rx1, ry1);
            } else if (angle >= 90.0f) {
                rm.postRotate(-90.0f, rx1, ry1);
            } else if (angle < 0.0f && angle > -90.0f) {
                rm.postRotate(-90.0f, rx1, ry1);
            } else {
                rm.postRotate(90.0f, rx1, ry1);
            }
            FloatOffset rv = editor.mapPoint(a2x, a2y, rm);
            float vlen = (float) Math.sqrt(Math.pow(rv.dx - rx1, 2.0) + Math.pow(rv.dy - ry1, 2.0));
            float vux = (rv.dx - rx1) / vlen;
            float vuy = (rv.dy - ry1) / vlen;
            // side1 has length d2; b1 and b2 cut it at 1/6 and 5/6.
            float side1X = vux * d2;
            float side1Y = vuy * d2;
            float b1x = side1X / 6.0f + rx1;
            float b1y = side1Y / 6.0f + ry1;
            // Corner segments such as this one start and end at cut points on two sides and put
            // both controls on the corner, rounding it. The side segments between them keep their
            // controls on their own ends and so draw straight lines.
            BezierPoint bp2 = new BezierPoint();
            bp2.setX(a2x);
            bp2.setY(a2y);
            bp2.setInX(rx1);
            bp2.setInY(ry1);
            bp2.setOutX(rx1);
            bp2.setOutY(ry1);
            bp2.setEndX(b1x);
            bp2.setEndY(b1y);
            editor.state.shapes.get(spinIdx).elements.add(1, bp2);
            editor.state.shapes.get(spinIdx).elementCount++;
            editor.pathList.get(spinIdx).moveTo(((BezierPoint) bp2).getX(),
                    ((BezierPoint) bp2).getY());
            editor.pathList.get(spinIdx).cubicTo(((BezierPoint) bp2).getInX(),
                    ((BezierPoint) bp2).getInY(),
                    ((BezierPoint) bp2).getOutX(), ((BezierPoint) bp2).getOutY(),
                    ((BezierPoint) bp2).getEndX(),
                    ((BezierPoint) bp2).getEndY());
            float b2x = side1X * 5.0f / 6.0f + rx1;
            float b2y = side1Y * 5.0f / 6.0f + ry1;
            BezierPoint bp3 = new BezierPoint();
            bp3.setX(b1x);
            bp3.setY(b1y);
            bp3.setInX(b1x);
            bp3.setInY(b1y);
            bp3.setOutX(b2x);
            bp3.setOutY(b2y);
            bp3.setEndX(b2x);
            bp3.setEndY(b2y);
            editor.state.shapes.get(spinIdx).elements.add(2, bp3);
            editor.state.shapes.get(spinIdx).elementCount++;
            editor.pathList.get(spinIdx).cubicTo(((BezierPoint) bp3).getInX(),
                    ((BezierPoint) bp3).getInY(),
                    ((BezierPoint) bp3).getOutX(), ((BezierPoint) bp3).getOutY(),
                    ((BezierPoint) bp3).getEndX(),
                    ((BezierPoint) bp3).getEndY());
            // corner2 is the far end of the second side; the third side, of length d1, starts
            // there.
            float corner2X = side1X + rx1;
            float corner2Y = side1Y + ry1;
            rm = new Matrix();
            if (angle > 0.0f && angle < 90.0f) {
                rm.postRotate(90.0f, corner2X, corner2Y);
            } else if (angle >= 90.0f) {
                rm.postRotate(-90.0f, corner2X, corner2Y);
            } else if (angle < 0.0f && angle > -90.0f) {
                rm.postRotate(-90.0f, corner2X, corner2Y);
            } else {
                rm.postRotate(90.0f, corner2X, corner2Y);
            }
            rv = editor.mapPoint(b2x, b2y, rm);
            vlen = (float) Math.sqrt(
                    Math.pow(rv.dx - corner2X, 2.0) + Math.pow(rv.dy - corner2Y, 2.0));
            vux = (rv.dx - corner2X) / vlen;
            vuy = (rv.dy - corner2Y) / vlen;
            float side2X = vux * d1;
            float side2Y = vuy * d1;
            float c1x = side2X / 6.0f + corner2X;
            float c1y = side2Y / 6.0f + corner2Y;
            BezierPoint bp4 = new BezierPoint();
            bp4.setX(b2x);
            bp4.setY(b2y);
            bp4.setInX(corner2X);
            bp4.setInY(corner2Y);
            bp4.setOutX(corner2X);
            bp4.setOutY(corner2Y);
            bp4.setEndX(c1x);
            bp4.setEndY(c1y);
            editor.state.shapes.get(spinIdx).elements.add(3, bp4);
            editor.state.shapes.get(spinIdx).elementCount++;
            editor.pathList.get(spinIdx).cubicTo(((BezierPoint) bp4).getInX(),
                    ((BezierPoint) bp4).getInY(),
                    ((BezierPoint) bp4).getOutX(), ((BezierPoint) bp4).getOutY(),
                    ((BezierPoint) bp4).getEndX(),
                    ((BezierPoint) bp4).getEndY());
            float c2x = side2X * 5.0f / 6.0f + corner2X;
            float c2y = side2Y * 5.0f / 6.0f + corner2Y;
            BezierPoint bp5 = new BezierPoint();
            bp5.setX(c1x);
            bp5.setY(c1y);
            bp5.setInX(c1x);
            bp5.setInY(c1y);
            bp5.setOutX(c2x);
            bp5.setOutY(c2y);
            bp5.setEndX(c2x);
            bp5.setEndY(c2y);
            editor.state.shapes.get(spinIdx).elements.add(4, bp5);
            editor.state.shapes.get(spinIdx).elementCount++;
            editor.pathList.get(spinIdx).cubicTo(((BezierPoint) bp5).getInX(),
                    ((BezierPoint) bp5).getInY(),
                    ((BezierPoint) bp5).getOutX(), ((BezierPoint) bp5).getOutY(),
                    ((BezierPoint) bp5).getEndX(),
                    ((BezierPoint) bp5).getEndY());
            // corner3 ends the third side; the fourth, of length d2, runs from there back toward
            // the anchor.
            float corner3X = side2X + corner2X;
            float corner3Y = side2Y + corner2Y;
            rm = new Matrix();
            if (angle > 0.0f && angle < 90.0f) {
                rm.postRotate(90.0f, corner3X, corner3Y);
            } else if (angle >= 90.0f) {
                rm.postRotate(-90.0f, corner3X, corner3Y);
            } else if (angle < 0.0f && angle > -90.0f) {
                rm.postRotate(-90.0f, corner3X, corner3Y);
            } else {
                rm.postRotate(90.0f, corner3X, corner3Y);
            }
            rv = editor.mapPoint(c2x, c2y, rm);
            vlen = (float) Math.sqrt(
                    Math.pow(rv.dx - corner3X, 2.0) + Math.pow(rv.dy - corner3Y, 2.0));
            vux = (rv.dx - corner3X) / vlen;
            vuy = (rv.dy - corner3Y) / vlen;
            float side3X = vux * d2;
            float side3Y = vuy * d2;
            float e1x = side3X / 6.0f + corner3X;
            float e1y = side3Y / 6.0f + corner3Y;
            BezierPoint bp6 = new BezierPoint();
            bp6.setX(c2x);
            bp6.setY(c2y);
            bp6.setInX(corner3X);
            bp6.setInY(corner3Y);
            bp6.setOutX(corner3X);
            bp6.setOutY(corner3Y);
            bp6.setEndX(e1x);
            bp6.setEndY(e1y);
            editor.state.shapes.get(spinIdx).elements.add(5, bp6);
            editor.state.shapes.get(spinIdx).elementCount++;
            editor.pathList.get(spinIdx).cubicTo(((BezierPoint) bp6).getInX(),
                    ((BezierPoint) bp6).getInY(),
                    ((BezierPoint) bp6).getOutX(), ((BezierPoint) bp6).getOutY(),
                    ((BezierPoint) bp6).getEndX(),
                    ((BezierPoint) bp6).getEndY());
            float e2x = side3X * 5.0f / 6.0f + corner3X;
            float e2y = side3Y * 5.0f / 6.0f + corner3Y;
            BezierPoint bp7 = new BezierPoint();
            bp7.setX(e1x);
            bp7.setY(e1y);
            bp7.setInX(e1x);
            bp7.setInY(e1y);
            bp7.setOutX(e2x);
            bp7.setOutY(e2y);
            bp7.setEndX(e2x);
            bp7.setEndY(e2y);
            editor.state.shapes.get(spinIdx).elements.add(6, bp7);
            editor.state.shapes.get(spinIdx).elementCount++;
            editor.pathList.get(spinIdx).cubicTo(((BezierPoint) bp7).getInX(),
                    ((BezierPoint) bp7).getInY(),
                    ((BezierPoint) bp7).getOutX(), ((BezierPoint) bp7).getOutY(),
                    ((BezierPoint) bp7).getEndX(),
                    ((BezierPoint) bp7).getEndY());
            // The last corner segment rounds the anchor itself and ends at a1, closing the
            // outline.
            BezierPoint bp8 = new BezierPoint();
            bp8.setX(e2x);
            bp8.setY(e2y);
            bp8.setInX(editor.state.downX);
            bp8.setInY(editor.state.downY);
            bp8.setOutX(editor.state.downX);
            bp8.setOutY(editor.state.downY);
            bp8.setEndX(a1x);
            bp8.setEndY(a1y);
            editor.state.shapes.get(spinIdx).elements.add(7, bp8);
            editor.state.shapes.get(spinIdx).elementCount++;
            editor.pathList.get(spinIdx).cubicTo(((BezierPoint) bp8).getInX(),
                    ((BezierPoint) bp8).getInY(),
                    ((BezierPoint) bp8).getOutX(), ((BezierPoint) bp8).getOutY(),
                    ((BezierPoint) bp8).getEndX(),
                    ((BezierPoint) bp8).getEndY());
            // The Path built call by call above is replaced by one rebuilt from the eight
            // elements, so the stored elements define what is drawn and what buildRegions sees.
            editor.pathList.set(spinIdx,
                    editor.pathRenderer.toPath(editor.state.shapes.get(spinIdx)));
            editor.pathRenderer.recomputeCenter(editor.state.shapes.get(spinIdx));
            editor.pathRenderer.buildRegions(editor.state.shapes.get(spinIdx), (Path) editor.pathList.get(spinIdx));
            // Group, selection and shapeCount are updated as in mode 11.
            editor.state.shapes.get(spinIdx).selectedIndex = editor.state.activeLayer;
            editor.state.selectedIndex = editor.state.shapeCount;
            editor.state.shapeCount = editor.state.selectedIndex + 1;

            editor.setLayerVisible(true, true, false, true);

            // push entry for undo
            CommandBatch batch = new CommandBatch();
            // The undo entry records mode 32, which cmd_mode32 undoes by removing this shape.
            ConfigState cmd = new ConfigState();
            cmd.mode = 32;
            cmd.index = editor.state.selectedIndex;
            batch.addConfig(cmd);
            editor.gestureHandler.pushCommandBatch(batch);

            if (editor.state.activeLayer != -1) {
                editor.addToGroup(editor.state.selectedIndex, editor.state.activeLayer, null);
            }
            editor.state.shapes
                    .get((Integer) editor.state.indexList.get(editor.state.selectedIndex)).inProgress = false;
            editor.state.previousMode = editor.state.mode;
            // Mode returns to 27 for the next anchor.
            editor.state.mode = 27;
            return;
        } else if (st.mode == 14) {
            // The touch becomes the anchor downX and downY. inProgress is cleared on each shape
            // below shapeCount, read through the activity's editorView, before moving to mode 15.
            st.downX = st.touchX;
            st.downY = st.touchY;
            for (int si = 0; si < editor.activity.editorView.state.shapeCount; si++) {
                int slot = (Integer) editor.activity.editorView.state.indexList.get(si);
                editor.activity.editorView.state.shapes.get(slot).inProgress = false;
            }
            st.previousMode = st.mode;
            st.mode = 15;
            editor.activity.prepareLayout();
            return;
        } else if (st.mode == 15) {
            // Builds a four-sided rectangle from the anchor to the touch and adds it at logical
            // position shapeCount. It uses the same new-entry bookkeeping and style copy as mode
            // 11.
            editor.pathList.add(new Path());
            editor.state.shapes.add(new DrawingState());
            editor.state.indexList.add(editor.state.shapes.size() - 1);
            int newIdx = (Integer) editor.state.indexList.get(editor.state.shapeCount);
            editor.state.shapes.get(newIdx).setPosition(editor.fillPaint.getColor());
            editor.state.shapes.get(newIdx).color = editor.strokePaint2.getColor();
            editor.state.shapes.get(newIdx).strokeWidth = (int) editor.strokePaint2.getStrokeWidth();
            editor.state.shapes.get(newIdx).alignment = editor.activity.getAlignment();
            editor.state.shapes.get(newIdx).selected = true;

            // snap the drag to a diagonal when axis snapping is on
            float degrees = editor.pathRenderer.getRotationDegrees(editor.matrix);
            // Same rotation, snapping and rotation back of the touch as in mode 11, about downX
            // and downY.
            Matrix rm = new Matrix();
            rm.postRotate(-degrees, editor.state.downX, editor.state.downY);
            FloatOffset mapped = editor.mapPoint(editor.state.touchX, editor.state.touchY, rm);
            float endX, endY;
            if (editor.state.snapAxis) {
                float dx = mapped.dx - editor.state.downX;
                float dy = mapped.dy - editor.state.downY;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if ((dx < 0.0f && dy < 0.0f) || (dx > 0.0f && dy > 0.0f)) {
                        dx = dy;
                    } else if ((dx > 0.0f && dy < 0.0f) || (dx < 0.0f && dy > 0.0f)) {
                        dx = -dy;
                    }
                } else {
                    if ((dx < 0.0f && dy < 0.0f) || (dx > 0.0f && dy > 0.0f)) {
                        dy = dx;
                    } else if ((dx > 0.0f && dy < 0.0f) || (dx < 0.0f && dy > 0.0f)) {
                        dy = -dx;
                    }
                }
                endX = editor.state.downX + dx;
                endY = editor.state.downY + dy;
                rm = new Matrix();
                rm.postRotate(degrees, editor.state.downX, editor.state.downY);
                mapped = editor.mapPoint(endX, endY, rm);
            } else {
                mapped = new FloatOffset(editor.state.touchX, editor.state.touchY);
            }

            // refPt, totalDist, the angle, centerDist, r1 and d1 follow the mode 11 derivation.
            float refX = editor.state.downX + 1.0f;
            float refY = editor.state.downY;
            rm = new Matrix();
            rm.postRotate(degrees, editor.state.downX, editor.state.downY);
            FloatOffset refPt = editor.mapPoint(refX, refY, rm);
            float totalDist = (float) Math.sqrt(
                    Math.pow(mapped.dx - editor.state.downX, 2.0) +
                            Math.pow(mapped.dy - editor.state.downY, 2.0));
            float sx = Strings.offsetCoordinate(refPt.dx, editor.state.downX, totalDist, editor.state.downX);
            float sy = Strings.offsetCoordinate(refPt.dy, editor.state.downY, totalDist, editor.state.downY);
            float angle = editor.toolbar.computeAngle(sx, sy,
                    editor.state.downX, editor.state.downY,
                    mapped.dx, mapped.dy, editor.state.downX, editor.state.downY);
            float centerDist = totalDist * (float) Math.cos((angle / 360.0f * 2.0f) * Math.PI);
            float rx1 = Strings.offsetCoordinate(refPt.dx, editor.state.downX, centerDist, editor.state.downX);
            float ry1 = Strings.offsetCoordinate(refPt.dy, editor.state.downY, centerDist, editor.state.downY);
            float d1 = (float) Math.sqrt(
                    Math.pow(rx1 - editor.state.downX, 2.0) +
                            Math.pow(ry1 - editor.state.downY, 2.0));
            // d2 is the distance from r1 to the end point and sets the length of the second and
            // fourth sides.
            float d2 = (float) Math.sqrt(
                    Math.pow(mapped.dx - rx1, 2.0) + Math.pow(mapped.dy - ry1, 2.0));

            // Each of the four segments has its first control on its start and its second on its
            // end, so every side is a straight line: anchor to r1, r1 to r4, r4 to r5, and r5 back
            // to the anchor.
            BezierPoint bp1 = new BezierPoint();
            bp1.setX(editor.state.downX);
            bp1.setY(editor.state.downY);
            bp1.setInX(editor.state.downX);
            bp1.setInY(editor.state.downY);
            bp1.setOutX(rx1);
            bp1.setOutY(ry1);
            bp1.setEndX(rx1);
            bp1.setEndY(ry1);
            editor.state.shapes.get(newIdx).elements.add(0, bp1);
            editor.state.shapes.get(newIdx).elementCount++;
            editor.pathList.get(newIdx).moveTo(((BezierPoint) bp1).getX(),
                    ((BezierPoint) bp1).getY());
            editor.pathList.get(newIdx).cubicTo(((BezierPoint) bp1).getInX(),
                    ((BezierPoint) bp1).getInY(),
                    ((BezierPoint) bp1).getOutX(), ((BezierPoint) bp1).getOutY(),
                    ((BezierPoint) bp1).getEndX(),
                    ((BezierPoint) bp1).getEndY());
            editor.state.shapes.get(newIdx).inProgress = true;

            rm = new Matrix();
            if (angle > 0.0f && angle < 90.0f) {
                rm.postRotate(90.0f, rx1, ry1);
            } else if (angle >= 90.0f) {
                rm.postRotate(-90.0f, rx1, ry1);
            } else if (angle < 0.0f && angle > -90.0f) {
                rm.postRotate(-90.0f, rx1, ry1);
            } else {
                rm.postRotate(90.0f, rx1, ry1);
            }
            // Turning the anchor a quarter turn about r1 gives the unit direction of the second
            // side, and r4 lies d2 along it.
            FloatOffset rv2 = editor.mapPoint(editor.state.downX, editor.state.downY, rm);
            float vlen2 = (float) Math.sqrt(
                    Math.pow(rv2.dx - rx1, 2.0) + Math.pow(rv2.dy - ry1, 2.0));
            float vux2 = (rv2.dx - rx1) / vlen2;
            float vuy2 = (rv2.dy - ry1) / vlen2;
            float r4x = vux2 * d2 + rx1;
            float r4y = vuy2 * d2 + ry1;

            BezierPoint bp2 = new BezierPoint();
            bp2.setX(rx1);
            bp2.setY(ry1);
            bp2.setInX(rx1);
            bp2.setInY(ry1);
            bp2.setOutX(r4x);
            bp2.setOutY(r4y);
            bp2.setEndX(r4x);
            bp2.setEndY(r4y);
            editor.state.shapes.get(newIdx).elements.add(1, bp2);
            editor.state.shapes.get(newIdx).elementCount++;
            editor.pathList.get(newIdx).cubicTo(((BezierPoint) bp2).getInX(),
                    ((BezierPoint) bp2).getInY(),
                    ((BezierPoint) bp2).getOutX(), ((BezierPoint) bp2).getOutY(),
                    ((BezierPoint) bp2).getEndX(),
                    ((BezierPoint) bp2).getEndY());

            rm = new Matrix();
            if (angle > 0.0f && angle < 90.0f) {
                rm.postRotate(90.0f, r4x, r4y);
            } else if (angle >= 90.0f) {
                rm.postRotate(-90.0f, r4x, r4y);
            } else if (angle < 0.0f && angle > -90.0f) {
                rm.postRotate(-90.0f, r4x, r4y);
            } else {
                rm.postRotate(90.0f, r4x, r4y);
            }
            // Turning r1 about r4 gives the third side's direction, and r5 lies d1 along it, so
            // opposite sides are d1 and d2 long. Example: d1 100 and d2 40 make a 100 by 40
            // rectangle.
            FloatOffset rv3 = editor.mapPoint(rx1, ry1, rm);
            float vlen3 = (float) Math.sqrt(
                    Math.pow(rv3.dx - r4x, 2.0) + Math.pow(rv3.dy - r4y, 2.0));
            float vux3 = (rv3.dx - r4x) / vlen3;
            float vuy3 = (rv3.dy - r4y) / vlen3;
            float r5x = vux3 * d1 + r4x;
            float r5y = vuy3 * d1 + r4y;

            BezierPoint bp3 = new BezierPoint();
            bp3.setX(r4x);
            bp3.setY(r4y);
            bp3.setInX(r4x);
            bp3.setInY(r4y);
            bp3.setOutX(r5x);
            bp3.setOutY(r5y);
            bp3.setEndX(r5x);
            bp3.setEndY(r5y);
            editor.state.shapes.get(newIdx).elements.add(2, bp3);
            editor.state.shapes.get(newIdx).elementCount++;
            editor.pathList.get(newIdx).cubicTo(((BezierPoint) bp3).getInX(),
                    ((BezierPoint) bp3).getInY(),
                    ((BezierPoint) bp3).getOutX(), ((BezierPoint) bp3).getOutY(),
                    ((BezierPoint) bp3).getEndX(),
                    ((BezierPoint) bp3).getEndY());

            BezierPoint bp4 = new BezierPoint();
            bp4.setX(r5x);
            bp4.setY(r5y);
            bp4.setInX(r5x);
            bp4.setInY(r5y);
            bp4.setOutX(editor.state.downX);
            bp4.setOutY(editor.state.downY);
            bp4.setEndX(editor.state.downX);
            bp4.setEndY(editor.state.downY);
            editor.state.shapes.get(newIdx).elements.add(3, bp4);
            editor.state.shapes.get(newIdx).elementCount++;
            editor.pathList.get(newIdx).cubicTo(((BezierPoint) bp4).getInX(),
                    ((BezierPoint) bp4).getInY(),
                    ((BezierPoint) bp4).getOutX(), ((BezierPoint) bp4).getOutY(),
                    ((BezierPoint) bp4).getEndX(),
                    ((BezierPoint) bp4).getEndY());

            // Group from the active layer, then filled from the stroke paint's path effect.
            // Center, finishShape and regions follow in that order, before the shape counts toward
            // shapeCount.
            editor.state.shapes.get(newIdx).selectedIndex = editor.state.activeLayer;
            editor.state.shapes
                    .get(newIdx)
                    .filled = editor.strokePaint2.getPathEffect() != null;
            if (editor.state.shapes.get(newIdx).filled) {
                editor.state.shapes.get(newIdx).hitSize = editor.state.pathRendererRef;
                editor.state.shapes.get(newIdx).handleSize = editor.state.hoverBitmapRef;
            }
            editor.pathRenderer.recomputeCenter(editor.state.shapes.get(newIdx));
            editor.pathRenderer.finishShape(editor.state.shapes.get(newIdx));
            editor.pathRenderer.buildRegions(editor.state.shapes.get(newIdx), (Path) editor.pathList.get(newIdx));

            // Selection and shapeCount as in mode 11.
            editor.state.selectedIndex = editor.state.shapeCount;
            editor.state.shapeCount = editor.state.selectedIndex + 1;

            editor.setLayerVisible(true, true, false, true);

            // push entry for undo
            CommandBatch batch = new CommandBatch();
            // The undo entry records mode 15, which cmd_mode15 undoes by removal.
            ConfigState cmd = new ConfigState();
            cmd.mode = 15;
            cmd.index = editor.state.selectedIndex;
            batch.addConfig(cmd);
            editor.gestureHandler.pushCommandBatch(batch);

            if (editor.state.activeLayer != -1) {
                editor.addToGroup(editor.state.selectedIndex, editor.state.activeLayer, null);
            }
            editor.state.shapes
                    .get((Integer) editor.state.indexList.get(editor.state.selectedIndex)).inProgress = false;
            editor.state.previousMode = editor.state.mode;
            // Mode returns to 14 for the next anchor.
            editor.state.mode = 14;
            return;
        } else if (st.mode == 7) {
            // For each underlined shape, regions are rebuilt from a fresh Path and the center
            // recomputed. If its edited point is the first element with editedEnd 0, startPoint is
            // taken from that element's start. If it is the last element with editedEnd 3,
            // endPoint is taken from that element's end.
            for (int si = 0; si < st.shapeCount; si++) {
                int slot = (Integer) editor.state.indexList.get(si);
                if (editor.state.shapes.get(slot).underlined) {
                    editor.pathRenderer.buildRegions(editor.state.shapes.get(slot),
                            editor.pathRenderer.toPath(editor.state.shapes.get(slot)));
                    editor.pathRenderer.recomputeCenter(editor.state.shapes.get(slot));
                    for (int pi = 0; pi < editor.state.shapes.get(slot).elementCount; pi++) {
                        if (pi == editor.state.shapes.get(slot).editedPointIndex) {
                            if (editor.state.shapes.get(slot).editedEnd == 0) {
                                if (pi == 0) {
                                    editor.state.shapes
                                            .get(slot).startPoint = new FloatOffset(
                                                    ((BezierPoint) editor.state.shapes.get(slot).elements
                                                            .get(pi)).getX(),
                                                    ((BezierPoint) editor.state.shapes.get(slot).elements
                                                            .get(pi)).getY());
                                }
                            } else if (editor.state.shapes.get(slot).editedEnd == 3 &&
                                    pi == editor.state.shapes.get(slot).elementCount - 1) {
                                editor.state.shapes
                                        .get(slot).endPoint = new FloatOffset(
                                                ((BezierPoint) editor.state.shapes.get(slot).elements
                                                        .get(pi)).getEndX(),
                                                ((BezierPoint) editor.state.shapes.get(slot).elements
                                                        .get(pi)).getEndY());
                            }
                        }
                    }
                    // trySnapEndpoint receives the logical position, and the first shape that
                    // snaps ends the scan.
                    if (trySnapEndpoint(si)) {
                        break;
                    }
                }
            }
            // Afterwards each shape below shapeCount loses underlined and gets editedEnd -1,
            // whether or not it snapped, and the editor moves to mode 5.
            for (int si = 0; si < st.shapeCount; si++) {
                int slot = (Integer) editor.state.indexList.get(si);
                editor.state.shapes.get(slot).underlined = false;
                editor.state.shapes.get(slot).editedEnd = -1;
            }
            st.previousMode = st.mode;
            st.mode = 5;
            editor.invalidate();
            editor.markStateDirty();
            return;
        } else if (st.mode == 9) {
            // movedCount is read before the loop below clears any movePending flag.
            int movedCount = editor.pathRenderer.countVolatileShapes();
            for (int si = 0; si < st.shapeCount; si++) {
                int slot = (Integer) editor.state.indexList.get(si);
                // Each moved shape gets its handles, regions and Path rebuilt. Its clip region
                // becomes the path's interior within its bounds, united with each per-element
                // region.
                if (editor.state.shapes.get(slot).movePending) {
                    editor.pathRenderer.updateHandles(editor.state.shapes.get(slot));
                    editor.state.shapes.get(slot).movePending = false;
                    editor.pathRenderer.buildRegions(editor.state.shapes.get(slot),
                            (Path) editor.pathList.get(slot));
                    editor.pathList.set(slot,
                            editor.pathRenderer.toPath(editor.state.shapes.get(slot)));
                    editor.state.shapes
                            .get(slot).clipRegion = new Region();
                    ((Path) editor.pathList.get(slot))
                            .computeBounds(editor.state.shapes.get(slot).bounds, true);
                    // setPath fills the fresh Region with the path's interior within the bounds
                    // rectangle truncated to ints; the UNION loop then adds each segment's region.
                    Region polyRegion = editor.state.shapes.get(slot).clipRegion;
                    Path regionPath = (Path) editor.pathList.get(slot);
                    polyRegion.setPath(regionPath, new Region(
                            (int) editor.state.shapes.get(slot).bounds.left,
                            (int) editor.state.shapes.get(slot).bounds.top,
                            (int) editor.state.shapes.get(slot).bounds.right,
                            (int) editor.state.shapes.get(slot).bounds.bottom));
                    for (int ci = 0; ci < editor.state.shapes.get(slot).elementCount; ci++) {
                        editor.state.shapes.get(slot).clipRegion.op(
                                (Region) editor.state.shapes.get(slot).regions.get(ci),
                                Region.Op.UNION);
                    }
                    editor.pathRenderer.recomputeCenter(editor.state.shapes.get(slot));
                    // Only when exactly one shape moved is a join looked for, so moving several
                    // shapes never offers one.
                    if (movedCount == 1) {
                        // offer a join when an endpoint lands within 3px of another shape's endpoint
                        for (int ci = 0; ci < editor.state.shapeCount; ci++) {
                            int other = (Integer) editor.state.indexList.get(ci);
                            if (slot == other)
                                continue;
                            // Four checks run per other shape: this start to its start, this end
                            // to its start, this start to its end, and this end to its end. The
                            // first pair closer than 3 units snaps this shape's point onto the
                            // other's, stores both logical positions and shows the join helper.
                            // Example: points 2 apart on both axes are 2.83 apart and match;
                            // points 3 apart on one axis do not.
                            FloatOffset src = editor.state.shapes.get(slot).startPoint;
                            FloatOffset tgt = editor.state.shapes.get(other).startPoint;
                            FloatOffset srcEnd = editor.state.shapes.get(slot).endPoint;
                            FloatOffset tgtEnd = editor.state.shapes.get(other).endPoint;
                            if (editor.state.shapes.get(other).startPoint != null &&
                                    editor.state.shapes.get(other).enabled &&
                                    editor.state.shapes.get(other).selected &&
                                    Math.sqrt(Math.pow(src.dx - tgt.dx, 2.0) +
                                            Math.pow(src.dy - tgt.dy, 2.0)) < 3.0) {
                                editor.state.shapes.get(slot).startPoint = new FloatOffset(tgt.dx, tgt.dy);
                                // The flag pair records which points met. (hitAtStart, hitAtEnd)
                                // is (false, false) for start to start, (true, false) for this end
                                // to its start, (false, true) for this start to its end, and
                                // (true, true) for end to end.
                                st.hitIndex = si;
                                st.hitPoint = ci;
                                st.hitAtStart = false;
                                st.hitAtEnd = false;
                                editor.drawHelper = new DrawHelper(editor.activity, editor.clickHandler);
                                editor.drawHelper.show();
                                // break leaves only the scan of other shapes; the outer loop goes
                                // on with the next moved shape.
                                break;
                            }
                            if (editor.state.shapes.get(other).startPoint != null &&
                                    editor.state.shapes.get(other).enabled &&
                                    editor.state.shapes.get(other).selected &&
                                    Math.sqrt(Math.pow(srcEnd.dx - tgt.dx, 2.0) +
                                            Math.pow(srcEnd.dy - tgt.dy, 2.0)) < 3.0) {
                                editor.state.shapes.get(slot).endPoint = new FloatOffset(tgt.dx, tgt.dy);
                                st.hitIndex = si;
                                st.hitPoint = ci;
                                st.hitAtStart = true;
                                st.hitAtEnd = false;
                                editor.drawHelper = new DrawHelper(editor.activity, editor.clickHandler);
                                editor.drawHelper.show();
                                break;
                            }
                            if (editor.state.shapes.get(other).endPoint != null &&
                                    editor.state.shapes.get(other).enabled &&
                                    editor.state.shapes.get(other).selected &&
                                    Math.sqrt(Math.pow(tgtEnd.dx - src.dx, 2.0) +
                                            Math.pow(tgtEnd.dy - src.dy, 2.0)) < 3.0) {
                                editor.state.shapes.get(slot).startPoint = new FloatOffset(tgtEnd.dx, tgtEnd.dy);
                                st.hitIndex = si;
                                st.hitPoint = ci;
                                st.hitAtStart = false;
                                st.hitAtEnd = true;
                                editor.drawHelper = new DrawHelper(editor.activity, editor.clickHandler);
                                editor.drawHelper.show();
                                break;
                            }
                            if (editor.state.shapes.get(other).endPoint != null &&
                                    editor.state.shapes.get(other).enabled &&
                                    editor.state.shapes.get(other).selected &&
                                    Math.sqrt(Math.pow(tgtEnd.dx - srcEnd.dx, 2.0) +
                                            Math.pow(tgtEnd.dy - srcEnd.dy, 2.0)) < 3.0) {
                                editor.state.shapes.get(slot).endPoint = new FloatOffset(tgtEnd.dx, tgtEnd.dy);
                                st.hitIndex = si;
                                st.hitPoint = ci;
                                st.hitAtStart = true;
                                st.hitAtEnd = true;
                                editor.drawHelper = new DrawHelper(editor.activity, editor.clickHandler);
                                editor.drawHelper.show();
                                break;
                            }
                        }
                    }
                }
            }
            // Mode 21 resumes, then the state is marked dirty and the edits are committed.
            st.previousMode = st.mode;
            st.mode = 21;
            editor.markStateDirty();
            editor.commitShapeEdits();
            return;
        } else if (st.mode == 13) {
            // Same rebuild as mode 9 for each transformPending shape, but without the join search.
            for (int si = 0; si < st.shapeCount; si++) {
                int slot = (Integer) editor.state.indexList.get(si);
                if (editor.state.shapes.get(slot).transformPending) {
                    editor.pathRenderer.updateHandles(editor.state.shapes.get(slot));
                    editor.state.shapes.get(slot).transformPending = false;
                    editor.pathRenderer.recomputeCenter(editor.state.shapes.get(slot));
                    editor.pathRenderer.buildRegions(editor.state.shapes.get(slot),
                            (Path) editor.pathList.get(slot));
                    editor.pathList.set(slot,
                            editor.pathRenderer.toPath(editor.state.shapes.get(slot)));
                    editor.state.shapes
                            .get(slot).clipRegion = new Region();
                    ((Path) editor.pathList.get(slot))
                            .computeBounds(editor.state.shapes.get(slot).bounds, true);
                    Region polyRegion = editor.state.shapes.get(slot).clipRegion;
                    Path regionPath = (Path) editor.pathList.get(slot);
                    polyRegion.setPath(regionPath, new Region(
                            (int) editor.state.shapes.get(slot).bounds.left,
                            (int) editor.state.shapes.get(slot).bounds.top,
                            (int) editor.state.shapes.get(slot).bounds.right,
                            (int) editor.state.shapes.get(slot).bounds.bottom));
                    for (int ci = 0; ci < editor.state.shapes.get(slot).elementCount; ci++) {
                        editor.state.shapes.get(slot).clipRegion.op(
                                (Region) editor.state.shapes.get(slot).regions.get(ci),
                                Region.Op.UNION);
                    }
                }
            }
            st.previousMode = st.mode;
            st.mode = 21;
            editor.markStateDirty();
            editor.commitShapeEdits();
            return;
        } else if (st.mode == 20) {
            // sample the color under the touch
            for (int si = editor.state.shapeCount - 1; si >= 0; si--) {
                // The first shape, from the highest position down, whose region contains the touch
                // and which has no first transform supplies the color. A shape with styleInfo
                // yields the bitmap pixel under the touch; otherwise its fill color is used.
                int slot = (Integer) editor.state.indexList.get(si);
                if (editor.state.shapes.get(slot).clipRegion
                        .contains((int) st.touchX, (int) st.touchY) &&
                        !editor.state.shapes.get(slot).hasFirstTransform) {
                    if (editor.state.shapes.get(slot).styleInfo != null) {
                        // The touch is mapped through the inverse of the shape's matrix into
                        // bitmap coordinates, then floored and clamped to the bitmap. Example: on
                        // a 200 by 100 bitmap, (-3.2, 150.7) becomes (0, 99).
                        float[] pt = new float[] { st.touchX, st.touchY };
                        Matrix inv = new Matrix();
                        editor.state.shapes.get(slot).matrix.invert(inv);
                        inv.mapPoints(pt);
                        float fx = (int) Math.floor(pt[0]);
                        if (fx < 0.0f) {
                            fx = 0.0f;
                        }
                        float fy = (int) Math.floor(pt[1]);
                        if (fy < 0.0f) {
                            fy = 0.0f;
                        }
                        if (fx > editor.state.shapes.get(slot).styleInfo.bitmap.getWidth() - 1) {
                            fx = editor.state.shapes.get(slot).styleInfo.bitmap
                                    .getWidth() - 1;
                        }
                        if (fy > editor.state.shapes.get(slot).styleInfo.bitmap.getHeight() - 1) {
                            fy = editor.state.shapes.get(slot).styleInfo.bitmap
                                    .getHeight() - 1;
                        }
                        int px = editor.state.shapes.get(slot).styleInfo.bitmap
                                .getPixel(
                                        (int) fx, (int) fy);
                        editor.activity.setSelectedColor(px);
                        editor.fillPaint.setColor(px);
                        return;
                    }
                    editor.activity.setSelectedColor(editor.state.shapes.get(slot).getPosition());
                    editor.fillPaint.setColor(editor.state.shapes.get(slot).getPosition());
                    return;
                }
            }
            // With no shape under the touch, -1 is sent as the color to both the activity and
            // fillPaint.
            editor.activity.setSelectedColor(-1);
            editor.fillPaint.setColor(-1);
            return;
        }

        // pen tool: advance the current segment
        int activeShape = editor.pathRenderer.findActiveShape();
        // insertPos is the logical position after the shape being drawn into. It is after the
        // active shape when findActiveShape returns one; otherwise after the selection
        // (appending); otherwise shapeCount. Example: no active shape and selectedIndex 2 give
        // insertPos 3.
        int insertPos;
        boolean appending;
        if (activeShape < 0) {
            if (editor.state.selectedIndex != -1) {
                insertPos = editor.state.selectedIndex + 1;
                appending = true;
            } else {
                insertPos = editor.state.shapeCount;
                appending = false;
            }
        } else {
            insertPos = activeShape + 1;
            appending = false;
        }
        st = editor.state;
        int step = st.mode;
        // Step 0 records the start point and starts a batch holding one entry for it.
        if (step == 0) {
            st.startX = st.touchX;
            st.startY = st.touchY;
            CommandBatch batch = new CommandBatch();
            editor.currentBatch = batch;
            batch.configs.add(new ConfigState(editor.state.startX, editor.state.startY, -1));
            batch.count++;
            float px = editor.state.startX;
            float py = editor.state.startY;
            // Searches from the highest position for a shape whose start or end point equals the
            // start exactly, and the first match ends the search. A join helper is offered only if
            // that shape is enabled and selected, with hitAtStart true when the match was its end
            // point.
            editor.state.hitIndex = -1;
            for (int si = editor.state.shapeCount - 1; si >= 0; si--) {
                int slot = (Integer) editor.state.indexList.get(si);
                DrawingState shape = editor.state.shapes.get(slot);
                if (shape.startPoint != null && shape.startPoint.dx == px && shape.startPoint.dy == py) {
                    if (shape.enabled && shape.selected) {
                        editor.state.hitAtStart = false;
                        editor.state.hitIndex = si;
                        editor.drawHelper = new DrawHelper(editor.activity, editor.clickHandler);
                        editor.drawHelper.show();
                    }
                    break;
                }
                if (shape.endPoint == null || shape.endPoint.dx != px || shape.endPoint.dy != py) {
                    continue;
                }
                if (shape.enabled && shape.selected) {
                    editor.state.hitAtStart = true;
                    editor.state.hitIndex = si;
                    editor.drawHelper = new DrawHelper(editor.activity, editor.clickHandler);
                    editor.drawHelper.show();
                }
                break;
            }
            // Without an offered join, the batch is pushed and the pen moves to step 1. With one,
            // the batch stays unpushed in currentBatch and the mode is unchanged.
            if (editor.state.hitIndex == -1) {
                editor.state.previousMode = 0;
                editor.gestureHandler.pushCommandBatch(editor.currentBatch);
                editor.state.mode = 1;
            }
            editor.markStateDirty();
            return;
        }
        // Step 1 takes the touch as the first control point and pushes a line entry from the start
        // to it, then moves to step 2.
        if (step == 1) {
            st.ctrl1X = st.touchX;
            st.ctrl1Y = st.touchY;
            CommandBatch batch = new CommandBatch();
            editor.currentBatch = batch;
            batch.addLineCommand(editor.state.startX, editor.state.startY, editor.state.ctrl1X,
                    editor.state.ctrl1Y, editor.state.selectedIndex);
            editor.gestureHandler.pushCommandBatch(editor.currentBatch);
            editor.state.previousMode = 1;
            editor.state.mode = 2;
            editor.markStateDirty();
        } else if (step == 2) {
            // Step 2 takes the touch as the end point. hitPoint starts at -1 and is set only when
            // a join is offered, which returns at once.
            st.hitPoint = -1;
            editor.currentBatch = new CommandBatch();
            editor.state.endX = editor.state.touchX;
            editor.state.endY = editor.state.touchY;
            for (int si = editor.state.shapeCount - 1; si >= 0; si--) {
                int slot = (Integer) editor.state.indexList.get(si);
                // The shape at insertPos-1, the one being extended, is skipped unless the drawing
                // was aborted. A matching start or end point offers a join, sets joinWhileDrawing
                // and returns. A match on a disabled or unselected shape ends the search without a
                // join.
                if (si != insertPos - 1 || editor.state.aborted) {
                    DrawingState shape = editor.state.shapes.get(slot);
                    if (shape.startPoint != null && shape.startPoint.dx == editor.state.touchX
                            && shape.startPoint.dy == editor.state.touchY) {
                        if (shape.enabled && shape.selected) {
                            editor.state.hitAtStart = false;
                            editor.state.hitIndex = si;
                            editor.state.hitPoint = insertPos;
                            editor.state.joinWhileDrawing = true;
                            editor.drawHelper = new DrawHelper(editor.activity, editor.clickHandler);
                            editor.drawHelper.show();
                            return;
                        }
                        break;
                    }
                    if (shape.endPoint == null || shape.endPoint.dx != editor.state.touchX
                            || shape.endPoint.dy != editor.state.touchY) {
                        continue;
                    }
                    if (!shape.enabled || !shape.selected) {
                        break;
                    }
                    editor.state.hitAtStart = true;
                    editor.state.hitIndex = si;
                    editor.state.hitPoint = insertPos;
                    editor.state.joinWhileDrawing = true;
                    editor.drawHelper = new DrawHelper(editor.activity, editor.clickHandler);
                    editor.drawHelper.show();
                    return;
                }
            }
            // No join was offered, so joinWhileDrawing is cleared.
            editor.state.joinWhileDrawing = false;
            if (editor.state.hitPoint == -1) {
                // The curve continues from the previous shape when the last step was not step 1,
                // drawing was not aborted, and a shape precedes insertPos. It then starts from the
                // end of that shape's last element, with the handle last set in step 3 as its
                // first control.
                if (editor.state.previousMode != 1 && !editor.state.aborted && insertPos > 0) {
                    int prevSlot;
                    if (appending) {
                        prevSlot = (Integer) editor.state.indexList.get(insertPos - 1);
                    } else {
                        prevSlot = (Integer) editor.state.indexList.get(insertPos - 1);
                    }
                    DrawingState prev = editor.state.shapes.get(prevSlot);
                    if (prev.elementCount > 0) {
                        editor.state.startX = ((BezierPoint) prev.elements.get(prev.elementCount - 1)).getEndX();
                        editor.state.startY = ((BezierPoint) prev.elements.get(prev.elementCount - 1)).getEndY();
                    }
                    editor.state.ctrl1X = editor.state.handleX;
                    editor.state.ctrl1Y = editor.state.handleY;
                }
                editor.state.endX = editor.state.touchX;
                editor.state.endY = editor.state.touchY;
                // The curve entry records start, first control and end with logical index
                // insertPos-1. It is pushed, and the pen moves to step 3.
                editor.currentBatch.addCurveCommand(editor.state.startX, editor.state.startY, editor.state.ctrl1X,
                        editor.state.ctrl1Y, editor.state.endX, editor.state.endY, insertPos - 1);
                editor.gestureHandler.pushCommandBatch(editor.currentBatch);
                editor.state.previousMode = 2;
                editor.state.mode = 3;
            }
            editor.markStateDirty();
        } else if (step == 3) {
            // Step 3 takes the touch as the drag handle, and the second control is its reflection
            // through the end point. Example: end (100, 50) and handle (120, 60) give control (80,
            // 40).
            st.handleX = st.touchX;
            st.handleY = st.touchY;
            // mirror the drag handle around the end point
            st.ctrl2X = st.endX - st.handleX + st.endX;
            st.ctrl2Y = st.endY - st.handleY + st.endY;
            CommandBatch batch = new CommandBatch();
            editor.currentBatch = batch;
            batch.addCubicCommand(3, editor.state.startX, editor.state.startY, editor.state.ctrl1X,
                    editor.state.ctrl1Y, editor.state.ctrl2X, editor.state.ctrl2Y, editor.state.endX,
                    editor.state.endY, insertPos - 1);
            // The cubic entry is applied to the shape before it is pushed for undo.
            editor.applyBatch(editor.currentBatch);
            editor.gestureHandler.pushCommandBatch(editor.currentBatch);
            // The end becomes the next start and the handle the next first control. The second
            // control, the end and the next first control are therefore collinear, and the joint
            // is smooth. The pen returns to step 2 for the next end point.
            EditorState st3 = editor.state;
            st3.startX = st3.endX;
            st3.startY = st3.endY;
            st3.ctrl1X = st3.handleX;
            st3.ctrl1Y = st3.handleY;
            st3.previousMode = 3;
            st3.mode = 2;
            editor.markStateDirty();
        }
    }

    /*
     * Snap an edited endpoint onto a nearby endpoint of the same group and offer a join.
     */
    public boolean trySnapEndpoint(int shapeIndex) {
        // Returns false for -1. Snapping applies only when the edited point is the very first
        // start (editedEnd 0 at element 0) or the very last end (editedEnd 3 at the last element).
        if (shapeIndex == -1) {
            return false;
        }
        int slot = (Integer) editor.state.indexList.get(shapeIndex);
        DrawingState shape = editor.state.shapes.get(slot);
        int end = shape.editedEnd;
        if (end == 0 && shape.editedPointIndex == 0
                || end == 3 && shape.editedPointIndex == shape.elements.size() - 1) {
            EditorState st = editor.state;
            // shapeCount is overwritten with indexList's size, so the scan covers every entry in
            // indexList.
            st.shapeCount = st.indexList.size();
            for (int i = 0; i < editor.state.shapeCount; i++) {
                int otherSlot = (Integer) editor.state.indexList.get(i);
                DrawingState other = editor.state.shapes.get(otherSlot);
                // Candidates share this shape's group value, which makes all ungrouped shapes
                // candidates for one another, and the shape itself is excluded. updateHandles is
                // called on a candidate lacking either end point before they are read.
                if (other.selectedIndex == shape.selectedIndex && i != shapeIndex) {
                    if (other.startPoint == null) {
                        editor.pathRenderer.updateHandles(other);
                    }
                    if (other.endPoint == null) {
                        editor.pathRenderer.updateHandles(other);
                    }
                    FloatOffset start = other.startPoint;
                    FloatOffset finish = other.endPoint;
                    // A candidate start or end closer than snapRadius to the touch pulls the touch
                    // onto it. It records this shape and the candidate by logical position, sets
                    // joinWhileMoving and shows the join helper, and the first match returns true.
                    // Example: with snapRadius 10, points 6 and 7 apart on the axes are 9.22 apart
                    // and snap; 6 and 8 apart are exactly 10 and do not.
                    if (start != null && other.enabled && other.selected) {
                        double dist = Math.sqrt(Math.pow(start.dx - editor.state.touchX, 2.0)
                                + Math.pow(start.dy - editor.state.touchY, 2.0));
                        if (dist < editor.state.snapRadius) {
                            editor.state.touchX = start.dx;
                            editor.state.touchY = start.dy;
                            shape.startPoint = new FloatOffset(editor.state.touchX, editor.state.touchY);
                            editor.state.hitIndex = shapeIndex;
                            editor.state.hitPoint = i;
                            // hitAtStart is true when the edited point is the last end, and
                            // hitAtEnd marks a match on the candidate's end. This is the same
                            // encoding mode 9 uses.
                            editor.state.hitAtStart = shape.editedEnd == 3;
                            editor.state.hitAtEnd = false;
                            editor.state.joinWhileMoving = true;
                            (editor.drawHelper = new DrawHelper(editor.activity, editor.clickHandler)).show();
                            return true;
                        }
                    }
                    if (finish != null && other.enabled && other.selected) {
                        double dist = Math.sqrt(Math.pow(finish.dx - editor.state.touchX, 2.0)
                                + Math.pow(finish.dy - editor.state.touchY, 2.0));
                        if (dist < editor.state.snapRadius) {
                            editor.state.touchX = finish.dx;
                            editor.state.touchY = finish.dy;
                            editor.state.shapes.get(slot).endPoint = new FloatOffset(finish.dx, finish.dy);
                            editor.state.hitIndex = shapeIndex;
                            editor.state.hitPoint = i;
                            editor.state.hitAtStart = shape.editedEnd == 3;
                            editor.state.hitAtEnd = true;
                            editor.state.joinWhileMoving = true;
                            (editor.drawHelper = new DrawHelper(editor.activity, editor.clickHandler)).show();
                            return true;
                        }
                    }
                }
            }
            // No candidate was close enough, so joinWhileMoving is cleared and false is returned.
            editor.state.joinWhileMoving = false;
            return false;
        }
        return false;
    }
}
