/*
 * Declares lookups that resolve objects, bindings, providers and key sets by ClassKey or by Class.
 */
package unnamed;

import java.util.Set;

public interface ComponentRegistry {

    Object resolveObject(ClassKey key);

    ValueProvider findBinding(ClassKey key);

    ValueProvider findBindingFor(Class clazz);

    Object getInstance(Class clazz);

    DeferredValue createProvider(ClassKey key);

    Set getAllKeys(ClassKey selector);
}
