/*
 * Growable buffer of longs that turns its filled prefix into a LongArrayValue. size counts the
 * used slots. values may be longer than size after growth.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends PrimitiveBuffer {
    public long[] values;
    public int size;

    @Override
    public Object build() {
        // Copies only the first size elements, so later writes to values do not change the built
        // result.
        long[] result = Arrays.copyOf(values, size);
        return new LongArrayValue(result);
    }

    @Override
    public void ensureCapacity(int size) {
        if (values.length < size) {
            // Doubles the length, or jumps straight to the request if doubling is not enough. A
            // length of 4 with a request of 5 grows to 8, a request of 20 grows to 20, and an
            // empty array always grows to the requested size.
            int newLength = values.length * 2;
            if (size >= newLength) {
                newLength = size;
            }
            values = Arrays.copyOf(values, newLength);
        }
    }

    @Override
    public int getSize() {
        return size;
    }
}
