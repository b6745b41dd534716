/*
 * Sets up lookup tables and bindings for the HMAC key type once, during class initialization. Two
 * converters translate in both directions, one between output prefix types and output variants and
 * one between hash types and digest algorithms. The remaining fields tie the HMAC key type URL or
 * the key message class to a factory mode.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class HmacKeyConstants {
   public static final EnumConverter hmacVariantMaps;
   public static final EnumConverter hashTypeMaps;
   public static final TypedFactory classKeyEntry;
   public static final ServiceBinding hmacKeyFormat;
   public static final KeyFormatBinding passthroughFormat;
   public static final ServiceBinding2 hmacSha512Format;

   static {
      // The type URL identifies the HMAC key type that the bindings below are registered under.
      KeyTypeUrl keyType = KeyTypeUrlFactory.of("type.googleapis.com/google.crypto.tink.HmacKey");
      // The two maps are filled in pairs, so each one is the exact inverse of the other. That
      // holds for RAW, TINK, LEGACY and CRUNCHY.
      HashMap variantByPrefix = new HashMap<>();
      HashMap prefixByVariant = new HashMap<>();
      OutputPrefixType rawPrefix = OutputPrefixType.RAW;
      OutputVariant rawVariant = OutputVariant.RAW;
      variantByPrefix.put(rawPrefix, rawVariant);
      prefixByVariant.put(rawVariant, rawPrefix);
      OutputPrefixType tinkPrefix = OutputPrefixType.TINK;
      OutputVariant tinkVariant = OutputVariant.TINK;
      variantByPrefix.put(tinkPrefix, tinkVariant);
      prefixByVariant.put(tinkVariant, tinkPrefix);
      OutputPrefixType legacyPrefix = OutputPrefixType.LEGACY;
      OutputVariant legacyVariant = OutputVariant.LEGACY;
      variantByPrefix.put(legacyPrefix, legacyVariant);
      prefixByVariant.put(legacyVariant, legacyPrefix);
      OutputPrefixType crunchyPrefix = OutputPrefixType.CRUNCHY;
      OutputVariant crunchyVariant = OutputVariant.CRUNCHY;
      variantByPrefix.put(crunchyPrefix, crunchyVariant);
      prefixByVariant.put(crunchyVariant, crunchyPrefix);
      // The converter gets unmodifiable views; the backing maps are local, so nothing else can
      // change the tables afterward.
      hmacVariantMaps = new EnumConverter(Collections.unmodifiableMap(variantByPrefix), Collections.unmodifiableMap(prefixByVariant));
      // The same paired filling maps each of SHA1, SHA224, SHA256, SHA384 and SHA512 to its digest
      // algorithm and back.
      HashMap algorithmByHash = new HashMap<>();
      HashMap hashByAlgorithm = new HashMap<>();
      HashType sha1 = HashType.SHA1;
      DigestAlgorithm sha1Algorithm = DigestAlgorithm.SHA1;
      algorithmByHash.put(sha1, sha1Algorithm);
      hashByAlgorithm.put(sha1Algorithm, sha1);
      HashType sha224 = HashType.SHA224;
      DigestAlgorithm sha224Algorithm = DigestAlgorithm.SHA224;
      algorithmByHash.put(sha224, sha224Algorithm);
      hashByAlgorithm.put(sha224Algorithm, sha224);
      HashType sha256 = HashType.SHA256;
      DigestAlgorithm sha256Algorithm = DigestAlgorithm.SHA256;
      algorithmByHash.put(sha256, sha256Algorithm);
      hashByAlgorithm.put(sha256Algorithm, sha256);
      HashType sha384 = HashType.SHA384;
      DigestAlgorithm sha384Algorithm = DigestAlgorithm.SHA384;
      algorithmByHash.put(sha384, sha384Algorithm);
      hashByAlgorithm.put(sha384Algorithm, sha384);
      HashType sha512 = HashType.SHA512;
      DigestAlgorithm sha512Algorithm = DigestAlgorithm.SHA512;
      algorithmByHash.put(sha512, sha512Algorithm);
      hashByAlgorithm.put(sha512Algorithm, sha512);
      hashTypeMaps = new EnumConverter(Collections.unmodifiableMap(algorithmByHash), Collections.unmodifiableMap(hashByAlgorithm));
      // These four bindings pair the key message class, the type URL or a holder class with the
      // TINK, LEGACY or RAW factory mode.
      classKeyEntry = new TypedFactory(HmacKeyMessage.class, AdRequestFactory.TINK);
      hmacKeyFormat = new ServiceBinding(keyType, AdRequestFactory.LEGACY);
      passthroughFormat = new KeyFormatBinding(ComponentHolder3.class);
      hmacSha512Format = new ServiceBinding2(keyType, AdRequestFactory.RAW);
   }
}
