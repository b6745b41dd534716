/*
 * Holds one shared int constant, zero, for classes that implement it.
 */
package unnamed;

public interface IntConstants {

  int DEFAULT_VALUE = 0;
}
