/*
 * Marker interface that extends HandlerHost and declares no methods of its own.
 */
package unnamed;

public interface Listener3 extends HandlerHost {
}
