/*
 * Splits a byte stream into audio frames and passes them to a TrackOutput. Variant 0 handles AC-3
 * and E-AC-3 frames, and any other variant handles AC-4. consume runs a three-state machine held
 * in fields, so a sync word, header or frame body may be split across calls. State 0 searches for
 * sync bytes, state 1 gathers a fixed-size header and parses it into a format and frame length,
 * and state 2 copies the rest of the frame and writes its metadata. initTracks must run first,
 * because consume requires output to be non-null.
 */
package unnamed;

public final class Ac3SampleReader implements FrameSink {
  
  /**
   * Selects the format family: 0 parses AC-3/E-AC-3 headers from 128 buffered bytes, and any other
   * value parses AC-4 sync info from the first 16.
   */
  public final int variant;
  
  /**
   * Copied into the id of each format this reader builds.
   */
  public final String trackId;
  
  /**
   * String read from the input in initTracks; it is passed to each built format as its language.
   */
  public String mimeType;
  /**
   * Track created in initTracks; it receives formats, frame bytes and sample metadata.
   */
  public TrackOutput output;
  /**
   * Time of the next frame in microseconds, or -9223372036854775807 while no time is known; it
   * advances by frameDurationUs after each completed frame.
   */
  public long sampleTimeUs;
  
  /**
   * 0 while searching for sync, 1 while filling the header buffer, 2 while copying the frame body.
   */
  public int state;
  /**
   * Counts the bytes of the current frame handled so far, header included, so state 2 keeps
   * counting from the header size up to frameBytes.
   */
  public int bufferPosition;
  /**
   * Constructed from bitBuffer's array; consume writes sync and header bytes through
   * frameBuffer.data, parses them with bitBuffer, then sends them on through frameBuffer.
   */
  public final ParsableByteArray frameBuffer;
  public final BitReader bitBuffer;
  /**
   * Total length of the current frame in bytes, taken from its header.
   */
  public int frameBytes;
  /**
   * Playback length of one frame, added to sampleTimeUs for each completed frame.
   */
  public long frameDurationUs;
  /**
   * True when the last byte read during the sync search was the first sync byte, so a sync word
   * split across two consume calls is still found.
   */
  public boolean syncing;
  
  /**
   * Last format passed to output; a new one is built only when a parsed header differs in channel
   * count, sample rate or MIME type.
   */
  public EventRecordHolder currentFormat;
  
  /**
   * Both branches start in sync search with no known time; variant 1 also zeroes bufferPosition
   * and syncing explicitly, which other variants get as Java defaults.
   */
  public Ac3SampleReader(String trackId, int variant) {
    this.variant = variant;
    // Variant 1 buffers a 16-byte header, every other variant 128 bytes.
    switch (variant) {
      default: {
        bitBuffer = new BitReader(128, new byte[128]);
        frameBuffer = new ParsableByteArray(bitBuffer.data);
        state = 0;
        sampleTimeUs = -9223372036854775807L;
        this.trackId = trackId;
        break;
      }
      case 1: {
        bitBuffer = new BitReader(16, new byte[16]);
        frameBuffer = new ParsableByteArray(bitBuffer.data);
        state = 0;
        bufferPosition = 0;
        syncing = false;
        sampleTimeUs = -9223372036854775807L;
        this.trackId = trackId;
        break;
      }
    }
  }
  
  /**
   * Both branches run the same steps: skip a line, read a line whose value becomes mimeType, read
   * one more, then create the output track from input.index as it stands after that last read,
   * with type argument 1.
   */
  @Override
  public void initTracks(ExtractorOutput extractorOutput, ParsableInput input) {
    switch (variant) {
      case 0: {
        input.skipLine();
        input.readLine();
        mimeType = (String) input.value;
        input.readLine();
        output = extractorOutput.track(input.index, 1);
        break;
      }
      default: {
        input.skipLine();
        input.readLine();
        mimeType = (String) input.value;
        input.readLine();
        output = extractorOutput.track(input.index, 1);
        break;
      }
    }
  }
  
