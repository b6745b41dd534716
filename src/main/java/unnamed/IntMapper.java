/*
 * Maps an arbitrary object to an int.
 */
package unnamed;

public interface IntMapper {
    int mapToInt(Object argument);
}
