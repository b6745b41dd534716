/*
 * Holds one SearchRequest, fixed at construction, in settings.
 */
package unnamed;

public final class ConfigHolder2 extends ResourceUtils {
  public final SearchRequest settings;

  public ConfigHolder2(SearchRequest query) {
    this.settings = query;
  }
}
