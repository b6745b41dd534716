/*
 * Works on list-valued fields read and written at the raw field offset n: freezing one object's
 * list, and merging one object's list into another's.
 */
package unnamed;

public final class ListConcatenator extends ListFieldOperations {
    public ListConcatenator() {
    }

    @Override
    public final void makeImmutable(final long n, final Object o) {
        final ListMutability mutability = (ListMutability) (IndexedList) FieldAccess.getObject(n, o);
        if (mutability.isMutable) {
            mutability.isMutable = false;
        }
    }

    @Override
    public final void concatenate(final long n, final Object o, final Object o2) {
        final IndexedList list = (IndexedList) FieldAccess.getObject(n, o);
        IndexedList list2 = (IndexedList) FieldAccess.getObject(n, o2);
        final int size = list.size();
        final int size2 = list2.size();
        IndexedList list3 = list;
        // When both lists are nonempty, a frozen target is first replaced by slice(size + size2),
        // so the append runs on a mutable list; for example, sizes 3 and 2 give 5.
        if (size > 0) {
            list3 = list;
            if (size2 > 0) {
                list3 = list;
                if (!((ListMutability) list).isMutable) {
                    list3 = list.slice(size2 + size);
                }
                list3.addAll(list2);
            }
        }
        // An empty target takes o2's list instance itself; otherwise the merged or unchanged
        // target list is stored back.
        if (size > 0) {
            list2 = list3;
        }
        FieldAccess.putObject(n, o, list2);
    }
}
