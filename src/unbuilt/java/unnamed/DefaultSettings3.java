/*
 * Copy-on-write reference that starts from the default StringListMessage instance.
 */
package unnamed;

public final class DefaultSettings3 extends CopyOnWriteRef {
    public DefaultSettings3() {
        super(StringListMessage.getDefaultInstance());
    }
}
