/*
 * Groups several unrelated behaviors behind one class whose int kind picks the branch in some of
 * its interface methods: which tagged executor to resolve from a container, which long flag value
 * to read, which serializer set to register, and which media extractor constructor to load by
 * reflection. Static helpers do AES-CBC encryption through one shared, lazily created Cipher. The
 * encrypted output is Base64 of the IV followed by the cipher text, and decryption splits that
 * same layout back apart. Other methods list the app's own running processes, log under a fixed
 * tag with a level threshold, and convert a key-value preference store to and from a protocol
 * buffer message.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class TaggedFactory
		implements ComponentCreator, StringResolver, ConstructorProvider, RegistryConfigurer, ValueSupplier {

	/**
	 * Shared instances, one per kind value set in the static block; callers choose behavior by
	 * choosing the instance, since provideExecutor, getLongValue, registerComponents and
	 * getConstructor2 switch on kind.
	 */
	public static final TaggedFactory kindOne;
	public static final TaggedFactory kindTwo;
	public static final TaggedFactory kindThree;
	public static final TaggedFactory kindFour;
	public static final TaggedFactory kindFive;
	public static final TaggedFactory kindSix;
	public static final TaggedFactory kindSeven;
	public static final TaggedFactory kindEight;
	public static final TaggedFactory kindNine;
	public static final TaggedFactory kindTen;
	public static final TaggedFactory kindEleven;
	public static final TaggedFactory kindTwelve;
	public static final TaggedFactory kindThirteen;
	public static final TaggedFactory kindFourteen;
	public static final TaggedFactory kindFifteen;
	public static final TaggedFactory kindSixteen;
	public static final TaggedFactory kindEighteen;
	public static final TaggedFactory kindNineteen;
	public static final TaggedFactory kindTwenty;
	public static final TaggedFactory kindTwentyOne;
	public static final TaggedFactory kindTwentyTwo;
	public static final TaggedFactory kindTwentyThree;
	public static final TaggedFactory kindTwentyFour;
	/**
	 * Created on first use by getCipher and then shared by every caller; creation is guarded by
	 * cipherInstanceLock, while init and doFinal on it are guarded by cipherLock.
	 */
	public static Cipher cipherInstance;
	/**
	 * Held across init, doFinal and getIV so two threads can't interleave on the shared Cipher;
	 * without it one thread could finish with another's key, mode or IV.
	 */
	public static final Object cipherLock;
	public static final Object cipherInstanceLock;
	public static final TaggedFactory kindTwentySix;
	public static final TaggedFactory kindTwentySeven;
	public static final TaggedFactory kindTwentyEight;
	public static final TaggedFactory kindTwentyNine;
	/**
	 * Selector read by the switching methods; values with no matching case fall to each switch's
	 * default branch.
	 */
	public int kind;

	public TaggedFactory(int kind) {
		this.kind = kind;
	}

	static {
		kindOne = new TaggedFactory(1);
		kindTwo = new TaggedFactory(2);
		kindThree = new TaggedFactory(3);
		kindFour = new TaggedFactory(4);
		kindFive = new TaggedFactory(5);
		kindSix = new TaggedFactory(6);
		kindSeven = new TaggedFactory(7);
		kindEight = new TaggedFactory(8);
		kindNine = new TaggedFactory(9);
		kindTen = new TaggedFactory(10);
		kindEleven = new TaggedFactory(11);
		kindTwelve = new TaggedFactory(12);
		kindThirteen = new TaggedFactory(13);
		kindFourteen = new TaggedFactory(14);
		kindFifteen = new TaggedFactory();
		kindSixteen = new TaggedFactory(16);
		kindEighteen = new TaggedFactory(18);
		kindNineteen = new TaggedFactory(19);
		kindTwenty = new TaggedFactory(20);
		kindTwentyOne = new TaggedFactory(21);
		kindTwentyTwo = new TaggedFactory(22);
		kindTwentyThree = new TaggedFactory(23);
		kindTwentyFour = new TaggedFactory(24);
		cipherLock = new Object();
		cipherInstanceLock = new Object();
		kindTwentySix = new TaggedFactory(26);
		kindTwentySeven = new TaggedFactory(27);
		kindTwentyEight = new TaggedFactory(28);
		kindTwentyNine = new TaggedFactory(29);
	}

	/**
	 * Builds the kind 15 instance used for kindFifteen.
	 */
	public TaggedFactory() {
		this.kind = 15;
		this.kind = 15;
	}

	/**
	 * Encrypts input with AES-CBC and returns Base64 of the IV followed by the cipher text. For
	 * example, a 20-byte input pads to 32 bytes of cipher text, and adding the 16-byte IV gives 48
	 * bytes, which encode to 64 characters.
	 */
	public static String encryptAes(byte[] key, byte[] input) throws CryptoException {
		// fails fast on a null key
		int keyLength = key.length;
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
			byte[] encryptedPayload;
			byte[] iv;
			synchronized (cipherLock) {
				// Passing no IV lets the cipher pick a random one, so getIV must be read inside
				// the same lock after doFinal to get the IV that was actually used.
				getCipher().init(Cipher.ENCRYPT_MODE, secretKeySpec, (SecureRandom) null);
				encryptedPayload = getCipher().doFinal(input);
				iv = getCipher().getIV();
			}

			// The IV is written first so decodeAndDecryptAes can take the leading 16 bytes back
			// off.
			int totalSize = encryptedPayload.length + iv.length;
			ByteBuffer byteBuffer = ByteBuffer.allocate(totalSize);
			byteBuffer.put(iv).put(encryptedPayload);
			((Buffer) byteBuffer).flip();
			byte[] buffer = new byte[totalSize];
			byteBuffer.get(buffer);
			// The Base64 flag matches the one used in decodeAndDecryptAes, so the two sides read
			// the same encoding.
			return Base64.encodeToString(buffer, 2);
		} catch (NoSuchAlgorithmException
				| InvalidKeyException
				| IllegalBlockSizeException
				| NoSuchPaddingException
				| BadPaddingException exception) {
			// Checked crypto failures surface as one CryptoException type; a null input is not
			// caught here.
			throw new CryptoException(exception);
		}
	}

	/**
	 * Reverses encryptAes: decodes the Base64, takes the first 16 bytes as the IV and decrypts the
	 * rest with the key. A wrong key or damaged data usually shows as a BadPaddingException, which
	 * is wrapped.
	 */
	public static byte[] decodeAndDecryptAes(String base64, byte[] key) throws CryptoException {
		// fails fast on a null key
		int keyLength = key.length;
		try {
			byte[] base64Decode = Base64.decode(base64, 2);
			// A non-empty string that decodes to nothing is treated as bad input; the
			// IllegalArgumentException is caught below and wrapped, like malformed Base64.
			if (0 == base64Decode.length && 0 < base64.length()) {
				throw new IllegalArgumentException("Unable to decode ".concat(base64));
			} else {
				int length = base64Decode.length;
				// the input must hold the 16-byte IV followed by the cipher text
				if (16 < length) {
					ByteBuffer byteBuffer = ByteBuffer.allocate(length);
					byteBuffer.put(base64Decode);
					((Buffer) byteBuffer).flip();
					byte[] iv = new byte[16];
					// For example, 48 decoded bytes give a 16-byte IV and a 32-byte payload;
					// exactly 16 bytes (an IV with no cipher text) fails the check above.
					byte[] payload = new byte[length -= 16];
					byteBuffer.get(iv);
					byteBuffer.get(payload);
					SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
					synchronized (cipherLock) {
						getCipher().init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
						return getCipher().doFinal(payload);
					}
				} else {
					// Thrown directly, not wrapped, because CryptoException is not in the catch
					// list.
					throw new CryptoException();
				}
			}
		} catch (NoSuchAlgorithmException
				| InvalidKeyException
				| IllegalBlockSizeException
				| NoSuchPaddingException
				| BadPaddingException
				| InvalidAlgorithmParameterException
				| IllegalArgumentException exception) {
			throw new CryptoException(exception);
		}
	}

	/**
	 * Builds one process record; when bit 4 of flags is set the passed importance is ignored and 0
	 * is used (flags 5 has the bit, so importance becomes 0; flags 3 keeps importanceIn). The
	 * record is never marked as the default process.
	 */
	public static ProcessDetails2 buildProcessInfo(
			int pid, int importanceIn, int flags, String processNameIn) {
		boolean useDefaultImportance = (flags & 4) != 0;
		int importance;
		if (useDefaultImportance) {
			importance = 0;
		} else {
			importance = importanceIn;
		}

		ConfigHolder5 builder = new ConfigHolder5(0, false);
		builder.processName = processNameIn;
		builder.pid = pid;
		builder.importance = importance;
		builder.isDefaultProcess = false;
		return builder.buildProcessInfo();
	}

	/**
	 * Returns a record for each running process that shares this app's uid, marking as default the
	 * one whose name equals the app's main process name. When the activity service is missing or
	 * returns no list, the result is empty.
	 */
	public static ArrayList getAppProcesses(Context context) {
		int uid = context.getApplicationInfo().uid;
		String processName = context.getApplicationInfo().processName;
		Object systemService = context.getSystemService("activity");
		List<ActivityManager.RunningAppProcessInfo> processes = null;
		ActivityManager activityManager =
				systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
		if (activityManager != null) {
			processes = activityManager.getRunningAppProcesses();
		}

		// A null process list is swapped for the shared empty list so the filtering below needs no
		// null check.
		ArrayList allProcesses = CollectionsHelper.toNonNullList(
				(Iterable) (processes == null ? SharedEmptyList.INSTANCE : processes));
		ArrayList ownProcesses = new ArrayList<>();
		for (Object element : allProcesses) {
			// Only the uid is compared, so processes of other apps that share the uid are kept
			// too.
			if (((ActivityManager.RunningAppProcessInfo) element).uid == uid) {
				ownProcesses.add(element);
			}
		}

		ArrayList result = new ArrayList<>(CollectionUtil.sizeOf(ownProcesses));
		for (ActivityManager.RunningAppProcessInfo info
				: (ArrayList<ActivityManager.RunningAppProcessInfo>) ownProcesses) {
			ConfigHolder5 builder = new ConfigHolder5(0, false);
			String infoProcessName = info.processName;
			// A process without a name stops the whole listing with a NullPointerException instead
			// of producing a partial record.
			if (infoProcessName == null) {
				throw new NullPointerException("Null processName");
			}
			builder.processName = infoProcessName;
			builder.pid = info.pid;
			builder.importance = info.importance;
			builder.isDefaultProcess = infoProcessName.equals(processName);
			result.add(builder.buildProcessInfo());
		}

		return result;
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
		throw (T) throwable;
	}

	/**
	 * Creates the AES/CBC/PKCS5Padding cipher on the first call and hands the same instance to
	 * every later caller. In the shown callers this lock is taken while cipherLock is held, never
	 * the other way round.
	 */
	public static final Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
		Cipher cipher;
		synchronized (cipherInstanceLock) {
			if (cipherInstance == null) {
				cipherInstance = Cipher.getInstance("AES/CBC/PKCS5Padding");
			}

			cipher = cipherInstance;
		}

		return cipher;
	}

	@Override
	public Object provideExecutor(AdLoaderWrapper container) {
		switch (this.kind) {
			case 5:
				return new ExecutorWrapper(
						(Executor) container.resolveObject(new ClassKey(BackgroundExecutorTag.class, Executor.class)));
			case 6:
				return new ExecutorWrapper(
						(Executor) container.resolveObject(new ClassKey(BackgroundExecutorTag.class, Executor.class)));
			case 7:
				return new ExecutorWrapper(
						(Executor) container.resolveObject(new ClassKey(BlockingExecutorTag.class, Executor.class)));
			case 8:
				return new ExecutorWrapper(
						(Executor) container.resolveObject(new ClassKey(BlockingExecutorTag.class, Executor.class)));
			case 9:
				return new ExecutorWrapper(
						(Executor) container.resolveObject(new ClassKey(LightweightExecutorTag.class, Executor.class)));
			case 10:
				return new ExecutorWrapper(
						(Executor) container.resolveObject(new ClassKey(LightweightExecutorTag.class, Executor.class)));
			case 11:
				return new ExecutorWrapper(
						(Executor) container.resolveObject(new ClassKey(MainThreadExecutorTag.class, Executor.class)));
			default:
				return new ExecutorWrapper(
						(Executor) container.resolveObject(new ClassKey(MainThreadExecutorTag.class, Executor.class)));
		}
	}

	@Override
	public String resolve(String first, String second) {
		return null;
	}

	@Override
	public Object getLongValue() {
		switch (this.kind) {
			case 28: {
				List registeredFlags = FlagRegistry.flags;
				FlagValuesImpl flagValues = (FlagValuesImpl) FlagValuesHolder.supplier.get();
				Long value = (Long) FlagValuesImpl.secondaryFlag.getValue();
				return value;
			}
			default: {
				List registeredFlags = FlagRegistry.flags;
				FlagValuesImpl flagValues = (FlagValuesImpl) FlagValuesHolder.supplier.get();
				Long value = (Long) FlagValuesImpl.primaryFlag.getValue();
				return value;
			}
		}
	}

	/**
	 * Levels of 4 and above pass without asking the platform, so warnings always log. Lower levels
	 * log only when Log.isLoggable allows them for the tag, for example 3 for debug and 2 for
	 * verbose.
	 */
	public boolean isLoggable(int level) {
		return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
	}

	public void logDebug(String message) {
		if (this.isLoggable(3)) {
			Log.d("FirebaseCrashlytics", message, (Throwable) null);
		}

	}

	public void logVerbose(String message) {
		if (this.isLoggable(2)) {
			Log.v("FirebaseCrashlytics", message, (Throwable) null);
		}

	}

	/**
	 * Level 5 is above the threshold in isLoggable, so this always reaches Log.w along with the
	 * exception.
	 */
	public void logWarning(String message, Exception exception) {
		if (this.isLoggable(5)) {
			Log.w("FirebaseCrashlytics", message, exception);
		}

	}

	/**
	 * Converts each entry of the store into a typed preference value, collects them in a map
	 * message keyed by the entry name, and writes the message to output.
	 */
	public void writePreferences(Object store, OutputSink output) throws IOException {
		Map preferences = Collections.unmodifiableMap(((KeyValueStore) store).preferencesMap);
		MessageBuilder mapBuilder = PreferencesProto.newBuilder();
		for (Map.Entry entry : (Set<Map.Entry>) preferences.entrySet()) {
			StoreKey key = (StoreKey) entry.getKey();
			Object value = entry.getValue();
			String name = key.name;
			PreferenceValue preferenceValue;
			// The order of these type checks decides the stored case: Boolean, Float, Double,
			// Integer, Long and String each have their own setter. A Set is stored as a list of
			// strings, any other type is rejected, and a null value fails with a
			// NullPointerException at getClass.
			if (value instanceof Boolean) {
				MessageBuilder valueBuilder = PreferenceValue.newBuilder();
				boolean booleanValue = (Boolean) value;
				// releaseCopy comes before each write to a builder's current message in this
				// method, both for value builders and for the map builder below.
				valueBuilder.releaseCopy();
				PreferenceValue.setBoolean((PreferenceValue) valueBuilder.current, booleanValue);
				preferenceValue = (PreferenceValue) valueBuilder.getChecked();
			} else if (value instanceof Float) {
				MessageBuilder valueBuilder = PreferenceValue.newBuilder();
				float floatValue = ((Number) value).floatValue();
				valueBuilder.releaseCopy();
				PreferenceValue.setFloat((PreferenceValue) valueBuilder.current, floatValue);
				preferenceValue = (PreferenceValue) valueBuilder.getChecked();
			} else if (value instanceof Double) {
				MessageBuilder valueBuilder = PreferenceValue.newBuilder();
				double doubleValue = ((Number) value).doubleValue();
				valueBuilder.releaseCopy();
				PreferenceValue.setDouble((PreferenceValue) valueBuilder.current, doubleValue);
				preferenceValue = (PreferenceValue) valueBuilder.getChecked();
			} else if (value instanceof Integer) {
				MessageBuilder valueBuilder = PreferenceValue.newBuilder();
				int intValue = ((Number) value).intValue();
				valueBuilder.releaseCopy();
				PreferenceValue.setInt((PreferenceValue) valueBuilder.current, intValue);
				preferenceValue = (PreferenceValue) valueBuilder.getChecked();
			} else if (value instanceof Long) {
				MessageBuilder valueBuilder = PreferenceValue.newBuilder();
				long longValue = ((Number) value).longValue();
				valueBuilder.releaseCopy();
				PreferenceValue.setLong((PreferenceValue) valueBuilder.current, longValue);
				preferenceValue = (PreferenceValue) valueBuilder.getChecked();
			} else if (value instanceof String) {
				MessageBuilder valueBuilder = PreferenceValue.newBuilder();
				String stringValue = (String) value;
				valueBuilder.releaseCopy();
				PreferenceValue.setString((PreferenceValue) valueBuilder.current, stringValue);
				preferenceValue = (PreferenceValue) valueBuilder.getChecked();
			} else {
				if (!(value instanceof Set)) {
					throw new IllegalStateException(
							"PreferencesSerializer does not support type: " + value.getClass().getName());
				}

				MessageBuilder valueBuilder = PreferenceValue.newBuilder();
				StringListBuilder stringsBuilder = StringListMessage.newBuilder();
				// Set elements are passed on as strings without a type check; a set holding other
				// types isn't caught here.
				Iterable strings = (Iterable) (Set) value;
				stringsBuilder.releaseCopy();
				StringListMessage.addAllStrings((StringListMessage) stringsBuilder.current, strings);
				valueBuilder.releaseCopy();
				PreferenceValue.setStringSet((PreferenceValue) valueBuilder.current, stringsBuilder);
				preferenceValue = (PreferenceValue) valueBuilder.getChecked();
			}

			mapBuilder.releaseCopy();
			PreferencesProto.mutablePreferencesMap((PreferencesProto) mapBuilder.current).put(name, preferenceValue);
		}

		ProtoMessage message = (PreferencesProto) mapBuilder.getChecked();
		int serializedSize = message.getSerializedSize();
		Logger logger = CodedOutput.logger;
		// The write buffer is capped at 4096 bytes: a 100-byte message gets a 100-byte buffer, a
		// 10000-byte message a 4096-byte one.
		int bufferSize = serializedSize > 4096 ? 4096 : serializedSize;
		CodedOutput codedOutputStream = new CodedOutput(output, bufferSize);
		message.writeTo(codedOutputStream);
		// Bytes still held in the buffer after writeTo are pushed out to the sink only when some
		// remain.
		if (codedOutputStream.position > 0) {
			codedOutputStream.flush();
		}

	}

	/**
	 * Parses a preferences message from the stream and rebuilds a store from its entries. A parse
	 * failure becomes a CorruptDataException, and any other throwable is rethrown unchecked so
	 * callers don't need to declare it.
	 */
	public KeyValueStore readPreferences(FileInputStream stream) {
		try {
			PreferencesProto preferencesProto;
			try {
				preferencesProto = PreferencesProto.parseFrom(stream);
			} catch (InvalidProtoException exception) {
				throw new CorruptDataException("Unable to parse preferences proto.", exception);
			}
			PreferencePair[] noPairs = new PreferencePair[0];
			// A working store built with false and made mutable collects the entries; the result
			// is a separate store created afterwards.
			KeyValueStore store = new KeyValueStore(false);
			PreferencePair[] pairs = Arrays.copyOf(noPairs, 0);
			store.ensureMutable();
			if (pairs.length > 0) {
				PreferencePair pair = pairs[0];
				throw null;
			}
			Map preferencesMap = preferencesProto.getPreferencesMap();
			for (Map.Entry entry : (Set<Map.Entry>) preferencesMap.entrySet()) {
				String name = (String) entry.getKey();
				PreferenceValue value = (PreferenceValue) entry.getValue();
				int valueCase = value.getValueCase();
				// A value case of 0 maps to -1 and is treated as corrupt; other cases go through
				// the lookup table to branches 1 through 8, and a table value outside those
				// branches ends in NoBranchMatchedException.
				switch (valueCase == 0 ? -1 : ValueCaseSwitch.table[EnumOrdinals.ordinalOf(valueCase)]) {
					case -1:
						throw new CorruptDataException("Value case is null.");
					case 1:
						store.set(new StoreKey(name), value.getBoolean());
						continue;
					case 2:
						store.set(new StoreKey(name), value.getFloat());
						continue;
					case 3:
						store.set(new StoreKey(name), value.getDouble());
						continue;
					case 4:
						store.set(new StoreKey(name), value.getInteger());
						continue;
					case 5:
						store.set(new StoreKey(name), value.getLong());
						continue;
					case 6: {
						StoreKey key = new StoreKey(name);
						String stringValue = value.getString();
						store.set(key, stringValue);
						continue;
					}
					case 7: {
						StoreKey key = new StoreKey(name);
						StringListView strings = value.getStringSet().getStringsList();
						// The repeated strings are turned into a set, so duplicates in the stored
						// list collapse to one entry.
						store.set(key, CollectionsHelper.toSet(strings));
						continue;
					}
					case 8:
						// A value whose case says nothing was set is treated as corrupt, the same
						// as a missing case.
						throw new CorruptDataException("Value not set.");
					default:
						throw new NoBranchMatchedException(2, false);
				}
			}
			Map readOnlyMap = Collections.unmodifiableMap(store.preferencesMap);
			// The returned store is built over a fresh LinkedHashMap copy, so changes to the
			// working store afterwards don't reach it; the copy keeps the order of entries as
			// read.
			LinkedHashMap copiedMap = new LinkedHashMap<>(readOnlyMap);
			return new KeyValueStore(copiedMap, true);
		} catch (Throwable undeclared) {
			throw rethrowUnchecked(undeclared);
		}
	}

	/**
	 * Registers encoders with the registry, each one under both of its paired model types. Kind 1
	 * registers the log request set, and every other kind registers the report set. The registry
	 * must be a SerializerRegistry, or the cast throws ClassCastException.
	 */
	public void registerComponents(RegistryApi registryApi) {
		switch (this.kind) {
			case 1: {
				LogRequestEncoder encoder = LogRequestEncoder.INSTANCE;
				SerializerRegistry registry = (SerializerRegistry) registryApi;
				registry.registerSerializer(BatchedLogRequest.class, encoder);
				registry.registerSerializer(BatchedLogRequestImpl.class, encoder);
				LogRequestItemEncoder logRequestItemEncoder = LogRequestItemEncoder.INSTANCE;
				registry.registerSerializer(LogRequestItem.class, logRequestItemEncoder);
				registry.registerSerializer(LogRequestItemImpl.class, logRequestItemEncoder);
				ClientInfoEncoder clientInfoEncoder = ClientInfoEncoder.INSTANCE;
				registry.registerSerializer(ClientInfo.class, clientInfoEncoder);
				registry.registerSerializer(ClientInfoImpl.class, clientInfoEncoder);
				GlobalParamsEncoder globalParamsEncoder = GlobalParamsEncoder.INSTANCE;
				registry.registerSerializer(GlobalParams.class, globalParamsEncoder);
				registry.registerSerializer(GlobalParamsImpl.class, globalParamsEncoder);
				LogEventEncoder logEventEncoder = LogEventEncoder.INSTANCE;
				registry.registerSerializer(LogEvent.class, logEventEncoder);
				registry.registerSerializer(LogEventImpl.class, logEventEncoder);
				LogEventDroppedEncoder logEventDroppedEncoder = LogEventDroppedEncoder.INSTANCE;
				registry.registerSerializer(LogEventDropped.class, logEventDroppedEncoder);
				registry.registerSerializer(LogEventDroppedImpl.class, logEventDroppedEncoder);
				return;
			}
			default: {
				ReportEncoder encoder = ReportEncoder.INSTANCE;
				SerializerRegistry registry = (SerializerRegistry) registryApi;
				registry.registerSerializer(CrashReport.class, encoder);
				registry.registerSerializer(CrashReportData.class, encoder);
				SessionEncoder encoder2 = SessionEncoder.INSTANCE;
				registry.registerSerializer(Session.class, encoder2);
				registry.registerSerializer(SessionRecord.class, encoder2);
				ApplicationEncoder encoder3 = ApplicationEncoder.INSTANCE;
				registry.registerSerializer(ApplicationInfoModel.class, encoder3);
				registry.registerSerializer(ApplicationRecord.class, encoder3);
				NoOpConsumer encoder4 = NoOpConsumer.INSTANCE;
				registry.registerSerializer(AssetsHelper.class, encoder4);
				registry.registerSerializer(AbstractCallbackBase.class, encoder4);
				UserEncoder encoder5 = UserEncoder.INSTANCE;
				registry.registerSerializer(UserModel.class, encoder5);
				registry.registerSerializer(UserId.class, encoder5);
				OperatingSystemEncoder encoder6 = OperatingSystemEncoder.INSTANCE;
				registry.registerSerializer(OperatingSystemModel.class, encoder6);
				registry.registerSerializer(OperatingSystemInfo.class, encoder6);
				DeviceEncoder encoder7 = DeviceEncoder.INSTANCE;
				registry.registerSerializer(DeviceModel.class, encoder7);
				registry.registerSerializer(DeviceRecord.class, encoder7);
				EventEncoder encoder8 = EventEncoder.INSTANCE;
				registry.registerSerializer(EventModel.class, encoder8);
				registry.registerSerializer(EventRecord.class, encoder8);
				EventApplicationEncoder encoder9 = EventApplicationEncoder.INSTANCE;
				registry.registerSerializer(EventApplicationModel.class, encoder9);
				registry.registerSerializer(EventApplicationRecord.class, encoder9);
				CrashReportEncoder encoder10 = CrashReportEncoder.INSTANCE;
				registry.registerSerializer(ExecutionModel.class, encoder10);
				registry.registerSerializer(ExecutionReport.class, encoder10);
				ThreadEncoder encoder11 = ThreadEncoder.INSTANCE;
				registry.registerSerializer(ThreadModel.class, encoder11);
				registry.registerSerializer(ThreadSnapshot.class, encoder11);
				FrameEncoder encoder12 = FrameEncoder.INSTANCE;
				registry.registerSerializer(FrameModel.class, encoder12);
				registry.registerSerializer(FrameRecord.class, encoder12);
				ExceptionEncoder encoder13 = ExceptionEncoder.INSTANCE;
				registry.registerSerializer(ExceptionModel.class, encoder13);
				registry.registerSerializer(ExceptionRecord.class, encoder13);
				SignalEncoder encoder14 = SignalEncoder.INSTANCE;
				registry.registerSerializer(SignalModel.class, encoder14);
				registry.registerSerializer(SignalRecord.class, encoder14);
				NativeLibraryEncoder encoder15 = NativeLibraryEncoder.INSTANCE;
				registry.registerSerializer(NativeLibraryModel.class, encoder15);
				registry.registerSerializer(NativeLibraryRecord.class, encoder15);
				ExitInfoEncoder encoder16 = ExitInfoEncoder.INSTANCE;
				registry.registerSerializer(ExitInfoModel.class, encoder16);
				registry.registerSerializer(ExitInfoRecord.class, encoder16);
				BinaryImageEncoder encoder17 = BinaryImageEncoder.INSTANCE;
				registry.registerSerializer(BinaryImageModel.class, encoder17);
				registry.registerSerializer(BinaryImage.class, encoder17);
				ArchMappingEncoder encoder18 = ArchMappingEncoder.INSTANCE;
				registry.registerSerializer(ArchMappingModel.class, encoder18);
				registry.registerSerializer(ArchMappingRecord.class, encoder18);
				ProcessDetailsEncoder encoder19 = ProcessDetailsEncoder.INSTANCE;
				registry.registerSerializer(ProcessInfo.class, encoder19);
				registry.registerSerializer(ProcessDetails2.class, encoder19);
				DeviceStatusEncoder encoder20 = DeviceStatusEncoder.INSTANCE;
				registry.registerSerializer(DeviceStatusModel.class, encoder20);
				registry.registerSerializer(DeviceStatusRecord.class, encoder20);
				LogEncoder encoder21 = LogEncoder.INSTANCE;
				registry.registerSerializer(LogModel.class, encoder21);
				registry.registerSerializer(LogContent.class, encoder21);
				AssignmentsCodec encoder22 = AssignmentsCodec.INSTANCE;
				registry.registerSerializer(AssignmentsModel.class, encoder22);
				registry.registerSerializer(AssignmentsRecord.class, encoder22);
				RolloutAssignmentEncoder encoder23 = RolloutAssignmentEncoder.INSTANCE;
				registry.registerSerializer(RolloutAssignmentModel.class, encoder23);
				registry.registerSerializer(RolloutAssignmentRecord.class, encoder23);
				RolloutVariantEncoder encoder24 = RolloutVariantEncoder.INSTANCE;
				registry.registerSerializer(RolloutVariantModel.class, encoder24);
				registry.registerSerializer(RolloutVariant.class, encoder24);
				FilesOrgIdEncoder encoder25 = FilesOrgIdEncoder.INSTANCE;
				registry.registerSerializer(SessionDataModel.class, encoder25);
				registry.registerSerializer(SessionData.class, encoder25);
				FileEntityEncoder encoder26 = FileEntityEncoder.INSTANCE;
				registry.registerSerializer(FileModel.class, encoder26);
				registry.registerSerializer(NamedFile.class, encoder26);
				return;
			}
		}

	}

	@Override
	public Constructor getConstructor2() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		switch (this.kind) {
			case 21:
				Class clazz = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
				Object available = clazz.getMethod("isAvailable").invoke((Object) null);
				// Boolean.TRUE.equals treats a null or non-Boolean result as unavailable, so a
				// null constructor is returned instead of throwing.
				return Boolean.TRUE.equals(available) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor.class)
						.getConstructor(Integer.TYPE) : null;
			default:
				return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class)
						.getConstructor();
		}
	}

}
