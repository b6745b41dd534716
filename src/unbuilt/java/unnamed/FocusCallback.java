/*
 * Marker interface that extends BaseCallback and declares no members.
 */
package unnamed;

public interface FocusCallback extends BaseCallback {
}
