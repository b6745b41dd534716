/*
 * Pairs an Accessor2 request with a PrimitiveFactory callback, and always targets TargetService
 * whatever the arguments.
 */
package unnamed;

public final class ServiceBinding2 {
    public final PrimitiveFactory callback;
    public final Accessor2 request;
    public final Class targetClass;

    public ServiceBinding2(Accessor2 accessor2, PrimitiveFactory foregroundProcessAdapter) {
        this.callback = foregroundProcessAdapter;
        this.request = accessor2;
        this.targetClass = TargetService.class;
    }
}
