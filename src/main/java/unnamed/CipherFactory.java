package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

/** Creates engine instances for a transformation. */
public interface CipherFactory {
  /** Returns an instance that implements transformation using provider */
  Object createCipher(String transformation, Provider provider)
      throws NoSuchAlgorithmException, NoSuchPaddingException;
}
