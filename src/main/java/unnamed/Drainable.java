/*
 * Declares one no-argument drain operation for implementing types.
 */
package unnamed;

public interface Drainable {
  
  void drain();
  
}
