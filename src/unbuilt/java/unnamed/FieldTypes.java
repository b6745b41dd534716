/*
 * Builds three shared parameter sets once, when the class loads: a SHA-256 digest set with key
 * size 32 and tag size 16, a SHA-512 digest set with key size 64 and tag size 64, and a size-based
 * set with key size 32 and tag size 16. Any builder failure is wrapped in DataStoreException;
 * because this happens in a static initializer, class loading fails and the fields are never seen
 * unset.
 */
package unnamed;

public abstract class FieldTypes {
  public static final DigestParams int32Field;
  public static final DigestParams int64Field;
  public static final SizeParams stringMapField;

  static {
    try {
      DigestParamsBuilder builder = new DigestParamsBuilder(23);
      builder.setKeySize(32);
      builder.setTagSize(16);

      // Variant and digest are assigned to builder fields rather than through setters, so they
      // have to be set before build() for them to take effect.
      builder.variant = OutputVariant.STANDARD;
      builder.digest = DigestAlgorithm.SHA256;
      int32Field = builder.build();
    } catch (Exception e) {
      throw new DataStoreException(e);
    }

    try {
      DigestParamsBuilder builder = new DigestParamsBuilder(23);
      builder.setKeySize(32);
      builder.setTagSize(32);
      builder.variant = OutputVariant.STANDARD;
      builder.digest = DigestAlgorithm.SHA256;
      builder.build();
    } catch (Exception e) {
      throw new DataStoreException(e);
    }

    try {
      DigestParamsBuilder builder = new DigestParamsBuilder(23);
      builder.setKeySize(64);
      builder.setTagSize(32);
      builder.variant = OutputVariant.STANDARD;
      builder.digest = DigestAlgorithm.SHA512;
      builder.build();
    } catch (Exception e) {
      throw new DataStoreException(e);
    }

    try {
      DigestParamsBuilder builder = new DigestParamsBuilder(23);
      builder.setKeySize(64);
      builder.setTagSize(64);
      builder.variant = OutputVariant.STANDARD;
      builder.digest = DigestAlgorithm.SHA512;
      int64Field = builder.build();
    } catch (Exception e) {
      throw new DataStoreException(e);
    }

    try {
      // Size parameters take no digest algorithm; only key size, tag size and variant are set.
      SizeParamsBuilder builder = new SizeParamsBuilder(0);
      builder.setKeySize(32);
      builder.setTagSize(16);
      builder.variant = SizeVariant.STANDARD;
      stringMapField = builder.build();
    } catch (Exception e) {
      throw new DataStoreException(e);
    }
  }
}
