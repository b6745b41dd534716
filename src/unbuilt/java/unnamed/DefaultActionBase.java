/*
 * A final ActionBase whose constructor keeps nothing from its ActionHost argument.
 */
package unnamed;

public final class DefaultActionBase extends ActionBase {
    public DefaultActionBase(ActionHost actionHost) {
    }
}
