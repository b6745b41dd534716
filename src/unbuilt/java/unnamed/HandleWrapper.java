package unnamed;

public final class HandleWrapper {

    /** Used to hold the underlying handle. */
    public final CoreDependencies handle;

    public HandleWrapper(CoreDependencies handle) {
        this.handle = handle;
    }
}
