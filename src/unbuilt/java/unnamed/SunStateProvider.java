/*
 * Builds a new ServiceRegistry on each call from a date-time, a location and a zone, each taken
 * from its own source. The fixed value 24 is passed as the fourth argument.
 */
package unnamed;

public final class SunStateProvider implements Provider5 {
    public final Provider5 firstSource;
    public final Provider5 secondSource;
    public final Provider5 thirdSource;

    public SunStateProvider(TimeSource timeSource, LocationSource locationSource, TimeSource secondTimeSource) {
        this.firstSource = timeSource;
        this.secondSource = locationSource;
        this.thirdSource = secondTimeSource;
    }

    @Override
    public final ServiceRegistry provide() {
        // The second source is cast to LocationSource; the first and third results are cast to
        // DateTime and Zone.
        return new ServiceRegistry((DateTime) this.firstSource.provide(), ((LocationSource) this.secondSource).provide(), (Zone) this.thirdSource.provide(), 24);
    }
}
