/*
 * String list whose slots may hold a String, a ByteString or raw bytes, decoding them on access
 * and, when the content passes a check, writing the decoded String back so later reads skip the
 * work. Mutators call checkMutable first and bump modCount afterwards; the no-argument form wraps
 * an immutable empty list, the others an ArrayList that can grow. asList and getAt expose the raw
 * stored objects, and copy hands out an unmodifiable wrapper while the list is still mutable.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends AbstractProtoList implements RandomAccess, TypedList
{
    public final List list;

    static {
        // Builds an instance at class load and discards it.
        new LazyStringList();
    }

    public LazyStringList() {
        super(false);
        this.list = Collections.emptyList();
    }

    public LazyStringList(final int initialCapacity) {
        super(true);
        this.list = new ArrayList(initialCapacity);
    }

    public LazyStringList(final ArrayList list) {
        super(true);
        this.list = list;
    }

    @Override
    public final void add(final int n, final Object o) {
        final String s = (String)o;
        this.checkMutable();
        this.list.add(n, s);
        ++this.modCount;
    }

    @Override
    public final boolean addAll(final int n, Collection collection) {
        this.checkMutable();
        // Unwraps another typed list to its raw elements, so ByteString and byte array entries are
        // copied undecoded rather than converted through get.
        if (collection instanceof TypedList) {
            collection = ((TypedList)collection).asList();
        }
        final boolean addAll = this.list.addAll(n, collection);
        ++this.modCount;
        return addAll;
    }

    @Override
    public final boolean addAll(final Collection collection) {
        return this.addAll(this.list.size(), collection);
    }

    @Override
    public final String get(final int n) {
        final Object value = this.list.get(n);
        if (value instanceof String) {
            return (String)value;
        }
        if (value instanceof ByteString) {
            final ByteString str = (ByteString)value;
            Charset charset = ByteConstants.UTF_8;
            String string;
            // An empty ByteString maps directly to the empty string without decoding.
            if (str.size2() == 0) {
                string = "";
            }
            else {
                string = str.toStringUtf8();
            }
            // Caches the decoded string only when isBalanced holds; otherwise the ByteString stays
            // and is decoded again on the next get.
            if (str.isBalanced()) {
                this.list.set(n, string);
            }
            return string;
        }
        final byte[] array = (byte[])value;
        final Charset charset = ByteConstants.UTF_8;
        final String s = new String(array, charset);
        final DispatchHelper processor = Utf8.processor;
        final int length = array.length;
        // Replaces the stored bytes with the decoded string once validation passes
        if (DispatchHelper.utf8ValidateState(0, 0, length, array) == 0) {
            this.list.set(n, s);
        }
        return s;
    }

    @Override
    public final Object getAt(final int n) {
        return this.list.get(n);
    }

    @Override
    public final void clear() {
        this.checkMutable();
        this.list.clear();
        ++this.modCount;
    }

    @Override
    public final List asList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final TypedList copy() {
        if (this.mutable) {
            // A mutable list is wrapped so the caller's copy cannot change it; an immutable one is
            // returned as is.
            return new UnmodifiableList(this);
        }
        return this;
    }

    @Override
    public final Object remove(final int n) {
        this.checkMutable();
        // Removal and replacement decode the old element for the caller, but nothing is cached
        // since it has left the list.
        final Object remove = this.list.remove(n);
        ++this.modCount;
        if (remove instanceof String) {
            return (String)remove;
        }
        if (remove instanceof ByteString) {
            final ByteString str = (ByteString)remove;
            final Charset charset = ByteConstants.UTF_8;
            if (str.size2() == 0) {
                return "";
            }
            return str.toStringUtf8();
        }
        else {
            final byte[] array = (byte[])remove;
            return new String(array, ByteConstants.UTF_8);
        }
    }

    @Override
    public final Object set(final int n, final Object o) {
        final String s = (String)o;
        this.checkMutable();
        final Object set = this.list.set(n, s);
        if (set instanceof String) {
            return (String)set;
        }
        if (set instanceof ByteString) {
            final ByteString str = (ByteString)set;
            final Charset charset = ByteConstants.UTF_8;
            if (str.size2() == 0) {
                return "";
            }
            return str.toStringUtf8();
        }
        else {
            final byte[] array = (byte[])set;
            return new String(array, ByteConstants.UTF_8);
        }
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final void addSorted(final ByteString byteString) {
        this.checkMutable();
        // Appends at the end whatever the name suggests; no ordering is applied.
        this.list.add(byteString);
        ++this.modCount;
    }

    @Override
    public final GrowableList copyWithCapacity(final int n) {
        final List list = this.list;
        // The new capacity must hold every current element: with 3 elements, n of 10 gives a
        // 10-slot ArrayList holding those 3, while n of 2 throws.
        if (n < list.size()) {
            throw new IllegalArgumentException();
        }
        final ArrayList list2 = new ArrayList(n);
        list2.addAll(list);
        return new LazyStringList(list2);
    }
}
