/*
 * Immutable pairing of a long time value with a Payload.
 */
package unnamed;

public final class TimedPayload
{

	public final long timeUs;

	public final Payload payload;

	public TimedPayload(long timeUs, Payload payload){
		this.timeUs=timeUs;
		this.payload=payload;
	}

}
