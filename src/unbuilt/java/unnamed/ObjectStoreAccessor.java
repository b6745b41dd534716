/*
 * Works on list fields that sit at a raw offset inside an object, reading and writing them through
 * UnsafeMemory. voidSink clears a list's mutable flag, listSink hands back a list that can be
 * changed, and recordPair merges one object's list into another's.
 */
package unnamed;

import java.util.List;

public final class ObjectStoreAccessor extends TraceSink {
    @Override
    public final void voidSink(long offset, Object object) {
        AbstractProtoList container = (AbstractProtoList)UnsafeMemory.getObject2(offset, object);
        if (container.mutable) {
            container.mutable = false;
        }
    }

    @Override
    public final List listSink(long offset, Object object) {
        ProtoList container = (ProtoList)UnsafeMemory.getObject2(offset, object);
        int containerSize;
        if (!((AbstractProtoList)container).mutable) {
            containerSize = container.size();
            // An immutable list is replaced by the one withCapacity returns, sized 10 when empty
            // or double the size otherwise (4 becomes 8), and that list is stored back at the
            // offset.
            container = container.withCapacity(containerSize == 0 ? 10 : containerSize * 2);
            UnsafeMemory.putObject2(offset, object, container);
        }

        return container;
    }

    @Override
    public final void recordPair(long offset, Object obj1, Object obj2) {
        ProtoList list1 = (ProtoList)UnsafeMemory.getObject2(offset, obj1);
        ProtoList list2 = (ProtoList)UnsafeMemory.getObject2(offset, obj2);
        int size1 = list1.size();
        int size2 = list2.size();
        ProtoList result = list1;
        // When both lists have elements, the second is appended to the first, or to a list sized
        // for both if the first is immutable. If the first is empty, the second object's list is
        // stored as it is; if only the second is empty, the first stays.
        if (size1 > 0 && size2 > 0) {
            result = list1;
            if (!((AbstractProtoList)list1).mutable) {
                result = list1.withCapacity(size2 + size1);
            }

            ((ProtoList)result).addAll(list2);
        }

        if (size1 > 0) {
            list2 = (ProtoList)result;
        }

        UnsafeMemory.putObject2(offset, obj1, list2);
    }
}
