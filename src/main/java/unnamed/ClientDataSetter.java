/*
 * Adapts a client-data XML object to a BiConsumer whose first argument is an Integer position and
 * whose second is the value, with the index fixed at construction choosing which target method
 * receives both. The value is cast to the type that method needs, so each index must be paired
 * with a value of the matching type or the cast throws ClassCastException. The cases come in
 * families: set replaces the element at the position, insert adds a new element there, and xset
 * takes the raw XML type instead of the plain Java value.
 */
package unnamed;

import com.microsoft.schemas.office.excel.STCF;
import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

public final class ClientDataSetter implements BiConsumer {
    /**
     * Fixed for the object's lifetime; 0 through 28 each pick one setter, and every other value
     * falls to the default branch.
     */
    public final int index;
    public final CTClientDataImpl target;

    public ClientDataSetter(CTClientDataImpl cTClientDataImpl, int i) {
        this.index = i;
        this.target = cTClientDataImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // A null position throws NullPointerException here, before any case runs.
        int intValue = ((Integer) obj).intValue();
        switch (this.index) {
            case 0:
                this.target.insertDefault(intValue, (STTrueFalseBlank.Enum) obj2);
                return;
            case 1:
                // Indexes 1 and 2 both replace the Dx element at the position, 1 from an
                // XmlInteger and 2 from a BigInteger, while index 3 adds a new one instead.
                this.target.xsetDxArray(intValue, (XmlInteger) obj2);
                return;
            case 2:
                this.target.setDxArray(intValue, (BigInteger) obj2);
                return;
            case 3:
                // The set and insert pairing repeats for Page (5, 6), ScriptText (8, 9), FmlaTxbx
                // (12, 13), FmlaRange (14, 15), DropLines (16, 17), VScroll (18, 19), RowHidden
                // (21, 22) and Dismiss (26, 27).
                this.target.insertDx(intValue, (BigInteger) obj2);
                return;
            case 4:
                this.target.xsetAutoFillArray(intValue, (STTrueFalseBlank) obj2);
                return;
            case 5:
                this.target.setPageArray(intValue, (BigInteger) obj2);
                return;
            case 6:
                this.target.insertPage(intValue, (BigInteger) obj2);
                return;
            case 7:
                this.target.xsetLockTextArray(intValue, (STTrueFalseBlank) obj2);
                return;
            case 8:
                this.target.setScriptTextArray(intValue, (String) obj2);
                return;
            case 9:
                this.target.insertScriptText(intValue, (String) obj2);
                return;
            case 10:
                this.target.xsetCheckedArray(intValue, (XmlInteger) obj2);
                return;
            case 11:
                this.target.xsetDropStyleArray(intValue, (XmlString) obj2);
                return;
            case 12:
                this.target.setFmlaTxbxArray(intValue, (String) obj2);
                return;
            case 13:
                this.target.insertFmlaTxbx(intValue, (String) obj2);
                return;
            case 14:
                this.target.setFmlaRangeArray(intValue, (String) obj2);
                return;
            case 15:
                this.target.insertFmlaRange(intValue, (String) obj2);
                return;
            case 16:
                this.target.setDropLinesArray(intValue, (BigInteger) obj2);
                return;
            case 17:
                this.target.insertDropLines(intValue, (BigInteger) obj2);
                return;
            case 18:
                this.target.setVScrollArray(intValue, (STTrueFalseBlank.Enum) obj2);
                return;
            case 19:
                this.target.insertVScroll(intValue, (STTrueFalseBlank.Enum) obj2);
                return;
            case 20:
                // Index 20 takes the STCF schema type directly rather than an enum value.
                this.target.xsetCFArray(intValue, (STCF) obj2);
                return;
            case 21:
                this.target.setRowHiddenArray(intValue, (STTrueFalseBlank.Enum) obj2);
                return;
            case 22:
                this.target.insertRowHidden(intValue, (STTrueFalseBlank.Enum) obj2);
                return;
            case 23:
                this.target.xsetMaxArray(intValue, (XmlInteger) obj2);
                return;
            case 24:
                this.target.xsetMoveWithCellsArray(intValue, (STTrueFalseBlank) obj2);
                return;
            case 25:
                this.target.xsetTextHAlignArray(intValue, (XmlString) obj2);
                return;
            case 26:
                this.target.setDismissArray(intValue, (STTrueFalseBlank.Enum) obj2);
                return;
            case 27:
                this.target.insertDismiss(intValue, (STTrueFalseBlank.Enum) obj2);
                return;
            case 28:
                this.target.xsetFmlaPictArray(intValue, (XmlString) obj2);
                return;
            default:
                // Every index outside 0 to 28 lands here and writes FmlaRange from an XmlString;
                // indexes 14 and 15 reach the same element through plain Strings.
                this.target.xsetFmlaRangeArray(intValue, (XmlString) obj2);
                return;
        }
    }
}
