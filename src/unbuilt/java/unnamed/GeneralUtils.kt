/*
 * Groups unrelated top-level helpers: bit-level parsers for two kinds of video parameter sets, a
 * NAL start-code search and emulation-prevention removal, JSON conversion between org.json,
 * Bundle, JsonReader and JsonWriter, theme and resource checks, coroutine continuation helpers, a
 * device ID, a zip record locator and a reader for a tagged table directory. Two pieces of state
 * are shared: deviceId, filled once by getDeviceId, and emulationPreventionPositions, reused under
 * lock. findNalUnitEnd expects consecutive chunks passed with the same three-flag array, which
 * clearFlags resets. The JSON writers recurse through writeValue, writeObject and writeArray, and
 * the readers recurse through readJsonObject and readJsonArray.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.AttributeSet
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.util.TypedValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pop.bubble.bezier.R
import java.io.IOException
import java.io.RandomAccessFile
import java.io.Serializable
import java.io.StringWriter
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Filled by getDeviceId on its first call and returned unchanged by later calls.
 */
var deviceId: String? = null
val closedEmptySymbol = SentinelSymbol("CLOSED_EMPTY", 3)
/**
 * Single-attribute arrays passed to checkThemeAttributes, which tests index 0 only, so each array
 * must hold exactly the one attribute to verify.
 */
val colorPrimaryAttr = intArrayOf(R.attr.colorPrimary)
val colorSecondaryAttr = intArrayOf(R.attr.colorSecondary)
val defaultCounter = ObjectSupplier(1)
val sixCounter = ComponentFactory2(6)
val twentyTwoCounter = ComponentFactory2(22)
val nalStartCode = byteArrayOf(0, 0, 0, 1)
/**
 * Indexed by the aspect-ratio index read in both parseSps and parseSpsWithScaling. An index of 255
 * bypasses the table for an explicit ratio, and an index at or past its size logs a warning and
 * leaves the ratio at 1.0.
 */
val pixelAspectRatios =
    floatArrayOf(
        1.0f,
        1.0f,
        1.0909091f,
        0.90909094f,
        1.4545455f,
        1.2121212f,
        2.1818182f,
        1.8181819f,
        2.909091f,
        2.4242425f,
        1.6363636f,
        1.3636364f,
        1.939394f,
        1.6161616f,
        1.3333334f,
        1.5f,
        2.0f
    )
/**
 * Guards emulationPreventionPositions; removeEmulationPrevention touches that array only while
 * holding this lock.
 */
val lock = Any()
/**
 * Scratch list of pattern offsets for removeEmulationPrevention. It starts with 10 slots, doubles
 * when full, and is only ever grown by that function, so its size reflects the largest count seen
 * so far.
 */
var emulationPreventionPositions = IntArray(10)

fun observeIfEnabled(
    b: ListenableTask,
    x: Client,
    r: MessageBuilder,
    z: Boolean
) {
    // Does nothing unless the flag's default value is true; in that case no listener is
    // registered.
    if (!(FeatureFlags3.enabledFlag.defaultValue() as Boolean)) return
    val b1 = ProxyFactory.wrap(b)
    val e = DeferredValue(x, r, z)
    val executor = AppExecutors.mainExecutor
    // The listener is added to the wrapped task, not to b itself, and is dispatched through the
    // main executor.
    b1.addListener(TaskRunnable(b1, 0, e), executor)
}

/**
 * Walks a big-endian table directory to the table tagged as the comment below says, then walks
 * that table's own entry list to the first entry with either tag, and returns a MetadataTable
 * pointing at the little-endian root structure found there. It works on a duplicate, so the
 * caller's position and byte order are unchanged. Offsets read from the data are used as absolute
 * buffer positions, so the buffer must start at the beginning of the data. Every missing piece
 * ends in IOException.
 */
@Throws(IOException::class)
fun readCodecConfigBox(buffer: MappedByteBuffer): MetadataTable {
    fun process(buffer: MappedByteBuffer): MetadataTable {
        val buffer1 = buffer.duplicate()
        buffer1.order(ByteOrder.BIG_ENDIAN)
        // Skips the leading 4-byte field; the 16-bit count that follows is read unsigned through
        // the 65535 mask.
        buffer1.position(buffer1.position() + 4)
        val i = buffer1.getShort().toInt() and 65535
        // A count above 100 is rejected before any record is read.
        if (i > 100) throw IOException("Cannot read metadata.")
        // Skips the remaining 6 header bytes, leaving the position at the first 16-byte record:
        // tag, 4 skipped bytes, offset, 4 skipped bytes.
        buffer1.position(buffer1.position() + 6)
        var l = -1L
        var i2 = 0
        while (i2 < i) {
            val i3 = buffer1.getInt()
            buffer1.position(buffer1.position() + 4)
            // Masking with 4294967295 reads the offset as unsigned 32-bit, so values above
            // Int.MAX_VALUE stay positive in the Long.
            val offset = buffer1.getInt().toLong() and 4294967295L
            buffer1.position(buffer1.position() + 4)
            // 'meta' table tag
            if (1835365473 == i3) {
                l = offset
                break
            }
            i2++
        }
        // l stays -1 only when no record carried the tag.
        if (l == -1L) throw IOException("Cannot read metadata.")
        // Moves from the current position to absolute offset l. For example, after a match in the
        // second record the position is 12 + 32 = 44, and with l = 400 the jump is 356 bytes.
        val i3 = (l - buffer1.position()).toInt()
        buffer1.position(buffer1.position() + i3)
        // Skips 12 bytes of the table's header before its 32-bit entry count, which is again read
        // unsigned.
        buffer1.position(buffer1.position() + 12)
        val l1 = buffer1.getInt().toLong() and 4294967295L
        var i1 = 0
        // Each entry is 12 bytes: a tag, an offset relative to the table start l, and a length
        // that is read and ignored.
        while (i1 < l1) {
            val i4 = buffer1.getInt()
            val l2 = buffer1.getInt().toLong() and 4294967295L
            buffer1.getInt()
            // 'Emji' or 'emji' entry tags
            if (1164798569 != i4 && 1701669481 != i4) {
                i1++
                continue
            }
            // Entry offsets are relative to the table, so the data sits at l + l2.
            buffer1.position((l2 + l).toInt())
            val table = MetadataTable()
            // The order switches to little-endian for the data; the directory fields above were
            // big-endian.
            buffer1.order(ByteOrder.LITTLE_ENDIAN)
            // The int at the data start is an offset to the root table, and the int stored at the
            // root table is subtracted to reach its vtable, whose first short is the vtable size.
            // For example, data at 1000 holding 12 gives tablePosition 1012, and if 1012 holds 6,
            // vtableStart is 1006.
            val i6 = buffer1.getInt(buffer1.position())
            val i7 = buffer1.position() + i6
            table.buffer = buffer1
            table.tablePosition = i7
            val i8 = i7 - buffer1.getInt(i7)
            table.vtableStart = i8
            table.vtableSize = (table.buffer as ByteBuffer).getShort(i8).toInt()
            return table
        }
        // Reached when no entry had either tag.
        throw IOException("Cannot read metadata.")
    }
    return process(buffer)
}

/**
 * Returns the color state list for resource i under the context's current theme, checking a cache
 * keyed by resources and theme first. A hit needs the same configuration and the same theme hash,
 * or 0 when there is no theme. On a miss, values that are not color integers are inflated from XML
 * and cached. If that yields nothing, the framework is asked, and its result is not cached.
 */
