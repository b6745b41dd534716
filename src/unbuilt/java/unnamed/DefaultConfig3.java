/*
 * Settings object built from the default Item instance.
 */
package unnamed;

public final class DefaultConfig3 extends BaseSettings {
    public DefaultConfig3() {
        super(Item.defaultInstance());
    }
}
