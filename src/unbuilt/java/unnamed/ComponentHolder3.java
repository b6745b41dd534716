/*
 * Immutable holder of a source config, an event listener and a scheduler accessor, exposing the
 * config and accessor through the base-class getters; the listener is reachable only as a public
 * field.
 */
package unnamed;

public final class ComponentHolder3 extends ServiceBase2 {
    public final SourceComponentConfig source;
    public final AdEventListener listener;
    public final Accessor2 scheduler;

    public ComponentHolder3(SourceComponentConfig source, AdEventListener listener, Accessor2 scheduler) {
        this.source = source;
        this.listener = listener;
        this.scheduler = scheduler;
    }

    @Override
    public final ComponentConfig getConfig() {
        return this.source;
    }

    @Override
    public final Accessor2 getStatus() {
        return this.scheduler;
    }
}
