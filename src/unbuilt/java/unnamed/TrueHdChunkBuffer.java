/*
 * Groups consecutive TrueHD samples into one chunk before sending them to a TrackOutput.
 * parseHeader passes its 10-byte buffer to the stream object and sets started when the sync check
 * matches. appendSample ignores samples until then and accumulates up to 16 before flushing. flush
 * sends the chunk and clears the pending count.
 */
package unnamed;

import java.io.IOException;

public final class TrueHdChunkBuffer {
    public int chunkFlags;
    public int chunkSampleCount;
    public int chunkSampleLimit;
    public long chunkTimeUs;
    public final byte[] headerBuffer = new byte[10];
    public int pendingSamples;
    public boolean started;

    public final void appendSample(TrackOutput trackOutput, long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        // Rejects a sample whose end lies before the offset stored from the previous sample. For
        // example, with a limit of 500, offset 400 and size 50 throw, while offset 480 and size 20
        // pass.
        if (this.chunkSampleLimit > offset + size) {
            throw new IllegalStateException("TrueHD chunk samples must be contiguous in the sample queue.");
        }
        if (this.started) {
            int i = this.pendingSamples;
            this.pendingSamples = i + 1;
            // The first sample of a chunk fixes its time and flags. Later samples only add their
            // size and move chunkSampleLimit to their offset, so the sent offset is the last
            // sample's.
            if (i == 0) {
                this.chunkTimeUs = timeUs;
                this.chunkFlags = flags;
                this.chunkSampleCount = 0;
            }
            this.chunkSampleCount += size;
            this.chunkSampleLimit = offset;
            if (this.pendingSamples >= 16) {
                flush(trackOutput, cryptoData);
            }
        }
    }

    public final void flush(TrackOutput trackOutput, CryptoData cryptoData) {
        // With nothing pending this does nothing, so a second flush in a row sends no sample.
        if (this.pendingSamples > 0) {
            trackOutput.sendSample(this.chunkTimeUs, this.chunkFlags, this.chunkSampleCount, this.chunkSampleLimit, cryptoData);
            this.pendingSamples = 0;
        }
    }

    public final void parseHeader(ByteStreamWriter byteStreamWriter) throws IOException {
        if (!this.started) {
            byte[] headerBuffer = this.headerBuffer;
            byteStreamWriter.write(headerBuffer, 0, 10);
            byteStreamWriter.flush();
            // Checks for the TrueHD major sync word.
            if (headerBuffer[4] == -8 && headerBuffer[5] == 114 && headerBuffer[6] == 111 && (headerBuffer[7] & 0xfe) == 186) {
                this.started = true;
            }
        }
    }
}
