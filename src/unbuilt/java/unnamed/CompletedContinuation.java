/*
 * Immutable value holding a continuation's result together with its cancel handler, cancellation
 * callback, idempotent-resume token and cancellation cause. Two mask-driven paths build instances
 * with some fields taken from elsewhere or cleared. equals, hashCode and toString all work on the
 * same five fields in the same order.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {

    public final Object result;
    public final DisposeOnCancel cancelHandler;
    public final CancelHandler onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result, DisposeOnCancel cancelHandler, CancelHandler onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    // A set bit in mask keeps the instance's value instead of the given argument.
    public static CompletedContinuation copy(CompletedContinuation instance, DisposeOnCancel cancelHandler, CancellationException cancelCause, int mask) {
        // result, onCancellation and idempotentResume always come from the instance, and only bits
        // 2 and 0x10 are read. Example: mask 0x12 keeps both the handler and the cause, giving a
        // field-for-field equal copy, while mask 0 takes both arguments.
        Object obj = instance.result;
        DisposeOnCancel handler = (mask & 2) != 0 ? instance.cancelHandler : cancelHandler;
        CancelHandler onCancel = instance.onCancellation;
        Object resume = instance.idempotentResume;
        Throwable cause = (mask & 0x10) != 0 ? instance.cancelCause : cancelCause;
        CompletedContinuation obj2 = new CompletedContinuation(obj, handler, onCancel, resume, cause);
        return obj2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation obj = (CompletedContinuation) other;
        Object otherResult = obj.result;
        // Fields are compared in declaration order through Checks.areEqual, and the method returns
        // false at the first mismatch.
        boolean sameResult = Checks.areEqual(this.result, otherResult);
        if (!sameResult) {
            return false;
        }
        boolean out = Checks.areEqual(this.cancelHandler, obj.cancelHandler);
        if (!out) {
            return false;
        }
        boolean sameOnCancellation = Checks.areEqual(this.onCancellation, obj.onCancellation);
        if (!sameOnCancellation) {
            return false;
        }
        boolean sameResume = Checks.areEqual(this.idempotentResume, obj.idempotentResume);
        if (!sameResume) {
            return false;
        }
        boolean sameCause = Checks.areEqual(this.cancelCause, obj.cancelCause);
        if (!sameCause) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each field contributes its hashCode, or 0 when null, folded as
        // ((((r*31+h)*31+o)*31+i)*31+c). With every field null the hash is 0, and the cause term
        // is added last without a further multiply.
        int causeHash = 0;
        Object obj2 = this.result;
        int hashCode2 = obj2 == null ? 0 : obj2.hashCode();
        int hashCode = hashCode2 * 31;
        DisposeOnCancel handler = this.cancelHandler;
        int hashCode3 = handler == null ? 0 : handler.hashCode();
        hashCode = (hashCode + hashCode3) * 31;
        CancelHandler onCancel = this.onCancellation;
        int hashCode4;
        if (onCancel == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = onCancel.hashCode();
        }
        hashCode = (hashCode + hashCode4) * 31;
        Object obj = this.idempotentResume;
        int hashCode5 = obj == null ? 0 : obj.hashCode();
        hashCode = (hashCode + hashCode5) * 31;
        Throwable cause2 = this.cancelCause;
        if (cause2 != null) {
            causeHash = cause2.hashCode();
        }
        return hashCode + causeHash;
    }

    @Override // java.lang.Object
    public final String toString() {
        Object resultValue = this.result;
        Object handler = this.cancelHandler;
        Object onCancel = this.onCancellation;
        Object resume = this.idempotentResume;
        Object cause = this.cancelCause;
        // Every field is printed with its name, so null fields appear as the text null.
        String str = "CompletedContinuation(" + "result=" + resultValue + ", cancelHandler=" + handler + ", onCancellation=" + onCancel + ", idempotentResume=" + resume + ", cancelCause=" + cause + ')';
        return str;
    }

    // A set bit in mask replaces the matching argument with null.
    public CompletedContinuation(Object result, DisposeOnCancel cancelHandler, CancelHandler onCancellation, CancellationException cancelCause, int mask) {
        // idempotentResume is always null here and result is never masked; bits 2, 4 and 0x10
        // clear the handler, the onCancellation callback and the cause. Example: mask 0x16 leaves
        // only result set, while mask 0 keeps all four arguments.
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 0x10) != 0 ? null : cancelCause);
    }

}
