/*
 * Represents a byte sequence as a binary tree node that joins two SerializedKey halves by
 * reference. Most operations route by leftLength. A range wholly in the left half goes left, and a
 * range wholly in the right half goes right with offsets shifted down by leftLength. A range that
 * straddles is split, and the left part's result feeds the right call. depth and DEPTH_TABLE give
 * the balance test, while equals and newInput walk the leaves from left to right.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * {@link SerializedKey} made of two parts joined in a binary tree node.
 */
public final class RopeByteString extends SerializedKey {
	  /**
	   * Minimum total length at which a rope of a given depth counts as balanced.
	   */
	  public static final int[] DEPTH_TABLE = {
		  1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765,
		  10946, 17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269,
		  2178309, 3524578, 5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155,
		  165580141, 267914296, 433494437, 701408733, 1134903170, 1836311903, Integer.MAX_VALUE
	  };

	  /**
	   * Returns the minimum total length for a balanced rope of the given depth.
	   *
	   * @return the table entry, or {@link Integer#MAX_VALUE} for depths of 47 and more.
	   */
	  public static int fibonacciBound(int length) {
		// The table holds indices 0 to 46, so this check keeps larger depths from reading past its
		// end.
		int[] table = DEPTH_TABLE;
		if (length >= 47) {
		  return Integer.MAX_VALUE;
		}
		return table[length];
	  }

	  public final int depth;
	  public final int leftLength;
	  public final SerializedKey left;
	  public final SerializedKey right;
	  public final int totalLength;

	  /**
	   * Lengths are computed once here: a 3-byte left and a 5-byte right give leftLength 3 and
	   * totalLength 8, and every routing method below relies on these values.
	   */
	  public RopeByteString(SerializedKey left, SerializedKey right) {
		this.left = left;
		this.right = right;
		this.leftLength = left.size2();
		this.totalLength = right.size2() + leftLength;
		this.depth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
	  }

	  @Override
	  public final String decodeToString() {
		Charset charset = TextEncoding.CHARSET;
		return new String(toByteArray(), charset);
	  }

	  @Override
	  public final byte byteAt(int index) {
		// Find the relevant piece by comparing positions with the lengths of the left pieces.
		if (index < leftLength) {
		  return left.byteAt(index);
		} else {
		  // No bounds check happens here: index 4 with leftLength 3 reads right.byteAt(1).
		  // internalByteAt validates against totalLength first.
		  return right.byteAt(index - leftLength);
		}
	  }

	  @Override
	  public final byte internalByteAt(int index) {
		checkIndex(index, totalLength);
		return byteAt(index);
	  }

	  @Override
	  public final void writeTo(ByteSink output) {
		left.writeTo(output);
		right.writeTo(output);
	  }

	  @Override
	  public final int size2() {
		return totalLength;
	  }

	  @Override
	  public final int partialHash(int h, int offset, int length) {
		int toIndex = offset + length;
		if (toIndex <= leftLength) {
		  return left.partialHash(h, offset, length);
		} else if (offset >= leftLength) {
		  return right.partialHash(h, offset - leftLength, length);
		} else {
		  // In the straddling case with leftLength 3, offset 1 and length 4, the left half hashes
		  // 2 bytes from offset 1. The right half hashes the remaining 2 bytes from offset 0, with
		  // h carried between the calls.
		  int leftLength = this.leftLength - offset;
		  h = left.partialHash(h, offset, leftLength);
		  return right.partialHash(h, 0, length - leftLength);
		}
	  }

	  @Override
	  public final int partialIsValidUtf8(int state, int offset, int length) {
		int toIndex = offset + length;
		if (toIndex <= leftLength) {
		  return left.partialIsValidUtf8(state, offset, length);
		} else if (offset >= leftLength) {
		  return right.partialIsValidUtf8(state, offset - leftLength, length);
		} else {
		  // The state returned by the left half is passed into the right, so a multi-byte
		  // character cut by the boundary is checked across both halves.
		  int leftLength = this.leftLength - offset;
		  state = left.partialIsValidUtf8(state, offset, leftLength);
		  return right.partialIsValidUtf8(state, 0, length - leftLength);
		}
	  }

