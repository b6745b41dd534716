/*
 * Error info with a fixed mediation-adapter instantiation message and code 3.
 */
package unnamed;

public final class AdapterInstantiationException extends AdErrorInfo {
    public AdapterInstantiationException() {
        super("Unable to instantiate mediation adapter class.", 3);
    }
}
