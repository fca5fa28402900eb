/*
 * RecordWriter whose write ignores every argument except output, on which it only calls finish.
 * DEFAULT is a ready instance built with 0, 0 and 3.
 */
package unnamed;

public final class NoOpRecordWriter extends RecordWriter {

    public static final NoOpRecordWriter DEFAULT = new NoOpRecordWriter(0, 0, 3);

    @Override
    public final void write(WriteContext context, RecordOutput output, RecordTarget target, RecordLayout layout, RecordOptions options) {
        output.finish();
    }

    public NoOpRecordWriter(int first, int second, int third) {
        super(first, second, third);
    }

}
