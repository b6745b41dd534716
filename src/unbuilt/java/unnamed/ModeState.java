/*
 * Small mutable holder of a mode code with start and end values; fromFlags derives one from a
 * SearchRequest.
 */
package unnamed;

public final class ModeState {
    public int mode;
    public int start;
    public int end;

    public ModeState(int i) {
        switch (i) {
            default:
                this.mode = 0;
                this.start = 0;
                this.end = 0;
        }
    }

    /**
     * The second argument goes to end and the third to start, the reverse of the four-argument
     * constructor.
     */
    public ModeState(int i, int i2, int i3) {
        this.mode = i;
        this.end = i2;
        this.start = i3;
    }

    public ModeState(int i, int i2, int i3, boolean z) {
        this.mode = i;
        this.start = i2;
        this.end = i3;
    }

    /**
     * Flags are checked in priority order: exclusive gives 3, preferred 2, disabled 0, and
     * otherwise 1 with the request's start and end. These are passed end-first to match the
     * three-argument constructor.
     */
    public static ModeState fromFlags(SearchRequest flags) {
        if (flags.exclusive) {
            return new ModeState(3, 0, 0);
        } else if (flags.preferred) {
            return new ModeState(2, 0, 0);
        } else if (flags.disabled) {
            return new ModeState(0, 0, 0);
        } else {
            return new ModeState(1, flags.end, flags.start);
        }
    }

    public boolean isExclusive() {
        return this.mode == 3;
    }
}
