/*
 * Contract for creating an object from an Android Context and listing entries.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ContextObjectFactory {
    public Object create(Context context);
    public List getEntries();
}
