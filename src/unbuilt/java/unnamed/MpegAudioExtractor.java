/*
 * Reads an MPEG audio stream frame by frame into a single track output. visitSetup must run first
 * to create the track. visitTrack sniffs for a header. visitSample syncs to up to four matching
 * frame headers, and on its first pass builds a seeker from a Xing/Info, VBRI or MLLT table or
 * from a constant-bitrate fallback, then publishes the seeker and the format. After that, each
 * call copies frame bytes as sample data. Fields carry the sync header, the running sample count
 * and the bytes left in the current frame between calls, and visitRange clears them so the next
 * call resyncs.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.math.RoundingMode;

/** Extracts mp3 frames. */
public final class MpegAudioExtractor implements MediaVisitor {

  /**
   * Tag values compared with the 32-bit int read at the tag offset inside the first frame.
   */
  private static final int TYPE_XING = 1483304551;
  private static final int TYPE_INFO = 1231971951;
  private static final int TYPE_VBRI = 1447187017;

  public TrackOutput trackOutput;
  /**
   * Holds an input byte position, not a time: the position reached after seeker setup, which later
   * calls skip forward to if the input is behind it.
   */
  public long nextSeekTimeUs;
  public Seeker seeker;
  /**
   * Header word of the synced stream; zero means not synced, which makes visitSample search for a
   * header first.
   */
  public int frameHeader;

  public boolean hasOutputMetadata;
  /**
   * Counts samples, not microseconds: each finished frame adds samplesPerFrame, and readSample
   * turns the count into a time.
   */
  public long timeUs;
  /**
   * Bytes of the current frame still to be copied; zero means readSample must read a new header.
   */
  public int remainingFrameBytes;
  /**
   * The sentinel value marks the first sample time as not yet known; readSample fills it from the
   * seeker at the first frame.
   */
  public long firstSampleTimeUs;

  public ExtractorOutput extractorOutput;
  public final ParsableByteArray scratchHeader = new ParsableByteArray(10);
  public final MpegFrameHeader frameHeaderReader = new MpegFrameHeader();
  public final GaplessInfoHolder gaplessInfoHolder = new GaplessInfoHolder();
  public final TypedWrapper id3Reader;
  /**
   * Discards data until visitSetup replaces it with the real track output.
   */
  public TrackOutput seekMapPlaceholder = new DiscardingTrackOutput();
  public MetadataList metadata;

  /** Creates a new instance. */
  public MpegAudioExtractor() {

    id3Reader = new TypedWrapper(16);
    firstSampleTimeUs = -9223372036854775807L;
  }

  /**
   * Resets sync and timing so the next visitSample searches for a header again; the seeker is
   * kept.
   */
  @Override
  public final void visitRange(long position, long timeUs) {
    frameHeader = 0;
    firstSampleTimeUs = -9223372036854775807L;
    this.timeUs = 0L;
    remainingFrameBytes = 0;
  }

  @Override
  public final void visitSetup(ExtractorOutput extractorOutput) {
    this.extractorOutput = extractorOutput;
    trackOutput = extractorOutput.track(/* id= */ 0, /* type= */ 1);
    seekMapPlaceholder = trackOutput;
    this.extractorOutput.endTracks();
  }

  @Override
  public final boolean visitTrack(ExtractorInput input) throws IOException {
    return searchForHeader(input, /* sniffing= */ true);
  }

