/*
 * A BaseModule subclass with no members, shared through one static instance.
 */
package unnamed;

public final class DefaultModule extends BaseModule
{
  public static final DefaultModule INSTANCE = new DefaultModule();
}
