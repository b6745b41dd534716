/*
 * Callback contract for receiving an integer level and a reset signal.
 */
package unnamed;

public interface StateListener {
   void setLevel(int level);

   void reset();
}
