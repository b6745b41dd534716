/*
 * Pairs a result value with a continuation to run on cancellation, and gives the pair value
 * equality over both fields. Equality, hashing and the string form each use both fields. Two
 * instances with an equal result and an equal continuation therefore act as the same key in hash
 * collections.
 */
package unnamed;

public final class CancellableResult {
    public final Object result;
    public final ResultContinuation2 onCancellation;

    public CancellableResult(Object result, ResultContinuation2 onCancellation) {
        this.result = result;
        this.onCancellation = onCancellation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancellableResult)) {
            return false;
        }
        CancellableResult cancellableResult = (CancellableResult) obj;
        if (!ArgChecks.objectsEqual(this.result, cancellableResult.result) || !ArgChecks.objectsEqual(this.onCancellation, cancellableResult.onCancellation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        // The hash is result hash times 31 plus continuation hash, with a null result counting as
        // 0; for example, hashes 2 and 5 give 67.
        return ((obj == null ? 0 : obj.hashCode()) * 31) + this.onCancellation.hashCode();
    }

    @Override
    public final String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ")";
    }
}
