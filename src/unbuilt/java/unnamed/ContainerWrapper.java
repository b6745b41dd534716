/*
 * Adds to ContainerBase only the ContainerDelegate passed to the constructor.
 */
package unnamed;

public final class ContainerWrapper extends ContainerBase {

    public final ContainerDelegate delegate;

    public ContainerWrapper(ContainerDelegate componentActivity) {
        this.delegate = componentActivity;
    }
}
