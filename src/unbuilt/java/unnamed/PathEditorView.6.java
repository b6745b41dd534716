/*
 * Keeps the path editor's state and records point drags on selected shapes, each shape being a
 * list of elements with anchor and handle coordinates. Selection is read through
 * state.selectedIndices, and only its first state.selectedCount entries count. copyDirtyShapes
 * saves and resets state, then copies every dirty selected shape, with its regions and end
 * handles, into state.dragSnapshot. dragSelectedPoint records the current coordinates of the
 * grabbed point part, and of the neighbour parts tied to it, as ConfigState entries in a
 * CommandBatch passed to gestureHandler. It then flags the shape and switches to tool 7 through
 * markStateDirty.
 */
package unnamed;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;
import android.util.Log;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import java.util.ArrayList;

public final class PathEditorView extends BaseView implements GestureDetector.OnGestureListener 
{
    /*****************************************************
     * STATE
     *****************************************************/

    public EditorState    state = new EditorState ();

    /*****************************************************
     * COMPONENTS
     *****************************************************/

    public PathInputController           gestureHandler;
    /**
     * copyDirtyShapes calls this helper to compute a shape's end handles when either of them is
     * missing.
     */
    public PathEditorHelper              pathRenderer;

    public final Paint           drawingPaintHandles = new Paint ();
    public final Paint           selectionPaintHandles = new Paint ();

    public Bitmap                iconBitmap;
    public Bitmap                overlayBitmap;

    public ScaleGestureDetector          scaleDetector;

    /*****************************************************
     * AUX
     *****************************************************/

    public CommandBatch            pendingAction;
    public int                     dragIndex;

    
    /**
     * Walks the selection from its last entry to its first and returns true at the first selected
     * shape whose marked flag is set. With selectedCount 0 the loop body never runs, so the result
     * is false.
     */
    public final boolean hasMarkedShape () 
    {
        int si;

        for ( int j = state.selectedCount - 1; j >= 0; --j ) {
            // Each selection entry is a boxed index into state.shapes, not a shape, so it is
            // unboxed before the lookup.
            si = (Integer)state.selectedIndices.get ( j );
            if ( ((DrawingState)state.shapes.get ( si )).marked )
                return true;
        }
        return false;
    }

    /**
     * Does the same backward scan as hasMarkedShape but tests the dirty flag. It reports whether
     * copyDirtyShapes would copy anything, since that method copies exactly these shapes.
     */
    public final boolean procBoundingBoxes () 
    {
        int si;

        for ( int j = state.selectedCount - 1; j >= 0; --j ) {
            si = (Integer)state.selectedIndices.get ( j );
            if ( ((DrawingState)state.shapes.get ( si )).dirty )
                return true;
        }
        return false;
    }

    /**
     * Returns true when at least one selected shape was dirty and has been copied into a fresh
     * state.dragSnapshot. Each copied shape has its dirty flag cleared, so a second call with no
     * new changes copies nothing and returns false.
     */
    public final boolean copyDirtyShapes ()
    {
        // The current state is saved before resetState runs, so the save holds the values from
        // before the reset.
        saveState ( -1 );

        resetState ( false, true, true );

        int si, k = 0;
        boolean copied = false;

        // A new list replaces any earlier snapshot on every call, even when nothing ends up being
        // copied.
        state.dragSnapshot = new ArrayList<> ();
        // The forward walk keeps the snapshot in selection order. Because k counts only copied
        // shapes, snapshot index k can differ from j: with selection [4, 9, 2] where only shapes 9
        // and 2 are dirty, snapshot[0] copies shape 9 and snapshot[1] copies shape 2.
        for ( int j = 0; j < state.selectedCount; ++j ) {
            si = (Integer) state.selectedIndices.get ( j );
            if ( ((DrawingState)state.shapes.get ( si )).dirty ) {
                copied = true;
                ( (DrawingState)state.shapes.get ( si )).dirty = false;
                state.dragSnapshot.add( new DrawingState ( (DrawingState)state.shapes.get ( si ) ) );
                int rc = 0;
                // Each region is wrapped in new Region(...), so the snapshot's regions are
                // separate objects that later edits to the live shape do not change.
                for ( ; rc < ((DrawingState)state.shapes.get ( si )).regions.size (); ++rc )
                    ( (DrawingState)state.dragSnapshot.get ( k )).regions.add( rc, new Region( (Region)((DrawingState)state.shapes.get ( si )).regions.get ( rc ) ) );

                // Both handles are dereferenced just below, so the shape's handles are computed
                // first if either one is null.
                if ( ( (DrawingState)state.shapes.get ( si )).firstHandle == null || ( (DrawingState)state.shapes.get ( si )).lastHandle == null)
                    pathRenderer.updateHandles ( (DrawingState)state.shapes.get ( si ) );
                ((DrawingState)state.dragSnapshot.get ( k )).firstHandle = new FloatOffset ( ((DrawingState)state.shapes.get ( si )).firstHandle.dx, ((DrawingState)state.shapes.get ( si )).firstHandle.dy );
                ((DrawingState)state.dragSnapshot.get ( k )).lastHandle = new FloatOffset ( ((DrawingState)state.shapes.get ( si )).lastHandle.dx, ((DrawingState)state.shapes.get ( si )).lastHandle.dy );

                ++k;
            }
        }

        return copied;
    }

