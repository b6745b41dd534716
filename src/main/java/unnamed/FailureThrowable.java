/*
 * A Throwable that carries an integer kind and does not record a stack trace; instances built from
 * a message get kind 2, and instances built from a kind get a fixed message.
 */
package unnamed;

public final class FailureThrowable extends Throwable
{
	public final int kind;

	public FailureThrowable(String message)
	{
		super(message);
		this.kind = 2;
	}

	public FailureThrowable(int kind)
	{
		super("Failure occurred while trying to finish a future.");
		this.kind = kind;
	}


	private final synchronized Throwable asSecondKind()
	{
		return this;
	}

	
	private final synchronized Throwable asFirstKind()
	{
		return this;
	}

	private final synchronized Throwable asThirdKind()
	{
		return this;
	}

	private final synchronized Throwable asFourthKind()
	{
		return this;
	}

	/**
	 * Never calls super.fillInStackTrace, so no stack frames are captured; every branch of the
	 * switch, whatever the kind, returns this unchanged.
	 */
	@Override
	public final Throwable fillInStackTrace()
	{
		switch (this.kind)
		{
			case 0:
			{
				asFirstKind();
				return this;
			}
			case 1:
			{
				asSecondKind();
				return this;
			}
			case 2:
			{
				asThirdKind();
				return this;
			}
			default:
			{
				asFourthKind();
				return this;
			}
		}
	}
}