  @Override
  public final int visitSample(ByteStreamWriter input, DurationMeter durationMeter) throws IOException {
    NullChecks.assertNotNull(trackOutput);
    // The value is not used.
    int sdkInt = MediaUtil.sdkInt;
    // When not synced, the search runs in reading mode, so skipped bytes are consumed; end of
    // input here ends extraction with -1.
    if (frameHeader == 0) {
      try {
        searchForHeader((ExtractorInput) input, /* sniffing= */ false);
      } catch (EOFException e) {
        return -1;
      }
    }
    // First pass only: once a seeker is stored, later calls go straight to readSample.
    if (seeker == null) {
      // Peeks the whole first frame without consuming it, so a tag inside it can be read from a
      // buffer.
      ParsableByteArray frame = new ParsableByteArray(frameHeaderReader.frameLength);
      ((ExtractorInput) input).tryPeekFully(frame.getData(), 0, frameHeaderReader.frameLength, false);

      // Offset of the Xing/Info tag depends on the version bit and the channel count: with the low
      // version bit set it is 36 for multi-channel and 21 for mono, otherwise 21 or 13.
      int xingBase = (frameHeaderReader.version & 1) != 0
          ? (frameHeaderReader.channels != 1 ? 36 : 21)
          : (frameHeaderReader.channels != 1 ? 21 : 13);
      int type = 0;
      // The tag is read only when four bytes follow the offset; otherwise type stays 0.
      if (frame.bytesLeft() >= xingBase + 4) {
        frame.setPosition(xingBase);
        type = frame.readInt();
      }
      if (type != TYPE_XING && type != TYPE_INFO) {
        // VBRI needs 40 bytes: the tag at offset 36 plus four.
        if (frame.bytesLeft() >= 40) {
          frame.setPosition(36); // A VBRI header sits at a fixed offset.
          type = frame.readInt();
          if (type != TYPE_VBRI) {
            type = 0; // No VBRI.
          }
        } else {
          type = 0;
        }
      }
      Seeker resultSeeker;
      switch (type) {
        case TYPE_XING:
        case TYPE_INFO: {
          ExtractorInput extractorInput = (ExtractorInput) input;
          long inputLength = extractorInput.getLength();
          long position = extractorInput.getPosition();
          int samplesPerFrame = frameHeaderReader.samplesPerFrame;
          int sampleRate = frameHeaderReader.sampleRate;
          // Flags: bit 0 means a frame count follows; bits 1 and 2 together mean a data size and a
          // 100-entry table follow.
          int flags = frame.readInt();
          SampledCurve xingSeeker = null;
          if ((flags & 1) == 1) {
            int frameCount = frame.readUnsignedIntToInt();
            if (frameCount != 0) {
              // Duration is frames times samples per frame over the sample rate, floored; for
              // example 1000 frames of 1152 samples at 44100 Hz give 1152000000000 / 44100 =
              // 26122448 µs.
              long durationUs = MediaUtil.scaleLargeValue(
                  frameCount, samplesPerFrame * 1000000L, sampleRate, RoundingMode.FLOOR);
              // Without both the size and the table, the seeker gets -1 as its data size and no
              // table.
              if ((flags & 6) != 6) {
                xingSeeker = new SampledCurve(position, frameHeaderReader.frameLength, durationUs, -1L, null);
              } else {
                long dataSize = frame.readUnsignedInt();
                long[] tableOfContents = new long[100];
                for (int i = 0; i < 100; i++) {
                  tableOfContents[i] = frame.readUnsignedByte();
                }
                // A length mismatch is only logged; the size from the tag still goes to the
                // seeker.
                if (inputLength != -1L) {
                  long dataEnd = position + dataSize;
                  if (inputLength != dataEnd) {
                    LogUtil.warn("XingSeeker", "XING data size mismatch: " + inputLength + ", " + dataEnd);
                  }
                }
                xingSeeker = new SampledCurve(
                    position, frameHeaderReader.frameLength, durationUs, dataSize, tableOfContents);
              }
            }
          }
          resultSeeker = xingSeeker;
          // Encoder delay and padding are read from the tag only when ID3 metadata did not already
          // supply them.
          if (xingSeeker != null && !gaplessInfoHolder.hasGaplessInfo()) {
            extractorInput.resetPeekPosition();
            // Peeks from the frame start to 141 bytes past the tag offset, where the three gapless
            // bytes sit.
            int padding = xingBase + 141;
            extractorInput.advancePeekPosition(padding, false);
            extractorInput.tryPeekFully(scratchHeader.getData(), /* offset= */ 0, /* length= */ 3, false);
            scratchHeader.setPosition(0);
            // The 24-bit value holds the encoder delay (upper 12 bits) and padding (lower 12 bits).
            int gaplessValue = scratchHeader.readUnsignedInt24();
            int encoderDelay = gaplessValue >> 12;
            int encoderPadding = gaplessValue & 0xfff;
            // All-zero values leave the holder untouched.
            if (encoderDelay > 0 || encoderPadding > 0) {
              gaplessInfoHolder.encoderDelay = encoderDelay;
              gaplessInfoHolder.encoderPadding = encoderPadding;
            }
          }
          // Consumes the tag frame so it is not output as audio.
          extractorInput.skipFully(frameHeaderReader.frameLength);
          // An Info tag whose seeker reports not seekable is replaced by a constant-bitrate seeker
          // built from the header after the tag frame.
          if (xingSeeker != null && !xingSeeker.isSeekable() && type == TYPE_INFO) {
            resultSeeker = readSeekerFromHeader(extractorInput);
          }
          break;
        }
        case TYPE_VBRI: {
          ExtractorInput extractorInput = (ExtractorInput) input;
          long inputLength = extractorInput.getLength();
          long position = extractorInput.getPosition();
          // Moves from offset 40 past 10 bytes to the frame count.
          frame.skipBytes(10);
          int numFrames = frame.readInt();
          VbriSeeker vbriSeeker = null;
          if (numFrames > 0) {
            int sampleRate = frameHeaderReader.sampleRate;
            // Samples per frame are taken as 1152 at 32 kHz and above, else 576.
            long durationUs = MediaUtil.scaleLargeValue(
                numFrames, (sampleRate >= 32000 ? 1152 : 576) * 1000000L, sampleRate, RoundingMode.FLOOR);
            int entryCount = frame.readUnsignedShort();
            int scale = frame.readUnsignedShort();
            int entrySize = frame.readUnsignedShort();
            frame.skipBytes(2);
            long minPosition = position + frameHeaderReader.frameLength;
            long[] timesUs = new long[entryCount];
            long[] positions = new long[entryCount];
            boolean validEntrySize = true;
            for (int index = 0; index < entryCount; index++) {
              // Table times are evenly spaced: entry i sits at i/entryCount of the duration.
              timesUs[index] = index * durationUs / entryCount;
              // The first entry is clamped to the end of the VBRI frame; later entries follow the
              // running sum of segment sizes times the scale.
              positions[index] = Math.max(position, minPosition);
              int segmentSize;
              if (entrySize == 1) {
                segmentSize = frame.readUnsignedByte();
              } else if (entrySize == 2) {
                segmentSize = frame.readUnsignedShort();
              } else if (entrySize == 3) {
                segmentSize = frame.readUnsignedInt24();
              } else if (entrySize == 4) {
                segmentSize = frame.readUnsignedIntToInt();
              } else {
                // An entry size outside 1 to 4 abandons the table, so no VBRI seeker is made.
                validEntrySize = false;
                break;
              }
              // Widened to long so that a large segment times scale product cannot overflow an
              // int.
              position += (long) segmentSize * scale;
            }
            if (validEntrySize) {
              if (inputLength != -1L && inputLength != position) {
                LogUtil.warn("VbriSeeker", "VBRI data size mismatch: " + inputLength + ", " + position);
              }
              vbriSeeker = new VbriSeeker(timesUs, positions, durationUs, position);
            }
          }
          extractorInput.skipFully(frameHeaderReader.frameLength);
          resultSeeker = vbriSeeker;
          break;
        }
        default:
          ((ExtractorInput) input).resetPeekPosition();
          resultSeeker = null;
          break;
      }
      MetadataList metadata = this.metadata;

      MlltSeeker mlltSeeker = null;
      long position = ((ExtractorInput) input).getPosition();

      // Only the first MLLT frame in the ID3 metadata is used; the loop stops after it.
      if (metadata != null) {
        for (int i = 0; i < metadata.length(); i++) {
          Metadata entry = metadata.get(i);
          if (entry instanceof MpegLocationLookupTableFrame) {
            MpegLocationLookupTableFrame mlltFrame = (MpegLocationLookupTableFrame) entry;

            long durationMs = -9223372036854775807L;
            for (int j = 0; j < metadata.length(); j++) {
              Metadata tlenEntry = metadata.get(j);
              if (tlenEntry instanceof TextInformationFrame
                  && ((TextInformationFrame) tlenEntry).id.equals("TLEN")) {
                // Only the first TLEN frame counts; a non-numeric value leaves the duration
                // unknown.
                try {
                  // Despite its name, durationMs holds microseconds after msToUs.
                  durationMs = MediaUtil.msToUs(
                      Long.parseLong((String) ((TextInformationFrame) tlenEntry).values.get(0)));
                } catch (NumberFormatException e) {
                  // The duration stays unknown.
                }
                break;
              }
            }

            // One reference point per deviation, plus the starting point at the current position
            // and time zero. For example, 400 bytes and 26 ms between references with two zero
            // deviations give positions p, p+400, p+800 and times 0, 26, 52 ms.
            int referencePositionCount = mlltFrame.bytesDeviations.length + 1;
            long[] referencePositions = new long[referencePositionCount];
            long[] referenceTimesMs = new long[referencePositionCount];
            referencePositions[0] = position;
            referenceTimesMs[0] = 0;
            long position2 = position;
            long timeMs = 0;
            for (int j = 1; j <= mlltFrame.bytesDeviations.length; j++) {
              position2 += mlltFrame.bytesBetweenReference + mlltFrame.bytesDeviations[j - 1];
              timeMs +=
                  mlltFrame.millisecondsBetweenReference + mlltFrame.millisecondsDeviations[j - 1];
              referencePositions[j] = position2;
              referenceTimesMs[j] = timeMs;
            }
            mlltSeeker = new MlltSeeker(durationMs, referencePositions, referenceTimesMs);
            break;
          }
        }
      }

      // When hasOutputMetadata is set, any table seeker is dropped for an unseekable one.
      if (hasOutputMetadata) {
        resultSeeker = new UnseekableSeeker();
      } else {
        // An MLLT seeker takes priority over a Xing/Info or VBRI seeker.
        if (mlltSeeker != null) {
          resultSeeker = mlltSeeker;
        }
        if (resultSeeker != null) {
          resultSeeker.isSeekable();
        } else {
          // With no table at all, a constant-bitrate seeker is built from the next frame header.
          resultSeeker = readSeekerFromHeader((ExtractorInput) input);
        }
      }

      // The stored seeker makes later calls skip this block and lets reachedEndOfInput stop at its
      // data end.
      this.seeker = resultSeeker;
      extractorOutput.seekMap(resultSeeker);
      FormatBuilder formatBuilder = new FormatBuilder();
      formatBuilder.setSampleMimeType((String) frameHeaderReader.headerTable);
      formatBuilder.setDefaults();
      formatBuilder.setChannelCount(frameHeaderReader.channels);
      formatBuilder.setSampleRate(frameHeaderReader.sampleRate);
      formatBuilder.setEncoderDelay(gaplessInfoHolder.encoderDelay);
      formatBuilder.setEncoderPadding(gaplessInfoHolder.encoderPadding);
      formatBuilder.setMetadata(this.metadata);
      seekMapPlaceholder.format(formatBuilder.build());
      // Remembers the position after setup; a later call that finds the input behind it skips
      // forward to this position.
      nextSeekTimeUs = ((ExtractorInput) input).getPosition();

    } else if (nextSeekTimeUs != 0) {
      long inputPosition = ((ExtractorInput) input).getPosition();
      if (inputPosition < nextSeekTimeUs) {
        ((ExtractorInput) input).skipFully((int) (nextSeekTimeUs - inputPosition));
      }
    }

    return readSample(input);
  }

