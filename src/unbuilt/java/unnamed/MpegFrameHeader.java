/*
 * Decodes a 32-bit MPEG audio frame header into public fields for version, layer table, sample
 * rate, samples per frame, bitrate, frame length in bytes and channel count. parseHeader checks
 * sync, version, layer, bitrate index and sample-rate index before writing any field, so a
 * rejected header returns false and leaves earlier values in place. The second constructor fills
 * the same fields directly.
 */
package unnamed;

import java.io.Serializable;

public final class MpegFrameHeader {
    public int version;
    public int frameLength;
    public int sampleRate;
    public int channels;
    public int bitrate;
    public int samplesPerFrame;
    public Serializable headerTable;

    public MpegFrameHeader() {
        super();
    }

    public boolean parseHeader(int i) {
        // The top eleven bits must all be set as the frame sync.
        if ((i & 0xFFE00000) == 0xFFE00000) {
            int versionBits;
            // Version value 1 is rejected; 3, 2 and 0 select full, half and quarter sample rates
            // below.
            versionBits = i >>> 19 & 3;
            if (versionBits == 1) {
                return false;
            }
            int layerBits = i >>> 17 & 3;
            if (layerBits != 0) {
                int bitrateIndex = i >>> 12 & 0xF;
                // Indices 0 and 15 are rejected, and the remaining indices 1 to 14 map to table
                // entries 0 to 13.
                if (bitrateIndex != 0 && bitrateIndex != 0xF) {
                    int samplerateIndex = i >>> 10 & 3;
                    if (samplerateIndex != 3) {
                        this.version = versionBits;
                        // The layer bits pick the table in reverse, so layer bits 3 use index 0.
                        this.headerTable = ArgChecks.HEADER_TABLES[3 - layerBits];
                        int sampleRate = ArgChecks.SAMPLE_RATES[samplerateIndex];
                        this.sampleRate = sampleRate;
                        if (versionBits == 2) {
                            sampleRate /= 2;
                            this.sampleRate = sampleRate;
                        } else if (versionBits == 0) {
                            sampleRate /= 4;
                            this.sampleRate = sampleRate;
                        }
                        int padding = i >>> 9 & 1;
                        // Layer bits 3 give 384 samples, 2 give 1152, and 1 give 1152 only for
                        // version 3, otherwise 576.
                        int samples = 1152;
                        if (layerBits != 1) {
                            if (layerBits != 2) {
                                samples = 384;
                            }
                        } else if (versionBits != 3) {
                            samples = 576;
                        }
                        this.samplesPerFrame = samples;
                        if (layerBits == 3) {
                            int bitrate;
                            if (versionBits == 3) {
                                bitrate = ArgChecks.BITRATES_V1_L1[bitrateIndex - 1];
                            } else {
                                bitrate = ArgChecks.BITRATES_V2_L1[bitrateIndex - 1];
                            }
                            this.bitrate = bitrate;
                            // Length is counted in four-byte slots: 12*bitrate/sampleRate
                            // truncated, plus one padding slot, times four.
                            this.frameLength = (bitrate * 12 / sampleRate + padding) * 4;
                        } else {
                            int bitrate;
                            int frameLength;
                            if (versionBits == 3) {
                                if (layerBits == 2) {
                                    bitrate = ArgChecks.BITRATES_V1_L2[bitrateIndex - 1];
                                } else {
                                    bitrate = ArgChecks.BITRATES_V1_L3[bitrateIndex - 1];
                                }
                                this.bitrate = bitrate;
                                frameLength = bitrate * 144;
                            } else {
                                bitrate = ArgChecks.BITRATES_V2_L2_L3[bitrateIndex - 1];
                                this.bitrate = bitrate;
                                if (layerBits == 1) {
                                    frameLength = 72;
                                } else {
                                    frameLength = 144;
                                }
                                frameLength *= bitrate;
                            }
                            // For example, a table bitrate of 128000 at 44100 Hz with version 3
                            // gives 144*128000/44100 = 417 after truncation, plus 1 when the
                            // padding bit is set.
                            this.frameLength = frameLength / sampleRate + padding;
                        }
                        // Channel-mode bits equal to 3 mean one channel and any other value two;
                        // versionBits is reused only as a temporary here.
                        if ((i >> 6 & 3) == 3) {
                            versionBits = 1;
                        } else {
                            versionBits = 2;
                        }
                        this.channels = versionBits;
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public MpegFrameHeader(int version, int frameLength, int sampleRate, int channels, int bitrate, int samplesPerFrame, byte[] headerTable) {
        this.version = version;
        this.frameLength = frameLength;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitrate = bitrate;
        this.samplesPerFrame = samplesPerFrame;
        this.headerTable = headerTable;
    }
}
