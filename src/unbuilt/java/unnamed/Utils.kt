/*
 * Collects shared helpers: the abstract members form a pluggable set of compare-and-set and
 * read-and-clear operations on a FutureBase's value, waiter list and listener list, supplied by
 * subclasses, while the companion holds static utilities. Among those, findSegment walks and
 * extends a linked list of reference-counted segments and returns the CLOSED marker that
 * requireSegment and isClosed test for. startUndispatchedOrReturn runs a block directly and maps
 * its result to a job state, and the index checks build precondition messages. The rest cover
 * packet timing, app-op permission checks, XML attributes, hex output and assembly of request
 * objects.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.TextUtils

import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

abstract class Utils {

    open fun prepare() {}

    open fun isSupported(): Boolean = false

    abstract fun casValue(future: FutureBase, expect: Any?, update: Any?): Boolean

    abstract fun acquire()

    abstract fun release()

    abstract fun casWaiters(future: FutureBase, expect: WaiterNode?, update: WaiterNode?): Boolean

    abstract fun putThread(waiter: WaiterNode, thread: Thread?)

    abstract fun casListeners(future: FutureBase, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun takeWaiters(future: FutureBase): WaiterNode?

    abstract fun putNext(waiter: WaiterNode, next: WaiterNode?)

    abstract fun takeListeners(future: FutureBase): ListenerNode?

    companion object {
        @JvmField
        var cachedField: Field? = null

        @JvmField
        var cachedFieldFetched: Boolean = false

        // Identity-compared marker found in a next link once the list is closed; findSegment
        // returns it and requireSegment rejects it.
        @JvmField
        val CLOSED = ResultWrapper("CLOSED", 3)

        @JvmField
        val noOwnerMarker = ResultWrapper("NO_OWNER", 3)

        @JvmField
        val EMPTY_BUFFER = ByteBufferHolder(7, 0.toByte())

        @JvmField
        val SEGMENT_ALLOCATOR = SegmentAllocator(26)

        @JvmField
        val LOCK_HOLDER = ComponentFactory2(18)

        @JvmField
        val isClosedAtomic = ServiceProvider(7)

        /**
         * Walks from [start] along the next links until it reaches a segment whose offset is at least [id] and
         * that is not released, creating missing segments with [createSegment]. Returns [CLOSED] when the list
         * has been closed.
         */
        @JvmStatic
        fun findSegment(
            start: ReferenceCountedNode,
            id: Long,
            createSegment: PairMapper,
        ): Any {
            var segment = start
            // The walk also moves past released segments whose offset already reaches id. For
            // example, starting at offset 3 with id 5 and no links, segments 4 and 5 are created
            // in turn and segment 5 is returned.
            while (segment.offset < id || segment.isReleased()) {
                val next = LinkedNode.nextUpdater.get(segment)
                if (next === CLOSED) {
                    return CLOSED
                }
                var nextSegment = next as ReferenceCountedNode?
                if (nextSegment == null) {
                    // The candidate is built from the next offset and the current segment, and it
                    // is dropped if another thread links a segment first.
                    nextSegment = createSegment.combine(segment.offset + 1L, segment) as ReferenceCountedNode
                    var linked = false
                    do {
                        // The compare-and-set is retried only while the link is still null; once
                        // any link appears the loop ends with linked false.
                        if (LinkedNode.nextUpdater.compareAndSet(segment, null, nextSegment)) {
                            if (segment.isReleased()) {
                                segment.tryRetain()
                            }
                            linked = true
                            break
                        }
                    } while (LinkedNode.nextUpdater.get(segment) == null)
                    // Another thread linked a segment first; read the link again
                    if (!linked) continue
                }
                segment = nextSegment
            }
            return segment
        }

        @JvmStatic
        @Throws(Throwable::class)
        fun startUndispatchedOrReturn(coroutine: ScopeCoroutine, receiver: ScopeCoroutine, block: PairMapper): Any? {
            // The block runs on the caller's thread, and anything it throws becomes a
            // CompletedExceptionally so it takes the same completion path as a returned value.
            val result: Any? = try {
                block.combine(receiver, coroutine)
            } catch (e: Throwable) {
                CompletedExceptionally(e, false)
            }
            var returned: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
            if (result !== returned) {
                val state = coroutine.makeCompletingOnce(result)
                // When completion must wait for children the caller is told the coroutine
                // suspended; an exceptional final state is rethrown, and any other state is
                // unboxed and returned.
                if (state !== JobStates.COMPLETING_WAITING_CHILDREN) {
                    if (state is CompletedExceptionally) {
                        throw state.cause
                    }
                    returned = JobStates.unboxState(state)
                }
            }
            return returned
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String?): String {
            // Example: index -1 gives "desc (-1) must not be negative", and index 7 with size 5
            // gives "desc (7) must not be greater than size (5)"; a negative size throws instead
            // of returning a message.
            if (index < 0) {
                return TextFormat.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return TextFormat.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun buildAdRequest(adUnit: String?, extractor: ValueExtractor?): AdLoadTask {
            // Both request builders set returnedError to 1 and attach a handler holding adUnit;
            // this one also sets ref2 from the Context lookup and passes the extractor on.
            val builder = AdLoadTask.create(ObjectSupplier::class.java)
            builder.returnedError = 1
            builder.ref2(ResultSlot2.getOrNull(Context::class.java))
            builder.probablyMultipleLinks = ContextEventHandler(adUnit, 1, extractor)
            return builder.build()
        }

        @JvmStatic
        fun XmlPullParser.findAttributeValue(localName: String?): String? {
            // Linear scan by name only, so the first attribute with that name wins, and null means
            // none matched.
            val length: Int = getAttributeCount()
            for (i in 0 until length) {
                if (getAttributeName(i) == localName) {
                    return getAttributeValue(i)
                }
            }
            return null
        }

        // Header, pre-skip converted from 48 kHz samples to nanoseconds, and an 80 ms seek pre-roll in nanoseconds
        @JvmStatic
        @kotlin.Suppress("MagicNumber")
        fun buildCodecPrivate(csd8: ByteArray): ArrayList<ByteArray> {
            // Bytes 10 and 11 hold the pre-skip count little-endian, so 0x38 at index 10 and 0x01
            // at index 11 give 312; csd8 must have at least 12 bytes.
            val pa = (csd8[11].toInt() and 255 shl 8) or (csd8[10].toInt() and 255)
            val list = ArrayList<ByteArray>(3)

            list.add(csd8)

            // Multiplying before dividing keeps precision: 312 samples become 312 * 1000000000 /
            // 48000 = 6500000 ns.
            val buf = (pa * 1000000000L) / 48000L
            // Each long is written in the platform's native byte order into its own 8-byte array,
            // after the unchanged header array.
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(buf).array())

            val pr = 80000000L
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(pr).array())

            return list
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied
        @JvmStatic
        fun checkOpPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            // The plain permission check comes first, so a denied permission returns -1 before any
            // app-op lookup.
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return -1
            }
            val sdk = Build.VERSION.SDK_INT
            // Below API 23 no op name is looked up, so a granted permission returns 0 at once, as
            // it does when the permission has no matching op.
            val op: String? = if (sdk >= 23) PermissionNames.toOpString(permission) else null
            if (op != null) {
                // Without a package name, the first package sharing the uid is used, and a uid
                // with no packages counts as denied.
                if (packageName == null) {
                    val packages = context.packageManager.getPackagesForUid(uid)
                    if (packages == null || packages.size <= 0) {
                        return -1
                    }
                    packageName = packages[0]
                }
                val currentUid = Process.myUid()
                val currentPackage = context.packageName
                var mode = 1
                // uid and currentUid both come from Process.myUid, so the branch depends on
                // whether the resolved package name is the context's own.
                if (currentUid == uid && ObjectsHelper.equal(currentPackage, packageName)) {
                    // On API 29 and up the op is checked first for the Binder calling uid and,
                    // only if that is allowed, again for this process's uid under the context's op
                    // package name; both must allow it.
                    if (sdk >= 29) {
                        val manager = AppOps.getAppOpsManager(context)
                        mode = AppOps.checkOp(manager, op, Binder.getCallingUid(), packageName)
                        if (mode == AppOpsManager.MODE_ALLOWED) {
                            mode = AppOps.checkOp(manager, op, uid, AppOps.opPackageName(context))
                        }
                    } else if (sdk >= 23) {
                        mode = PermissionNames.checkOp(
                            PermissionNames.getAppOps(context, AppOpsManager::class.java), op, packageName
                        )
                    }
                } else if (sdk >= 23) {
                    mode = PermissionNames.checkOp(
                        PermissionNames.getAppOps(context, AppOpsManager::class.java), op, packageName
                    )
                }
                // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, maps to
                // -2.
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    return -2
                }
            }
            return 0
        }

        @JvmStatic
        fun requireSegment(value: Any?): ReferenceCountedNode {
            // Throws IllegalStateException for the CLOSED marker; any other value is cast, so it
            // expects a value returned by findSegment.
            if (value === CLOSED) {
                error("Does not contain segment")
            }
            return value as ReferenceCountedNode
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Example: index 3 with size 3 fails with "index (3) must be less than size (3)"; a
            // negative size throws IllegalArgumentException only when the index is not negative,
            // since the negative-index message is chosen first.
            if (index >= 0 && index < size) {
                return
            }
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                TextFormat.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                TextFormat.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        // Continuation bytes of UTF-8 lie in 0x80..0xBF
        @JvmStatic
        fun isNotTrailingByte(b: Byte): Boolean = b > -65

        // Converts this value from sourceUnit to targetUnit
        @JvmStatic
        fun Long.convert(sourceUnit: TimeUnit2, targetUnit: TimeUnit2): Long {
            return targetUnit.timeUnit.convert(this, sourceUnit.timeUnit)
        }

        // Frame count from the TOC byte (or the following byte) times the frame duration of the configuration
        @JvmStatic
        fun getPacketDuration(toc: Byte, secondByte: Byte): Long {
            val tocValue = toc.toInt() and 0xff
            val frameCountCode = toc.toInt() and 3
            // The low two bits choose the frame count: 0 is one frame, 1 and 2 are two, and 3
            // takes the count from the low six bits of secondByte, which is ignored otherwise.
            val frames = when (frameCountCode) {
                0 -> 1
                1, 2 -> 2
                else -> secondByte.toInt() and 0x3f
            }
            val config = tocValue shr 3
            val size = config and 3
            // Configs 16 and up give 2500, 5000, 10000 or 20000 by the low two bits, 12 to 15 give
            // 10000 or 20000 by the lowest bit, and lower configs give 10000 shifted by the low
            // bits, or 60000 when those bits are 3. Example: toc 0xFC has config 31 and code 0, so
            // 1 * (2500 shl 3) = 20000.
            val frameDuration = if (config >= 16) {
                2500 shl size
            } else if (config >= 12) {
                10000 shl (config and 1)
            } else if (size == 3) {
                60000
            } else {
                10000 shl size
            }
            return frames.toLong() * frameDuration
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // The start index is blamed before the end: start 5 with size 4 blames start, start 1
            // with end 6 and size 4 blames end, and start 3 with end 2 and size 4 gives the
            // end-less-than-start message.
            if (start < 0 || end < start || end > size) {
                val message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        TextFormat.lenientFormat(
                            "end index (%s) must not be less than start index (%s)", end, start
                        )
                    } else {
                        badPositionIndex(end, size, "end index")
                    }
                } else {
                    badPositionIndex(start, size, "start index")
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        fun ArrayList<String>.addIfNotEmpty(str: ObjectSupplier2) {
            // The supplier is called once, and null or empty strings are skipped.
            val string = str.create() as String?
            if (!TextUtils.isEmpty(string)) {
                add(string!!)
            }
        }

        @JvmStatic
        fun ByteArray.toHexString(): String {
            val digits = "0123456789abcdef"
            val buf = StringBuilder(this.size * 2)
            for (b in this) {
                // Masking with 0xff stops negative bytes from sign-extending, so -1 gives "ff" and
                // 10 gives "0a"; each byte yields two lowercase digits.
                val bi: Int = b.toInt() and 0xff
                buf.append(digits[bi shr 4])
                buf.append(digits[bi and 0x0f])
            }
            return buf.toString()
        }

        @JvmStatic
        fun isClosed(value: Any?): Boolean = value === CLOSED

        // Looks at the current event only and never advances the parser.
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun XmlPullParser.isStartTag(name: String?): Boolean =
            eventType == XmlPullParser.START_TAG && this@isStartTag.name == name

        @JvmStatic
        fun buildFixedAdRequest(adUnit: String?, value: String?): AdLoadTask {
            // Unlike buildAdRequest, no Context lookup is set; adUnit and value go into an
            // ObjectSupplier that an EventHandler wraps.
            val listener = ObjectSupplier(adUnit, value)
            val builder = AdLoadTask.create(ObjectSupplier::class.java)
            builder.returnedError = 1
            builder.probablyMultipleLinks = EventHandler(listener, 0)
            return builder.build()
        }

        @JvmStatic
        fun toRequestArray(context: Context, parts: List<ReservedPart>): SearchRequest {
            val adSizes: MutableList<AdRequestPart> = ArrayList()

            for (reservedPart in parts) {
                // Entries flagged useDefault become AdRequestPart.DEFAULT and their first and
                // second values are ignored; the order of parts is kept, and an empty list gives
                // an empty array.
                if (reservedPart.useDefault) {
                    adSizes.add(AdRequestPart.DEFAULT)
                    continue
                }

                val adSize = AdRequestPart(
                    reservedPart.first, reservedPart.second
                )
                adSizes.add(adSize)
            }

            return SearchRequest(context, adSizes.toTypedArray())
        }
    }
}