  /**
   * Synchronizes to the next frame header. Returns false if sniffing found no header within the
   * search limit.
   */
  public final boolean searchForHeader(ExtractorInput input, boolean sniffing)
      throws IOException {
    int searchBytesLimit = sniffing ? 32768 : 131072;
    // Resetting the peek offset makes peeking start at the read position.
    input.peekOffset = 0;

    int headerPosition;
    // At stream start, ID3 metadata is parsed and its length becomes the search origin; in reading
    // mode those bytes are also skipped.
    if (input.position == 0) {
      MetadataList id3Metadata = id3Reader.parseId3Metadata(input, null);
      metadata = id3Metadata;
      if (id3Metadata != null) {
        gaplessInfoHolder.setMetadata(id3Metadata);
      }
      headerPosition = (int) input.getPeekPosition();
      if (!sniffing) {
        input.skipFully(headerPosition);
      }
    } else {
      headerPosition = 0;
    }
    int valid = 0;
    int candidate = 0;
    int validFrameCount = 0;
    while (true) {
      if (!reachedEndOfInput(input)) {
        // Check whether the peeked bytes are a frame header.
        scratchHeader.setPosition(0);
        int sampleHeaderData = scratchHeader.readInt();
        // Only the header bits outside mask 0x1f3ff are compared with the first accepted header,
        // so all frames of one stream must agree on them.
        if (valid == 0 || (~0x1f3ff & sampleHeaderData) == (valid & ~0x1f3ffL)) {
          // We're still reading the same stream, but might not be synced yet.
          int frameSize = ArgChecks.frameSize(sampleHeaderData);
          if (frameSize != -1) {
            validFrameCount++;
            if (validFrameCount == 1) {
              frameHeaderReader.parseHeader(sampleHeaderData);
              valid = sampleHeaderData;
            } else if (validFrameCount == 4) {
              // Four consecutive matching headers found. Assume we're in sync.
              break;
            }
            // Peeks ahead to where the next header should begin; the four header bytes have
            // already been peeked.
            input.advancePeekPosition(frameSize - 4, false);
            continue;
          }
        }
        // Not a matching header: move on by one byte and restart synchronization.
        if (candidate++ == searchBytesLimit) {
          if (sniffing) {
            return false;
          }
          throw MalformedDataException.withCause(
              "Searched too many bytes.", /* cause= */ null);
        }
        valid = 0;
        validFrameCount = 0;
        // Sniffing restarts the peek one byte further past the ID3 data, while reading consumes
        // one byte.
        if (sniffing) {
          input.peekOffset = 0;
          input.advancePeekPosition(headerPosition + candidate, false);
        } else {
          input.skipFully(1);
        }
      } else {
        // We reached the end of input.
        if (validFrameCount <= 0) {
          throw new EOFException();
        }
        break;
      }
    }
    // Sniffing now consumes the ID3 data and the skipped bytes so reading starts at the header;
    // reading consumed them already and only resets the peek.
    if (sniffing) {
      input.skipFully(headerPosition + candidate);
    } else {
      input.peekOffset = 0;
    }
    frameHeader = valid;
    return true;
  }

