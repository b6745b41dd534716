/*
 * Thirty shared instances, FLAG_CONST through FLAG_EXTRA_C with ordinals 0 to 29, each act as a
 * flag source, JSON mapper, response parser and several other callbacks, and choose what to do by
 * ordinal alone. readFlag maps the ordinal to one static flag value read from a holder.
 * parseResponse logs the JSON it receives and hands it back, and parseJson wraps JSON in a
 * ResponseMeta. The other methods do nothing, return null or stop an object. A new constant falls
 * into every default branch unless a case for its number is added.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalFlag
    implements ContextInitializer,
        JsonMapper,
        ResponseParser2,
        DispatcherHandle,
        ContentLoader2,
        FlagSource {

  /**
   * Ordinals follow declaration order from 0 to 29. The switches match these numbers, not the
   * constants, so changing a number moves that constant to another branch.
   */
  public static final SignalFlag FLAG_CONST = new SignalFlag(0);
  public static final SignalFlag FLAG_FINAL = new SignalFlag(1);
  public static final SignalFlag FLAG_SUPER = new SignalFlag(2);
  public static final SignalFlag FLAG_THROW = new SignalFlag(3);
  public static final SignalFlag FLAG_WHILE = new SignalFlag(4);
  public static final SignalFlag FLAG_IMPORT = new SignalFlag(5);
  public static final SignalFlag FLAG_NATIVE = new SignalFlag(6);
  public static final SignalFlag FLAG_PUBLIC = new SignalFlag(7);
  public static final SignalFlag FLAG_RETURN = new SignalFlag(8);
  public static final SignalFlag FLAG_STATIC = new SignalFlag(9);
  public static final SignalFlag FLAG_SWITCH = new SignalFlag(10);
  public static final SignalFlag FLAG_THROWS = new SignalFlag(11);
  public static final SignalFlag FLAG_DEFAULT = new SignalFlag(12);
  public static final SignalFlag FLAG_EXTENDS = new SignalFlag(13);
  public static final SignalFlag FLAG_FINALLY = new SignalFlag(14);
  public static final SignalFlag FLAG_PACKAGE = new SignalFlag(15);
  public static final SignalFlag FLAG_PRIVATE = new SignalFlag(16);
  public static final SignalFlag FLAG_ABSTRACT = new SignalFlag(17);
  public static final SignalFlag FLAG_CONTINUE = new SignalFlag(18);
  public static final SignalFlag FLAG_STRICTFP = new SignalFlag(19);
  public static final SignalFlag FLAG_VOLATILE = new SignalFlag(20);
  public static final SignalFlag FLAG_INTERFACE = new SignalFlag(21);
  public static final SignalFlag FLAG_PROTECTED = new SignalFlag(22);
  public static final SignalFlag FLAG_TRANSIENT = new SignalFlag(23);
  public static final SignalFlag FLAG_IMPLEMENTS = new SignalFlag(24);
  public static final SignalFlag FLAG_INSTANCEOF = new SignalFlag(25);
  public static final SignalFlag FLAG_SYNCHRONIZED = new SignalFlag(26);
  public static final SignalFlag FLAG_EXTRA_A = new SignalFlag(27);
  public static final SignalFlag FLAG_EXTRA_B = new SignalFlag(28);
  public static final SignalFlag FLAG_EXTRA_C = new SignalFlag(29);
  /**
   * The only state, set once. The constructor is public, so an instance can carry any int, and
   * numbers without a case take each switch's default branch.
   */
  public final int ordinal;

  public SignalFlag(int i) {
     this.ordinal = i;
  }
  /**
   * Empty for every ordinal: the preview flag, context and callback are ignored, and the callback
   * is not called from here.
   */
  @Override
  public void initialize(
      boolean isPreview,
      Context context,
      Callback2 initializationCallback) {
  }

  /**
   * The returned type depends on the ordinal: Boolean for most, an Integer narrowed from a Long
   * for 12 and 27, the Long itself for 26 and a String for 14. Ordinals 2, 5, 6, 8, 18, 19, 21 and
   * 29 have no case of their own and share the default branch. Callers must cast to the type their
   * ordinal gives.
   */
  @Override
  public Object readFlag() {
      
    switch (this.ordinal) {
      case 0:
          {
          	// Reading the static FeatureFlags.flags makes the JVM initialize FeatureFlags first if
          	// it has not been already. Every branch does this except those for 17 and 23.
          	List flags = FeatureFlags.flags;
        // Each branch fetches a holder from a provider INSTANCE and calls getClass on it, which
        // throws NullPointerException if the provider returns null. The flag is then read from a
        // static field of the holder's class.
        MeasurementFlags measurementFlags = (MeasurementFlags) FlagsProviderA.INSTANCE.get();
        measurementFlags.getClass();
        Boolean value = (Boolean) MeasurementFlags.sfmcClientFlag.getValue();
        // getClass on the value likewise throws here when the flag is null, so a Boolean branch
        // never returns null.
        value.getClass();
        return value;
          }
      case 1:
          {
          	List flags = FeatureFlags.flags;
        FlagsD flagsD = (FlagsD) SettingsHolder.INSTANCE.get();
        flagsD.getClass();
        Boolean value = (Boolean) FlagsD.flag.getValue();
        value.getClass();
        return value;
          }
      case 3:
          {
          	List flags = FeatureFlags.flags;
        FlagsA flagsA = (FlagsA) FlagsProviderB.INSTANCE.get();
        flagsA.getClass();
        Boolean value = (Boolean) FlagsA.trackingFlag.getValue();
        value.getClass();
        return value;
          }
      case 4:
          {
          	List flags = FeatureFlags.flags;
  Boolean result;
        FlagsB flagsB = (FlagsB) LazyHolder.INSTANCE.get();
        flagsB.getClass();
        Boolean value = (Boolean) FlagsB.flag2.getValue();
        value.getClass();
        result = value;
        
        return result;
          }
      case 7:
          {
          	List flags = FeatureFlags.flags;
  Boolean result;
        FlagsB flagsB = (FlagsB) LazyHolder.INSTANCE.get();
        flagsB.getClass();
        Boolean value = (Boolean) FlagsB.flag.getValue();
        value.getClass();
        result = value;
         
                	return result;
          }
      case 9:
          {
          	List flags = FeatureFlags.flags;
  Boolean result;
        // Ordinals 9, 11, 13, 15, 16 and 20 all read from FlagsE, each from its own static field.
        FlagsE flagsE = (FlagsE) ConfigProvider2.INSTANCE.get();
        flagsE.getClass();
        Boolean value = (Boolean) FlagsE.flag9.getValue();
        value.getClass();
        result = value;
                
                return result;
          }
      case 10:
          {
          	List flags = FeatureFlags.flags;
  Boolean result;
        FlagsF flagsF = (FlagsF) FlagsProviderD.INSTANCE.get();
        flagsF.getClass();
        Boolean value = (Boolean) FlagsF.flag.getValue();
        value.getClass();
        result = value;

        return result;
          }
      case 11:
          {
          	List flags = FeatureFlags.flags;
  Boolean result;
        FlagsE flagsE = (FlagsE) ConfigProvider2.INSTANCE.get();
        flagsE.getClass();
        Boolean value = (Boolean) FlagsE.flag11.getValue();
        value.getClass();
        result = value;
        
        return result;
          }
      case 12:
          {
          	List flags = FeatureFlags.flags;
        FlagsH flagsH = (FlagsH) FlagsProviderE.INSTANCE.get();
        flagsH.getClass();
        // The cast keeps only the low 32 bits: 5 stays 5, 4294967301 becomes 5 and 2147483648
        // becomes -2147483648. A null Long throws NullPointerException on unboxing.
        Long longValue = (Long) FlagsH.flag12.getValue();
        return (int) longValue.longValue();
          }
      case 13:
          {
          	List flags = FeatureFlags.flags;
  Boolean result;
        FlagsE flagsE = (FlagsE) ConfigProvider2.INSTANCE.get();
        flagsE.getClass();
        Boolean value = (Boolean) FlagsE.flag13.getValue();
        value.getClass();
        result = value;
     return result;
          }
      case 14:
          {
          	List flags = FeatureFlags.flags;
        FlagsH flagsH = (FlagsH) FlagsProviderE.INSTANCE.get();
        flagsH.getClass();
        // No null check here: a null String value is returned to the caller as it is.
        return (String) FlagsH.flag14.getValue();
          }
      case 15:
          {
         	List flags = FeatureFlags.flags;
  Boolean result;
        FlagsE flagsE = (FlagsE) ConfigProvider2.INSTANCE.get();
        flagsE.getClass();
        Boolean value = (Boolean) FlagsE.flag15.getValue();
        value.getClass();
        result = value;
        return result;
          }
      case 16:
          {
              List flags = FeatureFlags.flags;
  Boolean result;
        FlagsE flagsE = (FlagsE) ConfigProvider2.INSTANCE.get();
        flagsE.getClass();
        Boolean value = (Boolean) FlagsE.flag16.getValue();
        value.getClass();
        result = value;
        return result;
          }
      case 17:
          {

  Boolean result;
        // Ordinals 17 and 23 each use a holder of their own, FlagsI and FlagsN.
        FlagsI flagsI = (FlagsI) FlagsProviderF.INSTANCE.get();
        flagsI.getClass();
        Boolean value = (Boolean) FlagsI.flag.getValue();
        value.getClass();
        result = value;
        return result;
          }
      case 20:
          {
          	List flags = FeatureFlags.flags;
  Boolean result;
        FlagsE flagsE = (FlagsE) ConfigProvider2.INSTANCE.get();
        flagsE.getClass();
        Boolean value = (Boolean) FlagsE.flag20.getValue();
        value.getClass();
        result = value;
          return result;
          }
      case 22:
          {  	List flags = FeatureFlags.flags;
  Boolean result;
        // FlagsM serves ordinals 22, 24, 25 and 28 and the default branch, each through a
        // different static field.
        FlagsM flagsM = (FlagsM) FlagsProviderG.INSTANCE.get();
        flagsM.getClass();
        Boolean value = (Boolean) FlagsM.flag.getValue();
        value.getClass();
        result = value;

  return result;
          }
      case 23:
          {
  Boolean result;
        FlagsN flagsN = (FlagsN) FlagsProviderH.INSTANCE.get();
        flagsN.getClass();
        Boolean value = (Boolean) FlagsN.flag.getValue();
        value.getClass();
        result = value;
        
        return result;
          }
      case 24:
          {
          	List flags = FeatureFlags.flags;
        FlagsM flagsM = (FlagsM) FlagsProviderG.INSTANCE.get();
        flagsM.getClass();
        Boolean value = (Boolean) FlagsM.flag24.getValue();
        value.getClass();
        return value;
          }
      case 25:
          {
          	List flags = FeatureFlags.flags;
        FlagsM flagsM = (FlagsM) FlagsProviderG.INSTANCE.get();
        flagsM.getClass();
        Boolean value = (Boolean) FlagsM.flag25.getValue();
        value.getClass();
        return value;
          }
      case 26:
          {
          	List flags = FeatureFlags.flags;
        FlagsH flagsH = (FlagsH) FlagsProviderE.INSTANCE.get();
        flagsH.getClass();
        // Returned as a Long, unlike 12 and 27, which narrow theirs to int.
        Long value = (Long) FlagsH.flag26.getValue();
        value.getClass();
        return value;
          }
      case 27:
          {
          	List flags = FeatureFlags.flags;
        FlagsH flagsH = (FlagsH) FlagsProviderE.INSTANCE.get();
        flagsH.getClass();
        // Narrowed to its low 32 bits, as for ordinal 12.
        Long longValue = (Long) FlagsH.flag27.getValue();
        return (int) longValue.longValue();
          }
      case 28:
          {
          	List flags = FeatureFlags.flags;
  Boolean result;
        FlagsM flagsM = (FlagsM) FlagsProviderG.INSTANCE.get();
        flagsM.getClass();
        Boolean value = (Boolean) FlagsM.flag28.getValue();
        value.getClass();
        result = value;
        return result;
          }
      default:
          {
          	// Reached by ordinals 2, 5, 6, 8, 18, 19, 21 and 29 and by any number outside 0 to 29.
          	List flags = FeatureFlags.flags;
          FlagsM flagsM = (FlagsM) FlagsProviderG.INSTANCE.get();
        flagsM.getClass();
        Boolean value = (Boolean) FlagsM.flagDefault.getValue();
        value.getClass();
        return value;
          }
    }
  }


  /**
   * Returns null for every ordinal.
   */
  @Override
  public DeviceSettings getNullValue() {
	return null;
  }

  /**
   * Casts the argument to AdServiceInterface and calls onStop. Another type throws
   * ClassCastException, and null throws NullPointerException.
   */
  @Override
  public void closeObject(Object objectToClose) {
    ((AdServiceInterface) objectToClose).onStop();
  }

  /**
   * Both branches build a ResponseMeta from the same JSON, so ordinal 2 gets the same result as
   * every other ordinal.
   */
  @Override
  public Object parseJson(
      JSONObject json) {
    
       switch (this.ordinal) {
          default:
                return new ResponseMeta(json);
          case 2:
              return new ResponseMeta(json);
      
      }
  }

  /**
   * Logs a header line, then the JSON pretty-printed with two-space indentation, and returns the
   * object it was given. Ordinal 5 differs only in its header text. An argument that is not a
   * JSONObject throws ClassCastException before anything is logged.
   */
  @Override
  public Object parseResponse(
      Object responseJson) throws JSONException {
        switch (this.ordinal) {
          default: 
                final JSONObject json;
    json = (JSONObject) responseJson; 
    Log2.verbose("GMS AdRequest Signals: ");
    // toString(2) can throw JSONException, which leaves the method after the header is logged but
    // before the JSON is.
    Log2.verbose( json.toString(2));
		return json;
      case 5: 
		JSONObject json2;
    json2 = (JSONObject) responseJson; 
	    Log2.verbose("Ad request signals:");
    Log2.verbose( json2.toString(2));
     return json2;
    }
  }
}
