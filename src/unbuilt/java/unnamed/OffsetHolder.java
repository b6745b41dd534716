/*
 * OffsetBase subtype that passes the type code to its superclass and carries an h03 header.
 */
package unnamed;

public final class OffsetHolder extends OffsetBase {
   public final h03 header;

   public OffsetHolder(int type, h03 header) {
      super(type);
      this.header = header;
   }
}
