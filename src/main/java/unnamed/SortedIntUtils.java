package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Static helpers over a list of slot anchors sorted by location, and over an int array laid out as
 * five-int records.
 */
public abstract class SortedIntUtils {
    public static final long[] EMPTY_LONGS = new long[0];

    /**
     * Binary search over anchor locations; negative locations are taken relative to {@code i2}.
     * Returns the index when found, otherwise {@code -(insertionPoint + 1)}.
     */
    public static final int binarySearch(ArrayList arrayList, int i, int i2) {
        int size = arrayList.size() - 1;
        int i3 = 0;
        while (i3 <= size) {
            // The unsigned shift keeps the midpoint correct even if the sum overflows int.
            int i4 = (i3 + size) >>> 1;
            int i5 = ((SlotAnchor) arrayList.get(i4)).location;
            if (i5 < 0) {
                // A negative location is shifted by i2 before comparing, so location -3 with i2 =
                // 10 compares as 7.
                i5 += i2;
            }
            i5 = Objects2.compare(i5, i);
            if (i5 < 0) {
                i3 = i4 + 1;
            } else if (i5 > 0) {
                size = i4 - 1;
            } else {
                return i4;
            }
        }
        // Searching 5 among locations 2, 4, 8 ends with i3 = 2 and returns -3.
        return -(i3 + 1);
    }

    public static final int countBitsHigh(int i, int[] iArr) {
        // Record i occupies ints i*5 to i*5+4; the result adds slot 4 to the count of one bits
        // left after shifting slot 1 right by 30, which for a non-negative slot 1 adds at most 1.
        int i2 = i * 5;
        return iArr[i2 + 4] + Integer.bitCount(iArr[i2 + 1] >> 30);
    }

    public static final int countBitsLow(int i, int[] iArr) {
        int i2 = i * 5;
        // Same record layout with a shift of 28, so for a non-negative slot 1 bits 28 to 30 are
        // counted, adding at most 3.
        return iArr[i2 + 4] + Integer.bitCount(iArr[i2 + 1] >> 28);
    }

    public static final int insertionIndex(ArrayList arrayList, int i, int i2) {
        int binarySearch = binarySearch(arrayList, i, i2);
        // Turns a miss into its insertion point, so -3 becomes 2; a hit returns the index of the
        // match.
        return binarySearch >= 0 ? binarySearch : -(binarySearch + 1);
    }

    public static final void setSlotBits(int i, int i2, int[] iArr) {
        int i3 = i * 5;
        // The mask -67108864 is 0xFC000000, which keeps the top six bits of slot 1 and replaces
        // the low 26 with i2; i2 must fit in 26 bits, because any higher bits are ORed into the
        // kept ones.
        iArr[i3 + 1] = i2 | (iArr[i3 + 1] & -67108864);
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
