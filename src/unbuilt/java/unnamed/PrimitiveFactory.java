/*
 * Contract for turning a Mergeable configuration into a BaseService, failing with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
  BaseService createPrimitive(Mergeable unifiedPartialConfig) throws GeneralSecurityException;
}
