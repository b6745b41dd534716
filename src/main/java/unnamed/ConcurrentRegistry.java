/*
 * Holds three public ConcurrentHashMap instances and a plain Object usable as a shared monitor; it
 * has no logic of its own.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public final ConcurrentHashMap byKey = new ConcurrentHashMap();
    public final ConcurrentHashMap byId = new ConcurrentHashMap();
    public final ConcurrentHashMap byTag = new ConcurrentHashMap();
    public final Object lock = new Object();
}
