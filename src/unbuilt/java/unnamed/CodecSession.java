/*
 * Immutable bundle of what a codec setup uses: the codec description, its MediaFormat, an
 * EventRecordHolder and the output Surface. All four are fixed at construction.
 */
package unnamed;

import android.media.MediaFormat;
import android.view.Surface;

public final class CodecSession {
  public final CodecInfo codec;
  public final MediaFormat format;
  public final EventRecordHolder frameCallback;
  public final Surface surface;

  public CodecSession(
      CodecInfo codec, MediaFormat format, EventRecordHolder frameCallback, Surface surface) {
    this.codec = codec;
    this.format = format;
    this.frameCallback = frameCallback;
    this.surface = surface;
  }
}
