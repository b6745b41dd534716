/*
 * Immutable holder of seven components taken from a ComponentBuilder. INSTANCE is built once, from
 * a builder constructed with 2.
 */
package unnamed;

public final class ComponentHolder2 {
    public static final ComponentHolder2 INSTANCE = new ComponentHolder2(new ComponentBuilder(2));
    public final PrimaryComponent first;
    public final SecondaryComponent second;
    public final StatusCallback third;
    public final KeyedMap fourth;
    public final KeyedMap fifth;
    public final PublisherAdViewLoadedListenerProxy sixth;
    public final InstreamAdLoadCallbackStub seventh;

    public ComponentHolder2(ComponentBuilder builder) {
        this.first = (PrimaryComponent) builder.first;
        this.second = (SecondaryComponent) builder.second;
        this.third = (StatusCallback) builder.third;
        // The two KeyedMap fields are passed through the KeyedMap constructor from the builder's
        // maps. The other five fields keep the builder's references as they are.
        this.fourth = new KeyedMap((KeyedMap) builder.fourth);
        this.fifth = new KeyedMap((KeyedMap) builder.fifth);
        this.sixth = (PublisherAdViewLoadedListenerProxy) builder.sixth;
        this.seventh = (InstreamAdLoadCallbackStub) builder.seventh;
    }
}
