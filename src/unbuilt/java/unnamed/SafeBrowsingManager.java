/*
 * Collects per-path threat reports and holds a request message builder, with one shared lock
 * guarding both. The constructor fills that builder from the config, package name, client version,
 * an enabled flag, the SDK version name and a stored timestamp. addReport adds at most one report
 * per path, in arrival order, carrying a threat code, its position and chosen request headers.
 * setThreatInfo later sets or clears one field on the same builder. scheduleCheck starts an
 * asynchronous chain with a ten-second timeout and records it in a list shared by all instances.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class SafeBrowsingManager implements ThreatListener {

    public final ArrayList pendingRequests = new ArrayList<>();
    public final ArrayList listeners = new ArrayList<>();
    /**
     * Guards pendingReports, hasFatalError and requestBuilder in addReport, scheduleCheck and
     * setThreatInfo.
     */
    public final Object lock = new Object();
    public final Context context;
    public final SafeBrowsingConfig config;
    /**
     * Maps each path to its report builder; insertion order fixes each report's index.
     */
    public final LinkedHashMap pendingReports;
    /**
     * Lowercase header names from the config whose values addReport copies into reports; any
     * header not listed here is dropped.
     */
    public final HashSet excludedHeaders;
    public final DefaultConfig requestBuilder;

    public boolean started;
    public boolean hasSentReport = false;
    public boolean hasFatalError = false;

    /**
     * Static, so timeout futures from every instance collect in one synchronized list.
     */
    public static final List pendingTasks =
            Collections.synchronizedList(new ArrayList<>());

    public SafeBrowsingManager(Context context, AdSdkVersion adSdkVersion, SafeBrowsingConfig config, String packageName) {
        Checks.checkNotNull(config, "SafeBrowsing config is not present.");
        // The application context is used when there is one; otherwise the given context is kept.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.excludedHeaders = new HashSet();
        this.pendingReports = new LinkedHashMap();
        this.config = config;
        Iterator iterator = config.headers.iterator();

        while(iterator.hasNext()) {
            String header = (String)iterator.next();
            // Locale.ENGLISH keeps lowercasing independent of the device locale, so names match
            // the same way everywhere.
            this.excludedHeaders.add(header.toLowerCase(Locale.ENGLISH));
        }

        // Cookie is never copied, even when the config lists it.
        this.excludedHeaders.remove("cookie".toLowerCase(Locale.ENGLISH));

        DefaultConfig builder = DescriptorMessage.newBuilder12();

        builder.makeMutable();
        DescriptorMessage.setSyntax((DescriptorMessage)builder.instance, 9);

        builder.makeMutable();
        DescriptorMessage.setPackage((DescriptorMessage)builder.instance, packageName);

        builder.makeMutable();
        DescriptorMessage.setFullName((DescriptorMessage)builder.instance, packageName);

        ProtoMessage10 configBuilder = SingleStringMessage.newBuilder11();
        String clientVersion = this.config.clientVersion;
        // A null client version leaves the options value unset instead of writing null.
        if (clientVersion != null) {
            configBuilder.makeMutable();
            SingleStringMessage.setValue((SingleStringMessage)configBuilder.instance, clientVersion);
        }

        SingleStringMessage gmsConfig = (SingleStringMessage)configBuilder.build();
        builder.makeMutable();
        DescriptorMessage.setOptions((DescriptorMessage)builder.instance, gmsConfig);

        ProtoMessage10 timeBuilder = ConfigMessage3.newBuilder10();
        boolean isEnabled = TypedHolder.getInstance(this.context).isEnabled();

        timeBuilder.makeMutable();
        ConfigMessage3.setEnabled((ConfigMessage3)timeBuilder.instance, isEnabled);

        String safeBrowsingName = adSdkVersion.name;
        if (safeBrowsingName != null) {
            timeBuilder.makeMutable();
            ConfigMessage3.setName((ConfigMessage3)timeBuilder.instance, safeBrowsingName);
        }

        StorageUtil util = StorageUtil.instance;
        long time = util.getTimestamp(this.context);

        // Only a positive stored timestamp is written; zero or a negative result leaves the field
        // unset.
        if (time > 0L) {
            timeBuilder.makeMutable();
            ConfigMessage3.setTimestamp((ConfigMessage3)timeBuilder.instance, time);
        }

        ConfigMessage3 timeConfig = (ConfigMessage3)timeBuilder.build();
        builder.makeMutable();
        DescriptorMessage.setExtension((DescriptorMessage)builder.instance, timeConfig);
        // The builder is kept unbuilt so setThreatInfo can still change it after construction.
        this.requestBuilder = builder;
    }

    public final void addReport(String path, Map headers, int threatType) {
        synchronized(lock) {
            int offset = 1;
            if (threatType == 3) {
                // Set for every type-3 report, including one for a path that is already recorded.
                hasFatalError = true;
            }

            // Only the first report for a path builds an entry; a repeat is ignored unless it is
            // type 3.
            if (!pendingReports.containsKey(path)) {
                ProtoMessage10 reportBuilder = (ProtoMessage10)ConfigMessage.newBuilder4();

                // Threat types 0..3 are stored as 1..4; any other type leaves the field unset.
                if (threatType != 0) {
                    if (threatType != 1) {
                        if (threatType != 2) {
                            if (threatType != 3) {
                                offset = 0;
                            } else {
                                offset = 4;
                            }
                        } else {
                            offset = 3;
                        }
                    } else {
                        offset = 2;
                    }
                }

                // An unknown threat type gives offset 0, and the field stays unset rather than
                // being written as 0.
                if (offset != 0) {
                    reportBuilder.makeMutable();
                    ConfigMessage.setOffset((ConfigMessage)reportBuilder.instance, offset);
                }

                // The index equals the count of paths stored before this one, so the first path
                // gets 0 and the third distinct path gets 2.
                int pageIndex = pendingReports.size();
                reportBuilder.makeMutable();
                ConfigMessage.setPageIndex((ConfigMessage)reportBuilder.instance, pageIndex);
                reportBuilder.makeMutable();
                ConfigMessage.setPath((ConfigMessage)reportBuilder.instance, path);

                ProtoMessage10 optionsBuilder = (ProtoMessage10)FieldOptions.newBuilder();
                // With no listed headers, or a null header map, the report carries empty options.
                if (!excludedHeaders.isEmpty()) {
                    if (headers != null) {
                        for(Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                            String key;
                            String value;
                            // A null key or value becomes an empty string, so the lowercase call
                            // and the UTF-8 encoding below cannot fail on null.
                            if (entry.getKey() != null) {
                                key = (String)entry.getKey();
                            } else {
                                key = "";
                            }

                            if (entry.getValue() != null) {
                                value = (String)entry.getValue();
                            } else {
                                value = "";
                            }

                            String lowerKey = key.toLowerCase(Locale.ENGLISH);
                            // Matching ignores case, so a key of "Content-Type" matches a listed
                            // "content-type", but the key is stored in its original case.
                            if (excludedHeaders.contains(lowerKey)) {
                                ProtoMessage10 entryBuilder = ProtoMessage8.newBuilder17();
                                ByteData keyBytes = new ByteData(key.getBytes(ByteConstants.UTF_8));
                                entryBuilder.makeMutable();
                                ProtoMessage8.setFirst((ProtoMessage8)entryBuilder.instance, keyBytes);
                                ByteData valueBytes = new ByteData(value.getBytes(ByteConstants.UTF_8));
                                entryBuilder.makeMutable();
                                ProtoMessage8.setSecond((ProtoMessage8)entryBuilder.instance, valueBytes);
                                ProtoMessage8 headerEntry = (ProtoMessage8) entryBuilder.build();
                                optionsBuilder.makeMutable();
                                FieldOptions.addEntry((FieldOptions)optionsBuilder.instance, headerEntry);
                            }
                        }
                    }
                }

                FieldOptions options = (FieldOptions)optionsBuilder.build();
                reportBuilder.makeMutable();
                ConfigMessage.setOptions((ConfigMessage)reportBuilder.instance, options);
                // The builder is stored rather than a built message, so a later type-3 report for
                // this path can still raise its offset.
                pendingReports.put(path, reportBuilder);
            } else if (threatType == 3) {
                // containsKey was true on this branch, so the lookup finds the builder stored on
                // the path's first report.
                ProtoMessage10 reportBuilder = (ProtoMessage10) pendingReports.get(path);
                reportBuilder.makeMutable();
                // A type-3 repeat overwrites the earlier code with 4, the value type 3 maps to on
                // first insert.
                ConfigMessage.setOffset((ConfigMessage) reportBuilder.instance, 4);
            }

        }
    }

    public final void scheduleCheck() {
        synchronized(this.lock) {
            this.pendingReports.keySet();
            Map emptyMap = Collections.emptyMap();
            // The chain starts from an already-completed future holding an empty, immutable map.
            ReadyFuture readyFuture = MediaBoxParser.wrapNullable(emptyMap);
            FailureHandler failureHandler = new FailureHandler(this, 2);
            Executor2 mainExecutor = AppExecutors.mainExecutor;
            // The transform step, built with this manager, runs on the main executor once the
            // input future completes.
            ChainedFuture chainedFuture = MediaBoxParser.transformAsync(readyFuture, failureHandler, mainExecutor);
            // The wrapping future is bounded to ten seconds, with the scheduling executor handling
            // the timer.
            DeadlineFuture timeoutFuture = MediaBoxParser.withTimeout(chainedFuture, 10L, TimeUnit.SECONDS, AppExecutors.scheduleExecutor);
            TypedHolder holder = new TypedHolder(timeoutFuture, 21);
            TaskRunnable task = new TaskRunnable(chainedFuture, 0, holder);
            // The task listens on the inner chained future, while its holder keeps the
            // timeout-wrapped future.
            chainedFuture.addListener(task, mainExecutor);
            pendingTasks.add(timeoutFuture);
        }
    }

    public final void setThreatInfo(String threatInfo) {
        synchronized(lock) {
            // A null argument clears the field instead of writing null into the builder.
            if (threatInfo == null) {
                DefaultConfig builder = this.requestBuilder;
                builder.makeMutable();
                DescriptorMessage.clearGoPackage((DescriptorMessage)builder.instance);
            } else {
                DefaultConfig builder = this.requestBuilder;
                builder.makeMutable();
                DescriptorMessage.setGoPackage((DescriptorMessage)builder.instance, threatInfo);
            }
        }
    }

}
