/*
 * Lazily reports how many elements of one child type a Word table row currently holds, boxed as an
 * Integer. The child type is fixed at construction by kind.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl;

public final class RowCountSupplier implements Supplier {
    public final CTRowImpl row;
    /**
     * Child-type selector, meaningful from 0 to 27. Any other value counts the same array as 27.
     */
    public final int kind;

    public RowCountSupplier(CTRowImpl row, int n) {
        this.kind = n;
        this.row = row;
    }

    @Override
    public final Object get() {
        int n = this.kind;
        CTRowImpl row = this.row;
        switch (n) {
            // 27 counts move-to range starts.
            case 27: {
                return row.sizeOfMoveToRangeStartArray();
            }
            case 26: {
                return row.sizeOfMoveFromArray();
            }
            case 25: {
                return row.sizeOfCustomXmlMoveToRangeStartArray();
            }
            case 24: {
                return row.sizeOfDelArray();
            }
            case 23: {
                return row.sizeOfInsArray();
            }
            case 22: {
                return row.sizeOfBookmarkStartArray();
            }
            case 21: {
                return row.sizeOfMoveFromRangeEndArray();
            }
            case 20: {
                return row.sizeOfCommentRangeEndArray();
            }
            case 19: {
                return row.sizeOfPermEndArray();
            }
            case 18: {
                return row.sizeOfCustomXmlInsRangeEndArray();
            }
            case 17: {
                return row.sizeOfPermStartArray();
            }
            case 16: {
                return row.sizeOfCommentRangeStartArray();
            }
            case 15: {
                return row.sizeOfBookmarkEndArray();
            }
            case 14: {
                return row.sizeOfMoveToRangeEndArray();
            }
            case 13: {
                return row.sizeOfCustomXmlDelRangeEndArray();
            }
            case 12: {
                return row.sizeOfCustomXmlArray();
            }
            case 11: {
                return row.sizeOfProofErrArray();
            }
            case 10: {
                return row.sizeOfMoveFromRangeStartArray();
            }
            case 9: {
                return row.sizeOfMoveToArray();
            }
            case 8: {
                return row.sizeOfOMathParaArray();
            }
            case 7: {
                // 7 counts cells (tc elements). For a row with three cells this returns 3.
                return row.sizeOfTcArray();
            }
            case 6: {
                return row.sizeOfCustomXmlMoveFromRangeEndArray();
            }
            case 5: {
                return row.sizeOfOMathArray();
            }
            case 4: {
                return row.sizeOfCustomXmlDelRangeStartArray();
            }
            case 3: {
                return row.sizeOfCustomXmlInsRangeStartArray();
            }
            case 2: {
                return row.sizeOfCustomXmlMoveFromRangeStartArray();
            }
            case 1: {
                // 1 counts structured document tag (sdt) children.
                return row.sizeOfSdtArray();
            }
            case 0: {
                // 0 counts custom-XML move-to range ends.
                return row.sizeOfCustomXmlMoveToRangeEndArray();
            }
        }
        // Reached only for kinds outside 0 to 27, and it gives the same count as case 27.
        return row.sizeOfMoveToRangeStartArray();
    }
}
