/*
 * Parses an H.265 byte stream: each consume call writes all bytes to the track output, then scans
 * them for start codes to find NAL unit boundaries. VPS, SPS and PPS units are buffered until all
 * three are complete, then a Format is built and emitted once; prefix and suffix SEI units are
 * unescaped and forwarded to the owner's track outputs. TrackState decides where samples begin and
 * end from each unit's stream position and the timestamp last given to setTimeUs. start must run
 * before consume or flush, since it creates the track and the TrackState.
 */
package unnamed;

import java.util.Collections;

public final class HevcTrackReader implements FrameSink {

  public final ArrayFactory owner;
  public final boolean[] nalSeen;
  public final NalBuffer vpsBuffer;
  public final NalBuffer spsBuffer;
  public final NalBuffer ppsBuffer;
  public final NalBuffer seiBuffer;
  public final NalBuffer suffixSeiBuffer;
  public final ParsableByteArray pendingBytes;

  public String trackName;
  public TrackOutput track;
  public TrackState trackState;
  public long bytesRead;
  public boolean ignoreNal;
  public long lastTimestamp;

  public HevcTrackReader(ArrayFactory owner) {
    this.owner = owner;
    nalSeen = new boolean[3];
    // The numbers are the HEVC NAL unit types collected: 32 VPS, 33 SPS, 34 PPS, 39 prefix SEI and
    // 40 suffix SEI.
    vpsBuffer = new NalBuffer(32);
    spsBuffer = new NalBuffer(33);
    ppsBuffer = new NalBuffer(34);
    seiBuffer = new NalBuffer(39);
    suffixSeiBuffer = new NalBuffer(40);
    pendingBytes = new ParsableByteArray();
    // marks the time as unset
    lastTimestamp = -9223372036854775807L;
  }

  @Override
  public final void setTimeUs(int index, long timeUs) {
    // The unset sentinel is ignored, so the last real timestamp stays in effect.
    if (timeUs != -9223372036854775807L) {
      lastTimestamp = timeUs;
    }
  }

  @Override
  public final void start(ExtractorOutput output, ParsableInput input) {
    input.skipHeader();
    input.skipFooter();
    this.trackName = (String) input.name;
    input.skipFooter();
    this.track = output.track(input.id, 2);
    this.trackState = new TrackState(track);
    owner.startTracks(output, input);
  }

  @Override
  public final void reset() {
    bytesRead = 0;
    lastTimestamp = -9223372036854775807L;
    GeneralUtils.clearFlags(nalSeen);
    vpsBuffer.reset();
    spsBuffer.reset();
    ppsBuffer.reset();
    seiBuffer.reset();
    suffixSeiBuffer.reset();
    if (trackState != null) {
      trackState.awaitingNalHeader = false;
      trackState.firstSliceFlag = false;
      trackState.isNewPicture = false;
      trackState.inSample = false;
      trackState.seenFirstSlice = false;
    }
  }

  /**
   * Feeds bytes of the current NAL unit to the buffers and, if requested, reads the first-slice
   * flag from the byte after the two-byte unit header; parameter-set buffers stop receiving data
   * once the format is emitted.
   */
  public final void appendNalData(byte[] nalData, int offset, int limit) {
    TrackState state = trackState;
    if (state.awaitingNalHeader) {
      int headerBytesRead = state.headerBytesRead;
      // headerBytesRead counts unit bytes seen in earlier calls, so with offset 100 and none read,
      // byte 102 is checked; if that index is not below limit, this call's bytes are added to the
      // count and the check waits for more data.
      int headerOffset = (offset + 2) - headerBytesRead;
      if (headerOffset < limit) {
        state.firstSliceFlag = (nalData[headerOffset] & 0x80) != 0;
        state.awaitingNalHeader = false;
      } else {
        state.headerBytesRead = headerBytesRead + (limit - offset);
      }
    }
    if (!ignoreNal) {
      vpsBuffer.append(nalData, offset, limit);
      spsBuffer.append(nalData, offset, limit);
      ppsBuffer.append(nalData, offset, limit);
    }
    seiBuffer.append(nalData, offset, limit);
    suffixSeiBuffer.append(nalData, offset, limit);
  }

