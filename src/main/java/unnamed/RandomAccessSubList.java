/*
 * A view over a range of another immutable list. Indexes are shifted by offset into source, and
 * elements are never copied.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends ImmutableListBase implements RandomAccess {

    public final ImmutableListBase source;
    public final int offset;
    public final int size;

    public RandomAccessSubList(ImmutableListBase source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;
        // The range is checked against the source before the size is set. For example, 2 to 5 on a
        // 10-element source gives offset 2 and size 3.
        ListPreconditions.checkRangeIndexes(fromIndex, toIndex, this.source.size());
        this.size = toIndex - fromIndex;
    }

    public final Object get(int relativeIndex) {
        ListPreconditions.checkElementIndex(relativeIndex, this.size);
        // The relative index is checked against this view's size, then shifted, so index 0 reads
        // source index offset.
        return this.source.get(this.offset + relativeIndex);
    }

    public final int getSize() {
        return this.size;
    }

    public final List subList(int start, int end) {
        ListPreconditions.checkRangeIndexes(start, end, this.size);
        // A nested view points straight at the original source with the offsets added, so views do
        // not chain. For example, subList(1, 3) of the view above covers source indexes 3 to 5.
        List result = new RandomAccessSubList(this.source, start + this.offset, end + this.offset);
        return result;
    }
}
