/*
 * MessageBuilder that discards every call: each setter and mutator returns this unchanged so
 * chained calls still work, build always yields null, isInitialized reports true and
 * hasUnknownFields reports false.
 */
package unnamed;

/**
 * A MessageBuilder that ignores all input.
 */
public final class NoOpCallbacks implements MessageBuilder {

    @Override
    public final MessageBuilder setEnabled(boolean scanning) {
        return this;
    }

    @Override
    public final MessageBuilder clearField() {
        return this;
    }

    @Override
    public final MessageBuilder mergeFrom(SerialExecutor2 serialExecutor2) {
        return this;
    }

    @Override
    public final MessageBuilder clear() {
        return this;
    }

    @Override
    public final MessageBuilder setSize(int size) {
        return this;
    }

    @Override
    public final synchronized Callback3 build() {
        // Returns null whatever was set, since no input is kept.
        return null;
    }

    @Override
    public final MessageBuilder setName(String name) {
        return this;
    }

    @Override
    public final synchronized boolean isInitialized() {
        // Always true, so a readiness check before build never fails, even though build still
        // returns null.
        return true;
    }

    @Override
    public final MessageBuilder setCause(Throwable throwable) {
        return this;
    }

    @Override
    public final MessageBuilder setOptions(AdResponseInfoParcelable options) {
        return this;
    }

    @Override
    public final synchronized boolean hasUnknownFields() {
        return false;
    }

    @Override
    public final MessageBuilder setMessage(String hint) {
        return this;
    }

    @Override
    public final MessageBuilder setTag(String tag) {
        return this;
    }
}
