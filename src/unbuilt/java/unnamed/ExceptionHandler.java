/*
 * Chained node attached to a head host that declines every throwable.
 */
package unnamed;

public final class ExceptionHandler extends ChainedNode
{
	public ExceptionHandler(HandlerHost head)
	{
		super(head);
	}

	@Override
	public final boolean canHandle(Throwable throwable)
	{
		return false;
	}
}
