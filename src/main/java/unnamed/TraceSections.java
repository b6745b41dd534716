/*
 * Thin static wrappers over Android trace sections; each beginSection call needs a matching
 * endSection.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceSections {
    public static void endSection() {
        Trace.endSection();
    }

    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }
}
