/*
 * A raw List extension that adds sorted insertion of byte sequences, copying, a plain List view
 * and indexed access returning Object.
 */
package unnamed;

import java.util.List;

public interface TypedList
extends List {
    public void addSorted(ByteSequence bytes);

    public TypedList copy();

    public List asList();

    public Object getAt(int index);
}
