/*
 * CopyOnWriteRef whose initial value comes from RefDefaults.create().
 */
package unnamed;

public final class DefaultCopyOnWriteRef extends CopyOnWriteRef {

    public DefaultCopyOnWriteRef() {
        super(RefDefaults.create());
    }

}
