/*
 * Registers AEAD key types with shared registries when the class is initialized. The static block
 * builds a one-entry factory map for each of eight codes and rejects duplicate primitives. It then
 * calls register and turns a GeneralSecurityException into ExceptionInInitializerError. register
 * installs a wrapper and base config, then for each key type adds a key manager, four
 * serialization bindings, named parameter templates and sometimes a constructor. AES-CTR-HMAC and
 * AES-GCM are registered before the FIPS check, and AES-GCM-SIV only when the runtime provides its
 * cipher.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Abstract with only static members, so its work happens through the static block on first
 * initialization or through direct calls to register.
 */
public abstract class AeadKeyRegistrar {
    // Each key manager's factories are collected per primitive; a primitive may appear only once.
    static {
        // Each array holds one factory and the loop bound 0 matches that length, so adding a
        // factory to an array also requires raising the bound.
        PrimitiveFactory[] firstFactories = {new PrimitiveFactory(0)};
        HashMap firstFactoryMap = new HashMap<>();
        for (int i = 0; i <= 0; i++) {
            PrimitiveFactory factory = firstFactories[i];
            // The check runs before put so that a second factory for the same primitive class
            // throws IllegalArgumentException naming that class instead of silently replacing the
            // first.
            boolean containsKey = firstFactoryMap.containsKey(factory.primitiveClass);
            Class primitiveClass = factory.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                        .concat(String.valueOf(primitiveClass.getCanonicalName())));
            }
            firstFactoryMap.put(primitiveClass, factory);
        }
        Class firstPrimitive = firstFactories[0].primitiveClass;
        Collections.unmodifiableMap(firstFactoryMap);
        // Each code gets its own fresh map, so the duplicate check compares factories only within
        // one block, never across blocks; the codes 0, 3, 4, 2, 6, 7, 5 and 8 are the same set
        // later passed to AeadKeyManager.
        PrimitiveFactory[] secondFactories = {new PrimitiveFactory(3)};
        HashMap secondFactoryMap = new HashMap<>();
        for (int i = 0; i <= 0; i++) {
            PrimitiveFactory factory = secondFactories[i];
            boolean containsKey = secondFactoryMap.containsKey(factory.primitiveClass);
            Class primitiveClass = factory.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                        .concat(String.valueOf(primitiveClass.getCanonicalName())));
            }
            secondFactoryMap.put(primitiveClass, factory);
        }
        Class secondPrimitive = secondFactories[0].primitiveClass;
        Collections.unmodifiableMap(secondFactoryMap);
        PrimitiveFactory[] thirdFactories = {new PrimitiveFactory(4)};
        HashMap thirdFactoryMap = new HashMap<>();
        for (int i = 0; i <= 0; i++) {
            PrimitiveFactory factory = thirdFactories[i];
            boolean containsKey = thirdFactoryMap.containsKey(factory.primitiveClass);
            Class primitiveClass = factory.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                        .concat(String.valueOf(primitiveClass.getCanonicalName())));
            }
            thirdFactoryMap.put(primitiveClass, factory);
        }
        Class thirdPrimitive = thirdFactories[0].primitiveClass;
        Collections.unmodifiableMap(thirdFactoryMap);
        PrimitiveFactory[] fourthFactories = {new PrimitiveFactory(2)};
        HashMap fourthFactoryMap = new HashMap<>();
        for (int i = 0; i <= 0; i++) {
            PrimitiveFactory factory = fourthFactories[i];
            boolean containsKey = fourthFactoryMap.containsKey(factory.primitiveClass);
            Class primitiveClass = factory.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                        .concat(String.valueOf(primitiveClass.getCanonicalName())));
            }
            fourthFactoryMap.put(primitiveClass, factory);
        }
        Class fourthPrimitive = fourthFactories[0].primitiveClass;
        Collections.unmodifiableMap(fourthFactoryMap);
        PrimitiveFactory[] fifthFactories = {new PrimitiveFactory(6)};
        HashMap fifthFactoryMap = new HashMap<>();
        for (int i = 0; i <= 0; i++) {
            PrimitiveFactory factory = fifthFactories[i];
            boolean containsKey = fifthFactoryMap.containsKey(factory.primitiveClass);
            Class primitiveClass = factory.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                        .concat(String.valueOf(primitiveClass.getCanonicalName())));
            }
            fifthFactoryMap.put(primitiveClass, factory);
        }
        Class fifthPrimitive = fifthFactories[0].primitiveClass;
        Collections.unmodifiableMap(fifthFactoryMap);
        PrimitiveFactory[] sixthFactories = {new PrimitiveFactory(7)};
        HashMap sixthFactoryMap = new HashMap<>();
        for (int i = 0; i <= 0; i++) {
            PrimitiveFactory factory = sixthFactories[i];
            boolean containsKey = sixthFactoryMap.containsKey(factory.primitiveClass);
            Class primitiveClass = factory.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                        .concat(String.valueOf(primitiveClass.getCanonicalName())));
            }
            sixthFactoryMap.put(primitiveClass, factory);
        }
        Class sixthPrimitive = sixthFactories[0].primitiveClass;
        Collections.unmodifiableMap(sixthFactoryMap);
        PrimitiveFactory[] seventhFactories = {new PrimitiveFactory(5)};
        HashMap seventhFactoryMap = new HashMap<>();
        for (int i = 0; i <= 0; i++) {
            PrimitiveFactory factory = seventhFactories[i];
            boolean containsKey = seventhFactoryMap.containsKey(factory.primitiveClass);
            Class primitiveClass = factory.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                        .concat(String.valueOf(primitiveClass.getCanonicalName())));
            }
            seventhFactoryMap.put(primitiveClass, factory);
        }
        Class seventhPrimitive = seventhFactories[0].primitiveClass;
        Collections.unmodifiableMap(seventhFactoryMap);
        PrimitiveFactory[] eighthFactories = {new PrimitiveFactory(8)};
        HashMap eighthFactoryMap = new HashMap<>();
        for (int i = 0; i <= 0; i++) {
            PrimitiveFactory factory = eighthFactories[i];
            boolean containsKey = eighthFactoryMap.containsKey(factory.primitiveClass);
            Class primitiveClass = factory.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                        .concat(String.valueOf(primitiveClass.getCanonicalName())));
            }
            eighthFactoryMap.put(primitiveClass, factory);
        }
        Class eighthPrimitive = eighthFactories[0].primitiveClass;
        Collections.unmodifiableMap(eighthFactoryMap);
        // Reading the field makes sure its class is loaded.
        int flag = ConfigFlags.flag;
        // register runs during class initialization, so if it throws, the whole initialization
        // fails and the JVM reports later uses of this class as NoClassDefFoundError.
        try {
            register();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Registration order is wrapper, base config, then one group per key type, where each group
     * registers its key manager before its serializer, parser, format and template bindings and
     * its named parameters.
     */
    public static void register() throws GeneralSecurityException {
        PrimitiveWrapper wrapper = PrimitiveWrapper.INSTANCE;
        AtomicReference registryReference = KeyRegistry.registryReference;
        // The wrapper is registered while holding the KeyRegistry class monitor, so it is
        // serialized with any other code that synchronizes on KeyRegistry.class.
        synchronized (KeyRegistry.class) {
            WrapperRegistry.INSTANCE.registerWrapper(wrapper);
        }
        BaseConfig.register();
        // AES-CTR-HMAC group, using manager code 0 and the bindings held by
        // AesCtrHmacKeyTemplates.
        KeyRegistry.registerKeyManager(new AeadKeyManager(0));
        TypedFactory ctrHmacSerializer = AesCtrHmacKeyTemplates.keySerializer;
        SerializationRegistry serializationRegistry = SerializationRegistry.INSTANCE;
        serializationRegistry.registerKeySerializer(AesCtrHmacKeyTemplates.keySerializer);
        serializationRegistry.registerKeyParser(AesCtrHmacKeyTemplates.keyParser);
        serializationRegistry.registerKeyFormat(AesCtrHmacKeyTemplates.keyFormat);
        serializationRegistry.registerKeyTemplate(AesCtrHmacKeyTemplates.keyTemplate);
        TemplateRegistry templateRegistry = TemplateRegistry.INSTANCE;
        HashMap ctrHmacTemplates = new HashMap<>();
        // The prefixed template comes predefined, while the raw one is built here with a 16-byte
        // AES key, 32-byte HMAC key, 16-byte tag, 16-byte IV and SHA256.
        ctrHmacTemplates.put("AES128_CTR_HMAC_SHA256", PredefinedParameters.AES128_CTR_HMAC_SHA256);
        AesCtrHmacParametersBuilder aes128Builder = new AesCtrHmacParametersBuilder(9);
        aes128Builder.setAesKeySize(16);
        aes128Builder.setHmacKeySize(32);
        aes128Builder.setTagSize(16);
        aes128Builder.setIvSize(16);
        // The chained assignments store the raw variant and SHA256 both in the builder and in
        // locals, so the AES-256 builder below reuses the same values.
        KeyVariant rawVariant = aes128Builder.variant = KeyVariant.AES_CTR_HMAC_RAW;
        HashType sha256 = aes128Builder.hashType = HashType.SHA256;
        ctrHmacTemplates.put("AES128_CTR_HMAC_SHA256_RAW", aes128Builder.build());
        ctrHmacTemplates.put("AES256_CTR_HMAC_SHA256", PredefinedParameters.AES256_CTR_HMAC_SHA256);
        // Compared with AES-128, only the AES key size (32) and tag size (32) change; the HMAC key
        // stays 32 bytes and the IV 16 bytes.
        AesCtrHmacParametersBuilder aes256Builder = new AesCtrHmacParametersBuilder(9);
        aes256Builder.setAesKeySize(32);
        aes256Builder.setHmacKeySize(32);
        aes256Builder.setTagSize(32);
        aes256Builder.setIvSize(16);
        aes256Builder.variant = rawVariant;
        aes256Builder.hashType = sha256;
        ctrHmacTemplates.put("AES256_CTR_HMAC_SHA256_RAW", aes256Builder.build());
        // The map is handed over as an unmodifiable view, so the registry cannot add or remove
        // names through it.
        templateRegistry.registerTemplates(Collections.unmodifiableMap(ctrHmacTemplates));
        PrimitiveConstructorRegistry constructorRegistry = PrimitiveConstructorRegistry.INSTANCE;
        // The CTR-HMAC constructor is keyed by its key class.
        constructorRegistry.register(AeadConstructors.AES_CTR_HMAC, AesCtrHmacKey.class);
        // AES-GCM group, using manager code 3 and the same serialization registry instance.
        KeyRegistry.registerKeyManager(new AeadKeyManager(3));
        serializationRegistry.registerKeySerializer(AesGcmKeyTemplates.keySerializer);
        serializationRegistry.registerKeyParser(AesGcmKeyTemplates.keyParser);
        serializationRegistry.registerKeyFormat(AesGcmKeyTemplates.keyFormat);
        serializationRegistry.registerKeyTemplate(AesGcmKeyTemplates.keyTemplate);
        HashMap gcmTemplates = new HashMap<>();
        gcmTemplates.put("AES128_GCM", PredefinedParameters.AES128_GCM);
        AesGcmParametersBuilder gcm128Builder = new AesGcmParametersBuilder(22);
        // Both raw GCM templates use the standard IV and tag sizes and differ only in key size, 16
        // or 32 bytes.
        gcm128Builder.setStandardIvSize();
        gcm128Builder.setKeySize(16);
        gcm128Builder.setStandardTagSize();
        GcmVariant gcmRawVariant = gcm128Builder.variant = GcmVariant.RAW;
        gcmTemplates.put("AES128_GCM_RAW", gcm128Builder.build());
        gcmTemplates.put("AES256_GCM", PredefinedParameters.AES256_GCM);
        AesGcmParametersBuilder gcm256Builder = new AesGcmParametersBuilder(22);
        gcm256Builder.setStandardIvSize();
        gcm256Builder.setKeySize(32);
        gcm256Builder.setStandardTagSize();
        gcm256Builder.variant = gcmRawVariant;
        gcmTemplates.put("AES256_GCM_RAW", gcm256Builder.build());
        templateRegistry.registerTemplates(Collections.unmodifiableMap(gcmTemplates));
        // This registration comes before the FIPS check, so the GCM constructor is available in
        // FIPS mode too.
        constructorRegistry.register(AeadConstructors.AES_GCM, AesGcmKey.class);
        // In FIPS mode registration stops here, leaving only the wrapper, base config,
        // AES-CTR-HMAC and AES-GCM; EAX, GCM-SIV, ChaCha20, the two KMS types and XChaCha20 are
        // skipped.
        if (FipsMode.isEnabled()) {
            return;
        }
        // AES-EAX group, using manager code 2.
        KeyRegistry.registerKeyManager(new AeadKeyManager(2));
        serializationRegistry.registerKeySerializer(AesEaxKeyTemplates.keySerializer);
        serializationRegistry.registerKeyParser(AesEaxKeyTemplates.keyParser);
        serializationRegistry.registerKeyFormat(AesEaxKeyTemplates.keyFormat);
        serializationRegistry.registerKeyTemplate(AesEaxKeyTemplates.keyTemplate);
        HashMap eaxTemplates = new HashMap<>();
        eaxTemplates.put("", PredefinedParameters.AES128_EAX);
        // The raw EAX templates use a 16-byte IV and the standard tag size, with a 16- or 32-byte
        // key.
        AesEaxParametersBuilder eax128Builder = new AesEaxParametersBuilder(24);
        eax128Builder.setIvSize(16);
        eax128Builder.setKeySize(16);
        eax128Builder.setStandardTagSize();
        OutputVariant eaxRawVariant = eax128Builder.variant = OutputVariant.EAX_RAW;
        eaxTemplates.put("AES128_EAX_RAW", eax128Builder.build());
        eaxTemplates.put("", PredefinedParameters.AES256_EAX);
        AesEaxParametersBuilder eax256Builder = new AesEaxParametersBuilder(24);
        eax256Builder.setIvSize(16);
        eax256Builder.setKeySize(32);
        eax256Builder.setStandardTagSize();
        eax256Builder.variant = eaxRawVariant;
        eaxTemplates.put("AES256_EAX_RAW", eax256Builder.build());
        templateRegistry.registerTemplates(Collections.unmodifiableMap(eaxTemplates));
        // AES-GCM-SIV is only registered when the cipher is available.
        registerGcmSiv: {
            try {
                // The call is only a probe; the returned Cipher is discarded.
                Cipher.getInstance("AES/GCM-SIV/NoPadding");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                // The break leaves only the labeled block, so a missing GCM-SIV cipher is not an
                // error and registration goes on with ChaCha20.
                break registerGcmSiv;
            }
            // AES-GCM-SIV uses manager code 4.
            KeyRegistry.registerKeyManager(new AeadKeyManager(4));
            serializationRegistry.registerKeySerializer(AesGcmSivKeyTemplates.keySerializer);
            serializationRegistry.registerKeyParser(AesGcmSivKeyTemplates.keyParser);
            serializationRegistry.registerKeyFormat(AesGcmSivKeyTemplates.keyFormat);
            serializationRegistry.registerKeyTemplate(AesGcmSivKeyTemplates.keyTemplate);
            HashMap gcmSivTemplates = new HashMap<>();
            SivVariant raw = SivVariant.RAW;
            SivVariant prefixed = SivVariant.PREFIXED;
            // Four templates cover 16- and 32-byte keys, each in prefixed and raw form.
            gcmSivTemplates.put("AES128_GCM_SIV", new AesGcmSivParameters(16, prefixed));
            gcmSivTemplates.put("AES128_GCM_SIV_RAW", new AesGcmSivParameters(16, raw));
            gcmSivTemplates.put("AES256_GCM_SIV", new AesGcmSivParameters(32, prefixed));
            gcmSivTemplates.put("AES256_GCM_SIV_RAW", new AesGcmSivParameters(32, raw));
            templateRegistry.registerTemplates(Collections.unmodifiableMap(gcmSivTemplates));
            // Unlike CTR-HMAC and GCM, this constructor is keyed by the parameters class rather
            // than a key class.
            constructorRegistry.register(AeadConstructors.AES_GCM_SIV, AesGcmSivParameters.class);
        }
        // ChaCha20 group with manager code 5; registryForChaCha and templatesForChaCha are the
        // same singleton instances used above, just held in new locals.
        KeyRegistry.registerKeyManager(new AeadKeyManager(5));
        TypedFactory chachaSerializer = ChaCha20KeyTemplates.keySerializer;
        SerializationRegistry registryForChaCha = SerializationRegistry.INSTANCE;
        registryForChaCha.registerKeySerializer(ChaCha20KeyTemplates.keySerializer);
        registryForChaCha.registerKeyParser(ChaCha20KeyTemplates.keyParser);
        registryForChaCha.registerKeyFormat(ChaCha20KeyTemplates.keyFormat);
        registryForChaCha.registerKeyTemplate(ChaCha20KeyTemplates.keyTemplate);
        TemplateRegistry templatesForChaCha = TemplateRegistry.INSTANCE;
        HashMap chachaTemplates = new HashMap<>();
        KeyVariant chachaVariant = KeyVariant.CHACHA20;
        // The ChaCha20 templates set no sizes and differ only in prefixed versus raw variant.
        chachaTemplates.put("CHACHA20_POLY1305", new ChaCha20Parameters(chachaVariant));
        KeyVariant chachaRawVariant = KeyVariant.CHACHA20_RAW;
        chachaTemplates.put("CHACHA20_POLY1305_RAW", new ChaCha20Parameters(chachaRawVariant));
        templatesForChaCha.registerTemplates(Collections.unmodifiableMap(chachaTemplates));
        // Codes 6 and 7 register a key manager and serialization bindings only, with no named
        // templates or constructor.
        KeyRegistry.registerKeyManager(new AeadKeyManager(6));
        registryForChaCha.registerKeySerializer(KmsAeadKeyTemplates.keySerializer);
        registryForChaCha.registerKeyParser(KmsAeadKeyTemplates.keyParser);
        registryForChaCha.registerKeyFormat(KmsAeadKeyTemplates.keyFormat);
        registryForChaCha.registerKeyTemplate(KmsAeadKeyTemplates.keyTemplate);
        KeyRegistry.registerKeyManager(new AeadKeyManager(7));
        registryForChaCha.registerKeySerializer(KmsEnvelopeKeyTemplates.keySerializer);
        registryForChaCha.registerKeyParser(KmsEnvelopeKeyTemplates.keyParser);
        registryForChaCha.registerKeyFormat(KmsEnvelopeKeyTemplates.keyFormat);
        registryForChaCha.registerKeyTemplate(KmsEnvelopeKeyTemplates.keyTemplate);
        // XChaCha20 group, using manager code 8, with prefixed and raw templates and a constructor
        // keyed by its parameters class.
        KeyRegistry.registerKeyManager(new AeadKeyManager(8));
        registryForChaCha.registerKeySerializer(XChaCha20KeyTemplates.keySerializer);
        registryForChaCha.registerKeyParser(XChaCha20KeyTemplates.keyParser);
        registryForChaCha.registerKeyFormat(XChaCha20KeyTemplates.keyFormat);
        registryForChaCha.registerKeyTemplate(XChaCha20KeyTemplates.keyTemplate);
        HashMap xchachaTemplates = new HashMap<>();
        OutputVariant xchachaVariant = OutputVariant.XCHACHA20;
        xchachaTemplates.put("XCHACHA20_POLY1305", new XChaCha20Parameters(xchachaVariant));
        OutputVariant xchachaRawVariant = OutputVariant.XCHACHA20_RAW;
        xchachaTemplates.put("XCHACHA20_POLY1305_RAW", new XChaCha20Parameters(xchachaRawVariant));
        templatesForChaCha.registerTemplates(Collections.unmodifiableMap(xchachaTemplates));
        PrimitiveConstructorRegistry.INSTANCE.register(AeadConstructors.XCHACHA20, XChaCha20Parameters.class);
    }
}
