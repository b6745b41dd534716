/*
 * Holds an InsetsHolder, creating a new one when none is passed, and offers empty event and error
 * hooks for subclasses.
 */
package unnamed;

public class BaseController {
    public final InsetsHolder controller;

    public BaseController() {
        this(new InsetsHolder());
    }

    public BaseController(InsetsHolder controller) {
        this.controller = controller;
    }

    /**
     * ensureController is final and empty, so this getter simply returns the field.
     */
    public InsetsHolder getController() {
        this.ensureController();
        return this.controller;
    }

    public final void ensureController() {
    }

    public void onEvent(Insets2 insets) {
    }

    public void onError(Insets2 insets) {
    }

}
