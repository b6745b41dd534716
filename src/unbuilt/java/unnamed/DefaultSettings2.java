/*
 * A ProtoMessage10 built around a freshly created default settings object.
 */
package unnamed;

public final class DefaultSettings2 extends ProtoMessage10 {
    public DefaultSettings2() {
        super(DefaultSettings.createDefault());
    }
}
