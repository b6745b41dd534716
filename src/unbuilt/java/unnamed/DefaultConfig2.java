/*
 * Settings object built from the AdConfigProto default instance.
 */
package unnamed;

public final class DefaultConfig2 extends BaseSettings {
	public DefaultConfig2() {
		super( AdConfigProto.getDefaultInstance());
	}

}
