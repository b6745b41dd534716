/*
 * Abstract subtype of ResultWrapper2 that declares no members of its own.
 */
package unnamed;

public abstract class BaseState extends ResultWrapper2 {
}
