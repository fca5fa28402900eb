/*
 * Adapts removal of one child element from a hyperlink element to a Consumer. The constructor
 * fixes the target element and an integer selector. Each accept call takes an Integer index and
 * calls the single remove method that the selector picks. The selector never changes, so one
 * instance always removes the same kind of child.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class ChildRemover implements Consumer {
    /**
     * Selects the remove method: each value from 0 to 28 names one method, and any other value,
     * negative ones included, goes to the default branch.
     */
    public final int type;
    public final CTHyperlinkImpl target;

    public ChildRemover(CTHyperlinkImpl target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Expects a boxed Integer index: another type throws ClassCastException, and null throws
     * NullPointerException on unboxing. For example, a remover built with type 21 and given 2
     * calls removeR(2). Which child an index picks, and what happens to an index out of range, is
     * up to the element's own remove methods.
     */
    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                target.removeMoveFrom(((Integer) obj).intValue());
                return;
            case 1:
                target.removeDel(((Integer) obj).intValue());
                return;
            case 2:
                target.removeMoveFromRangeStart(((Integer) obj).intValue());
                return;
            case 3:
                target.removeHyperlink(((Integer) obj).intValue());
                return;
            case 4:
                target.removeIns(((Integer) obj).intValue());
                return;
            case 5:
                target.removeCustomXmlMoveToRangeStart(((Integer) obj).intValue());
                return;
            case 6:
                target.removePermEnd(((Integer) obj).intValue());
                return;
            case 7:
                target.removeMoveToRangeStart(((Integer) obj).intValue());
                return;
            case 8:
                target.removeCustomXmlMoveToRangeEnd(((Integer) obj).intValue());
                return;
            case 9:
                target.removeProofErr(((Integer) obj).intValue());
                return;
            case 10:
                target.removeSmartTag(((Integer) obj).intValue());
                return;
            case 11:
                target.removeDir(((Integer) obj).intValue());
                return;
            case 12:
                target.removeSubDoc(((Integer) obj).intValue());
                return;
            case 13:
                target.removeOMath(((Integer) obj).intValue());
                return;
            case 14:
                target.removeMoveToRangeEnd(((Integer) obj).intValue());
                return;
            case 15:
                target.removeCustomXmlDelRangeStart(((Integer) obj).intValue());
                return;
            case 16:
                target.removeCustomXmlDelRangeEnd(((Integer) obj).intValue());
                return;
            case 17:
                target.removePermStart(((Integer) obj).intValue());
                return;
            case 18:
                target.removeMoveFromRangeEnd(((Integer) obj).intValue());
                return;
            case 19:
                target.removeBookmarkStart(((Integer) obj).intValue());
                return;
            case 20:
                target.removeCustomXmlMoveFromRangeStart(((Integer) obj).intValue());
                return;
            case 21:
                target.removeR(((Integer) obj).intValue());
                return;
            case 22:
                target.removeCommentRangeEnd(((Integer) obj).intValue());
                return;
            case 23:
                target.removeSdt(((Integer) obj).intValue());
                return;
            case 24:
                target.removeCustomXmlInsRangeStart(((Integer) obj).intValue());
                return;
            case 25:
                target.removeCustomXmlMoveFromRangeEnd(((Integer) obj).intValue());
                return;
            case 26:
                target.removeBookmarkEnd(((Integer) obj).intValue());
                return;
            case 27:
                target.removeBdo(((Integer) obj).intValue());
                return;
            case 28:
                target.removeCommentRangeStart(((Integer) obj).intValue());
                return;
            // Reached for 29 and for every value outside 0 to 28, so an unexpected selector still
            // removes a custom XML insertion range end here rather than throwing.
            default:
                target.removeCustomXmlInsRangeEnd(((Integer) obj).intValue());
                return;
        }
    }
}
