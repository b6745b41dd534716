/*
 * One class with four untyped slots (owner, values, cache, backing) that each constructor fills
 * with different objects, so the same instance can act as a script scope, an AES parameter
 * builder, a Bundle persisted to SharedPreferences, a lazy client holder, a lifecycle message
 * queue, a parser and serializer registry, a builder that checks required properties, or a
 * diagnostics parameter map. Every method casts the slots to the types its matching constructor
 * stored, so a method only works on an instance built by that constructor. Script scopes chain
 * through owner to a parent scope and keep their bindings in cache. Task chaining keeps a tail
 * result in values and a lock in cache. Lifecycle messages wait in a bounded deque in cache until
 * sendLifecycleEvent drains them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ThrowingTask only through execute, which reads the adapter, request, config and
 * listener from the four slots.
 */
public class ConfigHolder5 implements ThrowingTask {
    /**
     * Process-wide instance that getInstance creates on first use; it holds the four device-state
     * trackers.
     */
    public static ConfigHolder5 instance;
    /**
     * The four slots below have no fixed type; each constructor picks their meaning, and a method
     * that casts a slot to the wrong type throws ClassCastException.
     */
    public Object owner;
    public Object values;
    public Object cache;
    public Object backing;

    /**
     * Leaves all four slots null; the arguments are not stored.
     */
    public ConfigHolder5(int i, boolean z) {}

