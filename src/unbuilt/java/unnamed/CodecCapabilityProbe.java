/*
 * Implements two callback interfaces, one of which answers media codec questions by reading
 * MediaCodecList directly, with fixed answers for the feature checks. The mode field picks the
 * branch onEvent takes. The int constructor sets the mode freely, while the Context constructor
 * fixes it at 23. The codec methods do not depend on mode, so both kinds of instance answer codec
 * queries the same way.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.HashMap;
import java.util.HashSet;

public final class CodecCapabilityProbe implements ValueCallback, ProbeSink {
    public final int mode;

    public CodecCapabilityProbe(int mode) {
        this.mode = mode;
    }

    /**
     * Because 23 is outside the cases 0 to 18, an instance built here always takes the default
     * branch in onEvent. The maps it builds are local and cleared before the constructor returns.
     */
    public CodecCapabilityProbe(Context context) {
        this.mode = 23;
        new TimestampOwner(context, 23);
        HashMap hashMap = new HashMap();
        new HashSet();
        HashMap hashMap2 = new HashMap();
        hashMap.clear();
        hashMap2.clear();
    }

    @Override
    public boolean isSecureAvcPlayback(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Calling equals on the constants makes a null name or MIME type give false instead of
        // throwing. The capabilities argument is ignored, so only the pair secure-playback with
        // video/avc gives true.
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    @Override
    public boolean isHardwareAccelerated() {
        return false;
    }

    @Override
    public int getCodecCount() {
        // Gives the upper bound for getCodecInfo: valid indices run from 0 to this count minus
        // one.
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfo(int i2) {
        // MediaCodecList rejects an index outside that range with IllegalArgumentException.
        return MediaCodecList.getCodecInfoAt(i2);
    }

    @Override
    public boolean supportsFeature(MediaCodecInfo.CodecCapabilities codecCapabilities, String str) {
        return false;
    }

    @Override
    public void onEvent(Object obj) {
        // Every branch casts the event to Cancellable and returns, so an event of any other type
        // raises ClassCastException whatever the mode.
        switch (this.mode) {
            case 0:
                Cancellable cancellable = (Cancellable) obj;
                return;
            case 1:
                Cancellable cancellable2 = (Cancellable) obj;
                return;
            case 2:
                Cancellable cancellable3 = (Cancellable) obj;
                return;
            case 3:
                Cancellable cancellable4 = (Cancellable) obj;
                return;
            case 4:
                Cancellable cancellable5 = (Cancellable) obj;
                return;
            case 5:
                Cancellable cancellable6 = (Cancellable) obj;
                return;
            case 6:
                Cancellable cancellable7 = (Cancellable) obj;
                return;
            case 7:
                Cancellable cancellable8 = (Cancellable) obj;
                return;
            case 8:
                Cancellable cancellable9 = (Cancellable) obj;
                return;
            case 9:
                Cancellable cancellable10 = (Cancellable) obj;
                return;
            case 10:
                Cancellable cancellable11 = (Cancellable) obj;
                return;
            case 11:
                Cancellable cancellable12 = (Cancellable) obj;
                return;
            case 12:
                Cancellable cancellable13 = (Cancellable) obj;
                return;
            case 13:
                Cancellable cancellable14 = (Cancellable) obj;
                return;
            case 14:
                Cancellable cancellable15 = (Cancellable) obj;
                return;
            case 15:
                Cancellable cancellable16 = (Cancellable) obj;
                return;
            case 16:
                Cancellable cancellable17 = (Cancellable) obj;
                return;
            case 17:
                Cancellable cancellable18 = (Cancellable) obj;
                return;
            case 18:
                Cancellable cancellable19 = (Cancellable) obj;
                return;
            default:
                Cancellable cancellable20 = (Cancellable) obj;
                return;
        }
    }
}
