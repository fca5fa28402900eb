/*
 * Removes one child element, by position, from a WordprocessingML table row. The constructor fixes
 * which kind of child list to act on, and each accept call supplies the position to drop. The
 * selector is read on each call and mapped through a switch onto one of the row's remove methods,
 * so one instance can be reused for many removals of the same kind.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl;

public final class CTRowRemover implements Consumer {
    /**
     * Despite its name this is not the position removed but the selector for which child list is
     * edited; 0 to 26 pick a specific list, and any other value, negatives included, falls to
     * removeMoveFrom.
     */
    public final int removeIndex;
    public final CTRowImpl targetRow;

    public CTRowRemover(CTRowImpl cTRowImpl, int i) {
        this.removeIndex = i;
        this.targetRow = cTRowImpl;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.removeIndex;
        CTRowImpl cTRowImpl = this.targetRow;
        // The argument must be an Integer: null fails on unboxing with NullPointerException, and
        // any other type fails with ClassCastException. For example, with a selector of 7,
        // accept(2) calls removeTc(2) and drops the third cell of the row.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                cTRowImpl.removeCustomXmlMoveToRangeEnd(intValue);
                return;
            case 1:
                cTRowImpl.removeSdt(intValue);
                return;
            case 2:
                cTRowImpl.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            case 3:
                cTRowImpl.removeCustomXmlInsRangeStart(intValue);
                return;
            case 4:
                cTRowImpl.removeCustomXmlDelRangeStart(intValue);
                return;
            case 5:
                cTRowImpl.removeOMath(intValue);
                return;
            case 6:
                cTRowImpl.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 7:
                cTRowImpl.removeTc(intValue);
                return;
            case 8:
                cTRowImpl.removeOMathPara(intValue);
                return;
            case 9:
                cTRowImpl.removeMoveTo(intValue);
                return;
            case 10:
                cTRowImpl.removeMoveFromRangeStart(intValue);
                return;
            case 11:
                cTRowImpl.removeProofErr(intValue);
                return;
            case 12:
                cTRowImpl.removeMoveToRangeEnd(intValue);
                return;
            case 13:
                cTRowImpl.removeCustomXml(intValue);
                return;
            case 14:
                cTRowImpl.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 15:
                cTRowImpl.removeBookmarkEnd(intValue);
                return;
            case 16:
                cTRowImpl.removeCommentRangeStart(intValue);
                return;
            case 17:
                cTRowImpl.removePermStart(intValue);
                return;
            case 18:
                cTRowImpl.removeCustomXmlInsRangeEnd(intValue);
                return;
            case 19:
                cTRowImpl.removePermEnd(intValue);
                return;
            case 20:
                cTRowImpl.removeCommentRangeEnd(intValue);
                return;
            case 21:
                cTRowImpl.removeMoveFromRangeEnd(intValue);
                return;
            case 22:
                cTRowImpl.removeBookmarkStart(intValue);
                return;
            case 23:
                cTRowImpl.removeIns(intValue);
                return;
            case 24:
                cTRowImpl.removeDel(intValue);
                return;
            case 25:
                cTRowImpl.removeMoveToRangeStart(intValue);
                return;
            case 26:
                cTRowImpl.removeCustomXmlMoveToRangeStart(intValue);
                return;
            // Catch-all: every selector outside 0 to 26 lands here, so a mistyped selector removes
            // a moveFrom element instead of failing.
            default:
                cTRowImpl.removeMoveFrom(intValue);
                return;
        }
    }
}