fun getColorStateList(context: Context, i: Int): ColorStateList? {
    fun process(context: Context, i: Int): ColorStateList? {
        val resources: Resources = context.resources
        val theme: Resources.Theme? = context.theme
        val hi = ThemedResourcesKey(resources, theme)
        var colorStateList: ColorStateList? = null
        var cached: ColorStateList? = null
        // Lookup and eviction happen under the cache's lock. Inflation below runs outside it, so
        // two threads may both inflate the same id.
        synchronized(ColorStateListCache.lock) {
            val array = ColorStateListCache.caches.get(hi) as SparseArray<*>?
            if (array != null && array.size() > 0) {
                val entry = array.get(i) as ThemeKey?
                if (entry != null) {
                    if (entry.configuration.equals(resources.configuration) && ((theme == null && entry.themeHash == 0) || (theme != null && entry.themeHash == theme.hashCode()))) {
                        cached = entry.value
                    } else {
                        // Drops an entry made under another configuration or theme, so the slot is
                        // refilled below.
                        array.remove(i)
                    }
                }
            }
        }
        if (cached == null) {
            // The TypedValue held in ColorStateListCache.tempTypedValue is reused across calls and
            // created on first use.
            val threadLocal = ColorStateListCache.tempTypedValue
            var typedValue = threadLocal.get() as TypedValue?
            if (typedValue == null) {
                typedValue = TypedValue()
                threadLocal.set(typedValue)
            }
            resources.getValue(i, typedValue, true)
            val type = typedValue.type
            // Types 28 through 31 are TypedValue's color-integer range. Those plain colors skip
            // XML inflation and go straight to the framework path below.
            if (type < 28 || type > 31) {
                val xml: XmlResourceParser = resources.getXml(i)
                try {
                    colorStateList = ColorStateListInflater.createFromXml(resources, xml, theme)
                } catch (e: Exception) {
                    // Inflation failures are logged and swallowed, leaving colorStateList null so
                    // the framework fallback handles the resource.
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }
            if (colorStateList != null) {
                ColorStateListCache.addColorStateList(hi, i, colorStateList, theme)
                cached = colorStateList
            } else if (Build.VERSION.SDK_INT >= 23) {
                cached = ColorStateListApi23.getColorStateList(resources, i, theme)
            } else {
                cached = resources.getColorStateList(i)
            }
        }
        return cached
    }
    return process(context, i)
}

// Finds the next NAL start code in bs[i, i1), carrying partial matches across calls in zs
fun findNalUnitEnd(bs: ByteArray, i: Int, i1: Int, zs: BooleanArray): Int {
    // i2 is the chunk length. An empty chunk returns i1 without touching the flags, so
    // partial-match state carries over to the next call.
    val i2 = i1 - i
    ArgumentChecks.checkArgument(i2 >= 0)
    if (i2 == 0) {
        return i1
    }
    // zs[0] means the previous chunk ended in a whole 00 00 01 that was not reported, so its start
    // is three bytes before i and can be negative relative to this chunk. This relies on the chunk
    // beginning exactly where the previous one ended.
    if (zs[0]) {
        clearFlags(zs)
        return i - 3
    }
    // zs[1] means the previous chunk ended in 00 00, so a 01 at i completes a start code two bytes
    // back. zs[2] means it ended in 00, so 00 01 completes one byte back.
    if (i2 > 1 && zs[1] && bs[i].toInt() == 1) {
        clearFlags(zs)
        return i - 2
    }
    if (i2 > 2 && zs[2] && bs[i].toInt() == 0 && bs[i + 1].toInt() == 1) {
        clearFlags(zs)
        return i - 1
    }
    val i3 = i1 - 1
    // Examines every third byte from i + 2. Any three consecutive bytes include one examined byte,
    // and every byte of a start code is 0 or 1. So a byte above 1 rules out every window
    // containing it, and the scan jumps three.
    var i4 = i + 2
    while (i4 < i3) {
        val b = bs[i4]
        if ((b.toInt() and 254) == 0) {
            val i5 = i4 - 2
            if (bs[i5].toInt() == 0 && bs[i4 - 1].toInt() == 0 && b.toInt() == 1) {
                clearFlags(zs)
                return i5
            }
            // Setting i4 to i5 and then adding 3 moves the probe only one byte ahead, so shifted
            // windows are checked too. For example, for 05 00 00 01 07 from 0, the probe at 2 sees
            // 0 but 05 00 00 fails. The probe moves to 3, finds 00 00 01 starting at 1, and
            // returns 1.
            i4 = i5
        }
        i4 += 3
    }
    // Windows ending on the last byte are never returned by the loop; these flags record them for
    // the next call instead. Chunks shorter than three bytes combine their bytes with the earlier
    // flags.
    zs[0] = if (i2 > 2) {
        bs[i1 - 3].toInt() == 0 && bs[i1 - 2].toInt() == 0 && bs[i3].toInt() == 1
    } else if (i2 == 2) {
        zs[2] && bs[i1 - 2].toInt() == 0 && bs[i3].toInt() == 1
    } else {
        zs[1] && bs[i3].toInt() == 1
    }
    zs[1] = if (i2 > 1) {
        bs[i1 - 2].toInt() == 0 && bs[i3].toInt() == 0
    } else {
        zs[2] && bs[i3].toInt() == 0
    }
    zs[2] = bs[i3].toInt() == 0
    // Returning i1 signals that no start code begins in this chunk.
    return i1
}

/**
 * Converts a JSONObject to a Bundle, recursing into nested objects and arrays of objects; null
 * input gives null. Booleans, doubles, ints, longs and strings map to the matching put call, and
 * other values are logged and skipped.
 */
fun jsonToBundle(json: JSONObject?): Bundle? {
    fun process(json: JSONObject?): Bundle? {
        if (json != null) {
            val keys = json.keys()
            val bundle = Bundle()
            while (keys.hasNext()) {
                val next = keys.next()
                // Keys whose opt result is Kotlin null get no entry.
                val opt = json.opt(next) ?: continue
                when (opt) {
                    is Boolean -> bundle.putBoolean(next, opt)
                    is Double -> bundle.putDouble(next, opt)
                    is Int -> bundle.putInt(next, opt)
                    is Long -> bundle.putLong(next, opt)
                    is String -> bundle.putString(next, opt)
                    is JSONArray -> {
                        val jsonArray = opt
                        // Empty arrays produce no key at all.
                        if (jsonArray.length() == 0) continue
                        val length = jsonArray.length()
                        var i = 0
                        var firstElement: Any? = null
                        var i1 = 0
                        // The array's element type is decided by its first non-null element, and
                        // all elements are then read as that type. For example, [null, 2, 3]
                        // becomes a double array of length 3.
                        while (firstElement == null && i1 < length) {
                            firstElement = if (!jsonArray.isNull(i1)) {
                                jsonArray.opt(i1)
                            } else {
                                null
                            }
                            i1++
                        }
                        if (firstElement == null) {
                            Logger4.logMessage("Expected JSONArray with at least 1 non-null element for key:$next")
                            continue
                        } else if (firstElement is JSONObject) {
                            // Arrays of objects keep their length, and null slots stay null in the
                            // Parcelable array.
                            val bundleArr = arrayOfNulls<Bundle>(length)
                            while (i < length) {
                                bundleArr[i] = if (!jsonArray.isNull(i)) {
                                    jsonToBundle(jsonArray.optJSONObject(i))
                                } else {
                                    null
                                }
                                i++
                            }
                            bundle.putParcelableArray(next, bundleArr)
                        } else if (firstElement is Number) {
                            // All numeric arrays become double arrays, so an integer 2 comes back
                            // as 2.0.
                            val dArr = DoubleArray(jsonArray.length())
                            while (i < length) {
                                dArr[i] = jsonArray.optDouble(i)
                                i++
                            }
                            bundle.putDoubleArray(next, dArr)
                        } else if (firstElement is CharSequence) {
                            // Null slots remain null, so indexes line up with the JSON array.
                            val strArr = arrayOfNulls<String>(length)
                            while (i < length) {
                                strArr[i] = if (!jsonArray.isNull(i)) {
                                    jsonArray.optString(i)
                                } else {
                                    null
                                }
                                i++
                            }
                            bundle.putStringArray(next, strArr)
                        } else if (firstElement is Boolean) {
                            val zArr = BooleanArray(length)
                            while (i < length) {
                                zArr[i] = jsonArray.optBoolean(i)
                                i++
                            }
                            bundle.putBooleanArray(next, zArr)
                        } else {
                            Logger4.logMessage("JSONArray with unsupported type " + firstElement.javaClass.canonicalName + " for key:" + next)
                        }
                    }
                    is JSONObject -> bundle.putBundle(next, jsonToBundle(opt))
                    else -> Logger4.logMessage("Unsupported type for key:$next")
                }
            }
            return bundle
        }
        return null
    }
    return process(json)
}

/**
 * Blocks on future.get() until it finishes, retrying after each InterruptedException. The
 * interrupt is remembered and re-raised on the current thread before returning or rethrowing, so
 * callers still see it. Other exceptions from get propagate unchanged.
 */
@Throws(ExecutionException::class)
fun getUninterruptibly(future: Future<*>): Any? {
    fun process(future: Future<*>): Any? {
        var interrupted = false
        while (true) {
            val obj: Any? = try {
                future.get()
            } catch (unused: InterruptedException) {
                interrupted = true
                continue
            } catch (e: Throwable) {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                throw e
            }
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
            return obj
        }
    }
    return process(future)
}

/**
 * Throws IllegalArgumentException for any buffer not set to little-endian order. It checks only
 * the order setting, not the contents.
 */
fun checkLittleEndian(buffer: ByteBuffer) {
    if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
        throw IllegalArgumentException("ByteBuffer byte order must be little endian")
    }
}

