/*
 * Mutable cursor state for a read owned by a ReadOwner, holding a working buffer, start and end
 * offsets, an index and the current item.
 */
package unnamed;

public final class ReadState {
    public final ReadOwner owner;
    public final GrowableBuffer buffer = new GrowableBuffer(20);
    /**
     * Both offsets begin at -1 until a read sets them.
     */
    public int startOffset = -1;
    public int endOffset = -1;
    public int index;
    public ReadItem current;

    public ReadState(ReadOwner owner) {
        this.owner = owner;
    }
}
