/*
 * Groups unrelated helpers behind one class whose kind field picks the behaviour of the interface
 * methods that switch on it: createCipher picks a JCA factory type, and compareValues picks how a
 * resource name is resolved. The static methods decode UTF-8 from a ByteBuffer or byte array into
 * a String, check UTF-8 either in one pass or resumably from a packed partial state, and open an
 * ad overlay either directly or through an Intent. accept sends a binder transaction that carries
 * a callback wrapping the given settings. The static helpers share no state, and the instance
 * methods read only kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.nio.ByteBuffer;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;

import javax.crypto.Mac;

public final class DispatchHelper implements CipherFactory, Provider3, CallbackTarget, ModeComparator, EventHandler, PairConsumer, ValueCallback {
    /**
     * Set once by a constructor and never changed. compareValues treats 8 apart from every other
     * value, and createCipher treats 0, 1 and 2 apart from every other value.
     */
    public final int kind;

    public DispatchHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Reads with absolute get calls only, so the buffer's position is left unchanged. Throws
     * ProtocolParseException when a multi-byte sequence is cut off by the end of the range.
     */
    public static final String decodeBuffer(ByteBuffer buffer, int start, int size) throws ProtocolParseException {
        boolean outOfBounds;
        // ORing the three values gives a negative result if any one of them is negative. One test
        // therefore catches a negative start, a negative size or a range past the limit: with
        // limit 10, start 4 and size 7, 10-4-7 is -1, so it throws.
        if ((buffer.limit() - start - size | start | size) >= 0) {
            outOfBounds = false;
        } else {
            outOfBounds = true;
        }
        if (outOfBounds) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", new Object[]{Integer.valueOf(buffer.limit()), Integer.valueOf(start), Integer.valueOf(size)}));
        }
        int currState = start;
        int currIndex = start + size;
        // Each byte gives at most one char, and a four-byte sequence gives two, so size chars
        // always suffice. The String is cut to charCount at the end.
        char[] strValueChars = new char[size];
        int charCount = 0;

        // The loop body runs only once. The ASCII loop stops at the first byte with the high bit
        // set, the general loop consumes the rest, and then the method returns.
        while(true) {
            int octet;
            while(currState < currIndex) {
                octet = buffer.get(currState);
                if (octet < 0) {
                    break;
                }

                ++currState;
                strValueChars[charCount++] = (char)octet;
            }

            while(currState < currIndex) {
                // octet briefly holds the index of the byte after the lead byte, and the branches
                // below use it as their first read index.
                octet = currState + 1;
                byte firstOctet = buffer.get(currState);
                if (firstOctet >= 0) {
                    strValueChars[charCount++] = (char)firstOctet;

                    // After an ASCII byte, drains the rest of the ASCII run in a tight loop.
                    // charCount is bumped in the for update, so each slot is written before the
                    // increment.
                    for(currState = octet; currState < currIndex; ++charCount) {
                        octet = buffer.get(currState);
                        if (octet < 0) {
                            break;
                        }

                        ++currState;
                        strValueChars[charCount] = (char)octet;
                    }
                } else if (firstOctet < -32) {
                    if (octet >= currIndex) {
                        throw ProtocolParseException.invalidUtf8();
                    }

                    currState += 2;
                    CodecUtil.decodeTwoBytes(firstOctet, buffer.get(octet), strValueChars, charCount++);
                } else if (firstOctet < -16) {
                    // Needs two more bytes after the lead byte. With the end at 10 and the lead at
                    // 8, octet is 9, which equals end minus 1, so it throws.
                    if (octet >= currIndex - 1) {
                        throw ProtocolParseException.invalidUtf8();
                    }

                    currState += 3;
                    CodecUtil.decodeThreeBytes(firstOctet, buffer.get(octet), buffer.get(currState - 1), strValueChars, charCount++);
                } else {
                    if (octet >= currIndex - 2) {
                        throw ProtocolParseException.invalidUtf8();
                    }

                    currState += 4;
                    // A four-byte sequence decodes to a surrogate pair, hence two char slots and
                    // the step of 2 below.
                    CodecUtil.decodeFourBytes(firstOctet, buffer.get(octet), buffer.get(currState - 2), buffer.get(currState - 1), strValueChars, charCount);
                    charCount += 2;
                }
            }

            return new String(strValueChars, 0, charCount);
        }
    }

    /**
     * Decodes the same way as decodeBuffer, but over an array, with bounds measured against the
     * array length.
     */
    public static String decodeUtf8Bytes(byte[] buffer, int offset, int size) {
        // Rethrows the checked parse exception without declaring it.
        try {
            boolean outOfBounds;
            if ((buffer.length - offset - size | offset | size) >= 0) {
                outOfBounds = false;
            } else {
                outOfBounds = true;
            }
            if (outOfBounds) {
                throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", new Object[]{buffer.length, offset, size}));
            }

            int currState = offset;
            int currIndex = offset + size;
            char[] strValueChars = new char[size];
            int j = 0;

            while(true) {
                int octet;
                while(currState < currIndex) {
                    octet = buffer[currState];
                    if (octet < 0) {
                        break;
                    }

                    ++currState;
                    strValueChars[j++] = (char)octet;
                }

                while(currState < currIndex) {
                    octet = currState + 1;
                    byte firstOctet = buffer[currState];
                    if (firstOctet >= 0) {
                        strValueChars[j++] = (char)firstOctet;

                        for(currState = octet; currState < currIndex; ++j) {
                            octet = buffer[currState];
                            if (octet < 0) {
                                break;
                            }

                            ++currState;
                            strValueChars[j] = (char)octet;
                        }
                    } else if (firstOctet < -32) {
                        if (octet >= currIndex) {
                            throw ProtocolParseException.invalidUtf8();
                        }

                        currState += 2;
                        CodecUtil.decodeTwoBytes(firstOctet, buffer[octet], strValueChars, j++);
                    } else if (firstOctet < -16) {
                        if (octet >= currIndex - 1) {
                            throw ProtocolParseException.invalidUtf8();
                        }

                        currState += 3;
                        CodecUtil.decodeThreeBytes(firstOctet, buffer[octet], buffer[currState - 1], strValueChars, j++);
                    } else {
                        if (octet >= currIndex - 2) {
                            throw ProtocolParseException.invalidUtf8();
                        }

                        currState += 4;
                        CodecUtil.decodeFourBytes(firstOctet, buffer[octet], buffer[currState - 2], buffer[currState - 1], strValueChars, j);
                        j += 2;
                    }
                }

                return new String(strValueChars, 0, j);
            }
        } catch (Throwable thrown) {
            // This also carries the ArrayIndexOutOfBoundsException from the bounds check out
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static final void openAdOverlay(Context context, AdOverlayInfoParcel parcel, boolean notifyOpened) {

        AnimationCallback overlayListener;
        // The direct route applies only when static_ is 4 and final_ is null. Every other parcel
        // is sent to AdActivity inside an Intent.
        if (parcel.static_ == 4 && parcel.final_ == null) {
            // The listener and the callbacks are told before the overlay launches, and each is
            // skipped when null.
            overlayListener = parcel.const_;
            if (overlayListener != null) {
                overlayListener.onStop();
            }

            ActionCallbacks callbacks = parcel.strictfp_;
            if (callbacks != null) {
                callbacks.onComplete();
            }

            Activity activity = parcel.super_.getActivity();
            LoadRequest loadRequest = parcel.class_;
            // The activity replaces the given context only when the load request asks for it and
            // an activity is present.
            if (loadRequest != null && loadRequest.useActivityContext && activity != null) {
                context = activity;
            }

            // Passes the load request's extras, or null when there is no load request.
            DependencyRegistry.INSTANCE.stringPool.launchOverlay(context, parcel.class_, parcel.public_, loadRequest != null ? loadRequest.extras : null);
        } else {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.throws_.useClientJar);
            intent.putExtra("shouldCallOnOverlayOpened", notifyOpened);
            // The parcel is nested in a one-entry Bundle, stored under the same key as the extra.
            // The receiver must therefore read the bundle first and the parcelable from it second.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // This extra flag is added only below API level 21.
            if (Build.VERSION.SDK_INT < 21) {
                intent.addFlags(524288);
            }

            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }

            // The launch goes through cookieStore instead of a direct context.startActivity call.
            DependencyRegistry.INSTANCE.cookieStore.startActivity(context, intent);
        }
    }

    // Continues UTF-8 validation from a packed partial state: 0 when valid, -1 when invalid,
    // otherwise the packed state of a trailing incomplete sequence.
    public static int utf8ValidateState(int state, int index, int end, byte[] bytes) {
        int valid = 0;
        int invalid = -1;
        // A nonzero state means the previous chunk ended inside a sequence. This block finishes
        // that sequence from the new bytes before the main scan begins.
        if (state != 0) {
            // With no new bytes, the pending state is returned unchanged so the caller can resume
            // later.
            if (index >= end) {
                return state;
            }

            // The low byte of state holds the lead byte of the unfinished sequence.
            byte first = (byte)state;
            int next;
            if (first < -32) {
                // Two-byte leads below -62 are rejected, and the missing byte must be a
                // continuation byte, signed -128 to -65.
                if (first < -62) {
                    return -1;
                }

                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            } else {
                // The bits above the lead byte hold the bytes already seen, in complemented form.
                // A zero here means that byte has not arrived yet.
                int pending = ~(state >> 8);
                if (first < -16) {
                    byte second = (byte)pending;
                    if (second == 0) {
                        int afterSecond = index + 1;
                        second = bytes[index];
                        // If the chunk ends right after the second byte, the lead byte and the
                        // second byte are repacked as the new state.
                        if (afterSecond >= end) {
                            return Utf8.packTrailingBytes(first, second);
                        }

                        index = afterSecond;
                    }

                    // Besides the continuation check, lead -32 needs a second byte of at least
                    // -96, and lead -19 needs a second byte below -96. These are the UTF-8 limits
                    // on three-byte forms.
                    if (second > -65 || first == -32 && second < -96 || first == -19 && second >= -96) {
                        return -1;
                    }

                    next = index + 1;
                    if (bytes[index] > -65) {
                        return -1;
                    }
                } else {
                    int second = (byte)pending;
                    int third;
                    if (second == 0) {
                        int afterSecond = index + 1;
                        second = bytes[index];
                        if (afterSecond >= end) {
                            return Utf8.packTrailingBytes(first, second);
                        }

                        index = afterSecond;
                        third = 0;
                    } else {
                        // When both trailing bytes were saved, the third comes from bits 16 and up
                        // of the state.
                        third = state >> 16;
                    }

                    if (third == 0) {
                        int afterThird = index + 1;
                        byte thirdByte = bytes[index];
                        if (afterThird >= end) {
                            DispatchHelper processor = Utf8.processor;
                            // When the chunk ends after the third byte, packs the lead, second and
                            // third bytes with shifts and XOR. It returns -1 instead if the lead
                            // is above -12 or either trailing byte is not a continuation byte.
                            return first <= -12 && second <= -65 && thirdByte <= -65 ? second << 8 ^ first ^ thirdByte << 16 : invalid;
                        }

                        index = afterThird;
                        third = thirdByte;
                    }

                    if (second > -65) {
                        return -1;
                    }

                    // Adding 112 to the second byte and moving the lead byte's low bits to the top
                    // lets one shifted sign test reject lead and second-byte pairs outside the
                    // allowed four-byte range. A nonzero result means invalid.
                    second += 112;
                    if (second + (first << 28) >> 30 != 0 || third > -65) {
                        return -1;
                    }

                    next = index + 1;
                    if (bytes[index] > -65) {
                        return -1;
                    }
                }
            }

            // The main scan resumes just after the completed sequence.
            index = next;
        }

        // Skip leading ASCII bytes
        for (; index < end && bytes[index] >= 0; index++) {}

        if (index < end) {
            while(index < end) {
                int next = index + 1;
                byte byte1 = bytes[index];
                if (byte1 < 0) {
                    if (byte1 < -32) {
                        if (next >= end) {
                            // A two-byte lead at the very end is returned as the packed state. It
                            // is always below -32, so it can never equal 0 or -1.
                            return byte1;
                        }

                        if (byte1 >= -62) {
                            index += 2;
                            if (bytes[next] <= -65) {
                                continue;
                            }
                        }
                    } else if (byte1 < -16) {
                        if (next >= end - 1) {
                            // A three- or four-byte sequence cut off by the end is handed to
                            // Utf8.partialIsValidUtf8, which returns the state for the bytes that
                            // remain.
                            return Utf8.partialIsValidUtf8(bytes, next, end);
                        }

                        int thirdIndex = index + 2;
                        byte second = bytes[next];
                        if (second <= -65 && (byte1 != -32 || second >= -96) && (byte1 != -19 || second < -96)) {
                            index += 3;
                            if (bytes[thirdIndex] <= -65) {
                                continue;
                            }
                        }
                    } else {
                        if (next >= end - 2) {
                            return Utf8.partialIsValidUtf8(bytes, next, end);
                        }

                        int thirdIndex = index + 2;
                        int second = bytes[next];
                        if (second <= -65) {
                            second += 112;
                            if (second + (byte1 << 28) >> 30 == 0) {
                                int fourthIndex = index + 3;
                                if (bytes[thirdIndex] <= -65) {
                                    index += 4;
                                    if (bytes[fourthIndex] <= -65) {
                                        continue;
                                    }
                                }
                            }
                        }
                    }

                    // Reached when any check in the branches above fails, for example a byte after
                    // a lead that is not a continuation byte.
                    return -1;
                }

                index = next;
            }

            // 0 means every sequence in the range was complete and valid.
            return valid;
        }

        return valid;
    }

    /**
     * Stateless check: true only when the whole range is valid UTF-8 and also ends on a sequence
     * boundary.
     */
    public static boolean isUtf8(byte[] bytes, int index, int limit) {
        // Skip leading ASCII bytes
        for (; index < limit && bytes[index] >= 0; index++) {}

        int state;
        check: {
            if (index < limit) {
                while(index < limit) {
                    int next = index + 1;
                    state = bytes[index];
                    if (state < 0) {
                        if (state < -32) {
                            if (next >= limit) {
                                // state still holds the negative lead byte, so a two-byte sequence
                                // cut off by the limit makes the method return false.
                                break check;
                            }

                            if (state >= -62) {
                                index += 2;
                                if (bytes[next] <= -65) {
                                    continue;
                                }
                            }
                        } else if (state < -16) {
                            if (next >= limit - 1) {
                                // The range counts as valid here only if the helper returns 0.
                                state = Utf8Checker.partialIsValidUtf8(bytes, next, limit);
                                break check;
                            }

                            int thirdIndex = index + 2;
                            byte second = bytes[next];
                            if (second <= -65 && (state != -32 || second >= -96) && (state != -19 || second < -96)) {
                                index += 3;
                                if (bytes[thirdIndex] <= -65) {
                                    continue;
                                }
                            }
                        } else {
                            if (next >= limit - 2) {
                                state = Utf8Checker.partialIsValidUtf8(bytes, next, limit);
                                break check;
                            }

                            int thirdIndex = index + 2;
                            int second = bytes[next];
                            if (second <= -65) {
                                second += 112;
                                if (second + (state << 28) >> 30 == 0) {
                                    int fourthIndex = index + 3;
                                    if (bytes[thirdIndex] <= -65) {
                                        index += 4;
                                        if (bytes[fourthIndex] <= -65) {
                                            continue;
                                        }
                                    }
                                }
                            }
                        }

                        state = -1;
                        break check;
                    }

                    index = next;
                }
            }

            // Reached only when the scan passes every byte without a break, so state 0 means
            // valid.
            state = 0;
        }

        return state == 0;
    }

    @Override
    public final void accept(Object first, Object second) {
        // Rethrows the binder's checked exception without declaring it.
        try {
            // Arguments of any other type fail these casts, and the ClassCastException is rethrown
            // through sneakyThrow.
            AppSetClient client = (AppSetClient)first;
            ReportSettings settings = (ReportSettings)second;
            BinderHolder holder = (BinderHolder)client.getBinder();
            AppSetCallback callback = new AppSetCallback(settings);
            Parcel data = Parcel.obtain();
            // The interface token lets the remote service check which interface the call targets.
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int unset = Defaults2.UNSET;
            // Writes 1, then an empty header block from the paired begin and finish calls, before
            // the callback binder.
            data.writeInt(1);
            ParcelWriter.finishHeader(data, ParcelWriter.beginHeader(data, 20293));
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();

            try {
                // Transaction code 1 with flags 0 waits for the reply. readException rethrows any
                // exception the remote side wrote into the reply.
                holder.binder.transact(1, data, reply, 0);
                reply.readException();
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Sets value to 0 when both IDs are 0, to -1 when type is at least extra, and to 1 otherwise.
     * With type 2 and extra 5 the value is 1; with type 7 and extra 3 it is -1.
     */
    @Override
    public final ModeState compareValues(Context context, String resourceIdName, ResourceProvider resourceProvider) {
        ModeState modeState;
        switch (kind)
        {
            // Kind 8 always resolves with true, whatever getResourceId returned.
            case 8:
                modeState = new ModeState(0);
                modeState.type = resourceProvider.getResourceId(context, resourceIdName);
                modeState.extra = resourceProvider.resolveResourceId(context, resourceIdName, true);
                if (modeState.type == 0 && modeState.extra == 0)
                {
                    modeState.value = 0;
                }
                else if (modeState.type >= modeState.extra)
                {
                    modeState.value = -1;
                }
                else
                {
                    modeState.value = 1;
                }
                return modeState;

            default:
                modeState = new ModeState(0);
                modeState.type = resourceProvider.getResourceId(context, resourceIdName);

                // Other kinds resolve with false when getResourceId found an ID, and with true
                // when it returned 0.
                if (modeState.type != 0)
                {
                    modeState.extra = resourceProvider.resolveResourceId(context, resourceIdName, false);
                }
                else
                {
                    modeState.extra = resourceProvider.resolveResourceId(context, resourceIdName, true);
                }
                if (modeState.type == 0 && modeState.extra == 0)
                {
                    modeState.value = 0;
                }
                else if (modeState.type >= modeState.extra)
                {
                    modeState.value = -1;
                }
                else
                {
                    modeState.value = 1;
                }
                return modeState;
        }
    }

    @Override
    public final void onEvent(Object value) {
        Cancellable payload = (Cancellable) value;
    }

    @Override
    public final void handle(Object o, EventContext context) {
        Listener2 payload = (Listener2) o;
    }

    @Override
    public final Object createCipher(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        KeyPairGenerator generator;
        Signature signature;
        Mac mac;
        MessageDigest digest;

        switch (kind)
        {
            case 0:
                if (provider == null)
                    generator = KeyPairGenerator.getInstance(algorithm);
                else
                    generator = KeyPairGenerator.getInstance(algorithm, provider);
                return generator;

            case 1:
                if (provider == null)
                    mac = Mac.getInstance(algorithm);
                else
                    mac = Mac.getInstance(algorithm, provider);
                return mac;

            case 2:
                if (provider == null)
                    digest = MessageDigest.getInstance(algorithm);
                else
                    digest = MessageDigest.getInstance(algorithm, provider);
                return digest;

            default:
                if (provider == null)
                    signature = Signature.getInstance(algorithm);
                else
                    signature = Signature.getInstance(algorithm, provider);
                return signature;
        }
    }

    @Override
    public final Object createWrapper() {
        Executor executor = ExecutorPool.defaultExecutor;
        // Checks the default executor for null before wrapping it.
        MediaBoxParser.requireNonNullResult(executor);
        return new ExecutorHolder(executor);
    }

    /**
     * Ignores config and fixes kind at 13, which both switches treat as their default case.
     */
    public DispatchHelper(HelperConfig config) {
        this.kind = 13;
    }

    public DispatchHelper() {
        // Kind 7 falls to the default case in both switches.
        this.kind = 7;
        Object flag = FeatureFlag.instance;
    }

    /**
     * T is erased at runtime, so the cast does not check anything and lets a checked exception
     * leave without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
