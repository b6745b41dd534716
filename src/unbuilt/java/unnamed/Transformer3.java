/*
 * Single-method contract mapping an object to a result, given a ResumeCallback continuation.
 */
package unnamed;

public interface Transformer3 {
    Object transform(Object obj, ResumeCallback continuation);
}
