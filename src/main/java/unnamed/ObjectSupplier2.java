/*
 * Contract for any object that yields an Object value through get3.
 */
package unnamed;

public interface ObjectSupplier2 {
    Object get3();
}
