/*
 * Abstract subtype of ResultWrapper2 that adds no members.
 */
package unnamed;

public abstract class BaseWorker extends ResultWrapper2
{
}
