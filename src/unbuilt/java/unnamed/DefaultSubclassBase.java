/*
 * Abstract BaseComponent whose constructor always passes null to its superclass.
 */
package unnamed;

public abstract class DefaultSubclassBase extends BaseComponent {
    protected DefaultSubclassBase() {
        super(null);
    }
}
