/*
 * A node that, when built, attaches to its parent and follows the chain of Continuation2 links
 * read through Node.PARENT_HANDLE, recording whether any linked node reports itself terminal;
 * isTerminal returns that recorded answer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ChainedNode extends Node {
    public final boolean reachedRoot;

    public ChainedNode(NodeParent parent) {
        super(true);
        boolean result = true;
        attachParent(parent);
        AtomicReferenceFieldUpdater updater = Node.PARENT_HANDLE;
        Object handle = updater.get(this);
        KeyProderFactoryChecker link;
        if (handle instanceof Continuation2) {
            link = (Continuation2) handle;
        } else {
            link = null;
        }
        // A parent handle that is not a Continuation2 skips the walk and leaves reachedRoot false.
        if (link != null) {
            Node node = link.getNode();
            // Walk up the linked nodes until one of them reports itself as terminal.
            while (true) {
                if (node.isTerminal()) {
                    reachedRoot = result;
                    return;
                }
                Object nextHandle = updater.get(node);
                KeyProderFactoryChecker nextLink;
                if (nextHandle instanceof Continuation2) {
                    nextLink = (Continuation2) nextHandle;
                } else {
                    nextLink = null;
                }
                // The walk ends with false at the first node whose handle is not a Continuation2;
                // finding a terminal node earlier returns at once with true.
                if (nextLink == null) {
                    break;
                }
                node = nextLink.getNode();
            }
        }
        result = false;
        reachedRoot = result;
    }

    @Override
    public final boolean isTerminal() {
        return reachedRoot;
    }

    @Override
    public final boolean isChained() {
        return true;
    }
}