/**
 * Parses a parameter set from bs[i, i1) with a BitReader, starting at the profile byte, so i must
 * point past the NAL header. It returns the cropped dimensions, pixel aspect ratio and color info.
 * Many fields are read only to advance the reader, so the read order must match the bitstream
 * exactly.
 */
fun parseSps(bs: ByteArray, i: Int, i1: Int): ScrollConfig {
    val u = BitReader(bs, i, i1)
    val profileIdc = u.readBitsRaw(8)
    val constraintFlags = u.readBitsRaw(8)
    val levelIdc = u.readBitsRaw(8)
    val spsId = u.readUnsignedGolomb()
    var colorRange = 1
    val chromaFormatIdc: Int
    val bitDepthLuma: Int
    val bitDepthChroma: Int
    // Only these profile values carry chroma format, bit depths and scaling lists. For other
    // profiles, chroma format defaults to 1 and both bit depths to 0.
    if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244 || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 || profileIdc == 118 || profileIdc == 128 || profileIdc == 138) {
        chromaFormatIdc = u.readUnsignedGolomb()
        if (chromaFormatIdc == 3) {
            u.readFlag()
        }
        // Bit depths are kept as coded, with no offset added.
        bitDepthLuma = u.readUnsignedGolomb()
        bitDepthChroma = u.readUnsignedGolomb()
        u.advanceBit()
        if (u.readFlag()) {
            // Scaling lists are parsed only to skip them: 8 lists, or 12 when chroma format is 3.
            // The first 6 lists have 16 coefficients and the rest have 64.
            val listCount = if (chromaFormatIdc != 3) 8 else 12
            for (listIndex in 0 until listCount) {
                if (u.readFlag()) {
                    val listSize = if (listIndex < 6) 16 else 64
                    var nextScale = 8
                    var lastScale = 8
                    for (k in 0 until listSize) {
                        // Once a computed scale reaches 0, the remaining coefficients of that list
                        // are not read. For example, a delta of -8 with lastScale 8 gives (-8 + 8
                        // + 256) % 256 = 0.
                        if (nextScale != 0) {
                            nextScale = (u.readSignedGolomb() + lastScale + 256) % 256
                        }
                        if (nextScale != 0) {
                            lastScale = nextScale
                        }
                    }
                }
            }
        }
    } else {
        chromaFormatIdc = 1
        bitDepthLuma = 0
        bitDepthChroma = 0
    }
    u.readUnsignedGolomb()
    // Type 0 carries one coded value, and type 1 carries a flag, two signed values and a counted
    // list. Other types read nothing here.
    val picOrderCntType = u.readUnsignedGolomb()
    if (picOrderCntType == 0) {
        u.readUnsignedGolomb()
    } else if (picOrderCntType == 1) {
        u.readFlag()
        u.readSignedGolomb()
        u.readSignedGolomb()
        val l = u.readUnsignedGolomb().toLong()
        for (k in 0L until l) {
            u.readUnsignedGolomb()
        }
    }
    u.readUnsignedGolomb()
    u.advanceBit()
    // Width is coded in 16-pixel units: a coded 119 gives 120 × 16 = 1920.
    val widthInMbs = u.readUnsignedGolomb() + 1
    val heightInMapUnits = u.readUnsignedGolomb() + 1
    val frameMbsOnly = if (u.readFlag()) 1 else 0
    // cropUnitY is 1 when frameMbsOnly is set and 2 otherwise, because height is then coded in
    // units of two. For example, 34 units × 2 × 16 gives 1088.
    var cropUnitY = 2 - frameMbsOnly
    if (frameMbsOnly == 0) {
        u.advanceBit()
    }
    val heightInMbs = heightInMapUnits * cropUnitY
    u.advanceBit()
    var width = widthInMbs * 16
    var height = heightInMbs * 16
    if (u.readFlag()) {
        val cropLeft = u.readUnsignedGolomb()
        val cropRight = u.readUnsignedGolomb()
        val cropTop = u.readUnsignedGolomb()
        val cropBottom = u.readUnsignedGolomb()
        val cropUnitX: Int
        // Crop offsets are scaled per chroma format. Format 0 uses 1 horizontally and keeps
        // cropUnitY. Format 1 doubles both directions, format 2 doubles only the horizontal one,
        // and format 3 uses 1 horizontally. For example, format 1, frame-only, with bottom crop 4
        // gives cropUnitY 2 and a height of 1088 - 8 = 1080.
        if (chromaFormatIdc == 0) {
            cropUnitX = 1
        } else {
            cropUnitX = if (chromaFormatIdc == 3) 1 else 2
            cropUnitY *= if (chromaFormatIdc == 1) 2 else 1
        }
        width -= (cropLeft + cropRight) * cropUnitX
        height -= (cropTop + cropBottom) * cropUnitY
    }
    val vuiPresent = u.readFlag()
    var f = 1.0f
    val colorSpace: Int
    val colorTransfer: Int
    if (vuiPresent) {
        if (u.readFlag()) {
            val aspectRatioIdc = u.readBitsRaw(8)
            // 255 means an explicit 16-bit width and height follow. A zero in either leaves the
            // ratio at 1.0.
            if (aspectRatioIdc == 255) {
                val sarWidth = u.readBitsRaw(16)
                val sarHeight = u.readBitsRaw(16)
                if (sarWidth != 0 && sarHeight != 0) {
                    f = sarWidth.toFloat() / sarHeight
                }
            } else if (aspectRatioIdc < pixelAspectRatios.size) {
                f = pixelAspectRatios[aspectRatioIdc]
            } else {
                ErrorHandler2.warnUnexpected(aspectRatioIdc, "Unexpected aspect_ratio_idc value: ", "NalUnitUtil")
            }
        }
        if (u.readFlag()) {
            u.advanceBit()
        }
        // The block skips 3 bits and reads the range flag: set keeps colorRange at 1, clear gives
        // 2. An optional color description follows, whose first two bytes are mapped and third
        // byte skipped. Without this block, colorRange is -1.
        if (u.readFlag()) {
            u.skipBits(3)
            if (!u.readFlag()) {
                colorRange = 2
            }
            if (u.readFlag()) {
                val primaries = u.readBitsRaw(8)
                val transfer = u.readBitsRaw(8)
                u.skipBits(8)
                colorSpace = ColorSpaceMapper.colorSpaceFromPrimaries(primaries)
                colorTransfer = ColorSpaceMapper.colorTransferFromCharacteristics(transfer)
            } else {
                colorSpace = -1
                colorTransfer = -1
            }
        } else {
            colorSpace = -1
            colorRange = -1
            colorTransfer = -1
        }
    } else {
        colorSpace = -1
        colorRange = -1
        colorTransfer = -1
    }
    return ScrollConfig(profileIdc, constraintFlags, levelIdc, spsId, width, height, f, bitDepthLuma, bitDepthChroma, colorSpace, colorRange, colorTransfer)
}

