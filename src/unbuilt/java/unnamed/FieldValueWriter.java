/*
 * StructuredWriter that accepts at most one value and forwards it to a FieldEncoder under the
 * field descriptor held in output, passing along omitDefault. Booleans are sent as the int 1 or 0.
 */
package unnamed;

import java.io.IOException;

public final class FieldValueWriter implements StructuredWriter {
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public FieldDescriptor output;
    public boolean omitDefault = false;
    public final FieldEncoder delegate;
    /**
     * Set by the first write and never cleared in this class, so any second write on the same
     * instance throws EncodingException before anything reaches the encoder.
     */
    public boolean valueWritten = false;

    public FieldValueWriter(FieldEncoder encoder) {
        this.delegate = encoder;
    }

    @Override
    public final StructuredWriter writeBoolean(boolean z) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.delegate.encodeInt(this.output, z ? 1 : 0, this.omitDefault);
        return this;
    }

    @Override
    public final StructuredWriter writeString(String str) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.delegate.encodeString(this.output, str, this.omitDefault);
        return this;
    }
}
