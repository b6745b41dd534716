/*
 * Declares an abstract level getter and a shared instance loaded once when the class initializes.
 */
package unnamed;

public abstract class ConfigSource {
    public static final SingletonReference defaultImpl = new SingletonReference();
    public static final ConfigSource instance = ConfigSourceLoader.instance.load();

    public abstract int getLevel();
}
