/*
 * Groups a FrameSink and a TimestampAdjuster with a 64-byte BitReader and three mutable stream
 * flags.
 */
package unnamed;

public final class ReaderState {
  
  public final BitReader buffer;
  public final FrameSink handler;
  public final TimestampAdjuster sink;
  
  
  public boolean discontinuity;
  public boolean endOfStream;
  public boolean pendingSync;
  
  public ReaderState(FrameSink reader, TimestampAdjuster adjuster) {
    
    handler = reader;
    sink = adjuster;
    buffer = new BitReader(64, new byte[64]);
   
  }
}
