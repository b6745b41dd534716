/*
 * Splits an MPEG audio byte stream into frames and writes them to a track output, as a three-state
 * machine driven by consume. The finding state scans for an 0xFF byte followed by a byte with its
 * top three bits set. The header state gathers four bytes and parses them, and the frame state
 * copies the rest of the frame and then emits sample metadata. State lives in fields across calls,
 * so a sync pair, header or frame may span several buffers. init must set output before consume,
 * packetStarted supplies timestamps, and seek restarts the scan.
 */
package unnamed;

public final class MpegAudioFrameReader implements FrameSink {
  private static final int STATE_FINDING_HEADER = 0;
  private static final int STATE_READING_HEADER = 1;
  private static final int STATE_READING_FRAME = 2;
  /**
   * Marker for "no timestamp known"; its value is Long.MIN_VALUE + 1.
   */
  private static final long TIME_UNSET = -9223372036854775807L;
  public final ByteArrayReader headerBuffer;
  public final String containerId;
  public final MpegFrameHeader headerReader;
  public SampleOutput output;
  public int state;
  public int frameBytesRead;
  public int frameSize;
  public long timeUs;
  public String trackName;
  public long frameDurationUs;
  public boolean formatSent;

  /**
   * Records whether the last scanned byte was 0xFF. It is kept across consume calls so that a sync
   * pair split between two buffers is still found.
   */
  public boolean prevWasSync;
  public MpegAudioFrameReader(String containerId) {
    state = STATE_FINDING_HEADER;
    headerBuffer = new ByteArrayReader(4);
    // Byte 0 of every header is the sync byte 0xFF, so each frame only fills bytes 1 to 3.
    headerBuffer.data[0] = (byte) 0xFF;
    headerReader = new MpegFrameHeader();
    timeUs = TIME_UNSET;
    this.containerId = containerId;
  }

  @Override
  public void seek() {
    state = STATE_FINDING_HEADER;
    frameBytesRead = 0;
    prevWasSync = false;
    // Clearing prevWasSync stops an 0xFF from before the seek pairing with the first byte after
    // it. Timestamps stay unset until the next packetStarted.
    timeUs = TIME_UNSET;
  }

  @Override
  public void init(OutputProvider extractorOutput, ParsableInput idGenerator) {
    idGenerator.skip();
    idGenerator.reset();
    trackName = (String) idGenerator.language;
    idGenerator.reset();
    output = extractorOutput.track(idGenerator.trackId, 1);
  }

  @Override
  public void packetStarted(int flags, long pesTimeUs) {
    // An unset packet timestamp keeps the running time, which advances by one frame duration per
    // completed frame.
    if (pesTimeUs != TIME_UNSET) {
      timeUs = pesTimeUs;
    }
  }

  @Override
  public void consume(ByteArrayReader data) {
    assertTrackOutputAvailable();
    readLoop:
    while (data.bytesLeft() > 0) {
      ByteArrayReader headerBuffer = this.headerBuffer;
      int nextBytesToRead;
      switch (state) {
        case STATE_FINDING_HEADER:
          byte[] sourceData = data.data;
          int currentPosition = data.position;
          int currentLimit = data.limit;
          while (currentPosition < currentLimit) {
            int nextByte = sourceData[currentPosition++] & 0xFF;
            boolean mpegData = nextByte == 0xFF;
            // For example, 0xFF followed by 0xFB starts a frame, since 0xFB & 0xE0 = 0xE0.
            final boolean startFrame = prevWasSync && (nextByte & 0xE0) == 0xE0;
            prevWasSync = mpegData;
            if (startFrame) {
              data.setPosition(currentPosition);
              prevWasSync = false;
              // The data position is already past this second byte, so the header read continues
              // at index 2.
              headerBuffer.data[1] = sourceData[currentPosition - 1];
              frameBytesRead = 2;
              state = STATE_READING_HEADER;
              continue readLoop;
            }
          }
          // No frame start was found, so every remaining byte is consumed, and prevWasSync
          // remembers whether the last one was 0xFF.
          data.setPosition(currentLimit);
          break;
        case STATE_READING_HEADER:
          // Reads only the bytes still missing from the 4-byte header. For example, with 2 already
          // read and 1 byte left in data, it reads 1 and waits for the next buffer.
          nextBytesToRead = Math.min(data.bytesLeft(), 4 - frameBytesRead);
          data.readBytes(headerBuffer.data, frameBytesRead, nextBytesToRead);
          frameBytesRead += nextBytesToRead;
          if (frameBytesRead < 4) {
            // Not yet finished reading the header.
            continue;
          }
          headerBuffer.setPosition(0);
          // On a rejected header, the header bytes already consumed from data are not scanned
          // again; the search resumes after them.
          if (!headerReader.parseHeader(headerBuffer.readInt())) {
            // Not a valid header; search for the next sync word.
            frameBytesRead = 0;
            state = STATE_FINDING_HEADER;
            continue;
          }
          frameSize = headerReader.frameLength;
          // The format is sent only once.
          if (!formatSent) {
            // Frame duration in microseconds. For example, 1152 samples at 44100 Hz gives
            // 1152000000 / 44100 = 26122 after integer division; multiplying by 1000000L first
            // keeps the precision.
            frameDurationUs = 1000000L * headerReader.samplesPerFrame / headerReader.sampleRate;
            FormatSpec format = new FormatSpec();
            format.id = trackName;
            format.sampleMimeType = (String) headerReader.headerTable;
            format.maxInputSize = 4096;
            format.channelCount = headerReader.channels;
            format.sampleRate = headerReader.sampleRate;
            format.containerMimeType = containerId;
            EventRecordHolder eventRecordHolder = new EventRecordHolder(format);
            output.format(eventRecordHolder);
            formatSent = true;
          }
          headerBuffer.setPosition(0);
          // The 4 header bytes go out first, so each sample holds the whole frame, header
          // included.
          output.sampleData(4, headerBuffer);
          state = STATE_READING_FRAME;
          break;
        case STATE_READING_FRAME:
          // frameBytesRead already counts the 4 header bytes, so frameSize is treated as the full
          // frame length.
          nextBytesToRead = Math.min(data.bytesLeft(), frameSize - frameBytesRead);
          output.sampleData(nextBytesToRead, data);
          frameBytesRead += nextBytesToRead;
          if (frameBytesRead < frameSize) {
            // Not yet finished reading the frame.
            continue;
          }
          // Frames that arrive before any timestamp are written as data but get no metadata, and
          // time only starts advancing once a timestamp is known.
          if (timeUs != TIME_UNSET) {
            output.sampleMetadata(timeUs, 1, frameSize, 0, null);
            timeUs += frameDurationUs;
          }
          frameBytesRead = 0;
          state = STATE_FINDING_HEADER;
          break;
      }
    }
  }

  @Override
  public void setEnabled(boolean enabled) {}

  private void assertTrackOutputAvailable() {
    NullChecks.checkNotNull(output);
  }
}
