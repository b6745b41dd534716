/*
 * Computes the rise and set instants nearest a given time for a latitude and longitude, and stores
 * them with a status in mutable public fields. Each call to computeSunTimes overwrites all three
 * fields, so an instance holds only the latest result. The three-argument constructor builds a
 * fixed result such as INVALID instead.
 */
package unnamed;

public final class SunTimes {
    public static final SunTimes INVALID = new SunTimes(-3, -9223372036854775807L, -1);
    public static SunTimes defaultInstance = null;
    public long riseTime;
    public long setTime;
    public int status;

    public SunTimes() {
    }

    public void computeSunTimes(long time, double latitude, double longitude) {
        // Turns the millisecond offset from a fixed reference instant into fractional days; as a
        // float it keeps only about seven significant digits.
        float daysSince2000 = ((float) (time - 946728000000L)) / 8.64E7f;
        float meanAnomaly = (0.01720197f * daysSince2000) + 6.24006f;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362d;
        double trueAnomaly = (Math.sin(2.0f * meanAnomaly) * 0.00034906598739326d) + (center + anomaly);
        double solarLongitude = (Math.sin(meanAnomaly * 3.0f) * 5.236000106378924E-6d) + trueAnomaly + 1.796593063d + 3.141592653589793d;
        double lngW = -longitude / 360.0d;
        double dayNumber = daysSince2000 - 0.0009f;
        // Rounding picks the whole day nearest the given time, so transit lands on the nearest
        // crossing rather than one days away.
        double transitBase = Math.round(dayNumber - lngW) + 0.0009f;
        double transit = (Math.sin(anomaly) * 0.0053d) + (transitBase + lngW);
        transit = (Math.sin(2.0d * solarLongitude) * -0.0069d) + transit;
        double declination = Math.asin(Math.sin(0.4092797040939331d) * Math.sin(solarLongitude));
        double latitudeRadians = 0.01745329238474369d * latitude;
        double cosHourAngle = (Math.sin(-0.10471975803375244d) - (Math.sin(declination) * Math.sin(latitudeRadians)))
                / (Math.cos(declination) * Math.cos(latitudeRadians));
        // A cosine at or beyond ±1 means no crossing: both times become -1, and status is 1 here
        // or 0 in the next branch.
        if (cosHourAngle >= 1.0d) {
            this.status = 1;
            this.setTime = -1;
            this.riseTime = -1;
        } else if (cosHourAngle <= -1.0d) {
            this.status = 0;
            this.setTime = -1;
            this.riseTime = -1;
        } else {
            // Dividing by a full turn gives the hour angle as a fraction of a day, the same unit
            // as transit, before both are scaled back to milliseconds.
            double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586d);
            this.riseTime = Math.round((transit - hourAngle) * 8.64E7d) + 946728000000L;
            this.setTime = Math.round((transit + hourAngle) * 8.64E7d) + 946728000000L;
            // Status is 0 only when time lies strictly between rise and set, and 1 otherwise.
            if (this.riseTime >= time || this.setTime <= time) {
                this.status = 1;
            } else {
                this.status = 0;
            }
        }
    }

    public SunTimes(int status, long riseTime, long setTime) {
        this.status = status;
        this.riseTime = riseTime;
        this.setTime = setTime;
    }
}
