/*
 * Walks a LinkedNodeList from its head and stays usable when the current node is removed. The
 * removal callback steps back to the previous node, or to the start state if there is none, so the
 * following next() yields the node after the removed one, or the head.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator
        extends NodeRemovalListener
        implements Iterator<LinkedNode> {
    public boolean atStart;
    public LinkedNode current;
    public final LinkedNodeList root;

    public LinkedNodeIterator(LinkedNodeList set) {
        this.root = set;
        atStart = true;
    }

    @Override
    public final void onNodeRemoved(LinkedNode node) {
        if (node == current) {
            current = current.previous;
            atStart = (current == null);
        }

    }

    @Override
    public boolean hasNext() {
        if (atStart) {
            return (root.head != null);
        }
        return (current != null && current.next != null);
    }

    @Override
    public LinkedNode next() {
        if (atStart) {
            atStart = false;
            current = root.head;
        } else {
            // Past the end, current stays null, so next returns null instead of throwing.
            current = (current == null) ? null : current.next;
        }
        return current;
    }
}
