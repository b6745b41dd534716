/*
 * Merges, freezes and hands out list fields that are read and written by offset through
 * ObjectStore, using GuardedList's mutable flag to decide when a list must be replaced before it
 * is changed.
 */
package unnamed;

import java.util.List;

public final class ListMerger extends MemoryAccessor {
    @Override
    public final void putObject(long offset, Object object, Object first) {
        FieldAccessor accessor = ObjectStore.accessor;
        StringList target = (StringList) accessor.getObject(offset, object);
        List list = (StringList) accessor.getObject(offset, first);
        int targetSize = target.size();
        int sourceSize = list.size();
        // When either side is empty nothing is appended: an empty target is replaced by the source
        // list object, and an empty source leaves the target as stored.
        if (targetSize > 0 && sourceSize > 0) {
            if (!((GuardedList) target).mutable) {
                target = target.withCapacity(sourceSize + targetSize);
            }
            target.addAll(list);
        }
        ObjectStore.putObject(offset, object, targetSize > 0 ? target : list);
    }

    @Override
    public final void putValue(long offset, Object object) {
        ((GuardedList) (StringList) ObjectStore.accessor.getObject(offset, object)).mutable = false;
    }

    @Override
    public final List getList(long offset, Object object) {
        StringList list = (StringList) ObjectStore.accessor.getObject(offset, object);
        if (!((GuardedList) list).mutable) {
            int size = list.size();
            // An immutable list is swapped for a withCapacity result, with capacity 10 when empty
            // or double the size otherwise (6 gives 12), and it is stored back before being
            // returned.
            list = list.withCapacity(size == 0 ? 10 : size * 2);
            ObjectStore.putObject(offset, object, list);
        }
        return list;
    }
}
