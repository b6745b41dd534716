/*
 * Single-method callback that turns a RemoteResponse into any result object.
 */
package unnamed;

public interface Transformer4 {
    Object apply(RemoteResponse remoteResponse);
}
