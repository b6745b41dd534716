/*
 * Supplies the owner's service, cast to ForwardingExecutorService. The field is read again on
 * every get call.
 */
package unnamed;

public final class ValueSupplier implements Provider4
{
    public final TaskOwner owner;
    
    public ValueSupplier(final TaskOwner owner) {
        this.owner = owner;
    }
    
    @Override
    public final Object get() {
        return (ForwardingExecutorService)this.owner.service;
    }
}
