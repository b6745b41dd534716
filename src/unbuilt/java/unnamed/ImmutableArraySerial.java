package unnamed;

import java.io.Serializable;

public final class ImmutableArraySerial implements Serializable {
    public final Object[] elements;

    public ImmutableArraySerial(Object[] elements) {
        this.elements = elements;
    }

    public Object readResolve() {
        ImmutableArrayList asImmutableList;
        Object[] elements = this.elements;
        int length = elements.length;
        if (length == 0) {
            asImmutableList = ImmutableArrayList.EMPTY;
        } else {
            // A non-empty array is cloned before it is checked and wrapped, so the list does not
            // share the deserialized array.
            Object[] copy = (Object[]) elements.clone();
            ResultDispatcher2.checkElements(length, copy);
            asImmutableList = ImmutableLists.asImmutableList(length, copy);
        }
        return asImmutableList;
    }
}
