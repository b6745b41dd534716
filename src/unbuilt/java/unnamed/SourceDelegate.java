/*
 * Wraps one DelegateSource in a final field and adds no behaviour.
 */
package unnamed;

public final class SourceDelegate implements SourceAccess {
    public final DelegateSource source;

    public SourceDelegate(DelegateSource source) {
        this.source = source;
    }
}
