/*
 * Checks a signature against data and reports failure by throwing GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface SignatureVerifier {
      void verify(byte[] data, byte[] signature) throws GeneralSecurityException;
}
