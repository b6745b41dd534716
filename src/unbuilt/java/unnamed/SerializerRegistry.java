/*
 * Holds per-type serializers and per-type adapters in two maps kept disjoint: adding a type to one
 * removes it from the other. The constructor preinstalls adapters for String, Boolean and Date,
 * and registerSerializer overrides any of them.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class SerializerRegistry implements RegistryApi {
    public static final EncoderConfig DEFAULT_ADAPTER = new EncoderConfig(0);
    public static final PrimitiveAdapter STRING_ADAPTER = new PrimitiveAdapter(0);
    public static final PrimitiveAdapter BOOLEAN_ADAPTER = new PrimitiveAdapter(1);
    public static final DateAdapter DATE_ADAPTER = new DateAdapter();
    public final HashMap serializers;
    public final HashMap typeAdapters;
    public final EncoderConfig defaultAdapter;
    public boolean serializeNulls;

    public SerializerRegistry() {
        this.serializers = new HashMap();
        this.typeAdapters = new HashMap();
        this.defaultAdapter = SerializerRegistry.DEFAULT_ADAPTER;
        this.serializeNulls = false;
        // The removes after each put keep the disjointness rule; the serializer map is still empty
        // here, so they change nothing yet.
        this.typeAdapters.put(String.class, SerializerRegistry.STRING_ADAPTER);
        this.serializers.remove(String.class);
        this.typeAdapters.put(Boolean.class, SerializerRegistry.BOOLEAN_ADAPTER);
        this.serializers.remove(Boolean.class);
        this.typeAdapters.put(Date.class, SerializerRegistry.DATE_ADAPTER);
        this.serializers.remove(Date.class);
    }

    public final RegistryApi registerSerializer(Class type, Encoder serializer) {
        this.serializers.put(type, serializer);
        this.typeAdapters.remove(type);
        // Returns this so registrations can be chained.
        return this;
    }
}
