/*
 * Builds its base type around the empty instance of LiteConfigMessage and adds no behaviour of its
 * own.
 */
package unnamed;

public final class DefaultMessageFactory extends ProtoMessage10 {
    public DefaultMessageFactory() {
        super(LiteConfigMessage.getEmptyInstance());
    }
}
