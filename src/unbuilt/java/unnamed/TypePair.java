/*
 * Immutable key pairing a Java class with its serialized class, compared on both classes so it can
 * index hash maps and sets.
 */
package unnamed;

import java.util.Arrays;

public final class TypePair {
  public final Class javaType;
  public final Class serializedType;

  public TypePair(final Class javaType, final Class serializedType) {
    this.javaType = javaType;
    this.serializedType = serializedType;
  }

  @Override
public final boolean equals(Object other) {
    if (!(other instanceof TypePair)) {
      return false;
    }
    TypePair pair = (TypePair) other;
    return pair.javaType.equals(javaType) && pair.serializedType.equals(serializedType);
  }

  @Override
public final int hashCode() {
    // Hashes both classes in order, matching equals, so the swapped pair usually hashes
    // differently.
    return Arrays.hashCode(new Object[] {javaType, serializedType});
  }

  @Override
public final String toString() {
    return Strings.concat(javaType.getSimpleName(), " with serialization type: ", serializedType.getSimpleName());
  }
}
