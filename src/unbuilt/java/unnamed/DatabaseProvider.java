/*
 * Provider that takes wiring from the given factory on each call and wraps it in a new
 * TaggedDelegate with the fixed value 10.
 */
package unnamed;

public final class DatabaseProvider implements Provider4 {
    public final Provider2 wiringProvider;

    public DatabaseProvider(Factory2 factory2) {
        this.wiringProvider = factory2;
    }

    @Override
    public final Object get() {
        return new TaggedDelegate((AdRendererWiring) this.wiringProvider.get(), 10);
    }
}
