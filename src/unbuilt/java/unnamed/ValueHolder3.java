/*
 * Pairs a value with the timeline read from a RequestHolder at construction; getRequest returns
 * that timeline, which the public source field can replace.
 */
package unnamed;

public final class ValueHolder3 implements ValueSource2 {
    public final Object value;
    public Timeline source;
    
    @Override
    public final Timeline getRequest() {
        return this.source;
    }
    
    @Override
    public final Object getValue() {
        return this.value;
    }
    
    public ValueHolder3(Object value, RequestHolder request) {
        this.value = value;
        this.source = request.timeline;
    }
}
