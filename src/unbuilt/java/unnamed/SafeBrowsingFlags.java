/*
 * Holds one boolean config flag for safe-browsing debugging, defaulting to false.
 */
package unnamed;

public abstract class SafeBrowsingFlags
{
    public static final ConfigFlag DEBUG_FLAG;

    static {
        DEBUG_FLAG = ConfigFlag.ofBoolean("gads:safe_browsing:debug", false);
    }
}
