/*
 * A list of strings whose elements may be stored as a String, an ItemElement byte slice or a raw
 * byte array, and are turned into Strings when read. get decodes with CharsetHolder.charset and,
 * when Utf8Checker accepts the bytes, writes the decoded String back so later reads skip decoding.
 * remove and set decode the element they hand back but cache nothing. The no-argument constructor
 * passes false to ListMutability over an empty immutable list, while the other constructors pass
 * true over an ArrayList, and mutators call ensureMutable before touching values.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList2 extends ListMutability implements ItemList, RandomAccess {
   public final List values;

   static {
      new LazyStringList2();
   }

   public LazyStringList2() {
      super(false);
      this.values = Collections.emptyList();
   }

   /**
    * Only pre-sizes the backing ArrayList; the list still starts empty.
    */
   public LazyStringList2(int size) {
      this(new ArrayList(size));
   }

   public LazyStringList2(ArrayList listId) {
      super(true);
      this.values = listId;
   }

   @Override
   public final void add(int value, Object staticConstructor) {
      String position = (String)staticConstructor;
      this.ensureMutable();
      this.values.add(value, position);
      ++this.modCount;
   }

   @Override
   public final boolean addAll(Collection value) {
      // Appends at the end through the indexed addAll, so ItemList sources are unwrapped there as
      // well.
      return this.addAll(this.values.size(), value);
   }

   @Override
   public final void clear() {
      this.ensureMutable();
      this.values.clear();
      ++this.modCount;
   }

   @Override
   public final Object get(int value) {
      List<Object> parseFrom = this.values;
      Object sub = parseFrom.get(value);
      if (sub instanceof String) {
         return (String)sub;
      } else if (sub instanceof ItemElement) {
         ItemElement utf = (ItemElement)sub;
         Charset charset = CharsetHolder.charset;
         String block;
         // A zero-length slice goes straight to the empty string without building a String from
         // the bytes.
         if (utf.getLength() == 0) {
            block = "";
         } else {
            block = new String(utf.bytes, utf.getOffset(), utf.getLength(), charset);
         }
         // The check spans start to end index, so offset 4 and length 3 give len 7 and bytes 4 up
         // to 7 are tested.
         int offset = utf.getOffset();
         int len = utf.getLength() + offset;
         byte[] input = utf.bytes;
         // Cache the decoded string only when the bytes are valid UTF-8.
         if (Utf8Checker.isUtf8(input, offset, len)) {
            parseFrom.set(value, block);
         }

         return block;
      } else {
         // Anything that is neither a String nor an ItemElement is treated as a byte array, and
         // other types throw ClassCastException here.
         byte[] array = (byte[])sub;
         String utf8 = new String(array, CharsetHolder.charset);
         int length = array.length;
         if (Utf8Checker.isUtf8(array, 0, length)) {
            parseFrom.set(value, utf8);
         }

         return utf8;
      }
   }

   @Override
   public final UnknownFields slice(int value) {
      // value is the capacity of the copy and must be at least the current size: with size 3,
      // value 2 throws, while value 5 copies the three elements into a new mutable list.
      if (value < this.values.size()) {
         throw new IllegalArgumentException();
      } else {
         ArrayList<Object> otherList = new ArrayList<>(value);
         otherList.addAll(this.values);
         return new LazyStringList2(otherList);
      }
   }

   @Override
   public final ItemList sublist() {
      // Mutable instances are wrapped in a ReadOnlyStringList view, and non-mutable ones are
      // returned as they are.
      return this.mutable ? new ReadOnlyStringList(this) : this;
   }

   @Override
   public final Object getItem(int value) {
      // Returns the stored element in its raw form, without decoding or caching.
      return this.values.get(value);
   }

   @Override
   public final Object remove(int value) {
      this.ensureMutable();
      // The element leaves the list before it is decoded, so the String produced below is not
      // cached anywhere.
      Object removed = this.values.remove(value);
      ++this.modCount;
      String relinquish;
      if (removed instanceof String) {
         relinquish = (String)removed;
      } else if (removed instanceof ItemElement) {
         ItemElement pbDir = (ItemElement)removed;
         Charset charset = CharsetHolder.charset;
         if (pbDir.getLength() == 0) {
            relinquish = "";
         } else {
            relinquish = new String(pbDir.bytes, pbDir.getOffset(), pbDir.getLength(), charset);
         }
      } else {
         byte[] bytes = (byte[])removed;
         relinquish = new String(bytes, CharsetHolder.charset);
      }

      return relinquish;
   }

   @Override
   public final Object set(int value, Object tag) {
      String domain = (String)tag;
      this.ensureMutable();
      // The previous element is decoded the same way get decodes it, but nothing is written back
      // because it has been replaced.
      Object oldValue = this.values.set(value, domain);
      if (oldValue instanceof String) {
         return (String)oldValue;
      } else if (oldValue instanceof ItemElement) {
         ItemElement element = (ItemElement) oldValue;
         Charset charset = CharsetHolder.charset;
         if (element.getLength() == 0) {
            return "";
         }
         return new String(element.bytes, element.getOffset(), element.getLength(), charset);
      } else {
         byte[] entry = (byte[])oldValue;
         return new String(entry, CharsetHolder.charset);
      }
   }

   @Override
   public final int size() {
      return this.values.size();
   }

   @Override
   public final void addItem(ItemElement value) {
      // Stores the slice undecoded; get turns it into a String on first read and caches it if the
      // bytes are valid UTF-8.
      this.ensureMutable();
      this.values.add(value);
      ++this.modCount;
   }

   @Override
   public final List asList() {
      // Read-only view of the raw elements, which addAll uses to copy another ItemList without
      // decoding its bytes.
      return Collections.unmodifiableList(this.values);
   }

   @Override
   public final boolean addAll(int index, Collection entries) {
      this.ensureMutable();
      Collection<Object> args = entries;
      // Unwrapping an ItemList copies its raw elements, so byte-backed entries stay undecoded in
      // this list too.
      if (entries instanceof ItemList) {
         args = ((ItemList)entries).asList();
      }

      boolean append = this.values.addAll(index, args);
      // modCount increases even when addAll adds nothing.
      ++this.modCount;
      return append;
   }
}
