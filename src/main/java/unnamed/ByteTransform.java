/*
 * Turns input bytes into output bytes under an integer mode; may throw security errors.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ByteTransform {
    byte[] apply(int opmode, byte[] input) throws GeneralSecurityException;
}