  /**
   * Returns whether the extractor is at the end of the input without throwing an end-of-input
   * exception.
   */
  public final boolean reachedEndOfInput(ExtractorInput input)
      throws IOException {
    // Counts as the end once the peek passes four bytes before the seeker's data end, where a full
    // header no longer fits; -1 means the end is unknown.
    if (seeker != null) {
      long dataEnd = seeker.getDataEndPosition();
      if (dataEnd != -1L && input.getPeekPosition() > dataEnd + -4L) {
        return true;
      }
    }
    try {
      // Otherwise the end means fewer than four header bytes could be peeked; the peeked bytes are
      // left in scratchHeader for the caller.
      return !input.tryPeekFully(
          scratchHeader.data, /* offset= */ 0, /* length= */ 4, /* allowEndOfInput= */ true);
    } catch (EOFException e) {
      return true;
    }
  }

  /**
   * Peeks the header at the current position, reparses frameHeaderReader from it, overwriting its
   * values, and builds a constant-bitrate seek map from the stream length, the position and that
   * header.
   */
  public final ConstantBitrateSeekMap readSeekerFromHeader(ExtractorInput input)
      throws IOException {
    input.tryPeekFully(scratchHeader.data, /* offset= */ 0, /* length= */ 4, false);
    scratchHeader.setPosition(0);
    frameHeaderReader.parseHeader(scratchHeader.readInt());
    return new ConstantBitrateSeekMap(input.streamLength, input.position, frameHeaderReader);
  }