    // Returns the most recent message with the given code, or null if there is none.
    public static final Message findLatestMessage(ConfigHolder5 configHolder5, List messages, int what) {
        // Keeps only messages whose what field matches; any item that is not a Message throws
        // ClassCastException during the cast.
        List<Message> destination = new ArrayList<>();
        for (Object item : messages) {
            if (((Message) item).what == what) {
                destination.add((Message) item);
            }
        }
        Iterator<Message> it = destination.iterator();
        if (!it.hasNext()) {
            return null;
        }
        // The strict less-than keeps the first message among equal timestamps; for whens 5, 9, 9
        // the message at index 1 is returned.
        Message latest = it.next();
        long when = latest.getWhen();
        while (it.hasNext()) {
            Message next = it.next();
            long nextWhen = next.getWhen();
            if (when < nextWhen) {
                latest = next;
                when = nextWhen;
            }
        }
        return latest;
    }
    /**
     * Validates the owner and kind pairing before building the holder, so an invalid combination
     * never produces an instance.
     */
    public static ConfigHolder5 createImpression(CreativeKind creativeKind, ImpressionKind impressionKind, SessionOwner impressionOwner, SessionOwner otherOwner) {
        if (impressionOwner == SessionOwner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        // A kind of DEFINED_BY_JAVASCRIPT is rejected only when the owner is NATIVE; any other
        // owner value passes this check.
        if (creativeKind == CreativeKind.DEFINED_BY_JAVASCRIPT && impressionOwner == SessionOwner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        if (impressionKind == ImpressionKind.DEFINED_BY_JAVASCRIPT && impressionOwner == SessionOwner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        // The four-argument constructor stores these in cache, backing, owner and values, in that
        // order, whatever its parameter names say.
        return new ConfigHolder5(creativeKind, impressionKind, impressionOwner, otherOwner);
    }
    /**
     * Uses the instance built from an Executor: owner is the executor, values the current tail
     * result and cache the lock. The callable starts only after the previous tail, and the stored
     * tail is derived from this result, so each later call is ordered after this one.
     */
    public PendingResult chainCallable(Callable callable) {
        synchronized (cache) {
            PendingResult result = ((PendingResult) values).then((Executor) owner, new MultiDelegate(callable, 5));
            values = result.then((Executor) owner, new ResultCallback(14, false));
            return result;
        }
    }
    /**
     * The first caller's context and runner build the trackers; later calls return the same
     * instance and ignore their arguments.
     */
    public static synchronized ConfigHolder5 getInstance(Context context, TaskRunner taskRunner) {
        ConfigHolder5 result;
        synchronized (ConfigHolder5.class) {
            if (instance == null) {
                instance = new ConfigHolder5(context, taskRunner);
            }
            result = instance;
        }
        return result;
    }
    /**
     * Searches this scope and then each parent through owner, returning the nearest binding. A
     * name bound to null in a nearer scope returns null rather than continuing outward, because
     * containsKey is true.
     */
    public ScriptValue getVariable(String name) {
        ConfigHolder5 holder = this;
        while (holder != null) {
            if (((HashMap) holder.cache).containsKey(name)) {
                return (ScriptValue) ((HashMap) holder.cache).get(name);
            }
            holder = (ConfigHolder5) holder.owner;
        }
        // Reached only after the root scope, whose owner is null, also lacks the name.
        throw new IllegalArgumentException(TextConcat.join(name, " is not defined"));
    }

    public ScriptValue resolve(ScriptValue value) {
        // Evaluation goes through the Evaluator in values, with this scope as the environment.
        return ((Evaluator) values).evaluate(this, value);
    }

    public boolean hasVariable(String str) {
        ConfigHolder5 holder = this;
        // The do-while assumes the starting scope is non-null, which holds because it is this.
        do {
            if (((HashMap) holder.cache).containsKey(str)) {
                return true;
            }
            holder = (ConfigHolder5) holder.owner;
        } while (holder != null);
        return false;
    }

    // Assigns in the enclosing scope that already defines the name, or in this one otherwise.
    public void setVariable(String name, ScriptValue value) {
        ConfigHolder5 holder;
        ConfigHolder5 parent;
        // Stops at the nearest scope that already binds the name. If no ancestor binds it, the
        // break keeps the current scope, which is this on the first pass. Example: the root
        // defines x and a child does not, so child.setVariable("x", v) walks up and rewrites the
        // root's x.
        for (holder = this; !((HashMap) holder.cache).containsKey(name); holder = parent) {
            parent = (ConfigHolder5) holder.owner;
            if (parent == null || !parent.hasVariable(name)) {
                break;
            }
        }
        // Names present in backing are left untouched, so an assignment to such a name is silently
        // ignored.
        if (!((HashMap) holder.backing).containsKey(name)) {
            HashMap cache = (HashMap) holder.cache;
            // A null value removes the binding instead of storing null, so a later lookup in this
            // scope falls through to outer scopes.
            if (value == null) {
                cache.remove(name);
                return;
            }
            cache.put(name, value);
        }
    }

    /**
     * Same assignment rules as setVariable, but always in this scope, so an outer binding of the
     * same name is shadowed rather than changed.
     */
    public void setLocalVariable(String name, ScriptValue value) {
        if (!((HashMap) backing).containsKey(name)) {
            HashMap cache = (HashMap) this.cache;
            if (value == null) {
                cache.remove(name);
            } else {
                cache.put(name, value);
            }
        }
    }
    /**
     * Any JSONException is swallowed, so callers get whatever keys were put before the failure,
     * possibly an empty object.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("js", VersionInfo.current().versionString);
            jSONObject.put("mf", ManifestFlags.value.defaultValue());
            jSONObject.put("cl", "579009612");
            jSONObject.put("rapid_rc", "dev");
            jSONObject.put("rapid_rollup", "HEAD");
            jSONObject.put("admob_module_version", 12451000);
            jSONObject.put("dynamite_local_version", 234310600);
            // The only entry that queries the device at run time; the other values are fixed in
            // code.
            jSONObject.put("dynamite_version", ModuleVersions.getRemoteVersion(context, "com.google.android.gms.ads.dynamite", false));
            jSONObject.put("container_version", 12451000);
        } catch (JSONException e) {
        }
        return jSONObject;
    }
    public ConfigHolder5 createChild() {
        // The child shares this scope's evaluator and has its own empty bindings, so its
        // assignments go to itself unless an ancestor already binds the name.
        return new ConfigHolder5(this, (Evaluator) values);
    }

    /**
     * Uses the instance from the PreferenceStore constructor: backing is the store, owner the
     * preference key and cache the in-memory Bundle. Each value is written as a JSON object with a
     * name n, a string value v and a type tag t.
     */
    public void saveBundle(Bundle bundle) {
        JSONArray jSONArray;
        // A null bundle is treated as empty, which removes the stored key rather than writing an
        // empty array.
        if (bundle == null) {
            bundle = new Bundle();
        }
        SharedPreferences.Editor editor = ((PreferenceStore) backing).getPreferences().edit();
        String persisted = (String) owner;
        if (bundle.size() == 0) {
            editor.remove(persisted);
        } else {
            jSONArray = new JSONArray();
            Iterator<String> it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String next = it.next();
                Object value = bundle.get(next);
                if (value != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", next);
                        FeatureGate.ensure();
                        // When the array flag is on, int[] and long[] are also accepted, with
                        // Arrays.toString giving text like "[1, 2]" that loadBundle parses back as
                        // a JSONArray.
                        if (((ServiceContext) ((PreferenceStore) backing).service).config.isEnabled(null, FeatureFlags.ARRAY_VALUES)) {
                            if ((value instanceof String) == true) {
                                jSONObject.put("v", String.valueOf(value));
                                jSONObject.put("t", "s");
                            } else if ((value instanceof Long) == true) {
                                jSONObject.put("v", String.valueOf(value));
                                jSONObject.put("t", "l");
                            } else if ((value instanceof int[]) == true) {
                                jSONObject.put("v", Arrays.toString((int[]) value));
                                jSONObject.put("t", "ia");
                            } else if ((value instanceof long[]) == true) {
                                jSONObject.put("v", Arrays.toString((long[]) value));
                                jSONObject.put("t", "la");
                            } else if ((value instanceof Double) == true) {
                                jSONObject.put("v", String.valueOf(value));
                                jSONObject.put("t", "d");
                            } else {
                                ((PreferenceStore) backing).logger().warning.logValue(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                // The continue skips jsonArray.put, so an unsupported value is
                                // logged and left out of the stored array.
                                continue;
                            }
                        } else {
                            // Without the array flag only String, Long and Double get a tag;
                            // arrays fall into the warning branch below.
                            jSONObject.put("v", String.valueOf(value));
                            if ((value instanceof String) == true) {
                                jSONObject.put("t", "s");
                            } else if ((value instanceof Long) == true) {
                                jSONObject.put("t", "l");
                            } else if ((value instanceof Double) == true) {
                                jSONObject.put("t", "d");
                            } else {
                                ((PreferenceStore) backing).logger().warning.logValue(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                continue;
                            }
                        }
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        ((PreferenceStore) backing).logger().warning.logValue(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            // Entries that failed to serialize are already absent, so the stored array may be
            // shorter than the bundle.
            editor.putString(persisted, jSONArray.toString());
        }
        editor.apply();
        // The in-memory copy becomes the bundle passed in, including any values that were not
        // persisted, so loadBundle returns it without reading preferences again.
        cache = bundle;
    }
    /**
     * Lazily creates one client under the owner lock and stores it in cache. Later calls return it
     * and ignore their arguments. The application context is preferred so the client does not hold
     * onto a shorter-lived context.
     */
    public AdClient getOrCreateClientWithKey(Context context, VersionInfo versionInfo, ClientOptions options) {
        AdClient client;
        synchronized (owner) {
            if (cache == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                cache = new AdClient(context, versionInfo, (String) FlagRegistry.instance.reader.get(Flags.CLIENT_KEY), options);
            }
            client = (AdClient) cache;
        }
        return client;
    }
    /**
     * Evaluates the list's items in index order and returns the last result. It stops early at the
     * first ControlValue and returns that value. An empty list gives UNDEFINED.
     */
    public ScriptValue getValueFromIterable(ScriptList list) {
        ScriptValue result = ScriptValue.UNDEFINED;
        Iterator it = list.indexIterator();
        while (it.hasNext()) {
            result = resolve(list.get(Integer.valueOf(((Integer) it.next()).intValue())));
            if ((result instanceof ControlValue) == true) {
                break;
            }
        }
        return result;
    }
    /**
     * Same lazy creation as getOrCreateClientWithKey, but it locks on values, keeps the client in
     * backing and reads its key from a different flag, so the two clients are independent.
     */
    public AdClient getOrCreateClient(Context context, VersionInfo versionInfo, ClientOptions options) {
        AdClient client;
        synchronized (values) {
            if (backing == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                backing = new AdClient(context, versionInfo, (String) ClientFlags.value.defaultValue(), options);
            }
            client = (AdClient) backing;
        }
        return client;
    }
    /**
     * Same chain as chainCallable, but it builds the ExecutorTask by hand and registers it
     * directly on the current tail's callbacks before calling dispatch on that tail.
     */
    public PendingResult submitCallable(Callable callable) {
        synchronized (cache) {
            PendingResult current = (PendingResult) values;
            Executor executor = (Executor) owner;
            MultiDelegate delegate = new MultiDelegate(callable, 5);
            PendingResult result = new PendingResult();
            ExecutorTask task = new ExecutorTask(executor, delegate, result, 1);
            current.callbacks.add(task);
            current.dispatch();
            // The new tail again derives from this result, so the next submitted callable waits on
            // this one.
            values = result.then((Executor) owner, new ResultCallback(14, false));
            return result;
        }
    }

    public void setDefaultKeySize() {
        // Fills cache, the slot buildCipherParams checks as the tag size.
        cache = 16;
    }
    public void setKeySize(int i) throws InvalidAlgorithmParameterException {
        // Only 16, 24 or 32 bytes are accepted into owner; for example, 20 throws
        // InvalidAlgorithmParameterException.
        if (i == 16 || i == 24) {
            owner = i;
            return;
        }
        if (i != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(i)));
        }
        owner = i;
    }
    public void setIvSize(int i) throws GeneralSecurityException {
        // Only 12 or 16 bytes are accepted into values; any other size throws.
        if (i == 12 || i == 16) {
            values = i;
            return;
        }
        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(i)));
    }
    /**
     * Reads and parses the stored array only while cache is null; after the first successful load
     * or a saveBundle, the cached Bundle is returned directly.
     */
    public Bundle loadBundle() {
        if (cache == null) {
            String string = ((PreferenceStore) backing).getPreferences().getString((String) owner, null);
            if (string != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray jSONArray = new JSONArray(string);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        try {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            String string2 = jSONObject.getString("n");
                            String string3 = jSONObject.getString("t");
                            byte b = -1;
                            // The switch on hashCode picks a candidate tag and equals confirms it,
                            // giving an index from 0 to 4 for the five tags. Any other tag keeps
                            // -1 and reaches the default warning.
                            switch (string3.hashCode()) {
                                case 3352:
                                    b = string3.equals("ia") ? (byte) 3 : (byte) -1;
                                    break;
                                case 3445:
                                    b = string3.equals("la") ? (byte) 4 : (byte) -1;
                                    break;
                                case 100:
                                    b = string3.equals("d") ? (byte) 1 : (byte) -1;
                                    break;
                                case 108:
                                    b = string3.equals("l") ? (byte) 2 : (byte) -1;
                                    break;
                                case 115:
                                    b = string3.equals("s") ? (byte) 0 : (byte) -1;
                                    break;
                            }
                            switch (b) {
                                case 0:
                                    // Example: the stored object {"n":"a","v":"5","t":"l"} reaches
                                    // case 2 and puts the long 5 under key "a".
                                    bundle.putString(string2, jSONObject.getString("v"));
                                    break;
                                case 1:
                                    bundle.putDouble(string2, Double.parseDouble(jSONObject.getString("v")));
                                    break;
                                case 2:
                                    bundle.putLong(string2, Long.parseLong(jSONObject.getString("v")));
                                    break;
                                case 3:
                                    FeatureGate.ensure();
                                    // With the array flag off, array entries are skipped without a
                                    // log, so data saved while the flag was on is lost from the
                                    // loaded bundle.
                                    if (((ServiceContext) ((PreferenceStore) backing).service).config.isEnabled(null, FeatureFlags.ARRAY_VALUES)) {
                                        JSONArray jSONArray2 = new JSONArray(jSONObject.getString("v"));
                                        int[] ints = new int[jSONArray2.length()];
                                        for (int i2 = 0; i2 < ints.length; i2++) {
                                            // optInt yields 0 for an element that is not a number
                                            // instead of throwing, so a malformed array still
                                            // loads.
                                            ints[i2] = jSONArray2.optInt(i2);
                                        }
                                        bundle.putIntArray(string2, ints);
                                    }
                                    break;
                                case 4:
                                    FeatureGate.ensure();
                                    if (((ServiceContext) ((PreferenceStore) backing).service).config.isEnabled(null, FeatureFlags.ARRAY_VALUES)) {
                                        JSONArray jSONArray3 = new JSONArray(jSONObject.getString("v"));
                                        long[] longs = new long[jSONArray3.length()];
                                        for (int i3 = 0; i3 < longs.length; i3++) {
                                            longs[i3] = jSONArray3.optLong(i3);
                                        }
                                        bundle.putLongArray(string2, longs);
                                    }
                                    break;
                                default:
                                    ((PreferenceStore) backing).logger().warning.logValue(string3, "Unrecognized persisted bundle type. Type");
                                    break;
                            }
                        } catch (NumberFormatException | JSONException e) {
                            ((PreferenceStore) backing).logger().warning.log("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    // Set only when the whole string parsed as an array; a top-level parse failure
                    // leaves cache null.
                    cache = bundle;
                } catch (JSONException e3) {
                    ((PreferenceStore) backing).logger().warning.log("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // Falls back to the default Bundle in values, which is empty when built by the
            // PreferenceStore constructor. It is also used when nothing was stored.
            if (cache == null) {
                cache = (Bundle) values;
            }
        }
        return (Bundle) cache;
    }
    /**
     * Uses the instance from constructor case 8: the shared StateListener in backing is attached
     * to every animator, and entries accumulate in the owner list.
     */
    public void addFadeListener(int[] states, ValueAnimator valueAnimator) {
        AnimatorEntry entry = new AnimatorEntry(states, valueAnimator);
        valueAnimator.addListener((StateListener) backing);
        ((ArrayList) owner).add(entry);
    }
    /**
     * Registers one parser per key in values. Re-registering is allowed only if the existing
     * parser and the new one are equal in both directions, so an equal duplicate is a no-op and a
     * different one throws.
     */
    public void registerParserFactory(KeyParser parser) throws GeneralSecurityException {
        ParserKey key = new ParserKey(parser.targetClass, parser.request);
        HashMap map = (HashMap) values;
        if (map.containsKey(key)) {
            KeyParser existing = (KeyParser) map.get(key);
            if (!existing.equals(parser) || !parser.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: ".concat(key.toString()));
            }
        } else {
            map.put(key, parser);
        }
    }
    /**
     * Same rule as registerParserFactory, for parameters parsers kept in backing.
     */
    public void registerParser(ParametersParser parser) throws GeneralSecurityException {
        ParserKey key = new ParserKey(parser.serviceClass, parser.source);
        HashMap map = (HashMap) backing;
        if (map.containsKey(key)) {
            ParametersParser existing = (ParametersParser) map.get(key);
            if (!existing.equals(parser) || !parser.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: ".concat(key.toString()));
            }
        } else {
            map.put(key, parser);
        }
    }
    /**
     * Same rule for key serializers kept in owner.
     */
    public void registerSerializer(KeySerializer serializer) throws GeneralSecurityException {
        SerializerKey key = new SerializerKey(serializer.javaType, serializer.serializedType);
        HashMap map = (HashMap) owner;
        if (map.containsKey(key)) {
            KeySerializer existing = (KeySerializer) map.get(key);
            if (!existing.equals(serializer) || !serializer.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: ".concat(key.toString()));
            }
        } else {
            map.put(key, serializer);
        }
    }
    /**
     * Same rule for parameters serializers kept in cache.
     */
    public void registerSerializerFor(final ParametersSerializer serializer) throws GeneralSecurityException {
        SerializerKey key = new SerializerKey(serializer.keyType, serializer.valueType);
        HashMap map = (HashMap) cache;
        if (map.containsKey(key)) {
            ParametersSerializer existing = (ParametersSerializer) map.get(key);
            if (!existing.equals(serializer) || !serializer.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: ".concat(key.toString()));
            }
        } else {
            map.put(key, serializer);
        }
    }
    /**
     * Checks key size (owner), IV size (values), variant (backing) and tag size (cache) in that
     * order and throws for the first one missing. The tag size is only checked for presence; it is
     * not passed to CipherParameters.
     */
    public CipherParameters buildCipherParams() throws GeneralSecurityException {
        if (owner == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (values == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        if (backing == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        if (cache == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        return new CipherParameters(((Integer) owner).intValue(), ((Integer) values).intValue(), (CipherVariant) backing);
    }
    /**
     * Builds the list of missing property names from the null slots. Example: if owner and cache
     * are null, the exception reads "Missing required properties: platform buildVersion". The
     * object is built only when all four slots are set.
     */
    public OsInfo buildAdapterInfo() {
        String str = owner == null ? " platform" : "";
        if (values == null) {
            str = String.valueOf(str).concat(" version");
        }
        if (cache == null) {
            str = TextConcat.join(str, " buildVersion");
        }
        if (backing == null) {
            str = TextConcat.join(str, " jailbroken");
        }
        if (str.isEmpty()) {
            return new OsInfo((String) values, ((Integer) owner).intValue(), (String) cache, ((Boolean) backing).booleanValue());
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }
    /**
     * Same pattern with owner as processName, values as pid, cache as importance and backing as
     * defaultProcess.
     */
    public ProcessDetails buildProcessInfo() {
        String str = owner == null ? " processName" : "";
        if (values == null) {
            str = String.valueOf(str).concat(" pid");
        }
        if (cache == null) {
            str = TextConcat.join(str, " importance");
        }
        if (backing == null) {
            str = TextConcat.join(str, " defaultProcess");
        }
        if (str.isEmpty()) {
            return new ProcessDetails(((Integer) values).intValue(), ((Integer) cache).intValue(), (String) owner, ((Boolean) backing).booleanValue());
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }
    public void enqueueMessage(Message message) {
        // The deque comes from the BackgroundDispatcher constructor with capacity 20; offer
        // returns false once it is full, and the message is then dropped with a log.
        LinkedBlockingDeque linkedBlockingDeque = (LinkedBlockingDeque) cache;
        if (linkedBlockingDeque.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + linkedBlockingDeque.size());
            return;
        }
        Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.");
    }
    public void sendLifecycleEvent(int i) {
        ArrayList arrayList = new ArrayList();
        ((LinkedBlockingDeque) cache).drainTo(arrayList);
        // The new message carries the event code in what, with both integer arguments zero, and it
        // always goes last in the batch.
        Message message = Message.obtain(null, i, 0, 0);
        arrayList.add(message);
        Launcher.launch(AsyncUtils.scopeOf((BackgroundDispatcher) owner), new SendMessagesBlock(this, arrayList, null));
    }
    /**
     * Reports one adapter status either as a ping built from the PingFactory in cache or, when the
     * flag is on, as a StatusEvent sent through the EventReporter in backing. Both paths carry the
     * same adapter_l, sc, arec, areec, ancn and version keys. They differ in how the response and
     * config are attached.
     */
    public void reportAdapterStatus(AdResponse response, AdConfig config, int i, AdError error, long j) {
        Flag flag = Flags.USE_STATUS_REPORTER;
        FlagRegistry flagRegistry = FlagRegistry.instance;
        AdapterRegistry registry = (AdapterRegistry) values;
        ErrorCodeMapper mapper = (ErrorCodeMapper) owner;

        if (!((Boolean) flagRegistry.reader.get(flag)).booleanValue()) {
            Evaluator ping = ((PingFactory) cache).newPing();
            ((ConcurrentHashMap) ping.params).put("gqi", response.queryId);
            ping.addConfig(config);
            ping.put("action", "adapter_status");
            ping.put("adapter_l", String.valueOf(j));
            ping.put("sc", Integer.toString(i));
            // The error code and mapped message are added only when an error is given; areec is
            // omitted when the mapper returns null.
            if (error != null) {
                ping.put("arec", Integer.toString(error.status.code));
                String errorCode = mapper.map(error.getMessage());
                if (errorCode != null) {
                    ping.put("areec", errorCode);
                }
            }
            AdapterEntry entry = null;
            // Uses the first adapter class name the registry recognises; if none match, no adapter
            // name or versions are reported.
            Iterator it = config.adapterClassNames.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String str = (String) it.next();
                entry = registry.find(str);
                if (entry != null) {
                    break;
                }
            }
            if (entry != null) {
                ping.put("ancn", entry.name);
                VersionNumber version = entry.version;
                if (version != null) {
                    ping.put("adapter_v", version.toString());
                }
                VersionNumber sdkVersion = entry.sdkVersion;
                if (sdkVersion != null) {
                    ping.put("adapter_sv", sdkVersion.toString());
                }
            }
            ping.submit();
            return;
        }
        StatusEvent event = StatusEvent.create("adapter_status");
        event.withResponse(response);
        event.params.put("aai", config.adapterId);
        event.put("adapter_l", String.valueOf(j));
        event.put("sc", Integer.toString(i));
        if (error != null) {
            event.put("arec", Integer.toString(error.status.code));
            String errorCode = mapper.map(error.getMessage());
            if (errorCode != null) {
                event.put("areec", errorCode);
            }
        }
        AdapterEntry entry2 = null;
        Iterator it2 = config.adapterClassNames.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            String str2 = (String) it2.next();
            entry2 = registry.find(str2);
            if (entry2 != null) {
                break;
            }
        }
        if (entry2 != null) {
            event.put("ancn", entry2.name);
            VersionNumber version2 = entry2.version;
            if (version2 != null) {
                event.put("adapter_v", version2.toString());
            }
            VersionNumber sdkVersion2 = entry2.sdkVersion;
            if (sdkVersion2 != null) {
                event.put("adapter_sv", sdkVersion2.toString());
            }
        }
        ((EventReporter) backing).report(event);
    }
    public SetView createSetWrapper(Set set) {
        return new SetView(set);
    }

    @Override
    public void execute() throws ExecutionFailure {
        ((AdapterBridge) ((AdapterHolder) owner).adapter).load(
                (AdRequestInfo) values,
                (AdConfig) cache,
                (LoadListener) backing
        );
    }

    public ScriptValue evaluateTypes(ConfigHolder5 configHolder, ScriptNode... nodes) {
        int length = nodes.length;
        int i = 0;
        ScriptValue result = ScriptValue.UNDEFINED;
        while (i < length) {
            ScriptNode node = nodes[i];
            result = NodeConverter.toValue(node);
            // Runs ScopeGuard.check against the scope in cache once per node, after that node is
            // converted.
            ScopeGuard.check((ConfigHolder5) cache);
            i++;
            // Only reference and deferred values are resolved through the evaluator, against the
            // given scope rather than this one. Other values are returned as converted, and the
            // last node's value is the result, or UNDEFINED for no nodes.
            if ((result instanceof ReferenceValue) == true || (result instanceof DeferredValue) == true) {
                result = ((Evaluator) owner).evaluate(configHolder, result);
            }
        }
        return result;
    }
    /**
     * Scope constructor: cache holds the bindings and backing the names setVariable and
     * setLocalVariable refuse to change. A null parent makes this a root scope.
     */
    public ConfigHolder5(ConfigHolder5 parent, Evaluator evaluator) {
        cache = new HashMap();
        backing = new HashMap();
        owner = parent;
        values = evaluator;
    }
    /**
     * Each code selects a slot layout for one of the uses above; any code not listed gets an empty
     * list in values, an empty string in backing and nulls elsewhere.
     */
    public ConfigHolder5(int i) {
        switch (i) {
            case 5: {
                Object unset = Sentinel.UNSET;
                owner = unset;
                values = unset;
                cache = unset;
                backing = null;
                return;
            }
            case 8:
                owner = new ArrayList<>();
                values = null;
                cache = null;
                backing = new StateListener(this, 3);
                return;
            case 12:
                // The two plain Objects are the locks that getOrCreateClientWithKey and
                // getOrCreateClient synchronise on, while cache and backing stay null until each
                // client is created.
                owner = new Object();
                values = new Object();
                return;
            case 15:
                backing = Collections.emptyList();
                return;
            case 21: {
                // Builds the script runtime: the root scope goes in cache, a child of it in values
                // as the working scope, and the module registry in backing. The registry exists
                // before require is bound, so the function receives the same registry that gets
                // the platform module.
                Evaluator evaluator = new Evaluator(0);
                owner = evaluator;
                ConfigHolder5 root = new ConfigHolder5(null, evaluator);
                cache = root;
                values = root.createChild();
                ModuleRegistry registry = new ModuleRegistry();
                backing = registry;
                root.setVariable("require", new RequireFunction(registry));
                PlatformModule platform = PlatformModule.INSTANCE;
                ((HashMap) registry.modules).put("internal.platform", platform);
                // Seeds the root with a counter of 0, visible to every scope created from it
                // unless shadowed.
                root.setVariable("runtime.counter", new NumberValue(0.0));
                return;
            }
            case 24:
                owner = null;
                values = null;
                cache = null;
                // Only the variant starts set; key size, IV size and tag size must be set before
                // buildCipherParams succeeds.
                backing = CipherVariant.DEFAULT;
                return;
            case 25:
                owner = new HashMap<>();
                values = new HashMap<>();
                cache = new HashMap<>();
                backing = new HashMap<>();
                return;
            default:
                owner = null;
                values = new ArrayList<>();
                cache = null;
                backing = "";
                return;
        }
    }

    /**
     * Stores the component in values and the parameters in owner. cache gets a memoized provider
     * built from the component's source, and backing a memoized scheduling factory over one
     * pipeline whose stage map holds the four stages.
     */
    public ConfigHolder5(AdComponent component, AdRequestParams params) {
        this.values = component;
        this.owner = params;
        Memoized source = component.source;
        this.cache = Memoized.of(new ProviderFactory(source, 9));
        RequestBinder binder = new RequestBinder(params, 1);
        Memoized signals = Memoized.of(SignalsStage.INSTANCE);
        Memoized buildUrl = Memoized.of(UrlStage.INSTANCE);
        Memoized http = Memoized.of(HttpStage.INSTANCE);
        Memoized preProcess = Memoized.of(PreprocessStage.INSTANCE);
        StageMapBuilder builder = new StageMapBuilder(4);
        builder.put(Stage.GMS_SIGNALS, signals);
        builder.put(Stage.BUILD_URL, buildUrl);
        builder.put(Stage.HTTP, http);
        builder.put(Stage.PRE_PROCESS, preProcess);
        StageMap stages = builder.build();
        Memoized pipeline = Memoized.of(new PipelineFactory(binder, component.clock, stages, 18));
        // The provider set receives an empty first list and a one-element second list holding only
        // the pipeline.
        List list = Collections.emptyList();
        List list1 = new ArrayList<>(1);
        list1.add(pipeline);
        ProviderSet providerSet = new ProviderSet(list, list1);
        StageProviders providers = new StageProviders(providerSet);
        this.backing = Memoized.of(new SchedulingFactory(component.executor, providers, 4));
    }
    /**
     * Arguments go to cache, backing, owner and values in declaration order, regardless of what
     * their names suggest.
     */
    public ConfigHolder5(CreativeKind impressionType, ImpressionKind owner, SessionOwner creativeType, SessionOwner impressionOwner) {
        this.cache = impressionType;
        this.backing = owner;
        this.owner = creativeType;
        this.values = impressionOwner;
    }

    public ConfigHolder5(View view, ContentLoader loader, RenderOptions options, LayoutInfo layoutInfo) {
        this.values = view;
        this.backing = loader;
        this.owner = options;
        this.cache = layoutInfo;
    }

    public ConfigHolder5(Object first, Object second, Object third, Object fourth) {
        this.owner = first;
        this.values = second;
        this.cache = third;
        this.backing = fourth;
    }

    public ConfigHolder5(Context context, ClientConfig config) {
        this.owner = new Object();
        this.values = context.getApplicationContext();
        this.backing = config;
    }

    /**
     * values starts as the result of AsyncUtils.completed(null), the first tail for chainCallable
     * and submitCallable. cache is their lock. A TaskRunnable is handed to the executor as soon as
     * the instance is built.
     */
    public ConfigHolder5(Executor executor) {
        this.values = AsyncUtils.completed(null);
        this.cache = new Object();
        this.backing = new ThreadLocal();
        this.owner = executor;
        executor.execute(new TaskRunnable(this, 5));
    }

    /**
     * cache and backing get fresh arrays sized to the layout count, while values keeps the
     * caller's array as passed.
     */
    public ConfigHolder5(SlotLayout layout, boolean[] flags) {
        this.owner = layout;
        this.values = flags;
        int i = layout.count;
        this.cache = new boolean[i];
        this.backing = new boolean[i];
    }

    public ConfigHolder5(Context context, ViewGroup viewGroup, AdContainerListener listener) {
        // Prefers the application context and falls back to the given context when it is null.
        this.owner = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.cache = viewGroup;
        this.values = listener;
        this.backing = null;
    }

    /**
     * Builds the ordered parameter map in values, with the endpoint in owner. The LinkedHashMap
     * keeps keys in insertion order.
     */
    public ConfigHolder5(Context applicationContext, String configPath) {
        this.cache = applicationContext;
        this.backing = configPath;
        this.owner = (String) CsiFlags.endpoint.defaultValue();
        this.values = new LinkedHashMap();

        ((LinkedHashMap) values).put("s", "gmob_sdk");

        ((LinkedHashMap) values).put("v", "3");

        ((LinkedHashMap) values).put("os", Build.VERSION.RELEASE);

        ((LinkedHashMap) values).put("api_v", Build.VERSION.SDK);

        ((LinkedHashMap) values).put("device", DeviceUtils.deviceName());

        ((LinkedHashMap) values).put("app", applicationContext.getApplicationContext() != null ? applicationContext.getApplicationContext().getPackageName() : applicationContext.getPackageName());

        ((LinkedHashMap) values).put("is_lite_sdk", true != DeviceUtils.isLiteSdk(applicationContext) ? "0" : "1");

        NetworkInfoSource networkSource = SdkServices.instance.network;

        // Runs the network probe on a background executor and blocks on its result. Both calls to
        // get return the same completed state.
        Future networkFuture = BackgroundExecutors.DEFAULT.submit(new NetworkProbe(networkSource, 5, applicationContext));
        try {
            ((LinkedHashMap) values).put("network_coarse", Integer.toString(((NetworkState) networkFuture.get()).coarseType));

            ((LinkedHashMap) values).put("network_fine", Integer.toString(((NetworkState) networkFuture.get()).fineType));
        } catch (Exception e) {

            // On any failure from the probe, the error is reported and both network keys are left
            // out of the map.
            SdkServices.instance.diagnostics.report("CsiConfiguration.CsiConfiguration", e);
        }

        Flag bstarFlag = Flags.REPORT_BSTAR;

        FlagRegistry flagRegistry = FlagRegistry.instance;
        if (((Boolean) flagRegistry.reader.get(bstarFlag)).booleanValue()) {
            LinkedHashMap linkedHashMap = (LinkedHashMap) values;

            linkedHashMap.put("is_bstar", true != DeviceUtils.isBstar(applicationContext) ? "0" : "1");
        }

        Flag pluginFlag = Flags.REPORT_PLUGIN;

        FlagReader reader = flagRegistry.reader;
        // The plugin name is added only when both flags are on and the name is neither null nor
        // empty.
        if (((Boolean) reader.get(pluginFlag)).booleanValue() && ((Boolean) reader.get(Flags.PLUGIN_ENABLED)).booleanValue() && !TextChecks.isNullOrEmpty(SdkServices.instance.diagnostics.pluginName)) {

            ((LinkedHashMap) values).put("plugin", SdkServices.instance.diagnostics.pluginName);
        }
    }

    /**
     * Copies each snapshot map into a new HashMap, so later registrations change this instance and
     * not the snapshot.
     */
    public ConfigHolder5(RegistrySnapshot snapshot) {
        owner = new HashMap<>(snapshot.keySerializers);
        values = new HashMap<>(snapshot.keyParsers);
        cache = new HashMap<>(snapshot.parametersSerializers);
        backing = new HashMap<>(snapshot.parametersParsers);
    }

    public ConfigHolder5(DatabaseHandle database) {
        owner = database;
        values = new InsertAdapter(database, 4);
        cache = new SqlStatement(database, 1);
        backing = new SqlStatement(database, 2);
    }

    public ConfigHolder5(BackgroundDispatcher backgroundDispatcher) {
        owner = backgroundDispatcher;
        // The capacity of 20 is the bound that makes enqueueMessage drop messages when the deque
        // is full.
        cache = new LinkedBlockingDeque<>(20);
        backing = new LifecycleConnection(this, 0);
    }

    /**
     * Every tracker is built with the application context and the same task runner; getInstance
     * uses this constructor.
     */
    public ConfigHolder5(Context context, TaskRunner taskRunner) {
        Context applicationContext = context.getApplicationContext();
        owner = new PowerTracker(applicationContext, taskRunner);
        values = new BatteryTracker(applicationContext, taskRunner);
        cache = new ConnectivityTracker(applicationContext, taskRunner);
        backing = new StorageTracker(applicationContext, taskRunner);
    }

    public ConfigHolder5(Typeface typeface, MetadataTable table) {
        this.backing = typeface;
        this.owner = table;
        this.cache = new GlyphTrie(1024);

        // A field offset of zero means the field is absent, and the entry count then stays 0.
        // Otherwise the count is read by following the relative offset stored at that position.
        int i = table.offset(6);
        int i2 = 0;
        int i3 = 0;
        if (i != 0) {
            int i4 = table.offset(6) + table.position;
            i3 = ((ByteBuffer) table.buffer).getInt(i4 + ((ByteBuffer) table.buffer).getInt(i4));
        }
        // Two chars are reserved per entry so each codepoint fits whether it needs one or two
        // UTF-16 units.
        this.values = new char[i3 * 2];

        int i5 = table.offset(6);
        if (i5 != 0) {
            int i6 = i5 + table.position;
            i2 = ((ByteBuffer) table.buffer).getInt(i6 + ((ByteBuffer) table.buffer).getInt(i6));
        }
        for (int i7 = 0; i7 < i2; i7++) {
            GlyphEntry entry = new GlyphEntry(this, i7);
            MetadataItem item = entry.metadata();

            int i8 = item.offset(4);

            // Writes entry i7's codepoint into the shared array starting at index i7 times 2,
            // using 0 when its field is absent.
            Character.toChars(i8 != 0 ? ((ByteBuffer) item.buffer).getInt(i8 + item.position) : 0, (char[]) this.values, i7 * 2);

            // An entry with no codepoints would make the trie range end at -1, so it is rejected
            // with an exception.
            if (!(entry.codepointCount() > 0)) {
                throw new IllegalArgumentException("invalid metadata codepoint length");
            }

            ((GlyphTrie) this.cache).put(entry, 0, entry.codepointCount() - 1);
        }
    }

    public ConfigHolder5(PreferenceStore store, String key) {
        backing = store;
        // The key must be non-empty because saveBundle and loadBundle use it as the preference
        // name.
        Checks.requireNonEmpty(key);
        owner = key;
        // An empty default that loadBundle returns when nothing usable is stored.
        values = new Bundle();
    }
}
