/*
 * Exposes one shared BaseMessage, built once from 20 and 3.
 */
package unnamed;

public abstract class Defaults3 {

  public static final BaseMessage DEFAULT_SPEC = new BaseMessage(20, 3);
}
