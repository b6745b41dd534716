/*
 * Helpers that take ProtoMap values typed as Object, cast them, and manage copy-on-write through
 * the map's immutable flag, so a frozen map is copied before anything is merged into it.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapBuilderUtils {

    public static ProtoMap asBuilder(final Object any) {
        return (ProtoMap) any;
    }

    public static void checkNotNull(final Object obj) {
        ErrorHandler2.requireNonNull(obj);
        throw new NoSuchMethodError();
    }

    public static void checkNotNull(final Object obj, final Object unused) {
        ProtoMap map = (ProtoMap) obj;
        ErrorHandler2.requireNonNull(unused);
        if (map.isEmpty()) {
            return;
        }
        Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
    }

    public static boolean isMutable(final Object any) {
        return !((ProtoMap) any).immutable;
    }

    /**
     * Clears the flag in place without copying the map.
     */
    public static void markMutable(final Object any) {
        ((ProtoMap) any).immutable = false;
    }

    /**
     * Returns a fresh map, copying ProtoMap.EMPTY's entries when it has any, so the shared
     * constant itself is never handed out.
     */
    public static ProtoMap newEmptyMap() {
        AbstractMap abstractMap = ProtoMap.EMPTY;
        if (abstractMap.isEmpty()) {
            return new ProtoMap();
        } else {
            return new ProtoMap(abstractMap);
        }
    }

    /**
     * Merges any2 into any. An empty source returns the target untouched. A frozen target is first
     * replaced by a copy, so callers must keep the returned map rather than the one they passed
     * in.
     */
    public static ProtoMap putAllIfNeeded(final Object any, final Object any2) {
        ProtoMap nt = (ProtoMap) any;
        AbstractMap abstractMap = (ProtoMap) any2;
        if (abstractMap.isEmpty()) {
            return nt;
        } else {
            if (nt.immutable) {
                if (nt.isEmpty()) {
                    nt = new ProtoMap();
                } else {
                    nt = new ProtoMap(nt);
                }
            }
            nt.ensureMutable();
            if (!abstractMap.isEmpty()) {
                nt.putAll(abstractMap);
            }
            return nt;
        }
    }
}
