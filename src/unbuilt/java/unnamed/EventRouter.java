/*
 * Groups observer MethodKeys by LifecycleEvent and invokes them reflectively. The constructor
 * inverts a method-to-event map into per-event lists, and dispatchEvent calls every method in one
 * list on a target, passing zero, one or two arguments by methodId.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventRouter {

    public final Map handlers;
    public final HashMap handlersByMethod;

    /**
     * The original map is kept as given; each list follows the map's iteration order, which later
     * sets call order.
     */
    public EventRouter(HashMap map) {
        this.handlers = map;
        this.handlersByMethod = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            LifecycleEvent lifecycleEvent = (LifecycleEvent) entry.getValue();
            List list = (List) this.handlersByMethod.get(lifecycleEvent);
            if (list == null) {
                list = new ArrayList();
                this.handlersByMethod.put(lifecycleEvent, list);
            }
            list.add((MethodKey) entry.getKey());
        }
    }

    public static void dispatchEvent(List list, Provider3 provider3, LifecycleEvent lifecycleEvent, Object object) {
        if (list == null) {
            return;
        }
        // Runs from last to first, so methods fire in reverse of list order; other methodId values
        // are skipped, and an observer's exception is unwrapped and rethrown, stopping the
        // remaining calls.
        for (int j = -1 + list.size(); j >= 0; j--) {
            MethodKey methodKey = (MethodKey) list.get(j);
            try {
                Method method = methodKey.method;
                switch (methodKey.methodId) {
                    case 0:
                        method.invoke(object, new Object[0]);
                        break;
                    case 1:
                        method.invoke(object, provider3);
                        break;
                    case 2:
                        method.invoke(object, provider3, lifecycleEvent);
                        break;
                }
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Failed to call observer method", e.getCause());
            } catch (IllegalAccessException e2) {
                throw new RuntimeException(e2);
            }
        }
    }
}
