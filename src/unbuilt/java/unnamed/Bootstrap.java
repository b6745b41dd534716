/*
 * Its static initializer builds one KeyedMap when the class is first initialized, before any
 * instance exists.
 */
package unnamed;

public final class Bootstrap {
    static {
        new KeyedMap();
    }

    public Bootstrap(StateContainer container) {
    }
}
