/*
 * Operates on List-typed fields of arbitrary objects, read and written through UnsafeAccess at a
 * field offset. One method freezes a field's list, choosing a strategy by list type. The other
 * appends one object's list onto another's, after making the destination writable and sized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMergeStrategy extends ListFieldHandler {
    public static final Class unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeListMutable(long fieldOffset, Object target) {
        List list = (List) UnsafeAccess.getObject(fieldOffset, target);
        if (list instanceof ItemList) {
            list = ((ItemList) list).sublist();
        } else if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
            return;
        } else {
            // Lists of this kind are frozen in place by clearing their mutable flag, so nothing is
            // written back.
            if ((list instanceof NonBoxingCollection) && (list instanceof IndexedList)) {
                MutableListBase mutableList = (MutableListBase) list;
                if (mutableList.mutable && mutableList.mutable) {
                    mutableList.mutable = false;
                    return;
                }
                return;
            }
            list = Collections.unmodifiableList(list);
        }
        UnsafeAccess.putObject(fieldOffset, target, list);
    }

    @Override
    public final void mergeLists(long fieldOffset, Object sourceList, Object target) {
        // The list read from target is appended onto the list held by the object passed as
        // sourceList, and the result is stored in the latter's field.
        List rightList = (List) UnsafeAccess.getObject(fieldOffset, target);
        int rightSize = rightList.size();
        List leftList = (List) UnsafeAccess.getObject(fieldOffset, sourceList);
        // An empty destination is swapped for a fresh list of matching kind, pre-sized to the
        // incoming count.
        if (leftList.isEmpty()) {
            if (leftList instanceof ItemList) {
                leftList = new LazyStringList2(rightSize);
            } else if ((leftList instanceof NonBoxingCollection) && (leftList instanceof IndexedList)) {
                leftList = ((IndexedList) leftList).slice(rightSize);
            } else {
                leftList = new ArrayList(rightSize);
            }
            UnsafeAccess.putObject(fieldOffset, sourceList, leftList);
        } else {
            // A non-empty destination that cannot be written is copied into a writable list with
            // room for both lists.
            if (unmodifiableListClass.isAssignableFrom(leftList.getClass())) {
                ArrayList arrayList2 = new ArrayList(leftList.size() + rightSize);
                arrayList2.addAll(leftList);
                leftList = arrayList2;
                UnsafeAccess.putObject(fieldOffset, sourceList, leftList);
            } else {
                if (leftList instanceof UnmodifiableStringList) {
                    LazyStringList2 lazyStringList = new LazyStringList2(leftList.size() + rightSize);
                    lazyStringList.addAll((UnmodifiableStringList) leftList);
                    leftList = lazyStringList;
                    UnsafeAccess.putObject(fieldOffset, sourceList, leftList);
                } else if ((leftList instanceof NonBoxingCollection) && (leftList instanceof IndexedList)) {
                    IndexedList indexedList = (IndexedList) leftList;
                    if (!((MutableListBase) indexedList).mutable) {
                        leftList = indexedList.slice(leftList.size() + rightSize);
                        UnsafeAccess.putObject(fieldOffset, sourceList, leftList);
                    }
                }
            }
        }
        int leftSize = leftList.size();
        rightSize = rightList.size();
        if (leftSize > 0 && rightSize > 0) {
            leftList.addAll(rightList);
        }
        // Example: destination [a,b] and incoming [c] leave [a,b,c] in the destination. With an
        // empty destination, leftSize is 0, so the field ends up pointing at target's own list
        // object and the fresh empty list is dropped.
        if (leftSize > 0) {
            rightList = leftList;
        }
        UnsafeAccess.putObject(fieldOffset, sourceList, rightList);
    }
}
