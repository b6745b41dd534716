/*
 * Four trigger kinds, with UNKNOWN as the catch-all for an unrecognised source.
 */
package unnamed;

public enum DevToolsTrigger {
  UNKNOWN,
  API,
  GESTURE,
  DEBUG_MENU
}
