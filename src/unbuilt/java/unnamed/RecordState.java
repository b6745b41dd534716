/*
 * Mutable per-record state held in public fields that callers read and write directly, with no
 * methods to keep the fields consistent.
 */
package unnamed;

public final class RecordState {

  public long startTime;
  public long endTime;

  public long deadline;
  public int kind;
  public int retries;
  public RecordHeader header;
  public RecordBody body;
  public boolean closed;
  public boolean enabled;
  public boolean failed;

  /**
   * Arrays start empty rather than null, so length checks need no null guard.
   */
  public long[] longValues = new long[0];
  public int[] intValues = new int[0];
  public int[] intIndexes = new int[0];
  public long[] longIndexes = new long[0];
  public boolean[] flags = new boolean[0];
  public boolean[] flagArray = new boolean[0];

  public final ParsableByteArray buffer = new ParsableByteArray();

}
