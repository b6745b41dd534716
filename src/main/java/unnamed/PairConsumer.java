package unnamed;

/**
 * Consumer that accepts two values.
 */
public interface PairConsumer {

    void accept(Object sub, Object p);
}
