/*
 * Iterates in one of two modes chosen by the constructor. Mode 1 walks a tree of ConcatenatedBytes
 * nodes from left to right and yields its ByteData leaves. It keeps a deque of ancestors whose
 * right subtrees are still unvisited, and always holds the next leaf ready in pendingLeaf. Mode 0
 * wraps the iterator over an IterableAdapter's items and passes each item through the adapter
 * owner's transform. remove throws in both modes.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ItemIterator implements Iterator {

    /**
     * In mode 1 this is a deque of nodes still to be visited, or null when the root is a single
     * leaf; in mode 0 it is the adapter's item iterator.
     */
    public final Object stack;
    /**
     * In mode 1 this is the leaf the next call returns, and it is null once the tree is exhausted;
     * in mode 0 it holds the IterableAdapter itself.
     */
    public Object pendingLeaf;

    public final int mode;

    public ItemIterator(SerializedKey bytes) {
        this.mode = 1;
        if (bytes instanceof ConcatenatedBytes) {
            ConcatenatedBytes node = (ConcatenatedBytes) bytes;
            this.stack = new ArrayDeque(node.depth);
            ((ArrayDeque) this.stack).push(node);

            // Pull each left node.
            SerializedKey child;
            // Pushes each node along the left spine, so the leftmost leaf becomes the first
            // pending leaf.
            for (child = node.left; child instanceof ConcatenatedBytes; child = node.left) {
                node = (ConcatenatedBytes) child;
                ((ArrayDeque) this.stack).push(node);
            }

            this.pendingLeaf = (ByteData) child;
        } else {
            this.stack = null;
            this.pendingLeaf = (ByteData) bytes;
        }
    }

    @Override
    public boolean hasNext() {
        boolean result;
        switch(this.mode) {
            case 0:
                result = ((Iterator)this.stack).hasNext();
                break;
            default:
                result = (ByteData)this.pendingLeaf != null;
        }

        return result;
    }

    /**
     * Returns the pending leaf and finds the next one: pop a node, step to its right child, then
     * push nodes down that child's left spine. The loop repeats while the leaf found has size2()
     * of zero, so empty leaves are skipped. For the tree ((a,b),c), the pending leaves go a, then
     * b after popping (a,b), then c after popping the root, then null once the deque is empty.
     */
    public ByteData nextLeaf() {
        ByteData current = (ByteData)this.pendingLeaf;
        if (current == null) {
            throw new NoSuchElementException();
        } else {
            ArrayDeque nodes;
            SerializedKey child;
            ByteData leaf;
            do {
                if (this.stack == null) {
                    leaf = null;
                    break;
                }

                nodes = (ArrayDeque)this.stack;
                if (nodes.isEmpty()) {
                    leaf = null;
                    break;
                }

                ConcatenatedBytes node = (ConcatenatedBytes) nodes.pop();
                for (child = node.right; child instanceof ConcatenatedBytes; child = node.left) {
                    node = (ConcatenatedBytes) child;
                    nodes.push(node);
                }

                leaf = (ByteData) child;
            } while(leaf.size2() == 0);

            this.pendingLeaf = leaf;
            return current;
        }
    }


    @Override
    public final Object next() {
        Object item;
        switch(mode) {
            case 0:
                // In mode 0, pendingLeaf is the adapter, so its owner transforms each raw item.
                item = (Object)((IterableAdapter)this.pendingLeaf).owner.transform(((Iterator)this.stack).next());
                break;
            default:
                item = nextLeaf();
        }

        return item;
    }

    @Override
    public final void remove() {
        switch(this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ItemIterator(IterableAdapter adapter) {
        mode = 0;
        this.pendingLeaf = adapter;
        this.stack = adapter.items.iterator();
    }

}
