/*
 * Contract for factories that report an integer type and create a b60.
 */
package unnamed;

public interface ProviderFactory7 {
    int getType();

    b60 create();
}