/**
 * Delegates entirely to the DrawableTintManager instance.
 */
fun getDrawable(context: Context, i: Int): Drawable? {
    return DrawableTintManager.get().getDrawable(context, i)
}

/**
 * Maps kinds 1 and 2 from KeyFactory.kindOf to 7 and any other kind to 23. For example, kind 3
 * gives i = 2 and so 23.
 */
fun getStreamType(wx: AdConfig2): Int {
    val i = KeyFactory.kindOf(wx) - 1
    return if (i != 0) { if (i != 1) 23 else 7 } else { 7 }
}

/**
 * Computed once and cached in deviceId. It takes the Android ID from secure settings, replaced by
 * "emulator" when unavailable or when isEmulator matches, hashes it with MD5, and prints it as 32
 * uppercase hex digits. The method is synchronized, so concurrent first calls compute it only
 * once.
 */
@Synchronized
fun getDeviceId(context: Context): String? {
    if (deviceId == null) {
        val contentResolver: ContentResolver? = context.contentResolver
        var androidId: String? = if (contentResolver == null) {
            null
        } else {
            Settings.Secure.getString(contentResolver, "android_id")
        }
        if (androidId == null || isEmulator()) {
            androidId = "emulator"
        }
        var md5 = ""
        // Makes up to three attempts. A missing MD5 algorithm retries, and an ArithmeticException
        // stops at once. If no attempt succeeds, the starting value of md5 is what gets cached.
        for (i in 0..2) {
            try {
                val instance = MessageDigest.getInstance("MD5")
                instance.update(androidId.toByteArray())
                // %032X left-pads with zeros, so a digest with leading zero bytes still prints as
                // 32 characters.
                md5 = String.format("%032X", BigInteger(1, instance.digest()))
                break
            } catch (unused: NoSuchAlgorithmException) {
            } catch (unused: ArithmeticException) {
                break
            }
        }
        deviceId = md5
    }
    return deviceId
}

/**
 * Locates the zip end-of-central-directory record by reading the file's tail: up to i bytes of
 * trailing comment plus the 22-byte fixed record. It returns a little-endian slice starting at the
 * record, paired with the record's absolute file offset. It returns null when the file is under 22
 * bytes or no record matches.
 */
@Throws(IOException::class)
fun findZipEndOfCentralDirectory(file: RandomAccessFile, i: Int): Pair<ByteBuffer, Long>? {
    val length = file.length()
    if (length < 22) {
        return null
    }
    // Reads min(i, length - 22) + 22 bytes. For example, a 1000-byte file with i = 65535 reads all
    // 1000 bytes from offset 0.
    val buffer = ByteBuffer.allocate(Math.min(i.toLong(), -22L + length).toInt() + 22)
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    val offset = length - buffer.capacity()
    file.seek(offset)
    file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity())
    checkLittleEndian(buffer)
    var i1 = -1
    if (buffer.capacity() >= 22) {
        val capacity = buffer.capacity() - 22
        // The search goes backwards from the last place a record fits, at most 65535 bytes, the
        // largest comment a 16-bit length can state.
        val min = Math.min(capacity, 65535)
        var i2 = 0
        while (true) {
            if (i2 > min) {
                break
            }
            val offset2 = capacity - i2
            // end of central directory signature, with a comment length matching its distance from the end
            if (buffer.getInt(offset2) == 101010256 && buffer.getShort(offset2 + 20).toChar().code == i2) {
                i1 = offset2
                break
            }
            i2++
        }
    }
    return if (i1 != -1) {
        // offset + i1 is the record's position in the file. For example, in a 1000-byte file with
        // no comment, i2 = 0 matches at 978 and the pair holds the slice and 978.
        buffer.position(i1)
        val buffer3 = buffer.slice()
        buffer3.order(ByteOrder.LITTLE_ENDIAN)
        Pair.create(buffer3, offset + i1)
    } else {
        return null
    }
}

fun checkNotNull(o: Any?, s: String) {
    if (o == null) {
        throw NullPointerException(s)
    }
}

/**
 * Passes e to the handler found in the context. If there is none, or the handler throws,
 * CoroutineErrorDispatch receives the error instead. A handler failure is wrapped in
 * RuntimeException with e attached as suppressed, unless the handler threw e itself, in which case
 * e goes through unchanged.
 */
fun handleCoroutineException(context: ExecutionContext, e: Throwable) {
    try {
        val q = context.get(ContextKeys.exceptionHandlerKey) as ContextExceptionHandler?
        if (q != null) {
            q.handleUncaught(context, e)
            return
        }
    } catch (e2: Throwable) {
        var error = e
        if (e !== e2) {
            val wrapped = RuntimeException("Exception while trying to handle coroutine exception", e2)
            MediaBoxParser.addSuppressedException(wrapped, e)
            error = wrapped
        }
        CoroutineErrorDispatch.handleCoroutineException(context, error)
        return
    }
    CoroutineErrorDispatch.handleCoroutineException(context, e)
}

// Collects sv1 into tv1 and returns the upstream exception, or rethrows when it came from downstream or cancellation
fun runSuspending(sv1: ResultParser, tv1: Transformer3, cj1: SuspendContinuation): Serializable? {
    val vv1: CatchContinuation
    // A continuation of this type with the Int.MIN_VALUE bit set in label is being resumed: the
    // bit is cleared and its saved state reused. Otherwise a fresh continuation wraps cj1 at label
    // 0.
    if (cj1 is CatchContinuation && (cj1.label and Int.MIN_VALUE) != 0) {
        cj1.label -= Int.MIN_VALUE
        vv1 = cj1
    } else {
        vv1 = CatchContinuation(cj1)
    }
    val result = vv1.result
    val suspended: Serializable = CoroutineSignals.COROUTINE_SUSPENDED
    val label = vv1.label
    val downstreamRef: ObjectHolder
    val e: Throwable
    // Label 1 means collection suspended earlier and is now resumed. A successful result ends with
    // null, and a failure becomes e and goes through the checks below.
    if (label != 0) {
        if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        downstreamRef = vv1.downstreamRef
        e = try {
            KeyFactory.throwOnFailure(result)
            return null
        } catch (e1: Throwable) {
            e1
        }
    } else {
        // On first entry, the holder is stored in the continuation before parse, so a resumed call
        // can read back what the collector recorded. Label 1 marks where to resume.
        KeyFactory.throwOnFailure(result)
        downstreamRef = ObjectHolder()
        e = try {
            val collector = ErrorCapturingCollector(tv1, downstreamRef, 0)
            vv1.downstreamRef = downstreamRef
            vv1.label = 1
            if (sv1.parse(collector, vv1) === suspended) {
                return suspended
            }
            return null
        } catch (e1: Throwable) {
            e1
        }
    }
    // If the holder's throwable equals e, the failure started downstream and is rethrown as is
    // rather than returned.
    val downstream = downstreamRef.element as Throwable?
    if (downstream != null && downstream.equals(e)) {
        throw e
    }
    val context = vv1.continuationContext
    // Throws first if the coroutine is no longer active, so cancellation takes precedence over
    // returning an upstream error.
    JobChecks.ensureActive(context)
    val job = context.get(ContextKeys.jobKey) as JobElement?
    if (job != null) {
        val jobImpl = job as JobImpl
        val state = jobImpl.currentState()
        // Also rethrows when e is the job's own cancellation exception while the job has failed or
        // is cancelling.
        if ((state is FailedState || state is FinishingState && state.isCancelling()) && jobImpl.cancellationException().equals(e)) {
            throw e
        }
    }
    // With nothing recorded downstream, e is an upstream failure and becomes the return value for
    // the caller to handle.
    if (downstream == null) {
        return e
    }
    // When both errors are present, a cancellation is attached to the downstream error, which is
    // thrown. Any other e is thrown with the downstream error attached.
    if (e is CancellationException) {
        MediaBoxParser.addSuppressedException(downstream, e)
        throw downstream
    }
    MediaBoxParser.addSuppressedException(e, downstream)
    throw e
}

