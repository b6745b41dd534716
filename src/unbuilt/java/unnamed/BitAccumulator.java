/*
 * Mutable position record with flags, offset, step and owner. It is copied field by field by the
 * copy constructor; the Source constructor sets only owner, so bitPosition and step keep Java
 * defaults of 0.
 */
package unnamed;

public final class BitAccumulator {
  public BitAccumulator() {
    this.hasBit = false;
    this.bitPosition = -1;
    this.offset = 0;
    this.isLast = false;
    this.step = 1;
    this.done = false;
  }
  
  public Object owner;
  public boolean hasBit;
  public int bitPosition;
  public int offset;
  public boolean isLast;
  public int step;
  public boolean done;
  
  /**
   * hasBit becomes true only when hasBit-or-amount equals exactly 1: false plus 1 gives true, true
   * plus 0 stays true, and any amount above 1 clears it.
   */
  public void advance(int amount) {
    bitPosition += amount;
    hasBit = 1 == (((hasBit) ? 1 : 0) | amount);
  }
  
  public BitAccumulator(BitAccumulator s) {
    this.hasBit = s.hasBit;
    this.bitPosition = s.bitPosition;
    this.offset = s.offset;
    this.isLast = s.isLast;
    this.step = s.step;
    this.owner = (SourceBase) s.owner;
    this.done = s.done;
  }
  
  public BitAccumulator(Source source) {
    this.owner = source;
  }
  
}
