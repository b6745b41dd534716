/*
 * Pairs a string label with an int kind, and toString picks the format by kind. The same object is
 * also a RemoteRequest that submits an ExposureTask for the label, and a ResponseParser2 that
 * deletes buffered rows keyed by the label. parseCodecString builds a kind-4 instance from two
 * header bytes, and the static constants hold fixed labels of kind 0 and 1.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * A string value tagged with a kind that selects how it is printed.
 */
public final class PrefixType implements RemoteRequest, ResponseParser2 {
    public final int kind;
    public String label;
    public static PrefixType cachedInstance;

    /**
     * Leaves label null with kind 6, so toString falls to the default.
     */
    public PrefixType() {
        kind = 6;
    }

    public PrefixType(final String param, int kind) {
        this.kind = kind;
        this.label = param;
    }

    public PrefixType(OAuthError Escape) {
        this.kind = 2;
        this.label = Escape.description;
    }

    /**
     * Skips 2 bytes, takes the top 7 bits of the next byte as audioObjectType, and joins its low
     * bit with the top 5 bits of the byte after into samplingFrequency. Example: bytes 0x0E, 0x30
     * give type 7 and frequency (0 << 5) | 6 = 6, producing "dvhe.07.06". Any type other than 4,
     * 5, 7, 8 or 9 returns null.
     */
    public static PrefixType parseCodecString(ParsableByteArray data) {
        data.skipBytes(2);
        int samplingFrequency = data.readUnsignedByte();
        int audioObjectType = (samplingFrequency & 0b11111110) >> 1;
        samplingFrequency = (samplingFrequency & 0b00000001) << 5;
        samplingFrequency |= data.readUnsignedByte() >> 3;
        String codecPrefix = null;
        if (audioObjectType == 7 || audioObjectType == 5 || audioObjectType == 4) {
            codecPrefix = "dvhe";
        } else if (audioObjectType == 9) {
            codecPrefix = "avc3";
        } else if (audioObjectType == 8) {
            codecPrefix = "hev1";
        } else {
            return null;
        }
        // A frequency below 10 is padded with a leading zero, so two digits are always printed.
        return new PrefixType(codecPrefix + ".0" + audioObjectType + ((samplingFrequency >= 10) ? (".") : (".0")) + samplingFrequency, 4);
    }
    @Override
    public String toString() {
        // Kinds 0 and 1 print the bare label and kind 3 prints it in angle brackets; every other
        // kind uses Object's default.
        switch (this.kind) {
            case 0:
                return this.label;
            case 1:
                return this.label;
            case 3:
                return "<" + this.label + ">";
            default:
                return super.toString();
        }
    }
    public static final PrefixType customPrefixValue;

    public static final PrefixType CRUNCHY;

    public static final PrefixType NO_PREFIX;

    static {
        NO_PREFIX = new PrefixType("NO_PREFIX", 1);
        customPrefixValue = new PrefixType("TINK", 1);
        CRUNCHY = new PrefixType("CRUNCHY", 1);
    }

    @Override
    public void scheduleOn(RemoteResponse response) {
        // The response must wrap a target whose session is a MeasurementSession, or the casts
        // throw.
        final MeasurementSession measurementSession = (MeasurementSession) ((RemoteResponseWrapper) response).target.session;
        measurementSession.submit(new ExposureTask(measurementSession, this.label, 0));
    }

    @Override
    public Object parseResponse(Object object) {
        // The argument must be an SQLiteDatabase. Rows matching this label with event_state "0"
        // are deleted, and null is always returned.
        final SQLiteDatabase database = (SQLiteDatabase) object;
        final String[] whereArgs = new String[2];
        final String eventState = Integer.toString(0);
        whereArgs[0] = this.label;
        whereArgs[1] = eventState;
        database.delete("offline_buffered_pings", "gws_query_id = ? AND event_state = ?", whereArgs);
        return null;
    }
    static {
        // These fields are declared further down, which Java allows for plain assignments made
        // inside a static block.
        SHA1 = new PrefixType("SHA1", 0);
        SHA224 = new PrefixType("SHA224", 0);
        SHA256 = new PrefixType("SHA256", 0);
        SHA384 = new PrefixType("SHA384", 0);
        SHA512 = new PrefixType("SHA512", 0);
    }

    public static final PrefixType SHA1;

    public static final PrefixType SHA224;

    public static final PrefixType SHA256;

    public static final PrefixType SHA384;

    public static final PrefixType SHA512;
}
