/*
 * Acts as a single multi-role object that many callback, parsing and storage interfaces can be
 * handed. Each constructor sets a numeric kind and fills two untyped slots, primary and secondary,
 * with the collaborators one role needs. Every method then casts those slots to the types it
 * expects, so a method only works on an instance built by the matching constructor; other
 * instances fail with a ClassCastException or a NullPointerException. The onSuccess and onFailure
 * callbacks are shared by several roles and branch on kind to decide which slot is called. The
 * companion holds preference keys and helpers that fill the session-config slot.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.savedstate.Recreator
import kotlinx.coroutines.runBlocking
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class MixedTaskHandler : CacheDirectorySupplier, EventFlow, TimestampSearcher, ScopeBinder, ResultProvider,
    MediationLoadCallback, FormLoadListener, ResultCallback, ResponseParser, EventConsumer, ParcelTask {

    /**
     * Set once by every constructor; onSuccess and onFailure read it to pick a branch, while the
     * other methods ignore it and rely only on what the slots hold.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning depends on the constructor used, for example a Context, a database, a map or a
     * scope; methods cast it without checking.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second collaborator, also constructor-specific; isSessionExpired, getSnapshot and file
     * assign it after construction as well.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Sets only kind, so both slots stay null until something assigns them.
     */
    constructor(c: Char, i: Int) {
        kind = i
    }

    /**
     * Builds the pair of AppContainer values that getOutputAudioFormat reads to name its two
     * handler threads, one built with 15 and one with 16.
     */
    constructor(i: Int) {
        kind = 25
        val first = AppContainer(i, 15)
        val second = AppContainer(i, 16)
        primary = first
        secondary = second
    }

    /**
     * Stores first in secondary and second in primary, the opposite slot order to the (first, i,
     * second) constructor, so callers must pick the overload that matches the roles.
     */
    constructor(i: Int, first: Any?, second: Any?, z: Boolean) {
        kind = i
        secondary = first
        primary = second
    }

    constructor(first: Any?, i: Int, second: Any?) {
        kind = i
        primary = first
        secondary = second
    }

    /**
     * Kind 10 keeps only the context, which file uses as the cache root. Any other kind also
     * creates a single-thread executor that the result getter submits work to.
     */
    constructor(context: Context, i: Int) {
        kind = i
        when (i) {
            10 -> {
                primary = context
                secondary = null
            }
            else -> {
                val service: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
                secondary = Executors.newSingleThreadExecutor()
                // Both slots are assigned before the schedule starts, because the task receives
                // this and its first run has a zero delay on another thread.
                primary = context
                // Runs the periodic task once a day.
                service.scheduleAtFixedRate(ScheduledRunnable(this, 24), 0L, 86400L, TimeUnit.SECONDS)
            }
        }
    }

    /**
     * Kind 9 pairs the timestamp adjuster with a reusable byte buffer, both used by seekSyncFrame.
     */
    constructor(adjuster: TimestampAdjuster) {
        kind = 9
        primary = adjuster
        secondary = ParsableByteArray()
    }

    constructor(value: String) {
        kind = 24
        primary = value
    }

    /**
     * The byte argument only selects this overload. Kind 23 gets a plain map that getSnapshot
     * copies; any other kind gets the two ordered expression maps that dispatchEvent walks.
     */
    constructor(i: Int, b: Byte) {
        kind = i
        when (i) {
            23 -> primary = HashMap<Any?, Any?>()
            else -> {
                primary = TreeMap<Int, FunctionCallExpression>()
                secondary = TreeMap<Int, FunctionCallExpression>()
            }
        }
    }

    /**
     * Kind 7; getTags queries the database held in primary.
     */
    constructor(database: WorkDatabase) {
        kind = 7
        primary = database
        secondary = InsertionAdapter(database, 6)
    }

    /**
     * Kind 6; the holder in secondary starts unattached, which attachSavedStateRegistry checks and
     * then flips.
     */
    constructor(owner: StateOwner) {
        kind = 6
        primary = owner
        secondary = SavedStateHolder(1, false)
    }

    /**
     * runBlocking blocks the constructing thread until buildSessionConfigs has stored the
     * SessionConfigs in secondary, so isSessionExpired can be called as soon as the constructor
     * returns.
     */
    constructor(dataStore: ConfigCache) {
        kind = 1
        primary = dataStore
        // Loads the stored session configs before the handler is used.
        runBlocking {
            buildSessionConfigs(this@MixedTaskHandler, dataStore.currentValues())
        }
    }

    private fun onError(e: Throwable) {
    }

    private fun onResult(result: Any) {
    }

    /**
     * Kind 14 runs the stored action, kind 15 publishes an entry with a null result, and kind 18
     * does nothing.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            14 -> (secondary as Action).invoke()
            15 -> (this.secondary as AdLoadContext).also {
                it.sink.publish(it.factory.create(it.target, it.config, false, primary as String?, null, it.config.items))
            }
            18 -> {}
            else -> (secondary as MessageBuilder).also {
                it.setCause(e)
                it.setEnabled(false)
                (primary as Client).onEvent(it)
            }
        }
    }

    /**
     * Mirrors onFailure. Kind 15 publishes the same entry as on failure but carries the result
     * string, so listeners can tell success from failure by that field.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            14 -> (primary as ConnectionListener).onOpen(result)
            15 -> (this.secondary as AdLoadContext).also {
                it.sink.publish(it.factory.create(it.target, it.config, false, primary as String?, result as String?, it.config.items))
            }
            // Enables the connection first and then marks the id in primary as done on the upload
            // tracker.
            18 -> {
                (result as Connection).enabled = true
                (secondary as UploadTask).tracker.markDone(primary as String?)
            }
            else -> {}
        }
    }

    /**
     * Throws if no SessionConfigs has been stored, and counts as expired when either the update
     * time or the duration is missing.
     */
    val isSessionExpired: Boolean get() {
        val sessionConfigs = secondary as SessionConfigs? ?: throw NullPointerException()
        val lastUpdateTime = sessionConfigs.cacheUpdatedTime
        val cacheDuration = sessionConfigs.cacheDuration

        if (lastUpdateTime != null && cacheDuration != null) {
            // Whole seconds since the last update, truncated. For example, an update 7,250,000 ms
            // ago gives 7250, which is at least a duration of 3600, so the cache is expired.
            val cacheUpdatedTimeInSeconds = (System.currentTimeMillis() - lastUpdateTime) / 1000
            return cacheUpdatedTimeInSeconds >= cacheDuration
        }
        return true
    }

    /**
     * Binds the value under the name held in secondary inside the scope held in primary, and
     * returns that same scope.
     */
    override fun applyTo(value: Value): Scope = (primary as Scope).also { it.define(secondary as String, value) }

    /**
     * A result code of 0 posts the typeface to the tracker, and any other code posts the failure
     * with that code; both run on the Handler's thread, not the caller's.
     */
    fun postEvent(fontResult: FontRequestResult) {
        val resultCode = fontResult.resultCode
        val tracker = primary as ConnectionTracker

        (secondary as Handler).post(if (resultCode == 0) TypefaceRunnable(tracker, 3, fontResult.typeface)
        else FailureRunnable(tracker, resultCode))
    }

    /**
     * Delegates to sendAdRequest, so its ServiceFailure rules apply here too.
     */
    @Throws(ServiceFailure::class)
    override fun parseResponse(obj: Any?): Any = sendAdRequest(obj as CachedResponse)

    /**
     * Both checks throw IllegalStateException: the first when the owner's lifecycle is past
     * INITIALIZED, the second when the holder is already attached.
     */
    fun attachSavedStateRegistry() {
        val owner = primary as StateOwner
        val lifecycle = owner.lifecycle

        check(lifecycle.currentState === LifecycleState.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        // The Recreator observer is added before the attached check, and the attached flag is set
        // only after the forwarder is registered.
        lifecycle.addObserver(Recreator(owner))
        val holder = secondary as SavedStateHolder
        check(!holder.attached) { "SavedStateRegistry was already attached." }
        lifecycle.addObserver(LifecycleForwarder(holder))
        holder.attached = true
    }

    /**
     * Submits the dispatch task to the single-thread executor from the Context constructor and
     * returns the latch's result at once, without waiting for the task to finish.
     */
    override val result: PendingResult get() {
        val latchJob = Latch()
        (secondary as ExecutorService).execute(DispatchRunnable(this, 13, latchJob))

        return latchJob.result
    }

    /**
     * Update the config [key] to hold the [value].
     */
    suspend fun updateCacheConfig(key: StoreKey, value: Any?) {
        // Only an IOException is logged and dropped, leaving the stored value unchanged; any other
        // exception reaches the caller.
        try {
            (primary as ConfigCache).update(EditBlock(ConfigBlock(value, key, this, null), null))
        } catch (e: IOException) {
            Log.w("SettingsCache", "Failed to update cache config value: $e")
        }
    }

    /**
     * Scans a window of bytes from the current input position for pack headers whose adjusted
     * timestamps bracket targetTimeUs. It then returns a SeekMap built from a result code, a time
     * and an absolute byte position. The input is only peeked, and positions are relative to the
     * window until startPosition is added.
     */
    @Throws(IOException::class)
    override fun seekSyncFrame(input: ExtractorInput, targetTimeUs: Long): SeekMap {
        val startPosition = input.position
        // Caps the window at 20000 bytes. For example, starting at 1000 in a 6000-byte input gives
        // min(20000, 5000) = 5000 bytes.
        val limit = minOf(20000L, input.length - startPosition).toInt()
        val buffer = secondary as ParsableByteArray
        buffer.reset(limit)
        input.peekFully(buffer.data, 0, limit, false)
        var lastSyncBytePosition = -1
        // This value marks that no timestamp has been found yet, and PsDurationReader.read returns
        // the same value when it cannot read one.
        var foundTimestamp = -9223372036854775807L
        var foundPosition = -1
        while (buffer.bytesLeft() >= 4) {
            // 442 is the pack start code.
            if (PackBytes.peekInt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1)
                continue
            }

            buffer.skipBytes(4)
            val timeUs: Long = PsDurationReader.read(buffer)
            if (timeUs != -9223372036854775807L) {
                val outputTimeUs = (primary as TimestampAdjuster).adjust(timeUs)
                // The first timestamp past the target returns code -1 with that time when nothing
                // earlier was kept; otherwise it returns the last kept position with code 0.
                if (outputTimeUs > targetTimeUs) {
                    return if (foundTimestamp == -9223372036854775807L) {
                        SeekMap(-1, outputTimeUs, startPosition)
                    } else {
                        SeekMap(0, -9223372036854775807L, startPosition + foundPosition)
                    }
                }
                // Within 100000 µs of the target counts as close enough. For example, with a
                // target of 5,000,000, a time of 4,950,000 returns the current position, while
                // 4,800,000 is kept as a candidate and the scan continues.
                if (100000L + outputTimeUs > targetTimeUs) {
                    // Timestamps are sufficiently close together to interpolate.
                    return SeekMap(0, -9223372036854775807L, startPosition + buffer.position)
                }
                foundPosition = buffer.position
                foundTimestamp = outputTimeUs
            }

            // Skip to the end of the current pack.
            val packEnd = buffer.limit
            // Fewer than 10 bytes cannot hold the rest of the pack header, so the scan jumps to
            // the window end and the loop stops.
            if (buffer.bytesLeft() < 10) {
                buffer.setPosition(packEnd)
            } else {
                buffer.skipBytes(9)
                // Only the low three bits count, so the stuffing length is between 0 and 7 bytes.
                val stuffingLength = buffer.readUnsignedByte() and 0x07
                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.setPosition(packEnd)
                } else {
                    buffer.skipBytes(stuffingLength)
                    if (buffer.bytesLeft() >= 4) {
                        var packComplete = true
                        // 443 is the system header start code.
                        if (PackBytes.peekInt(buffer.position, buffer.data) == 443) {
                            buffer.skipBytes(4)
                            val headerLength = buffer.readUnsignedShort()
                            if (buffer.bytesLeft() < headerLength) {
                                buffer.setPosition(packEnd)
                                packComplete = false
                            } else {
                                buffer.skipBytes(headerLength)
                            }
                        }
                        // Skips whole PES packets by their length fields until another start code
                        // appears, so the next outer loop pass starts at a pack boundary.
                        while (packComplete && buffer.bytesLeft() >= 4) {
                            val nextStartCode: Int = PackBytes.peekInt(buffer.position, buffer.data)
                            // Stop at the next pack, the program end code or anything that is not a PES packet.
                            if (nextStartCode == 442 || nextStartCode == 441
                                || nextStartCode ushr 8 != 1) {
                                break
                            }
                            buffer.skipBytes(4)
                            if (buffer.bytesLeft() < 2) {
                                buffer.setPosition(packEnd)
                                break
                            }
                            val pesLength = buffer.readUnsignedShort()
                            // minOf makes sure a PES length never moves the position past the
                            // limit.
                            buffer.setPosition(minOf(buffer.limit, buffer.position + pesLength))
                        }
                    } else {
                        buffer.setPosition(packEnd)
                    }
                }
            }

            // Remembers where the last fully walked pack ended; the -2 result points there when
            // every timestamp was below the target.
            lastSyncBytePosition = buffer.position
        }
        // No usable timestamp anywhere in the window means no seek point can be offered.
        return if (foundTimestamp != -9223372036854775807L) {
            SeekMap(-2, foundTimestamp, startPosition + lastSyncBytePosition)
        } else {
            SeekMap.UNSEEKABLE
        }
    }

    /**
     * Returns each distinct tag of one work spec, in the order the cursor yields them.
     */
    fun getTags(s: String?): ArrayList<String> {
        val statement = PooledStatement.obtain("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)

        // A null id is bound as SQL NULL, and because a comparison with NULL is never true in SQL,
        // the list then comes back empty.
        if (s == null) statement.bindNull(1) else statement.bindString(s, 1)
        val database = primary as WorkDatabase
        database.assertNotInTransaction()
        val cursor = database.query(statement)

        return try {
            val result = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) result.add(cursor.getString(0))
            result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Created on first access under the context's cache directory and then cached in secondary, so
     * later calls return the same File.
     */
    override val file: File get() = secondary as File? ?: File((primary as Context).cacheDir, "volley").also {
        secondary = it
    }

    override fun onAdLoadFailed(error: BroadcastAction) {
        val listener = primary as MediationListener
        // A RemoteException from any listener call is logged, and the calls after it are skipped.
        try {
            val canonicalName = (secondary as ViewNavigatorHolder).adapter.javaClass.canonicalName
            val code = error.code
            val message = error.message as String?
            Q_LOGGER.debug("${canonicalName}failed to load mediation ad: ErrorCode = $code. ErrorMessage = $message. ErrorDomain = ${error.domain as String?}")
            listener.onAdFailedToLoad(error.toBundle())
            listener.onAdFailedToLoadWithMessage(message, code)
            listener.onAdFailedToLoadWithCode(code)
        } catch (e: RemoteException) {
            Q_LOGGER.error("", e)
        }
    }

    /**
     * Copies the primary map once into an unmodifiable snapshot held in secondary; later changes
     * to primary are not reflected. The lock keeps two threads from each building a copy.
     */
    @Synchronized
    fun getSnapshot() = secondary.let {
        if (secondary == null) {
            secondary = Collections.unmodifiableMap(HashMap(primary as Map<Any, Any>))
        }

        secondary as Map<Any, Any>
    }

    override fun flushBuffer() {
        (secondary as ParsableByteArray).putZeros(0, ByteArrayUtil.empty)
    }

    /**
     * Evaluates the primary expressions and then the secondary ones, each in ascending key order,
     * all sharing one EventDataFunctions built from the registry.
     */
    fun dispatchEvent(scope: Scope, registry: ServiceRegistry) {
        val eventData = EventDataFunctions(registry)

        for (identifierKey: Int in (primary as TreeMap<Int, FunctionCallExpression>).keys) {
            // A copy of the registry state is taken before each evaluation so its effects can be
            // rolled back.
            val eventState = (registry.state as EventEvaluationInput).clone() as EventEvaluationInput
            val eventResult: Value = (primary as TreeMap<Int, FunctionCallExpression>)
                .getValue(identifierKey)
                .evaluate(scope, Collections.singletonList(eventData))
            val status: Int = if (eventResult is FailureValue) CompareUtils.statusOf(eventResult.kind) else -1
            // The state is restored when the result is not a failure (status -1) or when the
            // failure status is 2; only other failure statuses keep the changes made by the
            // expression.
            if (((status == 2) || (status == -1))) {
                registry.state = eventState
            }
        }

        // These expressions run after every primary one, and their results do not change registry
        // state.
        for (finalizeKey: Int in (secondary as TreeMap<Int, FunctionCallExpression>).keys) {
            val finalResult: Value = (secondary as TreeMap<Int, FunctionCallExpression>)
                .getValue(finalizeKey)
                .evaluate(scope, Collections.singletonList(eventData))
            if (finalResult is FailureValue) {
                val errorStatus: Int = CompareUtils.statusOf(finalResult.kind)
            }
        }
    }

    /**
     * Passes the two stored strings to the listener as a header name and value, in that order.
     */
    override fun onEvent(o: Any?) {
        (o as ResponseListener).onHeader(primary as String?, secondary as String?)
    }

    /**
     * Collects the upstream flow in primary; any error caught there is handed with the collector
     * to the handler in secondary rather than rethrown.
     */
    override suspend fun collect(collector: EventCollector) {
        val error = FlowErrors.catchErrors(primary as EventFlow, collector) as Throwable?
        if (error != null) {
            (secondary as ErrorHandler).handle(collector, error)
        }
    }

    /**
     * Writes the request into a parcel obtained from the proxy and sends it as one-way transaction
     * 1, so the call does not wait for a reply.
     */
    override fun writeToParcel() {
        val proxy: BinderInterfaceProxy = (primary as ServiceHolder).service as AdRequestServiceProxy
        val parcel: Parcel = proxy.obtainData()
        ParcelUtil.write(parcel, secondary as AdRequestParcel)
        proxy.transactOneway(parcel, 1)
    }

    /**
     * Performs the HTTP exchange for one request and follows redirects by hand, building a new
     * connection for each hop. The request's version field is passed as the timeout. Only 2xx
     * answers return normally; other codes, an empty body and redirect problems raise
     * ServiceFailure, unless the RETURN_RESULT_ON_ERROR flag turns them into a partial result.
     */
    @Throws(ServiceFailure::class)
    fun sendAdRequest(request: CachedResponse): ResponseResult {
        val userAgent = secondary as String?
        val urlString = request.name
        val timeoutInMs = request.version
        val headers = request.headers
        val postData = request.body
        val contentType = request.contentType
        val startTime = SystemClock.elapsedRealtime()

        try {
            val result = ResponseResult()

            Q_LOGGER.info("SDK version: $userAgent")
            Q_LOGGER.debug("AdRequestServiceImpl: Sending request: $urlString")

            var url: URL = URL(urlString)
            // Accumulates header values across every hop, so repeated keys from redirects are
            // appended rather than replaced.
            val headerFields: MutableMap<String?, MutableList<String>> = HashMap()
            var redirectCount = 0
            while (true) {
                val connection = url.openConnection() as HttpURLConnection
                try {
                    AdServices.instance.connectionHelper.configureConnection(primary as Context, userAgent, connection, timeoutInMs)
                    for (entry in headers.entries) {
                        connection.addRequestProperty(entry.key as String?, entry.value as String?)
                    }
                    if (!TextUtils.isEmpty(contentType)) {
                        connection.setRequestProperty("Content-Type", contentType)
                    }
                    val postDataLength = postData.size
                    // A body is sent only when it is non-empty, using fixed-length streaming so
                    // the length is declared up front.
                    if (postDataLength > 0) {
                        connection.doOutput = true
                        connection.setFixedLengthStreamingMode(postDataLength)
                        val stream = BufferedOutputStream(connection.outputStream)
                        // A write failure closes the stream quietly and rethrows; after a
                        // successful write, a failure while closing is ignored.
                        try {
                            stream.write(postData)
                        } catch (e: Throwable) {
                            Streams.closeQuietly(stream)
                            throw e
                        }
                        try {
                            stream.close()
                        } catch (ignored: IOException) {
                        }
                    }
                    val writer = ResponseWriter()
                    writer.write(connection, postData)
                    val responseCode = connection.responseCode
                    for ((key, value) in connection.headerFields) {
                        if (headerFields.containsKey(key)) {
                            headerFields[key]!!.addAll(value)
                        } else {
                            headerFields[key] = ArrayList(value)
                        }
                    }
                    writer.finish(connection, responseCode)
                    result.code = responseCode
                    result.headers = headerFields
                    result.body = ""
                    // The body is read in 2048-char chunks into a builder that starts at 8192
                    // chars, using the platform default charset.
                    if (responseCode in 200..299) {
                        val reader = InputStreamReader(connection.inputStream)
                        val response = try {
                            val builder = StringBuilder(8192)
                            val buf = CharArray(2048)
                            while (true) {
                                val read = reader.read(buf)
                                if (read == -1) {
                                    break
                                }
                                builder.append(buf, 0, read)
                            }
                            builder.toString()
                        } catch (e: Throwable) {
                            Streams.closeQuietly(reader)
                            throw e
                        }
                        try {
                            reader.close()
                        } catch (ignored: IOException) {
                        }
                        if (ResponseWriter.isEnabled() && response != null) {
                            writer.logEvent("onNetworkResponseBody", BytesSupplier(response.toByteArray(Charset.defaultCharset()), 23))
                        }
                        result.body = response
                        // An empty body is an error unless the ALLOW_EMPTY_RESPONSE flag allows
                        // it; the ServiceFailure it throws goes through the same partial-result
                        // handling as other failures.
                        if (TextUtils.isEmpty(response) &&
                            !(ConfigManager.instance.flags.get(ConfigKeys.ALLOW_EMPTY_RESPONSE) as Boolean)) {
                            throw ServiceFailure(3)
                        }
                        result.time = SystemClock.elapsedRealtime() - startTime
                        return result
                    }
                    if (responseCode in 300..399) {
                        val newUrl = connection.getHeaderField("Location")
                        if (TextUtils.isEmpty(newUrl)) {
                            Q_LOGGER.warn("No location header to follow redirect.")
                            throw ServiceFailure("No location header to follow redirect", 1)
                        }
                        url = URL(newUrl)
                        ++redirectCount
                        // The count is checked after the increment, so with a limit of 5, the
                        // sixth redirect throws.
                        if (redirectCount > (ConfigManager.instance.flags.get(ConfigKeys.MAX_REDIRECTS) as Int)) {
                            Q_LOGGER.warn("Too many redirects.")
                            throw ServiceFailure("Too many redirects", 1)
                        }
                    } else {
                        val error = "Received error HTTP response code: $responseCode"
                        Q_LOGGER.warn(error)
                        throw ServiceFailure(error, 1)
                    }
                } catch (swallow: ServiceFailure) {
                    // Returns the partial result instead of failing when the config allows it.
                    if (!(ConfigManager.instance.flags.get(ConfigKeys.RETURN_RESULT_ON_ERROR) as Boolean)) {
                        throw swallow
                    }

                    // The partial result keeps the code and headers of the last response, and its
                    // body is whatever was last set, either empty or the body that was read.
                    result.time = SystemClock.elapsedRealtime() - startTime
                    return result
                } finally {
                    // Runs for every hop, including redirects and early returns, so no connection
                    // stays open.
                    connection.disconnect()
                }
            }
        } catch (e: IOException) {
            // I/O failures anywhere, including a malformed URL, are wrapped in ServiceFailure with
            // the original exception attached.
            val error = "Error while connecting to ad server: ${e.message}"
            Q_LOGGER.warn(error)
            throw ServiceFailure(error, e)
        }
    }

    /**
     * Creates the codec by name, builds an adapter with a callback thread and a queueing thread
     * named from the two AppContainer track types, then configures it with the session's format
     * and surface.
     */
    @Throws(IOException::class)
    fun getOutputAudioFormat(session: CodecSession): MediaCodecAdapter {
        var codec: MediaCodec? = null
        var mediaCodecAdapter: MediaCodecAdapter? = null
        val codecName = session.codec.name

        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val handlerThread = HandlerThread(
                MediaCodecAdapter.createThreadName("ExoPlayer:MediaCodecAsyncAdapter:", (primary as AppContainer).trackType)
            )
            val queueingThread = HandlerThread(
                MediaCodecAdapter.createThreadName("ExoPlayer:MediaCodecQueueingThread:", (secondary as AppContainer).trackType)
            )

            mediaCodecAdapter = MediaCodecAdapter(codec, handlerThread, queueingThread)
            Trace.endSection()
            MediaCodecAdapter.configureCodec(mediaCodecAdapter, session.format, session.surface)

            return mediaCodecAdapter
        } catch (e: Exception) {
            // On failure, only the most complete object is released: the adapter when it was
            // built, since it owns the codec, otherwise the bare codec, if one was created.
            if (mediaCodecAdapter == null) {
                codec?.release()
            } else {
                mediaCodecAdapter.release()
            }
            throw e
        }
    }

    /**
     * Shows the form's web view in a full-screen translucent dialog over the activity in primary,
     * reporting problems to the callback in secondary. It must run on the main thread.
     */
    override fun onResult(form: WebViewDialogController) {
        ScreenStateTracker.ensureMainThread()
        // The compare-and-set lets only the first call show the form; later calls report error 3,
        // with a message chosen by the form's flag.
        val firstShow = form.loaded.compareAndSet(false, true)
        val callback = secondary as ConsentCallback

        if (!firstShow) {
            val errorMessage = if (form.flagEnabled) {
                "Privacy options form is being loading. Please try again later."
            } else {
                "ConsentForm#show can only be invoked once."
            }
            callback.onError(ConsentError(errorMessage, 3).toFormError())

            return
        }

        val activity = primary as Activity
        val activityCallbacks = ActivityCallbacks(form, activity)
        // Lifecycle callbacks and the activity reference are registered before the dialog is
        // built.
        form.application.registerActivityLifecycleCallbacks(activityCallbacks)
        form.lifecycleCallbacks.set(activityCallbacks)
        form.listenerHolder.activity = activity

        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(form.webView)
        dialog.setCancelable(false)
        val window = dialog.window

        // A dialog without a window cannot be shown, so the callback receives error 3.
        if (window == null) {
            callback.onError(
                ConsentError("Activity with null windows is passed in.", 3).toFormError()
            )
            return
        }

        window.run {
            // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen over a
            // transparent background.
            setLayout(-1, -1)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }

        // The callback is stored before the dialog is shown, and the presented event is sent only
        // after that.
        form.pendingResult.set(callback)
        dialog.show()
        form.dialog = dialog
        form.webView.onEvent("UMP_messagePresented", "")
    }

    companion object Extra {
        val sessionsEnabledKey: StoreKey = StoreKey("firebase_sessions_enabled")
        val samplingRateKey: StoreKey = StoreKey("firebase_sessions_sampling_rate")
        val restartTimeoutKey: StoreKey = StoreKey("firebase_sessions_restart_timeout")
        val cacheDurationKey: StoreKey = StoreKey("firebase_sessions_cache_duration")
        val cacheUpdatedTimeKey: StoreKey = StoreKey("firebase_sessions_cache_updated_time")

        /**
         * A mutable slot that no code in this class reads or writes.
         */
        var instance: MixedTaskHandler? = null

        /**
         * Writes the current time with commit, which is synchronous and reports success; a failed
         * write is logged and thrown as AppSetIdException.
         */
        @Throws(AppSetIdException::class)
        fun storeLastUsedTime(context: Context) {
            val sharedPref: SharedPreferences = getAppSetIdPreferences(context)
            val lastUsedTime = System.currentTimeMillis()

            if (!sharedPref.edit().putLong("app_set_id_last_used_time", lastUsedTime).commit()) {
                val appPackageName = context.packageName

                Log.e("AppSet", "Failed to store app set ID last used time for App $appPackageName")
                throw AppSetIdException("Failed to store the app set ID last used time.")
            }
        }

        /**
         * Any of the five values may be absent and stays null in SessionConfigs; a missing
         * duration or update time makes isSessionExpired report true.
         */
        fun buildSessionConfigs(handler: MixedTaskHandler, store: KeyValueStore) {
            val sessionEnabledValue = store.get(sessionsEnabledKey) as Boolean?
            val samplingRate = store.get(samplingRateKey) as Double?
            val restartTimeout = store.get(restartTimeoutKey) as Int?
            val cacheDuration = store.get(cacheDurationKey) as Int?
            val cacheUpdatedTime = store.get(cacheUpdatedTimeKey) as Long?

            handler.secondary = SessionConfigs(
                sessionEnabledValue,
                samplingRate,
                restartTimeout,
                cacheDuration,
                cacheUpdatedTime
            )
        }

        /**
         * Mode 0 is Context.MODE_PRIVATE, so the file is visible only to this app.
         */
        fun getAppSetIdPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("app_set_id_storage", 0)
        }
    }
}
