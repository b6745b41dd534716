/*
 * Value object for one execution's threads, exception, exit info, signal and binaries, with
 * equals, hashCode and toString walking the fields in that same order. equals and hashCode agree
 * on nulls: threads, exception and appExitInfo may be null, matching only null and hashing as 0,
 * while signal and binaries are dereferenced directly and must be non-null for either method.
 */
package unnamed;

import java.util.List;

public final class ExecutionReport extends ExecutionInfo {
    public final List binaries;
    public final ExceptionInfo exception;
    public final SignalInfo signal;
    public final List threads;
    public final ExitInfo appExitInfo;

    /**
     * Stores the references as given without copying the lists, so later changes to those lists
     * show through equals, hashCode and toString.
     */
    public ExecutionReport(List threads, ExceptionRecord exception, ExitInfo appExitInfo, SignalRecord signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits before any field is read.
        if (other == this) {
            return true;
        } else if (!(other instanceof ExecutionInfo)) {
            return false;
        } else {
            ExecutionInfo info = (ExecutionInfo) other;
            List threads = this.threads;
            // Each nested test must pass for the next to run; the first mismatch falls through to
            // the final return false.
            if (threads == null ? ((ExecutionReport) info).threads == null : threads.equals(((ExecutionReport) info).threads)) {
                ExceptionInfo exception = this.exception;
                if (exception == null ? ((ExecutionReport) info).exception == null : exception.equals(((ExecutionReport) info).exception)) {
                    ExitInfo appExitInfo = this.appExitInfo;
                    if (appExitInfo == null ? ((ExecutionReport) info).appExitInfo == null : appExitInfo.equals(((ExecutionReport) info).appExitInfo)) {
                        SignalInfo signal = ((ExecutionReport) info).signal;
                        if (this.signal.equals(signal)) {
                            ExecutionReport report = (ExecutionReport) info;
                            if (this.binaries.equals(report.binaries)) {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        List threads = this.threads;
        int threadsHash;
        if (threads == null) {
            threadsHash = 0;
        } else {
            threadsHash = threads.hashCode();
        }

        ExceptionInfo exception = this.exception;
        int exceptionHash;
        if (exception == null) {
            exceptionHash = 0;
        } else {
            exceptionHash = exception.hashCode();
        }

        ExitInfo appExitInfo = this.appExitInfo;
        int exitInfoHash = 0;
        if (appExitInfo != null) {
            exitInfoHash = appExitInfo.hashCode();
        }

        // Folds the five hashes: start from threadsHash ^ 1000003, then for each later field
        // multiply by 1000003 and xor in its hash, since * binds tighter than ^; int overflow
        // wraps without error. With threads and exception both null, the first two steps give (0 ^
        // 1000003) * 1000003 ^ 0.
        return ((((threadsHash ^ 1000003) * 1000003 ^ exceptionHash) * 1000003 ^ exitInfoHash) * 1000003 ^ this.signal.hashCode()) * 1000003 ^ this.binaries.hashCode();
    }

    @Override
    public final String toString() {
        return "Execution{threads=" + this.threads + ", exception=" + this.exception + ", appExitInfo=" + this.appExitInfo + ", signal=" + this.signal + ", binaries=" + this.binaries + "}";
    }
}
