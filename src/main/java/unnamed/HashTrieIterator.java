/*
 * Read-only depth-first iterator over a hash trie that keeps one cursor per level in nodes. In
 * each node buffer, the first bitCount(dataMap) * 2 slots are entries and the later slots hold
 * child nodes. seekValidNode descends through children until a cursor has entries left, and
 * advance climbs back up when a level runs out. The constructor primes level 0 and calls advance,
 * so hasNext is correct before the first call to next.
 */
package unnamed;

import java.util.Iterator;

public abstract class HashTrieIterator implements Iterator, CollectionMarker
{
    /**
     * Needs at least eight cursors, because seekValidNode can fill nodes[7] when it descends from
     * level 6.
     */
    public final TrieNodeCursor[] nodes;
    public boolean hasMore;
    public int currentIndex;

    public HashTrieIterator(TrieNode rootNode, TrieNodeCursor[] path)
    {
        super();
        this.nodes = path;

        this.hasMore = true;

        TrieNodeCursor stub = path[0];

        Object[] rootBuffer = rootNode.buffer;

        int dataMap = rootNode.dataMap;

        // Each entry takes two slots: a dataMap with three bits set gives limit 6, which leaves
        // slots 6 onward for children.
        int rootSize = Integer.bitCount(dataMap) * 2;

        stub.reset(rootSize, 0, rootBuffer);

        this.currentIndex = 0;

        this.advance();
    }

    // Moves to the next cursor that still has entries, walking back up the path when a level is exhausted.
    public final void advance() {

        int fromIndex = this.currentIndex;

        TrieNodeCursor[] nodes = this.nodes;
        TrieNodeCursor fromNode = nodes[fromIndex];

        if (fromNode.index < fromNode.limit) {
            return;
        }

        // Walks from the current level toward the root. Each pass either finds entries and
        // returns, or gives up on this level.
        for (; -1 < fromIndex; fromIndex--) {

            int nextValidNodeIndex = seekValidNode(fromIndex);

            if ((nextValidNodeIndex == -1)) {

                TrieNodeCursor cursor = nodes[fromIndex];

                // Skips the child slot whose subtree yielded nothing and tries the next slot.
                if (cursor.index < cursor.buffer.length)
                {
                    cursor.index++;

                    nextValidNodeIndex = this.seekValidNode(fromIndex);
                }
            }

            if (nextValidNodeIndex != -1)
            {
                this.currentIndex = nextValidNodeIndex;
                return;
            }

            // Moves the parent past the child slot that led to this exhausted level.
            if (fromIndex > 0) {

                TrieNodeCursor parent = nodes[fromIndex - 1];

                parent.index++;
            }

            TrieNodeCursor fromIndexStateStack = nodes[fromIndex];

            // Exhausted levels are reset to the empty buffer so that a later descent starts clean.
            fromIndexStateStack.reset(0, 0, TrieNode.EMPTY.buffer);
        }

        this.hasMore = false;
    }

    public final int seekValidNode(int fromIndex)
    {
        TrieNodeCursor stubDescriptor = this.nodes[fromIndex];
        int word = stubDescriptor.index;

        if ((word < stubDescriptor.limit))
        {
            return fromIndex;
        }
        else if ((word < stubDescriptor.buffer.length))
        {
            Object[] buf = stubDescriptor.buffer;
            Object wordObj = buf[word];

            wordObj.getClass();

            TrieNode child = (TrieNode)wordObj;

            // Below level 6, a child's limit counts only its entry slots. The node at level 7 is
            // treated as all entries, so its limit is the whole buffer length.
            if ((fromIndex != 6))
            {
                int nodeIndex = fromIndex + 1;
                TrieNodeCursor node =  this.nodes[nodeIndex];

                Object[] entries = child.buffer;

                int replacementIndex = Integer.bitCount(child.dataMap) * 2;

                node.reset(replacementIndex, 0, entries);
            }
            else
            {
                int nodeIndex = fromIndex + 1;
                TrieNodeCursor node =  this.nodes[nodeIndex];

                Object[] entries = child.buffer;
                int arrayLength = entries.length;

                node.reset(arrayLength, 0, entries);
            }

            return this.seekValidNode(fromIndex + 1);
        }
        else
        {
            return -1;
        }
    }

    @Override
    public final boolean hasNext()
    {
        return this.hasMore;
    }

    @Override
    public Object next()
    {
        if (this.hasMore)
        {
            int i = this.currentIndex;
            Object next = this.nodes[i].next();
            this.advance();
            return next;
        }
        else
        {
            ListenerErrorHelper.INSTANCE.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
