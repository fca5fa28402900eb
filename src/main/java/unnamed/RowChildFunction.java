/*
 * Wraps one indexed accessor of a Word table row, a CTRowImpl, as a Function from an Integer
 * position to a child element. kind picks the accessor: the get...Array calls return the existing
 * child at that position, and the insertNew... calls insert a fresh child there and return it.
 * Kind 29, and any other unlisted value, falls to the default, which inserts a
 * CustomXmlDelRangeEnd.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl;

public final class RowChildFunction implements Function {
    public final int kind;
    public final CTRowImpl row;

    public RowChildFunction(CTRowImpl row, int kind) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public final Object apply(Object object) {
        int kind = this.kind;
        CTRowImpl row = this.row;
        // The argument is unboxed here, so a null or non-Integer input throws before any accessor
        // runs. Out-of-range positions are left to the XMLBeans accessors.
        int index = (Integer) object;
        switch (kind) {
            // Some children have both a reader and an inserter under different kinds, such as
            // OMath at 12 and 13, or MoveToRangeEnd read at 0 and inserted at 22.
            case 0:
                return row.getMoveToRangeEndArray(index);
            case 1:
                return row.getCustomXmlMoveToRangeEndArray(index);
            case 2:
                return row.insertNewCustomXmlMoveToRangeEnd(index);
            case 3:
                return row.getSdtArray(index);
            case 4:
                return row.insertNewSdt(index);
            case 5:
                return row.getOMathParaArray(index);
            case 6:
                return row.getCustomXmlMoveFromRangeStartArray(index);
            case 7:
                return row.insertNewCustomXmlMoveFromRangeStart(index);
            case 8:
                return row.getCustomXmlInsRangeStartArray(index);
            case 9:
                return row.insertNewCustomXmlInsRangeStart(index);
            case 10:
                return row.getCustomXmlDelRangeStartArray(index);
            case 11:
                return row.insertNewCustomXmlDelRangeStart(index);
            case 12:
                return row.getOMathArray(index);
            case 13:
                return row.insertNewOMath(index);
            case 14:
                return row.insertNewOMathPara(index);
            case 15:
                return row.getCustomXmlMoveFromRangeEndArray(index);
            case 16:
                return row.insertNewCustomXmlMoveFromRangeEnd(index);
            case 17:
                return row.getTcArray(index);
            case 18:
                return row.insertNewTc(index);
            case 19:
                return row.getMoveToArray(index);
            case 20:
                return row.insertNewMoveTo(index);
            // Kind 21 reads MoveFromRangeStart while kind 23 inserts it, so readers and inserters
            // are not always numbered next to each other.
            case 21:
                return row.getMoveFromRangeStartArray(index);
            case 22:
                return row.insertNewMoveToRangeEnd(index);
            case 23:
                return row.insertNewMoveFromRangeStart(index);
            case 24:
                return row.getProofErrArray(index);
            case 25:
                return row.insertNewProofErr(index);
            case 26:
                return row.getCustomXmlArray(index);
            case 27:
                return row.insertNewCustomXml(index);
            case 28:
                return row.getCustomXmlDelRangeEndArray(index);
            default:
                return row.insertNewCustomXmlDelRangeEnd(index);
        }
    }
}
