/*
 * Config setter that forwards priority changes to the wrapped draw helper and ignores enable
 * toggles.
 */
package unnamed;

public final class ForwardingListener implements ConfigSetter {
	public final DrawHelper target;

	public ForwardingListener(DrawHelper drawHelper) {
		this.target = drawHelper;
	}

	@Override
	public final void setPriority(int bucket) {
		target.applyPriority(bucket);
	}

	@Override
	public final void setEnabled(boolean z) {
	}
}
