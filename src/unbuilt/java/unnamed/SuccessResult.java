/*
 * Successful worker outcome carrying output data. It equals another SuccessResult exactly when
 * their data are equal.
 */
package unnamed;

public final class SuccessResult extends WorkerResult {
    public final WorkData outputData;

    public SuccessResult(WorkData outputData) {
        this.outputData = outputData;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SuccessResult.class != o.getClass()) return false;

        SuccessResult that = (SuccessResult) o;
        return outputData.equals(that.outputData);
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with the class name's hash and then mixed with the data hash by 31,
        // so equal data give equal hashes.
        int result = SuccessResult.class.getName().hashCode();
        result = 31 * result + outputData.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Success {mOutputData=" + outputData + '}';
    }
}
