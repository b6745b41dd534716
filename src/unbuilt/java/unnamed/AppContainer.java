/*
 * Builds one process-wide set of shared helper objects, reached through the static INSTANCE and
 * its public final fields. The constructor creates every object once, in a fixed order, and picks
 * the timeProvider implementation from the running SDK level. Fields of the same type, such as the
 * four PriorityMarker ones or the ByteBufferHolder ones, each hold a separate instance built with
 * its own int argument.
 */
package unnamed;

import android.os.Build;

public final class AppContainer {
    /**
     * Created during class initialization, so the constructor runs on first use of the class; the
     * constructor is still public, so other code can create further containers that share nothing
     * with this one.
     */
    public static final AppContainer INSTANCE = new AppContainer();
    public final Clock stringPool;
    public final ParcelPayloadA httpClient;
    public final MainThread cookieStore;
    public final PriorityMarker fileCache;
    public final ByteBufferHolder timeProvider;
    public final ManagedResource dateFormatter;
    public final AppStateManager codecRegistry;
    public final ToggleScale scaleState;
    public final TaskOwner threadPool;
    public final Token logSink;
    public final RequestQueue retryPolicy;
    public final ByteBufferHolder networkMonitor;
    public final SslSettings sslContext;
    public final ConnectionTracker imageLoader;
    public final PriorityMarker diskCache;
    public final Scope3 locale;
    public final TabSection idGenerator;
    public final BroadcastAction resourceLoader;
    public final ByteBufferHolder vibrator;
    public final ByteBufferHolder clock;
    public final TypefaceCompatBase keyStore;
    public final PriorityMarker memoryCache;
    public final TimeSource2 tokenStore;
    public final ConnectionRequest analyticsTracker;
    public final ActionQueue gestureDetector;
    public final PriorityMarker fallbackCache;

    /**
     * Each field is assigned exactly once here, and because the fields are final, none can be
     * swapped after construction.
     */
    public AppContainer() {
        this.stringPool = new Clock(28);
        this.httpClient = new ParcelPayloadA(12);
        this.cookieStore = new MainThread();
        this.fileCache = new PriorityMarker(8, (byte) 0);
        // The first matching branch from the top wins: SDK 30 or higher gets SettingsAwareHelper,
        // 29 gets ApiLevel28Helper, 25 gets ApiLevel24Helper, and anything below 21 gets a plain
        // ByteBufferHolder(1, 0). Every branch must therefore be a ByteBufferHolder subtype.
        this.timeProvider = Build.VERSION.SDK_INT >= 30 ? new SettingsAwareHelper() : Build.VERSION.SDK_INT >= 28 ? new ApiLevel28Helper() : Build.VERSION.SDK_INT >= 26 ? new ApiLevel26Helper() : Build.VERSION.SDK_INT >= 24 ? new ApiLevel24Helper() : Build.VERSION.SDK_INT >= 21 ? new ApiLevel21Helper() : new ByteBufferHolder(1, (byte) 0);
        this.dateFormatter = new ManagedResource(1);
        this.codecRegistry = new AppStateManager();
        this.scaleState = new ToggleScale();
        this.threadPool = new TaskOwner(3);
        // Reuses the existing Token singleton instead of creating a new object, so this field and
        // every other holder of Token.INSTANCE share one object.
        this.logSink = Token.INSTANCE;
        this.retryPolicy = new RequestQueue(5, false);
        this.networkMonitor = new ByteBufferHolder(13, (byte) 0);
        this.sslContext = new SslSettings(1);
        this.imageLoader = new ConnectionTracker(26);
        this.diskCache = new PriorityMarker(3, (byte) 0);
        this.locale = new Scope3(12);
        this.resourceLoader = new BroadcastAction();
        this.idGenerator = new TabSection();
        this.vibrator = new ByteBufferHolder(0, (byte) 0);
        // Instance created but not retained.
        new ByteBufferHolder(3, (byte) 0);
        this.clock = new ByteBufferHolder(22, (byte) 0);
        this.keyStore = new TypefaceCompatBase(1);
        this.memoryCache = new PriorityMarker(18, (byte) 0);
        // Instance created but not retained.
        new ByteBufferHolder(9, (byte) 0);
        this.tokenStore = new TimeSource2();
        this.analyticsTracker = new ConnectionRequest(2, false);
        this.gestureDetector = new ActionQueue();
        this.fallbackCache = new PriorityMarker(5, (byte) 0);
    }
}