  @Override
  public final void consume(ParsableByteArray data) {
    Assertions.checkStateNotNull(track);
    int seen = ArrayUtil.EMPTY_INTS;
    while (data.bytesLeft() > 0) {
      int offset = data.position;
      int limit = data.limit;
      byte[] nalData = data.data;
      this.bytesRead += data.bytesLeft();
      this.track.sampleData(data.bytesLeft(), data);

      while (offset < limit) {
        int nalUnitEnd = GeneralUtils.findNalUnitEnd(nalData, offset, limit, nalSeen);
        // No start code remains, so the rest belongs to the current unit: it is appended and the
        // method waits for more data.
        if (nalUnitEnd == limit) {
          appendNalData(nalData, offset, limit);
          return;
        }
        // the NAL unit header follows the 3-byte start code
        int token = nalData[nalUnitEnd + 3] & 0x7e;

        // nalLen is negative when the start code begins before offset, in bytes already appended;
        // discardToken holds that overlap so trimTo can drop it from each finished unit.
        int nalLen = nalUnitEnd - offset;
        if (nalLen > 0) {
          appendNalData(nalData, offset, nalUnitEnd);
        }

        int remaining = limit - nalUnitEnd;
        // Example: bytesRead 1200 and a start code at index 150 of a buffer spanning 0 to 200 give
        // remaining 50 and position 1150, the start code's stream offset.
        long position = bytesRead - (long) remaining;
        int discardToken = nalLen < 0 ? -nalLen : 0;
        long timeUs = lastTimestamp;

        TrackState state = trackState;

        boolean ignoreNalLocal = ignoreNal;

        // Closing the previous unit: while parameter sets are collected, a first slice only ends
        // the collection and copies the keyframe flag; otherwise a new picture or first slice ends
        // the open sample, once the format is emitted, and records the previous unit's position
        // and time as the new sample's start.
        if (state.seenFirstSlice && state.firstSliceFlag) {
          state.wasKeyframe = state.isKeyframe;
          state.seenFirstSlice = false;
        } else if (state.isNewPicture || state.firstSliceFlag) {
          if (ignoreNalLocal && state.inSample) {
            // Example: a sample starting at 1000, this start code at 1150 and 50 bytes remaining
            // pass 200 to endSample.
            int endSample = (int) (position - state.position);

            state.endSample(remaining + endSample);
          }

          state.previousPosition = state.position;
          state.previousTimeUs = state.timeUs;
          state.wasKeyframe = state.isKeyframe;
          state.inSample = true;
        }

        final NalBuffer vpsLocalBuffer = vpsBuffer;
        final NalBuffer spsLocalBuffer = spsBuffer;
        final NalBuffer ppsLocalBuffer = ppsBuffer;

        if (!ignoreNal) {
          vpsLocalBuffer.trimTo(discardToken);
          spsLocalBuffer.trimTo(discardToken);
          ppsLocalBuffer.trimTo(discardToken);

          // Once all three parameter sets are complete the format is built and ignoreNal set,
          // which stops further parameter-set buffering and lets samples be ended.
          if (vpsLocalBuffer.isCompleted
              && spsLocalBuffer.isCompleted
              && ppsLocalBuffer.isCompleted) {
            final TrackOutput localTrack = track;
            final String trackName = this.trackName;
            final int vpsLength = vpsLocalBuffer.length;
            final int spsLength = spsLocalBuffer.length;
            final int ppsLength = ppsLocalBuffer.length;
            byte[] csd = new byte[vpsLength + spsLength + ppsLength];
            System.arraycopy(vpsLocalBuffer.data, 0, csd, 0, vpsLength);
            System.arraycopy(spsLocalBuffer.data, 0, csd, vpsLength, spsLength);

            System.arraycopy(ppsLocalBuffer.data, 0, csd, vpsLength + spsLength, ppsLength);

            // SPS fields are read from byte 5 of the buffered unit, the same offset used for the
            // SEI payloads below.
            ViewConfig spsData =
                GeneralUtils.parseSpsWithScaling(
                    spsLocalBuffer.data, 5, spsLocalBuffer.length);

            int baseColumn = spsData.maxSize;
            int baseRow = spsData.minSize;
            String codecs =
                CodecUtil.buildCodecString(
                    spsData.mode,
                    spsData.enabled,
                    baseColumn,
                    baseRow,
                    spsData.padding,
                    spsData.gravity);

            FormatBuilder formatBuilder = new FormatBuilder();

            formatBuilder.id = trackName;
            formatBuilder.sampleMimeType = "video/hevc";
            formatBuilder.codecs = codecs;
            formatBuilder.width = spsData.maxLines;
            formatBuilder.height = spsData.minLines;
            int adjustedStartX = spsData.columnCount + 8;
            int adjustedStartY = spsData.rowCount + 8;

            Object defaultColorInfo = ColorInfo.DEFAULT;

            int left = spsData.orientation;
            int width = spsData.backgroundColor;
            int height = spsData.textColor;

            ColorInfo colorInfo =
                new ColorInfo(width, height, left, adjustedStartX, adjustedStartY, null);
            formatBuilder.colorInfo = colorInfo;

            float pixelWidth = spsData.aspectRatio;
            formatBuilder.pixelWidthHeightRatio = pixelWidth;

            byte[] initData = csd;

            formatBuilder.initializationData = Collections.singletonList(initData);

            localTrack.emit(new Format(formatBuilder));

            this.ignoreNal = true;
          }
        }

        NalBuffer seiBuffer = this.seiBuffer;
        // trimTo returns true when the SEI unit has just finished; emulation-prevention bytes are
        // removed and the returned length bounds pendingBytes over the same array.
        boolean seiTrimmed = seiBuffer.trimTo(discardToken);

        if (seiTrimmed) {
          byte[] seiData = seiBuffer.data;
          int seiLength = seiBuffer.length;

          pendingBytes.reset(
              GeneralUtils.removeEmulationPrevention(seiLength, seiData), seiBuffer.data);
          pendingBytes.setPosition(5);

          AssetsHelper.writeSei(timeUs, pendingBytes, (TrackOutput[]) this.owner.trackOutputs);
        }

        boolean suffixTrimmed = suffixSeiBuffer.trimTo(discardToken);
        if (suffixTrimmed) {

          byte[] suffixData = suffixSeiBuffer.data;
          int suffixLength = this.suffixSeiBuffer.length;

          pendingBytes.reset(
              GeneralUtils.removeEmulationPrevention(suffixLength, suffixData),
              this.suffixSeiBuffer.data);
          pendingBytes.setPosition(5);

          AssetsHelper.writeSei(timeUs, pendingBytes, (TrackOutput[]) this.owner.trackOutputs);
        }

        // Header byte 0x42 gives 0x42 & 0x7e = 0x42, shifted right once = 33, an SPS; 0x26 gives
        // 19, within the 16 to 21 keyframe range.
        int parsedToken = token >> 1;

        long updatedTimeUs = this.lastTimestamp;

        boolean localIgnore = this.ignoreNal;

        final TrackState target = this.trackState;

        // Opening the new unit: flags are cleared, the current time and position recorded, and
        // headerBytesRead restarted for appendNalData.
        target.firstSliceFlag = false;
        target.isNewPicture = false;
        target.timeUs = updatedTimeUs;
        target.headerBytesRead = 0;
        target.position = position;

        // Types 32 and up except 40 end an open sample unless parameter sets are being collected;
        // 32 to 35 and 39 start collection, flagging a new picture only for the first such unit.
        boolean isVclType = parsedToken >= 32 && parsedToken != 40;

        if (isVclType) {
          if (target.inSample && !target.seenFirstSlice) {
            if (localIgnore) {
              target.endSample(remaining);
            }
            target.inSample = false;
          }
          if (parsedToken <= 35 || parsedToken == 39) {
            boolean firstSliceFlag = !target.seenFirstSlice;
            target.isNewPicture = firstSliceFlag;
            target.seenFirstSlice = true;
          }
        }

        // Types 16 to 21 mark a keyframe; these and types 0 to 9 make appendNalData read the
        // first-slice byte.
        boolean keyframeCandidate = parsedToken >= 16 && parsedToken <= 21;
        target.isKeyframe = keyframeCandidate;
        boolean awaitHeader = keyframeCandidate || parsedToken <= 9;
        target.awaitingNalHeader = awaitHeader;

        boolean ignoreLocal = this.ignoreNal;

        if (!ignoreLocal) {
          vpsBuffer.onNalType(parsedToken);
          spsBuffer.onNalType(parsedToken);
          ppsBuffer.onNalType(parsedToken);
        }

        seiBuffer.onNalType(parsedToken);
        suffixSeiBuffer.onNalType(parsedToken);
        offset = nalUnitEnd + 3;
      }
    }
  }

  @Override
  public final void flush(boolean canEndSample) {
    Assertions.checkStateNotNull(track);
    int state = ArrayUtil.EMPTY_INTS;

    // When allowed, the open sample is ended at the total bytes read and no sample stays open.
    if (canEndSample) {

      final TrackState target = this.trackState;

      target.position = bytesRead;
      target.endSample(0);

      target.inSample = false;
    }
  }
}
