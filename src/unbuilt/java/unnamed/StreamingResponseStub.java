/*
 * Receives binder calls from a remote service and completes the owner's pending result.
 * Transaction code 1 carries a file descriptor that becomes an input-stream value; code 2 carries
 * an error that fails the result with its message and code.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

public final class StreamingResponseStub extends AidlStub implements StreamingListener {
   public final RemoteAdServiceClient owner;

   public StreamingResponseStub(RemoteAdServiceClient owner) {
      super("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
      this.owner = owner;
   }

   @Override
   public final void onStreamReceived(ParcelFileDescriptor descriptor) {
      // The auto-close stream closes the descriptor when the stream itself is closed, so whoever
      // consumes the pending result owns it.
      ParcelFileDescriptor.AutoCloseInputStream stream = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
      this.owner.pendingResult.setValue(stream);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
      if (code != 1) {
         if (code != 2) {
            // Unhandled codes return false without touching the data or reply parcels.
            return false;
         } else {
            ErrorParcel error = (ErrorParcel)ParcelUtil.readTypedObject(data, ErrorParcel.CREATOR);
            ParcelUtil.finishRead(data);
            this.onError(error);
            // The reply header is written only after the callback returns, so an exception thrown
            // from onError skips it.
            reply.writeNoException();
            return true;
         }
      } else {
         ParcelFileDescriptor descriptor = (ParcelFileDescriptor)ParcelUtil.readTypedObject(data, ParcelFileDescriptor.CREATOR);
         ParcelUtil.finishRead(data);
         this.onStreamReceived(descriptor);
         reply.writeNoException();
         return true;
      }
   }

   @Override
   public final void onError(ErrorParcel error) {
      RemoteAdServiceClient client = this.owner;
      // Throws NullPointerException if the parcel held no error object, before pendingResult is
      // changed.
      error.getClass();
      client.pendingResult.setException(new ErrorWithCode(error.message, error.code));
   }
}
