/*
 * Continuation frame that stores an offered value, sets the top bit of presentBits, and passes
 * itself to tryOffer on its parent chain.
 */
package unnamed;

public final class DeferredValue2
		extends ResumableFrame {
	public int presentBits;
	public ValueChain converter;
	public Object pendingValue;
	public final ValueChain parent;

	public DeferredValue2(ValueChain c, Resumable continuation) {
		super(continuation);
		parent = c;
	}

	@Override
	public final Object offer(Object obj) {
		pendingValue = obj;
		presentBits |= Integer.MIN_VALUE;
		return ValueChain.tryOffer(parent, this);
	}
}
