/*
 * MapHolder subclass with no members of its own, exposing a shared INSTANCE.
 */
package unnamed;

public final class NoOpOperation extends MapHolder {
  public static final NoOpOperation INSTANCE = new NoOpOperation();
}