  /**
   * Returns -1 at end of input, else 0; a frame can take several calls when sampleData appends
   * only part of it.
   */
  private int readSample(ByteStreamWriter input)
      throws IOException {
    if (remainingFrameBytes == 0) {
      ExtractorInput extractorInput = (ExtractorInput) input;
      // The peek is reset so the header is peeked at the read position.
      extractorInput.resetPeekPosition();
      if (reachedEndOfInput(extractorInput)) {
        return -1;
      }
      scratchHeader.setPosition(0);
      int header = scratchHeader.readInt();
      if ((~0x1f3ff & header) != (this.frameHeader & ~0x1f3ffL)
          || ArgChecks.frameSize(header) == -1) {
        // We have lost frame sync. Scan ahead in 1 byte increments for the next sync word.
        extractorInput.skipFully(1);
        // Clearing frameHeader sends the next visitSample call back to searchForHeader.
        frameHeader = 0;
        return 0;
      }
      frameHeaderReader.parseHeader(header);
      // The first frame's time comes from the seeker at this position; later frames add their
      // sample counts to it.
      if (firstSampleTimeUs == -9223372036854775807L) {
        firstSampleTimeUs = seeker.getTimeUs(extractorInput.getPosition());
      }
      remainingFrameBytes = frameHeaderReader.frameLength;
    }
    int bytesAppended =
        seekMapPlaceholder.sampleData(
            input,
            remainingFrameBytes,
            /* allowEndOfInput= */ true);
    if (bytesAppended == -1) {
      return -1;
    }
    remainingFrameBytes -= bytesAppended;
    if (remainingFrameBytes > 0) {
      return 0;
    }
    // Timestamp is the sample count times 1,000,000 over the sample rate, plus the first time; for
    // example, after two frames of 1152 at 48000 Hz, 2304000000 / 48000 = 48000 µs. It is written
    // with flag 1 and the full frame length only once the frame is complete.
    seekMapPlaceholder.sampleMetadata(
            timeUs * 1000000L / frameHeaderReader.sampleRate + firstSampleTimeUs,
            1,
            frameHeaderReader.frameLength,
            0,
            /* cryptoData= */ null);
    timeUs += frameHeaderReader.samplesPerFrame;
    remainingFrameBytes = 0;
    return 0;
  }
}
