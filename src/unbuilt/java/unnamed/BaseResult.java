/*
 * Abstract subclass of ResultWrapper2 that declares no members of its own.
 */
package unnamed;

public abstract class BaseResult extends ResultWrapper2 {}
