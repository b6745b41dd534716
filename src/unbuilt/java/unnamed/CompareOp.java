/*
 * Predicate over integer indices whose behaviour is picked by opIndex. Some ops accept a fixed
 * range of values. Others pass the index to an ErrorHandler2 lookup and accept it when the result
 * is nonzero. The seven shared constants cover ops 0 through 6.
 */
package unnamed;

public final class CompareOp implements IndexFilter {
    /**
     * Each constant's number selects the case of the same number in matchesIndex. SIX_OP has no
     * case of its own and takes the default branch.
     */
    public static final CompareOp NONE_OP = new CompareOp(0);
    public static final CompareOp ONE_OP = new CompareOp(1);
    public static final CompareOp TWO_OP = new CompareOp(2);
    public static final CompareOp THREE_OP = new CompareOp(3);
    public static final CompareOp FOUR_OP = new CompareOp(4);
    public static final CompareOp FIVE_OP = new CompareOp(5);
    public static final CompareOp SIX_OP = new CompareOp(6);
    public final int opIndex;

    public CompareOp(int i) {
        this.opIndex = i;
    }

    @Override
    public final boolean matchesIndex(int i) {
        // Example: ONE_OP.matchesIndex(6) is true and ONE_OP.matchesIndex(7) is false. FIVE_OP
        // accepts only 1 and 2, so its result for 0 is false. Negative indices fail every range
        // case.
        switch (this.opIndex) {
            case 0:
                if (ErrorHandler2.statusOf(i) != 0) {
                    return true;
                }
                return false;
            case 1:
                switch (i) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        return true;
                    default:
                        return false;
                }
            case 2:
                switch (i) {
                    case 0:
                    case 1:
                    case 2:
                        return true;
                    default:
                        return false;
                }
            case 3:
                if (ErrorHandler2.reasonOf(i) != 0) {
                    return true;
                }
                return false;
            case 4:
                switch (i) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        return true;
                    default:
                        return false;
                }
            case 5:
                switch (i) {
                    case 1:
                    case 2:
                        return true;
                    default:
                        return false;
                }
            // Reached by opIndex 6 and by any opIndex outside 0 to 5, all of which test the
            // sourceOf lookup.
            default:
                if (ErrorHandler2.sourceOf(i) != 0) {
                    return true;
                }
                return false;
        }
    }
}
