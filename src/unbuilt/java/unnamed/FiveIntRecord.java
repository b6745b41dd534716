/*
 * Immutable record of five ints that reports a fixed type identifier to TypedChunk callers.
 */
package unnamed;

public final class FiveIntRecord implements TypedChunk {
   public final int second;
   public final int first;
   public final int fifth;
   public final int third;
   public final int fourth;

   /**
    * Fields are assigned by name, so the order in which they are declared differs from the order
    * of the parameters without any effect.
    */
   public FiveIntRecord(int first, int second, int third, int fourth, int fifth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   /**
    * Every instance returns the same constant, so the id identifies the record type and not its
    * values.
    */
   @Override
   public final int getTypeId() {
      return 1752331379;
   }
}
