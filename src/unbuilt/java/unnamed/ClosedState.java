/*
 * Result state carrying an optional Throwable; two instances are equal when ArgChecks.equal
 * accepts their causes, and the hash and text form follow the cause, with a null cause hashing to
 * 0 and printing as null.
 */
package unnamed;

public final class ClosedState extends ResultState {
    public final Throwable cause;

    public ClosedState(Throwable th) {
        this.cause = th;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ClosedState) {
            if (ArgChecks.equal(this.cause, ((ClosedState) other).cause)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + String.valueOf(this.cause) + ")";
    }
}
