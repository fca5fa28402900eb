/*
 * Consumer bound to one VML round-rect element that removes one child element at a given index,
 * with the kind of child chosen by caseId when the consumer is built. accept unboxes its argument
 * to an int index and forwards it to exactly one remove method. Cases 0 to 21 each map to a
 * different child kind, and the default branch removes a top border, so 23 kinds can be reached.
 * Since caseId is final, one instance always removes the same kind of child.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Consumer;

public final class RoundRectRemover implements Consumer {
    /**
     * Selects which kind of child accept removes; it cannot change after construction.
     */
    public final int caseId;
    public final CTRoundRectImpl roundRect;

    public RoundRectRemover(CTRoundRectImpl cTRoundRectImpl, int i) {
        this.caseId = i;
        this.roundRect = cTRoundRectImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The argument must be a non-null Integer; anything else fails here before any removal,
        // whatever the caseId.
        int intValue = ((Integer) obj).intValue();
        switch (this.caseId) {
            case 0:
                this.roundRect.removeShadow(intValue);
                return;
            case 1:
                this.roundRect.removeFill(intValue);
                return;
            case 2:
                this.roundRect.removeClippath(intValue);
                return;
            case 3:
                this.roundRect.removePath(intValue);
                return;
            case 4:
                this.roundRect.removeBorderleft(intValue);
                return;
            case 5:
                this.roundRect.removeTextdata(intValue);
                return;
            case 6:
                this.roundRect.removeHandles(intValue);
                return;
            case 7:
                this.roundRect.removeBorderbottom(intValue);
                return;
            case 8:
                this.roundRect.removeSkew(intValue);
                return;
            case 9:
                this.roundRect.removeFormulas(intValue);
                return;
            case 10:
                this.roundRect.removeCallout(intValue);
                return;
            case 11:
                this.roundRect.removeClientData(intValue);
                return;
            case 12:
                this.roundRect.removeTextbox(intValue);
                return;
            case 13:
                this.roundRect.removeWrap(intValue);
                return;
            case 14:
                this.roundRect.removeImagedata(intValue);
                return;
            case 15:
                this.roundRect.removeSignatureline(intValue);
                return;
            case 16:
                this.roundRect.removeTextpath(intValue);
                return;
            case 17:
                this.roundRect.removeLock(intValue);
                return;
            case 18:
                this.roundRect.removeExtrusion(intValue);
                return;
            case 19:
                this.roundRect.removeStroke(intValue);
                return;
            case 20:
                this.roundRect.removeBorderright(intValue);
                return;
            case 21:
                this.roundRect.removeAnchorlock(intValue);
                return;
            // Any caseId outside 0 to 21, including negative values, falls through to the top
            // border.
            default:
                this.roundRect.removeBordertop(intValue);
                return;
        }
    }
}
