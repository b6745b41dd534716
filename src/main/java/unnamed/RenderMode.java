/*
 * Three rendering modes, each holding a lowercase label that toString returns unchanged.
 */
package unnamed;

public enum RenderMode
{
  HTML("html"), NATIVE("native"), JAVASCRIPT(
          "javascript");

  public final String label;

  private RenderMode(String label)
  {
    this.label = label;
  }

  @Override
  public final String toString()
  {
    return this.label;
  }
}
