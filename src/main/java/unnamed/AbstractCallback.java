/*
 * Declares one action with no arguments that subclasses supply through execute().
 */
package unnamed;

public abstract class  AbstractCallback {

    public abstract void execute();

}