  /**
   * The flags argument is ignored, and the unknown-time value -9223372036854775807 is discarded,
   * so an earlier time stays in place.
   */
  @Override
  public void setTimeUs(int flags, long timeUs) {
    switch (variant) {
      case 0: {
        if (timeUs != -9223372036854775807L) {
          sampleTimeUs = timeUs;
        }
        break;
      }
      default: {
        if (timeUs != -9223372036854775807L) {
          sampleTimeUs = timeUs;
        }
        break;
      }
    }
  }
  
  /**
   * Drops any partial frame and the pending time so the next consume starts at sync search;
   * currentFormat is kept, so an unchanged stream after a reset emits no new format.
   */
  @Override
  public void reset() {
    switch (variant) {
      case 0: {
        state = 0;
        bufferPosition = 0;
        syncing = false;
        sampleTimeUs = -9223372036854775807L;
        break;
      }
      default: {
        state = 0;
        bufferPosition = 0;
        syncing = false;
        sampleTimeUs = -9223372036854775807L;
        break;
      }
    }
  }
  
  /**
   * Loops until data is empty, with each state taking what it can: one call may finish several
   * frames or stop partway through a header or body.
   */
  @Override
  public void consume(ParsableByteArray data) {
    switch (variant) {
      case 0: {
        Assertions.checkNotNull(output);
        while (data.bytesLeft() > 0) {
          switch (state) {
            case 0: {
              // Look for the 0x0B 0x77 sync word.
              while (data.bytesLeft() > 0) {
                if (!syncing) {
                  syncing = data.readUnsignedByte() == 0x0B;
                  continue;
                }
                int c = data.readUnsignedByte();
                if (c == 0x77) {
                  syncing = false;
                  state = 1;
                  // The sync bytes are copied into the buffer so the header parse and the emitted
                  // sample both begin at the sync word; the break leaves only the search loop, and
                  // the outer loop then runs state 1.
                  frameBuffer.data[0] = (byte) 0x0B;
                  frameBuffer.data[1] = (byte) 0x77;
                  bufferPosition = 2;
                  break;
                }
                // A repeated 0x0B keeps syncing true: in 0B 0B 77, the second 0B fails the 0x77
                // test but re-arms the search, and 0x77 then completes the word.
                syncing = c == 0x0B;
              }
              break;
            }
            case 1: {
              // Fills the buffer toward 128 bytes across as many calls as needed; with 60 bytes
              // left and bufferPosition 2, all 60 are copied and the header waits for more data.
              int stateDataBytesRead = Math.min(data.bytesLeft(), 128 - bufferPosition);
              data.readBytes(frameBuffer.data, bufferPosition, stateDataBytesRead);
              bufferPosition += stateDataBytesRead;
              if (bufferPosition == 128) {
                bitBuffer.seekToBit(0);
                
                // Saves the position, peeks the 5-bit field 40 bits in, then seeks back so the
                // chosen branch parses from the sync word.
                int bitPosition = bitBuffer.bytePosition * 8 + bitBuffer.bitsLeft;
                bitBuffer.skipBitsUnchecked(40);
                int bsid = bitBuffer.readBitsRaw(5);
                bitBuffer.seekToBit(bitPosition);
                
                String mime;
                int sampleCount;
                int channelCount;
                int sampleRate;
                int frameSize;
                int averageBitrate;
                
                // A value above 10 takes the E-AC-3 branch; anything else is parsed as AC-3.
                if (bsid > 10) {
                  // E-AC-3
                  bitBuffer.skipBitsUnchecked(16); // syncword
                  int strmType = bitBuffer.readBitsRaw(2);
                  // Stream type 3 becomes -1, which matches none of the later tests for 0, 1 and
                  // 2.
                  int streamType = strmType == 3 ? -1 : strmType;
                  bitBuffer.skipBitsUnchecked(3); // substreamid
                  // The field counts 16-bit words minus one, so 767 gives (767 + 1) * 2 = 1536
                  // bytes.
                  int frameSize1 = (bitBuffer.readBitsRaw(11) + 1) * 2; // frmsiz
                  
                  int sampleRateCode = bitBuffer.readBitsRaw(2); // fscod
                  int numblkscod;
                  if (sampleRateCode == 3) {
                    // Code 3 reads a second 2-bit code for the rate and fixes sampleCount at 6
                    // blocks with numblkscod 3.
                    sampleRate = CollectionWrappers.reducedSampleRates[bitBuffer.readBitsRaw(2)];
                    sampleCount = 6;
                    numblkscod = 3;
                  } else {
                    numblkscod = bitBuffer.readBitsRaw(2);
                    sampleCount = CollectionWrappers.blockCounts[numblkscod];
                    sampleRate = CollectionWrappers.sampleRates[sampleRateCode];
                  }
                  
                  // frameSize*8 bits spread over blocks*256 samples at sampleRate reduces to
                  // frameSize*sampleRate/(blocks*32); 1536 bytes at 48000 with 6 blocks gives
                  // 384000.
                  averageBitrate = frameSize1 * sampleRate / (sampleCount * 32);
                  
                  int channelMode = bitBuffer.readBitsRaw(3);
                  int channelCount1 = bitBuffer.readBoolean() ? 1 : 0; // lfeon
                  // The lfeon bit adds one channel to the table count for channelMode.
                  channelCount = CollectionWrappers.channelCounts[channelMode] + channelCount1;
                  
                  // From here on the code only skips optional fields, each gated by a flag or by
                  // channelMode, streamType or numblkscod, so it reaches the flag that picks the
                  // MIME type; changing any skip width shifts every later read.
                  bitBuffer.skipBitsUnchecked(10);
                  
                  if (bitBuffer.readBoolean()) {
                    bitBuffer.skipBitsUnchecked(8);
                  }
                  if (channelMode == 0) {
                    bitBuffer.skipBitsUnchecked(5);
                    if (bitBuffer.readBoolean()) {
                      bitBuffer.skipBitsUnchecked(8);
                    }
                  }
                  if (streamType == 1) {
                    if (bitBuffer.readBoolean()) {
                      bitBuffer.skipBitsUnchecked(16);
                    }
                  }
                  if (bitBuffer.readBoolean()) {
                    if (channelMode > 2) {
                      bitBuffer.skipBitsUnchecked(2);
                    }
                    if ((channelMode & 0x01) != 0 && channelMode > 2) {
                      bitBuffer.skipBitsUnchecked(6);
                    }
                    if ((channelMode & 0x04) != 0) {
                      bitBuffer.skipBitsUnchecked(6);
                    }
                    if (channelCount1 != 0 && bitBuffer.readBoolean()) {
                      bitBuffer.skipBitsUnchecked(5);
                    }
                    if (streamType == 0) {
                      if (bitBuffer.readBoolean()) {
                        bitBuffer.skipBitsUnchecked(6);
                      }
                      if (channelMode == 0) {
                        if (bitBuffer.readBoolean()) {
                          bitBuffer.skipBitsUnchecked(6);
                        }
                      }
                      if (bitBuffer.readBoolean()) {
                        bitBuffer.skipBitsUnchecked(6);
                      }
                      int mixdef = bitBuffer.readBitsRaw(2); // mixdef
                      if (mixdef == 1) {
                        bitBuffer.skipBitsUnchecked(5);
                      } else if (mixdef == 2) {
                        bitBuffer.skipBitsUnchecked(12);
                      } else if (mixdef == 3) {
                        int mixdeflen = bitBuffer.readBitsRaw(5); // mixdeflen
                        if (bitBuffer.readBoolean()) {
                          bitBuffer.skipBitsUnchecked(5);
                          if (bitBuffer.readBoolean()) {
                            bitBuffer.skipBitsUnchecked(4);
                          }
                          if (bitBuffer.readBoolean()) {
                            bitBuffer.skipBitsUnchecked(4);
                          }
                          if (bitBuffer.readBoolean()) {
                            bitBuffer.skipBitsUnchecked(4);
                          }
                          if (bitBuffer.readBoolean()) {
                            bitBuffer.skipBitsUnchecked(4);
                          }
                          if (bitBuffer.readBoolean()) {
                            bitBuffer.skipBitsUnchecked(4);
                          }
                          if (bitBuffer.readBoolean()) {
                            bitBuffer.skipBitsUnchecked(4);
                          }
                          if (bitBuffer.readBoolean()) {
                            bitBuffer.skipBitsUnchecked(4);
                          }
                          if (bitBuffer.readBoolean()) {
                            if (bitBuffer.readBoolean()) {
                              bitBuffer.skipBitsUnchecked(4);
                            }
                            if (bitBuffer.readBoolean()) {
                              bitBuffer.skipBitsUnchecked(4);
                            }
                          }
                        }
                        if (bitBuffer.readBoolean()) {
                          bitBuffer.skipBitsUnchecked(5);
                          if (bitBuffer.readBoolean()) {
                            bitBuffer.skipBitsUnchecked(7);
                            if (bitBuffer.readBoolean()) {
                              bitBuffer.skipBitsUnchecked(8);
                            }
                          }
                        }
                        // Skips mixdeflen + 2 bytes, so 3 skips 40 bits, then moves to a byte
                        // boundary.
                        bitBuffer.skipBitsUnchecked((mixdeflen + 2) * 8);
                        bitBuffer.alignToByte();
                      }
                      if (channelMode < 2) {
                        if (bitBuffer.readBoolean()) {
                          bitBuffer.skipBitsUnchecked(14);
                        }
                        if (channelMode == 0) {
                          if (bitBuffer.readBoolean()) {
                            bitBuffer.skipBitsUnchecked(14);
                          }
                        }
                      }
                      
                      if (bitBuffer.readBoolean()) {
                        if (numblkscod == 0) {
                          bitBuffer.skipBitsUnchecked(5);
                        } else {
                          // With more than one block, each block has its own flag and optional
                          // 5-bit field; sampleCount still holds the block count at this point.
                          for (int i = 0; i < sampleCount; i++) {
                            if (bitBuffer.readBoolean()) {
                              bitBuffer.skipBitsUnchecked(5);
                            }
                          }
                        }
                      }
                    }
                  }
                  if (bitBuffer.readBoolean()) {
                    bitBuffer.skipBitsUnchecked(5);
                    if (channelMode == 2) {
                      bitBuffer.skipBitsUnchecked(4);
                    }
                    if (channelMode >= 6) {
                      bitBuffer.skipBitsUnchecked(2);
                    }
                    if (bitBuffer.readBoolean()) {
                      bitBuffer.skipBitsUnchecked(8);
                    }
                    if (channelMode == 0) {
                      if (bitBuffer.readBoolean()) {
                        bitBuffer.skipBitsUnchecked(8);
                      }
                    }
                    if (sampleRateCode < 3) {
                      bitBuffer.skipOneBit();
                    }
                  }
                  if (streamType == 0 && numblkscod != 3) {
                    bitBuffer.skipOneBit();
                  }
                  if (streamType == 2) {
                    if (numblkscod == 3 || bitBuffer.readBoolean()) {
                      bitBuffer.skipBitsUnchecked(6);
                    }
                  }
                  // The type becomes audio/eac3-joc only when the flag is set and the next 6-bit
                  // and 8-bit values are both 1; the 8-bit value is not read when the 6-bit one
                  // differs.
                  if (bitBuffer.readBoolean()) {
                    mime = bitBuffer.readBitsRaw(6) == 1 && bitBuffer.readBitsRaw(8) == 1 ? "audio/eac3-joc" : "audio/eac3";
                  } else {
                    mime = "audio/eac3";
                  }
                  // Converts blocks to samples at 256 per block, so 6 blocks give 1536.
                  sampleCount = 256 * sampleCount;
                  frameSize = frameSize1;
                  
                } else {
                  // AC-3
                  bitBuffer.skipBitsUnchecked(32); // syncword, crc1
                  int fscod = bitBuffer.readBitsRaw(2); // fscod
                  // fscod 3 leaves mime null and, below, sampleRate at -1.
                  mime = fscod == 3 ? null : "audio/ac3";
                  int frmsizecod = bitBuffer.readBitsRaw(6); // frmsizecod
                  sampleCount = 1536;
                  // The table is indexed by frmsizecod / 2, so codes 2n and 2n+1 share a rate; the
                  // entry is multiplied by 1000.
                  averageBitrate = CollectionWrappers.bitrates[frmsizecod / 2] * 1000;
                  frameSize = CollectionWrappers.getFrameSize(fscod, frmsizecod);
                  bitBuffer.skipBitsUnchecked(8); // bsid, bsmod
                  int channelMode = bitBuffer.readBitsRaw(3);
                  // Each optional 2-bit field is present only for the channel modes in its
                  // condition, and skipping them puts the reader at the lfeon bit.
                  if ((channelMode & 0x01) != 0 && channelMode != 1) {
                    bitBuffer.skipBitsUnchecked(2); // cmixlev
                  }
                  if ((channelMode & 0x04) != 0) {
                    bitBuffer.skipBitsUnchecked(2); // surmixlev
                  }
                  if (channelMode == 0x02) {
                    bitBuffer.skipBitsUnchecked(2); // dsurmod
                  }
                  sampleRate = fscod < 3 ? CollectionWrappers.sampleRates[fscod] : -1;
                  int channelCount1 = bitBuffer.readBoolean() ? 1 : 0; // lfeon
                  channelCount = CollectionWrappers.channelCounts[channelMode] + channelCount1;
                }
                
                // Compares against the previous format so that an unchanged stream does not emit a
                // format for every frame.
                if (currentFormat == null || channelCount != currentFormat.channelCount || sampleRate != currentFormat.sampleRate || !ArrayUtil.areEqual(mime, currentFormat.mimeType)) {
                  FormatBuilder builder = new FormatBuilder();
                  builder.language = mimeType;
                  builder.sampleMimeType = mime;
                  builder.channelCount = channelCount;
                  builder.sampleRate = sampleRate;
                  builder.id = trackId;
                  builder.bitrate = averageBitrate;
                  // bitrate is set for every stream, but averageBitrate only for audio/ac3.
                  if ("audio/ac3".equals(mime)) {
                    builder.averageBitrate = averageBitrate;
                  }
                  currentFormat = new EventRecordHolder(builder);
                  output.format(currentFormat);
                }
                
                frameBytes = frameSize;
                // Duration in microseconds, for example 1536 samples at 48000 Hz gives 32000;
                // currentFormat's rate equals the parsed one after the check above.
                frameDurationUs = sampleCount * 1000000L / currentFormat.sampleRate;
                
                // The 128 buffered bytes open the sample, and bufferPosition stays at 128, so
                // state 2 writes only frameBytes minus 128 more.
                frameBuffer.setPosition(0);
                output.sampleData(128, frameBuffer);
                
                state = 2;
              }
              break;
            }
            default: {
              // Copies from data only up to the frame end, leaving any following bytes for the
              // next sync search in the same loop.
              int bytesToWrite = Math.min(data.bytesLeft(), frameBytes - bufferPosition);
              output.sampleData(bytesToWrite, data);
              bufferPosition += bytesToWrite;
              
              if (bufferPosition == frameBytes) {
                // With no known time, the frame bytes are still written, but sampleMetadata is not
                // called and the time does not advance; otherwise flag 1, size frameBytes and
                // offset 0 are passed.
                if (sampleTimeUs != -9223372036854775807L) {
                  output.sampleMetadata(sampleTimeUs, 1, frameBytes, 0, null);
                  sampleTimeUs += frameDurationUs;
                }
                // bufferPosition is not cleared here; state 0 sets it to 2 when the next sync word
                // is found.
                state = 0;
              }
              break;
            }
          }
        }
        break;
      }
      default: {
        Assertions.checkNotNull(output);
        while (data.bytesLeft() > 0) {
          switch (state) {
            case 0: {
              // Look for 0xAC followed by 0x40 or 0x41.
              while (data.bytesLeft() > 0) {
                if (!syncing) {
                  syncing = data.readUnsignedByte() == 0xAC;
                  continue;
                }
                int c = data.readUnsignedByte();
                // syncing is updated before the match test, so in AC AC 40 the second AC keeps the
                // search armed and 40 completes it; the matched byte is stored as read.
                syncing = c == 0xAC;
                if (c == 64 || c == 65) {
                  state = 1;
                  frameBuffer.data[0] = (byte) 0xAC;
                  frameBuffer.data[1] = (byte) c;
                  bufferPosition = 2;
                  break;
                }
              }
              break;
            }
            case 1: {
              // Same filling logic as the AC-3 path, with a 16-byte header in place of 128.
              int stateDataBytesRead = Math.min(data.bytesLeft(), 16 - bufferPosition);
              data.readBytes(frameBuffer.data, bufferPosition, stateDataBytesRead);
              bufferPosition += stateDataBytesRead;
              if (bufferPosition == 16) {
                bitBuffer.seekToBit(0);
                // parseSyncInfo supplies the sample rate, frame size and sample count used below.
                Ac4SyncInfo syncInfo = Ac4Headers.parseSyncInfo(bitBuffer);
                
                // This local copy serves only the comparison; the field is read again below, so
                // the duration uses the new format when one was built.
                EventRecordHolder currentFormat = this.currentFormat;
                int sampleRate = syncInfo.sampleRate;
                // AC-4 formats are built with 2 channels and audio/ac4 and no bitrate, so a new
                // one follows only a rate change or a previous non-AC-4 format.
                if (currentFormat == null || currentFormat.channelCount != 2 || sampleRate != currentFormat.sampleRate || !"audio/ac4".equals(currentFormat.mimeType)) {
                  FormatBuilder builder = new FormatBuilder();
                  builder.language = mimeType;
                  builder.sampleMimeType = "audio/ac4";
                  builder.channelCount = 2;
                  builder.sampleRate = sampleRate;
                  builder.id = trackId;
                  this.currentFormat = new EventRecordHolder(builder);
                  this.output.format(this.currentFormat);
                }
                
                frameBytes = syncInfo.frameSize;
                frameDurationUs = syncInfo.sampleCount * 1000000L / this.currentFormat.sampleRate;
                
                frameBuffer.setPosition(0);
                // As in the AC-3 path, the 16 header bytes open the sample and bufferPosition 16
                // counts toward frameBytes.
                output.sampleData(16, frameBuffer);
                
                state = 2;
              }
              break;
            }
            default: {
              int bytesToWrite = Math.min(data.bytesLeft(), frameBytes - bufferPosition);
              output.sampleData(bytesToWrite, data);
              bufferPosition += bytesToWrite;
              
              if (bufferPosition == frameBytes) {
                if (sampleTimeUs != -9223372036854775807L) {
                  output.sampleMetadata(sampleTimeUs, 1, frameBytes, 0, null);
                  sampleTimeUs += frameDurationUs;
                }
                state = 0;
              }
              break;
            }
          }
        }
        break;
      }
    }
  }
  
  /**
   * Changes no state for any variant.
   */
  @Override
  public void setDiscontinuity(boolean b) {
    switch (variant) {
      case 0: {
        break;
      }
      default: {
        break;
      }
    }
  }
  
  private void onSeekPending(boolean b) {
  
  }
  
  private void onEndOfStream(boolean b) {
    
  }
}
