/*
 * Replaces one indexed child of a CTSmartTagRunImpl, with the child type fixed by kind: 0 for
 * runs, 1 for custom XML move-to range ends, 2 for insertions, and any other value for nested
 * smart tags.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

/**
 * Adapter that forwards a method reference call {@code (first, second) -> target.method(first, second)}
 * as if it were an {@link BiConsumer}
 */
public final class SmartTagRunSetter
    implements BiConsumer {
    public final CTSmartTagRunImpl run;
    public final int kind;
    public SmartTagRunSetter(CTSmartTagRunImpl ctsmarttagrunimpl, int i) {
        kind = i;
        run = ctsmarttagrunimpl;
    }

    @Override
    public final void accept(Object obj, Object obj1) {
        CTSmartTagRunImpl ctsmarttagrunimpl = run;
        // The index is unboxed before the switch, so a null or non-Integer first argument fails
        // before any setter runs.
        int i = ((Integer)obj).intValue();
        switch(kind) {
        // Default comes first in the source but still only catches kinds other than 0, 1 and 2.
        default:
            ctsmarttagrunimpl.setSmartTagArray(i, (CTSmartTagRun)obj1);
            return;

        case 0:
            ctsmarttagrunimpl.setRArray(i, (CTR)obj1);
            return;

        case 1:
            ctsmarttagrunimpl.setCustomXmlMoveToRangeEndArray(i, (CTMarkup)obj1);
            return;

        case 2:
            ctsmarttagrunimpl.setInsArray(i, (CTRunTrackChange)obj1);
            break;
        }
    }
}
