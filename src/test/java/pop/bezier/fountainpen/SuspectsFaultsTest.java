package pop.bezier.fountainpen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Slips shown through the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuspectsFaultsTest extends AppDriver {

    /** Lists which of lower, upper or a copy sit at each draw position. */
    private String order(PathData lower, PathData upper) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < vj.vjVars.iContPaths; i++) sb.append(path(i) == lower ? "L" : path(i) == upper ? "U" : "C");
        return sb.toString();
    }

    // ---- faults ----

    /**
     * paste / reflectPath: the undo step of each copy kept the position it had before the layers
     * were sorted. On a lower layer the copy is sorted below the upper layer's path, so undoing
     * the paste (or mirror) removed the upper layer's path and left the copy.
     */
    @Test
    public void pasteAndMirrorOnALowerLayerAreUndoneByRemovingTheCopy() {
        for (int tool : new int[]{R.id.buttonDuplicate, R.id.buttonMirror}) {
            if (tool == R.id.buttonMirror) setUp();   // a fresh app
            click(R.id.buttonLayers);
            rectangle(10, 10, 60, 60);
            click(R.id.buttonAddLayer);             // a new top layer, selected
            rectangle(100, 10, 160, 60);
            PathData lower = path(0), upper = path(1);
            selectLowerLayer();
            click(R.id.buttonSelectMult);
            tapAt(30, 30);
            click(tool);
            if (tool == R.id.buttonDuplicate) click(tool);   // duplicate, then paste
            assertEquals(9, vj.vjVars.state);       // the copy follows the pointer
            tapAt(30, 200);
            assertEquals("LCU", order(lower, upper));
            click(R.id.buttonUndo);                 // the placing move
            assertEquals("LCU", order(lower, upper));
            click(R.id.buttonUndo);                 // the copy
            assertEquals("LU", order(lower, upper));
        }
    }
}
