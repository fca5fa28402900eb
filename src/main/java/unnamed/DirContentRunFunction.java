/*
 * Turns an Integer index into a call on one CTDirContentRunImpl, with kind choosing among 30 typed
 * accessors. Kinds 0 to 28 each name one getter or insertNew call, and every other kind falls to
 * insertNewIns. Each branch unboxes obj as an Integer, so a null argument throws
 * NullPointerException and a non-Integer throws ClassCastException before the target is touched.
 * The get...Array branches read the element at that index, and the insertNew branches insert a
 * fresh element there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

public final class DirContentRunFunction implements Function {
    /**
     * Picks the accessor that apply calls; because it is final, an instance performs the same
     * operation on every call.
     */
    public final int kind;

    public final CTDirContentRunImpl target;

    /**
     * Any int is accepted; values outside 0 to 28, such as 29 or -1, select the default branch.
     */
    public DirContentRunFunction(CTDirContentRunImpl ctdircontentrunimpl, int kind) {
        this.kind = kind;
        target = ctdircontentrunimpl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
        // The default branch inserts an Ins element, while reading Ins elements is kind 20, so the
        // two halves of that pair sit apart.
        default:
            return target.insertNewIns(((Integer) obj).intValue());
        case 0: // '\0'
            return target.getPermStartArray(((Integer) obj).intValue());
        case 1: // '\001'
            return target.insertNewPermStart(((Integer) obj).intValue());
        // Move-to range ends, like move-from range ends at kind 7, have only an insert kind here
        // and no getter.
        case 2: // '\002'
            return target.insertNewMoveToRangeEnd(((Integer) obj).intValue());
        case 3: // '\003'
            return target.getSubDocArray(((Integer) obj).intValue());
        case 4: // '\004'
            return target.insertNewSubDoc(((Integer) obj).intValue());
        case 5: // '\005'
            return target.getRArray(((Integer) obj).intValue());
        case 6: // '\006'
            return target.insertNewR(((Integer) obj).intValue());
        case 7: // '\007'
            return target.insertNewMoveFromRangeEnd(((Integer) obj).intValue());
        case 8: // '\b'
            return target.getFldSimpleArray(((Integer) obj).intValue());
        case 9: // '\t'
            return target.insertNewFldSimple(((Integer) obj).intValue());
        case 10: // '\n'
            return target.getSdtArray(((Integer) obj).intValue());
        case 11: // '\013'
            return target.insertNewSdt(((Integer) obj).intValue());
        case 12: // '\f'
            return target.getMoveFromRangeStartArray(((Integer) obj).intValue());
        case 13: // '\r'
            return target.insertNewMoveFromRangeStart(((Integer) obj).intValue());
        case 14: // '\016'
            return target.getCustomXmlDelRangeStartArray(((Integer) obj).intValue());
        case 15: // '\017'
            return target.insertNewCustomXmlDelRangeStart(((Integer) obj).intValue());
        case 16: // '\020'
            return target.getCustomXmlInsRangeStartArray(((Integer) obj).intValue());
        case 17: // '\021'
            return target.insertNewCustomXmlInsRangeStart(((Integer) obj).intValue());
        case 18: // '\022'
            return target.getCustomXmlMoveToRangeEndArray(((Integer) obj).intValue());
        case 19: // '\023'
            return target.insertNewCustomXmlMoveToRangeEnd(((Integer) obj).intValue());
        // Only the read side of Ins has a numbered kind; its insert is reached through the default
        // branch.
        case 20: // '\024'
            return target.getInsArray(((Integer) obj).intValue());
        case 21: // '\025'
            return target.getOMathParaArray(((Integer) obj).intValue());
        case 22: // '\026'
            return target.insertNewOMathPara(((Integer) obj).intValue());
        case 23: // '\027'
            return target.getCustomXmlMoveToRangeStartArray(((Integer) obj).intValue());
        case 24: // '\030'
            return target.insertNewCustomXmlMoveToRangeStart(((Integer) obj).intValue());
        case 25: // '\031'
            return target.getDirArray(((Integer) obj).intValue());
        case 26: // '\032'
            return target.insertNewDir(((Integer) obj).intValue());
        case 27: // '\033'
            // Kinds 27 and 28 are the last numbered pair; a new accessor needs its own case,
            // because kind 29 currently inserts an Ins.
            return target.getMoveToArray(((Integer) obj).intValue());
        case 28: // '\034'
            return target.insertNewMoveTo(((Integer) obj).intValue());
        }
    }
}
