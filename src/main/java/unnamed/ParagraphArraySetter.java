/*
 * Writes one element at an index into a CTPImpl paragraph. kind picks the target array: 0 for
 * math, 1 for deletion track-changes, 2 for proof errors, and any other value for runs.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphArraySetter implements BiConsumer {
    public final int kind;
    public final CTPImpl paragraph;

    public ParagraphArraySetter(CTPImpl cTPImpl, int i) {
        this.kind = i;
        this.paragraph = cTPImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        int i = this.kind;
        CTPImpl cTPImpl = this.paragraph;
        // The first argument must be an Integer index, and the second must be of the type matching
        // kind, or a cast fails.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                cTPImpl.setOMathArray(intValue, (CTOMath) obj2);
                return;
            case 1:
                cTPImpl.setDelArray(intValue, (CTRunTrackChange) obj2);
                return;
            case 2:
                cTPImpl.setProofErrArray(intValue, (CTProofErr) obj2);
                return;
            default:
                cTPImpl.setRArray(intValue, (CTR) obj2);
                return;
        }
    }
}
