/*
 * Abstract Android ServiceConnection that also implements EntryPayload and declares nothing else.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class AbstractServiceConnection implements EntryPayload, ServiceConnection {
}
