/*
 * Settings whose base is initialized with SizeMessage's default instance.
 */
package unnamed;

public final class PathOpSettings extends BaseSettings {
    public PathOpSettings() {
        super(SizeMessage.getDefaultInstance());
    }
}