    /**
     * Flags the state for redraw and as changed, and clears moved. Every drag branch of
     * dragSelectedPoint ends here.
     */
    public final void markStateDirty ()
    {
        state.needsRedraw = true;
        state.dirty = true;
        state.moved = false;
    }

    /* Queues the current values of the dragged point, and of the neighbour values linked to it,
       as one command batch, then switches to tool 7. */
    public final void dragSelectedPoint(DrawingState ds, int sel)
    {
        // Any exception inside, for example an out-of-range element index, is caught and logged
        // below. Changes made before the throw are kept.
        try {
        // With no shape part or no point chosen, the method returns before changing phase, tool or
        // the shape.
        if ( state.dragShapeIndex == -1 || state.dragPointIndex == -1 )
            return;

        // Only phase 17 advances, to 18. Other phases are left as they are.
        if ( state.phase == 17 )
            state.phase = 18;

            // This value picks which part of the point is dragged: only 0, 1, 2 and 3 have
            // branches. Any other value leaves everything but the phase unchanged. Every entry
            // built below has mode 7, count -1, index sel, start set to an element index, end set
            // to a part code, and origin set to that part's current coordinates.
            int order = state.dragShapeIndex;


            // Records the element's own x/y under end 1, then the previous element's outgoing
            // value under end 2.
            if ( order == 1 ) {
                pendingAction = new CommandBatch ();

                ConfigState lastDrawn;

                lastDrawn = new ConfigState ();
                lastDrawn.mode = 7;
                lastDrawn.end = 1;
                lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex ) ).getX ();
                lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex ) ).getY ();
                lastDrawn.index = sel;
                lastDrawn.count = -1;
                lastDrawn.start = state.dragPointIndex;
                pendingAction.add ( lastDrawn );

                gestureHandler.pushCommandBatch( pendingAction);
                // The contour counts as closed when element 0's x/y exactly equals the last
                // element's next point, with exact float equality. Outside that case, element 0
                // has no previous element, so the neighbour entry below is added only for indices
                // above 0.
                if ( state.dragPointIndex != 0 || ( ds.elements.get ( 0 ).x != ds.elements.get ( ds.elements.size () - 1 ).getNextX ()
                        || ds.elements.get ( 0 ).y != ds.elements.get ( ds.elements.size () - 1 ).getNextY () ) )
                {

                    // Example: dragging index 3 adds an entry with start 2, taken from element 2's
                    // getPrevOutX/Y.
                    if ( state.dragPointIndex > 0 ) {
                        lastDrawn = new ConfigState ();
                        lastDrawn.mode = 7;
                        lastDrawn.end = 2;
                        lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex - 1 ) ).getPrevOutX ();
                        lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex - 1 ) ).getPrevOutY ();
                        lastDrawn.index = sel;
                        lastDrawn.count = -1;
                        lastDrawn.start = state.dragPointIndex - 1;
                        pendingAction.add ( lastDrawn );
                    }
                }
                else  // closed contour: the last element precedes the first one
                {
                    // On a closed contour, element 0's neighbour wraps to the last element. With 5
                    // elements the entry has start 4.
                    lastDrawn = new ConfigState ();
                    lastDrawn.mode = 7;
                    lastDrawn.end = 2;
                    lastDrawn.originX = ( ds.elements.get ( ds.elements.size () - 1 ) ).getPrevOutX ();
                    lastDrawn.originY = ( ds.elements.get ( ds.elements.size () - 1 ) ).getPrevOutY ();
                    lastDrawn.index = sel;
                    lastDrawn.count = -1;
                    lastDrawn.start = ds.elements.size () - 1;
                    pendingAction.add ( lastDrawn );
                }


                // These settings close every branch: the shape is flagged closed, lastIndex is set
                // to the branch's order value, and layerIndex to the point. The old tool is stored
                // in previousTool before tool 7 replaces it.
                ds.closed = true;
                ds.lastIndex = 1;
                ds.layerIndex = state.dragPointIndex;
                state.previousTool = state.tool;
                state.tool = 7;
                markStateDirty ();
            } else if ( order == 2 ) {
                pendingAction = new CommandBatch ();
                ConfigState lastDrawn;
                lastDrawn = new ConfigState ();
                lastDrawn.mode = 7;
                lastDrawn.end = 2;
                lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex ) ).getPrevOutX ();
                lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex ) ).getPrevOutY ();
                lastDrawn.index = sel;
                lastDrawn.count = -1;
                lastDrawn.start = state.dragPointIndex;
                pendingAction.add ( lastDrawn );

                gestureHandler.pushCommandBatch( pendingAction);

                // When the last element's next point coincides with element 0, the neighbour wraps
                // to element 0's handle. When the last element is dragged on an open contour,
                // neither branch runs and the batch holds only the first entry.
                if ( state.dragPointIndex == ds.elements.size () - 1 &&
                        ( ds.elements.get ( 0 ).x == ds.elements.get ( state.dragPointIndex ).getNextX () ) &&
                        ( ds.elements.get ( 0 ).y == ds.elements.get ( state.dragPointIndex ).getNextY () ) )
                {
                    lastDrawn = new ConfigState ();
                    lastDrawn.mode = 7;
                    lastDrawn.end = 1;
                    lastDrawn.originX = ( ds.elements.get ( 0 ).handleX );
                    lastDrawn.originY = ( ds.elements.get ( 0 ).handleY );
                    lastDrawn.index = sel;
                    lastDrawn.count = -1;
                    lastDrawn.start = 0;
                    pendingAction.add ( lastDrawn );
                }
                else if ( state.dragPointIndex < ds.elements.size () - 1 )
                {
                            lastDrawn = new ConfigState ();
                            lastDrawn.mode = 7;
                            lastDrawn.end = 1;
                            lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex + 1 ).handleX );
                            lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex + 1 ).handleY );
                            lastDrawn.index = sel;
                            lastDrawn.count = -1;
                            lastDrawn.start = state.dragPointIndex + 1;
                            pendingAction.add ( lastDrawn );
                }

                ds.closed = true;
                ds.lastIndex = 2;
                ds.layerIndex = state.dragPointIndex;
                state.previousTool = state.tool;
                state.tool = 7;
                markStateDirty ();

            } else if ( order == 0 ) {
                pendingAction = new CommandBatch ();
                ConfigState lastDrawn;
                lastDrawn = new ConfigState ();
                lastDrawn.mode = 7;
                lastDrawn.end = 0;
                lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex ) ).getNextOutX ();
                lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex ) ).getNextOutY ();
                lastDrawn.index = sel;
                lastDrawn.count = -1;
                lastDrawn.start = state.dragPointIndex;
                pendingAction.add ( lastDrawn );


                lastDrawn = new ConfigState ();
                lastDrawn.mode = 7;
                lastDrawn.end = 1;
                lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex ).getX () );
                lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex ).getY () );
                lastDrawn.index = sel;
                lastDrawn.count = -1;
                lastDrawn.start = state.dragPointIndex;
                pendingAction.add ( lastDrawn );

                // Dragging element 0 of a closed contour wraps to the last element, recording its
                // next point under end 3 and its prevOut under end 2. On an open contour, element
                // 0 gets only the two entries above.
                if ( state.dragPointIndex == 0 && ds.elements.get ( 0 ).x == ds.elements.get ( ds.elements.size () - 1 ).getNextX () &&
                        ds.elements.get ( 0 ).y == ds.elements.get ( ds.elements.size () - 1 ).getNextY () )
                {
                    lastDrawn = new ConfigState ();
                    lastDrawn.mode = 7;
                    lastDrawn.end = 3;
                    lastDrawn.originX = ds.elements.get ( ds.elements.size () - 1 ).getNextX ();
                    lastDrawn.originY = ds.elements.get ( ds.elements.size () - 1 ).getNextY ();
                    lastDrawn.index = sel;
                    lastDrawn.count = -1;
                    lastDrawn.start = ds.elements.size () - 1;
                    pendingAction.add ( lastDrawn );


                    lastDrawn = new ConfigState ();
                    lastDrawn.mode = 7;
                    lastDrawn.end = 2;
                    lastDrawn.originX = ds.elements.get ( ds.elements.size () - 1 ).getPrevOutX ();
                    lastDrawn.originY = ds.elements.get ( ds.elements.size () - 1 ).getPrevOutY ();
                    lastDrawn.index = sel;
                    lastDrawn.count = -1;
                    lastDrawn.start = ds.elements.size () - 1;
                    pendingAction.add ( lastDrawn );

                } else if ( state.dragPointIndex > 0 ) {

                    lastDrawn = new ConfigState ();
                    lastDrawn.mode = 7;
                    lastDrawn.end = 3;
                    lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex - 1 ) ).getNextX ();
                    lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex - 1 ) ).getNextY ();
                    lastDrawn.index = sel;
                    lastDrawn.count = -1;
                    lastDrawn.start = state.dragPointIndex - 1;
                    pendingAction.add ( lastDrawn );


                    lastDrawn = new ConfigState ();
                    lastDrawn.mode = 7;
                    lastDrawn.end = 2;
                    lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex - 1 ) ).getPrevOutX ();
                    lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex - 1 ) ).getPrevOutY ();
                    lastDrawn.index = sel;
                    lastDrawn.count = -1;
                    lastDrawn.start = state.dragPointIndex - 1;
                    pendingAction.add ( lastDrawn );

                }

                // In this branch and in order 3, the batch is passed on only after all of its
                // entries have been added.
                gestureHandler.pushCommandBatch( pendingAction);
                ds.closed = true;
                ds.lastIndex = 0;
                ds.layerIndex = state.dragPointIndex;
                state.previousTool = state.tool;
                state.tool = 7;
                markStateDirty ();

            } else if ( order == 3 ) {
                pendingAction = new CommandBatch ();
                ConfigState lastDrawn;
                lastDrawn = new ConfigState ();
                lastDrawn.mode = 7;
                lastDrawn.end = 3;
                lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex ) ).getNextX ();
                lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex ) ).getNextY ();
                lastDrawn.index = sel;
                lastDrawn.count = -1;
                lastDrawn.start = state.dragPointIndex;
                pendingAction.add ( lastDrawn );


                lastDrawn = new ConfigState ();
                lastDrawn.mode = 7;
                lastDrawn.end = 2;
                lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex ).getPrevOutX () );
                lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex ).getPrevOutY () );
                lastDrawn.index = sel;
                lastDrawn.count = -1;
                lastDrawn.start = state.dragPointIndex;
                pendingAction.add ( lastDrawn );

                // The last element of a closed contour wraps to element 0. The last element of an
                // open contour gets only the two entries above.
                if ( state.dragPointIndex == ds.elements.size () - 1 && ds.elements.get ( 0 ).x == ds.elements.get ( state.dragPointIndex ).getNextX () &&
                        ds.elements.get ( 0 ).y == ds.elements.get ( state.dragPointIndex ).getNextY () )
                {

                    lastDrawn = new ConfigState ();
                    lastDrawn.mode = 7;
                    lastDrawn.end = 0;
                    lastDrawn.originX = ( ds.elements.get (0 ).x );
                    lastDrawn.originY = ( ds.elements.get (0 ).y );
                    lastDrawn.index = sel;
                    lastDrawn.count = -1;
                    lastDrawn.start = 0;
                    pendingAction.add ( lastDrawn );


                    lastDrawn = new ConfigState ();
                    lastDrawn.mode = 7;
                    lastDrawn.end = 1;
                    lastDrawn.originX = ( ds.elements.get (0 ).handleX );
                    lastDrawn.originY = ( ds.elements.get (0 ).handleY );
                    lastDrawn.index = sel;
                    lastDrawn.count = -1;
                    lastDrawn.start = 0;
                    pendingAction.add ( lastDrawn );
                }
                else if ( state.dragPointIndex < ds.elements.size () - 1 )
                {

                            lastDrawn = new ConfigState ();
                            lastDrawn.mode = 7;
                            lastDrawn.end = 0;
                            lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex + 1 ).x );
                            lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex + 1 ).y );
                            lastDrawn.index = sel;
                            lastDrawn.count = -1;
                            lastDrawn.start = state.dragPointIndex + 1;
                            pendingAction.add ( lastDrawn );

                            lastDrawn = new ConfigState ();
                            lastDrawn.mode = 7;
                            lastDrawn.end = 1;
                            lastDrawn.originX = ( ds.elements.get ( state.dragPointIndex + 1 ).handleX );
                            lastDrawn.originY = ( ds.elements.get ( state.dragPointIndex + 1 ).handleY );
                            lastDrawn.index = sel;
                            lastDrawn.count = -1;
                            lastDrawn.start = state.dragPointIndex + 1;
                            pendingAction.add ( lastDrawn );
                }

                gestureHandler.pushCommandBatch( pendingAction);
                ds.closed = true;
                ds.lastIndex = 3;
                ds.layerIndex = state.dragPointIndex;
                state.previousTool = state.tool;
                state.tool = 7;
                markStateDirty ();
            }
        } catch ( Exception e ) {
            // Errors are logged under the tag "selectPointDrag" and are not rethrown, so callers
            // cannot tell that the drag setup stopped partway.
            Log.e ( "selectPointDrag",e.getMessage () );
        }

    }

}
