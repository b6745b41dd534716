/*
 * Builds settings from the default VersionedItemsMessage instance.
 */
package unnamed;

public final class DefaultSettings7 extends BaseSettings {
    public DefaultSettings7() {
        super(VersionedItemsMessage.getDefaultInstance());
    }
}
