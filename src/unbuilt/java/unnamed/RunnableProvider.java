/*
 * Supplies, on each get call, the held MultiHandler's source object cast to Runnable.
 */
package unnamed;

public final class RunnableProvider implements InstanceProvider {
    public final MultiHandler holder;

    public RunnableProvider(MultiHandler holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return (Runnable) this.holder.source;
    }
}