	  @Override
	  public final boolean equals(Object other) {
		if (other == this) {
		  return true;
		}
		if (!(other instanceof SerializedKey)) {
		  return false;
		}

		SerializedKey otherByteString = (SerializedKey) other;
		if (totalLength != otherByteString.size2()) {
		  return false;
		}
		// Equal lengths of 0 mean both are empty, so true is returned without walking any leaves.
		if (totalLength == 0) {
		  return true;
		}
		// Cached hashes that are both known and differ rule out equality.
		int thisHash = this.hash;
		int thatHash = otherByteString.hash;
		// A cached hash of 0 is treated as not yet computed, so only two non-zero hashes that
		// differ end the comparison early.
		if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
		  return false;
		}
		// Walk the leaves of both sides and compare the overlapping ranges.
		int thisOffset = 0;
		ItemIterator thisIter = new ItemIterator(this);
		ByteData thisString = thisIter.nextLeaf();
		int thisLength = thisString.size2();

		int thatOffset = 0;
		ItemIterator thatIter = new ItemIterator(otherByteString);
		ByteData thatString = thatIter.nextLeaf();
		int thatLength = thatString.size2();

		int bytesCompared = 0;
		while (true) {
		  // Example: leaves of 3 and 5 bytes here against 4 and 4 there compare 3 bytes, then 1,
		  // then 4, reaching 8 and returning true. Each step calls equalsRange on the current leaf
		  // that sits at offset 0, passing the other leaf's offset.
		  int stringLength = Math.min(thisLength - thisOffset, thatLength - thatOffset);
		  boolean stillEqual =
			  (thisOffset == 0)
				  ? thisString.equalsRange(thatString, thatOffset, stringLength)
				  : thatString.equalsRange(thisString, thisOffset, stringLength);
		  if (!stillEqual) {
			return false;
		  }

		  bytesCompared += stringLength;
		  // Counting past totalLength means the leaf sizes summed past the rope's length, which is
		  // reported as IllegalStateException instead of a result.
		  if (bytesCompared >= totalLength) {
			if (bytesCompared == totalLength) {
			  return true;
			}
			throw new IllegalStateException();
		  }

		  // A leaf whose remaining bytes were all consumed is replaced by the iterator's next
		  // leaf; otherwise only its offset advances.
		  if (stringLength == thisLength - thisOffset) {
			thisString = thisIter.nextLeaf();
			thisLength = thisString.size2();
			thisOffset = 0;
		  } else {
			thisOffset += stringLength;
		  }
		  if (stringLength == thatLength - thatOffset) {
			thatString = thatIter.nextLeaf();
			thatLength = thatString.size2();
			thatOffset = 0;
		  } else {
			thatOffset += stringLength;
		  }
		}
	  }

	  @Override
	  public final SerializedKey substring(int beginIndex, int endIndex) {
		final int length = checkRange(beginIndex, endIndex, totalLength);

		if (length == 0) {
		  return SerializedKey.EMPTY;
		}
		if (length == totalLength) {
		  return this;
		}

		// With leftLength 3 and totalLength 8, substring(1, 6) straddles: it becomes
		// left.substring(1, 3) joined to right.substring(0, 3), 5 bytes in all.
		if (endIndex <= leftLength) {
		  return left.substring(beginIndex, endIndex);
		} else if (beginIndex >= this.leftLength) {
		  return right.substring(beginIndex - leftLength, endIndex - leftLength);
		} else {
		  SerializedKey leftSub = left.substring(beginIndex, left.size2());
		  SerializedKey rightSub = right.substring(0, endIndex - leftLength);
		  return new RopeByteString(leftSub, rightSub);
		}
	  }

	  @Override
	  public final boolean isValidUtf8() {
		int state = left.partialIsValidUtf8(0, 0, leftLength);
		// The left half's end state is fed into the right, and only a final state of 0 counts as
		// valid.
		return right.partialIsValidUtf8(state, 0, right.size2()) == 0;
	  }

	  @Override
	  public final int getTreeDepth() {
		return depth;
	  }

	  @Override
	  public final boolean isBalanced() {
		// Depth 4 needs at least DEPTH_TABLE[4] = 5 bytes, so a depth-4 rope of 4 bytes is
		// reported as unbalanced.
		return totalLength >= fibonacciBound(depth);
	  }

	  @Override
	  public final void copyToInternal(int sourceOffset, int targetOffset, int numberToCopy,
		  byte[] target) {
		if (sourceOffset + numberToCopy <= leftLength) {
		  left.copyToInternal(sourceOffset, targetOffset, numberToCopy, target);
		} else if (sourceOffset >= leftLength) {
		  right.copyToInternal(sourceOffset - leftLength, targetOffset, numberToCopy, target);
		} else {
		  // A straddling copy fills the first leftLength - sourceOffset target bytes from the left
		  // half, then continues from the right half at the shifted target offset.
		  int leftLength = this.leftLength - sourceOffset;
		  left.copyToInternal(sourceOffset, targetOffset, leftLength, target);
		  right.copyToInternal(0, targetOffset + leftLength,
			  numberToCopy - leftLength, target);
		}
	  }

	  @Override
	  public final ListBase newCodedInput() {
		return new ChainedByteIterator(this);
	  }

	  /**
	   * Each call builds a new ChainedByteIterator, as newCodedInput does, so separate calls start
	   * separate iterators.
	   */
	  @Override
	  public final Iterator iterator() {
		return new ChainedByteIterator(this);
	  }

	  @Override
	  public final ChaCha20Cipher newInput() {
		// Collect the non-empty leaves from left to right as read-only buffers.
		ArrayList<ByteBuffer> buffers = new ArrayList<>();
		// Holds the ropes whose right child has not yet been visited.
		ArrayDeque<RopeByteString> breadCrumbs = new ArrayDeque<>(depth);
		breadCrumbs.push(this);
		SerializedKey pos;
		RopeByteString rope;
		for (pos = this.left; pos instanceof RopeByteString; pos = rope.left) {
		  rope = (RopeByteString) pos;
		  breadCrumbs.push(rope);
		}
		ByteData leaf = (ByteData) pos;
		while (leaf != null) {
		  if (leaf == null) {
			throw new NoSuchElementException();
		  }
		  ByteData nextLeaf;
		  do {
			if (breadCrumbs.isEmpty()) {
			  nextLeaf = null;
			  break;
			}
			SerializedKey node;
			RopeByteString crumb;
			// Pops the innermost pending rope and descends its right child's left edge to reach
			// the next leaf; an empty stack ends the walk with null.
			for (node = breadCrumbs.pop().right; node instanceof RopeByteString; node = crumb.left) {
			  crumb = (RopeByteString) node;
			  breadCrumbs.push(crumb);
			}
			nextLeaf = (ByteData) node;
		  } while (nextLeaf.size2() == 0);
		  int offset = leaf.arrayOffset();
		  int size = leaf.size2();
		  // Each buffer covers only the leaf's live range: it starts at arrayOffset and spans
		  // size2 bytes.
		  buffers.add(ByteBuffer.wrap(leaf.bytes, offset, size).asReadOnlyBuffer());
		  leaf = nextLeaf;
		}
		// Bit 1: array-backed, bit 2: direct, bit 4: any other buffer.
		int kinds = 0;
		int totalSize = 0;
		for (ByteBuffer buffer : buffers) {
		  totalSize += buffer.remaining();
		  if (buffer.hasArray()) {
			kinds |= 1;
			continue;
		  }
		  if (buffer.isDirect()) {
			kinds |= 2;
			continue;
		  }
		  kinds |= 4;
		}
		ChaCha20Cipher input;
		// Only a list made entirely of direct buffers gives exactly 2; a mix, any other kind, or
		// an empty list goes to the stream-backed input.
		if (kinds == 2) {
		  input = new DirectBufferInput(totalSize, buffers);
		} else {
		  BufferListStream stream = new BufferListStream(buffers);
		  input = new StreamBackedInput(stream);
		}
		return input;
	  }
	}
