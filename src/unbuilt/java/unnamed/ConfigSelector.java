/*
 * Picks a default message instance from an integer type code and hands it to the BaseSettings
 * constructor. defaultSettings has to be static because it runs inside the super(...) call, before
 * the instance exists, and Java forbids instance method calls there. The type code only chooses
 * the default; this class keeps no field of its own for it.
 */
package unnamed;

public final class ConfigSelector extends BaseSettings {
    public ConfigSelector(int type) {
        super(defaultSettings(type));
    }
    
    // Default message for the given type; unknown types fall back to ProtoConfig2.
    private static Object defaultSettings(int type) {
        // Codes 1 through 18 each map to one class, tested in order; for example type 12 fails the
        // first 11 tests and returns the ProtoStatsMessage default, while 0, negative values and
        // anything above 18 reach the final return.
        if ( type == 1 ) {
            return SettingsMessage1.getDefaultInstance();
        } else if ( type == 2 ) {
            return ConfigMessage3.getDefaultInstance();
        } else if ( type == 3 ) {
            return ConfigMessage4.getDefaultInstance();
        } else if ( type == 4 ) {
            return ConfigMessage5.getDefaultInstance();
        } else if ( type == 5 ) {
            return ConfigMessage6.getDefaultInstance();
        } else if ( type == 6 ) {
            return ConfigMessage7.getDefaultInstance();
        } else if ( type == 7 ) {
            return MessageFactory.getDefaultInstance();
        } else if ( type == 8 ) {
            return EventMessage2.getDefaultInstance();
        } else if ( type == 9 ) {
            return EventMessage3.getDefaultInstance();
        } else if ( type == 10 ) {
            return EventMessage4.getDefaultInstance();
        } else if ( type == 11 ) {
            return ConfigMessage2.getDefaultInstance();
        } else if ( type == 12 ) {
            return ProtoStatsMessage.getDefaultInstance();
        } else if ( type == 13 ) {
            return SettingsMessage4.getDefaultInstance();
        } else if ( type == 14 ) {
            return SettingsMessage5.getDefaultInstance();
        } else if ( type == 15 ) {
            return DefaultMessageConfig.getDefaultInstance();
        } else if ( type == 16 ) {
            return ProtoRecord.getDefaultInstance();
        } else if ( type == 17 ) {
            return ProtoConfig.getDefaultInstance();
        } else if ( type == 18 ) {
            return ProtoType.getDefaultInstance();
        }
        return ProtoConfig2.getDefaultInstance();
    }
}
