/*
 * Wraps an Android Spatializer. It tests whether a track's audio format can be spatialized and
 * registers one state-change listener that is delivered through a Handler on a chosen Looper.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

public final class SpatializerHelper {
    public final Spatializer spatializer;
    public final boolean immersiveSupported;
    public Handler handler;
    public SpatializerListener listener;

    public SpatializerHelper(Spatializer encoderCursor) {
        spatializer = encoderCursor;
        // 0 is SPATIALIZER_IMMERSIVE_LEVEL_NONE, so any other level counts as supported.
        immersiveSupported = encoderCursor.getImmersiveAudioLevel() != 0;
    }

    public final boolean canBeSpatialized(SpatialTrack track, EventRecordHolder format) {
        int channelCount = format.channelCount;
        // E-AC3 JOC with 16 channels is checked as a 12-channel layout.
        if ("audio/eac3-joc".equals(format.mimeType) && channelCount == 16) {
            channelCount = 12;
        }

        // Encoding 2 is AudioFormat.ENCODING_PCM_16BIT, so the format is always tested as 16-bit
        // PCM.
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(ArrayUtil.toChannelMask(channelCount));

        int sampleRate = format.sampleRate;
        // A rate of -1 means unknown, so the builder's own default is kept.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }

        AudioAttributes attributes = track.getAudioInfo().attributes;
        return spatializer.canBeSpatialized(attributes, builder.build());
    }

    public final void addListener(Context2 callback, Looper callbacks) {
        // Only the first call registers a listener; later calls are ignored once a listener or
        // handler exists.
        if (listener == null && this.handler == null) {
            listener = new SpatializerListener(callback);
            Handler handler2 = new Handler(callbacks);
            handler = handler2;
            // The handler is wrapped and passed as the executor, so callbacks run on the given
            // Looper.
            spatializer.addOnSpatializerStateChangedListener(new HandlerWrapper(handler2, 4), listener);
        }
    }
}
