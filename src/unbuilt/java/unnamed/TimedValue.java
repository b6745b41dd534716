/*
 * Holds a value with its start and end times in final fields, set unchecked.
 */
package unnamed;

public final class TimedValue {
    public final v32 value;

    public final long startTime;
    public final long endTime;


    public TimedValue(v32 value, long startTime, long endTime) {
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
