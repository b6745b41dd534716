/*
 * Fixed-value service: getConfig returns the ConfigHolder and getStatus returns the KeyTypeUrl
 * given to the constructor, while the TaggedTask is only stored.
 */
package unnamed;

public final class ConfigStatusService extends ServiceBase2 {
    public final ConfigHolder holder;
    public final TaggedTask request;
    public final KeyTypeUrl owner;

    public ConfigStatusService(ConfigHolder holder,
                        TaggedTask request,
                        KeyTypeUrl owner) {
        this.holder = holder;
        this.request = request;
        this.owner = owner;
    }

    @Override
    public final ConfigSource getConfig() {
        return holder;
    }

    @Override
    public final KeyTypeUrl getStatus() {
        return owner;
    }
}
