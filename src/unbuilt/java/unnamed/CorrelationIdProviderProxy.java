/*
 * Wraps an IBinder for the correlation ID provider interface, passing that descriptor string and
 * the value 2 to the x01 constructor.
 */
package unnamed;

import android.os.IBinder;

public final class CorrelationIdProviderProxy extends x01 {
    public CorrelationIdProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider", 2);
    }
}
