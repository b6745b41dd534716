/*
 * Reads the holder's value afresh on each get call and returns it cast to SdkConfig.
 */
package unnamed;

public final class SdkProvider implements Provider7 {
    public final SerialExecutor2 holder;

    public SdkProvider(SerialExecutor2 holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return (SdkConfig)this.holder.value;
    }
}
