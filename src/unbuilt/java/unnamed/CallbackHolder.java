package unnamed;

/**
 * Mutable holder for a single TaskWrapper listener, which starts out null.
 */
public final class CallbackHolder {

    public TaskWrapper listener = null;

}
