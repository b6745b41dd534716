/*
 * Holds an owner, a format string and its arguments, and decodes integer flags from the format's
 * leading characters at construction; getArity reads bit 0 of those flags.
 */
package unnamed;

public final class FieldInfo {
   public final MessageType owner;

   public final String format;

   public final Object[] args;
   public final int flags;

   public FieldInfo(MessageType owner, String format, Object[] args) {
      this.owner = owner;
      this.format = format;
      this.args = args;
      // An empty format throws StringIndexOutOfBoundsException here, as does a format made only of
      // characters from 0xD800 upward.
      char first = format.charAt(0);
      // Leading characters from 0xD800 upward each carry 13 further bits of the flags
      if (first >= '\ud800') {
         int value = first & 8191;
         int index = 1;
         int shift = 13;

         while (true) {
            int next = index + 1;
            char c = format.charAt(index);
            if (c < '\ud800') {
               this.flags = value | c << shift;
               return;
            }

            value |= (c & 8191) << shift;
            shift += 13;
            index = next;
         }
      } else {
         this.flags = first;
      }
   }

   public final Object[] getArgs() {
      return this.args;
   }

   public final MessageType getOwner() {
      return this.owner;
   }

   public final String getFormat() {
      return this.format;
   }

   public final int getArity() {
      // Odd flags give 1, even flags give 2.
      return (this.flags & 1) == 1 ? 1 : 2;
   }
}
