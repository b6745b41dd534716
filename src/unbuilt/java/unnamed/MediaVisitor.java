/*
 * Callbacks a media reader implements: receiving an output, visiting tracks and samples, and a
 * two-long range.
 */
package unnamed;

import java.io.IOException;

public interface MediaVisitor {
    void visitRange(long j, long j2);

    void visitSetup(ExtractorOutput extractorOutput);

    boolean visitTrack(ExtractorInput extractorInput) throws IOException;

    int visitSample(ByteStreamWriter dataSource, DurationMeter dataReader) throws IOException;
}
