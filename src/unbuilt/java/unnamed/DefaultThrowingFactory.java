/*
 * ProtoMessage10 subclass whose only constructor passes MessageDefaults.defaultInstance() to the
 * parent.
 */
package unnamed;

public final class DefaultThrowingFactory extends ProtoMessage10 {
    public DefaultThrowingFactory() {
        super(MessageDefaults.defaultInstance());
    }
}
