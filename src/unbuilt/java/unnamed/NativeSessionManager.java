/*
 * Forwards session queries to a delegate NativeSessionManager held in an AtomicReference. While no
 * delegate is set, isEnabled and hasFlag return false and getKeyConfig returns a shared empty
 * UndoStack. Construction registers a CommitListener with the DeferredComponent, and
 * deferOpenSession queues a DeferredOpenSession there rather than opening a session at once.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionManager
{
    public static final UndoStack emptyResult;
    /**
     * Starts as null. Each method reads it once into a local, so the null check and the call that
     * follows use the same delegate even if it changes concurrently.
     */
    public final AtomicReference delegate;

    public final DeferredComponent registry;

    static {
        // One shared instance returned by getKeyConfig for every key while no delegate is set.
        emptyResult = new UndoStack(16, false);
    }

    public NativeSessionManager(final DeferredComponent registry) {
        this.delegate = new AtomicReference(null);
        this.registry = registry;
        registry.register(new CommitListener(this, 1));
    }

    public final boolean isEnabled() {
        final NativeSessionManager nativeSessionManager = (NativeSessionManager)this.delegate.get();
        return nativeSessionManager != null && nativeSessionManager.isEnabled();
    }

    public final UndoStack getKeyConfig(final String s) {
        final NativeSessionManager nativeSessionManager = (NativeSessionManager)this.delegate.get();
        UndoStack empty;
        if (nativeSessionManager == null) {
            empty = NativeSessionManager.emptyResult;
        }
        else {
            empty = nativeSessionManager.getKeyConfig(s);
        }
        return empty;
    }

    public final boolean hasFlag(final String s) {
        final NativeSessionManager nativeSessionManager = (NativeSessionManager)this.delegate.get();
        return nativeSessionManager != null && nativeSessionManager.hasFlag(s);
    }

    public final void deferOpenSession(final String s, final long n, final StaticSessionData staticSessionData) {
        final String concat = StringConcat.concatStrings("Deferring native open session: ", s);
        // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
        // for this tag; the string is built either way.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", concat, null);
        }
        final DeferredOpenSession deferredOpenSession = new DeferredOpenSession(s, n, staticSessionData);
        this.registry.register(deferredOpenSession);
    }
}
