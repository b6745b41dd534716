/*
 * Constructor guard that throws GeneralSecurityException when ResourceUtils.isFipsCompliant
 * rejects the requested mode: 1 for AES-CMAC and 2 for HMAC. Other modes construct without any
 * check.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class FipsAlgorithmCheck {
    public FipsAlgorithmCheck(int i) throws GeneralSecurityException {
        switch (i) {
            case 1:
                if (!ResourceUtils.isFipsCompliant(1)) {
                    throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
                }
                return;
            case 2:
                if (!ResourceUtils.isFipsCompliant(2)) {
                    throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                }
                return;
            default:
                return;
        }
    }
}
