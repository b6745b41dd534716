/*
 * Builds the shared bindings for the AES-EAX key type once, when the class loads, and maps a
 * prefix-type enum to an output variant.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesEaxTemplates {
  public static final ServiceBinding aesEaxKeyTemplate;
  public static final KeyFormatBinding aesEaxKeyFormat;
  public static final ServiceBinding2 aesEaxRawKeyTemplate;
  public static final TypedFactory aesEaxKeyManager;

  public static OutputVariant convertOutputPrefixType(OutputPrefixType variant)
      throws GeneralSecurityException {
    // The switch uses the ordinal, not the protocol number: 1 gives TINK, 2 and 4 give LEGACY, 3
    // gives RAW, and ordinal 0 or any higher value throws, with the message reporting getNumber().
    switch (variant.ordinal()) {
      case 1:
        return OutputVariant.TINK;
      case 2:
      case 4:
        return OutputVariant.LEGACY;
      case 3:
        return OutputVariant.RAW;
      default:
        throw new GeneralSecurityException(
            "Unable to parse OutputPrefixType: " + variant.getNumber());
    }
  }

  static {
    // The two service bindings share this type URL object and differ only in the request level
    // passed.
    KeyTypeUrl typeUrl = KeyTypeUrlFactory.create("type.googleapis.com/google.crypto.tink.AesEaxKey");
    aesEaxKeyTemplate = new ServiceBinding(typeUrl, PendingRequest.SECONDARY);
    aesEaxKeyFormat = new KeyFormatBinding(AesEaxKeyFormat.class);
    aesEaxRawKeyTemplate = new ServiceBinding2(typeUrl, PendingRequest.TERTIARY);
    aesEaxKeyManager = new TypedFactory(AesEaxKey.class, PendingRequest.PRIMARY);
  }
}
