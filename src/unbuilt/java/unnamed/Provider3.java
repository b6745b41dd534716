/*
 * Supplies a ProvidedValue on demand through a single get method.
 */
package unnamed;

public interface Provider3 {
    ProvidedValue get();
}