/**
 * Follows every key but the last through nested objects and returns the object reached; the last
 * key is never used. For example, ["a", "b", "c"] returns obj.a.b, and a one-element array returns
 * obj itself. A missing level or a null obj gives null.
 */
fun getNestedObject(obj: JSONObject?, ss: Array<String>): JSONObject? {
    var obj = obj
    for (i in 0 until ss.size - 1) {
        obj = obj?.optJSONObject(ss[i]) ?: return null
    }
    return obj
}

/**
 * Throws NullPointerException when either side of an entry is null, checking the key first. Each
 * message shows the other side's value.
 */
fun checkEntry(o: Any?, o1: Any?) {
    if (o == null) {
        throw NullPointerException("null key in entry: null=$o1")
    } else if (o1 == null) {
        throw NullPointerException("null value in entry: " + o.toString() + "=null")
    }
}

/**
 * Writes a value tree recursively: numbers, booleans and strings directly, JsonPayload through
 * writeObject, maps as objects and lists as arrays. Map entries with non-String keys are dropped,
 * and null or any unlisted type is written as a JSON null.
 */
@Throws(IOException::class)
fun writeValue(writer: JsonWriter, o: Any?) {
    when (o) {
        null -> { writer.nullValue() }
        is Number -> { writer.value(o) }
        is Boolean -> { writer.value(o) }
        is String -> { writer.value(o) }
        is JsonPayload -> { writeObject(writer, o.json) }
        is Map<*, *> -> {
            writer.beginObject()
            for (entry in o.entries) {
                val key = entry.key
                if (key is String) {
                    val obj = entry.value
                    writeValue(writer.name(key), obj)
                }
            }
            writer.endObject()
        }
        is List<*> -> {
            writer.beginArray()
            for (obj2 in o) {
                writeValue(writer, obj2)
            }
            writer.endArray()
        }
        else -> { writer.nullValue() }
    }
}

/**
 * Returns a one-element set holding a WrappedValue of jj and b when the flag's default value is
 * true, and an empty set otherwise. Both kinds of set are immutable.
 */
fun singletonSetOf(jj: SetSource, b: Executor2): Set<Any?> {
    return if (VerboseLogConfig.enabledFlag.defaultValue() as Boolean) Collections.singleton(WrappedValue(jj, b)) else Collections.emptySet()
}

/**
 * Returns true when any build field matches an emulator pattern. A fingerprint starting with
 * "generic" is enough on its own, while a generic brand also needs a generic device.
 */
fun isEmulator(): Boolean {
    return Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("sdk_goog3")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.MANUFACTURER.contains("Genymotion")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk" == Build.PRODUCT
}

/**
 * Checks that the context theme defines attrs[0]. The TypedArray is recycled before throwing, and
 * the message names the theme s that would supply the attribute.
 */
fun checkThemeAttributes(context: Context, attrs: IntArray, s: String) {
    val obtainStyledAttributes = context.obtainStyledAttributes(attrs)
    val hasValue = obtainStyledAttributes.hasValue(0)
    obtainStyledAttributes.recycle()
    if (hasValue) {
        return
    }
    throw IllegalArgumentException("The style on this component requires your app theme to be $s (or a descendant).")
}

/**
 * Returns the child object under s, creating and storing an empty one when getJSONObject fails. A
 * non-object value already under s is replaced by that empty object.
 */
@Throws(JSONException::class)
fun getOrCreateObject(s: String, obj: JSONObject): JSONObject {
    var jsonObject: JSONObject
    try {
        jsonObject = obj.getJSONObject(s)
    } catch (e: JSONException) {
        jsonObject = JSONObject()
        obj.put(s, jsonObject)
    }
    return jsonObject
}

/**
 * Resets all three partial-match flags used by findNalUnitEnd, so the next call starts with no
 * pending start code.
 */
fun clearFlags(zs: BooleanArray) {
    zs[0] = false
    zs[1] = false
    zs[2] = false
}

/**
 * Streams a JSONObject into writer key by key, recursing through writeObject and writeArray. Any
 * value other than a string, number, boolean, object or array stops the write with JSONException.
 * That exception is rethrown as IOException, leaving the writer mid-object.
 */
@Throws(IOException::class)
fun writeObject(writer: JsonWriter, obj: JSONObject) {
    try {
        writer.beginObject()
        val keys: Iterator<String> = obj.keys()
        while (keys.hasNext()) {
            val next = keys.next()
            val obj2 = obj.get(next)
            when (obj2) {
                is String -> { writer.name(next).value(obj2) }
                is Number -> { writer.name(next).value(obj2) }
                is Boolean -> { writer.name(next).value(obj2) }
                is JSONObject -> { writeObject(writer.name(next), obj2) }
                is JSONArray -> { writeArray(writer.name(next), obj2) }
                else -> { throw JSONException("unable to write field: $obj2") }
            }
        }
        writer.endObject()
    } catch (e: JSONException) {
        throw IOException(e)
    }
}

/**
 * Appends each element of jsonArray as a string to arrayList, or to a new list when none is given,
 * and returns that same list. A null array adds nothing.
 */
@Throws(JSONException::class)
fun toStringList(jsonArray: JSONArray?, arrayList: ArrayList<String>?): List<String> {
    var arrayList = arrayList
    if (arrayList == null) {
        arrayList = ArrayList<String>()
    }
    if (jsonArray != null) {
        for (i in 0 until jsonArray.length()) {
            arrayList.add(jsonArray.getString(i))
        }
    }
    return arrayList
}

/**
 * Parses a parameter set from bs[i, i1), beginning with a 4-bit field, so i must point past the
 * NAL header. It returns profile data, bit depths, the cropped size, aspect ratio and color data.
 * Unneeded fields are still read in order so that later fields line up.
 */
