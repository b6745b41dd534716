/*
 * When an instance is deserialized, readResolve replaces it with ConfigSource.defaultImpl.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedSingleton implements Serializable {
  public static final SerializedSingleton INSTANCE = new SerializedSingleton();

  private final Object readResolve() {
    return ConfigSource.defaultImpl;
  }
}
