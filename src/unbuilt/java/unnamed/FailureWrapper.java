/*
 * Pairs a TaskContext with a Throwable and forwards combine, plus, get and withoutKey to the
 * wrapped context unchanged. The contexts returned by plus and withoutKey are whatever the
 * delegate returns, not wrapped again.
 */
package unnamed;

public final class FailureWrapper implements TaskContext {
    public final Throwable cause;
    public final TaskContext delegate;

    public FailureWrapper(TaskContext delegate, Throwable cause) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override // unnamed.TaskContext
    public final Object combine(Object initial, PairMapper pairMapper) {
        return this.delegate.combine(initial, pairMapper);
    }

    @Override // unnamed.TaskContext
    public final TaskContext plus(TaskContext other) {
        return this.delegate.plus(other);
    }

    @Override // unnamed.TaskContext
    public final Element get(Key key) {
        return this.delegate.get(key);
    }

    @Override // unnamed.TaskContext
    public final TaskContext withoutKey(Key key) {
        return this.delegate.withoutKey(key);
    }
}
