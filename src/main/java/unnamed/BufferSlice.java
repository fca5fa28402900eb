/*
 * Holds a window into a byte source as a start index and a size. After storing all three fields,
 * the constructor reports a negative start or a size of zero or less through Preconditions.fail.
 */
package unnamed;

public final class BufferSlice {
    public final int size;
    public final ByteSource source;
    public final int startIndex;

    public BufferSlice(int startIndex, int size, ByteSource byteSource) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = byteSource;
        if (startIndex < 0) {
            Preconditions.fail("startIndex should be >= 0");
        }
        if (size <= 0) {
            Preconditions.fail("size should be > 0");
        }
    }
}
