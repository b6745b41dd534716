/*
 * Wraps a ProtoMessage10 around the default message instance chosen by an integer. This lets one
 * class stand for any of twenty-two message types, plus a fallback.
 */
package unnamed;

public final class SchemaSelector extends ProtoMessage10 {

  public SchemaSelector(int fileNumber) {
    // The selector is static because nothing may run before the superclass constructor call.
    super(selectDefaultInstance(fileNumber));
  }

  /**
   * Numbers 1 to 22 each map to one type's instance, and no two cases share a type. Case 5 calls
   * getSharedInstance rather than getDefaultInstance.
   */
  private static LiteMessage2 selectDefaultInstance(int fileNumber) {
    switch (fileNumber) {
      case 1: return ConfigMessage1.getDefaultInstance();
      case 2: return ProtoMessage1.getDefaultInstance();
      case 3: return ConfigMessage2.getDefaultInstance();
      case 4: return ConfigMessage9.getDefaultInstance();
      case 5: return ProtoMessage5.getSharedInstance();
      case 6: return ProtoMessage6.getDefaultInstance();
      case 7: return ProtoSettings.getDefaultInstance();
      case 8: return ProtoMessage4.getDefaultInstance();
      case 9: return ProtoMessage3.getDefaultInstance();
      case 10: return ProtoMessage7.getDefaultInstance();
      case 11: return ProtoMessage8.getDefaultInstance();
      case 12: return ExtraFields.getDefaultInstance();
      case 13: return ProtoMessage9.getDefaultInstance();
      case 14: return DefaultMessage2.getDefaultInstance();
      case 15: return SingletonMessage.getDefaultInstance();
      case 16: return ProtoMessage11.getDefaultInstance();
      case 17: return WireMessage.getDefaultInstance();
      case 18: return ConfigMessage4.getDefaultInstance();
      case 19: return ConfigMessage3.getDefaultInstance();
      case 20: return ProtoSettings3.getDefaultInstance();
      case 21: return ConfigMessage10.getDefaultInstance();
      case 22: return LiteMessage.getDefaultInstance();
    }
    // Any other number, such as 0, a negative or 23, falls through to DefaultMessage.
    return DefaultMessage.getDefaultInstance();
  }

}
