/*
 * List extension adding indexed lookup, element appending, a sublist and a plain List view.
 */
package unnamed;

import java.util.List;

public interface ItemList extends List {

    Object getItem(int index);

    void addItem(IndexedSequence element);

    ItemList sublist();

    List asList();

}
