/*
 * Keeps a shared registry of key serializers and parsers as a MapSnapshot held in an
 * AtomicReference. Each register method, under the instance lock, copies the current snapshot into
 * a ConfigHolder5 builder, adds one entry and publishes a new snapshot. Readers therefore get one
 * snapshot without locking. serializeKey and parseKey look up entries by class pair, and parseKey
 * falls back to wrapping the data in FallbackService when no parser matches.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class KeyManagerRegistry {

    public static final KeyManagerRegistry instance;
    public final AtomicReference registry;

    static {
        KeyManagerRegistry keyManagerRegistry;
        try {
            keyManagerRegistry = new KeyManagerRegistry();
            keyManagerRegistry.registerKeyManager(new KeyFormatBinding(FallbackService.class));
        } catch (Exception e) {
            throw new DataStoreException(e);
        }
        instance = keyManagerRegistry;
    }

    public KeyManagerRegistry() {
        ConfigHolder5 expectedWrapper = new ConfigHolder5(25);
        MapSnapshot newMatchers = new MapSnapshot(expectedWrapper);
        registry = new AtomicReference(newMatchers);
    }

    /**
     * Writers are serialized so two registrations cannot copy the same snapshot and lose one of
     * the additions; the other register methods follow the same copy, add and publish steps.
     */
    public final synchronized void registerKeyManager(KeyFormatBinding factory) throws GeneralSecurityException {
        ConfigHolder5 builder = new ConfigHolder5((MapSnapshot) registry.get());
        builder.registerSerializer(factory);
        MapSnapshot newReg = new MapSnapshot(builder);
        registry.set(newReg);
    }

    public final synchronized void registerKeyParser(ServiceBinding2 factory) throws GeneralSecurityException {
        ConfigHolder5 builder = new ConfigHolder5((MapSnapshot) registry.get());
        builder.registerParserFactory(factory);
        MapSnapshot newReg = new MapSnapshot(builder);
        registry.set(newReg);
    }

    public final Mergeable serializeKey(BooleanCondition key) throws GeneralSecurityException {
        MapSnapshot reg = (MapSnapshot) registry.get();
        // Serializers are keyed by the key's runtime class paired with FormatSerialization.class;
        // a missing pair raises GeneralSecurityException.
        FormatSerializerKey serializerKey = new FormatSerializerKey(key.getClass(), FormatSerialization.class);
        HashMap serializers = reg.formatSerializers;
        if (!serializers.containsKey(serializerKey)) {
            throw new GeneralSecurityException(TextUtil.concat("No Key Format serializer for ",
                    serializerKey.toString(), " available"));
        }
        return ((TypedFactory) serializers.get(serializerKey)).serializer.serialize(key);
    }

    public final BaseService parseKey(TargetService keyData) throws GeneralSecurityException {
        AtomicReference registryRef = registry;
        MapSnapshot reg = (MapSnapshot) registryRef.get();
        Class proto = TargetService.class;
        KeyTypeUrl format = keyData.typeUrl;
        ClassKey2 keyTypeUrl = new ClassKey2(proto, format);
        // Presence is checked on one snapshot, then the snapshot is read again for the lookup; if
        // that second map lacks the parser, GeneralSecurityException is thrown.
        boolean containsKeyParser = reg.constEntries.containsKey(keyTypeUrl);
        if (containsKeyParser) {
            MapSnapshot current = (MapSnapshot) registryRef.get();
            ClassKey2 parserKey = new ClassKey2(TargetService.class, format);
            HashMap parsers = current.constEntries;
            if (!parsers.containsKey(parserKey)) {
                throw new GeneralSecurityException(TextUtil.concat("No Key Parser for requested key type ",
                        parserKey.toString(), " available"));
            }
            return ((ServiceBinding2) parsers.get(parserKey)).parser.parse(keyData);
        }
        // An unknown type URL is not an error: the raw data is wrapped in FallbackService.
        return new FallbackService(keyData);
    }

    public final synchronized void registerKeySerializer(TypedFactory factory) throws GeneralSecurityException {
        ConfigHolder5 builder = new ConfigHolder5((MapSnapshot) registry.get());
        builder.registerSerializerFor(factory);
        MapSnapshot newReg = new MapSnapshot(builder);
        registry.set(newReg);
    }

    public final synchronized void registerFormatParser(FormatParserBinding factory) throws GeneralSecurityException {
        ConfigHolder5 builder = new ConfigHolder5((MapSnapshot) registry.get());
        builder.registerFormatParser(factory);
        MapSnapshot newReg = new MapSnapshot(builder);
        registry.set(newReg);
    }

}
