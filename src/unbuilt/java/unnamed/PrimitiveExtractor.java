/*
 * Turns a BaseService into a primitive object, and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveExtractor {
  Object extractPrimitive(BaseService primitiveSet) throws GeneralSecurityException;
}
