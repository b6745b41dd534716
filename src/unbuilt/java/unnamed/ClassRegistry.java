/*
 * Lookup that tells whether a class is registered and returns that class's message metadata.
 */
package unnamed;

public interface ClassRegistry {

    boolean isRegistered(Class cls);

    ProtoInfo getMessageInfo(Class cls);

}
