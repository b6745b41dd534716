/*
 * Abstract base that makes a Play services lifecycle callback also a dialog cancel listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public abstract class CancelableLifecycleCallback extends LifecycleCallback
        implements DialogInterface.OnCancelListener {
}
