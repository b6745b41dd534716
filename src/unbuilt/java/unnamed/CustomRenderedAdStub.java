/*
 * Answers binder transactions for a custom rendered ad. Codes 1 and 2 return the two stored
 * strings, and codes 3 to 5 forward a view, a dismissal or a show to the listener.
 */
package unnamed;

import android.os.Parcel;
import android.view.View;

public final class CustomRenderedAdStub extends AidlStub {
    public final OverlayListener renderedAdListener;
    public final String firstText;
    public final String secondText;

    public CustomRenderedAdStub(OverlayListener renderedAdListener, String firstText, String secondText) {
        super("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
        this.renderedAdListener = renderedAdListener;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override // unnamed.AidlStub
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            // Each handled code writes the no-exception header to the reply first; codes 1 and 2
            // then append their string.
            parcel2.writeNoException();
            parcel2.writeString(this.firstText);
        } else if (i == 2) {
            parcel2.writeNoException();
            parcel2.writeString(this.secondText);
        } else if (i == 3) {
            ObjectWrapper2 objectWrapper = ObjectWrapperUtil.fromBinder(parcel.readStrongBinder());
            // The request is finished before the listener runs, and a null wrapper skips the
            // callback but still reports success.
            ParcelUtil.finishReading(parcel);
            if (objectWrapper != null) {
                this.renderedAdListener.onViewReady((View) ObjectWrapperUtil.unwrap(objectWrapper));
            }
            parcel2.writeNoException();
        } else if (i == 4) {
            this.renderedAdListener.onDismiss();
            parcel2.writeNoException();
        } else {
            // Any other code returns false, reporting the transaction as not handled here.
            if (i != 5) {
                return false;
            }
            this.renderedAdListener.onShow();
            parcel2.writeNoException();
        }
        return true;
    }
}
