/*
 * Writes and reads numbered fields in a Parcel, each framed as an int size, an int field id and
 * then the payload. beginField opens a field and back-fills the size of the previous one.
 * seekField walks frames from currentPosition up to endPosition looking for an id.
 * createChildWriter makes a nested writer on the same Parcel and sinks, with the prefix indented
 * two more spaces.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelFieldWriter extends FieldWriterBase {
    public int currentPosition;
    public final int startPosition;
    public final int endPosition;
    public final Parcel parcel;
    public final String prefix;
    /**
     * Maps each started field id to the Parcel position of its size slot, which beginField later
     * back-fills.
     */
    public final SparseIntArray offsetsByField = new SparseIntArray();
    /**
     * -1 means no field has been started yet, so there is no size to patch.
     */
    public int currentField = -1;
    /**
     * Id of the frame that seekField read last, or -1 before any frame has been read.
     */
    public int currentFieldId = -1;

    public ParcelFieldWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new Sink(0), new Sink(0), new Sink(0));
    }

    public ParcelFieldWriter(Parcel parcel, int i, int i2, String str, Sink sink, Sink sink2, Sink sink3) {
        super(sink, sink2, sink3);
        this.parcel = parcel;
        this.startPosition = i;
        this.endPosition = i2;
        this.currentPosition = i;
        this.prefix = str;
    }

    @Override
    public final void beginField(int index) {
        // The stored size runs from the size slot to the current position and includes the header:
        // a slot at 100 with the position at 140 stores 40. A field's size is written only when
        // the next field begins.
        if (this.currentField >= 0) {
            Parcel parcel = this.parcel;
            int offset = this.offsetsByField.get(this.currentField);
            int size = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(size - offset);
            parcel.setDataPosition(size);
        }
        this.currentField = index;
        Parcel parcel2 = this.parcel;
        this.offsetsByField.put(index, parcel2.dataPosition());
        // Reserves the size slot that the next beginField fills.
        parcel2.writeInt(0);
        parcel2.writeInt(index);
    }

    @Override
    public final ParcelFieldWriter createChildWriter() {
        ParcelFieldWriter parcelFieldWriter;
        Parcel parcel = this.parcel;
        int dpos = parcel.dataPosition();
        // The child's end bound is the parent's end while the parent has not read past its start,
        // and the parent's current read position otherwise.
        int offset = this.currentPosition == this.startPosition ? this.endPosition : this.currentPosition;
        parcelFieldWriter = new ParcelFieldWriter(parcel, dpos, offset, StringBuilders.appendWithIndent(new StringBuilder(), this.prefix, "  "), this.first, this.second, this.third);
        return parcelFieldWriter;
    }

    @Override
    public final boolean seekField(int targetFieldId) {
        while (true) {
            // Past the end bound, the result depends only on the id of the last frame read.
            if (this.currentPosition >= this.endPosition) {
                return this.currentFieldId == targetFieldId;
            }
            if (this.currentFieldId == targetFieldId) {
                return true;
            }
            if (String.valueOf(this.currentFieldId).compareTo(String.valueOf(targetFieldId)) > 0) {
                return false;
            }
            int oldPosition = this.currentPosition;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(oldPosition);
            int fieldSize = parcel.readInt();
            this.currentFieldId = parcel.readInt();
            // Moves to the next frame by its stored size, which counts the 8-byte header that
            // beginField writes.
            this.currentPosition += fieldSize;
        }
    }
}
