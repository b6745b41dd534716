/*
 * Checked exception for a failed AudioTrack write, holding the error code, a detail holder and
 * whether recovery is possible.
 */
package unnamed;

public final class AudioWriteException extends Exception {

   public final int errorCode;
   public final EventRecordHolder detail;
   public final boolean recoverable;

   public AudioWriteException(int errorCode, EventRecordHolder errorDetail, boolean recoverable) {
      super(TextUtil.concat("AudioTrack write failed: ", errorCode));
      this.recoverable = recoverable;
      this.errorCode = errorCode;
      this.detail = errorDetail;
   }
}
