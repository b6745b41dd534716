/*
 * Process-wide Supplier: get returns the value of a Lazy over SgtmClientFlags, cast to
 * SgtmFlagsSource.
 */
package unnamed;

public final class SharedProvider implements Supplier
{
    public static final SharedProvider INSTANCE;
    public final Lazy provider;
    
    static {
        INSTANCE = new SharedProvider();
    }
    
    public SharedProvider() {
        final SgtmClientFlags sgtmClientFlags = new SgtmClientFlags();
        this.provider = new Lazy(sgtmClientFlags);
    }
    
    @Override
    public final Object get() {
        return (SgtmFlagsSource)this.provider.value;
    }
}
