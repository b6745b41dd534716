/*
 * Exposes a request's registry along with its closed and paused states.
 */
package unnamed;

public interface RequestHandle {

  boolean isClosed();

  RemoteRegistry getRequest();

  boolean isPaused();
}
