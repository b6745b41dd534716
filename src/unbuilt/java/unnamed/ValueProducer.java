/*
 * HandlerHost extension that adds a single createValue factory method.
 */
package unnamed;

public interface ValueProducer extends HandlerHost {
    Object createValue();
}