fun parseSpsWithScaling(bs: ByteArray, i: Int, i1: Int): ViewConfig {
    val u = BitReader(bs, i, i1)
    u.skipBits(4)
    val maxSubLayersMinus1 = u.readBitsRaw(3)
    u.advanceBit()
    val profileSpace = u.readBitsRaw(2)
    val tierFlag = u.readFlag()
    val profileIdc = u.readBitsRaw(5)
    var compatibilityFlags = 0
    // Compatibility flag k sets bit k, so the first flag read lands in bit 0.
    for (k in 0 until 32) {
        if (u.readFlag()) {
            compatibilityFlags = compatibilityFlags or (1 shl k)
        }
    }
    val constraintBytes = IntArray(6)
    for (k in 0 until 6) {
        constraintBytes[k] = u.readBitsRaw(8)
    }
    val levelIdc = u.readBitsRaw(8)
    var toSkip = 0
    // Each sub-layer's two present flags add 89 and 8 bits to skip. The flags are read first, so
    // the total is known before skipping.
    for (k in 0 until maxSubLayersMinus1) {
        if (u.readFlag()) {
            toSkip += 89
        }
        if (u.readFlag()) {
            toSkip += 8
        }
    }
    u.skipBits(toSkip)
    // When there are sub-layers, 2 bits are skipped for each of the 8 - maxSubLayersMinus1
    // remaining slots. For example, maxSubLayersMinus1 = 2 skips 2 × 6 = 12 bits. Both skips move
    // the reader without reading, so their order does not change where it ends.
    if (maxSubLayersMinus1 > 0) {
        val remaining = 8 - maxSubLayersMinus1
        u.skipBits(remaining + remaining)
    }
    u.readUnsignedGolomb()
    val chromaFormatIdc = u.readUnsignedGolomb()
    if (chromaFormatIdc == 3) {
        u.advanceBit()
    }
    // Dimensions here are read directly in samples, with no 16-pixel scaling.
    var width = u.readUnsignedGolomb()
    var height = u.readUnsignedGolomb()
    if (u.readFlag()) {
        val cropLeft = u.readUnsignedGolomb()
        val cropRight = u.readUnsignedGolomb()
        val cropTop = u.readUnsignedGolomb()
        val cropBottom = u.readUnsignedGolomb()
        // Crop offsets are scaled per chroma format: formats 1 and 2 double horizontally, and only
        // format 1 doubles vertically. For example, format 1 at 1088 high with bottom offset 4
        // gives 1088 - 8 = 1080.
        val cropUnitX = if (chromaFormatIdc == 1 || chromaFormatIdc == 2) 2 else 1
        width -= (cropLeft + cropRight) * cropUnitX
        height -= (cropTop + cropBottom) * (if (chromaFormatIdc == 1) 2 else 1)
    }
    val bitDepthLumaMinus8 = u.readUnsignedGolomb()
    val bitDepthChromaMinus8 = u.readUnsignedGolomb()
    // Kept to size the long-term entries skipped further down.
    val log2MaxPicOrderCntLsbMinus4 = u.readUnsignedGolomb()
    // When the flag is set, every sub-layer has three coded values; otherwise only the last
    // sub-layer does.
    var subLayer = if (u.readFlag()) 0 else maxSubLayersMinus1
    while (subLayer <= maxSubLayersMinus1) {
        u.readUnsignedGolomb()
        u.readUnsignedGolomb()
        u.readUnsignedGolomb()
        subLayer++
    }
    // These six coded values are read only to advance the reader.
    u.readUnsignedGolomb()
    u.readUnsignedGolomb()
    u.readUnsignedGolomb()
    u.readUnsignedGolomb()
    u.readUnsignedGolomb()
    u.readUnsignedGolomb()
    // Scaling data is read only if both flags are set. Short-circuiting means the second flag is
    // not read when the first is clear.
    if (u.readFlag() && u.readFlag()) {
        for (sizeId in 0 until 4) {
            var matrixId = 0
            while (matrixId < 6) {
                if (!u.readFlag()) {
                    u.readUnsignedGolomb()
                } else {
                    // Coefficient counts come to 16 for sizeId 0 and 64 otherwise, since 1 shl 6
                    // and larger are capped at 64. Sizes above 1 carry one extra leading value,
                    // and sizeId 3 visits only matrices 0 and 3.
                    val coefCount = Math.min(64, 1 shl (sizeId + sizeId + 4))
                    if (sizeId > 1) {
                        u.readSignedGolomb()
                    }
                    for (k in 0 until coefCount) {
                        u.readSignedGolomb()
                    }
                }
                matrixId += if (sizeId == 3) 3 else 1
            }
        }
    }
    // Skips two flags. The next flag gates a block of 8 bits, two coded values and one more bit.
    u.skipBits(2)
    if (u.readFlag()) {
        u.skipBits(8)
        u.readUnsignedGolomb()
        u.readUnsignedGolomb()
        u.advanceBit()
    }
    // Reference picture sets are rebuilt rather than just skipped, because a set may be predicted
    // from the one before it and needs that set's deltas.
    val numShortTermRefPicSets = u.readUnsignedGolomb()
    var negativeDeltas = IntArray(0)
    var positiveDeltas = IntArray(0)
    var numNegative = -1
    var numPositive = -1
    for (setIndex in 0 until numShortTermRefPicSets) {
        if (setIndex != 0 && u.readFlag()) {
            // Predicted from the previous reference picture set
            val previousCount = numNegative + numPositive
            val deltaSign = if (u.readFlag()) 1 else 0
            val absDelta = u.readUnsignedGolomb() + 1
            // sign is 1 when the sign bit is clear and -1 when set. The delta applies to each
            // entry of the previous set: negatives occupy flag slots 0 to numNegative - 1,
            // positives follow, and slot previousCount stands for the delta itself.
            val sign = 1 - (deltaSign + deltaSign)
            val size = previousCount + 1
            val usedFlags = BooleanArray(size)
            for (j in 0..previousCount) {
                // An entry counts as used if its first flag is set; otherwise a second flag
                // decides.
                usedFlags[j] = if (!u.readFlag()) u.readFlag() else true
            }
            val delta = sign * absDelta
            val newNegative = IntArray(size)
            val newPositive = IntArray(size)
            var negativeCount = 0
            // New negatives are gathered closest first: shifted positives in reverse, then the
            // delta, then shifted negatives. Positives are built in the mirrored order. For
            // example, negatives -1, -3 and positive 2 with delta -1 and all flags set give
            // negatives -1, -2, -4 and positive 1.
            for (j in numPositive - 1 downTo 0) {
                val value = positiveDeltas[j] + delta
                if (value < 0 && usedFlags[numNegative + j]) {
                    newNegative[negativeCount] = value
                    negativeCount++
                }
            }
            if (delta < 0 && usedFlags[previousCount]) {
                newNegative[negativeCount] = delta
                negativeCount++
            }
            for (j in 0 until numNegative) {
                val value = negativeDeltas[j] + delta
                if (value < 0 && usedFlags[j]) {
                    newNegative[negativeCount] = value
                    negativeCount++
                }
            }
            val negatives = Arrays.copyOf(newNegative, negativeCount)
            var positiveCount = 0
            for (j in numNegative - 1 downTo 0) {
                val value = negativeDeltas[j] + delta
                if (value > 0 && usedFlags[j]) {
                    newPositive[positiveCount] = value
                    positiveCount++
                }
            }
            if (delta > 0 && usedFlags[previousCount]) {
                newPositive[positiveCount] = delta
                positiveCount++
            }
            for (j in 0 until numPositive) {
                val value = positiveDeltas[j] + delta
                if (value > 0 && usedFlags[numNegative + j]) {
                    newPositive[positiveCount] = value
                    positiveCount++
                }
            }
            positiveDeltas = Arrays.copyOf(newPositive, positiveCount)
            numNegative = negativeCount
            numPositive = positiveCount
            negativeDeltas = negatives
        } else {
            // Explicit sets code each delta as a gap from the previous one, and the flag after
            // each gap is skipped. For example, coded gaps 0 and 1 give negatives -1 and -3.
            numNegative = u.readUnsignedGolomb()
            numPositive = u.readUnsignedGolomb()
            negativeDeltas = IntArray(numNegative)
            for (j in 0 until numNegative) {
                negativeDeltas[j] = (if (j > 0) negativeDeltas[j - 1] else 0) - (u.readUnsignedGolomb() + 1)
                u.advanceBit()
            }
            positiveDeltas = IntArray(numPositive)
            for (j in 0 until numPositive) {
                val previous = if (j > 0) positiveDeltas[j - 1] else 0
                positiveDeltas[j] = u.readUnsignedGolomb() + 1 + previous
                u.advanceBit()
            }
        }
    }
    if (u.readFlag()) {
        val numLongTermRefPics = u.readUnsignedGolomb()
        for (k in 0 until numLongTermRefPics) {
            // Each long-term entry is skipped as log2MaxPicOrderCntLsbMinus4 + 4 bits plus one
            // flag, hence + 5.
            u.skipBits(log2MaxPicOrderCntLsbMinus4 + 5)
        }
    }
    u.skipBits(2)
    val vuiPresent = u.readFlag()
    var f = 1.0f
    // Stays -1 unless the video signal block is present; there, a set range flag gives 1 and a
    // clear one gives 2.
    var colorRange = -1
    val colorSpace: Int
    val colorTransfer: Int
    if (vuiPresent) {
        if (u.readFlag()) {
            val aspectRatioIdc = u.readBitsRaw(8)
            if (aspectRatioIdc == 255) {
                val sarWidth = u.readBitsRaw(16)
                val sarHeight = u.readBitsRaw(16)
                if (sarWidth != 0 && sarHeight != 0) {
                    f = sarWidth.toFloat() / sarHeight
                }
            } else if (aspectRatioIdc < pixelAspectRatios.size) {
                f = pixelAspectRatios[aspectRatioIdc]
            } else {
                ErrorHandler2.warnUnexpected(aspectRatioIdc, "Unexpected aspect_ratio_idc value: ", "NalUnitUtil")
            }
        }
        if (u.readFlag()) {
            u.advanceBit()
        }
        if (u.readFlag()) {
            u.skipBits(3)
            colorRange = if (u.readFlag()) 1 else 2
            if (u.readFlag()) {
                val primaries = u.readBitsRaw(8)
                val transfer = u.readBitsRaw(8)
                u.skipBits(8)
                colorSpace = ColorSpaceMapper.colorSpaceFromPrimaries(primaries)
                colorTransfer = ColorSpaceMapper.colorTransferFromCharacteristics(transfer)
            } else {
                colorSpace = -1
                colorTransfer = -1
            }
        } else {
            colorSpace = -1
            colorTransfer = -1
        }
        // Two coded values are skipped when present, then one bit. The flag after that bit doubles
        // the height, so 540 becomes 1080.
        if (u.readFlag()) {
            u.readUnsignedGolomb()
            u.readUnsignedGolomb()
        }
        u.advanceBit()
        height = if (u.readFlag()) height + height else height
    } else {
        colorSpace = -1
        colorTransfer = -1
    }
    return ViewConfig(profileSpace, tierFlag, profileIdc, compatibilityFlags, bitDepthLumaMinus8, bitDepthChromaMinus8, constraintBytes, levelIdc, width, height, f, colorSpace, colorRange, colorTransfer)
}

