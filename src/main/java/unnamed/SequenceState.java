package unnamed;

public final class SequenceState {
    /**
     * Starts at -1, below any non-negative sequence value.
     */
    public long lastSeq = -1;
    public long offset, count, total;
    public final q07 buffer;

    public SequenceState() {
        // The shared default is read (and its holder initialised) before the own buffer is created.
        q07 shared = BufferDefaults.DEFAULT;
        buffer = new q07();
    }
}
