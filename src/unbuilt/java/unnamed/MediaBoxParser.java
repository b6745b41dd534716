/*
 * Static helpers shared across playback and service code. Precondition and index checks throw with
 * formatted messages. Future-composition helpers build a step future and register it as a listener
 * on its input. Probes sniff MP4 and WAV headers from an input. Coroutine helpers resume a
 * continuation on the right dispatcher and merge contexts. Intent helpers find the default
 * browser. The static helpers keep no state beyond the constants built once in the static
 * initializer. Instances add only a client-building hook, which fails unless buildClient is
 * overridden, and three abstract continuation-based callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.InputEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class MediaBoxParser {

    public static final PrefixType undefinedState;
    public static final PrefixType reusableClaimedState;
    public static final NoOpCallback noOpCallback;
    public static final EmptyIterable emptyCallback;
    // Brands that mark an ftyp box as a supported file type
    public static final int[] compatibleBrands;
    public static final IntArraySerializer serializerOfOne;
    public static final IntArraySerializer serializerOfTwenty;
    public static final FeatureInfo additionalVideoCsi;
    public static final FeatureInfo[] features;

    static {
        undefinedState = new PrefixType("UNDEFINED", 3);
        reusableClaimedState = new PrefixType("REUSABLE_CLAIMED", 3);
        noOpCallback = new NoOpCallback();
        emptyCallback = new EmptyIterable();
        // Matched by the brand loop in probeMp4AudioTrack, whose hard-coded bound of 29 must equal
        // this array's length.
        compatibleBrands = new int[] {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
        serializerOfOne = new IntArraySerializer(1);
        serializerOfTwenty = new IntArraySerializer(20);
        additionalVideoCsi = new FeatureInfo("additional_video_csi");
        // Holds only additionalVideoCsi, the same instance as the field above.
        features = new FeatureInfo[] {additionalVideoCsi};
    }

    public MediaBoxParser() {
        super();
    }

    /**
     * Waits for the future through getUninterruptibly and returns its value. A failure's cause is
     * rethrown: an Error is wrapped in WrappedError, and any other cause, including a null one, is
     * wrapped in DataStoreException.
     */
    public static Object callNoArgMethod(final ResultFuture future) {
        try {
            return GeneralUtils.getUninterruptibly(future);
        }
        catch (ExecutionException exception) {
            final Throwable cause = exception.getCause();
            if (!(cause instanceof Error)) {
                throw new DataStoreException(cause);
            }
            throw new WrappedError((Error) cause);
        }
    }

    public static void checkArgument(final String s, final boolean b) {
        if (b) {
            return;
        }
        throw new IllegalArgumentException(s);
    }

    /**
     * Builds the message for a failed position check. A negative index is reported first, then an
     * index past capacity. A negative capacity with a non-negative index is itself an argument
     * error. It never compares index with capacity, so it is only meaningful after a check has
     * failed. Example: (7, 5, "index") gives "index (7) must not be greater than size (5)".
     */
    public static String badIndexMessage(final int index, final int capacity, final String name) {
        if (index < 0) {
            return CodecUtil.format("%s (%s) must not be negative", name, index);
        }
        if (capacity >= 0) {
            return CodecUtil.format("%s (%s) must not be greater than size (%s)", name, index, capacity);
        }
        throw new IllegalArgumentException(StringConcat.concatStringAndInt("negative size: ", capacity));
    }

    /**
     * The runnable wrapping the listener runs on executor when the future completes; nothing is
     * returned that could detach it.
     */
    public static void addCallbackAsync(final ListenableFuture listenableFuture, final FutureCallback listener, final Executor executor) {
        listenableFuture.addListener(new TaskRunnable(listenableFuture, 0, listener), executor);
    }

    /**
     * Formats n in base 16, padded to two digits. For example, 10 gives "0a" and 255 gives "ff";
     * 256 gives "100", so larger values exceed two digits.
     */
    public static String toHexByte(final int n) {
        String s = Integer.toString(n, 16);
        if (s.length() == 1) {
            s = "0".concat(s);
        }
        return s;
    }

    /**
     * Accepts 0 <= i < n. A negative i is reported before n is looked at, so (-1, -1) throws
     * IndexOutOfBoundsException while (0, -1) throws IllegalArgumentException "negative size: -1".
     * Likewise (5, 5) fails with "index (5) must be less than size (5)".
     */
    public static void checkElementIndex(final int i, final int n) {
        if (i >= 0 && i < n) {
            return;
        }
        String s;
        if (i < 0) {
            s = MessageFormatter.format("%s (%s) must not be negative", "index", i);
        }
        else {
            if (n >= 0) {
                s = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", i, n);
            }
            else {
                final StringBuilder sb = new StringBuilder(26);
                sb.append("negative size: ");
                sb.append(n);
                throw new IllegalArgumentException(sb.toString());
            }
        }
        throw new IndexOutOfBoundsException(s);
    }

    /**
     * Null maps to the shared CompletedTask.NULL instead of a new instance, so a null value never
     * allocates.
     */
    public static CompletedTask wrapNullable(final Object o) {
        if (o == null) {
            return CompletedTask.NULL;
        }
        return new CompletedTask(o);
    }

    /**
     * Walks MP4-family boxes from the start of the input and returns true only when a supported
     * file type was seen and the fragmented state found equals b. The walk stops at the end of
     * input, at a box running past the search window, at a fragment box, or at a malformed box.
     */
    public static boolean probeMp4AudioTrack(final ByteStreamWriter assetManager, final boolean b) throws IOException {
        final long position = assetManager.getPosition();
        // Searches at most 4096 bytes, or fewer when getPosition reports a smaller known value; -1
        // means unknown. For example, 1000 gives a 1000-byte window, while -1 or 10000 give 4096.
        final long searchLength = position != -1L && position <= 4096L ? position : 4096L;
        final ParsableByteArray parsableByteArray = new ParsableByteArray(64);
        int bytesToSearch = (int) searchLength;
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < bytesToSearch) {
                parsableByteArray.reset(8);
                // A false result from tryWrite skips every branch and reaches the exit at the
                // bottom, treating the stream as unfragmented.
                if (assetManager.tryWrite(parsableByteArray.data, 0, 8, true)) {
                    long atomSize = parsableByteArray.readUnsignedInt();
                    final int atomType = parsableByteArray.readInt();
                    int headerSize;
                    if (atomSize == 1L) {
                        // a 64-bit size follows the box type
                        assetManager.write(parsableByteArray.data, 8, 8);
                        headerSize = 16;
                        // Raising the limit to 16 lets readLong read the 8 extended-size bytes
                        // just placed after the type.
                        parsableByteArray.setLimit(16);
                        atomSize = parsableByteArray.readLong();
                    }
                    else {
                        // A size of 0 is recomputed only when the end position is known; otherwise
                        // it stays 0 and the next check rejects the stream.
                        if (atomSize == 0L) {
                            final long endPosition = assetManager.getPosition();
                            if (endPosition != -1L) {
                                atomSize = 8L + (endPosition - assetManager.getLength());
                            }
                        }
                        headerSize = 8;
                    }
                    final long headerLength = headerSize;
                    // A box smaller than its own header cannot be valid, so the stream is rejected
                    // outright.
                    if (atomSize < headerLength) {
                        return false;
                    }
                    // Only the header is counted here; the payload is counted further down, once
                    // the box is known to fit in the window.
                    bytesSearched += headerSize;
                    // moov: widen the search to cover the whole box
                    if (atomType == 1836019574) {
                        // Only moov's header was consumed, so the next iteration reads its first
                        // child. The window grows by the box size, capped at the known position
                        // value.
                        bytesToSearch += (int) atomSize;
                        if (position != -1L && bytesToSearch > position) {
                            bytesToSearch = (int) position;
                        }
                        continue;
                    }
                    // moof or mvex
                    if (atomType == 1836019558 || atomType == 1836475768) {
                        isFragmented = true;
                        break;
                    }
                    // mdat
                    foundGoodFileType |= atomType == 1835295092;
                    // Reached only when the box's payload ends inside the window; a box running
                    // past it falls through to the unfragmented exit. Example: window 4096, 100
                    // bytes searched, box size 4000 with an 8-byte header gives 100 + 3992 = 4092
                    // < 4096, so the box is processed.
                    if (bytesSearched + atomSize - headerLength < bytesToSearch) {
                        final int atomDataSize = (int) (atomSize - headerLength);
                        bytesSearched += atomDataSize;
                        // ftyp
                        if (atomType == 1718909296) {
                            // An ftyp payload needs at least the major brand and the minor
                            // version, which is 8 bytes.
                            if (atomDataSize < 8) {
                                return false;
                            }
                            parsableByteArray.reset(atomDataSize);
                            assetManager.write(parsableByteArray.data, 0, atomDataSize);
                            // The payload is read as 4-byte words: word 0 is the major brand and
                            // words 2 onward are compatible brands. A 16-byte payload gives 4
                            // words and 3 brand checks.
                            final int brandsCount = atomDataSize >> 2;
                            brands:
                            for (int j = 0; j < brandsCount; j++) {
                                if (j == 1) {
                                    // the second word is the minor version
                                    parsableByteArray.skipBytes(4);
                                    continue;
                                }
                                int brand = parsableByteArray.readInt();
                                // any 3gp brand
                                if (brand >>> 8 == 3368816) {
                                    foundGoodFileType = true;
                                    break;
                                }
                                if (brand == 1751476579) {
                                    brand = 1751476579;
                                }
                                final int[] brandsList = MediaBoxParser.compatibleBrands;
                                // The labeled break ends the outer brand loop on the first match.
                                for (int k = 0; k < 29; k++) {
                                    if (brandsList[k] == brand) {
                                        foundGoodFileType = true;
                                        break brands;
                                    }
                                }
                            }
                            // Rejects the stream when neither this ftyp nor an earlier mdat set
                            // the flag.
                            if (!foundGoodFileType) {
                                return false;
                            }
                        }
                        else if (atomDataSize != 0) {
                            // Any other box that fits the window has its payload size passed to
                            // setCompression before the next header is read; empty payloads are
                            // not passed on.
                            assetManager.setCompression(atomDataSize);
                        }
                        continue;
                    }
                }
            }
            isFragmented = false;
            break;
        }
        // Example: with b true, a good ftyp followed by a moof gives true; the same stream with b
        // false gives false.
        return foundGoodFileType && b == isFragmented;
    }

    /**
     * Accepts 0 <= n <= n2, so n equal to the size is valid, as an end position would be.
     */
    public static void checkPositionIndex(final int n, final int n2) {
        if (n < 0 || n > n2) {
            throw new IndexOutOfBoundsException(badPositionMessage(n, n2, "index"));
        }
    }

    /**
     * Queries every activity matching the intent and the preferred one, using the same flags for
     * both. The preferred activity is returned only if its name appears among the query results;
     * otherwise the result is null. All query results are appended to list, which is left
     * untouched when the package manager is null. Any failure is logged as a warning, and whatever
     * was found so far is returned.
     */
    public static final ResolveInfo getDefaultBrowserResolver(final Intent intent, final ArrayList list, final Context context) {
        ResolveInfo resolveActivity = null;
        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            final List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
            final ResolveInfo defaultActivity = packageManager.resolveActivity(intent, 65536);
            if (queryIntentActivities != null && defaultActivity != null) {
                for (int n = 0; n < queryIntentActivities.size(); ++n) {
                    final ResolveInfo candidate = queryIntentActivities.get(n);
                    // Matching is by activity class name alone; package names are not compared.
                    if (defaultActivity.activityInfo.name.equals(candidate.activityInfo.name)) {
                        resolveActivity = defaultActivity;
                        break;
                    }
                }
            }
            list.addAll(queryIntentActivities);
        }
        catch (Throwable t) {
            DependencyRegistry.INSTANCE.codecRegistry.logWarning("OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent", t);
        }
        return resolveActivity;
    }

    /**
     * A plain continuation is resumed directly. A DispatchedContinuation is sent through its
     * dispatcher, queued on the current thread's event loop, or resumed inline on this thread.
     */
    public static final void resumeWithValue(final Continuation continuation, final Object result, final ResultContinuation2 resultContinuation2) {
        if (!(continuation instanceof DispatchedContinuation)) {
            continuation.resumeWith(result);
            return;
        }
        final DispatchedContinuation dispatchedContinuation = (DispatchedContinuation)continuation;
        // A success becomes a CancellableResult when a handler is given, and a failure becomes a
        // HandledException. This wrapped form is stored for deferred resumption, while the inline
        // path passes the raw result to the delegate.
        final Throwable exceptionOrNull = ResultUtils.exceptionOrNull(result);
        Object o;
        if (exceptionOrNull == null) {
            if (resultContinuation2 != null) {
                o = new CancellableResult(result, resultContinuation2);
            }
            else {
                o = result;
            }
        }
        else {
            o = new HandledException(exceptionOrNull, false);
        }
        final Continuation delegate = dispatchedContinuation.delegate;
        delegate.getContext();
        final DispatchedMarker dispatcher = dispatchedContinuation.dispatcher;
        // When the dispatcher needs a dispatch, the state is stored on the continuation with
        // resume mode 1, and the continuation runs later on the dispatcher.
        if (dispatcher.isDispatchNeeded()) {
            dispatchedContinuation.result = o;
            dispatchedContinuation.resumeMode = 1;
            dispatcher.dispatch(delegate.getContext(), dispatchedContinuation);
            return;
        }
        final EventLoop currentThreadEventLoop = ThreadLocalHolder2.current();
        // A use count of 4294967296 (2^32) or more makes this call queue the continuation on the
        // thread's loop instead of running it here. The queue is created on first use.
        if (currentThreadEventLoop.useCount >= 4294967296L) {
            dispatchedContinuation.result = o;
            dispatchedContinuation.resumeMode = 1;
            UnconfinedQueue queue = currentThreadEventLoop.queue;
            if (queue == null) {
                queue = new UnconfinedQueue();
                currentThreadEventLoop.queue = queue;
            }
            queue.add(dispatchedContinuation);
            return;
        }
        // Every increment is matched by exactly one decrement. It happens after the try on the
        // normal and handled-failure paths, and inside the inner catch when handleFatalException
        // itself throws.
        currentThreadEventLoop.incrementUseCount(true);
        try {
            final HandlerHost handlerHost = (HandlerHost) delegate.getContext().get(TaggedFactory.kindThirteen);
            // A missing or active HandlerHost lets the delegate resume with the result; otherwise
            // the continuation is resumed with the host's cancellation exception.
            if (handlerHost == null || handlerHost.isActive()) {
                final Object value = dispatchedContinuation.value;
                final CoroutineContext context = delegate.getContext();
                // The thread context is updated around the resume and restored in the finally
                // block, unless an interceptor from findInterceptor reports its thread-local value
                // absent.
                final Object updateThreadContext = BaseService.updateThreadContext(context, value);
                CoroutineThreadLocalElement interceptor;
                if (updateThreadContext != BaseService.NO_THREAD_ELEMENTS) {
                    interceptor = findInterceptor(delegate, context, updateThreadContext);
                }
                else {
                    interceptor = null;
                }
                try {
                    delegate.resumeWith(result);
                }
                finally {
                    if (interceptor == null || interceptor.isThreadLocalValuePresent()) {
                        BaseService.restoreThreadContext(context, updateThreadContext);
                    }
                }
            }
            else {
                final CancellationException cancellationException = ((Node)handlerHost).getCancellationException();
                dispatchedContinuation.resumeCancelled(o, cancellationException);
                dispatchedContinuation.resumeWith(AssetsHelper.wrapException(cancellationException));
            }
            // Runs queued loop events until processUnconfinedEvent returns false.
            do {}
            while (currentThreadEventLoop.processUnconfinedEvent());
        }
        catch (Throwable t) {
            // Anything thrown by the inline resume or the draining is passed to
            // handleFatalException.
            try {
                dispatchedContinuation.handleFatalException(t, null);
            }
            catch (Throwable t2) {
                currentThreadEventLoop.decrementUseCount(true);
                throw t2;
            }
        }
        currentThreadEventLoop.decrementUseCount(true);
    }

    /**
     * Reads chunk headers until one has tag n and returns it. Each other chunk is logged and
     * skipped by its offset plus 8; for example, an offset of 100 skips 108 bytes. A skip above
     * 2147483647 cannot fit skipFully's int argument, so the loop ends with
     * MalformedDataException.
     */
    public static ChunkHeader seekToWavChunk(final int n, final ExtractorInput extractorInput, final ParsableByteArray parsableByteArray) throws IOException {
        ChunkHeader chunkHeader = ChunkHeader.readHeader(extractorInput, parsableByteArray);
        int tag;
        while (true) {
            tag = chunkHeader.tag;
            if (tag == n) {
                return chunkHeader;
            }
            ErrorHandler2.logWithValue(tag, "Ignoring unknown WAV chunk: ", "WavHeaderReader");
            final long bytesToSkip = chunkHeader.offset + 8L;
            if (bytesToSkip > 2147483647L) {
                break;
            }
            extractorInput.skipFully((int) bytesToSkip);
            chunkHeader = ChunkHeader.readHeader(extractorInput, parsableByteArray);
        }
        throw MalformedDataException.withMessage("Chunk is too large (~2GB+) to skip; id: " + tag);
    }

    /**
     * Same logic as badIndexMessage, but formatted through MessageFormatter.
     */
    public static String badPositionMessage(final int i, final int j, final String str) {
        if (i < 0) {
            return MessageFormatter.format("%s (%s) must not be negative", str, i);
        }
        if (j >= 0) {
            return MessageFormatter.format("%s (%s) must not be greater than size (%s)", str, i, j);
        }
        StringBuilder sb = new StringBuilder(26);
        sb.append("negative size: ");
        sb.append(j);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Accepts 0 <= n <= n2 <= n3. The message names the start index if it is out of range, then
     * the end index, then their order. Example: (2, 1, 5) gives "end index (1) must not be less
     * than start index (2)", while (2, 9, 5) reports end index 9 against size 5.
     */
    public static void checkRangeBounds(final int n, final int n2, final int n3) {
        if (n >= 0 && n2 >= n && n2 <= n3) {
            return;
        }
        String s;
        if (n >= 0 && n <= n3) {
            if (n2 >= 0 && n2 <= n3) {
                s = MessageFormatter.format("end index (%s) must not be less than start index (%s)", n2, n);
            }
            else {
                s = badPositionMessage(n2, n3, "end index");
            }
        }
        else {
            s = badPositionMessage(n, n3, "start index");
        }
        throw new IndexOutOfBoundsException(s);
    }

    /**
     * Both arguments must be non-null. Adding an exception to itself is skipped, since
     * Throwable.addSuppressed rejects self-suppression with IllegalArgumentException.
     */
    public static void addSuppressedException(final Throwable t, final Throwable t2) {
        ArgChecks.requireNonNullParam(t, "<this>");
        ArgChecks.requireNonNullParam(t2, "exception");
        if (t != t2) {
            ConfigHolder2.strategy.addSuppressed(t, t2);
        }
    }

    public static TransformFuture transformAsync(final ListenableFuture listenableFuture, final RemoteCallable remoteCallable, final Executor executor) {
        // Reading the field makes sure its class is initialized first
        int initState = FutureSupport.initState;
        // Dereferencing executor throws NullPointerException before any future is built if it is
        // null.
        executor.getClass();
        final TransformFuture transformFuture = new TransformFuture(listenableFuture, remoteCallable);
        // The transform runs through the wrapped executor when the input completes; the returned
        // future is the transform itself.
        listenableFuture.addListener(transformFuture, CodecUtil.wrapExecutor(executor, transformFuture));
        return transformFuture;
    }

    /**
     * Same range rule as checkElementIndex, 0 <= i < j, with messages built by CodecUtil.format. A
     * negative j is reported only when i is non-negative.
     */
    public static void checkIndex(final int i, final int j) {
        String message;
        if (i < 0 || i >= j) {
            if (i < 0) {
                message = CodecUtil.format("%s (%s) must not be negative", "index", i);
            }
            else {
                if (j < 0) {
                    throw new IllegalArgumentException(StringConcat.concatStringAndInt("negative size: ", j));
                }
                message = CodecUtil.format("%s (%s) must be less than size (%s)", "index", i, j);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * An input that is already done is returned unchanged, and no timer is scheduled. Otherwise
     * the same runnable is scheduled after n timeUnit and also registered on the input with the
     * direct executor. The scheduled handle is stored on the returned future's immutable field.
     */
    public static ListenableFuture withTimeout(final ListenableFuture listenableFuture, final long n, final TimeUnit timeUnit, final ScheduledExecutorService scheduledExecutorService) {
        if (listenableFuture.isDone()) {
            return listenableFuture;
        }
        final TimeoutFuture timeoutFuture = new TimeoutFuture(listenableFuture);
        final TaskRunner3 taskRunner3 = new TaskRunner3(timeoutFuture, 21);
        timeoutFuture.immutable = scheduledExecutorService.schedule(taskRunner3, n, timeUnit);
        listenableFuture.addListener(taskRunner3, DirectExecutor.INSTANCE);
        return timeoutFuture;
    }

    /**
     * Null throws NullPointerException with a fixed message; any other value passes.
     */
    public static void requireNonNullResult(final Object o) {
        if (o != null) {
            return;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The new step is registered as the input's listener through the wrapped executor and
     * returned; unlike transformAsync, executor is not checked for null first.
     */
    public static MappingFuture invokeAsync(final ListenableFuture listenableFuture, final Class clazz, final Mapper mapper, final Executor executor) {
        final MappingFuture mappingFuture = new MappingFuture(listenableFuture, clazz, mapper);
        listenableFuture.addListener(mappingFuture, CodecUtil.wrapExecutor(executor, mappingFuture));
        return mappingFuture;
    }

    /**
     * Same pattern as invokeAsync, but the step applies remoteCallable.
     */
    public static FutureTransformer invokeAsyncWithTypes(final ListenableFuture listenableFuture, final Class clazz, final RemoteCallable remoteCallable, final Executor executor) {
        final FutureTransformer futureTransformer = new FutureTransformer(listenableFuture, clazz, remoteCallable);
        listenableFuture.addListener(futureTransformer, CodecUtil.wrapExecutor(executor, futureTransformer));
        return futureTransformer;
    }

    /**
     * The task is submitted at once, and the returned object is the same runnable handed to
     * executor.
     */
    public static TaskExecution executeTask(final TaskBody taskBody, final Executor executor) {
        final TaskExecution taskExecution = new TaskExecution(taskBody);
        executor.execute(taskExecution);
        return taskExecution;
    }

    /**
     * The identity test catches the same string instance, equals covers other equal strings, and
     * null gives false.
     */
    public static boolean isOpusMimeType(final Object s) {
        return ("audio/opus" == s || (s != null && s.equals("audio/opus")));
    }

    /**
     * Returns a copy aimed at the resolved activity's package and class; the given intent is left
     * unchanged.
     */
    public static final Intent setComponentFromResolveInfo(final Intent intent, final ResolveInfo resolveInfo) {
        final Intent intent2 = new Intent(intent);
        final ActivityInfo activityInfo = resolveInfo.activityInfo;
        intent2.setClassName(activityInfo.packageName, activityInfo.name);
        return intent2;
    }

    /**
     * Same bounds as checkPositionIndex, 0 <= n <= n2, but the message comes from badIndexMessage.
     */
    public static void checkIndexBounds(final int n, final int n2) {
        if (n >= 0 && n <= n2) {
            return;
        }
        throw new IndexOutOfBoundsException(badIndexMessage(n, n2, "index"));
    }

    /**
     * Same rule as checkRangeBounds, 0 <= i <= j <= n, with messages formatted by CodecUtil.
     */
    public static void checkStartEndIndices(final int i, final int j, final int n) {
        if (i >= 0 && j >= i && j <= n) {
            return;
        }
        String s;
        if (i >= 0 && i <= n) {
            if (j >= 0 && j <= n) {
                s = CodecUtil.format("end index (%s) must not be less than start index (%s)", j, i);
            }
            else {
                s = badIndexMessage(j, n, "end index");
            }
        }
        else {
            s = badIndexMessage(i, n, "start index");
        }
        throw new IndexOutOfBoundsException(s);
    }

    /**
     * Returns null unless the continuation is Chainable and the context contains
     * EmptyContext2.INSTANCE. It then follows next() links until it reaches a
     * CoroutineThreadLocalElement, a null link, or a ResumeOnceContinuation; the starting
     * continuation itself is never taken as the element. A found element is given the context and
     * value.
     */
    public static final CoroutineThreadLocalElement findInterceptor(final Continuation continuation, final CoroutineContext coroutineContext, final Object o) {
        if (!(continuation instanceof Chainable)) {
            return null;
        }
        if (coroutineContext.get(EmptyContext2.INSTANCE) != null) {
            Chainable chainable = (Chainable)continuation;
            CoroutineThreadLocalElement next = null;
            while (!(chainable instanceof ResumeOnceContinuation)) {
                chainable = chainable.next();
                if (chainable == null) {
                    break;
                }
                if (chainable instanceof CoroutineThreadLocalElement) {
                    next = (CoroutineThreadLocalElement)chainable;
                    break;
                }
            }
            if (next != null) {
                next.setThreadLocalContext(coroutineContext, o);
            }
            return next;
        }
        return null;
    }

    public static void checkNotNull(final Object o, final String s) {
        if (o != null) {
            return;
        }
        throw new NullPointerException(s);
    }

    /**
     * Fails with IllegalStateException instead of waiting when the future is not done. A done
     * future is read through getUninterruptibly, which can still surface an ExecutionException.
     */
    public static Object getDoneFuture(final Future future) throws ExecutionException {
        if (future.isDone()) {
            return GeneralUtils.getUninterruptibly(future);
        }
        throw new IllegalStateException(CodecUtil.format("Future was expected to be done: %s", future));
    }

    /**
     * Each context is folded with CombineFunction.INITIAL from FALSE to decide whether it needs
     * special merging; if neither does, the result is a plain plus. Otherwise the first context is
     * folded with a CombineFunction sharing objectWrapper and b, which can replace payload. The
     * second context is folded with SELF only if it needed merging, and then the two results are
     * added.
     */
    public static final CoroutineContext combineContexts(final CoroutineContext coroutineContext, final CoroutineContext coroutineContext2, final boolean b) {
        boolean b2;
        if (((Boolean)coroutineContext.fold(Boolean.FALSE, CombineFunction.INITIAL)).booleanValue()) {
            b2 = true;
        }
        else {
            b2 = false;
        }
        boolean b3;
        if (((Boolean)coroutineContext2.fold(Boolean.FALSE, CombineFunction.INITIAL)).booleanValue()) {
            b3 = true;
        }
        else {
            b3 = false;
        }
        if (!b2 && !b3) {
            return coroutineContext.plus(coroutineContext2);
        }
        final ObjectWrapper objectWrapper = new ObjectWrapper();
        objectWrapper.payload = coroutineContext2;
        final CoroutineContext coroutineContext3 = (CoroutineContext)coroutineContext.fold(EmptyContext.INSTANCE, new CombineFunction(objectWrapper, b));
        if (b3) {
            objectWrapper.payload = ((CoroutineContext)objectWrapper.payload).fold(EmptyContext.INSTANCE, CombineFunction.SELF);
        }
        return coroutineContext3.plus((CoroutineContext)objectWrapper.payload);
    }

    /**
     * Quotes and backslash get a backslash, bytes 7 to 13 use letter escapes, and printable ASCII
     * 32 to 126 is copied. Everything else, including negative bytes, becomes three octal digits.
     * Example: byte -1 yields \377, because >>> on the sign-extended int leaves 3, 7, 7 in the
     * masked bits; byte 0 yields \000.
     */
    public static String escapeBytes(final ByteString byteString) {
        // Capacity is one char per byte; escapes only grow the result beyond it.
        final StringBuilder sb = new StringBuilder(byteString.size2());
        for (int i = 0; i < byteString.size2(); ++i) {
            final byte internalByteAt = byteString.internalByteAt(i);
            if (internalByteAt == 34) {
                sb.append("\\\"");
            }
            else if (internalByteAt == 39) {
                sb.append("\\'");
            }
            else if (internalByteAt == 92) {
                sb.append("\\\\");
            }
            else {
                switch (internalByteAt) {
                    default: {
                        if (internalByteAt >= 32 && internalByteAt <= 126) {
                            sb.append((char)internalByteAt);
                            break;
                        }
                        sb.append('\\');
                        sb.append((char)((internalByteAt >>> 6 & 0x3) + 48));
                        sb.append((char)((internalByteAt >>> 3 & 0x7) + 48));
                        sb.append((char)((internalByteAt & 0x7) + 48));
                        break;
                    }
                    case 13: {
                        sb.append("\\r");
                        break;
                    }
                    case 12: {
                        sb.append("\\f");
                        break;
                    }
                    case 11: {
                        sb.append("\\v");
                        break;
                    }
                    case 10: {
                        sb.append("\\n");
                        break;
                    }
                    case 9: {
                        sb.append("\\t");
                        break;
                    }
                    case 8: {
                        sb.append("\\b");
                        break;
                    }
                    case 7: {
                        sb.append("\\a");
                        break;
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns true only for a RIFF or RF64 header followed by the WAVE form type; other form types
     * are logged and rejected.
     */
    public static boolean isWavFile(final ExtractorInput extractorInput) throws IOException {
        final ParsableByteArray parsableByteArray = new ParsableByteArray(8);
        final int tag = ChunkHeader.readHeader(extractorInput, parsableByteArray).tag;
        // RIFF or RF64
        if (tag == 1380533830 || tag == 1380333108) {
            extractorInput.peekFully(parsableByteArray.data, 0, 4, false);
            // The peeked bytes land at the start of the array, so the read position must be
            // rewound before readInt.
            parsableByteArray.setPosition(0);
            final int int1 = parsableByteArray.readInt();
            // WAVE
            if (int1 != 1463899717) {
                final StringBuilder sb = new StringBuilder("Unsupported form type: ");
                sb.append(int1);
                AppUtils.logErrorMessage("WavHeaderReader", sb.toString());
                return false;
            }
            return true;
        }
        return false;
    }

    public static FunctionStep invokeAsyncWithExecutor(final ListenableFuture listenableFuture, final Mapper mapper, final Executor executor) {
        final FunctionStep functionStep = new FunctionStep(listenableFuture, mapper);
        listenableFuture.addListener(functionStep, CodecUtil.wrapExecutor(executor, functionStep));
        return functionStep;
    }

    public static void checkState(final String s, final boolean b) {
        if (b) {
            return;
        }
        throw new IllegalStateException(s);
    }

    /**
     * The primary flag takes precedence over the secondary one; with both off, the background
     * executor is used.
     */
    public static Executor2 resolveMediaMode() {
        if ((Boolean) ConfigManager.INSTANCE.flagStore.getFlagValue(ConfigKeys.PRIMARY_FLAG)) {
            return AppExecutors.activeViewExecutor;
        }
        if ((Boolean) ConfigManager.INSTANCE.flagStore.getFlagValue(ConfigKeys.SECONDARY_FLAG)) {
            return AppExecutors.defaultExecutor;
        }
        return AppExecutors.backgroundExecutor;
    }

    /**
     * Delegates to buildClient, which throws UnsupportedOperationException unless a subclass
     * overrides it.
     */
    public EntryPayload createClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final StateListener connectionCallbacks, final ConnectionListener onConnectionFailedListener) {
        return this.buildClient(context, looper, clientSettings, o, connectionCallbacks, onConnectionFailedListener);
    }

    public EntryPayload buildClient(final Context context, final Looper looper, final ClientSettings clientSettings, final Object o, final StateListener connectionCallbacks, final ConnectionListener onConnectionFailedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    public abstract Object dispatchContinuation(final Continuation p0);

    public abstract Object handleUri(final Uri p0, final Continuation p1);

    public abstract Object handleUriEvent(final Uri p0, final InputEvent p1, final Continuation p2);
}
