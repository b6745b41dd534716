/*
 * Holds one shared Dispatcher built at class load from a class-to-encoder map of seven entries, a
 * second map that stays empty, the shared ENCODER_CONFIG and the value 15.
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeRegistry {
    public static final Dispatcher converters;

    // Registers an encoder for each supported type.
    static {
        HashMap encoders = new HashMap<>();
        HashMap valueEncoders = new HashMap<>();
        EncoderConfig encoderConfig = CompareUtils.ENCODER_CONFIG;
        encoders.put(TypeRegistry.class, ClientMetricsEncoder.INSTANCE);
        // Each put is paired with a remove from the other map, so a class sits in only one of
        // them; the second map is empty here, so the removes change nothing.
        valueEncoders.remove(TypeRegistry.class);
        encoders.put(RequestHolder.class, RequestHolderEncoder.INSTANCE);
        valueEncoders.remove(RequestHolder.class);
        encoders.put(ClientRecord.class, ClientRecordEncoder.INSTANCE);
        valueEncoders.remove(ClientRecord.class);
        encoders.put(LogEvent.class, LogEventEncoder.INSTANCE);
        valueEncoders.remove(LogEvent.class);
        encoders.put(TimedPayload.class, TimedPayloadEncoder.INSTANCE);
        valueEncoders.remove(TimedPayload.class);
        encoders.put(ProviderHolder3.class, ProviderHolderEncoder.INSTANCE);
        valueEncoders.remove(ProviderHolder3.class);
        encoders.put(TimeRange.class, CacheStatsWriter.INSTANCE);
        valueEncoders.remove(TimeRange.class);
        // The Dispatcher gets copies of both maps, so the local maps are not shared with it.
        converters = new Dispatcher(new HashMap(encoders), new HashMap(valueEncoders), encoderConfig, 15);
    }
}