/**
 * Reads one JSON array, taking every element with nextString. An element nextString cannot take,
 * such as a nested array, ends the read with an exception.
 */
@Throws(IOException::class)
fun readStringList(jsonReader: JsonReader): ArrayList<String> {
    val arrayList: ArrayList<String> = ArrayList<String>()
    jsonReader.beginArray()
    while (jsonReader.hasNext()) {
        arrayList.add(jsonReader.nextString())
    }
    jsonReader.endArray()
    return arrayList
}

/**
 * Builds a JSONObject from the reader, recursing with readJsonArray and itself for nested
 * containers. Every number is read as a double, so 3 is stored as 3.0, and a JSON null value ends
 * the read with IllegalStateException.
 */
@Throws(IOException::class, JSONException::class)
fun readJsonObject(jsonReader: JsonReader): JSONObject {
    val obj: JSONObject = JSONObject()
    jsonReader.beginObject()
    while (jsonReader.hasNext()) {
        val nextName: String = jsonReader.nextName()
        val peek: JsonToken = jsonReader.peek()
        if (JsonToken.BEGIN_ARRAY == peek) {
            obj.put(nextName, readJsonArray(jsonReader))
        } else if (JsonToken.BEGIN_OBJECT == peek) {
            obj.put(nextName, readJsonObject(jsonReader))
        } else if (JsonToken.BOOLEAN == peek) {
            obj.put(nextName, jsonReader.nextBoolean())
        } else if (JsonToken.NUMBER == peek) {
            obj.put(nextName, jsonReader.nextDouble())
        } else if (JsonToken.STRING == peek) {
            obj.put(nextName, jsonReader.nextString())
        } else {
            throw java.lang.IllegalStateException("unexpected json token: " + peek)
        }
    }
    jsonReader.endObject()
    return obj
}

// Input counts seconds from 1904-01-01
fun toDate(l: Long): Date {
  // Shifts by 2082844800 seconds and scales to milliseconds, so an input of 2082844800 yields
  // Date(0).
  return Date((l + -2082844800L) * 1000L)
}

/**
 * Uses the same gating as observeIfEnabled: nothing is registered unless the flag's default value
 * is true. The listener wraps r in a TaggedTask and is dispatched through the main executor.
 */
fun observeOnMain(b2: ListenableTask, r: MessageBuilder) {
    if (!(FeatureFlags3.enabledFlag.defaultValue() as Boolean)) return
    val b1 = ProxyFactory.wrap(b2)
    val q = TaggedTask(r, 16)
    val executor = AppExecutors.mainExecutor
    b1.addListener(TaskRunnable(b1, 0, q), executor)
}

/**
 * Checks the theme before returning context.obtainStyledAttributes(set, attrs, i, i2), which the
 * caller must recycle. ThemeCheckAttrs is read twice. Its index 1 decides whether colorSecondary
 * must resolve, colorPrimary always must, and its index 2 enables the resource-id check below.
 */
fun obtainStyledAttributesChecked(
        context: Context,
        set: AttributeSet?,
        attrs: IntArray,
        i: Int,
        i2: Int,
        vararg iArr: Int
): TypedArray {
    val checkAttrs = ThemeCheckAttrs.values
    val obtainStyledAttributes = context.obtainStyledAttributes(set, checkAttrs, i, i2)
    val requiresMaterialTheme = obtainStyledAttributes.getBoolean(1, false)
    obtainStyledAttributes.recycle()
    if (requiresMaterialTheme) {
        checkThemeAttributes(context, colorSecondaryAttr, "Theme.MaterialComponents")
    }
    checkThemeAttributes(context, colorPrimaryAttr, "Theme.AppCompat")
    val obtainStyledAttributes2: TypedArray = context.obtainStyledAttributes(set, checkAttrs, i, i2)
    if (!obtainStyledAttributes2.getBoolean(2, false)) {
        obtainStyledAttributes2.recycle()
    } else {
        var i3 = 1
        // With iArr given, each listed index into attrs must resolve to a resource id, and the
        // loop stops at the first that does not. Without iArr, index 0 of the check array must
        // resolve instead.
        if (iArr.isNotEmpty()) {
            val obtainStyledAttributes3 = context.obtainStyledAttributes(set, attrs, i, i2)
            val length = iArr.size
            var i4 = 0
            while (true) {
                if (i4 >= length) {
                    obtainStyledAttributes3.recycle()
                    break
                } else if (obtainStyledAttributes3.getResourceId(iArr[i4], -1) == -1) {
                    obtainStyledAttributes3.recycle()
                    i3 = 0
                    break
                } else {
                    i4++
                }
            }
        } else if (obtainStyledAttributes2.getResourceId(0, -1) == -1) {
            i3 = 0
        }
        // Recycled on both paths before any failure is thrown.
        obtainStyledAttributes2.recycle()
        if (i3 == 0) {
            throw IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).")
        }
    }
    // A fresh array is obtained here, since every earlier one has been recycled.
    return context.obtainStyledAttributes(set, attrs, i, i2)
}

