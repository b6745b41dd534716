/*
 * Immutable singly linked node holding an id and a name; lists are built by prepending.
 */
package unnamed;

final public class LinkedNode {
    public final long id;

    public final String name;

    public final LinkedNode next;

    public LinkedNode(long id, String name, LinkedNode next) {
        this.id = id;
        this.name = name;
        this.next = next;
    }
}
