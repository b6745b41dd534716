/*
 * Decodes protocol buffer wire-format values straight from a slice of a caller's byte array: tags,
 * varints, zigzag and fixed-width numbers, and length-prefixed strings and bytes. Every read
 * advances bufferPos and checks it against bufferEnd, which pushLimit and setCurrentLimit shrink
 * and restore through recomputeLimit to confine reads to a nested message. Failures surface as
 * ProtocolParseException, thrown unchecked through rethrow so the overriding read methods need no
 * throws clause.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ByteArrayReader extends ChaCha20Cipher {
   /**
    * The caller's array is kept by reference, so later changes to it are seen by reads.
    */
   public final byte[] buffer;
   /**
    * Offset where reading began; limits and consumed counts are measured from here.
    */
   public final int bufferStart;
   /**
    * Exclusive end of readable bytes, pulled in by pendingLimitDelta while a limit is tighter than
    * the slice.
    */
   public int bufferEnd;
   public int bufferPos;
   /**
    * Limit as an offset from bufferStart; Integer.MAX_VALUE means no limit.
    */
   public int currentLimit;
   /**
    * Tag returned by the last readTag, or 0 once input ended; checkLastTagWas compares against it.
    */
   public int lastTag;
   /**
    * How many bytes recomputeLimit cut from bufferEnd, so the next recompute can add them back
    * first.
    */
   public int pendingLimitDelta;

   /**
    * The caller must keep offset + length within buffer.length; nothing here checks it.
    */
   public ByteArrayReader(byte[] buffer, int offset, int length) {
      this.currentLimit = Integer.MAX_VALUE;
      this.buffer = buffer;
      this.bufferEnd = offset + length;
      this.bufferPos = offset;
      this.bufferStart = offset;
   }

   /**
    * Undoes the previous cut, then trims bufferEnd again if the slice reaches past currentLimit.
    * Example: start 0, end 100, limit 40 give delta 60 and end 40; setting the limit back to
    * MAX_VALUE restores end 100 and delta 0.
    */
   public final void recomputeLimit() {
      this.bufferEnd += this.pendingLimitDelta;
      int bufferLength = this.bufferEnd - this.bufferStart;
      int limit = this.currentLimit;
      if (bufferLength > limit) {
         this.pendingLimitDelta = bufferLength - limit;
         this.bufferEnd -= this.pendingLimitDelta;
      } else {
         this.pendingLimitDelta = 0;
      }
   }

   @Override
   public final float readFloat() {
      // Reinterprets four little-endian bytes as IEEE 754 float bits.
      return Float.intBitsToFloat(this.readRawLittleEndian32());
   }

   @Override
   public final int getBytesUntilLimit() {
      // Counts bytes consumed since bufferStart, not bytes left before the limit.
      return this.bufferPos - this.bufferStart;
   }

   @Override
   public final int pushLimit(int byteLimit) throws ProtocolParseException {
      if (byteLimit < 0) {
         throw ProtocolParseException.negativeSize();
      } else {
         int newLimit = byteLimit += this.bufferPos - this.bufferStart;
         // A negative sum means int overflow.
         if (newLimit < 0) {
            throw ProtocolParseException.parseFailure();
         } else {
            int oldLimit = this.currentLimit;
            if (newLimit > oldLimit) {
               throw ProtocolParseException.truncatedInput();
            } else {
               this.currentLimit = newLimit;
               this.recomputeLimit();
               return oldLimit;
            }
         }
      }
   }

   @Override
   public final String readString() {
      // Decodes through the String constructor, which replaces malformed UTF-8 rather than
      // failing.
      try {
         int size = this.readRawVarint32();
         if (size > 0) {
            if (size <= this.bufferEnd - this.bufferPos) {
               Charset utf8 = ByteConstants.UTF_8;
               String result = new String(this.buffer, this.bufferPos, size, utf8);
               this.bufferPos += size;
               return result;
            }
         }
         // Reached only when the size is zero, negative, or larger than the bytes left before
         // bufferEnd.
         if (size == 0) {
            return "";
         } else if (size < 0) {
            throw ProtocolParseException.negativeSize();
         } else {
            throw ProtocolParseException.truncatedInput();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final long readFixed64() {
      return this.readRawLittleEndian64();
   }

   @Override
   public final long readInt64() {
      return this.readRawVarint64();
   }

   @Override
   public final int readInt32() {
      // A negative int32 arrives as a ten-byte varint; readRawVarint32 consumes all of it and
      // keeps the low 32 bits.
      return this.readRawVarint32();
   }

   @Override
   public final long readSFixed64() {
      return this.readRawLittleEndian64();
   }

   @Override
   public final int readSInt32() {
      return ChaCha20Cipher.decodeZigZagInt(this.readRawVarint32());
   }

   @Override
   public final long readSInt64() {
      return ChaCha20Cipher.decodeZigZagLong(this.readRawVarint64());
   }

   @Override
   public final boolean isAtEnd() {
      // bufferEnd already reflects any pushed limit, so this also reports the end of a nested
      // message.
      return this.bufferPos == this.bufferEnd;
   }

   @Override
   public final double readDouble() {
      return Double.longBitsToDouble(this.readRawLittleEndian64());
   }

   @Override
   public final void setCurrentLimit(int limit) {
      // Normally given the value pushLimit returned, to drop back to the enclosing limit.
      this.currentLimit = limit;
      this.recomputeLimit();
   }

   @Override
   public final int readEnum() {
      return this.readRawVarint32();
   }

   @Override
   public final ByteData readBytes() {
      try {
         int size = this.readRawVarint32();
         byte[] buffer = this.buffer;
         // A non-empty payload that fits goes through ByteString.copyFrom; zero gives
         // ByteString.EMPTY, a negative size negativeSize, and an oversized one truncatedInput.
         if (size > 0) {
            int limit = this.bufferEnd;
            int pos = this.bufferPos;
            if (size <= limit - pos) {
               ByteData bytes = ByteString.copyFrom(buffer, pos, size);
               this.bufferPos += size;
               return bytes;
            }
         }
         if (size != 0) {
            if (size > 0) {
               int limit = this.bufferEnd;
               int pos = this.bufferPos;
               if (size <= limit - pos) {
                  byte[] copy = Arrays.copyOfRange(buffer, pos, this.bufferPos = size + pos);
                  return new ByteData(copy);
               }
            }
            if (size <= 0) {
               throw ProtocolParseException.negativeSize();
            }
            throw ProtocolParseException.truncatedInput();
         }
         return ByteString.EMPTY;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final int readUInt32() {
      return this.readRawVarint32();
   }

   @Override
   public final boolean readBool() {
      // Reads 64 bits so a long-encoded boolean is consumed in full; any nonzero value is true.
      return this.readRawVarint64() != 0L;
   }

   @Override
   public final String readStringRequireUtf8() {
      try {
         int size = this.readRawVarint32();
         if (size > 0) {
            if (size <= this.bufferEnd - this.bufferPos) {
               Utf8.processor.getClass();
               // Unlike readString, decoding is delegated to DispatchHelper.decodeUtf8Bytes.
               String result = DispatchHelper.decodeUtf8Bytes(this.buffer, this.bufferPos, size);
               this.bufferPos += size;
               return result;
            }
         }
         if (size == 0) {
            return "";
         } else if (size <= 0) {
            throw ProtocolParseException.negativeSize();
         } else {
            throw ProtocolParseException.truncatedInput();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void checkLastTagWas(int value) throws ProtocolParseException {
      if (this.lastTag != value) {
         throw new ProtocolParseException("Protocol message end-group tag did not match expected tag.");
      }
   }

   /**
    * Seven payload bits per byte, lowest group first; a clear high bit ends the value. Bytes 0xAC
    * 0x02 give 44 | 2<<7 = 300. Running out of input throws truncatedInput, and ten bytes all with
    * the high bit set throw malformedVarint.
    */
   public final long readRawVarint64SlowPath() {
      try {
         long result = 0L;
         for (int shift = 0; shift < 64; shift += 7) {
            int pos = this.bufferPos;
            if (pos == this.bufferEnd) {
               throw ProtocolParseException.truncatedInput();
            }

            this.bufferPos = pos + 1;
            byte current = this.buffer[pos];
            result |= (long) (current & 127) << shift;
            if ((current & 128) == 0) {
               return result;
            }
         }

         throw ProtocolParseException.malformedVarint();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final long readUInt64() {
      return this.readRawVarint64();
   }

   @Override
   public final int readFixed32() {
      return this.readRawLittleEndian32();
   }

   @Override
   public final int readSFixed32() {
      return this.readRawLittleEndian32();
   }

   @Override
   public final int readTag() {
      try {
         if (this.isAtEnd()) {
            // At end of input 0 is both returned and stored, a value no accepted tag can have,
            // since field number zero is refused below.
            this.lastTag = 0;
            return 0;
         } else {
            int tag = this.readRawVarint32();
            this.lastTag = tag;
            // The low three bits hold the wire type and the rest the field number; tag 8 is field
            // 1 with wire type 0, while tags 0 to 7 are rejected.
            if (tag >>> 3 == 0) {
               throw new ProtocolParseException("Protocol message contained an invalid tag (zero).");
            } else {
               return tag;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Unrolled varint decoding when at least ten bytes remain; otherwise falls back to the byte-by-byte loop.
   public final int readRawVarint32() {
      int pos = this.bufferPos;
      int limit = this.bufferEnd;
      if (limit != pos) {
         int next = pos + 1;
         byte[] buffer = this.buffer;
         byte first = buffer[pos];
         // A byte with its high bit clear is a complete one-byte varint, taken even when fewer
         // than ten bytes remain.
         if (first >= 0) {
            this.bufferPos = next;
            return first;
         }
         // Ten readable bytes mean no per-byte bounds check is needed. Each signed byte is shifted
         // and XORed in, so the accumulator's sign shows whether the byte just added ended the
         // value, and the fixed masks clear leftover sign-extension bits. Example: 0xAC 0x02 makes
         // value7 negative, and XOR with 0xffffff80 yields 300.
         if (limit - next >= 9) {
            int index = pos + 2;
            int value7 = buffer[next] << 7 ^ first;
            int result;
            if (value7 < 0) {
               result = value7 ^ 0xffffff80;
            } else {
               int lookahead = pos + 3;
               int value14 = buffer[index] << 14 ^ value7;
               if (value14 < 0) {
                  index = pos + 4;
                  int value21 = value14 ^ buffer[lookahead] << 21;
                  if (value21 >= 0) {
                     lookahead = pos + 5;
                     byte fifth = buffer[index];
                     // A fifth byte supplies bits 28 to 31; later bytes of a ten-byte varint are
                     // only checked for their continuation bit and dropped.
                     result = value21 ^ fifth << 28 ^ 0xfe03f80;
                     if (fifth < 0) {
                        index = pos + 6;
                        if (buffer[lookahead] < 0) {
                           lookahead = pos + 7;
                           if (buffer[index] >= 0) {
                              index = lookahead;
                           } else {
                              index = pos + 8;
                              if (buffer[lookahead] < 0) {
                                 lookahead = pos + 9;
                                 if (buffer[index] >= 0) {
                                    index = lookahead;
                                 } else {
                                    pos += 10;
                                    if (buffer[lookahead] < 0) {
                                       // Ten bytes all with the high bit set: the slow path
                                       // re-reads from the unchanged bufferPos and throws
                                       // malformedVarint.
                                       return (int) this.readRawVarint64SlowPath();
                                    }
                                    index = pos;
                                 }
                              }
                           }
                        }
                     } else {
                        index = lookahead;
                     }
                  } else {
                     result = 0xffe03f80 ^ value21;
                  }
               } else {
                  result = value14 ^ 0x3f80;
                  index = lookahead;
               }
            }
            this.bufferPos = index;
            return result;
         }
      }
      // Reached at end of input, where the slow path throws truncatedInput, or when fewer than ten
      // bytes remain.
      return (int) this.readRawVarint64SlowPath();
   }

   // Unrolled varint decoding when at least ten bytes remain; otherwise falls back to the byte-by-byte loop.
   public final long readRawVarint64() {
      int pos = this.bufferPos;
      int limit = this.bufferEnd;
      if (limit != pos) {
         int next = pos + 1;
         byte[] buffer = this.buffer;
         byte first = buffer[pos];
         if (first >= 0) {
            this.bufferPos = next;
            return first;
         }
         // Same sign-tracking scheme as readRawVarint32, carried through all ten bytes into a
         // long.
         if (limit - next >= 9) {
            int index = pos + 2;
            int value7 = buffer[next] << 7 ^ first;
            long result;
            if (value7 < 0) {
               result = value7 ^ 0xffffff80;
            } else {
               int lookahead = pos + 3;
               int value14 = buffer[index] << 14 ^ value7;
               if (value14 >= 0) {
                  result = value14 ^ 0x3f80;
                  index = lookahead;
               } else {
                  index = pos + 4;
                  int value21 = value14 ^ buffer[lookahead] << 21;
                  if (value21 < 0) {
                     result = 0xffe03f80 ^ value21;
                  } else {
                     lookahead = pos + 5;
                     long value28 = value21 ^ (long) buffer[index] << 28;
                     if (value28 < 0L) {
                        index = pos + 6;
                        // Bytes are widened to long before shifting, since an int shift by 35 or
                        // more would use only the low five bits of the count.
                        long value35 = value28 ^ (long) buffer[lookahead] << 35;
                        if (value35 < 0L) {
                           result = value35 ^ -34093383808L;
                        } else {
                           lookahead = pos + 7;
                           long value42 = value35 ^ (long) buffer[index] << 42;
                           if (value42 >= 0L) {
                              result = value42 ^ 4363953127296L;
                              index = lookahead;
                           } else {
                              index = pos + 8;
                              long value49 = value42 ^ (long) buffer[lookahead] << 49;
                              if (value49 >= 0L) {
                                 lookahead = pos + 9;
                                 result = value49 ^ (long) buffer[index] << 56 ^ 0xfe03f80fe03f80L;
                                 if (result < 0L) {
                                    pos += 10;
                                    // A tenth byte with its high bit set makes the slow path throw
                                    // malformedVarint.
                                    if (buffer[lookahead] < 0L) {
                                       return this.readRawVarint64SlowPath();
                                    }
                                    index = pos;
                                 } else {
                                    index = lookahead;
                                 }
                              } else {
                                 result = value49 ^ -558586000294016L;
                              }
                           }
                        }
                     } else {
                        result = value28 ^ 266354560L;
                        index = lookahead;
                     }
                  }
               }
            }
            this.bufferPos = index;
            return result;
         }
      }
      return this.readRawVarint64SlowPath();
   }

   public final int readRawLittleEndian32() {
      try {
         int pos = this.bufferPos;
         // The length check happens before bufferPos moves, so a short read leaves the position
         // unchanged.
         if (this.bufferEnd - pos < 4) {
            throw ProtocolParseException.truncatedInput();
         } else {
            this.bufferPos = pos + 4;
            byte[] buffer = this.buffer;
            // Least significant byte first; bytes 01 00 00 00 give 1.
            return (buffer[pos + 3] & 255) << 24 | ((buffer[pos + 1] & 255) << 8 | buffer[pos] & 255 | (buffer[pos + 2] & 255) << 16);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final long readRawLittleEndian64() {
      try {
         int pos = this.bufferPos;
         if (this.bufferEnd - pos < 8) {
            throw ProtocolParseException.truncatedInput();
         } else {
            this.bufferPos = pos + 8;
            byte[] buffer = this.buffer;
            // Masking with 255L stops sign extension, so a byte 0xFF contributes 0xFF rather than
            // all ones.
            return (buffer[pos + 7] & 255L) << 56 | (buffer[pos] & 255L | (buffer[pos + 1] & 255L) << 8 | (buffer[pos + 2] & 255L) << 16 | (buffer[pos + 3] & 255L) << 24 | (buffer[pos + 4] & 255L) << 32 | (buffer[pos + 5] & 255L) << 40 | (buffer[pos + 6] & 255L) << 48);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