/**
 * Throws IllegalArgumentException naming s for any negative i; zero passes. For example, ("count",
 * -1) gives "count cannot be negative but was: -1".
 */
fun checkNonNegative(s: String, i: Int) {
    if (i < 0) {
        throw IllegalArgumentException(s + " cannot be negative but was: " + i);
    }
}

/**
 * Mirrors readJsonObject for arrays: nested containers recurse, numbers become doubles, and a null
 * element raises IllegalStateException.
 */
@Throws(IOException::class, JSONException::class)
fun readJsonArray(jsonReader: JsonReader): JSONArray {
    val jsonArray = JSONArray()
    jsonReader.beginArray()
    while (jsonReader.hasNext()) {
        val peek: JsonToken = jsonReader.peek()
        if (JsonToken.BEGIN_ARRAY == peek) {
            jsonArray.put(readJsonArray(jsonReader))
        } else if (JsonToken.BEGIN_OBJECT == peek) {
            jsonArray.put(readJsonObject(jsonReader))
        } else if (JsonToken.BOOLEAN == peek) {
            jsonArray.put(jsonReader.nextBoolean())
        } else if (JsonToken.NUMBER == peek) {
            jsonArray.put(jsonReader.nextDouble())
        } else if (JsonToken.STRING == peek) {
            jsonArray.put(jsonReader.nextString())
        } else {
            throw java.lang.IllegalStateException("unexpected json token: " + peek)
        }
    }
    jsonReader.endArray()
    return jsonArray
}

/**
 * Serializes px through writeValue, which routes it to writeObject with its json. Returns the
 * text, or null for null input or after logging an IOException.
 */
fun toJsonString(px: JsonPayload?): String? {
    return if (px != null) {
        val stringWriter = StringWriter()
        try {
            val jsonWriter = JsonWriter(stringWriter)
            writeValue(jsonWriter, px)
            // Closing raises IOException for an incomplete document, which makes this function
            // return null.
            jsonWriter.close()
            return stringWriter.toString()
        } catch (e: IOException) {
            Logger4.logException("Error when writing JSON.", e)
        }
        return null
    } else null
}

// Returns the first collected element, or throws if none arrived
fun awaitResult(sv1: ResultParser, cj1: SuspendContinuation): Any? {
    val bw1: FirstContinuation
    // Resumption is detected the same way as in runSuspending: the Int.MIN_VALUE bit in label
    // marks a reused continuation.
    if (cj1 is FirstContinuation && (cj1.label and Int.MIN_VALUE) != 0) {
        cj1.label -= Int.MIN_VALUE
        bw1 = cj1
    } else {
        bw1 = FirstContinuation(cj1)
    }
    val result = bw1.result
    val suspended: Any? = CoroutineSignals.COROUTINE_SUSPENDED
    val label = bw1.label
    val nullSymbol = Logger4.nullSymbol
    val valueRef: ObjectHolder
    val collector: FirstValueCollector
    var abort: AbortSignal? = null
    if (label != 0) {
        if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        collector = bw1.collector
        valueRef = bw1.valueRef
        // On resume, an AbortSignal in the result is kept for the owner check below, and any other
        // failure propagates.
        try {
            KeyFactory.throwOnFailure(result)
        } catch (e: AbortSignal) {
            abort = e
        }
    } else {
        KeyFactory.throwOnFailure(result)
        valueRef = ObjectHolder()
        // Starting at the null symbol lets a collected null be told apart from no element at all.
        valueRef.element = nullSymbol
        collector = FirstValueCollector(valueRef, 0)
        try {
            bw1.valueRef = valueRef
            bw1.collector = collector
            bw1.label = 1
            if (sv1.parse(collector, bw1) === suspended) {
                return suspended
            }
        } catch (e: AbortSignal) {
            abort = e
        }
    }
    // An AbortSignal owned by this call's own collector means it stopped after taking a value, so
    // it is swallowed. One from any other owner is rethrown.
    if (abort != null && abort.owner !== collector) {
        throw abort
    }
    val value = valueRef.element
    // Still holding the sentinel means the flow completed without emitting an element.
    if (value === nullSymbol) {
        throw NoSuchElementException("Expected at least one element")
    }
    return value
}

/**
 * Array counterpart of writeObject with the same value rules. JSONException from an unsupported
 * element becomes IOException.
 */
@Throws(IOException::class)
fun writeArray(writer: JsonWriter, array: JSONArray) {
    try {
        writer.beginArray()
        for (i in 0 until array.length()) {
            val obj: Any = array.get(i)
            when (obj) {
                is String -> { writer.value(obj) }
                is Number -> { writer.value(obj) }
                is Boolean -> { writer.value(obj) }
                is JSONObject -> { writeObject(writer, obj) }
                is JSONArray -> { writeArray(writer, obj) }
                else -> { throw JSONException("unable to write field: $obj") }
            }
        }
        writer.endArray()
    } catch (e: JSONException) {
        throw IOException(e)
    }
}

// Removes emulation prevention bytes (00 00 03 -> 00 00) in place and returns the new length
fun removeEmulationPrevention(i: Int, bs: ByteArray): Int {
    // Runs under lock because the positions array is shared between calls. The first pass records
    // where each 00 00 03 starts, jumping past all three bytes. The second pass compacts bs,
    // dropping each 03. The write index never passes the read index, so copying in place does not
    // overwrite unread bytes.
    synchronized(lock) {
        var i2 = 0
        var i3 = 0
        while (i2 < i) {
            while (true) {
                // A window needs three bytes, so once fewer than three remain the scan ends with
                // i2 = i.
                if (i2 < i - 2) {
                    if (bs[i2] != 0.toByte() || bs[i2 + 1] != 0.toByte() || bs[i2 + 2] != 3.toByte()) {
                        i2++
                        continue
                    }
                } else {
                    i2 = i
                }
                if (i2 < i) {
                    if (emulationPreventionPositions.size <= i3) {
                        // copyOf keeps the positions recorded so far while doubling the capacity.
                        emulationPreventionPositions = emulationPreventionPositions.copyOf(emulationPreventionPositions.size * 2)
                    }
                    emulationPreventionPositions[i3] = i2
                    i3++
                    i2 += 3
                }
                break
            }
        }
        val i4 = i - i3
        var i5 = 0
        var i6 = 0
        var i7 = 0
        while (i5 < i3) {
            // i8 is the number of bytes before the next pattern. They are copied, 00 00 is
            // written, and the read index moves 3 past the pattern start to drop the 03. For
            // example, 00 00 03 01 of length 4 has one position at 0: nothing is copied, 00 00 is
            // written, the trailing 01 moves to index 2, and 3 is returned.
            val i8 = emulationPreventionPositions[i5] - i7
            System.arraycopy(bs, i7, bs, i6, i8)
            val i9 = i6 + i8
            val i10 = i9 + 1
            bs[i9] = 0
            i6 = i10 + 1
            bs[i10] = 0
            i7 += i8 + 3
            i5++
        }
        // Copies the tail after the last pattern; i4 - i6 is its length because the output ends at
        // the new length i4.
        System.arraycopy(bs, i7, bs, i6, i4 - i6)
        return i4
    }
}
