/*
 * A mutable start and end pair with a fixed kind. onEvent passes start and end to a Listener2, and
 * kind chooses both the constructor defaults and the toString format.
 */
package unnamed;

public final class LayoutRange implements ValueCallback {
    public final int kind;
    /**
     * EMPTY is one shared instance with start 0, end 0 and kind 0. Its start and end are public
     * and mutable, so a write through EMPTY is seen by everyone who uses it.
     */
    public static final LayoutRange EMPTY;
    public int start;
    public int end;

    static {
        EMPTY = new LayoutRange(0, 0, 0);
    }

    /**
     * Sets only kind, leaving start and end at 0.
     */
    public LayoutRange(int i, boolean b) {
        kind = i;
    }

    public LayoutRange(int i) {
        kind = i;
        switch(kind) {
            // Kind 4 starts at 2500 with end 0; every other kind gets 0 and 0.
            case 4:
                start = 2500;
                break;
            default:
                start = 0;
                end = 0;
                break;
        }
    }

    public LayoutRange(int start, int end, int kind) {
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onEvent(Object obj) {
        Listener2 listener = (Listener2) obj;
        int mode = RangeDefaults.mode;
        // The argument must be a Listener2, or the cast throws ClassCastException.
        listener.setRange(start, end);
    }

    @Override
    public String toString() {
        // Kind 0 prints end as the length: start 3 and end 5 give "LayoutRange[position = 3,
        // length = 5]". Kind 1 prints start and end as mStartLine and mEndLine, with the other
        // fields fixed at 0. Any other kind uses Object.toString.
        switch(kind) {
            default:
                return super.toString();
            case 0:
                return LayoutRange.class.getSimpleName() + "[position = " + start + ", length = " + end + "]";
            case 1:
                return "LayoutState{mAvailable=0, mCurrentPosition=0, mItemDirection=0, mLayoutDirection=0, mStartLine=" + start + ", mEndLine=" + end + "}";
        }
    }
}
