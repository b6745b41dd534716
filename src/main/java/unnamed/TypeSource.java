/*
 * Contract for objects that report a runtime Class as their type.
 */
package unnamed;

public interface TypeSource {
    Class<?> getType();
}
