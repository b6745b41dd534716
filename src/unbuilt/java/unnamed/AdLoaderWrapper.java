/*
 * Packs several unrelated jobs into one class: the int kind picks the job and five untyped slots
 * change meaning with it. For kinds 4 and 5, and any other kind in the default branches,
 * onAdLoaded and onFailure finish a native, banner or rewarded load. They notify listeners under
 * the owner's lock, hand the outcome to a ResultCallback4, then report it to a Client or as a
 * posted ping message. Kind 1 checks each dependency lookup against key sets built in its
 * constructor and forwards it to a delegate registry. Other instances build an
 * AdRenderingComponent from chained setters, or read a file's bytes once and cache them.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AdLoaderWrapper implements ComponentRegistry, ExprBuilder, LoaderCallback {
    // Selects which of the behaviours held by this class an instance carries out
    public final int kind;
    /**
     * Final, so every constructor sets it: the direct key set for kind 1, the ResultCallback4 for
     * load callbacks, CoreDependencies for build, or a TimingRecord for kind 7.
     */
    public final Object dependencies;
    /**
     * The four slots below stay mutable because withBody, withHeader and readBytes write into them
     * after construction.
     */
    public Object listener;
    public Object config;
    public Object source;
    public Object delegate;

    /**
     * Stores every slot as given; kind 4 is read as native, 5 as banner and any other value as
     * rewarded by the two callbacks.
     */
    public AdLoaderWrapper(Object dependencies, Object listener, Object config, Object source, Object delegate, int kind) {
        this.kind = kind;
        this.dependencies = dependencies;
        this.listener = listener;
        this.config = config;
        this.source = source;
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Throwable result) {
        // Case 4 handles a native load, case 5 a banner load; every other kind falls into the
        // rewarded branch.
        switch (this.kind) {
            case 4: {
                NativeAdComponent nativeComponent = (NativeAdComponent) this.source;
                // The error carries the responseId of the component's current AdResponseHolder, so
                // listeners and the ping can tie the failure to that response.
                AdCallback err = Preconditions.createResponseError(result, ((AdResponseHolder) nativeComponent.networkRouter.get()).responseId);
                ((ListenerCollection) nativeComponent.cookieProvider.get()).accept(err);
                NativeOwner nativeOwner = (NativeOwner) this.delegate;
                ((CoreDependencies) nativeOwner.coreDependencies).getExecutor().execute(new Runnable2(this, 5, err));
                ArrayChecks.reportCrashToDropBox(err.errorCode, "NativeAdLoader.onFailure", result);
                ((ResultCallback4) this.dependencies).onSuccess();
                // The flag is read before the client null check, so a null client falls through to
                // the ping path even when the flag is on.
                boolean enabled = (Boolean) FeatureFlags3.registry.isEnabled();
                MessageBuilder builder = (MessageBuilder) this.config;
                // Exactly one report goes out: the early return skips the ping post whenever the
                // client has taken the error and the builder.
                if (enabled) {
                    Client client = (Client) this.listener;
                    if (client != null) {
                        client.enqueue(err);
                        builder.setCause(result);
                        builder.setEnabled(false);
                        client.setAdListener(builder);
                        client.dispatchPending();
                        return;
                    }
                }
                // On the ping path the error goes into the builder via setOptions; the client path
                // instead queues it with enqueue.
                builder.setOptions(err);
                builder.setCause(result);
                builder.setEnabled(false);
                Callback3 message = builder.build();
                ((CuiPingTask) nativeOwner.pingTask).post(message);
                return;
            }
            case 5:
                onBannerFailure(result);
                return;
            default: {
                RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) this.delegate;
                // The component lookup can give null, in which case the error is built with a null
                // response id and the else branches below are used.
                AdComponentModule rewarded_component = (AdComponentModule) rewardedAdLoader.source.getInstance();
                AdCallback err;
                if (rewarded_component == null) {
                    err = Preconditions.createResponseError(result, null);
                } else {
                    err = Preconditions.createResponseError(result, rewarded_component.getResponseHolder().responseId);
                }
                // Listener calls and reporting happen under the loader's lock, so they don't
                // interleave with other code that locks the same loader.
                synchronized (rewardedAdLoader) {
                    // With a component, the failure goes to its own failure listeners and a
                    // PostTask with code 8; without one, it goes to the loader's adListeners and a
                    // freshly built component's event monitor.
                    if (rewarded_component != null) {
                        ((ListenerCollection) rewarded_component.failureListenersProvider.get()).accept(err);
                        rewardedAdLoader.executor.execute(new PostTask(this, 8, err));
                    } else {
                        rewardedAdLoader.adListeners.accept(err);
                        rewardedAdLoader.newComponentBuilder((RewardedAdRequest) this.source).build().getEventMonitor().failureListener.notifyFailure();
                    }
                    ArrayChecks.reportCrashToDropBox(err.errorCode, "RewardedAdLoader.onFailure", result);
                    ((ResultCallback4) this.dependencies).onSuccess();
                    Client client = (Client) this.listener;
                    // Same choice as the native case, joined into one condition: client reporting
                    // needs both the flag and a non-null client, otherwise the message is posted
                    // through the loader's ping task.
                    if (((Boolean) FeatureFlags3.registry.isEnabled()) && client != null) {
                        client.enqueue(err);
                        MessageBuilder builder = (MessageBuilder) this.config;
                        builder.setCause(result);
                        builder.setEnabled(false);
                        client.setAdListener(builder);
                        client.dispatchPending();
                    } else {
                        CuiPingTask pingTask = rewardedAdLoader.taskType;
                        MessageBuilder builder = (MessageBuilder) this.config;
                        builder.setOptions(err);
                        builder.setCause(result);
                        builder.setEnabled(false);
                        pingTask.post(builder.build());
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onAdLoaded(Object result) {
        switch (this.kind) {
            case 4:
                onNativeLoaded(result);
                return;
            case 5:
                onBannerLoaded(result);
                return;
            default: {
                RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) this.delegate;
                AdPresenter rewarded_presenter = (RewardedAdPresenter) result;
                synchronized (rewardedAdLoader) {
                    ((AdListener) rewarded_presenter.loadInfo.wrapper.listener).rewardListener = rewardedAdLoader.adListeners;
                    ((ResultCallback4) this.dependencies).onResult(rewarded_presenter);
                    // Loaded notification goes out twice: once queued as TaskRunner3 code 15 on
                    // the executor and once directly on the calling thread.
                    rewardedAdLoader.executor.execute(new TaskRunner3(rewardedAdLoader.adListeners, 15));
                    rewardedAdLoader.adListeners.notifyLoaded();
                    Client client = (Client) this.listener;
                    if (((Boolean) FeatureFlags3.registry.isEnabled()) && client != null) {
                        // On success the request key and session kind label the report; no
                        // setOptions call is made, unlike the failure paths.
                        client.setName(rewarded_presenter.requestInfo.key);
                        client.setTag(rewarded_presenter.sessionKey.kind);
                        MessageBuilder builder = (MessageBuilder) this.config;
                        builder.setEnabled(true);
                        client.setAdListener(builder);
                        client.dispatchPending();
                    } else {
                        CuiPingTask pingTask = rewardedAdLoader.taskType;
                        MessageBuilder builder = (MessageBuilder) this.config;
                        builder.setName(rewarded_presenter.requestInfo.key);
                        builder.setTag(rewarded_presenter.sessionKey.kind);
                        builder.setEnabled(true);
                        pingTask.post(builder.build());
                    }
                }
                return;
            }
        }
    }

    /**
     * Builds a Bundle with action no_ads_fallback and the caller's flow, then sends it through
     * AdUtils using the class name from Json.instance's config.
     */
    public static void reportNoAdsFallback(Context context, String flow) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "no_ads_fallback");
        bundle.putString("flow", flow);
        Json json = Json.instance;
        AdUtils adUtils = json.adUtils;
        String className = json.config.className;
        AdUtils.sendAdRequest(context, className, bundle, new PriorityMarker(adUtils));
    }

    /**
     * Kind 1 gate: dependencies holds the keys declared for direct access; an undeclared key
     * throws DataStoreException, a declared one is forwarded to the delegate.
     */
    @Override
    public Object resolveObject(ClassKey type) {
        if (!((Set) this.dependencies).contains(type))
            throw new DataStoreException("Attempting to request an undeclared dependency " + type + ".");
        else return ((ComponentRegistry) this.delegate).resolveObject(type);
    }

    @Override
    public ValueProvider findBinding(ClassKey type) {
        // Provider lookups are checked against the listener slot, which the kind 1 constructor
        // fills with keys whose spec type is neither 0 nor 2.
        if (!((Set) this.listener).contains(type))
            throw new DataStoreException("Attempting to request an undeclared dependency Provider<" + type + ">.");
        else return ((ComponentRegistry) this.delegate).findBinding(type);
    }

    /**
     * Wraps the Class in a ClassKey and goes through createProvider, so the deferred key set in
     * config decides.
     */
    public DeferredValue getDeferredFor(Class type) {
        return createProvider(ClassKey.of(type));
    }

    @Override
    public Set getAllKeys(ClassKey type) {
        // Set lookups are checked against the source slot, which holds the keys from type 0 specs
        // with flavor 2.
        if (!((Set) this.source).contains(type))
            throw new DataStoreException("Attempting to request an undeclared dependency Set<" + type + ">.");
        else return ((ComponentRegistry) this.delegate).getAllKeys(type);
    }

    public Set getSetFor(Class type) {
        return getAllKeys(ClassKey.of(type));
    }

    @Override
    public ValueProvider findBindingFor(Class type) {
        return findBinding(ClassKey.of(type));
    }

    /**
     * Stores conf in the config slot and returns this for chaining; build reads it back. On a kind
     * 1 instance this would replace the deferred key set that createProvider checks.
     */
    @Override
    public ExprBuilder withHeader(ConfigHolder6 conf) {
        this.config = conf;
        return this;
    }

    @Override
    public Object getInstance(Class typeToken) {
        // The token becomes a ClassKey so it can be compared with the declared keys.
        ClassKey key = ClassKey.of(typeToken);
        if (!((Set) this.dependencies).contains(key)) {
            throw new DataStoreException("Attempting to request an undeclared dependency " + typeToken + ".");
        }
        Object instance = ((ComponentRegistry) this.delegate).getInstance(typeToken);
        // A request for Lazy returns the delegate's instance as a Lazy. Lazy
        // passes the check above only when the constructor declared it.
        if (typeToken.equals(Lazy.class)) {
            Lazy lazy = (Lazy) instance;
            return lazy;
        }
        return instance;
    }

    @Override
    public DeferredValue createProvider(ClassKey type) {
        // Deferred lookups are checked against the config slot, which holds the keys of every type
        // 2 spec.
        if (!((Set) this.config).contains(type))
            throw new DataStoreException("Attempting to request an undeclared dependency Deferred<" + type + ">.");
        else return ((ComponentRegistry) this.delegate).createProvider(type);
    }

    @Override
    public ExprBuilder withBody(RequestBody body) {
        // Stores body in the listener slot for build; on a kind 1 instance this would replace the
        // provider key set that findBinding checks.
        this.listener = body;
        return this;
    }

    @Override
    public AdRenderingComponent build() {
        // AppUtils.checkFieldSet checks only the source and delegate slots; body and conf from
        // withBody and withHeader are not checked here and may still be null.
        AppUtils.checkFieldSet((DependencyProvider) this.source, DependencyProvider.class);
        AppUtils.checkFieldSet((NativeOwner) this.delegate, NativeOwner.class);
        DependencyProvider provider = (DependencyProvider) this.source;
        NativeOwner taskOwner = (NativeOwner) this.delegate;
        // Each build call creates its own TaggedTask with tag 10, so components don't share one.
        TaggedTask taggedTask = new TaggedTask(10);
        RequestBody body = (RequestBody) this.listener;
        ConfigHolder6 conf = (ConfigHolder6) this.config;
        CoreDependencies coreDependencies = (CoreDependencies) this.dependencies;
        return new AdRenderingComponent(coreDependencies, provider, taskOwner, taggedTask, body, conf);
    }

    /**
     * Kind 2 builder start: only CoreDependencies is set; the other slots stay null until the
     * setters fill listener and config, while source and delegate are the ones build checks.
     */
    public AdLoaderWrapper(CoreDependencies deps) {
        this.kind = 2;
        this.dependencies = deps;
    }

    /**
     * Argument order differs from slot order: subdir goes to source and pt to config. readBytes
     * reads the File in source, here the subdir argument, and caches in the still-null delegate.
     */
    public AdLoaderWrapper(TimingRecord marker, File cache, File subdir, File pt) {
        this.kind = 7;
        this.dependencies = marker;
        this.listener = cache;
        this.config = pt;
        this.source = subdir;
    }

    /**
     * Callback setup: halo goes to delegate as the lock owner, capsule to dependencies, ping to
     * listener, cri to config and aud to source; i picks the native, banner or rewarded branch.
     */
    public AdLoaderWrapper(AdRequestHolder halo, ResultCallback4 capsule, Client ping, MessageBuilder cri, Object aud, int i) {
        this.kind = i;
        this.delegate = halo;
        this.dependencies = capsule;
        this.listener = ping;
        this.config = cri;
        this.source = aud;
    }

    public AdLoaderWrapper(ToggleCallback global, ComponentRegistry components) {
        this.kind = 1;

        HashSet<ClassKey> direct = new HashSet<>();
        HashSet<ClassKey> providers = new HashSet<>();
        HashSet<ClassKey> deferred = new HashSet<>();
        HashSet<ClassKey> directSets = new HashSet<>();
        HashSet<ClassKey> providerSets = new HashSet<>();

        // Sorts each spec by type first: type 0 is direct, type 2 is always deferred whatever its
        // flavor, and any other type is a provider. Flavor 2 marks the set variant only for types
        // 0 and other types; for example type 0 flavor 2 goes to directSets and type 1 flavor 2
        // goes to providerSets.
        for (DependencySpec requirement : (Set<DependencySpec>) global.requests) {
            boolean is_regular = requirement.type == 0;
            boolean is_set = requirement.flavor == 2;
            ClassKey cls = requirement.key;
            if (is_regular) {
                if (is_set) {
                    directSets.add(cls);
                } else {
                    direct.add(cls);
                }
            } else if (requirement.type == 2) {
                deferred.add(cls);
            } else {
                if (is_set) {
                    providerSets.add(cls);
                } else {
                    providers.add(cls);
                }
            }
        }

        // When the component declares deferred types, Lazy is added to the direct keys so
        // getInstance(Lazy.class) passes its check.
        if (!global.deferredTypes.isEmpty()) {
            direct.add(ClassKey.of(Lazy.class));
        }

        // The sets are stored as unmodifiable views in fixed slots: direct to dependencies,
        // providers to listener, deferred to config, directSets to source.
        this.dependencies = Collections.unmodifiableSet(direct);
        this.listener = Collections.unmodifiableSet(providers);
        this.config = Collections.unmodifiableSet(deferred);
        this.source = Collections.unmodifiableSet(directSets);
        Collections.unmodifiableSet(providerSets);

        // Every lookup that passes a membership check is answered by this registry.
        this.delegate = components;
    }

    private final void onBannerFailure(Throwable result) {
        BannerAdComponent bannerComponent = (BannerAdComponent) this.source;
        AdCallback err = Preconditions.createResponseError(result, ((AdResponseHolder) bannerComponent.responseInfoProvider.get()).responseId);
        BannerSession bannerSession = (BannerSession) this.delegate;
        // activeView is cleared under the session lock before listeners run, so the session no
        // longer points at a view after a failure.
        synchronized (bannerSession) {
            bannerSession.activeView = null;
            ((ListenerCollection) bannerComponent.failureListenersProvider.get()).accept(err);
            // The PostTask with code 6 is queued only when the useExecutor flag is on; the
            // listener call above always runs.
            if ((Boolean) ConfigRegistry.instance.flagReader.getFlagValue(ConfigKeys.useExecutor)) {
                bannerSession.dispatcher.execute(new PostTask(this, 6, err));
            }
            // Signals for the failed load come from the session's own signals object, since there
            // is no response to read them from.
            bannerSession.signalsProvider.notifyState(bannerSession.signals.getSignals());
            ArrayChecks.reportCrashToDropBox(err.errorCode, "BannerAdLoader.onFailure", result);
            ((ResultCallback4) this.dependencies).onSuccess();
            Client client = (Client) this.listener;
            if (((Boolean) FeatureFlags3.registry.isEnabled()) && client != null) {
                client.enqueue(err);
                MessageBuilder builder = (MessageBuilder) this.config;
                builder.setCause(result);
                builder.setEnabled(false);
                client.setAdListener(builder);
                client.dispatchPending();
            } else {
                CuiPingTask pingTask = bannerSession.pingTask;
                MessageBuilder builder = (MessageBuilder) this.config;
                builder.setOptions(err);
                builder.setCause(result);
                builder.setEnabled(false);
                pingTask.post(builder.build());
            }
        }
    }

    /**
     * Runs under the owner's lock; the event listener is taken from the owner's SerialExecutor2
     * config and set on the presenter's listener before onResult hands the presenter on.
     */
    private final void onNativeLoaded(Object result) {
        NativeOwner nativeOwner = (NativeOwner) this.delegate;
        AdPresenter nla = (AdPresenter) result;
        synchronized (nativeOwner) {
            AdEventListener eventListener = (AdEventListener) ((SerialExecutor2) nativeOwner.config).config;
            ((AdListener) nla.loadInfo.wrapper.listener).eventListener = eventListener;
            ((ResultCallback4) this.dependencies).onResult(nla);
            ((CoreDependencies) nativeOwner.coreDependencies).getExecutor().execute(new TaskRunner3(this, 4));
            Client client = (Client) this.listener;
            if (((Boolean) FeatureFlags3.registry.isEnabled()) && client != null) {
                client.setName(nla.requestInfo.key);
                client.setTag(nla.sessionKey.kind);
                MessageBuilder builder = (MessageBuilder) this.config;
                builder.setEnabled(true);
                client.setAdListener(builder);
                client.dispatchPending();
            } else {
                CuiPingTask pingTask = (CuiPingTask) nativeOwner.pingTask;
                MessageBuilder builder = (MessageBuilder) this.config;
                builder.setName(nla.requestInfo.key);
                builder.setTag(nla.sessionKey.kind);
                builder.setEnabled(true);
                pingTask.post(builder.build());
            }
        }
    }

    private final void onBannerLoaded(Object result) {
        AdResponse response = (AdResponse) result;
        BannerSession bannerSession = (BannerSession) this.delegate;
        // The container is emptied first, so at most the new response view is attached afterwards.
        synchronized (bannerSession) {
            bannerSession.activeView = null;
            bannerSession.container.removeAllViews();
            // An Android view may have only one parent, and addView throws if it still has one, so
            // the view is detached from its old ViewGroup first.
            if (response.getView() != null) {
                ViewParent parent = response.getView().getParent();
                if (parent instanceof ViewGroup) {
                    // A missing sessionKey gives an empty label in the log instead of a
                    // NullPointerException; the tag calls below are skipped in the same case.
                    String sdk = response.sessionKey != null ? response.sessionKey.kind : "";
                    Log2.warn(
                            "Banner view provided from " + sdk + " already has a parent view. Removing its old " +
                                    "parent."
                    );
                    ((ViewGroup) parent).removeView(response.getView());
                }
            }
            ConfigRegistry registry = ConfigRegistry.instance;
            // The useExecutor flag is read twice: when it is on, the listeners are wired before
            // the view is added and the result delivered, and the loaded task is queued only
            // after.
            if ((Boolean) registry.flagReader.getFlagValue(ConfigKeys.useExecutor)) {
                AdListener adListener = (AdListener) response.loadInfo.wrapper.listener;
                adListener.eventListener = bannerSession.service;
                adListener.appEventListener = bannerSession.config;
            }

            bannerSession.container.addView(response.getView());
            ((ResultCallback4) this.dependencies).onResult(response);

            if ((Boolean) registry.flagReader.getFlagValue(ConfigKeys.useExecutor)) {
                bannerSession.dispatcher.execute(new TaskRunner3(bannerSession.service, 11));
            }

            // The response's own signals are pushed to the signals provider, unlike the failure
            // path, which uses the session's signals.
            bannerSession.signalsProvider.notifyState(response.getSignals());
            Client client = (Client) this.listener;
            if (((Boolean) FeatureFlags3.registry.isEnabled()) && client != null) {
                client.setName(response.requestInfo.key);
                if (response.sessionKey != null) client.setTag(response.sessionKey.kind);
                MessageBuilder builder = (MessageBuilder) this.config;
                builder.setEnabled(true);
                client.setAdListener(builder);
                client.dispatchPending();
            } else {
                CuiPingTask pingTask = bannerSession.pingTask;
                MessageBuilder builder = (MessageBuilder) this.config;
                builder.setName(response.requestInfo.key);
                if (response.sessionKey != null) builder.setTag(response.sessionKey.kind);
                builder.setEnabled(true);
                pingTask.post(builder.build());
            }
        }
    }

    /**
     * Reads the file in source once and caches the bytes in delegate. A failed read caches null,
     * so the next call tries the file again.
     */
    public byte[] readBytes() {
        byte[] cached = (byte[]) this.delegate;
        if (cached == null) {
            File file = (File) this.source;
            FileInputStream fileInputStream = null;
            byte[] bytes;
            try {
                fileInputStream = new FileInputStream(file);
                ArrayList chunks = new ArrayList<>();
                // Chunk size starts at 256 bytes and doubles up to 8192
                int size = 256;
                while (true) {
                    byte[] bufArray = new byte[size];
                    int filled;
                    int read;
                    // The inner loop fills one buffer fully unless end of file comes first, since
                    // a single read may return fewer bytes than asked for.
                    for (filled = 0; filled < size; filled += read) {
                        read = fileInputStream.read(bufArray, filled, size - filled);
                        if (read == -1) {
                            break;
                        }
                    }
                    ByteData chunk;
                    // No bytes in a fresh buffer means end of file, which ends the chunk loop.
                    if (filled == 0) {
                        chunk = null;
                    } else {
                        chunk = ByteSequence.copyFrom(bufArray, 0, filled);
                    }
                    if (chunk == null) {
                        bytes = ByteSequence.concat(chunks).toByteArray();
                        break;
                    }
                    chunks.add(chunk);
                    // Doubling keeps small files in few small buffers; the 8192 cap bounds each
                    // allocation for large files.
                    size = Math.min(size + size, 8192);
                }
            } catch (IOException ex) {
                // On an IOException the stream is closed and nulled so the close below is skipped;
                // null bytes are then cached and returned.
                StreamUtils.closeQuietly(fileInputStream);
                fileInputStream = null;
                bytes = null;
            } catch (Throwable ex) {
                // Any other throwable closes the stream and propagates, leaving the cache as it
                // was.
                StreamUtils.closeQuietly(fileInputStream);
                throw ex;
            }
            // On the normal path the stream is still open here; close errors are ignored because
            // the bytes are already read.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
            this.delegate = bytes;
        }

        byte[] data = (byte[]) this.delegate;
        if (data == null) {
            return null;
        }
        // Callers get a copy each time, so changing a returned array never alters the cached
        // bytes.
        return Arrays.copyOf(data, data.length);
    }

}
