/*
 * Iterates a vector split into a tree of full 32-element blocks and a tail array. A TreeIterator
 * walks the tree part, and this class continues into the tail once the tree is used up. The shared
 * index counts positions across both parts.
 */
package unnamed;

public final class PersistentVectorIterator extends IndexedListIterator {
    public final Object[] tail;
    public final TreeIterator treeIterator;

    public PersistentVectorIterator(final Object[] root, final int index, final Object[] tail, final int size, final int height) {
        super(index, size);
        this.tail = tail;
        // Elements before this index live in the tree, the rest in the tail.
        int rootSize = size - 1 & -32;
        // Clamps the start position so the tree iterator never begins past the end of the tree.
        int treeIndex = index > rootSize ? rootSize : index;

        this.treeIterator = new TreeIterator(root, treeIndex, rootSize, height);
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            TreeIterator iterator = this.treeIterator;
            Object element;
            if (iterator.hasNext()) {
                ++this.index;
                element = iterator.next();
            } else {
                Object[] tail = this.tail;
                // Subtracts the tree iterator's position, which at this point marks the end of the
                // tree, to turn the overall index into a tail offset.
                int tailIndex = this.index++ - iterator.position;
                element = tail[tailIndex];
            }

            return element;
        } else {
            ListenerErrorHelper.INSTANCE.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            int current = this.index;
            TreeIterator iterator = this.treeIterator;
            int treeSize = iterator.position;
            Object element;
            // The tail is used only while the current index is past the tree end. At exactly the
            // tree end, stepping back returns the tree's last element.
            if (current > treeSize) {
                --current;
                this.index = current;
                element = this.tail[current - treeSize];
            } else {
                --current;
                this.index = current;
                element = iterator.previous();
            }

            return element;
        } else {
            ListenerErrorHelper.INSTANCE.throwNoSuchElement();
            return null;
        }
    }
}
