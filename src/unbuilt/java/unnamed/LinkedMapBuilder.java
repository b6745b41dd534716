/*
 * Wraps the map inherited from NetworkClient in a LinkedMapSnapshot; the no-argument constructor
 * passes 1 to the superclass.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapBuilder extends NetworkClient {
  public LinkedMapBuilder() {
    super(1);
  }

  public LinkedMapBuilder(int capacity) {
    super(capacity);
  }

  public LinkedMapSnapshot build() {
    return new LinkedMapSnapshot((LinkedHashMap) super.map);
  }
}
