/*
 * File value made of a name and raw bytes, compared by value. The name uses String.equals and the
 * contents use Arrays.equals, so two separate arrays holding the same bytes are equal.
 */
package unnamed;

import java.util.Arrays;

public final class NamedFile extends FileValue {
   public final byte[] contents;
   public final String name;

   public NamedFile(String filename, byte[] content) {
      this.name = filename;
      this.contents = content;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(other instanceof FileValue) {
         FileValue otherFile = (FileValue)other;
         if(this.name.equals(((NamedFile)otherFile).name)) {
            if(Arrays.equals(this.contents, ((NamedFile)otherFile).contents)) {
               return true;
            }
         }
         return false;
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Uses the same 1000003 mixing as equals' two fields, keeping hashes consistent with
      // equality.
      return Arrays.hashCode(this.contents) ^ (this.name.hashCode() ^ 1000003) * 1000003;
   }

   @Override
   public final String toString() {
      // The bytes are printed element by element rather than as an array reference.
      return "File{filename=" + this.name + ", contents=" + Arrays.toString(this.contents) + "}";
   }
}
