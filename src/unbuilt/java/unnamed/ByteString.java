/*
 * Abstract immutable byte sequence that is either a flat array-backed ByteData or a RopeByteString
 * tree of other ByteStrings. Subclasses supply byte access, copying, hashing and UTF-8 checks,
 * while the static helpers build balanced ropes from many pieces and validate index ranges. The
 * hash is computed lazily and cached in a field, and a shared empty instance is created once
 * during class initialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public abstract class ByteString implements Iterable, Serializable {
   public static final ByteData EMPTY;
   /**
    * Cached hash code; 0 means it has not been computed yet, so hashCode never stores 0 as a real
    * result.
    */
   public int hash = 0;

   public abstract byte byteAt(int index);

   public abstract byte internalByteAt(int index);

   public ByteIteratorBase byteIterator() {
      return new ByteIterator(this);
   }

   @Override
   public Iterator iterator() {
      return byteIterator();
   }

   public abstract void writeTo(ByteOutput output);

   @Override
   public final String toString() {
      Locale locale = Locale.ROOT;
      String identity = Integer.toHexString(System.identityHashCode(this));
      int size = this.size2();
      String contents = this.size2() <= 50
            ? MediaBoxParser.escapeBytes(this)
            : MediaBoxParser.escapeBytes(this.substring(0, 47)).concat("...");
      return Strings.finish(new StringBuilder("<ByteString@").append(identity).append(" size=").append(size)
            .append(" contents=\""), contents, "\">");
   }

   public abstract boolean isValidUtf8();

   public abstract int partialIsValidUtf8(int state, int offset, int length);

   @Override
   public abstract boolean equals(Object other);

   public abstract int partialHash(int h, int offset, int length);

   public abstract ByteString substring(int beginIndex, int endIndex);

   public abstract String toStringUtf8();

   public abstract CodedInput newCodedInput();

   public abstract int getTreeDepth();

   public abstract boolean isBalanced();

   public abstract void copyTo(int sourceOffset, int numberToCopy, int destOffset, byte[] destination);

   public abstract int size2();

   @Override
   public final int hashCode() {
      // The hash is seeded with the size and folded over every byte by partialHash. A result of 0
      // is replaced by 1 so the cache stays distinguishable from "not computed".
      int h = hash;
      if (h == 0) {
         int size = this.size2();
         h = this.partialHash(size, 0, size);
         if (h == 0) {
            h = 1;
         }

         hash = h;
      }

      return h;
   }

   public final byte[] toByteArray() {
      int size = this.size2();
      // The empty case returns one shared constant array instead of allocating.
      if (size == 0) {
         return ByteConstants.EMPTY_BYTES;
      }
      byte[] result = new byte[size];
      this.copyTo(0, 0, size, result);
      return result;
   }

   static {
      EMPTY = new ByteData(ByteConstants.EMPTY_BYTES);
      // reading the field makes sure its class is initialized
      int loadMode = LoadMode.value;
   }

   /**
    * Builds one ByteString from the next length items of iter by recursive halving, which keeps
    * the rope depth logarithmic. For length 5 the left half takes 2 items and the right takes 3,
    * consumed in order. length must be at least 1, and the iterator must yield at least length
    * ByteStrings.
    */
   public static ByteString balancedConcat(Iterator iter, int length) {
      if (length <= 0) {
         throw new IllegalArgumentException(Strings.wrap(length, "length (", ") must be >= 1"));
      }
      ByteString result;
      if (length == 1) {
         result = (ByteString) iter.next();
      } else {
         int halfLength = length >>> 1;
         ByteString prefix = balancedConcat(iter, halfLength);
         result = balancedConcat(iter, length - halfLength);
         // This rejects sizes whose sum would overflow int before any size is added.
         if (Integer.MAX_VALUE - prefix.size2() < result.size2()) {
            throw new IllegalArgumentException(Strings.joinPair(prefix.size2(), result.size2(), "ByteString would be too long: ", "+"));
         }

         // An empty side is dropped, so no rope node ever wraps an empty piece.
         if (result.size2() == 0) {
            result = prefix;
         } else if (prefix.size2() != 0) {
            int prefixSize = prefix.size2();
            int totalSize = result.size2() + prefixSize;
            // Pieces whose combined size is under 128 bytes are flattened into one new array
            // rather than linked, which avoids deep trees of tiny nodes.
            if (totalSize < 128) {
               int leftSize = prefix.size2();
               int rightSize = result.size2();
               int size = leftSize + rightSize;
               byte[] bytes = new byte[size];
               checkRange(0, leftSize, prefix.size2());
               checkRange(0, leftSize, size);
               if (leftSize > 0) {
                  prefix.copyTo(0, 0, leftSize, bytes);
               }

               checkRange(0, rightSize, result.size2());
               checkRange(leftSize, size, size);
               if (rightSize > 0) {
                  result.copyTo(0, leftSize, rightSize, bytes);
               }

               result = new ByteData(bytes);
            } else {
               concat: {
                  if (prefix instanceof RopeByteString) {
                     RopeByteString rope = (RopeByteString) prefix;
                     ByteString ropeRight = rope.right;
                     int ropeRightSize = ropeRight.size2();
                     int mergedSize = result.size2() + ropeRightSize;
                     ByteString ropeLeft = rope.left;
                     // When the rope's right child and the new piece together are under 128 bytes,
                     // they are merged into one flat leaf and the rope's left child is kept as is.
                     if (mergedSize < 128) {
                        int rightLeftSize = ropeRight.size2();
                        int rightRightSize = result.size2();
                        int size = rightLeftSize + rightRightSize;
                        byte[] bytes = new byte[size];
                        checkRange(0, rightLeftSize, ropeRight.size2());
                        checkRange(0, rightLeftSize, size);
                        if (rightLeftSize > 0) {
                           ropeRight.copyTo(0, 0, rightLeftSize, bytes);
                        }

                        checkRange(0, rightRightSize, result.size2());
                        checkRange(rightLeftSize, size, size);
                        if (rightRightSize > 0) {
                           result.copyTo(0, rightLeftSize, rightRightSize, bytes);
                        }

                        ByteData merged = new ByteData(bytes);
                        result = new RopeByteString(ropeLeft, merged);
                        break concat;
                     }

                     // When the left child is deeper than the right one, the new piece is attached
                     // under the right child instead of on top, which keeps the tree from growing
                     // deeper on one side.
                     if (ropeLeft.getTreeDepth() > ropeRight.getTreeDepth() && rope.depth > result.getTreeDepth()) {
                        RopeByteString newRight = new RopeByteString(ropeRight, result);
                        return new RopeByteString(ropeLeft, newRight);
                     }
                  }

                  // If the total size reaches the Fibonacci bound for the next depth, a plain rope
                  // node is balanced enough. Otherwise both sides are fed to the balancer, and its
                  // stack is rebuilt into right-leaning rope nodes from the top down.
                  if (totalSize >= RopeByteString.fibonacciBound(Math.max(prefix.getTreeDepth(), result.getTreeDepth()) + 1)) {
                     result = new RopeByteString(prefix, result);
                  } else {
                     ConfigLoadTask balancer = new ConfigLoadTask(16);
                     balancer.add(prefix);
                     balancer.add(result);
                     ArrayDeque stack = (ArrayDeque) balancer.stack;
                     result = (ByteString) stack.pop();
                     while (!stack.isEmpty()) {
                        ByteString next = (ByteString) stack.pop();
                        result = new RopeByteString(next, result);
                     }
                  }
               }
            }
         }
      }

      return result;
   }

   /**
    * The OR is negative exactly when index is negative or index is at least size, so one
    * comparison covers both bounds. For size 4, index 4 gives 4 minus 5, which is -1, and the call
    * throws.
    */
   public static void checkIndex(int index, int size) {
      if ((size - (index + 1) | index) < 0) {
         if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(StringConcat.concatStringAndInt("Index < 0: ", index));
         }
         throw new ArrayIndexOutOfBoundsException(Strings.joinPair(index, size, "Index > length: ", ", "));
      }
   }

   /**
    * A non-Collection iterable is walked once to count its items and then again to read them, so
    * it must support repeated iteration. An empty input returns the shared EMPTY.
    */
   public static ByteString copyFrom(Iterable bytes) {
      int size;
      if (!(bytes instanceof Collection)) {
         size = 0;
         for (Object item : bytes) {
            size++;
         }
      } else {
         size = ((Collection) bytes).size();
      }

      if (size == 0) {
         return EMPTY;
      }

      return balancedConcat(bytes.iterator(), size);
   }

   /**
    * The range is checked first and the bytes are copied into a fresh array, so later writes to
    * the caller's array do not affect the result.
    */
   public static ByteData copyFrom(byte[] bytes, int offset, int size) {
      checkRange(offset, offset + size, bytes.length);
      byte[] copy = new byte[size];
      System.arraycopy(bytes, offset, copy, 0, size);
      return new ByteData(copy);
   }

   /**
    * Any negative start, end, length or remaining room makes the OR negative, and then the
    * specific cause is found for the message. The return value is endIndex minus startIndex: (2,
    * 5, 10) returns 3.
    */
   public static int checkRange(int startIndex, int endIndex, int size) {
      int length = endIndex - startIndex;
      if ((startIndex | endIndex | length | size - endIndex) < 0) {
         if (startIndex < 0) {
            throw new IndexOutOfBoundsException(Strings.wrap(startIndex, "Beginning index: ", " < 0"));
         }
         if (endIndex < startIndex) {
            throw new IndexOutOfBoundsException(Strings.joinPair(startIndex, endIndex, "Beginning index larger than ending index: ", ", "));
         }
         throw new IndexOutOfBoundsException(Strings.joinPair(endIndex, size, "End index: ", " >= "));
      }
      return length;
   }
}
