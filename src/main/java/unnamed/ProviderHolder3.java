/*
 * Wraps one TimeRange in a public final field.
 */
package unnamed;

public final class ProviderHolder3 {
    public final TimeRange provider;

    public ProviderHolder3(TimeRange provider) {
        this.provider = provider;
    }
}
