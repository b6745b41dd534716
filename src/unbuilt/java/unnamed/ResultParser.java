/*
 * Contract for parsing a result from a transformer and continuation object.
 */
package unnamed;

public interface ResultParser {
    Object parse(Transformer3 transformer, cj continuation);
}
