/*
 * Seek map that always reports looping and answers a seek time with a single point, converting the
 * time through the clock and scaling the result with the period, phase offset and
 * numerator/denominator ratio.
 */
package unnamed;

public final class RangeClock implements SeekMap {
	public final Clock clock;
	public final long startTick;
	public final long period;
	public final long phaseOffset;
	public final long numerator;
	public final long denominator;

	public RangeClock(
			Clock clock, long startTick, long period, long phaseOffset, long numerator, long denominator) {
		this.clock = clock;
		this.startTick = startTick;
		this.period = period;
		this.phaseOffset = phaseOffset;
		this.numerator = numerator;
		this.denominator = denominator;
	}

	@Override
	public final boolean isLooping() {
		return true;
	}

	/** Maps the given time to a single point, used as both seek points. */
	@Override
	public final SeekPoints computeAt(long timeUs) {
		long clockTime = clock.toClockTime(timeUs);
		long timePeriod = period;
		long numerator = this.numerator;
		long denominator = this.denominator;
		long tickOffset = phaseOffset;
		long dur = TimeMath.scaleTime(clockTime, 0, timePeriod, tickOffset, numerator, denominator);
		TimePosition time = new TimePosition(timeUs, dur);
		// The same TimePosition serves as both seek points, so both neighbours of the requested
		// time are identical.
		return new SeekPoints(time, time);
	}

	@Override
	public final long getStartTick() {
		return startTick;
	}
}
