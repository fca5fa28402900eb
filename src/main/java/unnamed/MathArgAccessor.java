/*
 * Exposes one indexed accessor of a math argument XML object as a java.util.function.Function,
 * with the selector picking which one. The argument is an Integer position; selectors 2, 4, 6 and
 * 8 read an existing element at that position, and the others insert a new element there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class MathArgAccessor implements Function {
    public final int selector;
    public final CTOMathArgImpl mathArg;

    public MathArgAccessor(CTOMathArgImpl cTOMathArgImpl, int i) {
        this.selector = i;
        this.mathArg = cTOMathArgImpl;
    }

    @Override
    public final Object apply(Object obj) {
        // Pairs share an element kind: 2 and 3 OMath, 4 and 5 custom XML, 6 and 7 EqArr, 8 and any
        // selector above 8 or below 0 SSubSup; a null argument fails when unboxed.
        switch (this.selector) {
            case 0:
                return this.mathArg.insertNewCustomXmlMoveFromRangeStart(((Integer) obj).intValue());
            case 1:
                return this.mathArg.insertNewPermEnd(((Integer) obj).intValue());
            case 2:
                return this.mathArg.getOMathArray(((Integer) obj).intValue());
            case 3:
                return this.mathArg.insertNewOMath(((Integer) obj).intValue());
            case 4:
                return this.mathArg.getCustomXmlArray(((Integer) obj).intValue());
            case 5:
                return this.mathArg.insertNewCustomXml(((Integer) obj).intValue());
            case 6:
                return this.mathArg.getEqArrArray(((Integer) obj).intValue());
            case 7:
                return this.mathArg.insertNewEqArr(((Integer) obj).intValue());
            case 8:
                return this.mathArg.getSSubSupArray(((Integer) obj).intValue());
            default:
                return this.mathArg.insertNewSSubSup(((Integer) obj).intValue());
        }
    }
}
