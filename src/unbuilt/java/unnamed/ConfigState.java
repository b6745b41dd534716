/*
 * Mutable, serializable record of up to four 2D points, an id and a type tag, with index, progress
 * and state bookkeeping. Each constructor fills the points it is given and resets every other
 * field to the same defaults: unvisited, inactive, ready, not pending, no parent (-1), no start,
 * end or layout state, and 10 for both limits. The final point fields and the two offsets can only
 * be set in a constructor, so a new constructor must assign them too or it will not compile.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ConfigState implements Serializable {
    /**
     * No constructor sets intData, items, intValues or floatValues, so they start as 0 or null.
     * Java serialization fails if a non-null object field here holds a non-serializable value.
     */
    public int intData;
    public ArrayList items;
    public int[] intValues;
    public float[] floatValues;
    // 21 when built from an id only, 0, 1 or 2 by the number of points given
    public int type;
    /**
     * x1 and y1 are the only coordinates that stay writable after construction; x2 through y4 are
     * final and fixed by whichever constructor ran.
     */
    public float x1;
    public float y1;
    public final float x2;
    public final float y2;
    public final float x3;
    public final float y3;
    public final float x4;
    public final float y4;
    public int id;
    /**
     * startIndex, endIndex and step start at 0 in every constructor.
     */
    public int startIndex;
    public int endIndex;
    public int step;
    /**
     * -1 means no parent and is the starting value in every constructor.
     */
    public int parentIndex;
    public DrawingState startState;
    public DrawingState endState;
    public LayoutState layout;
    public boolean active;
    public float progress;
    public boolean visited;
    public int rowLimit;
    public int columnLimit;
    /**
     * Each instance creates its own pair of FloatOffset objects, so a freshly built instance
     * shares no offsets with another.
     */
    public final FloatOffset startOffset;
    public final FloatOffset endOffset;
    public boolean pending;
    public boolean ready;

    /**
     * Id-only record: every coordinate is 0 and the type is 21.
     */
    public ConfigState(int id) {
        this.x1 = 0.0f;
        this.y1 = 0.0f;
        this.x2 = 0.0f;
        this.y2 = 0.0f;
        this.x3 = 0.0f;
        this.y3 = 0.0f;
        this.x4 = 0.0f;
        this.y4 = 0.0f;
        this.startIndex = 0;
        this.endIndex = 0;
        this.step = 0;
        this.parentIndex = -1;
        this.startState = null;
        this.endState = null;
        this.layout = null;
        this.active = false;
        this.progress = 0.0f;
        this.visited = false;
        this.rowLimit = 10;
        this.columnLimit = 10;
        this.startOffset = new FloatOffset();
        this.endOffset = new FloatOffset();
        this.pending = false;
        this.ready = true;
        this.type = 21;
        this.id = id;
    }

    /**
     * Single point: only x1 and y1 come from the caller, the final coordinates are zeroed, and the
     * type is 0.
     */
    public ConfigState(float x1, float y1, int id) {
        this.x2 = 0.0f;
        this.y2 = 0.0f;
        this.x3 = 0.0f;
        this.y3 = 0.0f;
        this.x4 = 0.0f;
        this.y4 = 0.0f;
        this.startIndex = 0;
        this.endIndex = 0;
        this.step = 0;
        this.parentIndex = -1;
        this.startState = null;
        this.endState = null;
        this.layout = null;
        this.active = false;
        this.progress = 0.0f;
        this.visited = false;
        this.rowLimit = 10;
        this.columnLimit = 10;
        this.startOffset = new FloatOffset();
        this.endOffset = new FloatOffset();
        this.pending = false;
        this.ready = true;
        this.type = 0;
        this.id = id;
        this.x1 = x1;
        this.y1 = y1;
    }

    /**
     * Two points fill the first and second slots; the third and fourth are zeroed, and the type is
     * 1.
     */
    public ConfigState(float x1, float y1, float x2, float y2, int id) {
        this.x3 = 0.0f;
        this.y3 = 0.0f;
        this.x4 = 0.0f;
        this.y4 = 0.0f;
        this.startIndex = 0;
        this.endIndex = 0;
        this.step = 0;
        this.parentIndex = -1;
        this.startState = null;
        this.endState = null;
        this.layout = null;
        this.active = false;
        this.progress = 0.0f;
        this.visited = false;
        this.rowLimit = 10;
        this.columnLimit = 10;
        this.startOffset = new FloatOffset();
        this.endOffset = new FloatOffset();
        this.pending = false;
        this.ready = true;
        this.type = 1;
        this.id = id;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * The three points go to the first, second and fourth slots, and x3 and y3 stay 0. For example
     * (1,2), (3,4), (5,6) gives x2=3, y4=6 and x3=0. The type is 2.
     */
    public ConfigState(float x1, float y1, float x2, float y2, float x4, float y4, int id) {
        this.x3 = 0.0f;
        this.y3 = 0.0f;
        this.startIndex = 0;
        this.endIndex = 0;
        this.step = 0;
        this.parentIndex = -1;
        this.startState = null;
        this.endState = null;
        this.layout = null;
        this.active = false;
        this.progress = 0.0f;
        this.visited = false;
        this.rowLimit = 10;
        this.columnLimit = 10;
        this.startOffset = new FloatOffset();
        this.endOffset = new FloatOffset();
        this.pending = false;
        this.ready = true;
        this.type = 2;
        this.id = id;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x4 = x4;
        this.y4 = y4;
    }

    /**
     * Sets all four points and copies the caller's type unchanged, so any value can appear,
     * including 21 or values no shorter constructor uses.
     */
    public ConfigState(int type, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, int id) {
        this.startIndex = 0;
        this.endIndex = 0;
        this.step = 0;
        this.parentIndex = -1;
        this.startState = null;
        this.endState = null;
        this.layout = null;
        this.active = false;
        this.progress = 0.0f;
        this.visited = false;
        this.rowLimit = 10;
        this.columnLimit = 10;
        this.startOffset = new FloatOffset();
        this.endOffset = new FloatOffset();
        this.pending = false;
        this.ready = true;
        this.type = type;
        this.id = id;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
        this.x4 = x4;
        this.y4 = y4;
    }

    /**
     * Default record with id 0 and type 0. That is the same type the one-point constructor sets,
     * so type alone cannot tell it apart from a single point at the origin.
     */
    public ConfigState() {
        this.type = 0;
        this.x1 = 0.0f;
        this.y1 = 0.0f;
        this.x2 = 0.0f;
        this.y2 = 0.0f;
        this.x3 = 0.0f;
        this.y3 = 0.0f;
        this.x4 = 0.0f;
        this.y4 = 0.0f;
        this.id = 0;
        this.startIndex = 0;
        this.endIndex = 0;
        this.step = 0;
        this.parentIndex = -1;
        this.startState = null;
        this.endState = null;
        this.layout = null;
        this.active = false;
        this.progress = 0.0f;
        this.visited = false;
        this.rowLimit = 10;
        this.columnLimit = 10;
        this.startOffset = new FloatOffset();
        this.endOffset = new FloatOffset();
        this.pending = false;
        this.ready = true;
    }
}
