/*
 * Walks a source object by an index that starts at 0 and grows by one per next call, with kind
 * choosing how each element is produced. Kind 0 yields each character of a ProcessName's name
 * wrapped in a new ProcessName; kind 1 yields ProcessNames holding the index itself as text; any
 * other kind returns IndexedList2 elements. For the name "ab", kind 0 gives "a" then "b", kind 1
 * gives "0" then "1".
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator {
    public final int kind;
    public final Object source;
    public int position;

    public IndexIterator(Object object, int n) {
        this.kind = n;
        this.source = object;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            default: {
                return this.position < ((IndexedList2)this.source).size();
            }
            case 1: {
                return this.position < ((ProcessName)this.source).name.length();
            }
            // Case 0 leaves the switch and uses the name-length check after it.
            case 0: 
        }
        return this.position < ((ProcessName)this.source).name.length();
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            default: {
                int n = this.position;
                IndexedList2 indexedList2 = (IndexedList2)this.source;
                if (n >= indexedList2.size()) {
                    throw new NoSuchElementException(StringConcat.concatStringAndInt("Out of bounds index: ", this.position));
                }
                return indexedList2.get(this.position++);
            }
            case 1: {
                if (this.position >= ((ProcessName)this.source).name.length()) {
                    throw new NoSuchElementException();
                }
                int n = this.position++;
                // The index, not the character, becomes the name.
                return new ProcessName(String.valueOf(n));
            }
            case 0: 
        }
        int n = this.position;
        ProcessName processName = (ProcessName)this.source;
        if (n >= processName.name.length()) {
            throw new NoSuchElementException();
        }
        ProcessName processName2 = (ProcessName)this.source;
        int n2 = this.position++;
        return new ProcessName(String.valueOf(processName2.name.charAt(n2)));
    }
}
