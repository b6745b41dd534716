package unnamed;

/**
 * Transforms a result into another value.
 */
public interface Transformer {

    public abstract Object apply(Result2 result) throws Exception;
}
