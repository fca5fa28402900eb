/*
 * Routes one indexed set or insert onto a client-data element, so that a single BiConsumer type
 * can stand for twenty-one array operations. accept unboxes the first argument as the int index,
 * casts the second to the value type the chosen operation expects, and calls that setter or
 * inserter on target. Codes 0 to 19 map to explicit branches, and every other code, including
 * negatives, falls to the DDE array setter.
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlNonNegativeInteger;
import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

public final class CtClientDataSetter implements BiConsumer
{
    /**
     * Fixed per instance and picks the branch in accept. Pairs such as 8 and 9, or 16 and 17,
     * differ only in replacing the element at the index versus inserting a new one there, so
     * swapping them changes whether existing entries shift.
     */
    public final int operation;
    public final CTClientDataImpl target;
    
    @Override
    public final void accept(final Object o, final Object o2) {
        final int operation = this.operation;
        final CTClientDataImpl target = this.target;
        // The index is unboxed from the first argument, so a null or non-Integer index throws
        // before anything is written.
        switch (operation) {
            case 0: {
                target.xsetValidIdsArray((int)o, (STTrueFalseBlank)o2);
                return;
            }
            case 1: {
                target.xsetCancelArray((int)o, (STTrueFalseBlank)o2);
                return;
            }
            case 2: {
                // Codes 2, 16 and 17 all write the script-location array: code 2 takes a typed
                // non-negative integer, while 16 and 17 take a BigInteger.
                target.xsetScriptLocationArray((int)o, (XmlNonNegativeInteger)o2);
                return;
            }
            case 3: {
                target.setRowArray((int)o, (BigInteger)o2);
                return;
            }
            case 4: {
                target.insertRow((int)o, (BigInteger)o2);
                return;
            }
            case 5: {
                target.xsetVisibleArray((int)o, (STTrueFalseBlank)o2);
                return;
            }
            case 6: {
                target.setSelTypeArray((int)o, (String)o2);
                return;
            }
            case 7: {
                target.insertSelType((int)o, (String)o2);
                return;
            }
            case 8: {
                // Codes 8, 9, 14, 15, 18 and 19 take the enum value of the true-false-blank type,
                // whereas the xset codes take a typed XML instance; passing the other form throws
                // ClassCastException.
                target.setAutoPictArray((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 9: {
                target.insertAutoPict((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 10: {
                target.xsetFmlaTxbxArray((int)o, (XmlString)o2);
                return;
            }
            case 11: {
                target.xsetLockedArray((int)o, (STTrueFalseBlank)o2);
                return;
            }
            case 12: {
                target.xsetDefaultArray((int)o, (STTrueFalseBlank)o2);
                return;
            }
            case 13: {
                target.xsetVScrollArray((int)o, (STTrueFalseBlank)o2);
                return;
            }
            case 14: {
                target.setRecalcAlwaysArray((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 15: {
                target.insertRecalcAlways((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 16: {
                target.setScriptLocationArray((int)o, (BigInteger)o2);
                return;
            }
            case 17: {
                target.insertScriptLocation((int)o, (BigInteger)o2);
                return;
            }
            case 18: {
                target.setCancelArray((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            case 19: {
                target.insertCancel((int)o, (STTrueFalseBlank.Enum)o2);
                return;
            }
            // Reached for any code outside 0 to 19.
            default: {
                target.xsetDDEArray((int)o, (STTrueFalseBlank)o2);
            }
        }
    }
    
    public CtClientDataSetter(final CTClientDataImpl target, final int operation) {
        this.operation = operation;
        this.target = target;
    }
}
